/*
 * Exposes one native string getter from the same native library.
 */
package it.Bratatix.androidutils.jni;

public class StringNativeLib {

	static {
		System.loadLibrary("androidutils-native-lib");
	}

	public static native String str847597FromJNI();
}
