/*
 * Loads the home page into the inherited WebView once the view is bound.
 */
package com.dravevel.android.emergency;

/**
 * The web home tab of other APPIDs: it loads ProjectConfig.HOME_HTML.
 */
public class WebHomeFragment extends WebFragment {

    @Override
    protected void initView() {
        webView.loadUrl(ProjectConfig.HOME_HTML);
    }
}
