/*
 * Tests NuovaMainActivity, started as the launcher starts it, against a Robolectric package
 * manager that the helpers fill: installa registers a bare package such as a store, and
 * installaAppGratuita also adds a MAIN/LAUNCHER entry so the free app can be launched. With the
 * free app present, the screen shows its texts and enables both buttons. Without it, the buttons
 * are disabled and an alert's OK opens the store page, the Play website when no store package is
 * installed, or a "Market not found!" toast when no activity can take the intent. Hiding the icon
 * disables the component and, after OK, relaunches the free app.
 */
package it.Bratatix.calcolielettriciPRO;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import it.Bratatix.androidutils.MarketLauncher;
import it.Bratatix.androidutils.jni.StringNativeLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NuovaMainActivityTest {

	/**
	 * Package of the free app; the launch intent, the market: URI and the web URL all carry it.
	 */
	private static final String APP_GRATUITA = "it.Bratatix.calcolielettrici";

	private ShadowPackageManager packageManager() {
		return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
	}

	private void installa(String pacchetto) {
		PackageInfo info = new PackageInfo();
		info.packageName = pacchetto;
		// Only registers the package; with no resolve entry it still has no launch activity.
		packageManager().installPackage(info);
	}

	/** L'app gratuita, con la sua activity di avvio */
	private void installaAppGratuita() {
		installa(APP_GRATUITA);
		ResolveInfo avvio = new ResolveInfo();
		avvio.activityInfo = new ActivityInfo();
		avvio.activityInfo.packageName = APP_GRATUITA;
		avvio.activityInfo.name = APP_GRATUITA + ".MainActivity";
		// The entry answers a MAIN/LAUNCHER intent limited to the free app's package, which is how
		// it becomes launchable.
		packageManager().addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_LAUNCHER).setPackage(APP_GRATUITA), avvio);
	}

	/** Avvia la schermata come la avvia il launcher */
	private NuovaMainActivity avvia() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// setup() runs the whole start-up, so any dialog shown while starting already exists when
		// the test looks for it.
		return Robolectric.buildActivity(NuovaMainActivity.class, intent).setup().get();
	}

	private static String testo(android.app.Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private static void premiOk(android.app.Dialog dialog) {
		((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The alert's button listener runs through a message on the main looper, so idling it is
		// what makes the click take effect before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void mostraInfoEAbilitaBottoniConAppGratuita() {
		installaAppGratuita();
		NuovaMainActivity activity = avvia();

		String nomeApp = activity.getString(R.string.app_name);
		String nomeAppGratuita = activity.getString(R.string.main_app_name);
		TextView ringraziamento = activity.findViewById(R.id.textview_ringraziamento);
		TextView descrizione = activity.findViewById(R.id.textview_descrizione);
		assertEquals(activity.getString(R.string.ringraziamento_key, nomeApp), ringraziamento.getText().toString());
		assertTrue(descrizione.getText().toString().contains(nomeAppGratuita));

		Button apri = activity.findViewById(R.id.button_apri_free_app);
		Button nascondi = activity.findViewById(R.id.button_nascondi_icona);
		assertEquals(activity.getString(R.string.apri_main_app), apri.getText().toString());
		assertEquals(activity.getString(R.string.nascondi_icona), nascondi.getText().toString());
		assertTrue(apri.isEnabled());
		assertTrue(nascondi.isEnabled());
		assertNotNull(activity.getSupportActionBar());
		// Android 15: nessun avviso di versione vecchia
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void apreAppGratuita() {
		installaAppGratuita();
		NuovaMainActivity activity = avvia();

		activity.findViewById(R.id.button_apri_free_app).performClick();

		Intent avviato = shadowOf(activity).getNextStartedActivity();
		assertEquals(APP_GRATUITA, avviato.getPackage());
		// Exact equality: any further flag on the launch intent would fail the test.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, avviato.getFlags());
	}

	@Test
	public void appGratuitaMancanteApreIlNegozio() {
		// Only the Google store is installed and the free app is not, so OK must open a market:
		// URI.
		installa(MarketLauncher.Store.GOOGLE.getPackageName());
		NuovaMainActivity activity = avvia();

		assertFalse(activity.findViewById(R.id.button_apri_free_app).isEnabled());
		assertFalse(activity.findViewById(R.id.button_nascondi_icona).isEnabled());
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.app_non_trovata), testo(dialog, android.R.id.message));
		// The title is read from appcompat's alertTitle id, because the dialog is the support
		// AlertDialog.
		assertEquals(activity.getString(R.string.app_name),
				testo(dialog, android.support.v7.appcompat.R.id.alertTitle));

		premiOk(dialog);
		assertEquals("market://details?id=" + APP_GRATUITA,
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void appGratuitaMancanteSenzaNegozioApreIlSito() {
		// Nothing is installed, neither the free app nor a store, so OK falls back to the https
		// page.
		NuovaMainActivity activity = avvia();

		premiOk(ShadowDialog.getLatestDialog());
		assertEquals("https://play.google.com/store/apps/details?id=" + APP_GRATUITA,
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void negozioNonTrovatoMostraToast() {
		// checkActivities(true) makes startActivity fail for intents no installed activity
		// resolves, so the store intent is refused, nothing is recorded as started and the
		// activity shows the toast instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		NuovaMainActivity activity = avvia();

		premiOk(ShadowDialog.getLatestDialog());

		assertNull(shadowOf(activity).getNextStartedActivity());
		Toast toast = ShadowToast.getLatestToast();
		// The toast was built with an Activity, so its text sits in ColoredToast's layout rather
		// than in ShadowToast's record.
		assertEquals("Market not found!",
				((TextView) toast.getView().findViewById(R.id.textView)).getText().toString());
	}

	@Test
	public void nascondeIconaERiapreAppGratuita() {
		installaAppGratuita();
		NuovaMainActivity activity = avvia();

		activity.findViewById(R.id.button_nascondi_icona).performClick();

		// The component is already disabled on the click itself, before the dialog is confirmed.
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, activity.getPackageManager()
				.getComponentEnabledSetting(new ComponentName(activity, NuovaMainActivity.class)));
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.riavvia_per_applicare), testo(dialog, android.R.id.message));
		premiOk(dialog);
		assertEquals(APP_GRATUITA, shadowOf(activity).getNextStartedActivity().getPackage());
	}

	@Test
	public void avvisaSuAndroidVecchio() {
		installaAppGratuita();
		// Only the release string is changed; the free app is installed, so the dialog seen is the
		// version warning and not the missing-app alert.
		ShadowBuild.setVersionRelease("4.1");
		avvia();

		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The expected text comes from the same native call, not from a literal or a resource.
		assertEquals(StringNativeLib.str847597FromJNI(), testo(dialog, android.R.id.message));
	}
}
