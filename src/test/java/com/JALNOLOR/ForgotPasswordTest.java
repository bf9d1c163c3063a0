package com.JALNOLOR;

import static com.JALNOLOR.ScreensTest.open;
import static com.JALNOLOR.ScreensTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.ForgotPasswordServer;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    static HttpServer server;
    static String backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 lets the system pick a free port, which getPort then reads back.
        server = ForgotPasswordServer.start(0, ForgotPasswordServer.MEMBERS);
        backend = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("backend", backend);
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared first so later classes in the same JVM do not send requests to a stopped server.
        System.clearProperty("backend");
        server.stop(0);
    }

    static ForgotPassword ask(String username) {
        ForgotPassword a = open(ForgotPassword.class);
        ((TextView) a.findViewById(R.id.username)).setText(username);
        a.findViewById(R.id.buttonForgot).performClick();
        return a;
    }

    /** Runs the main looper until the progress bar goes, that is until the backend's answer is shown. */
    static void answered(Activity a) throws InterruptedException {
        View progress = a.findViewById(R.id.progress);
        // At most 400 rounds of 25 ms, about 10 seconds: each sleep gives the request thread time,
        // and idle runs what it posted to the main thread. On timeout it returns quietly and the
        // caller's assertions fail.
        for (int i = 0; i < 400 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aMemberIsSentToForgotDone() throws Exception {
        ForgotPassword a = ask("ana");
        assertEquals(View.VISIBLE, a.findViewById(R.id.progress).getVisibility());
        answered(a);
        assertEquals(View.GONE, a.findViewById(R.id.progress).getVisibility());
        opened(a, ForgotDone.class, "ana");
    }

    @Test
    public void theMainThreadDoesNotWaitForTheBackend() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        // Answers only once the latch opens or 5 seconds pass; the 7 given as the length is the
        // byte count of Success.
        server.createContext("/held/mobile/2024/apps/forgotpassword.php", exchange -> {
            try {
                answer.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(200, 7);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("Success".getBytes());
            }
        });
        System.setProperty("backend", backend + "/held");
        ForgotPassword a = ask("ana");
        shadowOf(Looper.getMainLooper()).idle();
        // Read while the reply is held: had the click waited for it on the main thread, the 5
        // second timeout would already have passed and the bar would be gone.
        int whileHeld = a.findViewById(R.id.progress).getVisibility();
        answer.countDown();
        answered(a);
        // Restored before the assertions so that a failure cannot leave other tests on /held.
        System.setProperty("backend", backend);
        assertEquals(View.VISIBLE, whileHeld);
        opened(a, ForgotDone.class, "ana");
    }

    @Test
    public void otherAnswersAndButtons() throws Exception {
        ForgotPassword a = ask("zed");
        answered(a);
        // The server's wording for an unknown name; the screen stays open and starts nothing.
        assertEquals("No member is named zed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());

        a = ask("");
        // A fresh toast with no answered call: the empty name is refused on the click itself, the
        // bar never shows and nothing waits on the main looper.
        assertEquals("All fields required", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.progress).getVisibility());
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());

        a.findViewById(R.id.backlogin).performClick();
        opened(a, Login.class, null);
    }
}
