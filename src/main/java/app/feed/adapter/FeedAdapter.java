/*
 * Shows a list of FeedItem entries as full-size rows of R.layout.item_home_layout in a
 * RecyclerView. onCreateViewHolder inflates a row, and FeedViewHolder looks up its child views
 * once. onBindViewHolder then fills the texts, loads the profile and sound images with Picasso,
 * sets the like, comment, verified and duet state, and wires the taps. Every tap target reports to
 * the single ItemClickListener with the bound position, the item and the tapped view, so the
 * receiver tells targets apart by view. Like toggles reach ItemLikeListener only when the stored
 * is_login preference is true at bind time.
 */
package app.feed.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.norsatra.threeho.R;
import com.norsatra.threeho.SimpleClasses.AppPreferences;
import com.norsatra.threeho.SimpleClasses.ThemeUtils;
import core.video.home.model.FeedItem;

import java.util.ArrayList;

public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.FeedViewHolder> {
    /**
     * Used to look up drawables and to read preferences while binding.
     */
    public Context context;
    /**
     * Kept as the caller's own list, not a copy, so changes the caller makes show up in
     * getItemCount and in later lookups by position.
     */
    private ArrayList<FeedItem> items;
    private ItemClickListener itemListener;
    /**
     * Stored for every row but attached to a like button only for logged-in users.
     */
    private ItemLikeListener itemLikeListener;

    /**
     * Holds the looked-up child views of one inflated row, so binding does not search the view
     * tree again.
     */
    class FeedViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout animateLayout;
        TextView commentText;
        RelativeLayout duetLayout;
        LinearLayout duetOpenVideoLayout;
        TextView duetUsername;
        TextView likeText;
        LikeButton likeButton;
        TextView username;
        ImageView userPic;
        TextView descText;
        TextView soundName;
        ImageView soundImage;
        ImageView verifiedBadge;
        LinearLayout soundImageLayout;
        LinearLayout sharedLayout;
        LinearLayout commentLayout;

        public FeedViewHolder(View itemView) {
            super(itemView);
            this.duetLayout = itemView.findViewById(R.id.duet_layout_username);
            this.duetUsername = itemView.findViewById(R.id.duet_username);
            this.duetOpenVideoLayout = itemView.findViewById(R.id.duet_open_video);
            this.username = itemView.findViewById(R.id.username);
            this.userPic = itemView.findViewById(R.id.user_pic);
            this.soundName = itemView.findViewById(R.id.sound_name);
            this.soundImage = itemView.findViewById(R.id.sound_image);
            this.verifiedBadge = itemView.findViewById(R.id.varified_btn);
            this.likeButton = itemView.findViewById(R.id.likebtn);
            this.likeText = itemView.findViewById(R.id.like_txt);
            this.animateLayout = itemView.findViewById(R.id.animate_rlt);
            this.descText = itemView.findViewById(R.id.desc_txt);
            this.commentLayout = itemView.findViewById(R.id.comment_layout);
            ImageView commentImage = itemView.findViewById(R.id.comment_image);
            this.commentText = itemView.findViewById(R.id.comment_txt);
            this.soundImageLayout = itemView.findViewById(R.id.sound_image_layout);
            this.sharedLayout = itemView.findViewById(R.id.shared_layout);
        }

        /**
         * Each listener forwards the position and item fixed at this bind, not values read again
         * at tap time. The view argument is the one tapped: itemView itself for a tap on the row
         * background.
         */
        public void bindClickListeners(final int position, final FeedItem item, final ItemClickListener listener) {
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(position, item, view);
                }
            });
            this.duetOpenVideoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(position, item, view);
                }
            });
            this.userPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(position, item, view);
                }
            });
            this.animateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(position, item, view);
                }
            });
            this.username.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(position, item, view);
                }
            });
            this.username.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(position, item, view);
                }
            });
            this.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(position, item, view);
                }
            });
            this.sharedLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(position, item, view);
                }
            });
            this.soundImageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(position, item, view);
                }
            });
        }
    }

    /**
     * One callback serves the row, duet, avatar, animation, username, comment, share and sound
     * targets.
     */
    public interface ItemClickListener {
        void onItemClick(int position, FeedItem feedItem, View view);
    }

    /**
     * Both the liked and unliked events call this with the LikeButton as the view, so the receiver
     * must read the button state to learn which way it toggled.
     */
    public interface ItemLikeListener {
        void onLikeClick(View view, FeedItem feedItem, int position);
    }

    /**
     * The item list must be non-null, because getItemCount and onBindViewHolder dereference it
     * directly.
     */
    public FeedAdapter(Context context, ArrayList<FeedItem> items, ItemClickListener listener, ItemLikeListener itemLikeListener) {
        this.context = context;
        this.items = items;
        this.itemListener = listener;
        this.itemLikeListener = itemLikeListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(FeedViewHolder holder, final int position) {
        final FeedItem item = this.items.get(position);
        // Keeps this holder out of the recycle pool, so its views are not reused for another
        // position. The duet and login branches, which only ever set a view one way, start from
        // the inflated layout.
        holder.setIsRecyclable(false);
        // Any exception while binding is only logged and leaves the row partly filled.
        try {
            holder.bindClickListeners(position, item, this.itemListener);
            holder.username.setText(ThemeUtils.formatUsername(item.username));
            String soundName = item.soundName;
            // Null, empty and the literal text "null" all count as no sound. For a username sam,
            // the label then reads "original sound - sam".
            if (soundName == null || soundName.equals("") || item.soundName.equals("null")) {
                holder.soundName.setText("original sound - " + item.username);
            } else {
                holder.soundName.setText(item.soundName);
            }
            // A TextView set to marquee ellipsizing only scrolls while it is selected.
            holder.soundName.setSelected(true);
            holder.descText.setText(item.description);
            String profilePicUrl = item.profilePicUrl;
            // With no URL, the avatar keeps whatever image the layout gives it.
            if (profilePicUrl != null && !profilePicUrl.equals("")) {
                RequestCreator profileRequest = Picasso.get().load(item.profilePicUrl);
                profileRequest.centerCrop();
                profileRequest.placeholder(this.context.getResources().getDrawable(R.drawable.profile_image_placeholder));
                // Picasso's centerCrop needs a target size, which resize(100, 100) supplies before
                // into() starts the asynchronous load.
                profileRequest.resize(100, 100);
                profileRequest.into(holder.userPic);
            }
            String currentSoundName = item.soundName;
            // Same no-sound test as above. The fallback branch writes into the shared FeedItem, so
            // the copied URL stays in the list for later binds and click handlers, and no sound
            // image is loaded on this pass.
            if (currentSoundName == null || currentSoundName.equals("") || item.soundName.equals("null")) {
                // Without a named sound, the sound image falls back to the profile picture
                item.soundImageUrl = item.profilePicUrl;
            } else {
                String soundImageUrl = item.soundImageUrl;
                if (soundImageUrl != null && !soundImageUrl.equals("")) {
                    // Loads the sound cover with a music-note placeholder, cropped and sized the
                    // same way as the avatar.
                    RequestCreator soundRequest = Picasso.get().load(item.soundImageUrl);
                    soundRequest.centerCrop();
                    soundRequest.placeholder(this.context.getResources().getDrawable(R.drawable.ic_round_music));
                    soundRequest.resize(100, 100);
                    soundRequest.into(holder.soundImage);
                }
            }
            // Only the exact text "1" shows as liked; null does not.
            if ("1".equals(item.liked)) {
                holder.likeButton.setLikeDrawable(this.context.getResources().getDrawable(R.drawable.ic_heart_gradient));
                holder.likeButton.setLiked(true);
            } else {
                holder.likeButton.setLikeDrawable(this.context.getResources().getDrawable(R.drawable.ic_unliked));
                holder.likeButton.setLiked(false);
                // Stops any view animation still running on the button, so the unliked row shows
                // its resting state.
                holder.likeButton.animate().cancel();
            }
            String commentsEnabled = item.commentsEnabled;
            if (commentsEnabled != null && commentsEnabled.equalsIgnoreCase("false")) {
                // Only "false", in any case, hides comments; null keeps them shown.
                holder.commentLayout.setVisibility(View.GONE);
            } else {
                holder.commentLayout.setVisibility(View.VISIBLE);
            }
            // Counts go through ThemeUtils.formatCount before display.
            holder.likeText.setText(ThemeUtils.formatCount(item.likeCount));
            holder.commentText.setText(ThemeUtils.formatCount(item.commentCount));
            String verified = item.verified;
            if (verified != null && verified.equalsIgnoreCase("1")) {
                holder.verifiedBadge.setVisibility(View.VISIBLE);
            } else {
                holder.verifiedBadge.setVisibility(View.GONE);
            }
            String duetId = item.duetId;
            // Shows the duet row only for a non-empty id other than "0". With no else branch,
            // other items keep the layout's own visibility.
            if (duetId != null && !duetId.equals("") && !item.duetId.equals("0")) {
                holder.duetLayout.setVisibility(View.VISIBLE);
                holder.duetUsername.setText(item.duetUsername);
            }
            // A missing is_login key reads as false. Logged-out users then keep animateLayout as
            // it is, and the like button gets no listener.
            if (ThemeUtils.getPreferences(this.context).getBoolean("is_login", false)) {
                holder.animateLayout.setVisibility(View.GONE);
                holder.likeButton.setOnLikeListener(new OnLikeListener() {
                    @Override
                    public void liked(LikeButton likeButton) {
                        // Reads the item from the list again at toggle time, so it gets the
                        // current entry at this index, unlike the click listeners.
                        FeedAdapter.this.itemLikeListener.onLikeClick(likeButton, FeedAdapter.this.items.get(position), position);
                    }

                    @Override
                    public void unLiked(LikeButton likeButton) {
                        FeedAdapter.this.itemLikeListener.onLikeClick(likeButton, FeedAdapter.this.items.get(position), position);
                    }
                });
            }
        } catch (Exception e) {
            // Logged at debug level under the shared app tag.
            Log.d(AppPreferences.TAG, e.toString());
        }
    }

    @Override
    public FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the XML root's layout params are dropped; MATCH_PARENT
        // both ways makes each row fill the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_layout, null);
        // The layout params must be set here, because inflating with a null parent leaves the view
        // without any.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new FeedViewHolder(view);
    }
}
