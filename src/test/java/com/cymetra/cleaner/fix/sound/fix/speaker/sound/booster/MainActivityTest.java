/*
 * Drives MainActivity through mode picking, the three timed runs, closing, the finish dialog and
 * the rate screen under Robolectric's controlled clock. setUp registers both raw sounds with
 * ShadowMediaPlayer, records each player made, pauses the animation choreographer and idles one
 * second after setup. Tests act through tap, start and touch, and move time with idle and
 * idleUntil. They read the activity's mpsound, mMediaPlayer and mediaPlayer fields to see which
 * sound plays. idleUntil returns elapsed milliseconds, so a test can bound when an event happens.
 */
package com.cymetra.cleaner.fix.sound.fix.speaker.sound.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

/** Picking a mode, the three runs, the close reset, the finish dialog and the rate screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private ShadowVibrator vibrator;
    /**
     * Filled by the create listener in creation order, so a test can reach a player without going
     * through MainActivity's fields, such as the one the dialog's test button makes.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        for (int id : new int[]{R.raw.a, R.raw.test}) {
            // Gives each sound a 600000 ms duration and no preparation delay, so no sound ends on
            // its own during the 70000 ms idles below.
            ShadowMediaPlayer.addMediaInfo(source(id), new MediaInfo(600000, 0));
        }
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Animation frames then wait for the clock instead of moving it on.
        ShadowChoreographer.setPaused(true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        vibrator = shadowOf(main.getSystemService(Vibrator.class));
        idle(1000);
    }

    private static DataSource source(int id) {
        // assertPlaying compares a player's data source with this URI, so it passes only when the
        // player was given this android.resource form for the raw id.
        return DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + id);
    }

    private void tap(int id) {
        main.findViewById(id).performClick();
    }

    /** Picks a mode and taps Start, as a user would. */
    private void start(int modeButton) {
        tap(modeButton);
        tap(R.id.layout_button_start);
    }

    /** Runs the main looper through the given time in 10 ms steps, so each frame comes in time. */
    private void idle(long millis) {
        // Each pass moves the clock 10 ms, so idle(1100) runs 110 steps and idle(5) still runs
        // one.
        for (long step = 0; step < millis; step += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Runs the main looper until the condition holds and returns the time that took. */
    private long idleUntil(BooleanSupplier condition) {
        long start = SystemClock.uptimeMillis();
        while (!condition.getAsBoolean()) {
            // Fails the test after 120000 ms of clock time instead of looping forever when the
            // condition never holds.
            assertTrue("timed out", SystemClock.uptimeMillis() - start < 120000);
            idle(10);
        }
        // Elapsed time counts from the call. In the smooth test, for example, it counts from when
        // the countdown first shows 4.
        return SystemClock.uptimeMillis() - start;
    }

    private long idleUntilText(int id, String value) {
        return idleUntil(() -> text(id).equals(value));
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void assertPlaying(int id, MediaPlayer player) {
        assertEquals(source(id), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
    }

    private void touch(int id, int action) {
        // All times and coordinates are zero. dispatchTouchEvent delivers the event to the view's
        // touch listener as a press or a release.
        main.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private Dialog finishDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog still returns a dismissed dialog, so this check turns a closed dialog
        // into null.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void pickingAModeShowsItsTextsBoldLabelStartButtonAndHeaderColours() {
        // Each row holds the mode button, its label, the title and info strings, then the header's
        // expected start and close colours.
        int[][] modes = {
                {R.id.button_smoot, R.id.btn_smoot, R.string.smooth, R.string.smooth_info, 0xFF3C99EF, 0xFF51C2F1},
                {R.id.button_medium, R.id.btn_medium, R.string.medium, R.string.medium_info, 0xFF00274D, 0xFF3C99EF},
                {R.id.button_extreme, R.id.btn_extreme, R.string.xtreme, R.string.extreme_info, 0xFFFFB300, 0xFFFF5800}};
        for (int[] mode : modes) {
            tap(mode[0]);
            idle(1100);
            assertEquals(main.getString(mode[2]), text(R.id.textview_titlemode));
            assertEquals(main.getString(mode[3]), text(R.id.textinfocard));
            for (int label : new int[]{R.id.btn_smoot, R.id.btn_medium, R.id.btn_extreme}) {
                TextView view = main.findViewById(label);
                assertEquals(label == mode[1] ? Typeface.BOLD : Typeface.NORMAL, view.getTypeface().getStyle());
            }
            View start = main.findViewById(R.id.layout_button_start);
            assertEquals(View.VISIBLE, start.getVisibility());
            assertEquals(1f, start.getAlpha(), 0f);
            GradientDrawable header = (GradientDrawable) main.findViewById(R.id.waveHeader).getBackground();
            // Arrays.toString compares the two colours by content and prints both lists if they
            // differ.
            assertEquals(Arrays.toString(new int[]{mode[4], mode[5]}), Arrays.toString(header.getColors()));
        }
    }

    @Test
    public void smoothCountsDownPlaysForAMinuteThenOpensTheFinishDialog() {
        start(R.id.button_smoot);
        idleUntilText(R.id.countdown, "5");
        idleUntilText(R.id.countdown, "4");
        long untilSound = idleUntil(() -> main.mpsound != null);
        // Counted from the moment 4 shows, the sound must start between 4000 and 5000 ms later.
        assertTrue(untilSound >= 4000 && untilSound < 5000);
        assertPlaying(R.raw.a, main.mpsound);
        long quarter = idleUntilText(R.id.textview_percentage, "25 %");
        // Counted from the start of the sound, 15 s of a 60 s run is 25 %, so the percentage must
        // reach it between 15000 and 16000 ms.
        assertTrue(quarter >= 15000 && quarter < 16000);
        assertNull(finishDialog());
        // The dialog and the second player may appear in different steps, so the wait covers both
        // together.
        idleUntil(() -> finishDialog() != null && main.mMediaPlayer != null);
        assertPlaying(R.raw.test, main.mMediaPlayer);
    }

    @Test
    public void mediumCountsFrom59WithVibrationThenStopsAtTheFinishDialog() {
        start(R.id.button_medium);
        idleUntilText(R.id.countdown, "59");
        // The first sound is already playing when the count first shows 59.
        assertPlaying(R.raw.a, main.mpsound);
        assertEquals(View.VISIBLE, main.findViewById(R.id.countdown).getVisibility());
        idleUntilText(R.id.countdown, "58");
        assertTrue(vibrator.isVibrating());
        idleUntil(() -> finishDialog() != null);
        // Three more seconds let any running pulse end, so the check shows that no new pulse
        // starts after the dialog.
        idle(3000);
        assertFalse(vibrator.isVibrating());
    }

    @Test
    public void mediumPulseLengthFollowsTheCount() {
        start(R.id.button_medium);
        String[] shown = {"51", "50", "29"};
        // Pulse lengths are read just after each count shows: 1000 ms at 51, 700 ms at 50 and 500
        // ms at 29. So the length drops between 51 and 50 and again by 29.
        int[] pulse = {1000, 700, 500};
        for (int i = 0; i < shown.length; i++) {
            idleUntilText(R.id.countdown, shown[i]);
            // 100 ms lets the pulse for the new count start before its length is read.
            idle(100);
            assertEquals(pulse[i], vibrator.getMilliseconds());
        }
    }

    @Test
    public void extremeShowsManualControlsThatVibrateAndPlayWhileHeld() {
        start(R.id.button_extreme);
        idle(1100);
        View manual = main.findViewById(R.id.layout_manual);
        assertEquals(View.VISIBLE, manual.getVisibility());
        assertEquals(1f, manual.getAlpha(), 0f);

        touch(R.id.layout_button_vibr, MotionEvent.ACTION_DOWN);
        idle(2500);
        assertTrue(vibrator.isVibrating());
        // Held for 2500 ms, the button still vibrates in 1000 ms pulses, so pulses repeat while it
        // stays down. 1500 ms after release, none runs.
        assertEquals(1000, vibrator.getMilliseconds());
        touch(R.id.layout_button_vibr, MotionEvent.ACTION_UP);
        idle(1500);
        assertFalse(vibrator.isVibrating());

        // Two presses check that the same player plays again after a release has stopped it.
        for (int press = 0; press < 2; press++) {
            touch(R.id.layout_button_playsound, MotionEvent.ACTION_DOWN);
            assertPlaying(R.raw.a, main.mediaPlayer);
            touch(R.id.layout_button_playsound, MotionEvent.ACTION_UP);
            assertFalse(main.mediaPlayer.isPlaying());
        }

        tap(R.id.lot_close);
        idle(1000);
        assertEquals(View.INVISIBLE, manual.getVisibility());
    }

    @Test
    public void closeDuringMediumStopsEverythingAndReturnsToThePicker() {
        start(R.id.button_medium);
        idleUntilText(R.id.countdown, "55");
        tap(R.id.lot_close);
        assertFalse(main.mpsound.isPlaying());
        String percentage = text(R.id.textview_percentage);
        // 70000 ms is longer than a whole run. An unchanged count and percentage and no dialog
        // show the timers stopped, not just hidden.
        idle(70000);
        assertFalse(vibrator.isVibrating());
        assertEquals("55", text(R.id.countdown));
        assertEquals(percentage, text(R.id.textview_percentage));
        assertNull(finishDialog());
        assertEquals(main.getString(R.string.firststage_info), text(R.id.textinfocard));
        assertEquals(1f, main.findViewById(R.id.layout_buttons).getAlpha(), 0f);
    }

    @Test
    public void closeOrLeavingDuringTheCountdownNeverStartsTheMode() {
        start(R.id.button_smoot);
        idleUntilText(R.id.countdown, "4");
        tap(R.id.lot_close);
        idle(70000);
        assertNull(main.mpsound);

        start(R.id.button_smoot);
        idleUntilText(R.id.countdown, "3");
        // Pausing runs onPause mid-countdown, and the run must then never start its sound or
        // dialog.
        controller.pause();
        idle(70000);
        assertNull(main.mpsound);
        assertNull(finishDialog());

        controller.resume();
        start(R.id.button_smoot);
        idleUntilText(R.id.countdown, "4");
        // A second Start tap during the countdown. After the sound starts, close must still stop
        // everything, with no dialog and no second sound created.
        tap(R.id.layout_button_start);
        idleUntil(() -> main.mpsound != null);
        idle(3000);
        tap(R.id.lot_close);
        idle(70000);
        assertNull(finishDialog());
        assertNull(main.mMediaPlayer);
    }

    @Test
    public void finishDialogCannotBeCancelledAndTestPlaysTheSecondSound() {
        // Opened directly, without a run, so only the dialog's own behaviour is checked.
        main.showFinishDialog();
        Dialog dialog = finishDialog();
        // Back on the dialog leaves it showing, so the dialog cannot be cancelled.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        // Cleared so that the first player recorded is the one the test button makes.
        players.clear();
        dialog.findViewById(R.id.layout_button_test).performClick();
        assertPlaying(R.raw.test, players.get(0));
    }

    @Test
    public void finishDialogYesDestroysTheBannerAndOpensTheRateScreen() {
        main.showFinishDialog();
        finishDialog().findViewById(R.id.layout_button_yes).performClick();
        // Yes removes the banner, leaving the ban frame empty.
        assertEquals(0, ((android.view.ViewGroup) main.findViewById(R.id.ban)).getChildCount());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RateActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());

        // RateActivity is built with the exact intent MainActivity sent, then its rate button is
        // checked for the store link.
        RateActivity rate = Robolectric.buildActivity(RateActivity.class, next).setup().get();
        rate.findViewById(R.id.layout_button_rate).performClick();
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=" + main.getPackageName()), store.getData());
    }

    @Test
    public void finishDialogTryAgainClosesItAndResetsToThePicker() {
        start(R.id.button_smoot);
        idleUntil(() -> finishDialog() != null && main.mMediaPlayer != null);
        Dialog dialog = finishDialog();
        dialog.findViewById(R.id.layout_button_tryagain).performClick();
        // Try again dismisses the dialog and stops the second sound.
        assertFalse(dialog.isShowing());
        assertFalse(main.mMediaPlayer.isPlaying());
        assertEquals(main.getString(R.string.firststage_info), text(R.id.textinfocard));
    }
}
