/*
 * Stand-in for the app's webp tool libraries (libwebpencoder, libcwebp, libdwebp, libwebpmuxtool,
 * which WebpUtil loads): WebpUtil.command runs "cwebp [-q n] [-resize w h] <in.webp> -o <out.webp>"
 * on a file the app already wrote as WEBP; the stand-in keeps that encoding and copies the input to
 * the output (no re-encoding at quality n, no resize). The other tool entry points are not stood in.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

JNIEXPORT jint JNICALL Java_com_belratro_wado_common_file_WebpUtil_command(JNIEnv *env, jclass cls, jobjectArray argv) {
    int n = (*env)->GetArrayLength(env, argv);
    char in[4096] = "", out[4096] = "";
    for (int i = 1; i < n; i++) {
        jstring arg = (jstring) (*env)->GetObjectArrayElement(env, argv, i);
        const char *text = (*env)->GetStringUTFChars(env, arg, 0);
        if (strcmp(text, "-q") == 0) {
            i += 1;
        } else if (strcmp(text, "-resize") == 0) {
            i += 2;
        } else if (strcmp(text, "-o") == 0 && i + 1 < n) {
            jstring next = (jstring) (*env)->GetObjectArrayElement(env, argv, ++i);
            const char *path = (*env)->GetStringUTFChars(env, next, 0);
            strncpy(out, path, sizeof out - 1);
            (*env)->ReleaseStringUTFChars(env, next, path);
        } else {
            strncpy(in, text, sizeof in - 1);
        }
        (*env)->ReleaseStringUTFChars(env, arg, text);
    }
    FILE *from = fopen(in, "rb");
    FILE *to = from == NULL ? NULL : fopen(out, "wb");
    if (to == NULL) {
        if (from != NULL) {
            fclose(from);
        }
        return -1;
    }
    char buffer[8192];
    size_t count;
    while ((count = fread(buffer, 1, sizeof buffer, from)) > 0) {
        fwrite(buffer, 1, count, to);
    }
    fclose(from);
    fclose(to);
    return 0;
}
