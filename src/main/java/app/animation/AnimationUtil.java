package app.animation;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A utility class of auxiliary static methods for various animations.
 * 
 */
public class AnimationUtil {
	/**
	 * Converts a dp value to pixels using the screen's display metrics.
	 */
	public static int dpToPx(float dp, Context context) {
		Resources r = context.getResources();
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				r.getDisplayMetrics());
		// The cast truncates toward zero, so 1.5 dp at density 1.0 gives 1 px.
		return (int) px;
	}

	public static <T extends TextView,V> ValueAnimator createColorFlash(String color, final T view, int repeatCount, int repeatMode) { 
		// Subtracting 0xffffff turns the RGB hex into an opaque color value
		ValueAnimator va = ValueAnimator.ofInt(view.getCurrentTextColor(), Integer.parseInt(color, 16) - Integer.parseInt("ffffff", 16));
		// ArgbEvaluator blends each colour channel separately; without it the int animator would
		// step through raw integers and show unrelated colours.
		va.setEvaluator(new ArgbEvaluator());
		va.setRepeatMode(repeatMode);
		va.setRepeatCount(repeatCount);
		va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() { // add
																			// listener
					@Override
					public void onAnimationUpdate(ValueAnimator a) {
						// The value is an Integer because the animator was built with ofInt.
						int c = (Integer) a.getAnimatedValue();
						view.setTextColor(c);
					}
				});
		return va;
	}

}
