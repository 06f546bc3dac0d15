package com.dravevel.android.emergency;

import com.example.tomasyb.baselib.base.BaseFragment;

/**
 * 分析报告, a web tab of APPID 12946.
 */
public class WebdataFragment extends BaseFragment {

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
