/*
 * Page-level presenter for the flash-sale screen. It wraps an IndexDdqPresenterImpl built with the
 * same host view, and init simply starts that presenter's loading.
 */
package com.peltenex.shoppingguide.page.ddq.presenter;

import com.peltenex.shoppingguide.page.index.ddq.presenter.DdqActivityPresenter;
import com.peltenex.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.peltenex.shoppingguide.page.index.rushbuy.IndexDdqHostView;

/**
 * 咚咚抢页面与标签页的内容相同，交给 IndexDdqPresenterImpl
 */
public class DdqActivityPresenterImpl implements DdqActivityPresenter {
    private final IndexDdqPresenterImpl presenter;

    public DdqActivityPresenterImpl(IndexDdqHostView view) {
        presenter = new IndexDdqPresenterImpl(view);
    }

    @Override
    public void init() {
        presenter.loadData();
    }
}
