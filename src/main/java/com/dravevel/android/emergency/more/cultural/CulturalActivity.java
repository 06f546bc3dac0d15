/*
 * Adds nothing to HeadActivity, so the screen shows only the shared title bar.
 */
package com.dravevel.android.emergency.more.cultural;

import com.dravevel.android.emergency.common.HeadActivity;

public class CulturalActivity extends HeadActivity {
}
