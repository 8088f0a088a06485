/*
 * Plays one round of the game-play screen at a level taken from a system property and reports it.
 * The problem, the four choice labels and the score go to standard output, and the drawn window
 * goes to a PNG file. Native graphics mode lets the decor view draw real pixels into the bitmap.
 */
package com.blackcatbluessoftware.mathchallenger;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The start, outside the plain test run: does the host's part, starting the game-play screen at
 * a level in Robolectric, then prints the round and writes the screen to target/screen-LEVEL.png.
 * Run as: mvn -q test -Dtest=PlayExample -Dlevel=52
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayExample {

	@Test
	public void play() throws IOException {
		// Falls back to 11 when the property is absent or not a number.
		int level = Integer.getInteger("level", 11);
		// Frames then advance only as the loop below idles the looper.
		ShadowChoreographer.setPaused(true);
		ActivityDaldaTo activity = Robolectric.buildActivity(ActivityDaldaTo.class,
				new Intent().putExtra(ActivityDaldaTo.EXTRA_LEVEL, level)).setup().get();
		// The main looper runs a frame at a time until the four answers have faded in.
		while (activity.answerButtons == null
				|| activity.answerButtons.allButtons.get(3).getAlpha() < 1f) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
		System.out.println("Level " + level + ": "
				+ String.join(" ", activity.problemGenerator.problemText));
		StringBuilder choices = new StringBuilder("Choices:");
		for (Button button : activity.answerButtons.allButtons) {
			choices.append(' ').append(button.getText());
		}
		System.out.println(choices);
		System.out.println("Score: " + activity.scoreDisplay.textView.getText());

		View screen = activity.getWindow().getDecorView();
		// Sized to the whole window, at four bytes per pixel.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// Relative to the working directory, and FileOutputStream throws if target does not exist.
		File file = new File("target/screen-" + level + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument has no effect here.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: " + file.getAbsolutePath());
	}
}
