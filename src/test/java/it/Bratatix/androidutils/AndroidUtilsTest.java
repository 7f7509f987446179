/*
 * Robolectric checks of the androidutils helpers: ColoredToast inflates its own layout only when
 * given an Activity and falls back to a plain text toast for the application context,
 * PackageHelper.launchApp returns false for a package with no launch activity, and
 * AppFingerprint.sha1Base64 returns null on null input after logging the exception through Logger.
 */
package it.Bratatix.androidutils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AndroidUtilsTest {

	@Test
	public void toastColorataDaActivity() {
		// setup() brings the activity to resumed, so the toast helpers get a live Activity and
		// build the custom view.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		View conIcona = ColoredToast.makeIconToast(activity, android.R.drawable.ic_dialog_info, "ciao", Toast.LENGTH_SHORT).getView();
		assertEquals(View.VISIBLE, conIcona.findViewById(R.id.imageView).getVisibility());
		assertEquals("ciao", ((TextView) conIcona.findViewById(R.id.textView)).getText().toString());

		View soloTesto = ColoredToast.makeTextToast(activity, "ciao", Toast.LENGTH_SHORT).getView();
		// The text-only toast has the container as its root view, so its id is read directly
		// rather than searched among the children.
		assertEquals(R.id.colored_toast_container, soloTesto.getId());
		// GONE rather than INVISIBLE, so the missing icon takes no room in the layout.
		assertEquals(View.GONE, soloTesto.findViewById(R.id.imageView).getVisibility());
	}

	@Test
	public void toastSempliceSenzaActivity() {
		Context context = RuntimeEnvironment.getApplication();

		Toast toast = ColoredToast.makeTextToast(context, "ciao", Toast.LENGTH_LONG);
		// show() is what lets ShadowToast record the text, because this toast has no custom view
		// to inspect.
		toast.show();

		assertNull(toast.getView());
		assertEquals("ciao", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void applicazioneSenzaActivityDiAvvio() {
		assertFalse(new PackageHelper(RuntimeEnvironment.getApplication()).launchApp("it.Bratatix.inesistente"));
	}

	@Test
	public void sha1DiNullRegistraEccezione() {
		AppFingerprint appFingerprint = new AppFingerprint(RuntimeEnvironment.getApplication());

		assertNull(appFingerprint.sha1Base64(null));
		// The tag must match the one the Logger class writes with, and get(0) takes the first
		// entry logged under it.
		ShadowLog.LogItem voce = ShadowLog.getLogsForTag("Logger").get(0);
		assertEquals(Log.ERROR, voce.type);
		assertTrue(voce.throwable instanceof NullPointerException);
	}
}
