/*
 * Starts MainActivity through the package's launch intent and checks the twenty-song list, the
 * static fa it sets for the exit screen, and where a tap and Back lead. launch() is shared with
 * ExitActivityTest.
 */
package com.vallatia.ikilagu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts MainActivity as the launcher does: from the manifest's launch intent. */
    static MainActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.vallatia.ikilagu");
        // Fails if the manifest's launcher entry names some other activity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    @Test
    public void startListsTheTwentySongs() {
        MainActivity main = launch();
        ListView list = main.findViewById(R.id.listview);
        // The rows come straight from the judul_lagu string array, so its count and order are what
        // is checked.
        assertEquals(20, list.getAdapter().getCount());
        assertEquals("1. Untuk Mencintaimu", list.getAdapter().getItem(0));
        assertEquals("20. Surat Cinta Untuk Starla", list.getAdapter().getItem(19));
        assertEquals(main, MainActivity.fa);
    }

    @Test
    public void tapOnARowSetsTheSongAndOpensThePlayer() {
        MainActivity main = launch();
        shadowOf((ListView) main.findViewById(R.id.listview)).performItemClick(2);
        // Row position 2 becomes song id 3, since the listener stores position + 1.
        assertEquals(3, DetailActivity.sData.id_);
        assertEquals("3. Tulang Rusuk", DetailActivity.sData.name);
        assertEquals(DetailActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOpensTheExitScreen() {
        MainActivity main = launch();
        main.onBackPressed();
        // Back does not finish the list; it only starts the exit screen.
        assertEquals(ExitActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
