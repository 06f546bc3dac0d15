package com.dravevel.android.emergency;

import android.webkit.WebView;

import butterknife.BindView;

import com.example.tomasyb.baselib.base.BaseFragment;

/**
 * 视频资源, a web tab of APPID 12946.
 */
public class WebVideoFragment extends BaseFragment {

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
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }
}
