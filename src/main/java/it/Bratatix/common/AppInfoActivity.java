/*
 * Shows a screen about the companion free app, with buttons to launch it or disable this app's own
 * component. On start it checks that the free package is installed and disables both buttons if
 * not. It then asks native code for a value tied to this context and the store name. Subclasses
 * supply the package, the store name and the missing-app action.
 */
package it.Bratatix.common;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;

import it.Bratatix.androidutils.BaseActivity;
import it.Bratatix.androidutils.PackageHelper;
import it.Bratatix.androidutils.jni.AndroidUtilsNativeLib;
import it.Bratatix.androidutils.jni.StringNativeLib;

public abstract class AppInfoActivity extends BaseActivity {

	/**
	 * Created in onCreate and reused by the click handlers and onStart, which the lifecycle runs
	 * afterward.
	 */
	private PackageHelper packageHelper;
	private Button openFreeAppButton;
	private Button hideIconButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.LayoutIds.main_layout);

		packageHelper = new PackageHelper(this);

		String nomeApp = getString(ResourceIds.StringIds.app_name);
		String mainAppName = getString(ResourceIds.StringIds.main_app_name);

		TextView ring = findViewById(ResourceIds.ViewIds.textview_ringraziamento);
		TextView descr = findViewById(ResourceIds.ViewIds.textview_descrizione);

		openFreeAppButton = findViewById(ResourceIds.ViewIds.button_apri_free_app);
		// The package name is read on each click, not captured once.
		openFreeAppButton.setOnClickListener(v -> packageHelper.launchApp(getFreeAppPackage()));

		ring.setText(getString(ResourceIds.StringIds.ringraziamento_key, nomeApp));
		descr.setText(getString(ResourceIds.StringIds.descrizione_key, mainAppName));

		hideIconButton = findViewById(ResourceIds.ViewIds.button_nascondi_icona);
		hideIconButton.setOnClickListener(view -> {
			// The component is disabled before the dialog appears, so the OK button only launches
			// the free app.
			packageHelper.disableSelf();

			AlertDialog.Builder builder = new AlertDialog.Builder(AppInfoActivity.this);
			builder.setTitle(nomeApp);
			builder.setMessage(ResourceIds.StringIds.riavvia_per_applicare);
			builder.setCancelable(false);
			builder.setPositiveButton(android.R.string.ok, (dialogInterface, i) ->
					packageHelper.launchApp(getFreeAppPackage()));
			AlertDialog dialog = builder.create();
			dialog.show();
		});

	}

	@Override
	public void onStart() {
		super.onStart();

		// This is re-checked on every start, so installing the free app and returning re-enables
		// the buttons.
		boolean ok = packageHelper.isPackageInstalled(getFreeAppPackage());
		openFreeAppButton.setEnabled(ok);
		hideIconButton.setEnabled(ok);

		// The dialog cannot be dismissed without OK, which hands control to the subclass's
		// onAppMissing.
		if(!ok) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(ResourceIds.StringIds.app_name);
			builder.setMessage(ResourceIds.StringIds.app_non_trovata);
			builder.setCancelable(false);
			builder.setPositiveButton(android.R.string.ok, (dialogInterface, i) -> onAppMissing());
			AlertDialog dialog = builder.create();
			dialog.show();
		}

		// This runs whether or not the app-missing dialog was shown, so two dialogs can stack. A
		// native value below 4.2 shows a native-supplied message with a plain OK.
		float androidVersion = AndroidUtilsNativeLib.b874rdFromJNI(this, getStoreName());
		if(androidVersion < 4.2f) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(ResourceIds.StringIds.app_name);
			builder.setMessage(StringNativeLib.str847597FromJNI());
			builder.setCancelable(false);
			builder.setPositiveButton(android.R.string.ok, null);
			AlertDialog dialog = builder.create();
			dialog.show();
		}

	}

	/**
	 * The package that is checked, launched and offered in the market.
	 */
	protected abstract String getFreeAppPackage();

	protected abstract void onAppMissing();

	protected abstract String getStoreName();
}
