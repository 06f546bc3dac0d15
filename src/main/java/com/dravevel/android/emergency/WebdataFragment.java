package com.dravevel.android.emergency;

/**
 * 分析报告, a web tab of APPID 12946.
 */
public class WebdataFragment extends WebFragment {
}
