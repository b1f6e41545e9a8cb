/*
 * Stand-in for RxJava 1.1.1's rx.internal.util.PlatformDependent. The served class reads
 * android.os.Build$VERSION.SDK_INT through the JVM's system class loader; on this host that is
 * the plain android-all jar on the classpath, whose Build cannot initialise outside Robolectric
 * (SystemProperties.native_get), and the Error ends every first use of rx's Schedulers. This one
 * reads the Build the app itself sees (its own class loader: Robolectric's SDK 35), as the served
 * class does on a phone; the rest is the same.
 */
package rx.internal.util;

public final class PlatformDependent {

    /** Possible value of {@link #getAndroidApiVersion()} which means that the current platform is not Android. */
    public static final int ANDROID_API_VERSION_IS_NOT_ANDROID = 0;

    private static final int ANDROID_API_VERSION = resolveAndroidApiVersion();

    private static final boolean IS_ANDROID = ANDROID_API_VERSION != ANDROID_API_VERSION_IS_NOT_ANDROID;

    public static boolean isAndroid() {
        return IS_ANDROID;
    }

    public static int getAndroidApiVersion() {
        return ANDROID_API_VERSION;
    }

    private static int resolveAndroidApiVersion() {
        try {
            return (Integer) Class.forName("android.os.Build$VERSION", true, PlatformDependent.class.getClassLoader())
                    .getField("SDK_INT").get(null);
        } catch (Exception e) {
            return ANDROID_API_VERSION_IS_NOT_ANDROID;
        }
    }

    static ClassLoader getSystemClassLoader() {
        return ClassLoader.getSystemClassLoader();
    }
}
