/*
 * An empty subclass of HeadActivity: the screen is layout_head with its title.
 */
package com.dravevel.android.emergency.more.team;

import com.dravevel.android.emergency.common.HeadActivity;

public class TeamActivity extends HeadActivity {
}
