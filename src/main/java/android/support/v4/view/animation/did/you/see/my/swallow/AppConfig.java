/*
 * Holds fixed constants shared across the app: version and build labels, a debug flag set to
 * false, a default level, a default open mode and an external package name.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

public final class AppConfig {

    public static final String API_VERSION = "1.0";

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG_ENABLED = false;

    public static final int DEFAULT_LEVEL = 1;

    public final static String DEFAULT_OPEN_MODE = "openDefault";

    public final static String WEIBO_PACKAGE_NAME = "com.sina.weibo";
}
