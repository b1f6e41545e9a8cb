/*
 * Stand-in for Fresco 0.9.0's native library libmemchunk (its served aar holds only Android
 * builds): the native memory behind NativeMemoryChunk, where the image pipeline keeps encoded
 * images (network answers, its encoded memory cache). Plain malloc/free/memcpy, as Fresco's own.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

JNIEXPORT jlong JNICALL Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_nativeAllocate(JNIEnv *env, jclass cls, jint size) {
    void *pointer = malloc(size);
    if (pointer == NULL) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/OutOfMemoryError"), "could not allocate memory");
    }
    return (jlong) (intptr_t) pointer;
}

JNIEXPORT void JNICALL Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_nativeFree(JNIEnv *env, jclass cls, jlong pointer) {
    free((void *) (intptr_t) pointer);
}

JNIEXPORT void JNICALL Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_nativeCopyToByteArray(JNIEnv *env, jclass cls,
        jlong pointer, jbyteArray array, jint offset, jint count) {
    (*env)->SetByteArrayRegion(env, array, offset, count, (jbyte *) (intptr_t) pointer);
}

JNIEXPORT void JNICALL Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_nativeCopyFromByteArray(JNIEnv *env, jclass cls,
        jlong pointer, jbyteArray array, jint offset, jint count) {
    (*env)->GetByteArrayRegion(env, array, offset, count, (jbyte *) (intptr_t) pointer);
}

JNIEXPORT void JNICALL Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_nativeMemcpy(JNIEnv *env, jclass cls,
        jlong to, jlong from, jint count) {
    memcpy((void *) (intptr_t) to, (void *) (intptr_t) from, count);
}

JNIEXPORT jbyte JNICALL Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_nativeReadByte(JNIEnv *env, jclass cls, jlong pointer) {
    return *(jbyte *) (intptr_t) pointer;
}
