package app.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;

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

		// The pixel size is turned back into sp, the unit the textSize property setter takes; from
		// Android 14 a large font scale is not linear, so the size is derived through its curve.
		DisplayMetrics metrics = holder.context.getResources().getDisplayMetrics();
		float textSize = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
				? TypedValue.deriveDimension(TypedValue.COMPLEX_UNIT_SP,
						holder.textView.getTextSize(), metrics)
				: holder.textView.getTextSize() / metrics.scaledDensity;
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
