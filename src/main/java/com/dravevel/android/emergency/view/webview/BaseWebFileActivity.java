/*
 * Generic page viewer. Callers start it with "title" and "url" extras, and it replaces
 * HeadActivity's layout with one that also holds a WebView.
 */
package com.dravevel.android.emergency.view.webview;

import android.webkit.WebView;

import butterknife.BindView;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.common.HeadActivity;

/**
 * Shows the page of the extra "url" under the extra "title".
 */
public class BaseWebFileActivity extends HeadActivity {

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_file;
    }

    @Override
    public void initView() {
        super.initView();
        // Runs after super.initView, so the extra overrides the label title set there.
        headView.setTitle(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
