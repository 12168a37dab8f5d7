/*
 * Extends a subscriber with a required, non-null premium short number, which is appended to the id
 * to form the abstract id and is also compared in equality.
 */
package eu.ase.test;

import java.util.Objects;

public class PremiumSubscriber extends Subscriber {

	private static final long serialVersionUID = 1L;

	private String premiumShortNo;

	public PremiumSubscriber(int subscriberId, String name, float subscriberNo, float subscriptionCost,
			String premiumShortNo) {
		super(subscriberId, name, subscriberNo, subscriptionCost);
		// By now super has already raised the shared subscriber count, so a refused value must
		// lower it again before the exception leaves.
		try {
			setPremiumShortNo(premiumShortNo);
		} catch (IllegalArgumentException e) {
			close(); // the refused object is not counted as a subscriber
			throw e;
		}
	}

	public String getPremiumShortNo() {
		return premiumShortNo;
	}

	public void setPremiumShortNo(String premiumShortNo) {
		if (premiumShortNo == null)
			throw new IllegalArgumentException("premiumShortNo must not be null");
		this.premiumShortNo = premiumShortNo;
	}

	@Override
	public String getAbstractSubscriberId() {
		// For example, id 4 with "VIPC 4" gives "4VIPC 4".
		return getSubscriberId() + premiumShortNo;
	}

	@Override
	public boolean equals(Object obj) {
		// The cast cannot fail: && stops first unless super.equals has found that obj has exactly
		// this runtime class.
		return super.equals(obj) && Objects.equals(premiumShortNo, ((PremiumSubscriber) obj).premiumShortNo);
	}
}
