// Stand-in for the Facebook Audience Network SDK (an ad service, not run here): the load config
// of both ad kinds. A load answers "no fill" later, on the main thread, as a network answer comes.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

class LoadConfig implements AdView.AdViewLoadConfig, AdView.AdViewLoadConfigBuilder,
        NativeAd.NativeLoadAdConfig, NativeAd.NativeAdLoadConfigBuilder {
    private AdListener listener;

    @Override
    public LoadConfig withAdListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public LoadConfig withAdListener(NativeAdListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public LoadConfig build() {
        return this;
    }

    /**
     * Always NO_FILL, where the real SDK reports its load's outcome.
     */
    void answerNoFill(final Ad ad) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ad, AdError.NO_FILL);
            }
        });
    }
}
