package app.animation;

/**
 * A simple holder of three integer counters.
 * 
 */
public class Tally {
	/**
	 * All three counters start at zero and change only through callers.
	 */
	public int count = 0;
	public int total = 0;
	public int streak = 0;
}
