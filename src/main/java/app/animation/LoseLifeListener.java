/*
 * Listens for the end of an animation and asks the held LivesIndicator to refresh its hearts,
 * which settles them once the animation is over.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Settles the hearts once the lose-life animation of a LivesIndicator ends.
 * 
 */
public class LoseLifeListener extends AnimatorListenerAdapter {
	public final LivesIndicator livesIndicator;

	public LoseLifeListener(LivesIndicator livesIndicator) {
		this.livesIndicator = livesIndicator;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		livesIndicator.refreshLives();
	}
}
