package it.Bratatix.androidutils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public abstract class MarketLauncher {

	private Context context;
	private MarketLauncher.Store store;

	public MarketLauncher(Context context) {
		this.context = context;
	}

	/**
	 * Apri una Activity per vedere i dettagli di questa app sul Market specificato (o sull'equivalente web)
	 * @param packageName Nome del pacchetto di questa app
	 */
	public void openMarket(String packageName) {
		Intent intent = buildMarketIntent(packageName);

		try {
			// A missing handler shows a toast instead of crashing.
			context.startActivity(intent);
		} catch(ActivityNotFoundException e) {
			ColoredToast.makeTextToast(context,"Market not found!",Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Ottieni un Intent per vedere i dettagli di questa app sul Market specificato (o sull'equivalente web)
	 * @param packageName Nome del pacchetto di questa app
	 * @return Intent
	 */
	public Intent buildMarketIntent(String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		if(isStoreInstalled()) {
			// The store app's own scheme is used only when that app is installed; otherwise the
			// web URL opens in a browser.
			intent.setData(Uri.parse(getStore().getMarketPrefix() + packageName));
		} else {
			intent.setData(Uri.parse(getStore().getWebPrefix() + packageName));
		}
		return intent;
	}

	/**
	 * Fornisci il negozio su cui apri la schermata per vedere i dettagli di questa app
	 * @return Store (GOOGLE o AMAZON)
	 */
	public abstract MarketLauncher.Store defaultStore();

	/**
	 * Ottieni il negozio su cui apri la schermata per vedere i dettagli di questa app
	 */
	public Store getStore() {
		// A non-null store field takes precedence over the subclass default.
		if(store != null)
			return store;
		return defaultStore();
	}

	/**
	 * Controlla se lo store selezionato è installato
	 * @return boolean true, se è installato
	 */
	public boolean isStoreInstalled() {
		// This is the store app's package, not this app's; a new PackageHelper is built on every
		// call.
		String packageName = getStore().getPackageName();
		PackageHelper helper = new PackageHelper(context);
		return helper.isPackageInstalled(packageName);
	}

	/**
	 * Rappresenta i negozi supportati da questa classe, ognuno con il proprio prefisso per il market:// e gli altri dettagli
	 */
	public enum Store {
		GOOGLE("Google PlayStore", "market://details?id=", "https://play.google.com/store/apps/details?id=", "com.android.vending"),
		AMAZON("Amazon AppStore", "amzn://apps/android?p=", "http://www.amazon.com/gp/mas/dl/android?p=", "com.amazon.venezia");

		private String name, marketPrefix, webPrefix, packageName;

		Store(String name, String marketPrefix, String webPrefix, String packageName) {
			this.name = name;
			this.marketPrefix = marketPrefix;
			this.webPrefix = webPrefix;
			this.packageName = packageName;
		}

		public String getMarketPrefix() {
			return marketPrefix;
		}

		public String getWebPrefix() {
			return webPrefix;
		}

		public String getPackageName() {
			return packageName;
		}
	}

}
