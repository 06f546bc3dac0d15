// Stand-in for the maker's base library, which no registry serves (see README).
package com.example.tomasyb.baselib.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * Sets the layout, binds ButterKnife, then runs initPresenter() and initView(). Each activity
 * stays registered with AppManager until it is destroyed.
 */
public abstract class BaseActivity extends FragmentActivity {

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        initPresenter();
        initView();
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
