/*
 * Drives the sign-in screen under Robolectric. Each test fills the account and password fields and
 * taps the button. It then checks the toast, what SPUtils keeps and the activity started next.
 * Answers arrive later, so the checks wait with TestBackend.await on a sign that the result has
 * landed. The last test follows the started intent into TabMainActivity and reads the counts its
 * home tab loads.
 */
package com.dravevel.android.emergency.login;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.EditText;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.TabMainActivity;
import com.dravevel.android.emergency.TestBackend;
import com.dravevel.android.emergency.http.HttpApiService;
import com.dravevel.android.emergency.index.IndexFragment;
import com.dravevel.android.emergency.index.entity.ResourceCountEntity;
import com.example.tomasyb.baselib.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void signIn(String account, String password) {
        ((EditText) login.findViewById(R.id.login_et_account)).setText(account);
        ((EditText) login.findViewById(R.id.login_et_password)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void emptyFieldShowsToastAndSendsNothing() throws Exception {
        signIn("admin", "");
        // The condition never holds, so this is only a pause in which a sign-in sent by mistake
        // would have shown itself.
        TestBackend.await(() -> false);
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
        // Only one toast is allowed, because a failed request reported through
        // DefaultObserver.onError would add a second.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(TestBackend.nextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        signIn("admin", "wrong");
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // This is the msg Backend.handle sends, with code 1, when no account line matches both the
        // account and the password.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.getInstance().getString("appKey"));
        assertFalse(login.isFinishing());
    }

    /**
     * The whole sign-in: the account stored, its region, and the main screen whose home tab loads
     * that region's counts above 0.
     */
    @Test
    public void goodSignInOpensTheMainScreenOnTheAccountsRegion() throws Exception {
        signIn("admin", "123456");
        // The region name is not in Backend's login answer, only in its region answer. That answer
        // needs a known appKey, so waiting for the name covers both requests.
        TestBackend.await(() -> !SPUtils.getInstance().getString("area_selected").isEmpty());
        // Backend makes a new random appKey for each login, so the test can only check that the
        // stored key and the one in HttpApiService.REQUESTMAP agree.
        assertEquals(SPUtils.getInstance().getString("appKey"), HttpApiService.REQUESTMAP.get("appKey"));
        assertEquals("app_video,app_monitor,app_scenic,app_hotel,app_travel,app_guide,app_team,app_weather",
                SPUtils.getInstance().getString("auth"));
        assertEquals("13812345678", SPUtils.getInstance().getString("phone"));
        assertEquals("530100", SPUtils.getInstance().getString("region"));
        assertEquals("昆明市", SPUtils.getInstance().getString("area_selected"));
        assertTrue(login.isFinishing());

        Intent main = TestBackend.nextStartedActivity();
        assertEquals(TabMainActivity.class.getName(), main.getComponent().getClassName());
        // resourceList is static, so without clearing it a list left by an earlier test would end
        // the wait below at once.
        IndexFragment.resourceList.clear();
        Robolectric.buildActivity(TabMainActivity.class, main).setup();
        TestBackend.await(() -> !IndexFragment.resourceList.isEmpty());
        List<String> counts = new ArrayList<>();
        for (ResourceCountEntity resource : IndexFragment.resourceList) {
            counts.add(resource.getType() + "=" + resource.getTotal());
        }
        // The order is the one Backend.handle counts the types in, and cultureVenues, the last
        // type it counts, is absent.
        assertEquals("[scenery=3, hotel=2, travel=1, guide=1]", counts.toString());
    }
}
