/*
 * Blurs a bitmap with the RenderScript blur intrinsic and falls back to FastBlur.blur when
 * RenderScript throws RSRuntimeException. The input allocation wraps the given bitmap, the
 * intrinsic writes into a second allocation of the same type, and that result is copied back.
 */
package cn.tornenix.communitypost.other;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BitmapBlurUtil {

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public static Bitmap blurBitmap(Context context, Bitmap sentBitmap, int radius) {
		Bitmap bitmap;
		try {
			RenderScript rs = RenderScript.create(context);
			Allocation input = Allocation.createFromBitmap(rs, sentBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
			Allocation output = Allocation.createTyped(rs, input.getType());
			ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
			script.setInput(input);
			script.setRadius(radius);
			script.forEach(output);
			// Copying back overwrites the caller's bitmap, so on this path the returned object is
			// the one that was passed in.
			output.copyTo(sentBitmap);
			rs.destroy();
			bitmap = sentBitmap;
		} catch (RSRuntimeException e) {
			// RenderScript unavailable: fall back to the software blur
			Bitmap fastBlur = FastBlur.blur(sentBitmap, radius, true);
			bitmap = fastBlur;
		}
		return bitmap;
	}
}
