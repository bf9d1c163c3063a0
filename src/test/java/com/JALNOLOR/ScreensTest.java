/*
 * Checks the member screens under Robolectric: each is opened from an Intent with USERNAME and,
 * for some, HASH extras, and the tests compare the URLs their WebViews load against BASE, the text
 * they show and the screen each button starts. The static helpers open, text, loads, javaScript
 * and opened are shared with ForgotPasswordTest and Open. Each check of a next screen goes through
 * opened, which takes the started Intents one at a time.
 */
package com.JALNOLOR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The prefix the screens load from; PutData swaps this host for the "backend" property when it
     * is set.
     */
    static final String BASE = "https://backend.example/mobile/2024/apps/";

    static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras alternate key and value; an odd count reads past the end and throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        // setup() takes the screen through create, start and resume, so the work in onCreate, such
        // as loading the WebViews, has run on return.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String loads(Activity screen, int id) {
        WebView web = screen.findViewById(id);
        // Fails unless the WebView is shown; the returned URL is null if nothing was loaded.
        assertEquals(View.VISIBLE, web.getVisibility());
        return shadowOf(web).getLastLoadedUrl();
    }

    static boolean javaScript(Activity screen, int id) {
        return ((WebView) screen.findViewById(id)).getSettings().getJavaScriptEnabled();
    }

    /** Asserts that the screen started next is {@code next}, with USERNAME {@code username}, and that {@code from} closes. */
    static void opened(Activity from, Class<?> next, String username) {
        // getNextStartedActivity removes the Intent it returns, so several clicks on one screen,
        // as in cart, are each checked against their own Intent; with no started screen this
        // throws NullPointerException.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), started.getComponent().getClassName());
        // A null username asserts that the extra is absent.
        assertEquals(username, started.getStringExtra("USERNAME"));
        assertTrue(from.isFinishing());
    }

    /** The member's page by its hash, the top banner, and the home button. */
    static Activity memberPage(Class<? extends Activity> screen, String page) {
        // The page is loaded by hash, not by name: for candidates.php this gives BASE +
        // candidates.php?username=h4sh, while MemberName2 shows ana unchanged.
        Activity a = open(screen, "USERNAME", "ana", "HASH", "h4sh");
        assertEquals("ana", text(a, R.id.MemberName2));
        assertEquals("h4sh", text(a, R.id.hash));
        assertEquals(BASE + page + "?username=h4sh", loads(a, R.id.webgroup));
        assertEquals(BASE + "adstop.php", loads(a, R.id.webTop));
        assertTrue(javaScript(a, R.id.webgroup) && javaScript(a, R.id.webTop));
        a.findViewById(R.id.btnhome1).performClick();
        opened(a, MainFirst.class, "ana");
        return a;
    }

    @Test
    public void candidates() {
        memberPage(Candidates.class, "candidates.php");
    }

    @Test
    public void events() {
        memberPage(Events.class, "events.php");
    }

    @Test
    public void emergencyIsPaddedByTheSystemBars() {
        // Insets of 1, 2, 3 and 4 on the system bars must come back as the left, top, right and
        // bottom padding of main.
        View main = memberPage(Emergency.class, "emergency.php").findViewById(R.id.main);
        ViewCompat.dispatchApplyWindowInsets(main, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(1, 2, 3, 4)).build());
        assertEquals(1, main.getPaddingLeft());
        assertEquals(2, main.getPaddingTop());
        assertEquals(3, main.getPaddingRight());
        assertEquals(4, main.getPaddingBottom());
    }

    @Test
    public void cart() {
        Cart a = open(Cart.class, "USERNAME", "ana");
        // Unlike the screens opened by hash, Cart prefixes the name with Hello and puts the name
        // itself into its URLs.
        assertEquals("Hello ana", text(a, R.id.MemberName2));
        assertEquals(BASE + "mystores.php?username=ana&panel=Cart", loads(a, R.id.webgroup));
        assertEquals(BASE + "mybuy.php?username=ana", loads(a, R.id.webgroup2));
        a.findViewById(R.id.btnhome1).performClick();
        opened(a, Stores.class, "ana");
        a.findViewById(R.id.imageView2).performClick();
        opened(a, MainFirst.class, "ana");
        a.findViewById(R.id.btncheckout).performClick();
        opened(a, DeliveryAddress.class, "ana");
    }

    @Test
    public void deliveryAddress() {
        DeliveryAddress a = open(DeliveryAddress.class, "USERNAME", "ana");
        assertEquals("Hello ana", text(a, R.id.MemberName2));
        assertEquals(BASE + "mystores.php?username=ana&panel=Logistics", loads(a, R.id.webgroup));
        a.findViewById(R.id.btnhome1).performClick();
        opened(a, Cart.class, "ana");
        a.findViewById(R.id.imageView2).performClick();
        opened(a, MainActivity.class, "ana");
        a.findViewById(R.id.btncheckoutpayment).performClick();
        opened(a, activity_checkout.class, "ana");
    }

    @Test
    public void withNoNetworkEachScreenOpensLogin() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, the screens see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (Class<? extends Activity> screen : java.util.List.of(
                Candidates.class, Events.class, Emergency.class, Cart.class, DeliveryAddress.class)) {
            Activity a = open(screen, "USERNAME", "ana", "HASH", "h4sh");
            opened(a, Login.class, null);
            // The redirect happens before webgroup loads anything.
            assertEquals(null, shadowOf((WebView) a.findViewById(R.id.webgroup)).getLastLoadedUrl());
        }
    }

    @Test
    public void backOpensMainFirstWithTheShownName() {
        for (Class<? extends Activity> screen : java.util.List.of(Candidates.class, Events.class, Emergency.class)) {
            Activity a = open(screen, "USERNAME", "ana", "HASH", "h4sh");
            // The back key leads to MainFirst with USERNAME ana, just as btnhome1 does in
            // memberPage.
            a.onBackPressed();
            opened(a, MainFirst.class, "ana");
        }
    }
}
