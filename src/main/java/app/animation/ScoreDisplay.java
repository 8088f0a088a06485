package app.animation;

import android.content.Context;
import android.widget.TextView;

/**
 * Holds the score value and shows it in a text view in the game-play screen
 * 
 */
public class ScoreDisplay {

	public Context context;
	public int slot;
	public TextView textView;
	public Long value;
	public Integer target;
	public Float scale;
	public int hits;

	public ScoreDisplay(Context context, TextView textView, int slot) {
		value = 0L;
		target = 100;
		scale = 0.5f;
		hits = 0;
		this.context = context;
		this.textView = textView;
		this.slot = slot;
		// The text shows 0 as soon as the display is built.
		updateText();
	}

	// Shows the current value in the text view
	public final void updateText() {
		// Concatenation prints the value in decimal; a null value would print as null.
		textView.setText(value + "");
	}

}
