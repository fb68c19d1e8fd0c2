// Stand-in for the Facebook Audience Network SDK (an ad service, not run here): a banner view
// whose every load answers "no fill".
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    public interface AdViewLoadConfig {
    }

    public interface AdViewLoadConfigBuilder {
        AdViewLoadConfigBuilder withAdListener(AdListener listener);

        AdViewLoadConfig build();
    }

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfig();
    }

    /**
     * Every load ends in NO_FILL, where the real SDK requests an ad.
     */
    public void loadAd(AdViewLoadConfig config) {
        ((LoadConfig) config).answerNoFill(this);
    }
}
