/*
 * Test helpers around an external backend process and Robolectric's main looper. start sets the
 * base.url and version.url properties that RetrofitHelper and VersionCheck read, and launch spawns
 * the process and waits for its port. await pumps the looper, and nextStartedActivity filters the
 * queue of started activities.
 */
package com.dravevel.android.emergency;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in server of stubs/backend, runs the main looper while its answers arrive, and
 * tells which activity the app started.
 */
public final class TestBackend {

    /**
     * Points the app at one stand-in server with the shipped data, started once for all tests.
     */
    public static void start() throws Exception {
        // base.url doubles as a flag that the backend has started once for the whole JVM.
        // RetrofitHelper reads it only when it first builds the client, so that first build fixes
        // the server for every later request.
        if (System.getProperty("base.url") == null) {
            String url = launch(null);
            System.setProperty("base.url", url + "/sem-app/");
            System.setProperty("version.url", url + "/appserives/Services.aspx");
        }
    }

    /**
     * Starts a stand-in server on a free port with the data file given, or the shipped one for
     * null, and returns its address.
     */
    public static String launch(Path data) throws Exception {
        int port;
        // Binding port 0 picks a free port, and the socket is closed so the child process can bind
        // that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Runs the backend's single source file with this JVM's java binary, and inheritIO sends
        // the process's output to the test console.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/backend/Backend.java",
                String.valueOf(port), data == null ? "stubs/backend/data.txt" : data.toString()).inheritIO().start();
        // The hook kills the process when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        // Polls up to 300 times at 100 ms intervals, about 30 s, until a connection succeeds.
        for (int i = 0; i < 300; i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return "http://127.0.0.1:" + port;
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("the stand-in server did not start");
    }

    /**
     * Runs the main looper until the condition holds, for 10 s at most.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of idling plus a 20 ms sleep make the 10 s bound. A timeout returns silently,
        // so callers assert afterwards.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * The next activity that the app started, past the system's permission requests.
     */
    public static Intent nextStartedActivity() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()));
        return intent;
    }
}
