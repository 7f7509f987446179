/*
 * Declares static native entry points from the androidutils-native-lib library, which the static
 * block loads when the class is first used.
 */
package it.Bratatix.androidutils.jni;

import android.content.Context;

public final class AndroidUtilsNativeLib {

	static {
		System.loadLibrary("androidutils-native-lib");
	}

	public static native float b874rdFromJNI(Context context, String negozioInstallazione);

	public static native byte[] bytesFromJNI();
	public static native byte[] bytes2FromJNI(Context context);
}
