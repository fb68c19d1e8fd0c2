/*
 * Shows a closing screen with yes and no buttons and fills two ad slots through fallback chains.
 * onCreate requests a Facebook native ad and a Facebook banner at once. A Facebook native error
 * starts an AdMob native request, and if that fails the startappnative layout is shown. A Facebook
 * banner error starts an AdMob adaptive banner, and if that fails startappbannerlayout is shown.
 * Ad unit ids come from static fields of MainActivity, and the loaded ads are kept in fields so a
 * newer AdMob native ad can destroy the one it replaces and Facebook callbacks can be matched to
 * the current request.
 */
package com.norsatra.threeho.ActivitesFragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.norsatra.threeho.Main_Menu.MainMenuActivity;
import com.norsatra.threeho.R;

import java.util.ArrayList;
import java.util.List;

public class LastActivity extends AppCompatActivity {

    private final String logTag = MainActivity.class.getSimpleName();

    /**
     * Last AdMob native ad shown; kept so the next one to arrive can destroy it before taking its
     * place.
     */
    UnifiedNativeAd unifiedNativeAd;
    private NativeAdLayout nativeAdContainer;
    /**
     * Current Facebook native request; onAdLoaded ignores callbacks for any other ad object.
     */
    private NativeAd facebookNativeAd;
    /**
     * Set to the inflated Facebook native layout each time one is bound.
     */
    private LinearLayout nativeAdView;
    LinearLayout bannerContainer;
    AdView facebookBanner;
    /**
     * AdMob banner created by loadAdMobBanner and placed in adViewContainer.
     */
    private com.google.android.gms.ads.AdView adMobBanner;
    private FrameLayout adViewContainer;

