/*
 * A search screen fragment that inflates fragment_search_all, hands its header views to an
 * AllSearchPresenterImpl through the AllSearchView getters, and offers the clipboard text as a
 * search. initPresenter creates the presenter and onCreateView binds the views. initData then
 * wires the back button and marks the fragment prepared, and lazyLoad asks the presenter to load
 * once the page is also visible to the user. onPageVisible and onResume compare the clipboard with
 * the last prompted text kept in AppPrefs and may show a dialog whose confirm button sends that
 * text to the presenter. searchWord puts a keyword into both header views and passes it to
 * presenter.search.
 */
package com.peltenex.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.config.prefs.AppPrefs;
import com.peltenex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.peltenex.shoppingguide.page.search.presenter.AllSearchPresenter;
import com.peltenex.shoppingguide.page.search.presenter.AllSearchPresenterImpl;
import com.peltenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.peltenex.shoppingguide.ui.widget.CleanableEditText;
import com.peltenex.shoppingguide.ui.widget.dialog.CustomDialog;
import com.peltenex.shoppingguide.util.system.ClipboardUtil;
import com.peltenex.shoppingguide.util.system.KeyboardUtil;
import com.xckj.stat.sdk.b.i;

public class AllSearchFragment extends BaseFragment implements OnLoadMoreListener, OnItemClickListener, AllSearchView {
    /**
     * Holds the simple class name "AllSearchFragment", which is passed to i.b when the page
     * becomes visible.
     */
    private static String tag = AllSearchFragment.class.getSimpleName();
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
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;
    private AllSearchPresenter presenter;
    /**
     * This is true between onPageVisible and onInvisible. onResume uses it so that the clipboard
     * is only rechecked while this page is the one shown.
     */
    private boolean pageVisible = false;

    /**
     * 获取新实例
     */
    public static AllSearchFragment newInstance(String categoryTag) {
        // The tag goes into the arguments Bundle, which the framework keeps when it recreates the
        // fragment, unlike a constructor parameter.
        Bundle args = new Bundle();
        args.putString("category_tag", categoryTag);
        AllSearchFragment fragment = new AllSearchFragment();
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
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields through AllSearchFragment$$ViewBinder. The fields stay null until
        // this runs and are nulled again by onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Both flags are needed. isPrepared is set at the end of initData, so loading waits for
        // the views to be wired, and isUserVisible holds it off until the user sees the page.
        // Unlike DtkSearchFragment there is no one-time flag, so each call made with both flags
        // true loads again.
        if (isUserVisible && isPrepared) {
            presenter.loadData();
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
                // finish closes the whole hosting activity, not just this fragment, after the
                // keyboard has been hidden.
                activity.finish();
            }
        });
        // 标志位，标志Fragment已经初始化完成。
        isPrepared = true;
        // Retries the load now that isPrepared is set, because an earlier lazyLoad call made while
        // isPrepared was still false did nothing.
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // 实例化Presenter
        presenter = new AllSearchPresenterImpl(this);
    }

    public String getSearchKeyword() {
        if (edtSearchKeyword != null) {
            // Surrounding spaces are trimmed, so "  phone " gives "phone". Once the views are
            // unbound the method returns "" instead of throwing.
            return edtSearchKeyword.getText().toString().trim();
        }
        return "";
    }

    @Override
    public Activity getSearchActivity() {
        return activity;
    }

    @Override
    public CleanableEditText getSearchEditText() {
        // These getters hand the bound views to the presenter. After onDestroyView they return
        // null.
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
        return linearRightIconSearchAll;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The clipboard is only rechecked when the page is marked visible, so resuming while
        // another page is shown does not pop the dialog.
        if (pageVisible) {
            checkClipboard();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // i.d() only runs when statEnabled is set, while onPageVisible calls i.b(tag) without that
        // check.
        if (statEnabled) {
            i.d();
        }
        pageVisible = false;
    }

    @Override
    public void onPageVisible() {
        super.onPageVisible();
        // 打开搜索页面的时候检查剪贴板内容
        checkClipboard();
        // This is set after checkClipboard, so a later onResume, for example on returning from
        // another app after copying text, checks the clipboard again.
        pageVisible = true;
        i.b(tag);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemClick(int position) {

    }

    public void searchWord(String content) {
        // Null or empty input is ignored, so no empty search reaches the presenter. Unlike
        // getSearchKeyword, this method does not trim.
        if (content != null && content.length() > 0) {
            // 搜索内容
            Goods_Search_Hot_New goodsSearchHotNew = new Goods_Search_Hot_New();
            // The item gets act 1, with name and describe both set to the keyword. The clipboard
            // dialog builds its item the same way.
            goodsSearchHotNew.setAct(1);
            goodsSearchHotNew.setName(content);
            goodsSearchHotNew.setDescribe(content);
            //刷新页面
            edtSearchKeyword.setText(content);
            tvSearchKeyword.setText(content);
            // The text is set first because setSelection needs an index within the current text.
            // For "shoes" the cursor goes to 5, the end.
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
        // Nulls the bound fields, which is why the back handler and getSearchKeyword check
        // edtSearchKeyword for null.
        ButterKnife.unbind(this);
    }

    /**
     * 检测剪贴板内容
     */
    private void checkClipboard() {
        String clipboardContentShow = AppPrefs.getLastClipboardText();
        final String clipboardContent = ClipboardUtil.getText();
        // The dialog appears only for text that has not been offered yet and is neither null nor
        // empty. With "shoes" stored, copying "shoes" again shows nothing, while copying "bag"
        // shows the dialog and stores "bag". The text is recorded whichever button is pressed, so
        // each distinct text is offered once.
        if (!clipboardContentShow.equals(clipboardContent)
                && clipboardContent != null && !clipboardContent.equals("")) {
            showClipboardDialog(clipboardContent);
            // 记录已提示过的剪贴板内容
            AppPrefs.setLastClipboardText(clipboardContent);
        }
    }

    private void showClipboardDialog(final String clipboardContent) {
        // Does nothing when there is no host activity, since the dialog builder is created from
        // it.
        if (activity != null) {
            String start = "";
            String end = "";
            String text = start + clipboardContent + end;
            SpannableString message = new SpannableString(text);
            // The colour span runs from start.length() to text.length() - end.length(), so only
            // the clipboard part between the prefix and suffix is coloured.
            message.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_goods_detail_name_lab)),
                    start.length(), text.length() - end.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            CustomDialog.Builder builder = new CustomDialog.Builder(activity);
            builder.setMessage(message);
            builder.setPositiveButton("", new
                    DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Builds the same item as searchWord but sends it through
                            // searchClipboardContent, and only when the presenter exists. The
                            // header views are not updated on this path.
                            Goods_Search_Hot_New goodsSearchHotNew = new Goods_Search_Hot_New();
                            goodsSearchHotNew.setAct(1);
                            goodsSearchHotNew.setName(clipboardContent);
                            goodsSearchHotNew.setDescribe(clipboardContent);
                            //执行搜索操作
                            if (presenter != null) {
                                presenter.searchClipboardContent(goodsSearchHotNew);
                            }
                        }
                    });
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }
}
