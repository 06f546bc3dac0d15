/*
 * An empty HeadActivity subclass whose title comes from its activity label.
 */
package com.dravevel.android.emergency.more.map;

import com.dravevel.android.emergency.common.HeadActivity;

public class ElectronicMapActivity extends HeadActivity {
}
