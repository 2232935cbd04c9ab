// Stand-in for the AppLovin SDK: it reaches no ad network.
package com.applovin.adview;

import android.content.Context;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    public static AppLovinInterstitialAd create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAd();
    }

    /** No ad can be drawn here: logs the ad it was given, or that it was given none. */
    public void showAndRender(AppLovinAd ad) {
        Log.i("AppLovin", ad == null ? "no ad to show" : "showed " + ad);
    }
}
