/*
 * Reads request_code and a string extra from the starting intent and serves one request per launch
 * before finishing. Code 0 with the matching string returns the subclass's computed value. Code 1
 * reports whether the target component is enabled. Codes 2 and 3 disable or enable that component.
 */
package it.Bratatix.common;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import it.Bratatix.androidutils.PackageHelper;

/**
 * Activity senza interfaccia che risponde alle richieste dell'app principale in base al "request_code" ricevuto
 */
public abstract class IntentActionActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String gak = null;
		int rc = 0;
		Bundle bundle = getIntent().getExtras();
		if(bundle != null) {
			gak = bundle.getString("gallinaettoreapp");
			rc = bundle.getInt("request_code", 0);
		}

		// A missing bundle leaves rc at 0 and gak null, so this branch is skipped and no result is
		// set.
		if(rc == 0 && "HelloWorld".equals(gak)) {
			Intent data = new Intent();
			int r = computeResult();
			// Only parity matters for the result code; for example, 4 gives RESULT_OK and 7 gives
			// RESULT_CANCELED.
			if(r % 2 == 0)
				setResult(Activity.RESULT_OK, data);
			else
				setResult(Activity.RESULT_CANCELED, data);
			data.putExtra("gnnk", r);
			finish();
		}

		else if(rc == 1) {
			// Only explicit ENABLED or DEFAULT count as enabled. Any disabled state reports false.
			Intent data = new Intent();
			ComponentName componentName = new ComponentName(this, getTargetActivity());
			int s = getPackageManager().getComponentEnabledSetting(componentName);

			if(s == PackageManager.COMPONENT_ENABLED_STATE_ENABLED || s == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT)
				data.putExtra("key_stato_icona", true);
			else
				data.putExtra("key_stato_icona", false);

			setResult(Activity.RESULT_OK, data);
			finish();
		}

		else if(rc == 2) {
			PackageHelper packageHelper = new PackageHelper(this);
			// Disabling the target component is what the hide-icon action in AppInfoActivity does
			// to itself.
			packageHelper.disableComponent(getTargetActivity());
			setResult(Activity.RESULT_OK, null);
			finish();
		}

		else if(rc == 3) {
			PackageHelper packageHelper = new PackageHelper(this);
			packageHelper.enableComponent(getTargetActivity());
			setResult(Activity.RESULT_OK, null);
			finish();
		}

		// This runs after every branch, so an unknown code or a failed check finishes with no
		// result set.
		finish();
	}

	/**
	 * @return l'activity il cui componente (icona) viene controllato, abilitato o disabilitato
	 */
	protected abstract Class getTargetActivity();

	/**
	 * @return codice restituito con la chiave "gnnk"; se pari il risultato è RESULT_OK
	 */
	protected abstract int computeResult();
}
