/*
 * Stand-in for the app's native library libwado (not in the tree): EncodeUtils.getWado() hands
 * the AES key, as hex, that EncodeUtils.encrypt/decrypt use. Built by the pom with gcc.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_belratro_wado_common_utils_EncodeUtils_getWado(JNIEnv *env, jclass cls)
{
    return (*env)->NewStringUTF(env, "5761646f5374616e642d696e4b657931");
}
