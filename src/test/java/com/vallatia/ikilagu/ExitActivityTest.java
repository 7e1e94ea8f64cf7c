/*
 * Checks the exit screen reached from MainActivity's Back: its native ad hides on failure, share
 * and rate both carry the store address, and Exit closes the list screen through the static
 * MainActivity.fa.
 */
package com.vallatia.ikilagu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
    /**
     * Share and rate must both use this exact store address.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.example.songapp";

    MainActivity main;
    ExitActivity exit;

    @Before
    public void openFromMain() {
        main = MainActivityTest.launch();
        main.onBackPressed();
        // The exit screen is built from the very intent MainActivity started, so it runs as Back
        // would open it.
        exit = Robolectric.buildActivity(ExitActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void nativeAdIsGoneWhenItFailsToLoad() {
        // The native ad loader posts its failure to the main looper; idling delivers it.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, exit.findViewById(R.id.iklannative).getVisibility());
    }

    @Test
    public void shareSendsTheTextAndStoreLink() {
        exit.findViewById(R.id.id_cancel).performClick();
        Intent sent = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        // The share text is the shareit string directly followed by the address, with no separator
        // added.
        assertEquals(exit.getString(R.string.shareit) + STORE, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void exitClosesBothScreens() {
        exit.findViewById(R.id.id_exit).performClick();
        assertTrue(exit.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitAfterTheProcessIsKilledStillCloses() {
        // Clearing fa mimics the static being lost; Exit must still finish its own screen.
        MainActivity.fa = null;
        exit.findViewById(R.id.id_exit).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void rateOpensTheStoreLink() {
        exit.findViewById(R.id.id_rate).performClick();
        Intent view = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(STORE, view.getDataString());
    }
}
