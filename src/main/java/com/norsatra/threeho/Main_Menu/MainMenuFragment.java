/*
 * Builds the main screen: a one-page pager with a custom tab, a bottom banner ad, and status and
 * navigation bar colors. onCreateView inflates the layout, starts the banner load and turns off
 * pager swiping. onActivityCreated then attaches the adapter and the tabs and runs setupTabs,
 * which needs the tab created by setupWithViewPager and the context saved in onCreateView. The
 * banner falls back from Facebook to an AdMob adaptive banner, and then to showing a separate
 * banner layout. Back presses go to the page fragment the adapter has cached for the current item.
 */
package com.norsatra.threeho.Main_Menu;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.tabs.TabLayout;
import com.norsatra.threeho.ActivitesFragment.HomeFragment;
import com.norsatra.threeho.ActivitesFragment.MainActivity;
import com.norsatra.threeho.Main_Menu.backpress.BackPressFragment;
import com.norsatra.threeho.Main_Menu.backpress.BackPressHandler;
import com.norsatra.threeho.R;
import com.norsatra.threeho.SimpleClasses.AppPreferences;
import com.norsatra.threeho.SimpleClasses.ThemeUtils;

public class MainMenuFragment extends BackPressFragment {

    protected Custom_ViewPager viewPager;
    private MainPagerAdapter pagerAdapter;

    View rootView;
    public TabLayout tabLayout;
    Context context;

    LinearLayout bannerContainer;
    AdView adView;
    private FrameLayout adContainer;
    private com.google.android.gms.ads.AdView adMobView;


