/*
 * Inherits everything from HeadActivity and shows only the title bar layout.
 */
package com.dravevel.android.emergency.more.hotel;

import com.dravevel.android.emergency.common.HeadActivity;

public class HotelActivity extends HeadActivity {
}
