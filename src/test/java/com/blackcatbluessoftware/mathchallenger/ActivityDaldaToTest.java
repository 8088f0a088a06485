/*
 * Drives the game-play screen under Robolectric with frames paused, moving the main looper on 16
 * ms at a time so that layout passes, animations and the timer run in order. Each test starts at a
 * level, waits for the answers and then taps or waits. It then reads the hearts, score and button
 * colours.
 */
package com.blackcatbluessoftware.mathchallenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import app.animation.AnswerButtons;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class ActivityDaldaToTest {

	/** Starts the screen at a level and runs it until the round's answers are shown. */
	private static ActivityDaldaTo start(int level) {
		// Frames then come only as the test moves the clock on, not all at once in setup.
		ShadowChoreographer.setPaused(true);
		ActivityDaldaTo activity = Robolectric.buildActivity(ActivityDaldaTo.class,
				new Intent().putExtra(ActivityDaldaTo.EXTRA_LEVEL, level)).setup().get();
		// Two seconds is taken as enough for the clouds to slide in and the answers to show.
		idle(2000);
		return activity;
	}

	/** Moves the clock on a frame at a time, as a screen would. */
	private static void idle(long millis) {
		// Steps round up to whole frames: 3000 ms runs 188 steps, 3008 ms in all, while 10000 ms
		// runs exactly 625.
		for (long t = 0; t < millis; t += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	private static int heartsShown(ActivityDaldaTo activity) {
		int shown = 0;
		for (int i = 0; i < activity.livesIndicator.heartIcons.length; i++) {
			// Only fully opaque hearts count, so a heart that is fading or lost is left out.
			shown += activity.livesIndicator.heartIcons[i].getAlpha() == 1f ? 1 : 0;
		}
		return shown;
	}

	@Test
	@Config(fontScale = 1.3f) // a user font scale: the score's size is then no whole number of sp
	public void roundShowsTheProblemAndACorrectTapScoresAndKeepsTheHearts() {
		// Level 5 at difficulty 1.
		ActivityDaldaTo activity = start(51);
		// Taken before the tap so it can be compared once the pulse is over.
		float textSize = activity.scoreDisplay.textView.getTextSize();
		assertEquals("0", activity.scoreDisplay.textView.getText().toString());
		assertEquals(3, heartsShown(activity));
		for (int i = 0; i < 3; i++) {
			TextView cloud = (TextView) activity.cloudContainer.getChildAt(i);
			// The cloud children are in the same order as the problem's three parts.
			assertEquals(activity.problemGenerator.problemText.get(i), cloud.getText().toString());
			assertEquals(1f, cloud.getAlpha(), 0f);
		}
		AnswerButtons answers = activity.answerButtons;
		for (int i = 0; i < 4; i++) {
			Button button = answers.shuffledButtons.get(i);
			// Button i shows choice i, which puts the answer on button 0.
			assertEquals("" + activity.problemGenerator.choices.get(i), button.getText().toString());
			assertEquals(1f, button.getAlpha(), 0f);
		}

		answers.shuffledButtons.get(0).performClick();
		idle(2000);
		assertEquals("100", activity.scoreDisplay.textView.getText().toString());
		// After the pulse the score is back at its size.
		assertEquals(textSize, activity.scoreDisplay.textView.getTextSize(), 0.01f);
		assertEquals(1, activity.scoreDisplay.hits);
		assertEquals(3, heartsShown(activity));
		assertEquals(3, (int) activity.livesIndicator.livesLeft);
	}

	@Test
	public void aWrongTapOrTheTimeRunningOutCostsAHeart() {
		ActivityDaldaTo activity = start(11);
		// Choices are distinct and the answer is on button 0, so button 3 is always wrong.
		activity.answerButtons.shuffledButtons.get(3).performClick();
		idle(3000);
		assertEquals(2, heartsShown(activity));
		assertEquals("0", activity.scoreDisplay.textView.getText().toString());

		// The next round is shown; left alone past the time limit, it reveals the answer.
		AnswerButtons unanswered = activity.answerButtons;
		// The timer started during the previous idle, so a full limit is enough for it to run out.
		idle(ActivityDaldaTo.TIME_LIMIT);
		int correctColor = unanswered.shuffledButtons.get(0).getCurrentTextColor();
		assertEquals(255, Color.green(correctColor));
		assertEquals(0, Color.red(correctColor));
		assertEquals(1, heartsShown(activity));
		assertEquals(1, (int) activity.livesIndicator.livesLeft);
	}

	@Test
	public void atDifficultyTwoTheOneLostHeartEndsTheGame() {
		ActivityDaldaTo activity = start(43);
		assertEquals(1, heartsShown(activity));
		AnswerButtons lastRound = activity.answerButtons;
		lastRound.shuffledButtons.get(1).performClick();
		// Three limits give room for any further round to have started and timed out.
		idle(3 * ActivityDaldaTo.TIME_LIMIT);
		assertEquals(0, heartsShown(activity));
		// The same instance shows that no next round was built.
		assertSame(lastRound, activity.answerButtons);
	}
}
