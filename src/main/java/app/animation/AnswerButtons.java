/*
 * Lays out a page of answer buttons inside a container, labels them in random order with the given
 * choices, and drives their fade and color animations for one question. The constructor must run
 * first; it fills shuffledButtons, whose first entry carries answerChoices.get(0), the value both
 * reveal methods treat as correct. showAnswers fades the buttons in and wires the click listener,
 * and a caller records the tapped button in selectedButton before calling revealWithSelected, or
 * calls revealCorrect to show the correct button alone. Both reveal methods and disableClicks
 * detach the listeners so no further taps are handled.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.blackcatblues.mathchallenger.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Controls the answer button animations in the game-play screen
 * 
 */
public class AnswerButtons {

	public LinearLayout container;
	public List<Button> shuffledButtons;
	public List<Button> allButtons;
	public AnimatorSet showAnimator;
	public AnimatorSet hideAnimator;
	public Context context;
	public View.OnClickListener clickListener;
	public Button selectedButton;

	public AnswerButtons(Context context, LinearLayout container,
			List<Integer> answerChoices, View.OnClickListener clickListener) {
		this.context = context;
		this.container = container;
		this.clickListener = clickListener;
		// Clearing first means each new question replaces the previous page instead of stacking a
		// second one beside it.
		this.container.removeAllViews();
		LinearLayout newPage = (LinearLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.answer_buttons, null, true);
		this.container.addView(newPage);
		Button ansOne = (Button) newPage.findViewById(R.id.ans_one);
		Button ansTwo = (Button) newPage.findViewById(R.id.ans_two);
		Button ansThree = (Button) newPage.findViewById(R.id.ans_three);
		Button ansFour = (Button) newPage.findViewById(R.id.ans_four);
		Button ansFive = (Button) newPage.findViewById(R.id.ans_five);
		Button ansSix = (Button) newPage.findViewById(R.id.ans_six);
		Button ansSeven = (Button) newPage.findViewById(R.id.ans_seven);
		Button ansEight = (Button) newPage.findViewById(R.id.ans_eith);
		Button ansNine = (Button) newPage.findViewById(R.id.ans_nine);
		// Both lists hold the same four buttons; only shuffledButtons is reordered, so allButtons
		// keeps layout order for the fade-in.
		allButtons = Arrays.asList(new Button[] {ansOne, ansTwo, ansFour, ansFive});
		shuffledButtons = Arrays.asList(new Button[] {ansOne, ansTwo, ansFour, ansFive});
		// Shuffling puts the correct choice at a random screen position while it stays at index 0
		// of this list.
		Collections.shuffle(shuffledButtons);
		// answerChoices needs at least four entries, one per button; each button starts invisible
		// until showAnswers fades it in.
		for (int j = 0; j < shuffledButtons.size(); j++) {
			shuffledButtons.get(j).setAlpha(0f);
			shuffledButtons.get(j).setText("" + answerChoices.get(j));
		}
	}

	/**
	 * Buttons fade in one after another, and setDuration on the set gives every child 120 ms, so
	 * four buttons take about 480 ms. The listener is attached before the fade starts, so a button
	 * can be tapped while it is still appearing.
	 */
	public void showAnswers(Animator.AnimatorListener listener) {
		List<Animator> animList = new ArrayList<Animator>();
		for (Button b : allButtons) {
			b.setOnClickListener(clickListener);
			ObjectAnimator fadeButton = ObjectAnimator.ofFloat(b, "alpha",
					new float[] { 0f, 1f });
			animList.add(fadeButton);
		}
		AnimatorSet animSetButton = new AnimatorSet();
		animSetButton.addListener(listener);
		animSetButton.playSequentially(animList);
		animSetButton.setDuration(120);
		animSetButton.start();
		showAnimator = animSetButton;
	}

