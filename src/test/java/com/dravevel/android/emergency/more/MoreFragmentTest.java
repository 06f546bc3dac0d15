/*
 * Checks the fourth tab of TabMainActivity, which shows the signed-in phone, the region, the
 * resource counts and the rows the account's rights allow. setUp seeds what the tab reads, the
 * SPUtils values and IndexFragment's static resourceList, before it builds the activity and opens
 * tab 3. Tests read views by id and check started activities through TestBackend.
 */
package com.dravevel.android.emergency.more;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.TabMainActivity;
import com.dravevel.android.emergency.TestBackend;
import com.dravevel.android.emergency.http.HttpApiService;
import com.dravevel.android.emergency.index.IndexFragment;
import com.dravevel.android.emergency.index.entity.ResourceCountEntity;
import com.dravevel.android.emergency.more.scenic.ScenicActivity;
import com.dravevel.android.emergency.more.setting.SettingActivity;
import com.example.tomasyb.baselib.util.SPUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

    private TabMainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        // The static map is cleared so that no appKey left by an earlier test goes along with this
        // test's requests.
        HttpApiService.REQUESTMAP.clear();
        SPUtils.getInstance().put("phone", "13812345678");
        SPUtils.getInstance().put("area_selected", "昆明市");
        // These rights leave out app_weather, so the team row must show and the weather row must
        // stay gone.
        SPUtils.getInstance().put("auth", "app_video,app_monitor,app_scenic,app_hotel,app_travel,app_guide,app_team");
        IndexFragment.resourceList.clear();
        IndexFragment.resourceList.add(resource("scenery", 3));
        IndexFragment.resourceList.add(resource("hotel", 2));
        activity = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        showTab(3);
    }

    private static ResourceCountEntity resource(String type, int total) {
        return new Gson().fromJson("{\"type\":\"" + type + "\",\"total\":" + total + "}", ResourceCountEntity.class);
    }

    private void showTab(int position) {
        ((ViewGroup) activity.findViewById(R.id.tab_main_bar)).getChildAt(position).performClick();
        // Draining the main looper runs the fragment switch and its posted work before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAccountItsCountsAndTheRowsItsRightsAllow() {
        // Worked example: 13812345678 keeps its first three and last four digits, giving
        // 138****5678.
        assertEquals("138****5678", text(R.id.more_tv_phone));
        assertEquals("昆明市", text(R.id.more_tv_region));
        assertEquals("3", text(R.id.more_tv_scenic));
        assertEquals("2", text(R.id.more_tv_hotel));
        // No travel entry was seeded, so the travel count reads 0.
        assertEquals("0", text(R.id.more_tv_travel));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.more_ll_team).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.more_ll_weather).getVisibility());

        // Leaving the tab, adding travel=5 and coming back shows the count is read from the list
        // again when the tab shows.
        showTab(0);
        IndexFragment.resourceList.add(resource("travel", 5));
        showTab(3);
        assertEquals("5", text(R.id.more_tv_travel));
    }

    @Test
    public void rowsAndTheSettingsIconOpenTheirScreens() {
        activity.findViewById(R.id.more_ll_scenic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ScenicActivity.class.getName(), TestBackend.nextStartedActivity().getComponent().getClassName());

        ViewGroup head = activity.findViewById(R.id.more_head);
        // HeadView adds the back arrow, the title and the menu in that order, so child 0 is the
        // back arrow and child 2 is the menu button.
        assertEquals(View.GONE, head.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, head.getChildAt(2).getVisibility());
        head.getChildAt(2).performClick();
        assertEquals(SettingActivity.class.getName(), TestBackend.nextStartedActivity().getComponent().getClassName());
    }
}
