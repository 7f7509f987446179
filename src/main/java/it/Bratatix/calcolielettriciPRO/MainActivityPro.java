/*
 * Answers a verification request by taking a hash byte array from native code and building text
 * from the encoded package name plus the hash's Base64 SHA-1. It then compares that text with
 * native strings chosen by the detected store. The returned integer goes back through
 * IntentActionActivity, whose parity picks the result.
 */
package it.Bratatix.calcolielettriciPRO;

import app.support.error.report.log.util.core.Logger;
import it.Bratatix.androidutils.AppFingerprint;
import it.Bratatix.androidutils.MarketLauncher;
import it.Bratatix.androidutils.jni.AndroidUtilsNativeLib;
import it.Bratatix.common.IntentActionActivity;

public class MainActivityPro extends IntentActionActivity {

	static {
		// This library must be loaded before gnn1FromJNI to gnn3FromJNI are called in
		// computeResult.
		System.loadLibrary("f-native-lib");
	}

	@Override
	protected Class getTargetActivity() {
		return NuovaMainActivity.class;
	}

	@Override
	protected int computeResult() {
		byte[] hash = AndroidUtilsNativeLib.bytesFromJNI();
		// The context-taking native call is only a fallback for when the first call gives null.
		if(hash == null) {
			hash = AndroidUtilsNativeLib.bytes2FromJNI(this);
		}
		AppFingerprint appFingerprint = new AppFingerprint(this);

		MarketLauncher.Store negozion = new PlayStoreAppInfo(this).getStore();

		// If neither call gives a hash, throwError runs and 0 is returned.
		if(hash == null) {
			appFingerprint.throwError();
			return 0;
		}

		String sha1 = null;
		try {
			sha1 = appFingerprint.sha1Base64(hash);

			String ePN = appFingerprint.encodePackageName(this);
			if(sha1 == null || ePN == null)
				return 1436782107;
			String testo = ePN.trim() + sha1.trim();

			// Google accepts either of two native strings and Amazon only one. Any other store
			// gets its own fixed code, and any exception is logged and mapped to a separate code.
			if(appFingerprint.isGoogleStore(negozion)) {
				if(gnn1FromJNI().equals(testo) || gnn2FromJNI().equals(testo)) {
					return 1670394502;
				} else
					return 1715049701;
			} else if(appFingerprint.isAmazonStore(negozion)) {
				if(gnn3FromJNI().equals(testo)) {
					return 1103472604;
				} else
					return 1674585503;
			} else return 1943084005;
		} catch(Exception e) {Logger.log(e);return 1364769109;}
	}

	private native String gnn1FromJNI();
	private native String gnn2FromJNI();
	private native String gnn3FromJNI();

}
