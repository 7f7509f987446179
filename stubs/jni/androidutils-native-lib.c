/*
 * Stand-in della libreria nativa androidutils-native-lib (il suo sorgente non è disponibile).
 * Restituisce la versione di Android e il certificato di firma dell'app letti tramite JNI;
 * il testo nascosto di str847597FromJNI non è ricostruito: restituisce una stringa vuota.
 */
#include <jni.h>
#include <stdio.h>

/* GET_SIGNATURES di PackageManager */
#define GET_SIGNATURES 0x40

JNIEXPORT jfloat JNICALL
Java_it_Bratatix_androidutils_jni_AndroidUtilsNativeLib_b874rdFromJNI(JNIEnv *env, jclass cls, jobject context, jstring negozio) {
	jclass version = (*env)->FindClass(env, "android/os/Build$VERSION");
	jfieldID campo = (*env)->GetStaticFieldID(env, version, "RELEASE", "Ljava/lang/String;");
	jstring release = (jstring) (*env)->GetStaticObjectField(env, version, campo);
	if(release == NULL)
		return 0;
	const char *testo = (*env)->GetStringUTFChars(env, release, NULL);
	int maggiore = 0, minore = 0;
	/* "4.1.2" -> 4.1, "15" -> 15 */
	sscanf(testo, "%d.%d", &maggiore, &minore);
	(*env)->ReleaseStringUTFChars(env, release, testo);
	return maggiore + minore / 10.0f;
}

JNIEXPORT jbyteArray JNICALL
Java_it_Bratatix_androidutils_jni_AndroidUtilsNativeLib_bytes2FromJNI(JNIEnv *env, jclass cls, jobject context) {
	if(context == NULL)
		return NULL;
	jclass classeContext = (*env)->GetObjectClass(env, context);
	jobject pm = (*env)->CallObjectMethod(env, context,
			(*env)->GetMethodID(env, classeContext, "getPackageManager", "()Landroid/content/pm/PackageManager;"));
	jobject nome = (*env)->CallObjectMethod(env, context,
			(*env)->GetMethodID(env, classeContext, "getPackageName", "()Ljava/lang/String;"));
	jobject info = (*env)->CallObjectMethod(env, pm,
			(*env)->GetMethodID(env, (*env)->GetObjectClass(env, pm), "getPackageInfo",
					"(Ljava/lang/String;I)Landroid/content/pm/PackageInfo;"), nome, GET_SIGNATURES);
	if((*env)->ExceptionCheck(env)) {
		(*env)->ExceptionClear(env);
		return NULL;
	}
	jobjectArray firme = (jobjectArray) (*env)->GetObjectField(env, info,
			(*env)->GetFieldID(env, (*env)->GetObjectClass(env, info), "signatures", "[Landroid/content/pm/Signature;"));
	if(firme == NULL || (*env)->GetArrayLength(env, firme) == 0)
		return NULL;
	jobject firma = (*env)->GetObjectArrayElement(env, firme, 0);
	return (jbyteArray) (*env)->CallObjectMethod(env, firma,
			(*env)->GetMethodID(env, (*env)->GetObjectClass(env, firma), "toByteArray", "()[B"));
}

JNIEXPORT jbyteArray JNICALL
Java_it_Bratatix_androidutils_jni_AndroidUtilsNativeLib_bytesFromJNI(JNIEnv *env, jclass cls) {
	jclass activityThread = (*env)->FindClass(env, "android/app/ActivityThread");
	jobject app = (*env)->CallStaticObjectMethod(env, activityThread,
			(*env)->GetStaticMethodID(env, activityThread, "currentApplication", "()Landroid/app/Application;"));
	return Java_it_Bratatix_androidutils_jni_AndroidUtilsNativeLib_bytes2FromJNI(env, cls, app);
}

JNIEXPORT jstring JNICALL
Java_it_Bratatix_androidutils_jni_StringNativeLib_str847597FromJNI(JNIEnv *env, jclass cls) {
	return (*env)->NewStringUTF(env, "");
}
