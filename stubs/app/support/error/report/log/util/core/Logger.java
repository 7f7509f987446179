package app.support.error.report.log.util.core;

import android.util.Log;

/**
 * Stand-in della libreria esterna di segnalazione errori (non disponibile in nessun registro):
 * qui un'eccezione catturata viene solo scritta nel log di Android.
 */
public final class Logger {

	private static final String TAG = "Logger";

	public static void log(Throwable e) {
		Log.e(TAG, "Eccezione catturata", e);
	}
}
