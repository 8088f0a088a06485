package app.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

/**
 * Flashes the color of the score text and briefly enlarges it.
 * 
 */
public class TextPulseRunnable implements Runnable {
	public final ScoreDisplay holder;
	public final String colorHex;

	public TextPulseRunnable(ScoreDisplay scoreDisplay, String color) {
		this.holder = scoreDisplay;
		this.colorHex = color;
	}

	@Override
	public void run() {
		ValueAnimator vaBackground = AnimationUtil.createColorFlash(colorHex,
				holder.textView, 1, ValueAnimator.REVERSE);

		// The pixel size is turned back into sp, the unit the textSize property setter takes.
		int textSize = (int) (holder.textView.getTextSize() / holder.context
				.getResources().getDisplayMetrics().scaledDensity);
		ObjectAnimator objectAnimatorText = ObjectAnimator.ofFloat(holder.textView, "textSize",
				new float[] { textSize, textSize * 1.5f });
		objectAnimatorText.setRepeatMode(ValueAnimator.REVERSE);
		objectAnimatorText.setRepeatCount(1);

		AnimatorSet set = new AnimatorSet();
		set.playTogether(vaBackground, objectAnimatorText);
		// Each child runs 100 ms and reverses once, so colour and size return to their start after
		// about 200 ms.
		set.setDuration(100);
		set.start();
	}
}
