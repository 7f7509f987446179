/*
 * Drives MainActivityPro with the intent the free app sends it: the extras "request_code" and
 * "gallinaettoreapp" choose the action, the activity finishes during create, and each test reads
 * the result code and result intent it leaves. Code 0 with "HelloWorld" runs the license check
 * against the app's signing certificate. Codes 1, 2 and 3 report, disable and enable the launcher
 * component NuovaMainActivity. Any other combination ends with no result.
 */
package it.Bratatix.calcolielettriciPRO;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityProTest {

	private final PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
	/**
	 * The launcher component whose enabled state request codes 1 to 3 read or change.
	 */
	private final ComponentName icona = new ComponentName(RuntimeEnvironment.getApplication(), NuovaMainActivity.class);

	/** Richiesta dell'app gratuita, come la riceve MainActivityPro */
	private ShadowActivity richiesta(int requestCode, String gak) {
		Intent intent = new Intent().putExtra("request_code", requestCode).putExtra("gallinaettoreapp", gak);
		// Only create() runs; the asserted finish shows every request is answered and closed at
		// once, whatever its outcome.
		Activity activity = Robolectric.buildActivity(MainActivityPro.class, intent).create().get();
		assertTrue(activity.isFinishing());
		return shadowOf(activity);
	}

	@Test
	public void licenzaRifiutataConCertificatoNonValido() {
		// A certificate made of four arbitrary bytes, so the check has something to compare and
		// rejects it; without it the next test shows the check throwing.
		shadowOf(packageManager).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
				.signatures = new Signature[] {new Signature(new byte[] {1, 2, 3, 4})};

		ShadowActivity risultato = richiesta(0, "HelloWorld");

		assertEquals(Activity.RESULT_CANCELED, risultato.getResultCode());
		// The rejection also carries a fixed int under "gnnk", compared as an exact value.
		assertEquals(1715049701, risultato.getResultIntent().getIntExtra("gnnk", 0));
	}

	@Test
	public void licenzaSenzaCertificatoLanciaEccezione() {
		// With no certificate the check throws rather than answering, and the message is the app's
		// own string resource.
		NullPointerException e = assertThrows(NullPointerException.class, () -> richiesta(0, "HelloWorld"));
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.s_android_utils_vfh_messaggio_eccezione),
				e.getMessage());
	}

	@Test
	public void richiestaSconosciutaTerminaSenzaRisultato() {
		// The string and the code must both match: a wrong string with code 0, or an unknown code
		// 7, both leave no result intent.
		assertNull(richiesta(0, "ciao").getResultIntent());
		assertNull(richiesta(7, "HelloWorld").getResultIntent());
	}

	@Test
	public void statoIcona() {
		// Opposite defaults in the two reads make sure each boolean really comes from the extra:
		// true here, false once the component is disabled.
		assertTrue(richiesta(1, null).getResultIntent().getBooleanExtra("key_stato_icona", false));

		packageManager.setComponentEnabledSetting(icona, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
		assertFalse(richiesta(1, null).getResultIntent().getBooleanExtra("key_stato_icona", true));
	}

	@Test
	public void nascondeIcona() {
		assertEquals(Activity.RESULT_OK, richiesta(2, null).getResultCode());
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, packageManager.getComponentEnabledSetting(icona));
	}

	@Test
	public void mostraIcona() {
		// Disabled first, so the enabled state read afterwards can only come from request 3.
		packageManager.setComponentEnabledSetting(icona, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);

		assertEquals(Activity.RESULT_OK, richiesta(3, null).getResultCode());
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packageManager.getComponentEnabledSetting(icona));
	}
}
