/*
 * Callback that receives a Bitmap, either alone or together with a name.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import android.graphics.Bitmap;

public interface ImageResultListener {
	void onNamedImage(String name, Bitmap bitmap);

	void onImage(Bitmap bitmap);
}
