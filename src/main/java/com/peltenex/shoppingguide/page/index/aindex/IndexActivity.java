/*
 * Hosts the app's main tabs in a single container with a custom bottom bar. initView records any
 * category id from a push, then adds the six tab fragments, each one hidden and marked not visible
 * to the user. Tabs are selected after creation and on click through selectTab, which swaps the
 * visible fragment and updates the bar. Key presses go first to the shown fragment's static
 * handlers.
 */
package com.peltenex.shoppingguide.page.index.aindex;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app567003.R;
import com.peltenex.shoppingguide.data.cache.CurrentCidStore;
import com.peltenex.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.peltenex.shoppingguide.page.index.editor.IndexEditorSayFragment;
import com.peltenex.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.peltenex.shoppingguide.page.index.home.IndexHomeFragment;
import com.peltenex.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.peltenex.shoppingguide.page.index.rushbuy.IndexDdqNewFragment;
import com.peltenex.shoppingguide.ui.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用首页：底部标签栏切换各标签页。显示选中的标签页并设为可见，其余隐藏并设为不可见。
 */
public class IndexActivity extends BaseActivity {
    /**
     * 推送带来的分类 id 已保存（CurrentCidStore），首页加载分类后翻到它
     */
    public static boolean pushCidPending = false;
    /**
     * Parallel lists: index i of both belongs to the tab whose view carries tag i.
     */
    private final List<Fragment> tabFragments = new ArrayList<>();
    private final List<TextView> tabViews = new ArrayList<>();
    /**
     * -1 means no tab is selected yet, so the first selectTab has nothing to hide.
     */
    private int currentTab = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The id is stored and the flag is set before the home fragment is added, so the home
        // fragment can see both when it loads its categories.
        String pushCid = intent.getStringExtra("intent_cid");
        if (pushCid != null) {
            CurrentCidStore.setCurrentCid(pushCid);
            pushCidPending = true;
        }
        // The order of these calls sets the tab indexes. The home tab must stay first, because
        // onPostCreate and onHomeRefresh select index 0.
        addTab("首页", IndexHomeFragment.newInstance("首页"));
        addTab("分类", IndexCategoryPro1Fg.newInstance());
        addTab("9块9", IndexNineNewFragment.newInstance("9块9"));
        addTab("咚咚抢", IndexDdqNewFragment.newInstance("咚咚抢"));
        addTab("小编说", new IndexEditorSayFragment());
        addTab("收藏", IndexCollectFragment.newInstance("收藏"));
    }

    /**
     * 标签页的视图在 onCreate 之后才创建，此时再选中第一个标签
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        selectTab(0);
    }

    private void addTab(String title, Fragment fragment) {
        // commitNow adds each fragment synchronously, already hidden, so no tab flashes on screen
        // before the first selection.
        fragment.setUserVisibleHint(false);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_index_content, fragment).hide(fragment).commitNow();
        TextView tab = new TextView(this);
        tab.setText(title);
        tab.setGravity(android.view.Gravity.CENTER);
        // The tag is the list size before this tab is added, which equals its index. The first tab
        // gets 0, the sixth gets 5.
        tab.setTag(tabFragments.size());
        tab.setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.linear_index_tabs)).addView(tab,
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        tabFragments.add(fragment);
        tabViews.add(tab);
    }

    private void selectTab(int index) {
        // Tapping the tab that is already selected does nothing.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(tabFragments.get(currentTab));
        }
        // Hiding the old fragment and showing the new one in one synchronous transaction avoids a
        // frame with both tabs, or neither, on screen.
        transaction.show(tabFragments.get(index)).commitNow();
        if (currentTab >= 0) {
            // Visibility hints change only after the transaction: the old tab gets false first,
            // then the new one gets true.
            tabFragments.get(currentTab).setUserVisibleHint(false);
        }
        currentTab = index;
        tabFragments.get(index).setUserVisibleHint(true);
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(i == index);
            tabViews.get(i).setTextColor(getResources().getColor(i == index ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
        }
    }

    @Override
    public void onClick(View v) {
        // Every tab's tag is the Integer index set in addTab.
        selectTab((Integer) v.getTag());
    }

    /**
     * 首页的列表刷新后回到顶部：隐藏首页的悬浮按钮
     */
    public void onListRefresh() {
        IndexHomeFragment.getRelativeFloatBtn().setVisibility(View.GONE);
    }

    /**
     * 首页刷新：底部标签栏选中首页
     */
    public void onHomeRefresh() {
        selectTab(0);
    }

    /**
     * 按键先交给当前标签页处理；没有处理的返回键退出应用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This relies on a tab having been selected in onPostCreate, which sets currentTab to a
        // valid index.
        Fragment shown = tabFragments.get(currentTab);
        // Each static handler is asked only while its own fragment is shown. The first one to
        // return true consumes the key.
        if (shown instanceof IndexHomeFragment && IndexHomeFragment.onKeyDown(keyCode, event)
                || shown instanceof IndexDdqNewFragment && IndexDdqNewFragment.shouldIgnoreKey(keyCode, event)
                || shown instanceof IndexCategoryPro1Fg && IndexCategoryPro1Fg.isNotBackKey(keyCode, event)
                || shown instanceof IndexNineNewFragment && IndexNineNewFragment.isNotBackKey(keyCode, event)) {
            return true;
        }
        // A back press that no tab consumed closes this activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        // Other unconsumed keys get the default activity handling.
        return super.onKeyDown(keyCode, event);
    }
}
