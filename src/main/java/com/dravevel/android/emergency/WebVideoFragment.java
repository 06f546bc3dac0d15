package com.dravevel.android.emergency;

/**
 * 视频资源, a web tab of APPID 12946.
 */
public class WebVideoFragment extends WebFragment {
}
