package com.JALNOLOR;

import static com.JALNOLOR.ScreensTest.open;
import static com.JALNOLOR.ScreensTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.ForgotPasswordServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    static HttpServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = ForgotPasswordServer.start(0, ForgotPasswordServer.MEMBERS);
        System.setProperty("backend", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("backend");
        server.stop(0);
    }

    static ForgotPassword ask(String username) {
        ForgotPassword a = open(ForgotPassword.class);
        ((TextView) a.findViewById(R.id.username)).setText(username);
        a.findViewById(R.id.buttonForgot).performClick();
        return a;
    }

    @Test
    public void aMemberIsSentToForgotDone() {
        ForgotPassword a = ask("ana");
        assertEquals(View.VISIBLE, a.findViewById(R.id.progress).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, a.findViewById(R.id.progress).getVisibility());
        opened(a, ForgotDone.class, "ana");
    }

    @Test
    public void otherAnswersAndButtons() {
        ForgotPassword a = ask("zed");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No member is named zed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());

        a = ask("");
        assertEquals("All fields required", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.progress).getVisibility());
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());

        a.findViewById(R.id.backlogin).performClick();
        opened(a, Login.class, null);
    }
}
