// Stand-in for the AppLovin SDK, not served here: it reaches no ad network.
package com.applovin.sdk;

public class AppLovinAd {
}
