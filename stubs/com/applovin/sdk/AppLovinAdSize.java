// Stand-in for the AppLovin SDK: it reaches no ad network.
package com.applovin.sdk;

public enum AppLovinAdSize {
    INTERSTITIAL
}
