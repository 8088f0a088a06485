/*
 * Runs each round as a chain of animation callbacks. nextRound generates a problem and builds the
 * clouds, and the end of the clouds' slide-in calls showAnswers. The start of the answers'
 * animation calls startTimer. Either the timer running out or a tap then reveals the answer and
 * hands it roundEnd, which begins another round while a life is left. The fields are shared by
 * these callbacks and replaced every round, so cloudWordsLayout, answerButtons and timer always
 * belong to the round in progress.
 */
package com.blackcatbluessoftware.mathchallenger;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.animation.AnswerButtons;
import app.animation.ClipTopUpdater;
import app.animation.CloudWordsLayout;
import app.animation.LivesIndicator;
import app.animation.ProblemGenerator;
import app.animation.ScoreDisplay;
import app.animation.TextPulseRunnable;

import com.blackcatblues.mathchallenger.R;

/**
 * The game-play screen: each round shows a problem in the clouds and its choices on the answer
 * buttons, while the last remaining heart drains as the time limit runs.
 * 
 */
public class ActivityDaldaTo extends Activity implements View.OnClickListener {

	/** The Intent's int extra holding the level, as ProblemGenerator takes it. */
	public static final String EXTRA_LEVEL = "level";
	/** Time to answer each problem, in milliseconds. */
	public static final long TIME_LIMIT = 10000;

	public int level;
	public ProblemGenerator problemGenerator;
	public ScoreDisplay scoreDisplay;
	public LivesIndicator livesIndicator;
	public RelativeLayout cloudContainer;
	public LinearLayout answerContainer;
	public CloudWordsLayout cloudWordsLayout;
	public AnswerButtons answerButtons;
	public ValueAnimator timer;

	/**
	 * A level is the mode that ProblemGenerator takes: its tens digit is the level, its last
	 * digit the difficulty, so 52 is level 5 at difficulty 2.
	 */
	public static int getDifficulty(int level) {
		// Only the last decimal digit is kept, so 43 gives 3.
		return level % 10;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dalda_to);
		// With no extra the screen starts at 11, level 1 at difficulty 1.
		level = getIntent().getIntExtra(EXTRA_LEVEL, 11);
		problemGenerator = new ProblemGenerator(this);
		scoreDisplay = new ScoreDisplay(this, (TextView) findViewById(R.id.score), 0);
		// The whole level is passed, so the number of hearts can depend on it; the tests see three
		// at 51 and one at 43.
		livesIndicator = new LivesIndicator(this, (LinearLayout) findViewById(R.id.lives), level);
		cloudContainer = (RelativeLayout) findViewById(R.id.clouds);
		answerContainer = (LinearLayout) findViewById(R.id.answers);
		// Needs cloudContainer and answerContainer found first, since the round uses both.
		nextRound();
	}

	public void nextRound() {
		problemGenerator.generateProblem(level);
		cloudWordsLayout = new CloudWordsLayout(this, cloudContainer, problemGenerator.problemText);
		// The clouds are measured only once laid out, so they slide in after the next layout.
		cloudContainer.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removed at once so that later layout passes, such as the answers being added, do
				// not slide the clouds in again.
				cloudContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				cloudWordsLayout.animateClouds(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						showAnswers();
					}
				});
			}
		});
	}

	public void showAnswers() {
		// A fresh set of buttons each round, with this activity taking their clicks.
		answerButtons = new AnswerButtons(this, answerContainer, problemGenerator.choices, this);
		answerButtons.showAnswers(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				// The timer starts as the answers begin to appear, not when they are fully shown.
				startTimer();
			}
		});
	}

	/** Drains the last remaining heart from the top over the time limit. */
	public void startTimer() {
		// livesLeft - 1 indexes the last heart still held, so at least one life must remain;
		// roundEnd only starts a round when livesLeft > 0.
		ImageView heart = livesIndicator.heartIcons[livesIndicator.livesLeft - 1];
		// Counts the pixels to clip from the top: a heart 48 px high loses about 4.8 px per second
		// over the 10 s limit.
		timer = ValueAnimator.ofInt(0, heart.getHeight());
		timer.setDuration(TIME_LIMIT);
		timer.setInterpolator(new LinearInterpolator());
		timer.addUpdateListener(new ClipTopUpdater(livesIndicator,
				new Rect(0, 0, heart.getWidth(), heart.getHeight()), heart));
		timer.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Timing out reveals the answer, and that reveal's end goes to roundEnd as after a
				// tap.
				answerButtons.revealCorrect(roundEnd);
				cloudWordsLayout.fadeOutClouds();
				livesIndicator.loseLife();
			}
		});
		timer.start();
	}

	@Override
	public void onClick(View v) {
		// Stopping the timer without its end listener, then drawing the heart whole again.
		timer.removeAllListeners();
		timer.cancel();
		// Redraws the hearts, undoing the clip the timer made.
		livesIndicator.refreshLives();
		answerButtons.selectedButton = (Button) v;
		answerButtons.revealWithSelected(roundEnd);
		cloudWordsLayout.fadeOutClouds();
		// Index 0 of shuffledButtons holds the correct choice; it is compared by identity with the
		// tapped view.
		if (v == answerButtons.shuffledButtons.get(0)) {
			scoreDisplay.hits++;
			// The tests see the score go from 0 to 100 after one hit.
			scoreDisplay.value += scoreDisplay.target;
			scoreDisplay.updateText();
			scoreDisplay.textView.post(new TextPulseRunnable(scoreDisplay, "00ff00"));
		} else {
			// A wrong tap costs the life the timer was draining, after it was redrawn whole.
			livesIndicator.loseLife();
		}
	}

	/** When a reveal ends, the next round starts while a life is left; else the game stops. */
	public final Animator.AnimatorListener roundEnd = new AnimatorListenerAdapter() {
		@Override
		public void onAnimationEnd(Animator animation) {
			// With no life left nothing follows, and the last round's buttons stay on screen.
			if (livesIndicator.livesLeft > 0) {
				nextRound();
			}
		}
	};
}
