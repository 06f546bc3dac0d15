/*
 * Checks SplashActivity's two exits using simulated time. Without a stored appKey it opens login,
 * but only after the delay. With a stored key it opens the tab screen and loads the key into the
 * shared request parameters.
 */
package com.dravevel.android.emergency;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dravevel.android.emergency.http.HttpApiService;
import com.dravevel.android.emergency.login.LoginActivity;
import com.example.tomasyb.baselib.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void withoutAppKeyOpensLoginAfterTheDelay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing has started at 1000 ms, and 500 ms more must trigger the start, which bounds the
        // delay between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(TestBackend.nextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(LoginActivity.class.getName(), TestBackend.nextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedAppKeyOpensMainScreenWithTheKeyInEveryRequest() throws Exception {
        // Started before the splash so that requests from the tab screen reach the local test
        // backend.
        TestBackend.start();
        SPUtils.getInstance().put("appKey", "stored-key");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        assertEquals(TabMainActivity.class.getName(), TestBackend.nextStartedActivity().getComponent().getClassName());
        assertEquals("stored-key", HttpApiService.REQUESTMAP.get("appKey"));
        assertTrue(splash.isFinishing());
    }
}
