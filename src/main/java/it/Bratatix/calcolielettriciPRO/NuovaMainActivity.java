/*
 * Binds the shared info screen to the free companion package and the "google" store name, and
 * reopens the market when that package is missing.
 */
package it.Bratatix.calcolielettriciPRO;

import it.Bratatix.common.AppInfoActivity;

public class NuovaMainActivity extends AppInfoActivity {

	@Override
	protected void onAppMissing() {
		new PlayStoreAppInfo(this).openMarket(getFreeAppPackage());
	}

	@Override
	protected String getFreeAppPackage() {
		return "it.Bratatix.calcolielettrici";
	}

	@Override
	protected String getStoreName() {
		return "google";
	}
}
