/*
 * Package-private contract for consuming an InputStream, allowed to throw IOException.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import java.io.IOException;
import java.io.InputStream;

/**
 * stream reader 
 */
interface StreamReader {
    void read(InputStream in) throws IOException;
}
