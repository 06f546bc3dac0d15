/*
 * Base for tabs that each show one page in a single WebView. Subclasses choose what to load in
 * initView, and the host screen calls onBackPress to walk back through the page history.
 */
package com.dravevel.android.emergency;

import android.webkit.WebView;

import butterknife.BindView;

import com.example.tomasyb.baselib.base.BaseFragment;

/**
 * A tab that shows a web page.
 */
public abstract class WebFragment extends BaseFragment {

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_web;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initPresenter() {

    }

    /**
     * Back steps back in the page.
     */
    public void onBackPress() {
        // When the WebView has no earlier page in its history, the press does nothing here.
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }
}