	/**
	 * Fades the three other buttons out at 70 ms each in turn, then the correct one over 700 ms,
	 * while the correct button's text flashes green in parallel.
	 */
	public void revealCorrect(Animator.AnimatorListener listener) {
		for (Button b : shuffledButtons){
			b.setOnClickListener(null);
		}
			
		List<Animator> animList = new ArrayList<Animator>();
		for (int i = 1; i < shuffledButtons.size(); i ++) {
			ObjectAnimator fadeButton = ObjectAnimator.ofFloat(
					shuffledButtons.get(i), "alpha", new float[] {
							shuffledButtons.get(i).getAlpha(), 0f });
			fadeButton.setDuration(70);
			animList.add(fadeButton);
		}
		ObjectAnimator fadeCorrect = ObjectAnimator.ofFloat(shuffledButtons.get(0), "alpha",
				new float[] { shuffledButtons.get(0).getAlpha(), 0f });
		fadeCorrect.setDuration(700);
		animList.add(fadeCorrect);

		ValueAnimator vaBackground = AnimationUtil.createColorFlash("00ff00",
				shuffledButtons.get(0), 0, 0);
		vaBackground.setDuration(125);
		
		shuffledButtons.get(0).setShadowLayer(3, 1.5f, 1.3f, Color.BLACK);
		
		AnimatorSet animSetIncorrect = new AnimatorSet();
		// The listener hears only the fade sequence, not the outer set that also holds the color
		// flash.
		animSetIncorrect.addListener(listener);
		animSetIncorrect.playSequentially(animList);
		
		AnimatorSet animSetTop = new AnimatorSet();
		animSetTop.playTogether(animSetIncorrect, vaBackground);
		animSetTop.start();

		hideAnimator = animSetIncorrect;

	}

	/**
	 * selectedButton must be set before this call, since its alpha is read directly. Buttons other
	 * than the correct one and the selection fade at 70 ms each, then those two fade together over
	 * 700 ms.
	 */
	public void revealWithSelected(Animator.AnimatorListener listener) {
		for (Button b : shuffledButtons){
			b.setOnClickListener(null);
		}
			

		List<Animator> animList = new ArrayList<Animator>();
		for (int i = 1; i < shuffledButtons.size(); i ++) {
			if(!shuffledButtons.get(i).equals(selectedButton)){
				ObjectAnimator fadeButton = ObjectAnimator.ofFloat(
						shuffledButtons.get(i), "alpha", new float[] {
								shuffledButtons.get(i).getAlpha(), 0f });
				fadeButton.setDuration(70);
				animList.add(fadeButton);
			}
			
		}
		ObjectAnimator fadeCorrect = ObjectAnimator.ofFloat(
				shuffledButtons.get(0), "alpha",
				new float[] { shuffledButtons.get(0).getAlpha(), 0f });
		ObjectAnimator fadeWrong = ObjectAnimator.ofFloat(
				selectedButton, "alpha",
				new float[] { selectedButton.getAlpha(), 0f });
		AnimatorSet animSetCorrect = new AnimatorSet();
		animSetCorrect.playTogether(fadeCorrect, fadeWrong);
		animSetCorrect.setDuration(700);
		animList.add(animSetCorrect);

		AnimatorSet animSet = new AnimatorSet();
		animSet.playSequentially(animList);

		AnimatorSet vaBackground = new AnimatorSet();
		ValueAnimator vaCorrect = AnimationUtil.createColorFlash("00ff00",
				shuffledButtons.get(0), 0, 0);
		ValueAnimator vaWrong = AnimationUtil.createColorFlash("ff0000",
				selectedButton, 0, 0);
		// When the selection is the correct button only the green flash runs; otherwise the
		// selection flashes red alongside it.
		if (shuffledButtons.get(0).equals(selectedButton)) {
			vaBackground.playTogether(vaCorrect);
		} else {
			vaBackground.playTogether(vaCorrect, vaWrong);
		}

		shuffledButtons.get(0).setShadowLayer(1, 1f, 1f, Color.BLACK);

		AnimatorSet animSetTop = new AnimatorSet();
		animSetTop.playTogether(animSet, vaBackground);
		// Unlike revealCorrect, the listener here sits on the outer set, so it fires only after
		// both the fades and the color flashes finish.
		animSetTop.addListener(listener);
		animSetTop.start();

		hideAnimator = animSet;
}

	/**
	 * Detaches every button's click listener without any animation, ending input without a reveal.
	 */
	public void disableClicks() {
		for (Button b : shuffledButtons){
			b.setOnClickListener(null);
		}
		
	}
}
