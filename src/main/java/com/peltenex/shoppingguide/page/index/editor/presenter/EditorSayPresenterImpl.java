/*
 * Shows the editor page in a WebView whose address comes from a signed API request. loadList wires
 * the WebView callbacks, the progress bar and the reload button. loadData fetches the URL and
 * loads it. refreshData reloads the page, or asks for the address again if none has arrived yet.
 * Request failures and main-frame page errors both go through showError, which hides the progress
 * bar, stops the pull-to-refresh and shows the reload panel.
 */
package com.peltenex.shoppingguide.page.index.editor.presenter;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peltenex.shoppingguide.model.response.ApiResponse;
import com.peltenex.shoppingguide.net.ApiClient;
import com.peltenex.shoppingguide.net.RequestSigner;
import com.peltenex.shoppingguide.page.index.editor.IndexEditorView;
import com.peltenex.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EditorSayPresenterImpl implements EditorSayPresenter {
    private final IndexEditorView view;
    /**
     * 小编说网页的地址，接口返回之前为 null
     */
    private String pageUrl;

    public EditorSayPresenterImpl(IndexEditorView view) {
        this.view = view;
    }

    /**
     * 向接口请求小编说网页的地址，拿到后在 WebView 中打开；失败显示重新加载
     */
    @Override
    public void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeParam("editor/page"));
        ApiClient.getApi(ApiClient.BASE_URL)
                .requestEditorPage(RequestSigner.buildSignedParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<Map<String, String>>>() {
                    @Override
                    public void call(ApiResponse<Map<String, String>> response) {
                        // Stored before loading so that later refreshData calls reload the page
                        // instead of fetching the address again.
                        pageUrl = response.getData().get("url");
                        view.getWebView().loadUrl(pageUrl);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.log("EditorSayPresenterImpl_loadData-error-->" + throwable);
                        showError();
                    }
                });
    }

    /**
     * 设置显示小编说列表的 WebView：进度条跟随加载进度，加载完成后隐藏；网页出错显示重新加载
     */
    @Override
    public void loadList() {
        // These callbacks must be in place before loadData's response arrives, or the first page
        // load runs without them.
        view.getWebView().getSettings().setJavaScriptEnabled(true);
        view.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                view.getProgressBar().setProgress(newProgress);
                // The bar stays visible below 100, for example at 45, and hides once loading
                // reaches 100.
                view.getProgressBar().setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                view.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                view.getProgressBar().setVisibility(View.GONE);
                // Ending the refresh here means a pull-to-refresh stops spinning when the page is
                // done.
                view.getSwipeToLoadLayout().setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                // Only failures of the page itself show the reload panel; a failed image or script
                // inside the page does not.
                if (request.isForMainFrame()) {
                    showError();
                }
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is hidden first, and a new failure shows it again through showError.
                view.getErrorReloadLayout().setVisibility(View.GONE);
                refreshData();
            }
        });
    }

    /**
     * 重新加载网页；还没有地址时重新请求地址
     */
    @Override
    public void refreshData() {
        if (pageUrl == null) {
            loadData();
        } else {
            view.getWebView().reload();
        }
    }

    private void showError() {
        // 视图已销毁（应答在离开页面后才到）时不再更新界面
        if (view.getProgressBar() == null) {
            return;
        }
        view.getProgressBar().setVisibility(View.GONE);
        // Stops the pull-to-refresh here too, since a failed address request loads no page and so
        // triggers no onPageFinished.
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
    }
}
