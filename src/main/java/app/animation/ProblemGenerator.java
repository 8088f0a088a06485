package app.animation;

import android.content.Context;

import daldato.util.NumberTextAppender;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Used for generating all problems displayed in the game-play screen. The
 * implementation is hard-coded and not very flexible.
 * 
 */
public class ProblemGenerator {

	public List<String> problemText;
	public List<Integer> choices;
	public Integer answer;

	public ProblemGenerator(Context context) {

	}

	/**
	 * An unmatched mode leaves problemText, choices and answer from the previous call. Each branch
	 * adds the answer as choice 0.
	 */
	public void generateProblem(int mode) {

		// Multiplication of two numbers from 2 to 10
		// Level 1
		if (mode == 11 || mode == 12 || mode == 13) {
			int multiplicand = randomInt(2, 10);
			int multiplier = randomInt(2, 10);
			// Up to two rerolls make 2 and 10 rarer, but they can still appear.
			for (int i = 1; i < 3; i++) {
				if (multiplicand == 2 || multiplicand == 10) {
					multiplicand = randomInt(2, 10);
				} else {
					break;
				}
			}
			for (int i = 1; i < 3; i++) {
				if (multiplier == 2 || multiplier == 10) {
					multiplier = randomInt(2, 10);
				} else {
					break;
				}
			}

			this.problemText = new ArrayList<String>();
			NumberTextAppender.appendToList(multiplicand, "", problemText);
			problemText.add("x");
			problemText.add(multiplier + "");

			this.choices = new ArrayList<Integer>();
			answer = multiplicand * multiplier;
			this.choices.add(answer);
			fillAnswers(choices, answer, 5);
		}

		// Division
		// Level 2
		if (mode == 21 || mode == 22 || mode == 23) {
			int divisor = randomInt(2, 10);
			int quotient = randomInt(2, 10);
			for (int i = 1; i < 3; i++) {
				if (divisor == 2 || divisor == 10) {
					divisor = randomInt(2, 10);
				} else {
					break;
				}
			}
			for (int i = 1; i < 3; i++) {
				if (quotient == 2 || quotient == 10) {
					quotient = randomInt(2, 10);
				} else {
					break;
				}
			}
			// Example: divisor 4 and quotient 7 show 28 / 4 with answer 7.
			int dividend = divisor * quotient;
			answer = quotient;
			problemText = new ArrayList<String>();
			NumberTextAppender.appendToList(dividend, "", problemText);
			problemText.add("/");
			problemText.add(divisor + "");
			this.choices = new ArrayList<Integer>();
			this.choices.add(answer);
			fillAnswers(choices, answer, 5);
		}

		// Two-digit number plus or minus a one-digit number
		// Level 3
		if (mode == 31 || mode == 32 || mode == 33) {
			int twoDigit;
			int oneDigit;
			int lastDigit;
			int operation = randomInt(0, 1);

			if (operation == 0) {
				// Only 2-digit carry-over
				lastDigit = 0;
				twoDigit = 0;
				// Last digit 2 to 9 lets the added digit reach 11 - lastDigit, forcing a carry; 47
				// with 4 to 9 gives 51 to 56.
				while (lastDigit == 0 || lastDigit == 1) {
					twoDigit = randomInt(10, 91);
					lastDigit = twoDigit % 10;
				}
				oneDigit = randomInt(11 - lastDigit, 9);
			} else {
				// Only 2-digit borrow
				lastDigit = 0;
				twoDigit = 0;
				// Last digit 1 to 8 lets the subtracted digit exceed it, forcing a borrow; 53 with
				// 4 to 9 gives 49 to 44. A draw of 100 ends in 0 and is redrawn.
				while (lastDigit == 9 || lastDigit == 0) {
					twoDigit = randomInt(10, 100);
					lastDigit = twoDigit % 10;
				}
				oneDigit = randomInt(lastDigit + 1, 9);
			}

			this.problemText = new ArrayList<String>();
			this.choices = new ArrayList<Integer>();
			if (operation == 0) {
				NumberTextAppender.appendToList(twoDigit, "", problemText);
				problemText.add("+");
				problemText.add(oneDigit + "");
				answer = twoDigit + oneDigit;
				this.choices.add(answer);
				fillAnswers(choices, answer, 5);
			} else {
				NumberTextAppender.appendToList(twoDigit, "", problemText);
				problemText.add("-");
				problemText.add(oneDigit + "");
				answer = twoDigit - oneDigit;
				this.choices.add(answer);
				fillAnswers(choices, answer, 5);
			}

		}

		// Addition and subtraction within 10
		// Level 4
		if (mode == 41 || mode == 42 || mode == 43) {
			//Get random number between 2 and 9
			int first = randomInt(2, 9);
			//Second number such that the sum is at most 10
			int second = randomInt(1, 10 - first);
			// Sums of exactly 10 are rerolled up to five times.
			for (int i = 0; i < 5; i++) {
				if (first + second == 10) {
					//Reroll sums of exactly 10
					first = randomInt(2, 9);
					second = randomInt(1, 10 - first);
				} else {
					break;
				}
			}
			// When first is 9 the only possible second number is 1, so rerolling would not help.
			for (int i = 0; i < 3; i++) {
				//Reroll a second number of 1 unless the first is 9
				if (first == 9 || second != 1) {
					break;
				} else {
					second = randomInt(1, 10 - first);
				}
			}
			//Chance to switch first and second
			if (randomInt(0, 1) != 0) {
				int temp = first;
				first = second;
				second = temp;
			}
			int operation = randomInt(0, 1);

			if (operation == 1) {
				// For subtraction the first number becomes the sum, so the answer is the original
				// first number and never negative; 3 and 5 give 8 - 5.
				first += second;
			}

			this.problemText = new ArrayList<String>();
			this.choices = new ArrayList<Integer>();
			if (operation == 0) {
				NumberTextAppender.appendToList(first, "", problemText);
				problemText.add("+");
				problemText.add(second + "");
				answer = first + second;
				this.choices.add(answer);
				// Distractors come from 0 to 10, which holds enough distinct values to reach four
				// choices.
				fillChoices(choices, 0, 10);
			} else {
				NumberTextAppender.appendToList(first, "", problemText);
				problemText.add("-");
				problemText.add(second + "");
				answer = first - second;
				this.choices.add(answer);
				fillChoices(choices, 0, 10);
			}

		}
		
		// Two-digit addition and subtraction
		//Level 5
		if (mode == 51 || mode == 52 || mode == 53) {
			this.problemText = new ArrayList<String>();
			this.choices = new ArrayList<Integer>();
			int operation = randomInt(0, 1);
			if(operation == 0){
				//Two two-digit numbers that add up to the answer
				int sum = randomInt(22, 100);
				// Both addends are at least 11; sum 57 and addend 23 show 23 + 34 with answer 57.
				int addend = randomInt(11, sum - 11);
				for (int i = 0; i < 3; i++) {
					//Avoid multiples of 10
					if (addend % 10 == 0) {
						addend = randomInt(11, sum - 11);
					} else {
						break;
					}
				}
				int otherAddend = sum - addend;
				NumberTextAppender.appendToList(addend, "", problemText);
				problemText.add("+");
				NumberTextAppender.appendToList(otherAddend, "", problemText);
				this.choices.add(sum);
				answer = sum;
				fillAnswers(choices, answer, 10);
				
			} else {
				//Two-digit subtraction
				int minuend = randomInt(22, 100);
				for (int i = 0; i < 3; i++) {
					if (minuend % 10 == 0) {
						minuend = randomInt(22, 100);
					} else {
						break;
					}
				}
				// minuend 57 and subtrahend 23 show 57 - 23 with answer 34.
				int subtrahend = randomInt(11, minuend - 11);
				for (int i = 0; i < 3; i++) {
					//Avoid multiples of 10
					if (subtrahend % 10 == 0) {
						subtrahend = randomInt(11, minuend - 11);
					} else {
						break;
					}
				}
				int difference = minuend - subtrahend;
				NumberTextAppender.appendToList(minuend, "", problemText);
				problemText.add("-");
				NumberTextAppender.appendToList(subtrahend, "", problemText);
				this.choices.add(difference);
				answer = difference;
				fillAnswers(choices, answer, 10);
			}
			
		}
		
		
		// Two-digit by one-digit multiplication
		// Level 6
		if (mode == 61 || mode == 62 || mode == 63) {
			int multiplicand = randomInt(12, 100);
			int multiplier = randomInt(2,10);
			for (int i = 0; i < 3; i++) {
				// Products ending in 0 are rerolled up to three times.
				if (multiplicand * multiplier % 10 == 0) {
					multiplicand = randomInt(12, 100);
					multiplier = randomInt(2, 10);
				} else {
					break;
				}
			}

			this.problemText = new ArrayList<String>();
			NumberTextAppender.appendToList(multiplicand, "", problemText);
			problemText.add("x");
			problemText.add(multiplier + "");

			this.choices = new ArrayList<Integer>();
			answer = multiplicand * multiplier;
			this.choices.add(answer);
			int lowerBound = answer - 100;
			int upperBound = answer + 100;
			// Products range up to 1000, so answers above 900 draw distractors from 800 to 1000.
			if (upperBound > 1000) {
				lowerBound = 800;
				upperBound = 1000;
			}

			//Add a random answer that is +/-10 away from the answer
			int answerVar = randomInt(0, 1);
			if (answerVar == 0) {
				answerVar = answer + 10;
			} else {
				answerVar = answer - 10;
			}
			if (!(answerVar < 0 || answerVar > 1000)) {
				this.choices.add(answerVar);
			}

			boolean duplicate;
			// Answers of 100 or less draw distractors from 1 to 200; every band holds at least 201
			// values, so the loop ends.
			if (lowerBound < 1) {
				lowerBound = 1;
				upperBound = 200;
			}
			while (this.choices.size() < 4) {
				int ans = randomInt(lowerBound, upperBound);
				duplicate = false;
				for (Integer j : this.choices) {
					// j is unboxed, so the comparison is by value.
					if (j == ans) {
						duplicate = true;
						break;
					}
				}
				if (!duplicate) {
					this.choices.add(ans);
				}
			}

		}
	}

