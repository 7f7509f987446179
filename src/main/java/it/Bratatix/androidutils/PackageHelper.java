package it.Bratatix.androidutils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class PackageHelper {

	private Context context;
	private PackageManager packageManager;

	public PackageHelper(Context context) {
		this.context = context;
		packageManager = context.getPackageManager();
	}

	/**
	 * Controlla se un package è installato
	 *
	 * @param packageName Nome del package da controllare
	 * @return true, se è installato
	 */
	public boolean isPackageInstalled(String packageName) {
		try {
			// NameNotFoundException is the only "not installed" signal; the returned info is
			// discarded.
			packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			return true;
		} catch(PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Avvia l'applicazione del package indicato
	 *
	 * @param packageName Nome del package da avviare
	 * @return true, se va a buon fine
	 */
	public boolean launchApp(String packageName) {
		try {
			// Returns null for a package with no launcher activity; the resulting
			// NullPointerException is caught and reported as false.
			Intent intent = packageManager.getLaunchIntentForPackage(packageName);
			// NEW_TASK allows starting from a non-Activity context; CLEAR_TASK clears any existing
			// task of that app first.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(intent);
			return true;
		} catch(Exception e) {
			return false;
		}
	}

	/**
	 * Disattiva il componente di questa Activity nel PackageManager
	 */
	public void disableSelf() {
		// The context must be an Activity here, or the cast throws and nothing catches it.
		ComponentName compName = ((Activity) context).getComponentName();
		// DONT_KILL_APP keeps the process alive after the change.
		packageManager.setComponentEnabledSetting(compName,
				PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				PackageManager.DONT_KILL_APP);
	}

	/**
	 * Disattiva un componente nel PackageManager
	 *
	 * @param cl Classe del componente
	 */
	public void disableComponent(Class<?> cl) {
		ComponentName compName = new ComponentName(context, cl);
		packageManager.setComponentEnabledSetting(compName,
				PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				PackageManager.DONT_KILL_APP);
	}

	/**
	 * Attiva un componente nel PackageManager
	 *
	 * @param cl Classe del componente
	 */
	public void enableComponent(Class<?> cl) {
		ComponentName compName = new ComponentName(context, cl);
		packageManager.setComponentEnabledSetting(compName,
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				PackageManager.DONT_KILL_APP);
	}

}
