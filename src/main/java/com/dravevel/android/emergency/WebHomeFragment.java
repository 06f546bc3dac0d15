package com.dravevel.android.emergency;

import android.webkit.WebView;

import butterknife.BindView;

import com.example.tomasyb.baselib.base.BaseFragment;

/**
 * The web home tab of other APPIDs: it loads ProjectConfig.HOME_HTML.
 */
public class WebHomeFragment extends BaseFragment {

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_web;
    }

    @Override
    protected void initView() {
        webView.loadUrl(ProjectConfig.HOME_HTML);
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Back steps back in the page.
     */
    public void onBackPress() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }
}
