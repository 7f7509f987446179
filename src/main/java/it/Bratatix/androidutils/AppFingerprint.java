package it.Bratatix.androidutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import app.support.error.report.log.util.core.Logger;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class AppFingerprint {

	private final Context context;
	private final SharedPreferences preferences;
	private final String primaryKey = "vf";
	private final String secondaryKey = "vfk";
	private int count = 0;

	public AppFingerprint(Context context) {
		this.context = context;
		this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Controlla se il negozio corrisponde al Google PlayStore
	 * @param s Negozio
	 * @return true, se è il GPlay
	 */
	public boolean isGoogleStore(MarketLauncher.Store s) {
		return s == MarketLauncher.Store.GOOGLE;
	}

	/**
	 * Controlla se il negozio corrisponde all'Amazon App Store
	 * @param s Negozio
	 * @return true, se è l'AppStore
	 */
	public boolean isAmazonStore(MarketLauncher.Store s) {
		return s == MarketLauncher.Store.AMAZON;
	}

	/**
	 * Lancia una NullPointerException con il messaggio di errore della libreria
	 */
	public void throwError() {
		// Always throws; callers never get control back.
		String messaggio = context.getString(R.string.s_android_utils_vfh_messaggio_eccezione);
		throw new NullPointerException(messaggio);
	}

	/**
	 * Hash SHA di un messaggio, rappresentato in Base 64
	 * @param message Byte del messaggio
	 * @return Hash codificato in Base64, null in caso di errore
	 */
	public String sha1Base64(byte[] message) {
		try {
			// "SHA" selects SHA-1. A null message fails in update and ends up as a null return.
			MessageDigest digest = MessageDigest.getInstance("SHA");
			digest.update(message);

			byte[] array = digest.digest();

			// DEFAULT wraps lines, so the result ends with a newline; compare encodings made the
			// same way.
			return Base64.encodeToString(array, Base64.DEFAULT);
		} catch(Exception e) {
			Logger.log(e);
			return null;
		}
	}

	/**
	 * Codifica in Base64 il nome del package di questa app
	 *
	 * @param context Context
	 * @return String codificata
	 */
	public String encodePackageName(Context context) {
		try {
			// Uses the context argument, not the one passed to the constructor.
			return Base64.encodeToString(context.getPackageName().getBytes("UTF-8"), Base64.DEFAULT);
		} catch(UnsupportedEncodingException e) {
			Logger.log(e);
			return null;
		}
	}

}
