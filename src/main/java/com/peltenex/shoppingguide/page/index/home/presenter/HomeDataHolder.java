package com.peltenex.shoppingguide.page.index.home.presenter;

import com.peltenex.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的数据
 */
public class HomeDataHolder {
    /**
     * 热门搜索词，首页加载后填入
     */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
}
