/*
 * Exercises the tab screen against the local backend: the tab set for each auth value, reuse of
 * tab pages, recreation, the double-back exit and the update dialog. Each test starts with a
 * cleared REQUESTMAP, and auth is written to storage before the activity is built.
 */
package com.dravevel.android.emergency;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravevel.android.emergency.http.HttpApiService;
import com.example.tomasyb.baselib.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabMainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        // Cleared so that an appKey left over from an earlier test is not appended to this test's
        // requests.
        HttpApiService.REQUESTMAP.clear();
    }

    private static ActivityController<TabMainActivity> start(String auth) {
        SPUtils.getInstance().put("auth", auth);
        return Robolectric.buildActivity(TabMainActivity.class).setup();
    }

    private static void tap(TabMainActivity activity, int tab) {
        // tabMainBar holds one child per tab in display order. Idling runs the posted work so the
        // page switch takes effect.
        activity.tabMainBar.getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shownFragment(TabMainActivity activity) {
        // Hidden pages stay attached, so the one visible fragment is the current page; the method
        // returns null when none is visible.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    // The title of a tab, or of a HeadView.
    private static String title(View view) {
        // Assumes the title TextView is the second child both of a tab item and of the HeadView.
        return ((TextView) ((ViewGroup) view).getChildAt(1)).getText().toString();
    }

    /**
     * Taps every tab, each of which must show the page of its title, then the first again, which
     * must show the page that it showed first. Returns the titles.
     */
    private static String tapEveryTab(String auth) {
        TabMainActivity activity = start(auth).get();
        List<String> titles = new ArrayList<>();
        List<Fragment> pages = new ArrayList<>();
        for (int i = 0; i < activity.tabMainBar.getChildCount(); i++) {
            tap(activity, i);
            titles.add(title(activity.tabMainBar.getChildAt(i)));
            pages.add(shownFragment(activity));
            // The first child of the page's root is its HeadView, whose title must match the tab's
            // label.
            assertEquals(titles.get(i), title(((ViewGroup) pages.get(i).getView()).getChildAt(0)));
        }
        tap(activity, 0);
        // The same instance means that returning to a tab reuses its fragment; the last page is
        // hidden, not removed.
        assertSame(pages.get(0), shownFragment(activity));
        assertTrue(pages.get(pages.size() - 1).isHidden());
        return titles.toString();
    }

    @Test
    public void tabsFollowTheAccountsRightsAndKeepTheirPages() {
        // Empty auth gives four tabs. app_monitor drops the second tab, and app_scenic keeps only
        // the first and the last.
        assertEquals("[首页, 视频, 监测, 更多]", tapEveryTab(""));
        assertEquals("[首页, 监测, 更多]", tapEveryTab("app_monitor"));
        assertEquals("[首页, 更多]", tapEveryTab("app_scenic"));
    }

    @Test
    public void recreatingShowsOnlyTheNewHomePage() {
        ActivityController<TabMainActivity> controller = start("");
        tap(controller.get(), 2);
        // After recreation only one fragment exists, so no page is restored from the old activity.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        TabMainActivity activity = start("").get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.dispatchKeyEvent(back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // After 2.5 s the first press has expired, so this press warns again instead of exiting.
        Thread.sleep(2500);
        activity.dispatchKeyEvent(back);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        // Coming 1.5 s after the second press, this third press finishes the activity.
        Thread.sleep(1500);
        activity.dispatchKeyEvent(back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newerVersionOffersItsDownload() throws Exception {
        Path data = Files.createTempFile("backend", ".txt");
        Files.write(data, "version;14521;2;1.0.2;http://127.0.0.1/app-1.0.2.apk\n".getBytes());
        String versionUrl = System.getProperty("version.url");
        // VersionCheck reads this property on each check, so only this test's check goes to the
        // second backend; the old value is restored afterwards.
        System.setProperty("version.url", TestBackend.launch(data) + "/appserives/Services.aspx");
        try {
            // Granting the permission in advance lets the request succeed at once, so checkUpdate
            // runs.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            start("");
            TestBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        } finally {
            System.setProperty("version.url", versionUrl);
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("1.0.2", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = TestBackend.nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1/app-1.0.2.apk", download.getDataString());
    }

    @Test
    public void sameVersionShowsNoDialog() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start("");
        // A condition that never holds waits the full 10 s, giving the shared backend's reply time
        // to arrive before the test checks that no dialog appeared.
        TestBackend.await(() -> false);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
