package daldato.util;

import java.util.List;

/**
 * Appends a number followed by a suffix to a problem text list.
 * 
 */
public class NumberTextAppender {

	/**
	 * Adds one entry: the decimal digits of number immediately followed by tag.
	 */
	public static void appendToList(int number, String tag, List<String> list) {
		list.add(number + tag);
	}

}
