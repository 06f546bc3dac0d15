/*
 * Video tab page with just a title bar; VideoSwFragment extends it unchanged.
 */
package com.dravevel.android.emergency.video;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.common.HeadFragment;

/**
 * 视频监控
 */
public class VideoFragment extends HeadFragment {

    @Override
    protected int getTitleRes() {
        return R.string.video;
    }
}
