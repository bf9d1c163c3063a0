/*
 * Builds the Intent extras from -Dextras, opens the screen through ScreensTest.open, applies
 * -Dtype and -Dclick, and lets pending main-thread work and any backend answer finish. It then
 * walks the view tree with print and reports the latest toast, the next started screen with its
 * extras, and whether the screen closes.
 */
package com.JALNOLOR;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start here, not a test: opens one screen under Robolectric from an Intent with extras, as Android
 * does, may type into a field and click a view, and prints what a user sees. The default test run leaves it out.
 * mvn -q test -Dtest=Open -Dscreen=Cart -Dextras=USERNAME=ana -Dclick=btncheckout [-Dtype=FIELD=TEXT]
 */
@RunWith(RobolectricTestRunner.class)
public class Open {
    @Test
    public void open() throws Exception {
        // A missing class throws ClassNotFoundException, and a class that is not an Activity
        // throws ClassCastException from asSubclass.
        Class<? extends Activity> screen =
                Class.forName("com.JALNOLOR." + System.getProperty("screen")).asSubclass(Activity.class);
        List<String> extras = new ArrayList<>();
        // USERNAME=ana,HASH=h4sh becomes USERNAME, ana, HASH, h4sh, the alternating form open
        // expects; an item without = is dropped, and the limit 2 keeps any later = inside the
        // value.
        for (String extra : System.getProperty("extras", "").split(",")) {
            String[] pair = extra.split("=", 2);
            if (pair.length == 2) Collections.addAll(extras, pair);
        }
        Activity a = ScreensTest.open(screen, extras.toArray(new String[0]));
        String[] type = System.getProperty("type", "").split("=", 2);
        if (type.length == 2) ((TextView) find(a, type[0])).setText(type[1]);
        String click = System.getProperty("click");
        if (click != null) find(a, click).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only screens with a progress view wait, for up to about 10 seconds, for the backend.
        if (a.findViewById(R.id.progress) != null) ForgotPasswordTest.answered(a);

        System.out.println(screen.getSimpleName() + ":");
        print(a, a.findViewById(android.R.id.content));
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) System.out.println("toast: " + toast);
        Intent next = shadowOf(a).getNextStartedActivity();
        if (next != null) {
            // When the class lies in the component's package, getShortClassName gives a form like
            // .DeliveryAddress, and substring(1) drops the dot.
            StringBuilder opens = new StringBuilder("opens " + next.getComponent().getShortClassName().substring(1));
            if (next.getExtras() != null) {
                for (String key : next.getExtras().keySet()) opens.append(' ').append(key).append('=').append(next.getStringExtra(key));
            }
            System.out.println(opens);
        }
        if (a.isFinishing()) System.out.println(screen.getSimpleName() + " closes");
    }

    static View find(Activity a, String id) {
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    static void print(Activity a, View view) {
        // Views without an id are not printed, but their children still are; the content root
        // itself is skipped.
        if (view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
            String id = "  " + a.getResources().getResourceEntryName(view.getId());
            if (view instanceof WebView) System.out.println(id + " loads " + shadowOf((WebView) view).getLastLoadedUrl());
            else if (view instanceof TextView) System.out.println(id + ": " + ((TextView) view).getText());
        }
        // A WebView is printed as its last loaded URL, and its own children are not walked.
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(a, ((ViewGroup) view).getChildAt(i));
        }
    }
}
