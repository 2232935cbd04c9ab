// Stand-in for the AppLovin SDK: it reaches no ad network.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    public static AppLovinSdk getInstance(Context context) {
        // Gives a new object on every call, unlike AppLovin's shared instance.
        return new AppLovinSdk();
    }

    public AdService getAdService() {
        return new AdService();
    }

    public static class AdService {
        /** Answers at once with a new ad, as there is no ad network to ask. */
        public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
            listener.adReceived(new AppLovinAd());
        }
    }
}
