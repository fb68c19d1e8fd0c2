/*
 * Launches the main menu under Robolectric, reaches the HomeFragment page inside it, pushes one
 * FeedItem into its list and checks how the row binds, what like and name taps do, and how counts
 * are shortened. The login flag goes into the app preferences before each launch, because the row
 * wires its like button differently for a guest and for a logged-in user.
 */
package com.norsatra.threeho.ActivitesFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsatra.threeho.Main_Menu.MainMenuActivity;
import com.norsatra.threeho.R;
import com.norsatra.threeho.SimpleClasses.AppPreferences;
import com.norsatra.threeho.SimpleClasses.ThemeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import core.video.home.model.FeedItem;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Set by show and read by row and the assertions, so show must run first in every test that
     * uses it.
     */
    private HomeFragment home;

    private static FeedItem item() {
        FeedItem item = new FeedItem();
        item.username = "ana";
        item.soundName = "";
        item.description = "first post";
        item.profilePicUrl = "";
        item.liked = "0";
        item.commentsEnabled = "true";
        item.likeCount = "1499";
        item.commentCount = "12";
        item.verified = "1";
        item.duetId = "7";
        item.duetUsername = "bob";
        return item;
    }

    /** Puts the item into the home feed of a launched main menu and returns its row. */
    private View show(FeedItem item, boolean loggedIn) {
        // commit writes synchronously, so the flag is stored before the activity starts and the
        // row is bound.
        ThemeUtils.getPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("is_login", loggedIn).commit();
        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // The menu fragment at android.R.id.content holds its pages as child fragments; the home
        // page is the first.
        home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content)
                .getChildFragmentManager().getFragments().get(0);
        home.feedItems.add(item);
        // The item is added straight to the list the adapter holds, so the adapter has to be told
        // before it lays out a row.
        home.adapter.notifyDataSetChanged();
        return row();
    }

    private View row() {
        // Lets queued layout and posted work run so that position 0 has a view holder; before that
        // the lookup finds none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((RecyclerView) home.getView()).findViewHolderForAdapterPosition(0).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowShowsTheItem() {
        View row = show(item(), false);

        assertEquals("@ana", text(row, R.id.username));
        // An empty sound name is shown as the original sound of the poster.
        assertEquals("original sound - ana", text(row, R.id.sound_name));
        assertEquals("first post", text(row, R.id.desc_txt));
        // 1499 likes: 1499 / 100 = 14 tenths, so 1.4K, rounded down rather than up.
        assertEquals("1.4K", text(row, R.id.like_txt));
        assertEquals("12", text(row, R.id.comment_txt));
        assertEquals(View.VISIBLE, row.findViewById(R.id.varified_btn).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.duet_layout_username).getVisibility());
        assertEquals("bob", text(row, R.id.duet_username));
        assertEquals(View.VISIBLE, row.findViewById(R.id.comment_layout).getVisibility());
        // The row is as tall as the RecyclerView holding it, one full-size row per screen.
        assertEquals(((View) row.getParent()).getHeight(), row.getHeight());
    }

    @Test
    public void rowHidesWhatTheItemTurnsOff() {
        FeedItem item = item();
        item.soundName = "Rain";
        // Comments are hidden for the upper-case FALSE as well.
        item.commentsEnabled = "FALSE";
        item.verified = "0";
        item.duetId = "0";
        View row = show(item, false);

        assertEquals("Rain", text(row, R.id.sound_name));
        assertEquals(View.GONE, row.findViewById(R.id.comment_layout).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.varified_btn).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.duet_layout_username).getVisibility());
    }

    @Test
    public void profilePictureFromALocalFileReachesUserPic() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ana.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FeedItem item = item();
        item.profilePicUrl = "file://" + picture.getAbsolutePath();
        // The platform creates the manifest's providers at start; Robolectric only on first use.
        RuntimeEnvironment.getApplication().getContentResolver().acquireContentProviderClient("com.norsatra.threeho.com.squareup.picasso").close();
        ImageView userPic = show(item, false).findViewById(R.id.user_pic);

        // Waits at most 100 rounds of 50 ms real sleep and 250 ms of looper time for the 300x200
        // picture to arrive at width 100, then checks that its height is 100 as well.
        for (int i = 0; i < 100 && ((BitmapDrawable) userPic.getDrawable()).getBitmap().getWidth() != 100; i++) {
            // Picasso hands its results over in batches, after a delay on the clock.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        assertEquals(100, ((BitmapDrawable) userPic.getDrawable()).getBitmap().getHeight());
    }

    @Test
    public void likeTapOfALoggedInUserUpdatesTheItem() {
        View row = show(item(), true);
        assertEquals(View.GONE, row.findViewById(R.id.animate_rlt).getVisibility());

        row.findViewById(R.id.likebtn).performClick();
        // The row is fetched again after idling, as notifyItemChanged in onLikeClick rebinds
        // position 0.
        row = row();

        assertEquals("1", home.feedItems.get(0).liked);
        // onLikeClick adds one: 1499 + 1 = 1500, which is 15 tenths, so 1.5K.
        assertEquals("1.5K", text(row, R.id.like_txt));
        assertEquals(R.drawable.ic_heart_gradient, shadowOf(((ImageView) row.findViewById(R.id.likebtn)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void likeIsNotWiredForAGuest() {
        View row = show(item(), false);

        row.findViewById(R.id.likebtn).performClick();

        // For a guest animate_rlt stays visible and the tap leaves liked at 0, so onLikeClick was
        // never reached.
        assertEquals(View.VISIBLE, row.findViewById(R.id.animate_rlt).getVisibility());
        assertEquals("0", home.feedItems.get(0).liked);
    }

    @Test
    public void usernameTapReachesTheListenerWithTheItem() {
        View row = show(item(), false);

        row.findViewById(R.id.username).performClick();

        // onItemClick only logs; the first line under the app tag names the user.
        assertTrue(ShadowLog.getLogsForTag(AppPreferences.TAG).get(0).msg.contains("ana"));
    }

    @Test
    public void countsAreShortened() {
        assertEquals("999", ThemeUtils.formatCount("999"));
        assertEquals("1K", ThemeUtils.formatCount("1000"));
        // 999999 is 9999 tenths, so 999.9K; it is not rounded up to 1M.
        assertEquals("999.9K", ThemeUtils.formatCount("999999"));
        assertEquals("2.5M", ThemeUtils.formatCount("2500000"));
    }
}
