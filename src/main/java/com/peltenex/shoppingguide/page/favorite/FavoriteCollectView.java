/*
 * Lets the favorites presenter reach every widget of the favorites screen. The screen holds the
 * list with pull-to-refresh, the counters for all and expired items with their bracket texts, the
 * manage controls, and the not-logged-in, loading and error panels. The presenter sets all of
 * their contents and visibility through these getters.
 */
package com.peltenex.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 我的收藏：收藏列表、全部与失效的数量、管理（勾选、删除），以及未登录、加载中、出错面板
 */
public interface FavoriteCollectView {
    TextView getAllNumView();

    TextView getAllBracketLeftView();

    TextView getAllBracketRightView();

    LinearLayout getInvalidCheckboxLayout();

    CheckBox getInvalidCheckbox();

    TextView getInvalidRemindView();

    TextView getInvalidBracketLeftView();

    TextView getInvalidNumView();

    TextView getInvalidBracketRightView();

    LinearLayout getAllBaseLayout();

    LinearLayout getAllCheckboxLayout();

    CheckBox getCollectAllCheckbox();

    TextView getCollectAllRemindView();

    LinearLayout getCollectDeleteLayout();

    LinearLayout getCollectManageLayout();

    TextView getCollectManageText();

    LinearLayout getInvalidBaseLayout();

    /**
     * Used as the Context for reading the login token, signing requests and starting the login
     * screen.
     */
    Activity getHostActivity();

    RecyclerView getGoodsListView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    LinearLayout getNotLoginLayout();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessageView();
}
