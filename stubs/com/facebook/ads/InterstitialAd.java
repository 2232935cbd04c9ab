// Stand-in for the Facebook Audience Network SDK: it reaches no ad network.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    /**
     * Ignores both arguments; the real ad loads for the placement ID.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    /** Answers at once that the ad loaded, as there is no ad network to ask. */
    public void loadAd(LoadConfig config) {
        listener = config.listener;
        listener.onAdLoaded(this);
    }

    /** No ad can be drawn here: tells the listener that it was displayed. */
    public void show() {
        listener.onInterstitialDisplayed(this);
    }

    public void destroy() {
        listener = null;
    }

    public static class LoadConfig {
        InterstitialAdListener listener;

        public LoadConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }
}
