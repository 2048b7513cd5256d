/*
 * Stand-in for the app store's billing service. No purchase can be made here: every purchase
 * answers unpaid. Only code among the tests may switch it to paid.
 */
package store;

import android.app.Activity;

public final class Billing {

	static boolean paid = false;

	private Billing() {
	}

	/** Asks the store to sell the product; true when it has been paid for. */
	public static boolean buy(Activity activity, String product) {
		return paid;
	}
}
