// Stand-in for the Facebook Audience Network SDK, not served here: it reaches no ad network.
package com.facebook.ads;

public interface Ad {
}
