package com.dravevel.android.emergency.venues;

import com.dravevel.android.emergency.monitor.MonitorFragment;

/**
 * 场馆监测, a tab of other APPIDs.
 */
public class VenuesFragment extends MonitorFragment {
}
