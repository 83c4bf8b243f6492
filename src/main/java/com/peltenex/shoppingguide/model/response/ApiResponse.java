/*
 * Wrapper parsed by ApiClient after it has checked status. An answer without "total" leaves it at
 * 0.
 */
package com.peltenex.shoppingguide.model.response;

/**
 * 接口的通用应答（status 为 0 时）：data 为内容，total 为分页列表的总条数
 */
public class ApiResponse<T> {
    private int total;
    private T data;

    public int getTotal() {
        return total;
    }

    public T getData() {
        return data;
    }
}
