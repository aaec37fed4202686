/* Stand-in for the LikeButton library's listener (com.like): told when the button is liked or unliked. */
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
