// Stand-in for the Google Mobile Ads SDK (an ad service, not run here): the members the app calls.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
