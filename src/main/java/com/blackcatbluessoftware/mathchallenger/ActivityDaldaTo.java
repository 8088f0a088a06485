package com.blackcatbluessoftware.mathchallenger;

import android.app.Activity;
import android.os.Bundle;

import com.blackcatblues.mathchallenger.R;

/**
 * The game-play screen.
 * 
 */
public class ActivityDaldaTo extends Activity {

	/**
	 * A level is the mode that ProblemGenerator takes: its tens digit is the level, its last
	 * digit the difficulty, so 52 is level 5 at difficulty 2.
	 */
	public static int getDifficulty(int level) {
		return level % 10;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dalda_to);
	}
}
