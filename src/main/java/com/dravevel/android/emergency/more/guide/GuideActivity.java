/*
 * An empty HeadActivity subclass; its screen is the bare title bar layout.
 */
package com.dravevel.android.emergency.more.guide;

import com.dravevel.android.emergency.common.HeadActivity;

public class GuideActivity extends HeadActivity {
}
