/*
 * Compile-time constants describing a camera library's build: debug off, release type, no flavour,
 * plus its application ID and version.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

public final class CameraBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cjt2325.cameralibrary";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
}
