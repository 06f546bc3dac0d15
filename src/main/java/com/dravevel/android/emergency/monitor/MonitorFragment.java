/*
 * Monitor tab: a HeadFragment page with only a title, which VenuesFragment extends unchanged.
 */
package com.dravevel.android.emergency.monitor;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.common.HeadFragment;

/**
 * 监测
 */
public class MonitorFragment extends HeadFragment {

    @Override
    protected int getTitleRes() {
        return R.string.monitor;
    }
}
