/*
 * A HeadActivity with nothing added, so only the title bar is shown.
 */
package com.dravevel.android.emergency.more.setting;

import com.dravevel.android.emergency.common.HeadActivity;

public class SettingActivity extends HeadActivity {
}
