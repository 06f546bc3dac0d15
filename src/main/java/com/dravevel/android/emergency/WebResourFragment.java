package com.dravevel.android.emergency;

import com.example.tomasyb.baselib.base.BaseFragment;

/**
 * 文旅资源, a web tab of APPID 12946.
 */
public class WebResourFragment extends BaseFragment {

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
}
