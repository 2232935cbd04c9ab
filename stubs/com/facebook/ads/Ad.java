// Stand-in for the Facebook Audience Network SDK: it reaches no ad network.
package com.facebook.ads;

public interface Ad {
}
