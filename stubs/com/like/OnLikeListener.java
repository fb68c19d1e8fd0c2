// Stand-in for the LikeButton library's listener (the library isn't served): the members the app calls.
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
