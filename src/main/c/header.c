/*
 * Native library "header" for com.brivaro.shortvideo.Utils.VideoHelper.
 * The app keeps its feed address and request settings hidden in this library; here they are
 * read from Java system properties at call time, so no value is written into this file.
 * A missing property gives "".
 */
#include <jni.h>

static jstring prop(JNIEnv *env, const char *key) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, sys, get,
            (*env)->NewStringUTF(env, key), (*env)->NewStringUTF(env, ""));
}

JNIEXPORT jstring JNICALL Java_com_brivaro_shortvideo_Utils_VideoHelper_baseURl(JNIEnv *env, jclass c) {
    return prop(env, "feed.baseUrl");
}

JNIEXPORT jobjectArray JNICALL Java_com_brivaro_shortvideo_Utils_VideoHelper_getPara(JNIEnv *env, jclass c) {
    static const char *keys[] = {
        "feed.path", "feed.categoryKey", "feed.pageKey",
        "feed.deviceHeader", "feed.keyHeader", "feed.keyValue"
    };
    int n = sizeof(keys) / sizeof(keys[0]);
    jobjectArray a = (*env)->NewObjectArray(env, n, (*env)->FindClass(env, "java/lang/String"), NULL);
    for (int i = 0; i < n; i++) {
        jstring s = prop(env, keys[i]);
        (*env)->SetObjectArrayElement(env, a, i, s);
        (*env)->DeleteLocalRef(env, s);
    }
    return a;
}
