package app.animation;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.widget.ImageView;

// Moves the top edge of an image's clip rectangle to the animated value
public class ClipTopUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ImageView target;
    public final Rect clipRect;

    /**
     * The first argument is ignored; only the rect and target are kept.
     */
    public ClipTopUpdater(LivesIndicator livesIndicator, Rect r, ImageView target) {
        this.clipRect = r;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must be built with ofInt, or unboxing the value throws.
        int top = (int) animation.getAnimatedValue();
        // The same Rect is mutated every frame, so any other holder of it sees the new top.
        clipRect.top = top;
        target.setClipBounds(clipRect);
    }
}
