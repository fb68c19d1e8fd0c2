/*
 * Robolectric tests of the launcher activity: its single Home tab and page, the banner fallback, a
 * launch from a message, the back press that opens the exit screen, the status bar switch on back
 * stack changes, and a pager that ignores touches.
 */
package com.norsatra.threeho.Main_Menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.norsatra.threeho.ActivitesFragment.HomeFragment;
import com.norsatra.threeho.ActivitesFragment.LastActivity;
import com.norsatra.threeho.R;
import com.norsatra.threeho.SimpleClasses.ThemeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    /**
     * Marks the intent as a MAIN/LAUNCHER start and runs create, start and resume; any extras the
     * caller put on the intent stay on it.
     */
    private static ActivityController<MainMenuActivity> launch(Intent intent) {
        return Robolectric.buildActivity(MainMenuActivity.class, intent.setAction(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)).setup();
    }

    private static MainMenuFragment menu(MainMenuActivity activity) {
        // onCreate puts MainMenuFragment at android.R.id.content, and only on a fresh start.
        return (MainMenuFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void startShowsTheHomeTabAndTheHomePage() {
        MainMenuActivity activity = launch(new Intent()).get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        View home = tabs.getTabAt(0).getCustomView();
        TextView text = home.findViewById(R.id.text);

        assertEquals(1, tabs.getTabCount());
        assertEquals("Home", text.getText().toString());
        assertEquals(Color.WHITE, text.getCurrentTextColor());
        assertEquals(R.drawable.ic_home_white, shadowOf(((ImageView) home.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
        // The TabLayout's first child is its tab strip, asserted disabled.
        assertFalse(tabs.getChildAt(0).isEnabled());
        assertEquals(Color.BLACK, activity.getWindow().getNavigationBarColor());
        Fragment page = menu(activity).getChildFragmentManager().getFragments().get(0);
        assertTrue(page instanceof HomeFragment);
        // The home page's view is the pager's first child, so the page was placed through the
        // pager.
        assertEquals(((Custom_ViewPager) activity.findViewById(R.id.viewpager)).getChildAt(0), page.getView());
    }

    @Test
    public void bannerFallsBackFromFacebookToAdMobToTheAlternativeLayout() {
        MainMenuActivity activity = launch(new Intent()).get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.admobad).getVisibility());
        assertTrue(((ViewGroup) activity.findViewById(R.id.ad_view_container)).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        // Facebook doesn't fill, AdMob's AdView is added to ad_view_container, and the alternative
        // layout is shown as well.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.startappbannerlayout).getVisibility());
    }

    @Test
    public void messageLaunchForALoggedInUserSelectsTheHomeTab() {
        // The login flag is stored before launch so that the message action is handled as for a
        // logged-in user.
        ThemeUtils.getPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("is_login", true).commit();
        MainMenuActivity activity = launch(new Intent().putExtra("action_type", "message")).get();

        // Runs 1.5 seconds of delayed main-thread work, so whatever the launch delayed by up to
        // that much has run before the tab is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        assertEquals(0, ((TabLayout) activity.findViewById(R.id.tabs)).getSelectedTabPosition());
    }

    @Test
    public void backOnTheHomePageOpensTheExitScreen() {
        MainMenuActivity activity = launch(new Intent()).get();

        // The menu fragment doesn't take the press on the home page, so onBackPressed opens
        // LastActivity and finishes.
        activity.onBackPressed();

        assertEquals(LastActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backStackChangesRestyleTheStatusBar() {
        MainMenuActivity activity = launch(new Intent()).get();
        View decor = activity.getWindow().getDecorView();

        // Any entry on the activity's back stack gives the default look: a white bar with the
        // light-status flag set, so icons are dark.
        activity.getSupportFragmentManager().beginTransaction().add(new Fragment(), "other").addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.WHITE, activity.getWindow().getStatusBarColor());
        assertNotEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        activity.getSupportFragmentManager().popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        // Popping back to the home page restores the home look: a black bar with the flag cleared.
        assertEquals(Color.BLACK, activity.getWindow().getStatusBarColor());
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Test
    public void pagerWithPagingOffNeitherInterceptsNorTakesTouches() {
        Custom_ViewPager pager = launch(new Intent()).get().findViewById(R.id.viewpager);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);

        // A down at (10, 10) is neither intercepted nor consumed, so the pager can't be swiped and
        // touches reach the page.
        assertFalse(pager.onInterceptTouchEvent(down));
        assertFalse(pager.onTouchEvent(down));
    }
}