    /**
     * Requests one AdMob unified native ad with MainActivity.adMobNativeId and is called only from
     * the Facebook native onError callback. On success the ad is bound into a freshly inflated adv
     * layout that replaces whatever native_main_container_setc held. On failure the listener below
     * reveals the fallback layout instead.
     */
    private void loadUnifiedNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, MainActivity.adMobNativeId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The earlier ad is destroyed before the field is overwritten, since after that
                // nothing refers to it and it could no longer be destroyed.
                if(LastActivity.this.unifiedNativeAd!=null){
                    LastActivity.this.unifiedNativeAd.destroy();
                }
                LastActivity.this.unifiedNativeAd= unifiedNativeAd;
                LinearLayout nativeContainer = findViewById(R.id.native_main_container_setc);
                // Inflated with no parent, so it becomes part of the screen only through the
                // addView below.
                @SuppressLint("InflateParams") UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.adv, null);
                bindUnifiedNativeAdView(unifiedNativeAd, adView);
                // Clearing first keeps exactly one ad view in the container when a later ad
                // arrives.
                nativeContainer.removeAllViews();
                nativeContainer.addView(adView);
            }
        });

        // Shows the fallback native layout when the AdMob request fails.
        com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.e("ghgh","no");
                LinearLayout startAppNative=   LastActivity.this.findViewById(R.id.startappnative);
                startAppNative.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

        };
        builder.withAdListener(adListener);

        // The builder only collects the native handler and the listener; loading starts here, and
        // the result arrives later through those callbacks.
        builder.build().loadAd(new AdRequest.Builder().build());
    }
    /**
     * Converts the screen width from pixels to density-independent units, which the adaptive
     * banner size expects. For example, 1080 px at density 2.625 gives 411.43, and the int cast
     * truncates it to 411.
     */
    private com.google.android.gms.ads.AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics= new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float widthPixels= outMetrics.widthPixels;
        int adWidth = (int) (widthPixels / density);
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Registers each asset view of the inflated adv layout with the AdMob view, then fills it from
     * the ad or hides it when the ad lacks that asset. The ad itself is attached only at the end,
     * after every asset view is registered and filled.
     */
    @SuppressLint("SetTextI18n")
    private void bindUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Optional assets are hidden when the ad does not provide them.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // Only a missing icon uses GONE, which frees its space; the other missing assets use
        // INVISIBLE and keep their place in the layout.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Attach the ad to the populated view.
        adView.setNativeAd(nativeAd);

    }
    /**
     * Inflates fbnative into native_ad_container, fills its text from the loaded Facebook ad and
     * registers views for clicks; it runs from onAdLoaded after the current-ad check.
     * unregisterView first detaches the ad from any view it was registered with, so registering
     * again below starts clean.
     */
    private void bindFacebookNativeAd(NativeAd nativeAd) {
        // Unregister any view previously bound to this ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        @SuppressLint("InflateParams") LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fbnative, nativeAdContainer, false);
        this.nativeAdView = adView;
        nativeAdContainer.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The AdOptionsView is built against the outer container and inserted at index 0 of the
        // cleared ad_choices_container.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // Without a call to action the button becomes INVISIBLE but keeps its space; its text is
        // set either way.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Starts the Facebook native request with MainActivity.fbNativeAdId and stores the NativeAd so
     * callbacks can be compared with it. Success binds the ad; any error falls through to
     * loadUnifiedNativeAd.
     */
    private void loadFacebookNativeAd() {
        // Request an ad
        final String adUnitId = MainActivity.fbNativeAdId;
        facebookNativeAd = new NativeAd(this, adUnitId);
        facebookNativeAd.loadAd(
                facebookNativeAd.buildLoadAdConfig()
                        .withAdListener(new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {
                                // Native ad finished downloading all assets
                                Log.e(logTag, "Native ad finished downloading all assets.");
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // Native ad failed to load
                                loadUnifiedNativeAd();
                                Log.e(logTag, "Native ad failed to load: " + adError.getErrorMessage());
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Native ad is loaded and ready to be displayed
                                if (facebookNativeAd == null || facebookNativeAd != ad) {
                                    return;
                                }
                                bindFacebookNativeAd(facebookNativeAd);
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                // Native ad clicked
                                Log.d(logTag, "Native ad clicked!");
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                                // Native ad impression
                                Log.d(logTag, "Native ad impression logged!");
                            }
                        })
                        .build());
    }
    /**
     * Shows the admobad layout, starts AdMob initialization and adds a new adaptive banner to
     * ad_view_container; it is reached from the Facebook banner's onError. The initialization
     * listener is empty, so the banner request goes out without waiting for initialization to
     * finish.
     */
    public void loadAdMobBanner() {
        LinearLayout adMob=   LastActivity.this.findViewById(R.id.admobad);
        adMob.setVisibility(View.VISIBLE);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adViewContainer = findViewById(R.id.ad_view_container);
        adMobBanner = new com.google.android.gms.ads.AdView(LastActivity.this);
        adMobBanner.setAdUnitId(MainActivity.adMobBannerId);
        adViewContainer.addView(adMobBanner);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = builder.build();

        // The size comes from getAdSize, measured from the current display width, and is set
        // before loadAd.
        com.google.android.gms.ads.AdSize size=getAdSize();
        adMobBanner.setAdSize(size);
        adMobBanner.loadAd(adRequest);

        // Failure reveals the startappbannerlayout fallback; success sets admobad visible, which
        // it already is from the start of this method.
        adMobBanner.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClicked() {
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                LinearLayout startAppBanner=   LastActivity.this.findViewById(R.id.startappbannerlayout);
                startAppBanner.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdLoaded() {
                LinearLayout adMobLayout=   LastActivity.this.findViewById(R.id.admobad);
                adMobLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    /**
     * Adds a Facebook banner, 50 dp tall, for MainActivity.fbBannerId to banner_container and
     * requests it. On error the AdMob banner takes over; the other callbacks do nothing.
     */
    public void loadFacebookBanner() {
        final String adUnitId = MainActivity.fbBannerId;
        // Request an ad
        facebookBanner = new AdView(this,adUnitId , AdSize.BANNER_HEIGHT_50);
        bannerContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        bannerContainer.addView(facebookBanner);

// Request an ad
        facebookBanner.loadAd(
                facebookBanner.buildLoadAdConfig()
                        .withAdListener(new AdListener() {
                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // Ad error callback
                                LastActivity.this.loadAdMobBanner();
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Ad loaded callback
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                // Ad clicked callback
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                                // Ad impression logged callback
                            }
                        })
                        .build());

    }
    /**
     * Both ad chains start before the buttons are wired, and neither waits for the other.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last);
        loadFacebookNativeAd();

        loadFacebookBanner();

        Button no = findViewById(R.id.no);
        no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // "No" opens MainMenuActivity and closes this screen; "yes" only closes it.
                Intent intent = new Intent(LastActivity.this, MainMenuActivity.class);
                startActivity(intent);
                // finish removes this screen, so going back from the menu does not return here.
                finish();
            }
        });

        Button yes = findViewById(R.id.yes);
        yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Closing without starting anything returns to whichever activity sits below in
                // the back stack.
                finish();
            }
        });
    }
}
