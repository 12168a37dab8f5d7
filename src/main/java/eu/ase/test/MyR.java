/*
 * Averages the subscription costs of one matrix row as a Runnable, keeping the result for getAvg
 * to return afterwards.
 */
package eu.ase.test;

public class MyR implements Runnable {

	private Object[][] matrix;
	private int line;
	private float avg;

	public MyR(Object[][] matrix, int line) {
		this.matrix = matrix;
		this.line = line;
	}

	@Override
	public void run() {
		float sum = 0.0f;
		for (Object subscriber : matrix[line])
			sum += ((Subscriber) subscriber).getSubscriptionCost();
		// An empty row gives 0f/0, so avg becomes NaN.
		avg = sum / matrix[line].length;
	}

	public float getAvg() {
		return avg;
	}
}
