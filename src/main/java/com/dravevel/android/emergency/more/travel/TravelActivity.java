/*
 * Declares nothing of its own and relies wholly on HeadActivity's setup.
 */
package com.dravevel.android.emergency.more.travel;

import com.dravevel.android.emergency.common.HeadActivity;

public class TravelActivity extends HeadActivity {
}
