/*
 * Fixes the market launcher's default store for this build.
 */
package it.Bratatix.calcolielettriciPRO;

import android.content.Context;

import it.Bratatix.androidutils.MarketLauncher;

public class PlayStoreAppInfo extends MarketLauncher {
	public PlayStoreAppInfo(Context context) {
		super(context);
	}

	@Override
	public Store defaultStore() {
		// This compares two literals, so it is always false and GOOGLE is always returned.
		if("google".equals("amazon"))
			return Store.AMAZON;
		else
			// altro store o google
			return Store.GOOGLE;
	}
}
