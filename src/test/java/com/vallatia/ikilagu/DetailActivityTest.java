/*
 * Drives DetailActivity under Robolectric the way MainActivity opens it, with the static sData set
 * before the build. Tests reach the private player by reflection and advance the main looper by
 * hand, so posted ad callbacks and the activity's timed progress updates run only when a test
 * idles it. The @Before hook fixes every song at 215,400 ms, which gives the expected numbers
 * below.
 */
package com.vallatia.ikilagu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    @Before
    public void decoder() {
        // Robolectric has no audio decoder: every song reads as 215,400 ms long.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(215_400, 0));
    }

    /** Opens song n as MainActivity does: sData first, then the start. */
    static DetailActivity open(int n, String name) {
        DetailActivity.sData = new DataModel(n, name);
        // setup() runs the activity through create, start and resume, so the song is already
        // playing when this returns.
        return Robolectric.buildActivity(DetailActivity.class).setup().get();
    }

    static MediaPlayer player(DetailActivity a) throws Exception {
        // mPlayer is private with no getter; reflection reads the field's current value, so once
        // the player is released it can come back null, as the toolbar test checks.
        Field f = DetailActivity.class.getDeclaredField("mPlayer");
        f.setAccessible(true);
        return (MediaPlayer) f.get(a);
    }

    static String text(DetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int icon(DetailActivity a) {
        // Reports which drawable resource the play/pause button's image was made from, so tests
        // compare it with R.drawable ids.
        return shadowOf(((ImageButton) a.findViewById(R.id.imageButton)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensAndPlaysTheSong() throws Exception {
        DetailActivity a = open(1, "1. Untuk Mencintaimu");
        assertEquals("1. Untuk Mencintaimu", text(a, R.id.txt_nama_huruf));
        assertEquals("file:///android_asset/lirik1.html",
                shadowOf((WebView) a.findViewById(R.id.weblirik)).getLastLoadedUrl());
        assertTrue(player(a).isPlaying());
        // 215,400 ms is 215 whole seconds, 3 × 60 + 35, so the 400 ms are dropped; the bar's
        // maximum is counted in seconds too.
        assertEquals("3:35", text(a, R.id.txtDurasi));
        assertEquals("0:00", text(a, R.id.txtCurrentDurasi));
        assertEquals(215, ((SeekBar) a.findViewById(R.id.seekBar)).getMax());
    }

    @Test
    public void middleButtonPausesAndResumes() throws Exception {
        DetailActivity a = open(1, "1. Untuk Mencintaimu");
        assertEquals(R.drawable.ic_pause_circle_outline_black_24dp, icon(a));
        a.findViewById(R.id.imageButton).performClick();
        assertFalse(player(a).isPlaying());
        assertEquals(R.drawable.ic_play_arrow_black_24dp, icon(a));
        a.findViewById(R.id.imageButton).performClick();
        assertTrue(player(a).isPlaying());
        assertEquals(R.drawable.ic_pause_circle_outline_black_24dp, icon(a));
    }

    @Test
    public void prevAndNextWrapAround() throws Exception {
        DetailActivity a = open(1, "1. Untuk Mencintaimu");
        // Pausing first shows that changing song starts playback again and sets the pause icon,
        // whatever the paused state was.
        a.findViewById(R.id.imageButton).performClick();
        // Previous from song 1 wraps to song 20, and next from 20 wraps back to 1, which then goes
        // on to song 2 and its lirik2.html page.
        a.findViewById(R.id.btn_prev).performClick();
        assertEquals("20. Surat Cinta Untuk Starla", text(a, R.id.txt_nama_huruf));
        assertEquals(R.drawable.ic_pause_circle_outline_black_24dp, icon(a));
        assertTrue(player(a).isPlaying());
        a.findViewById(R.id.btn_next).performClick();
        assertEquals("1. Untuk Mencintaimu", text(a, R.id.txt_nama_huruf));
        a.findViewById(R.id.btn_next).performClick();
        assertEquals("file:///android_asset/lirik2.html",
                shadowOf((WebView) a.findViewById(R.id.weblirik)).getLastLoadedUrl());
    }

    @Test
    public void dragSeeksAndTheTickMovesOn() throws Exception {
        DetailActivity a = open(1, "1. Untuk Mencintaimu");
        SeekBar sb = a.findViewById(R.id.seekBar);
        // Calls the listener directly with fromUser true, as a drag would; 100 on the bar means
        // 100 s, so the player seeks to 100,000 ms.
        shadowOf(sb).getOnSeekBarChangeListener().onProgressChanged(sb, 100, true);
        shadowOf(getMainLooper()).idle();
        assertEquals(100_000, player(a).getCurrentPosition());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After two seconds of looper time the bar and the text both read 101 s: 1:41 is 60 + 41.
        assertEquals(101, sb.getProgress());
        assertEquals("1:41", text(a, R.id.txtCurrentDurasi));
    }

    @Test
    public void theEndOfASongGoesOnToTheNext() throws Exception {
        DetailActivity a = open(20, "20. Surat Cinta Untuk Starla");
        SeekBar sb = a.findViewById(R.id.seekBar);
        // 213 s puts playback near the end of the 215.4 s song, so it runs out within the two
        // seconds idled below.
        shadowOf(sb).getOnSeekBarChangeListener().onProgressChanged(sb, 213, true);
        shadowOf(getMainLooper()).idle();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("20. Surat Cinta Untuk Starla", text(a, R.id.txt_nama_huruf));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The end of song 20 moves on to song 1, wrapping as next does, and the new song starts
        // from position 0.
        assertEquals("1. Untuk Mencintaimu", text(a, R.id.txt_nama_huruf));
        assertEquals(0, player(a).getCurrentPosition());
    }

    @Test
    public void toolbarArrowStopsAndLeaves() throws Exception {
        DetailActivity a = open(1, "1. Untuk Mencintaimu");
        MediaPlayer p = player(a);
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        // The navigation arrow is found as an ImageButton child of the toolbar rather than by id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(a.isFinishing());
        // END means the old player was released; with the field cleared and no task left on the
        // looper, the progress updates stopped as well.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(p).getState());
        assertNull(player(a));
        shadowOf(getMainLooper()).idle();
        assertEquals(Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void rotationReleasesTheOldPlayer() throws Exception {
        DetailActivity.sData = new DataModel(1, "1. Untuk Mencintaimu");
        ActivityController<DetailActivity> c = Robolectric.buildActivity(DetailActivity.class).setup();
        MediaPlayer p = player(c.get());
        // recreate() destroys the activity and builds a new one as a rotation does; the first
        // player must end up released and a fresh one playing.
        c.recreate();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(p).getState());
        assertTrue(player(c.get()).isPlaying());
    }

    @Test
    public void restartAfterTheProcessIsKilledKeepsTheSong() {
        DetailActivity.sData = new DataModel(1, "1. Untuk Mencintaimu");
        ActivityController<DetailActivity> c = Robolectric.buildActivity(DetailActivity.class).setup();
        c.get().findViewById(R.id.btn_next).performClick();
        Bundle saved = new Bundle();
        // Saving state, destroying, then clearing sData mimics a process death: the new activity
        // has only the bundle, so it must restore song 2 from it.
        c.saveInstanceState(saved).pause().stop().destroy();
        DetailActivity.sData = null;
        DetailActivity a = Robolectric.buildActivity(DetailActivity.class).setup(saved).get();
        assertEquals("2. Kamu Yang Kutunggu", text(a, R.id.txt_nama_huruf));
    }

    @Test
    public void bannerIsGoneWhenItFailsToLoad() {
        DetailActivity a = open(1, "1. Untuk Mencintaimu");
        shadowOf(getMainLooper()).idle();
        // AdView.loadAd posts a failure to the main looper; the idle above delivers it and the
        // banner is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void timerUnderAndOverAnHour() {
        DetailActivity a = open(1, "1. Untuk Mencintaimu");
        // 65,000 ms is 65 s, shown as 1:05 with the seconds padded to two digits.
        assertEquals("1:05", a.milliSecondsToTimer(65_000));
        // 4,325,000 ms is 4,325 s: 3,600 s make one hour, 720 s twelve minutes and 5 s remain, so
        // the hour field appears.
        assertEquals("1:12:05", a.milliSecondsToTimer(4_325_000));
    }
}
