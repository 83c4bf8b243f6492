/*
 * A search screen fragment that inflates fragment_search_dtk and gives a DtkSearchPresenterImpl
 * the views it drives through the DtkSearchView getters. These are the header, the hot, category
 * and history tag layouts, the clear-history row and the related-word list. initPresenter creates
 * the presenter, onCreateView binds the views, and initData wires the back button and marks the
 * fragment prepared. lazyLoad then runs presenter.init and loadData a single time once the page is
 * also visible. Every onResume calls presenter.refresh, and searchWord fills the header views with
 * a keyword and passes it to presenter.search.
 */
package com.peltenex.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.peltenex.shoppingguide.page.search.presenter.DtkSearchPresenter;
import com.peltenex.shoppingguide.page.search.presenter.DtkSearchPresenterImpl;
import com.peltenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.peltenex.shoppingguide.ui.widget.CleanableEditText;
import com.peltenex.shoppingguide.util.system.KeyboardUtil;
import com.xckj.stat.sdk.b.i;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements OnLoadMoreListener, OnItemClickListener, DtkSearchView {
    private static String tag = DtkSearchFragment.class.getSimpleName();
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;
    private DtkSearchPresenter presenter;
    /**
     * Set after the first init and load and never cleared, so later lazyLoad calls on the same
     * instance do nothing.
     */
    private boolean initialized = false;
    /**
     * 获取新实例
     */
    public static DtkSearchFragment newInstance(String categoryTag) {
        Bundle args = new Bundle();
        // Uses the same key as AllSearchFragment.newInstance. Kept in the arguments Bundle, the
        // tag survives recreation of the fragment.
        args.putString("category_tag", categoryTag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds through DtkSearchFragment$$ViewBinder. The fields are null before this call and
        // again after onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Loading needs the views wired (isPrepared, set in initData) and the page shown
        // (isUserVisible). init runs before loadData, and initialized is set only after both, so
        // if either throws the next call tries again.
        if (isUserVisible && isPrepared && !initialized) {
            presenter.init();
            presenter.loadData();
            initialized = true;
        }
    }

    @Override
    protected void initData() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 退出搜索页面的时候，需要隐藏软键盘
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideSoftInput(edtSearchKeyword, 0);
                }
                // Closes the hosting activity after the keyboard is hidden.
                activity.finish();
            }
        });
        // 标志位，标志Fragment已经初始化完成。
        isPrepared = true;
        // Retries now that isPrepared is true, since calls made while it was false were skipped.
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // 实例化Presenter
        presenter = new DtkSearchPresenterImpl(this);
    }

    public String getSearchKeyword() {
        if (edtSearchKeyword != null) {
            // Returns the trimmed text, so "  phone " gives "phone", and returns "" once the views
            // are unbound.
            return edtSearchKeyword.getText().toString().trim();
        }
        return "";
    }

    @Override
    public Activity getSearchActivity() {
        return activity;
    }

    @Override
    public Intent getSearchIntent() {
        // Gives the presenter the hosting activity's launch intent. activity must be non-null when
        // this is called.
        return activity.getIntent();
    }

    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getSearchTextBackground() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getSearchKeywordTextView() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightSearchIcon() {
        // Like the other getters, this returns the bound view, or null after onDestroyView.
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
    }

    @Override
    public LinearLayout getHistoryListLayout() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotFlowLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getRelativeWordLayout() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getRelativeWordListView() {
        return list_relative_search_word;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, unlike the one-time init in lazyLoad, and needs presenter to be
        // set already.
        presenter.refresh();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // i.d() is gated by statEnabled, while onPageVisible calls i.b(tag) unconditionally.
        if (statEnabled) {
            i.d();
        }
    }

    @Override
    public void onPageVisible() {
        super.onPageVisible();
        i.b(tag);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemClick(int position) {

    }

    public void searchWord(String content) {
        // Null or empty keywords are ignored. The item is built with act 1 and the keyword as both
        // name and describe.
        if (content != null && content.length() > 0) {
            // 搜索内容
            Goods_Search_Hot_New goodsSearchHotNew = new Goods_Search_Hot_New();
            goodsSearchHotNew.setAct(1);
            goodsSearchHotNew.setName(content);
            goodsSearchHotNew.setDescribe(content);
            //刷新页面
            edtSearchKeyword.setText(content);
            tvSearchKeyword.setText(content);
            // The text is set first so that the selection index is valid. For "shoes" the cursor
            // lands at 5, the end.
            edtSearchKeyword.setSelection(content.length());
            presenter.search(goodsSearchHotNew);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field, which is why the back handler and getSearchKeyword null-check
        // edtSearchKeyword.
        ButterKnife.unbind(this);
    }
}
