package com.dravevel.android.emergency;

/**
 * 文旅资源, a web tab of APPID 12946.
 */
public class WebResourFragment extends WebFragment {
}