	// Utility functions
	public final void fillChoices(List<Integer> choices, int min, int max) {
		int ans;
		boolean duplicate;
		// The range min to max must hold enough distinct values to reach four choices, or this
		// never ends.
		while (choices.size() < 4) {
			ans = randomInt(min, max);
			duplicate = false;
			for (Integer k : choices) {
				if (k == ans) {
					duplicate = true;
					break;
				}
			}
			if (!duplicate) {
				choices.add(ans);
			}
		}
		
	}

    /**
     * Both ends are inclusive: randomInt(2, 10) gives 2 to 10. max below min makes nextInt throw.
     */
    public static int randomInt(int min, int max) {
        return new Random().nextInt(max - min + 1) + min;
	}

	public final void fillAnswers(List<Integer> choices, int sol, int dev) {
		// Interval around the solution, clamped to at most 100
		int lowerBound = sol - dev;
		int upperBound = sol + dev;
		// Shifting keeps the band width: sol 95 with dev 10 gives 80 to 100.
		if (upperBound > 100) {
			lowerBound = 100 - dev * 2;
			upperBound = 100;
		}

		//Add a random answer that is +/-10 away from the answer
		if (dev > 9) {
			int answerVar = randomInt(0, 1);
			if (answerVar == 0) {
				answerVar = sol + 10;
			} else {
				answerVar = sol - 10;
			}
            if (answerVar <= -1 || answerVar >= 101) {

            } else {
                choices.add(answerVar);
            }
		}

		boolean duplicate;
		// A band reaching below 1 becomes 1 to 2 * dev: sol 6 with dev 5 gives 1 to 10.
		if (lowerBound < 1) {
			lowerBound = 1;
			upperBound = dev * 2;
		}
		while (choices.size() < 4) {
			int ans = randomInt(lowerBound, upperBound);
			duplicate = false;
			for (Integer j : choices) {
				if (j == ans) {
					duplicate = true;
					break;
				}
			}
			if (!duplicate) {
				choices.add(ans);
			}
		}
	}

}
