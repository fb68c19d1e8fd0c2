/*
 * Robolectric tests of the exit screen that MainMenuActivity opens on a back press the menu
 * doesn't take: its ad slots and its two buttons.
 */
package com.norsatra.threeho.ActivitesFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.norsatra.threeho.Main_Menu.MainMenuActivity;
import com.norsatra.threeho.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LastActivityTest {

    @Test
    public void adSlotsFallBackToTheAlternativeLayouts() {
        LastActivity activity = Robolectric.setupActivity(LastActivity.class);

        // With no ad filled, each slot shows its alternative layout, and the banner container
        // holds an AdMob AdView as its first child.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.startappnative).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.admobad).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.startappbannerlayout).getVisibility());
        assertTrue(((ViewGroup) activity.findViewById(R.id.ad_view_container)).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void noReturnsToTheMainMenu() {
        LastActivity activity = Robolectric.setupActivity(LastActivity.class);

        activity.findViewById(R.id.no).performClick();

        // No starts MainMenuActivity and finishes the exit screen, so it doesn't stay on the back
        // stack.
        assertEquals(MainMenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void yesOnlyCloses() {
        LastActivity activity = Robolectric.setupActivity(LastActivity.class);

        activity.findViewById(R.id.yes).performClick();

        // Yes starts no screen and only finishes; the menu already finished when this screen
        // opened.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
