package app.animation;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Used for controlling the opening animation for the cloud words
 * in the game-play screen
 * 
 * 
 */
public class MarginUpdater implements ValueAnimator.AnimatorUpdateListener {
	public final TextView textView;

	public MarginUpdater(CloudWordsLayout cloudWordsLayout, TextView tv) {
		this.textView = tv;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The animator must produce ints, or unboxing throws.
		int rightMargin = (int) animation.getAnimatedValue();
		// The cast requires the text view to sit in a RelativeLayout.
		RelativeLayout.LayoutParams mlp = (RelativeLayout.LayoutParams) textView
				.getLayoutParams();
		// Clouds are aligned to the parent's right edge, so a growing right margin slides them
		// left.
		mlp.setMargins(0, 0, rightMargin, 0);
		// Setting the params again triggers a new layout, so the margin takes effect.
		textView.setLayoutParams(mlp);
	}
}
