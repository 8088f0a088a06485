/*
 * Draws thousands of problems per level from ProblemGenerator and checks each one. It expects
 * three text parts (a, operator, b), an answer that solves them, four distinct choices with the
 * answer first, and the range rule of that level.
 */
package app.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class ProblemGeneratorTest {

	private static final int DRAWS = 3000;

	@Test
	public void everyLevelGivesASolvableProblemWithFourChoicesByItsRule() {
		// Built with a null activity, so only generateProblem and its public results are
		// exercised.
		ProblemGenerator generator = new ProblemGenerator(null);
		for (int level = 1; level <= 6; level++) {
			for (int draw = 0; draw < DRAWS; draw++) {
				// The difficulty digit takes turns through 1, 2 and 3.
				int mode = level * 10 + 1 + draw % 3;
				generator.generateProblem(mode);
				List<String> text = generator.problemText;
				String where = mode + ": " + text + " choices " + generator.choices;
				assertEquals(where, 3, text.size());
				int a = Integer.parseInt(text.get(0));
				String op = text.get(1);
				int b = Integer.parseInt(text.get(2));
				int answer = generator.answer;
				// A division that does not come out even gives Integer.MIN_VALUE from solve, which
				// no answer matches.
				assertEquals(where, answer, solve(a, op, b));
				assertEquals(where, generator.answer, generator.choices.get(0));
				assertEquals(where, 4, generator.choices.size());
				// A set of size four proves that no choice repeats.
				assertEquals(where, 4, new HashSet<Integer>(generator.choices).size());
				boolean rule;
				switch (level) {
				case 1:
					rule = op.equals("x") && in(a, 2, 10) && in(b, 2, 10);
					break;
				case 2:
					rule = op.equals("/") && in(b, 2, 10) && in(answer, 2, 10);
					break;
				case 3:
					// A carry on adding, a borrow on subtracting.
					rule = in(a, 10, 99) && in(b, 1, 9)
							&& (op.equals("+") ? a % 10 + b >= 10 : op.equals("-") && a % 10 < b);
					break;
				case 4:
					// Sums stay within 10 and differences stay positive, since b is at most a - 1.
					rule = op.equals("+") ? a >= 1 && b >= 1 && a + b <= 10
							: op.equals("-") && a <= 10 && in(b, 1, a - 1);
					break;
				case 5:
					// The minuend is rerolled away from multiples of ten only three times, so a
					// rare 100 stays.
					rule = in(b, 11, 89) && (op.equals("+") ? in(a, 11, 89)
							: op.equals("-") && in(a, 22, 100) && answer >= 11);
					break;
				default:
					// Reached only for level 6 within this loop.
					rule = op.equals("x") && in(a, 12, 100) && in(b, 2, 10);
				}
				assertTrue(where, rule);
			}
		}
	}

	private static int solve(int a, String op, int b) {
		switch (op) {
		case "x":
			return a * b;
		case "/":
			// A division with a remainder is marked by a value no answer can take.
			return a % b == 0 ? a / b : Integer.MIN_VALUE;
		case "+":
			return a + b;
		case "-":
			return a - b;
		default:
			throw new AssertionError("unknown operator " + op);
		}
	}

	private static boolean in(int value, int min, int max) {
		return value >= min && value <= max;
	}
}
