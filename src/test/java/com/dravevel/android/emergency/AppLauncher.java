/*
 * Runs the app without a device. Each activity the previous one started is rebuilt from its
 * intent, and the main looper is pumped with short real sleeps so that network replies from
 * background threads can post back. The run stops when no further activity is started, then lists
 * the visible text views of the last screen.
 */
package com.dravevel.android.emergency;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Not a test: the README's start command runs it. It does the launcher's part, with Robolectric as
 * Android: starts SplashActivity, runs the main looper past the splash delay and while answers
 * arrive, opens each screen that the app starts, and prints the one then shown with its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 1500 ms of simulated time gets past the splash delay, which SplashActivityTest places
        // between 1000 and 1500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        for (Intent next; (next = TestBackend.nextStartedActivity()) != null; ) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            // 100 rounds of idling plus a 20 ms sleep give replies about 2 s of real time to
            // arrive.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        }
        System.out.println("Screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            // Empty fields print their hint in brackets, so inputs such as the login fields still
            // appear.
            System.out.println("  " + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
        // Depth-first walk; for a view that is not a group the loop condition fails at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
