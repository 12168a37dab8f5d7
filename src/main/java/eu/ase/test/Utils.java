/*
 * Holds a matrix of subscribers and works on it in several ways. It copies the matrix in with
 * cloned elements, writes it to a file with object serialization and reads it back, flattens it
 * into an id-sorted list filtered by cost, and averages costs either in one pass or with one
 * pooled thread per row. setMatrix or readBinary must run before the methods that read the matrix.
 */
package eu.ase.test;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Utils {

	private Object[][] matrix;
	private List<PremiumSubscriber> listSubscribers;
	private Stream<PremiumSubscriber> streamSubscriber;
	private Predicate<PremiumSubscriber> predicate;
	private MyR[] threadsArrayWorkerTasks;

	public Object[][] getMatrix() {
		return matrix;
	}

	/** Keeps a copy: new arrays holding clones of the subscribers. */
	public void setMatrix(Object[][] matrix) throws CloneNotSupportedException {
		// Each row is a new array, so later changes to the caller's matrix do not reach this copy.
		// Null cells stay null.
		this.matrix = new Object[matrix.length][];
		for (int i = 0; i < matrix.length; i++) {
			this.matrix[i] = new Object[matrix[i].length];
			for (int j = 0; j < matrix[i].length; j++)
				if (matrix[i][j] != null)
					this.matrix[i][j] = ((Subscriber) matrix[i][j]).clone();
		}
	}

	public void writeBinary(String fileName) throws IOException {
		try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(fileName))) {
			// readBinary reads values in this same order: the row count, then row 0's length as
			// the column count, then the cells row by row.
			oos.writeInt(matrix.length);
			oos.writeInt(matrix[0].length);
			for (Object[] line : matrix)
				for (Object subscriber : line)
					oos.writeObject(subscriber);
		}
	}

	public void readBinary(String fileName) throws IOException, ClassNotFoundException {
		try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(fileName))) {
			int lines = ois.readInt();
			int columns = ois.readInt();
			matrix = new Object[lines][columns];
			for (int i = 0; i < lines; i++)
				for (int j = 0; j < columns; j++)
					matrix[i][j] = ois.readObject();
		}
	}

	public List<PremiumSubscriber> transformMatrix2VectorAndSortPlusFilterWithLamdaPredicate(float cost) {
		listSubscribers = new ArrayList<>();
		for (Object[] line : matrix)
			for (Object subscriber : line)
				listSubscribers.add((PremiumSubscriber) subscriber);
		// The predicate is kept in a field so getPredicate returns the last one used. The test is
		// strictly greater, so a cost equal to the threshold is dropped.
		predicate = p -> p.getSubscriptionCost() > cost;
		streamSubscriber = listSubscribers.stream();
		// sorted() orders by id through compareTo before the filter runs. The stored stream is
		// consumed by this call.
		return streamSubscriber.sorted().filter(predicate).collect(Collectors.toList());
	}

	public Stream<PremiumSubscriber> getStreamSubscriber() {
		return streamSubscriber;
	}

	public Predicate<PremiumSubscriber> getPredicate() {
		return predicate;
	}

	public void setPredicate(Predicate<PremiumSubscriber> predicate) {
		this.predicate = predicate;
	}

	public float calculateAverageSubscriptionCosts() {
		float sum = 0.0f;
		int count = 0;
		for (Object[] line : matrix)
			for (Object subscriber : line) {
				sum += ((Subscriber) subscriber).getSubscriptionCost();
				count++;
			}
		return sum / count;
	}

	public float calculateAverageSubscriptionCostsMultiThreading() throws InterruptedException {
		threadsArrayWorkerTasks = new MyR[matrix.length];
		// Each row gets its own MyR and pool thread, and each task writes only its own avg.
		ExecutorService execThreadPool = Executors.newFixedThreadPool(matrix.length);
		for (int i = 0; i < matrix.length; i++) {
			threadsArrayWorkerTasks[i] = new MyR(matrix, i);
			execThreadPool.execute(threadsArrayWorkerTasks[i]);
		}
		execThreadPool.shutdown();
		execThreadPool.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);

		float sum = 0.0f;
		for (MyR task : threadsArrayWorkerTasks)
			sum += task.getAvg();
		// This is the mean of the row means, which equals the overall mean only when all rows have
		// the same length. For example, rows {1,3} and {5} give (2+5)/2 = 3.5, not 3.
		return sum / threadsArrayWorkerTasks.length;
	}

	public MyR[] getThreadsArrayWorkerTasks() {
		return threadsArrayWorkerTasks;
	}
}
