/*
 * Turns each API call into a cold RxJava Observable that performs one blocking HTTP form POST when
 * subscribed to. Callers build a signed parameter map with RequestSigner, pass it to one of the
 * typed request methods, and choose the threads with subscribeOn and observeOn. The shared post
 * method writes the body, checks the HTTP code and the JSON "status" field, and then maps the
 * whole answer onto the Gson type given by the caller. Any exception thrown along the way reaches
 * the subscriber's error callback.
 */
package com.peltenex.shoppingguide.net;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.peltenex.shoppingguide.model.NormGoodsBean;
import com.peltenex.shoppingguide.model.RushBuyRoundBean;
import com.peltenex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.peltenex.shoppingguide.model.db.Today_Classify;
import com.peltenex.shoppingguide.model.response.ApiResponse;
import com.peltenex.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.peltenex.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.peltenex.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.peltenex.shoppingguide.page.index.home.bean.HomePickGoods;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * 接口：每个请求把参数以表单 POST 到接口地址（参数 r 为路由），应答 {"status":0,"data":...} 用 Gson 解析。
 * status 不为 0 时与网络失败一样作为错误交给订阅者。
 * 系统属性 shop.api.base 设置时，请求发往它而不是代码中写的地址。
 */
public class ApiClient {
    public static final String BASE_URL = "http://mapi.shop.example/";
    private static final Gson GSON = new Gson();
    private final String baseUrl;

    private ApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public static ApiClient getApi(String baseUrl) {
        // Each call creates a new instance, so no connection or state is shared between requests.
        return new ApiClient(System.getProperty("shop.api.base", baseUrl));
    }

    public Observable<ApiResponse<List<Today_Classify>>> requestClassify(Map<String, String> params) {
        // The anonymous TypeToken subclass keeps the full generic type at runtime. A plain class
        // literal would lose List<Today_Classify> to erasure, and Gson would build untyped maps.
        return post(params, new TypeToken<ApiResponse<List<Today_Classify>>>() {
        }.getType());
    }

    public Observable<ApiResponse<List<RushBuyRoundBean>>> requestRounds(Map<String, String> params) {
        return post(params, new TypeToken<ApiResponse<List<RushBuyRoundBean>>>() {
        }.getType());
    }

    public Observable<ApiResponse<DdqNewDataBean>> requestDdqGoods(Map<String, String> params) {
        return post(params, new TypeToken<ApiResponse<DdqNewDataBean>>() {
        }.getType());
    }

    public Observable<ApiResponse<Map<String, String>>> requestEditorPage(Map<String, String> params) {
        return post(params, new TypeToken<ApiResponse<Map<String, String>>>() {
        }.getType());
    }

    public Observable<ApiResponse<List<Goods_Search_Hot_New>>> requestHotWords(Map<String, String> params) {
        return post(params, new TypeToken<ApiResponse<List<Goods_Search_Hot_New>>>() {
        }.getType());
    }

    public Observable<ApiResponse<List<String>>> requestRelatedWords(Map<String, String> params) {
        return post(params, new TypeToken<ApiResponse<List<String>>>() {
        }.getType());
    }

    public Observable<ResponseCategoryPro> requestCategoryPro(Map<String, String> params) {
        // The answer is mapped directly onto ResponseCategoryPro rather than onto the ApiResponse
        // wrapper, so that class must declare the fields it needs from the top-level JSON itself.
        return post(params, ResponseCategoryPro.class);
    }

    public Observable<ApiResponse<List<ResponseCategoryPro.DataBean.SubClassBean>>> requestNavigation(Map<String, String> params) {
        return post(params, new TypeToken<ApiResponse<List<ResponseCategoryPro.DataBean.SubClassBean>>>() {
        }.getType());
    }

    public Observable<ApiResponse<Map<String, String>>> requestFloatAd(Map<String, String> params) {
        return post(params, new TypeToken<ApiResponse<Map<String, String>>>() {
        }.getType());
    }

    public Observable<ApiResponse<Map<String, String>>> requestLogin(Map<String, String> params) {
        return post(params, new TypeToken<ApiResponse<Map<String, String>>>() {
        }.getType());
    }

    public Observable<ApiResponse<List<HomePageModulesListBean>>> requestHomeModules(Map<String, String> params) {
        return post(params, new TypeToken<ApiResponse<List<HomePageModulesListBean>>>() {
        }.getType());
    }

    public Observable<ApiResponse<HomePickGoods>> requestPickGoods(Map<String, String> params) {
        return post(params, new TypeToken<ApiResponse<HomePickGoods>>() {
        }.getType());
    }

    public Observable<ApiResponse<List<NormGoodsBean>>> requestGoodsList(Map<String, String> params) {
        return post(params, new TypeToken<ApiResponse<List<NormGoodsBean>>>() {
        }.getType());
    }

    /**
     * Observable.fromCallable defers all work until subscription. Each subscriber sends its own
     * request, on the scheduler chosen by subscribeOn.
     */
    private <T> Observable<T> post(final Map<String, String> params, final Type type) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                StringBuilder body = new StringBuilder();
                // Keys and values are joined without encoding, so callers must encode the values
                // first. For example, r=ddq%2Fgoods and round=10 become "r=ddq%2Fgoods&round=10",
                // in the order the map iterates. That order is alphabetical for the TreeMap that
                // buildSignedParams returns.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    body.append(entry.getKey()).append('=').append(entry.getValue());
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl).openConnection();
                // Both the connect and the read step fail after 10 seconds, and the
                // SocketTimeoutException goes to the error callback.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                // Closing the output stream finishes the request body before getResponseCode makes
                // the connection read the response.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes("UTF-8"));
                }
                // Any code other than 200 becomes an IOException, including other 2xx codes.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                JsonObject answer;
                try (InputStream in = connection.getInputStream()) {
                    answer = JsonParser.parseString(read(in)).getAsJsonObject();
                }
                // A non-zero status ends the call with an error that carries the server's status
                // and msg values, so subscribers never see data from a failed answer.
                if (answer.get("status").getAsInt() != 0) {
                    throw new IOException("status " + answer.get("status") + ": " + answer.get("msg"));
                }
                // The parsed JsonObject is mapped again, so the status and msg keys also reach the
                // target type. Unknown keys are simply ignored by Gson.
                return GSON.fromJson(answer, type);
            }
        });
    }

    /**
     * Collects every byte before decoding. Decoding buffer by buffer could split a multi-byte
     * UTF-8 character at a 4096-byte boundary.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }
}
