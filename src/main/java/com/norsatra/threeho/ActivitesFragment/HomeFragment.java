package com.norsatra.threeho.ActivitesFragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsatra.threeho.Main_Menu.backpress.BackPressFragment;
import com.norsatra.threeho.SimpleClasses.AppPreferences;

import java.util.ArrayList;

import app.feed.adapter.FeedAdapter;
import core.video.home.model.FeedItem;

/**
 * The home feed: its FeedItems, one full-size row each. The list is empty until items are put
 * into it.
 */
public class HomeFragment extends BackPressFragment implements FeedAdapter.ItemClickListener, FeedAdapter.ItemLikeListener {

    /**
     * The adapter is handed this same list, so items added here show only after the adapter is
     * notified.
     */
    final ArrayList<FeedItem> feedItems = new ArrayList<>();
    FeedAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The fragment is both the tap and the like listener.
        adapter = new FeedAdapter(getContext(), feedItems, this, this);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * Flips the item's like, moves its like count to match and rebinds its row.
     */
    @Override
    public void onLikeClick(View view, FeedItem feedItem, int position) {
        // Anything but "1", null included, counts as not liked.
        boolean wasLiked = "1".equals(feedItem.liked);
        feedItem.liked = wasLiked ? "0" : "1";
        // likeCount must parse as a long, or this throws. For example, "1499" not liked becomes
        // "1500" and liked "1".
        feedItem.likeCount = String.valueOf(Long.parseLong(feedItem.likeCount) + (wasLiked ? -1 : 1));
        // Rebinds only this row, which redraws the new count and icon.
        adapter.notifyItemChanged(position);
    }

    /**
     * The screens that a row's taps open are no part of this app, so a tap is only logged.
     */
    @Override
    public void onItemClick(int position, FeedItem feedItem, View view) {
        Log.d(AppPreferences.TAG, "Tap on view " + view.getId() + " of " + feedItem.username + " at " + position);
    }
}
