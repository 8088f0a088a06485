/*
 * Builds a row of word clouds in a relative layout, slides them in from the right edge into a
 * centred row, and later fades them out. The constructor adds one invisible fixed-size text view
 * per title, each on a shuffled cloud background. animateClouds must run after layout so the views
 * and the container report real widths, and fadeOutClouds hides the clouds afterwards.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blackcatblues.mathchallenger.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Constructs the animated cloud words in the game-play screen.
 * 
 */
public class CloudWordsLayout {
	public RelativeLayout container;
	public List<TextView> cloudViews;
	public AnimatorSet currentAnimator;
	public Context context;

	public CloudWordsLayout(Context context, RelativeLayout container,
			List<String> titles) {
		this.context = context;
		this.container = container;

		this.container.removeAllViews();

		// Only three backgrounds exist, so titles may hold at most three entries before
		// cloudDrawables.get(i) runs past the end.
		List<Drawable> cloudDrawables = new ArrayList<Drawable>();
		cloudDrawables.add(context.getResources()
				.getDrawable(R.drawable.cloud1));
		cloudDrawables.add(context.getResources()
				.getDrawable(R.drawable.cloud2));
		cloudDrawables.add(context.getResources()
				.getDrawable(R.drawable.cloud3));

		Collections.shuffle(cloudDrawables);

		RelativeLayout.LayoutParams lp;
		this.cloudViews = new ArrayList<TextView>();
		/***************** Dynamic cloud word insertion **************/
		for (int i = 0; i < titles.size(); i++) {
			final TextView tv = new TextView(this.context);
			tv.setText(titles.get(i));
			tv.setTextColor(Color.BLACK);
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(18);
			tv.setAlpha(0f);
			tv.setPaddingRelative(0, 0, 0, 0);
			tv.setBackground(cloudDrawables.get(i));
			lp = new RelativeLayout.LayoutParams(AnimationUtil.dpToPx(73,
					this.context), AnimationUtil.dpToPx(51, this.context));
			lp.setMargins(0, 0, 0, 0);
			// Every cloud starts at the right edge with zero margin; animateClouds moves each one
			// left by growing its right margin.
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			tv.setLayoutParams(lp);
			this.cloudViews.add(tv);
			this.container.addView(tv);
		}
	}
	
	public void animateClouds(Animator.AnimatorListener listener){
		List<Animator> animList = new ArrayList<Animator>();
		int margin = AnimationUtil.dpToPx(4, context);
		// displayLength sums each width plus one margin: three 100 px clouds with a 4 px margin
		// give 312, so a 400 px container leaves a leftSideMargin of 44.
		int displayLength = 0;
		for (TextView tv : cloudViews) {
			displayLength = (tv.getWidth() + margin) + displayLength;
		}

		int leftSideMargin = (container.getWidth() - displayLength) / 2;
		int cumulMargin = 0;
		// Continuing that example, cumulMargin reaches 100, 204 and 308, giving right margins of
		// 256, 152 and 48, so the first cloud travels furthest and ends leftmost.
		for (int idx = 0; idx < cloudViews.size(); idx++) {
			cumulMargin = cloudViews.get(idx).getWidth() + cumulMargin;

			if (idx != 0) {
				cumulMargin += margin;
			}
			int rightMargin = container.getWidth() - cumulMargin
					- leftSideMargin;
			int initialMargin = 0;
			final TextView tv = cloudViews.get(idx);
			ValueAnimator vaText = ValueAnimator.ofInt(initialMargin,
					rightMargin);
			vaText.addUpdateListener(new MarginUpdater(this, tv));
			ObjectAnimator objectAnimatorText = ObjectAnimator.ofFloat(tv,
					"Alpha", new float[] { 0f, 1.0f });

			AnimatorSet animSetMargin = new AnimatorSet();
			animSetMargin.playTogether(vaText, objectAnimatorText);
			animList.add(animSetMargin);
		}
		AnimatorSet animSetParent = new AnimatorSet();
		// Each cloud slides and fades in at the same time, and the clouds move one after another.
		animSetParent.playSequentially(animList);
		animSetParent.addListener(listener);
		animSetParent.start();
		currentAnimator = animSetParent;
	}
	
	public void fadeOutClouds(){
		List<Animator> animList = new ArrayList<Animator>();
		for (int idx = 0; idx < cloudViews.size(); idx++) {
			ObjectAnimator objectAnimatorText = ObjectAnimator.ofFloat(cloudViews.get(idx),
					"Alpha", new float[] {1.0f, 0f });
			animList.add(objectAnimatorText);
		}
		AnimatorSet set = new AnimatorSet();
		set.playTogether(animList);
		// All clouds fade at once after a one-second pause; this set is not stored in
		// currentAnimator.
		set.setStartDelay(1000);
		set.start();		
	}
}
