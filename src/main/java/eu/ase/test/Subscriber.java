/*
 * Holds a subscriber's id, name, number and cost, and keeps a class-wide count of instances. Each
 * constructor increments the count, and close decrements it, so a try-with-resources block or an
 * explicit close balances each creation. Instances are ordered by id alone, while equality
 * compares every field and requires the same runtime class. Subclasses supply the abstract id.
 */
package eu.ase.test;

import java.io.Serializable;
import java.util.Objects;

public abstract class Subscriber implements Serializable, Cloneable, AutoCloseable, Comparable<Subscriber> {

	private static final long serialVersionUID = 1L;

	private static String className = "eu.ase.test.Subscriber";
	/**
	 * This field is static, so it is not written when an instance is serialized. Deserializing or
	 * cloning an instance does not run these constructors, so neither one changes the count.
	 */
	private static int subscribersNo;

	private int subscriberId;
	private String name;
	private float subscriberNo;
	private float subscriptionCost;

	public Subscriber() {
		subscribersNo++;
	}

	public Subscriber(int subscriberId, String name, float subscriberNo, float subscriptionCost) {
		// The check runs before any field or the count changes, so a rejected call leaves the
		// count as it was. The no-argument constructor skips this check.
		if (subscriberNo <= 0 || subscriptionCost <= 0)
			throw new IllegalArgumentException("subscriberNo and subscriptionCost must be above zero");
		this.subscriberId = subscriberId;
		this.name = name;
		this.subscriberNo = subscriberNo;
		this.subscriptionCost = subscriptionCost;
		subscribersNo++;
	}

	public static String getClassName() {
		return className;
	}

	public static int getSubscribersNo() {
		return subscribersNo;
	}

	public int getSubscriberId() {
		return subscriberId;
	}

	public void setSubscriberId(int subscriberId) {
		this.subscriberId = subscriberId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public float getSubscriberNo() {
		return subscriberNo;
	}

	public void setSubscriberNo(float subscriberNo) {
		this.subscriberNo = subscriberNo;
	}

	public float getSubscriptionCost() {
		return subscriptionCost;
	}

	public void setSubscriptionCost(float subscriptionCost) {
		this.subscriptionCost = subscriptionCost;
	}

	public abstract String getAbstractSubscriberId();

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		Subscriber other = (Subscriber) obj;
		return subscriberId == other.subscriberId && Objects.equals(name, other.name)
				&& Float.compare(subscriberNo, other.subscriberNo) == 0
				&& Float.compare(subscriptionCost, other.subscriptionCost) == 0;
	}

	@Override
	public int compareTo(Subscriber other) {
		return Integer.compare(subscriberId, other.subscriberId);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public void close() {
		subscribersNo--;
	}
}
