/*
 * A HeadFragment page with only a title; its bar shows R.string.more and nothing else.
 */
package com.dravevel.android.emergency.more;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.common.HeadFragment;

/**
 * The more tab of APPID 12946.
 */
public class MoreFragment_Hz extends HeadFragment {

    @Override
    protected int getTitleRes() {
        return R.string.more;
    }
}
