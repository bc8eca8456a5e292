/*
 * Maps x and y to 0, 90, 180 or 270 using the axis with the larger magnitude. Readings within the
 * thresholds return 0.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

public class RotationUtil {
	public static int computeRotation(float x, float y) {
		int rotation = 0;
		float a = Math.abs(x);
		float b = Math.abs(y);
		
		if(a > b) {
			// For x = 5 and y = 1, x dominates and exceeds 4, giving 270. A tie on magnitude takes
			// the y branch.
			if(x > 4) {
				rotation = 270;
			}else if(x < -4){
				rotation = 90;
			}
		}else {
			if(y > 7) {
				rotation = 0;
			}else if(y < -7){
				rotation = 180;
			}
		}
		return rotation;
	}
}
