/*
 * Stand-in della libreria nativa f-native-lib (il suo sorgente non è disponibile).
 * Le chiavi con cui si confronta un certificato autentico non sono ricostruite:
 * ogni metodo restituisce una stringa vuota, quindi nessun certificato supera la verifica.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_it_Bratatix_calcolielettriciPRO_MainActivityPro_gnn1FromJNI(JNIEnv *env, jobject thiz) {
	return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL
Java_it_Bratatix_calcolielettriciPRO_MainActivityPro_gnn2FromJNI(JNIEnv *env, jobject thiz) {
	return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL
Java_it_Bratatix_calcolielettriciPRO_MainActivityPro_gnn3FromJNI(JNIEnv *env, jobject thiz) {
	return (*env)->NewStringUTF(env, "");
}
