package store;

/** Lets a test make the store stand-in answer paid. */
public class Paid {

	public static void set(boolean paid) {
		Billing.paid = paid;
	}
}
