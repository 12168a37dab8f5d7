/*
 * Checks that flattening a two-row matrix sorts premium subscribers by id and keeps only those
 * whose cost is above 100.
 */
package eu.ase.test;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Assert;
import org.junit.Test;

public class UtilsTest {

	@Test
	public void transformSortsByIdAndKeepsOnlyCostsAboveThreshold() throws Exception {
		Utils utils = new Utils();
		utils.setMatrix(new Object[][] {
				{ new PremiumSubscriber(4, "N 4", 4.0f, 150.0f, "VIPC 4"),
				  new PremiumSubscriber(2, "N 2", 2.0f, 50.0f, "VIPC 2"),
				  new PremiumSubscriber(6, "N 6", 6.0f, 120.0f, "VIPC 6") },
				{ new PremiumSubscriber(1, "N 1", 1.0f, 101.0f, "VIPC 1"),
				  new PremiumSubscriber(5, "N 5", 5.0f, 100.0f, "VIPC 5"),
				  new PremiumSubscriber(3, "N 3", 3.0f, 20.0f, "VIPC 3") } });

		List<Integer> ids = utils.transformMatrix2VectorAndSortPlusFilterWithLamdaPredicate(100.0f).stream()
				.map(Subscriber::getSubscriberId).collect(Collectors.toList());

		// Ids 2 and 3 fail the filter, and id 5 costs exactly 100, which is not above the
		// threshold. The rest, in id order, are 1, 4 and 6.
		Assert.assertEquals(List.of(1, 4, 6), ids);
	}
}
