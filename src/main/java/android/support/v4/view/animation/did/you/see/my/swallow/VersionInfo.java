/*
 * Exposes one package-private version name string constant.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

class VersionInfo {
    public static final String VERSION_NAME = "1.4.1";
}
