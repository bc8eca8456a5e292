/*
 * Compile-time constants describing a barcode scanning library's build: debug off, release type,
 * no flavour, plus its application ID and version numbers.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

public final class ZxingBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.yzq.zxinglibrary";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 224;
  public static final String VERSION_NAME = "2.2.4";
}
