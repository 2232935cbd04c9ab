/*
 * Robolectric tests that drive voicecallActivity through its ringing, talking and ended states.
 * Each test clicks buttons and moves main-looper time, then checks view visibility, the three
 * media players, the next started activity, and log lines. The ad stubs answer synchronously and
 * log what they show, so a test can check that an ad was shown right after a click. A fresh
 * activity is built before every test, and the helpers read its state through its fields and
 * views.
 */
package com.TelviLin.woody.video_call;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class voicecallActivityTest {
    ActivityController<voicecallActivity> controller;
    voicecallActivity call;

    @Before
    public void open() {
        // Stands for the device's decoder, which Robolectric lacks.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // setup() runs create, start and resume, so every test begins with the activity in the
        // foreground and ringing.
        controller = Robolectric.buildActivity(voicecallActivity.class).setup();
        call = controller.get();
    }

    /**
     * Clicks happen in the order given, so one call can walk accept, end, then a follow-up button.
     */
    void click(int... ids) {
        for (int id : ids) call.findViewById(id).performClick();
    }

    void visibility(int visibility, int... ids) {
        for (int id : ids) assertEquals(visibility, call.findViewById(id).getVisibility());
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue and gives null if nothing
     * was started, so a missing start fails with a NullPointerException rather than an assertion.
     */
    static void started(Activity from, Class<?> next) {
        assertEquals(next.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Only the whole message must match; the tag and level are ignored.
     */
    static boolean logged(String message) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(message));
    }

    Object loadedAd() {
        // The private field is read by name, so renaming it breaks these tests only when they run.
        return ReflectionHelpers.getField(call, "loadedAd");
    }

    /** The start command: opens the manifest's launcher activity. */
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher is looked up from the merged manifest instead of being assumed, and
        // asSubclass throws if that class is not an Activity.
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        Activity menu = Robolectric.buildActivity(launcher.asSubclass(Activity.class), launch).setup().get();
        assertEquals(MainActivity.class, launcher);
        menu.findViewById(R.id.start_call).performClick();
        started(menu, voicecallActivity.class);
    }

    @Test
    public void ringing() {
        // loadedAd is already set because the AppLovin stub calls adReceived from inside
        // loadNextAd during setup.
        assertTrue(call.ringtone.isPlaying() && call.ringtone.isLooping() && loadedAd() != null);
        visibility(VISIBLE, R.id.calling_bare_1, R.id.callings);
        visibility(GONE, R.id.call_bare_1, R.id.call_going, R.id.end_call, R.id.callings_end);
    }

    @Test
    public void acceptCountsDown() {
        click(R.id.accept_button);
        assertTrue(!call.ringtone.isPlaying() && call.voice.isPlaying());
        visibility(GONE, R.id.calling_bare_1, R.id.callings);
        visibility(VISIBLE, R.id.call_bare_1, R.id.call_going);
        // Running the tasks due now lets the first tick show 43 before any time passes.
        shadowOf(Looper.getMainLooper()).idle();
        // The display starts at 43 and drops by one for each simulated second, and after 43
        // seconds it must read "Call Ended!".
        for (int left = 43; left > 0; left--) {
            assertEquals("Call Remaining: " + left, call.countdown.getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("Call Ended!", call.countdown.getText().toString());
    }

    @Test
    public void rejectWhileRinging() {
        click(R.id.reject_call);
        started(call, MainActivity.class);
        assertTrue(!call.ringtone.isPlaying() && call.endTone.isPlaying() && call.isFinishing());
        // The expected text is built from the loaded ad's toString, so it only matches if the ad
        // that was loaded is the one passed to showAndRender.
        assertTrue(logged("showed " + loadedAd()));
    }

    @Test
    public void endCallShowsEndScreenAndFacebookAd() {
        click(R.id.accept_button, R.id.reject_call_2);
        assertFalse(call.voice.isPlaying());
        visibility(GONE, R.id.call_going, R.id.call_bare_1);
        visibility(VISIBLE, R.id.callings_end, R.id.end_call);
        // The Facebook stub calls onInterstitialDisplayed synchronously from show(), so the line
        // is already logged when the click returns.
        assertTrue(logged("Interstitial ad displayed."));
    }

    @Test
    public void callAgain() {
        click(R.id.accept_button, R.id.reject_call_2, R.id.call_again);
        started(call, voicecallActivity.class);
        assertTrue(call.isFinishing());
    }

    @Test
    public void backToMenu() {
        click(R.id.accept_button, R.id.reject_call_2, R.id.back_menu);
        started(call, MainActivity.class);
        assertTrue(call.isFinishing() && logged("showed " + loadedAd()));
        // Two seconds of looper time after destroy must leave the countdown empty, so no tick may
        // still be queued or run.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", call.countdown.getText().toString());
        // END is the state a player reaches after release(), so all three players must be released
        // by destroy.
        for (MediaPlayer player : new MediaPlayer[] {call.ringtone, call.voice, call.endTone})
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void leavingPausesSound() {
        // Pausing alone must already silence the ringtone.
        controller.pause();
        assertFalse(call.ringtone.isPlaying());
        // Both players are restarted here so that stopping has something to silence, including
        // voice, which was never accepted.
        call.ringtone.start();
        call.voice.start();
        controller.stop();
        assertFalse(call.ringtone.isPlaying() || call.voice.isPlaying());
    }
}
