// Stand-in for the Facebook Audience Network SDK (an ad service, not run here): the members the app calls.
package com.facebook.ads;

public interface Ad {
}
