/*
 * A HeadActivity subclass with no members; it shows just the title bar.
 */
package com.dravevel.android.emergency.more.weather;

import com.dravevel.android.emergency.common.HeadActivity;

public class WeatherActivity extends HeadActivity {
}
