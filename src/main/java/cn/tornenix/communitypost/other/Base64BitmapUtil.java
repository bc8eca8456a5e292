/*
 * Converts between Bitmap and Base64 text: encoding compresses the bitmap to JPEG at quality 100
 * and Base64-encodes the bytes, and decoding reverses this through BitmapFactory.
 */
package cn.tornenix.communitypost.other;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Base64BitmapUtil {
	
	public static String encodeBitmap(Bitmap bitmap) {
		String imageEncoded = null;
		ByteArrayOutputStream baos = null;
		// A null bitmap skips all work and returns null, and an IOException is printed and also
		// leaves null.
		if (bitmap != null) {
			try {
				baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				baos.flush();
				baos.close();
				byte[] bitmapBytes = baos.toByteArray();
				imageEncoded = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (baos != null) {
					try {
						baos.flush();
						baos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return imageEncoded;
	}

	public static Bitmap decodeBitmap(String imageEncoded) {
		// Expects DEFAULT-style Base64; the decoded bytes may be any format BitmapFactory reads,
		// not only JPEG.
		byte[] decode = Base64.decode(imageEncoded, Base64.DEFAULT);
		Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
		return bitmap;
	}
}
