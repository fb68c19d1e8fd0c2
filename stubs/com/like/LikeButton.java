// Stand-in for the LikeButton library (not served): an image view that shows the like drawable it
// is given, holds whether it is liked, and on a tap flips that and tells its OnLikeListener.
package com.like;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class LikeButton extends ImageView {
    private boolean liked;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Tap flips the flag with no animation or image change, unlike the library.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                liked = !liked;
                if (onLikeListener == null) {
                    return;
                }
                if (liked) {
                    onLikeListener.liked(LikeButton.this);
                } else {
                    onLikeListener.unLiked(LikeButton.this);
                }
            }
        });
    }

    public void setLikeDrawable(Drawable drawable) {
        setImageDrawable(drawable);
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }
}
