/*
 * Simulates an incoming voice call screen: a looping ringtone plays on open, accepting swaps the
 * ringing layout for the in-call layout and starts recorded conversation audio with a 43-second
 * on-screen countdown, and hanging up shows an end-of-call panel. Two ad networks are wired in. An
 * AppLovin interstitial is preloaded in onCreate and shown by showAppLovin when leaving for
 * MainActivity. A Facebook interstitial is loaded when an accepted call is ended and is shown as
 * soon as its load succeeds. The three MediaPlayer fields are shared by the click handlers and
 * lifecycle callbacks, and are released only in onDestroy.
 */
package com.TelviLin.woody.video_call;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class voicecallActivity extends AppCompatActivity {
    /**
     * Created once in onCreate and released in onDestroy; every handler and lifecycle callback
     * below starts or pauses these same instances.
     */
    MediaPlayer ringtone, voice, endTone;
    /**
     * Gates the pausing in onPause and onStop; nothing in this class sets it to anything but true.
     */
    boolean soundon = true;
    TextView countdown;

    String TAG = "devlog";
    private InterstitialAd interstitialAd;
    private AppLovinAd loadedAd;
    public InterstitialAdListener interstitialAdListener;

    /**
     * Runs for 43 seconds with one tick per second and is started only when the call is accepted.
     * The division drops the remainder, so a tick with 42990 ms left shows 42.
     */
    CountDownTimer countDownTimer = new CountDownTimer(43000, 1000) {
        @SuppressLint("SetTextI18n")
        public void onTick(long millisUntilFinished) {
            countdown.setText("Call Remaining: " + millisUntilFinished / 1000);
        }

        @SuppressLint("SetTextI18n")
        public void onFinish() {
            // Only the label changes when time runs out; the audio and the visible layouts are
            // left as they are.
            countdown.setText("Call Ended!");
        }
    };

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voicecall);

        countdown = findViewById(R.id.countdown);
        Button back_menu = findViewById(R.id.back_menu);
        Button call_again = findViewById(R.id.call_again);
        Button accept_button = findViewById(R.id.accept_button);
        Button reject_call_2 = findViewById(R.id.reject_call_2);
        Button reject_call = findViewById(R.id.reject_call);

        LinearLayout calling_bare_1 = findViewById(R.id.calling_bare_1);
        RelativeLayout call_bare_1 = findViewById(R.id.call_bare_1);
        RelativeLayout end_call = findViewById(R.id.end_call);
        LinearLayout call_going = findViewById(R.id.call_going);

        LinearLayout callings_end = findViewById(R.id.callings_end);
        LinearLayout callings = findViewById(R.id.callings);

        // Created here, but it is loaded only by the handler that ends an accepted call.
        interstitialAd = new InterstitialAd(voicecallActivity.this, getString(R.string.Inter_FB));

        interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            // Shows the ad as soon as it finishes loading, so loading it is enough to make it
            // appear after the hang-up tap.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };
        // Preloads an AppLovin interstitial. showAppLovin shows whatever has been stored in
        // loadedAd by the time it runs.
        AppLovinSdk.getInstance(voicecallActivity.this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                // Kept for showAppLovin. If the load fails or has not finished, loadedAd keeps its
                // earlier value.
                loadedAd = appLovinAd;
            }

            @Override
            public void failedToReceiveAd(int i) {

            }
        });

        // initialize media player
        ringtone = MediaPlayer.create(this, R.raw.call_messenger);
        voice = MediaPlayer.create(this, R.raw.conversion);
        endTone = MediaPlayer.create(this, R.raw.callend);

        // setLooping still applies to the playback already started, so the ringtone repeats until
        // accept or reject pauses it.
        ringtone.start();
        ringtone.setLooping(true);

        reject_call_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                voice.pause();
                endTone.start();
                call_going.setVisibility(View.GONE);
            }
        });

        // Moves from the ringing state to the in-call state by hiding the ringing bar and the
        // callings panel, showing the call bar and the call_going panel, switching the audio and
        // starting the countdown.
        accept_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ringtone.pause();
                voice.start();
                calling_bare_1.setVisibility(View.GONE);
                call_bare_1.setVisibility(View.VISIBLE);
                countDownTimer.start();

                callings.setVisibility(View.GONE);
                call_going.setVisibility(View.VISIBLE);
            }
        });

        // Declining while ringing: it opens MainActivity, pauses the ringtone, plays the end tone,
        // finishes this activity and then shows the preloaded AppLovin ad.
        reject_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(getBaseContext(),
                        MainActivity.class);
                startActivity(myIntent);

                ringtone.pause();
                endTone.start();
                finish();
                showAppLovin();

            }
        });
        // Ending an accepted call: it pauses the conversation audio, hides the in-call views and
        // shows the end panel that holds call_again and back_menu. It then requests the Facebook
        // interstitial, which the listener shows once it loads.
        reject_call_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                voice.pause();
                call_going.setVisibility(View.GONE);

                callings_end.setVisibility(View.VISIBLE);
                end_call.setVisibility(View.VISIBLE);
                call_bare_1.setVisibility(View.GONE);
                // Load the interstitial ad.
                interstitialAd
                        .loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            }
        });
        // Restarts the flow by launching a new instance of this activity and finishing this one,
        // so the ringtone and the layouts begin again from their initial state.
        call_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(getBaseContext(),
                        voicecallActivity.class);
                startActivity(myIntent);
                finish();
            }
        });

        // Navigates the same way as reject_call, without touching the audio.
        back_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(getBaseContext(),
                        MainActivity.class);
                startActivity(myIntent);
                finish();
                showAppLovin();
            }
        });


    }

    /**
     * Pauses the ringtone and conversation audio when the screen leaves the foreground. endTone is
     * not paused here.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (soundon) {
            ringtone.pause();
            voice.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Repeats the pauses from onPause under the same soundon guard.
        if (soundon) {
            voice.pause();
            ringtone.pause();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ringtone.release();
        voice.release();
        endTone.release();
        // Cancelling stops further onTick calls, which would otherwise keep writing to countdown
        // after the activity is destroyed.
        countDownTimer.cancel();
        interstitialAd.destroy();
    }

    /**
     * Shows whatever ad the preload listener in onCreate stored in loadedAd; no new load is
     * started here.
     */
    public void showAppLovin() {
        AppLovinInterstitialAd.create(AppLovinSdk.getInstance(voicecallActivity.this), voicecallActivity.this).showAndRender(loadedAd);
    }


}