    /**
     * The adaptive banner API takes a width in dp, so the screen width in pixels is divided by
     * density; for example, 1080 px at density 3.0 gives 360 dp.
     */
    private com.google.android.gms.ads.AdSize createAdSize() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
    }


    private void setupTabs() {
        // Builds tab 0 in its selected look, a white home icon and white text, which matches what
        // onTabSelected applies.
        View tabOne = LayoutInflater.from(context).inflate(R.layout.item_tablayout, null);
        ImageView imageView = tabOne.findViewById(R.id.image);
        TextView textView = tabOne.findViewById(R.id.text);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_white));
        textView.setText("Home");
        textView.setTextColor(context.getResources().getColor(R.color.white));

        // Tab 0 exists only because setupWithViewPager in onActivityCreated created tabs from the
        // adapter's count of 1.
        tabLayout.getTabAt(0).setCustomView(tabOne);

        // Only position 0 is restyled. Selecting it applies the home status bar and a white icon
        // and text; unselecting it switches to a gray icon and dark gray text.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Do nothing
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                ImageView imageView = view.findViewById(R.id.image);
                TextView textView = view.findViewById(R.id.text);
                if (tab.getPosition() == 0) {
                    ThemeUtils.applyHomeStatusBar(getActivity());
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_white));
                    textView.setTextColor(context.getResources().getColor(R.color.white));
                }
                tab.setCustomView(view);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                ImageView imageView = view.findViewById(R.id.image);
                TextView textView = view.findViewById(R.id.text);
                if (tab.getPosition() == 0) {
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_gray));
                    textView.setTextColor(context.getResources().getColor(R.color.darkgray));
                }

                tab.setCustomView(view);
            }
        });

        LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
        tabStrip.setEnabled(false);
        applyTheme();

        // If the launch intent's action_type is "message" and the stored is_login flag is true,
        // tab 0 is selected after 1500 ms.
        if (MainMenuActivity.launchIntent != null) {
            if (MainMenuActivity.launchIntent.hasExtra("action_type")) {
                if (AppPreferences.sharedPreferences.getBoolean("is_login", false)) {
                    if (MainMenuActivity.launchIntent.getExtras().getString("action_type").equals("message")) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tabLayout.getTabAt(0).select();
                            }
                        }, 1500);
                        MainMenuActivity.launchIntent.getExtras().getString("senderid");
                        MainMenuActivity.launchIntent.getExtras().getString("title");
                        MainMenuActivity.launchIntent.getExtras().getString("icon");
                    }
                }
            }
        }
    }

    /**
     * Sets the tab bar background and, from API 21, a black navigation bar.
     */
    public void applyTheme() {
        tabLayout.setBackground(getResources().getDrawable(R.drawable.d_top_white_line));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setNavigationBarColor(ContextCompat.getColor(context, R.color.black));
        }
    }


    /**
     * Runs only after the Facebook banner reports an error. It starts MobileAds initialization
     * without waiting for the callback. It also adds a new banner view to ad_view_container on
     * every call.
     */
    public void loadAdMobBanner() {
        LinearLayout adLayout = rootView.findViewById(R.id.admobad);
        adLayout.setVisibility(View.VISIBLE);

        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {

            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Initialization completed
            }
        });

        adContainer = rootView.findViewById(R.id.ad_view_container);
        adMobView = new com.google.android.gms.ads.AdView(getActivity());
        adMobView.setAdUnitId(MainActivity.adMobBannerId);
        adContainer.addView(adMobView);

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = adRequestBuilder.build();
        // The size comes from the current screen width and is set before loadAd, because the SDK
        // needs the size and ad unit ID before loading.
        com.google.android.gms.ads.AdSize adSize = createAdSize();
        adMobView.setAdSize(adSize);
        adMobView.loadAd(adRequest);

        // On failure the startappbannerlayout layout is shown as the last fallback. On success the
        // admobad layout is made visible again.
        adMobView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
                LinearLayout adLayout_startapp = rootView.findViewById(R.id.startappbannerlayout);
                adLayout_startapp.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLoaded() {
                LinearLayout adLayout2 = rootView.findViewById(R.id.admobad);
                adLayout2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }
        });
    }


    /**
     * Loads a 50 dp Facebook banner into banner_container. Any load error hands over to
     * loadAdMobBanner. It needs rootView, so it can only run after inflation.
     */
    public void loadFacebookBanner() {
        String bannerKey = MainActivity.fbBannerId;
        adView = new AdView(getActivity(), bannerKey, AdSize.BANNER_HEIGHT_50);

        bannerContainer = rootView.findViewById(R.id.banner_container);
        bannerContainer.addView(adView);

        AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig()
                .withAdListener(new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadAdMobBanner();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Ad successfully loaded
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression is logged
                    }
                }).build();
        adView.loadAd(loadAdConfig);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // viewPager and tabLayout were already found in onCreateView. The child fragment manager
        // keeps page fragments scoped to this fragment.
        pagerAdapter = new MainPagerAdapter(getResources(), getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        setupTabs();
    }

    /**
     * Returns the current page fragment's own answer, or false when no fragment is cached at that
     * position. The cached fragment must implement BackPressHandler for the cast to succeed.
     */
    @Override
    public boolean onBackPressed() {
        BackPressHandler fragment = (BackPressHandler) pagerAdapter.getCachedFragment(viewPager.getCurrentItem());

        if (fragment != null) {
            return fragment.onBackPressed();
        }
        return false;
    }


    /**
     * Tracks live page fragments by position. instantiateItem records every fragment it returns,
     * including ones the base class reattaches, and destroyItem removes the entry. So
     * getCachedFragment sees only fragments the pager currently holds.
     */
    class MainPagerAdapter extends FragmentPagerAdapter {


        SparseArray<Fragment> fragments = new SparseArray<>();

        public MainPagerAdapter(Resources r, FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            fragments.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);
            return fragment;
        }

        /**
         * Only position 0 yields a fragment, a new HomeFragment. Because getCount returns 1, the
         * pager requests no other position.
         */
        @Override
        public Fragment getItem(int position) {

            if (position == 0) {
                Fragment homeFragment = new HomeFragment();
                return homeFragment;
            } else {
                return null;
            }
        }

        @Override
        public int getCount() {
            return 1;
        }

        public Fragment getCachedFragment(int position) {
            return fragments.get(position);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main_menu, container, false);

        // This runs before context and the views below are stored, so it uses only rootView and
        // the activity.
        loadFacebookBanner();

        context = getContext();

        tabLayout = rootView.findViewById(R.id.tabs);
        viewPager = rootView.findViewById(R.id.viewpager);
        viewPager.setOffscreenPageLimit(5);
        // With swiping off, the page can change only through tab selection.
        viewPager.setPagingEnabled(false);

        // The listener is registered on this fragment's manager but reads the activity's support
        // back stack. When that stack is empty and tab 0 is selected, it applies the home status
        // bar; otherwise it applies the default one. Below API 23 nothing changes.
        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    if (tabLayout.getSelectedTabPosition() == 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            ThemeUtils.applyHomeStatusBar(getActivity());
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ThemeUtils.applyDefaultStatusBar(getActivity());
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ThemeUtils.applyDefaultStatusBar(getActivity());
                }
            }
        });

        return rootView;
    }

}
