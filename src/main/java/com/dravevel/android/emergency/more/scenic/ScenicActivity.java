/*
 * Declares no members; the layout, binding and title all come from HeadActivity.
 */
package com.dravevel.android.emergency.more.scenic;

import com.dravevel.android.emergency.common.HeadActivity;

public class ScenicActivity extends HeadActivity {
}
