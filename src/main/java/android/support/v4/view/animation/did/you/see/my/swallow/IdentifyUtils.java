package android.support.v4.view.animation.did.you.see.my.swallow;

import java.util.UUID;

/**
 * Unique ids for shared objects (a Weibo web page share needs one of its own).
 */
public class IdentifyUtils {
    /**
     * Returns a random UUID as 32 hex characters, with the hyphens of its standard form removed.
     */
    public static String createIdentify() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
