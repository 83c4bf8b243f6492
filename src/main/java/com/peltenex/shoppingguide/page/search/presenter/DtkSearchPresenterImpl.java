/*
 * Drives the in-site search tab. It binds the search box, loads the hot-word and category tag
 * groups through signed API calls, shows saved history and fetches suggestions as the user types.
 * Every search path ends in search. That method cancels a pending suggestion request and opens the
 * result screen. Only when the screen opens does it record the word, hide the suggestions and
 * redraw history. Tags and suggestion rows do not call search themselves; they pass their word to
 * the view's searchWord. init binds the listeners and loadData fills the groups, and every network
 * reply is handled on the main thread.
 */
package com.peltenex.shoppingguide.page.search.presenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.config.prefs.AppPrefs;
import com.peltenex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.peltenex.shoppingguide.model.db.Today_Classify;
import com.peltenex.shoppingguide.model.response.ApiResponse;
import com.peltenex.shoppingguide.net.ApiClient;
import com.peltenex.shoppingguide.net.RequestSigner;
import com.peltenex.shoppingguide.page.search.DtkSearchView;
import com.peltenex.shoppingguide.page.search.SearchResultActivity;
import com.peltenex.shoppingguide.util.log.LogUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DtkSearchPresenterImpl implements DtkSearchPresenter {
    private final DtkSearchView view;
    /**
     * Holds only the most recent suggestion subscription; loadRelativeWords overwrites it on every
     * text change.
     */
    private Subscription relativeWordsRequest; // 联想词请求，开始搜索时取消

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    /**
     * 搜索框的提示词取自打开页面时带来的搜索词；绑定搜索、联想词、清空历史
     */
    @Override
    public void init() {
        // The extra may be absent, and then the hint stays as the layout set it. Only the hint
        // changes, so an empty box still searches an empty string and opens nothing.
        Goods_Search_Hot_New from = (Goods_Search_Hot_New) view.getSearchIntent().getSerializableExtra("intent_search_data_from");
        if (from != null) {
            view.getSearchEditText().setHint(from.getName());
        }
        view.getRightSearchIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon and the editor action both read the trimmed box text, so "  shoes " is
                // searched as "shoes".
                search(keyword(view.getSearchEditText().getText().toString().trim()));
            }
        });
        view.getSearchEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes every editor action, whatever its actionId.
                search(keyword(v.getText().toString().trim()));
                return true;
            }
        });
        view.getSearchEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit; text that trims to empty hides the suggestion panel
                // instead of sending a request.
                loadRelativeWords(s.toString().trim());
            }
        });
        view.getRelativeWordListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // Each row holds a plain string from the suggestion adapter; the chosen word goes
                // through searchWord rather than search.
                view.searchWord((String) parent.getItemAtPosition(position));
            }
        });
        view.getClearHistoryLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored history is cleared first, so that refresh then redraws the group from
                // the emptied store.
                AppPrefs.clearSearchHistory();
                refresh();
            }
        });
    }

    /**
     * 热门搜索和分类来自接口，搜索历史来自设备
     */
    @Override
    public void loadData() {
        // The hot-word and category requests are independent and can finish in either order. Each
        // fills only its own group, and a failing one just logs and leaves its group as it was.
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeParam("search/hot"));
        ApiClient.getApi(ApiClient.BASE_URL)
                .requestHotWords(RequestSigner.buildSignedParams(params, view.getSearchActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(ApiResponse<List<Goods_Search_Hot_New>> response) {
                        List<String> words = new ArrayList<>();
                        // Only names are kept, so tapping a tag searches by its text alone.
                        for (Goods_Search_Hot_New word : response.getData()) {
                            words.add(word.getName());
                        }
                        showTags(view.getHotListLayout(), view.getHotFlowLayout(), words);
                    }
                }, onError("search/hot"));
        Map<String, Object> catParams = new HashMap<>();
        catParams.put("r", RequestSigner.encodeParam("goods/cats"));
        ApiClient.getApi(ApiClient.BASE_URL)
                .requestClassify(RequestSigner.buildSignedParams(catParams, view.getSearchActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<Today_Classify>>>() {
                    @Override
                    public void call(ApiResponse<List<Today_Classify>> response) {
                        List<String> names = new ArrayList<>();
                        for (Today_Classify classify : response.getData()) {
                            names.add(classify.getName());
                        }
                        showTags(view.getCategoryListLayout(), view.getCategoryFlowLayout(), names);
                    }
                }, onError("goods/cats"));
        // History needs no network, so it is drawn at once, before either reply arrives.
        refresh();
    }

    /**
     * 重新显示搜索历史
     */
    @Override
    public void refresh() {
        showTags(view.getHistoryListLayout(), view.getHistoryFlowLayout(), AppPrefs.getSearchHistory());
    }

    /**
     * 搜索词为空时不搜索；否则记入搜索历史并打开搜索结果
     */
    @Override
    public void search(Goods_Search_Hot_New keyword) {
        // Cancelled before the result screen opens, so a late suggestion reply cannot show the
        // panel again after search hides it.
        if (relativeWordsRequest != null) {
            relativeWordsRequest.unsubscribe();
        }
        // open returns false for an empty name; in that case nothing is saved, and the panel and
        // history stay as they are.
        if (SearchResultActivity.open(view.getSearchActivity(), keyword)) {
            AppPrefs.addSearchHistory(keyword.getName());
            view.getRelativeWordLayout().setVisibility(View.GONE);
            refresh();
        }
    }

    private void loadRelativeWords(final String word) {
        // Empty input hides the panel and sends no request.
        if (word.isEmpty()) {
            view.getRelativeWordLayout().setVisibility(View.GONE);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeParam("search/suggest"));
        params.put("kw", RequestSigner.encodeParam(word));
        relativeWordsRequest = ApiClient.getApi(ApiClient.BASE_URL)
                .requestRelatedWords(RequestSigner.buildSignedParams(params, view.getSearchActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<String>>>() {
                    @Override
                    public void call(ApiResponse<List<String>> response) {
                        view.getRelativeWordListView().setAdapter(new ArrayAdapter<>(view.getSearchActivity(),
                                android.R.layout.simple_list_item_1, response.getData()));
                        // The adapter is replaced even for an empty reply, but the panel is then
                        // hidden; one or more words make it visible.
                        view.getRelativeWordLayout().setVisibility(response.getData().isEmpty() ? View.GONE : View.VISIBLE);
                    }
                }, onError("search/suggest"));
    }

    // 一组词显示为标签，点击标签搜索它；没有词时隐藏整组
    private void showTags(View group, TagFlowLayout flow, List<String> words) {
        // An empty list hides the whole group, header included; the adapter is still set, so the
        // flow layout holds no tags.
        group.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        flow.setAdapter(new TagFlowLayout.TagAdapter<String>(words) {
            @Override
            public View getView(TagFlowLayout parent, int position, String word) {
                TextView tag = new TextView(parent.getContext());
                // Converts 8 dp to pixels for this screen; at density 3 this gives 24 px sideways
                // and 12 px above and below.
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, parent.getResources().getDisplayMetrics());
                tag.setPadding(padding, padding / 2, padding, padding / 2);
                tag.setBackgroundResource(R.drawable.shape_tag);
                tag.setText(word);
                return tag;
            }
        });
        flow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tag, int position, TagFlowLayout parent) {
                // Reads the word back from the tag's text, which getView set; returning true marks
                // the click as handled.
                view.searchWord(((TextView) tag).getText().toString());
                return true;
            }
        });
    }

    /**
     * Uses the same text for name and description, as the site-wide tab does for its input.
     */
    private static Goods_Search_Hot_New keyword(String word) {
        Goods_Search_Hot_New keyword = new Goods_Search_Hot_New();
        keyword.setName(word);
        keyword.setDescribe(word);
        return keyword;
    }

    /**
     * Builds one logger per route so each log line names the request that failed, for example
     * "DtkSearchPresenterImpl_search/hot-error-->" followed by the throwable.
     */
    private static Action1<Throwable> onError(final String route) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.log("DtkSearchPresenterImpl_" + route + "-error-->" + throwable);
            }
        };
    }
}
