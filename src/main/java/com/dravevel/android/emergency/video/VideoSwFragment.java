package com.dravevel.android.emergency.video;

/**
 * The video tab of APPID 27665.
 */
public class VideoSwFragment extends VideoFragment {
}
