/*
 * Shows short and long toasts through two Toast objects held in static fields, each created on
 * first use with that call's context and then reused with setText, so a new message replaces the
 * one on screen instead of queuing another toast. The short and long paths are parallel and keep
 * separate state.
 */
package cn.tornenix.communitypost.other;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast控制器，复用同一个Toast显示消息。
 */
public class ToastUtil {

	private static Toast longToast = null;
	private static String lastLongMessage;
	private static long previousLongToastTime = 0;
	private static long longToastTime = 0;
	private static Toast shortToast = null;
	private static String lastShortMessage;
	private static long previousShortToastTime = 0;
	private static long shortToastTime = 0;

	public static void showShortToast(Context context, String message) {
		if (context == null || message == null)
			return;
		// When one of the two network-error messages arrives while NetworkUtil reports no
		// connection, it is replaced by a network-unavailable message.
		if (("网络异常".equals(message) || "请求超时".equals(message)) && !NetworkUtil.isNetworkConnected(context)) {
			message = "网络不可用，请检查网络";
		}
		if(context != null){
			if (shortToast == null) {
				shortToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
				shortToast.show();
			} else {
				shortToastTime = System.currentTimeMillis();
				// A repeated message is shown again without setText; the first message is not
				// stored in lastShortMessage, so its first repeat still goes through setText.
				if (message.equals(lastShortMessage)) {
					shortToast.show();
				} else {
					lastShortMessage = message;
					shortToast.setText(message);
					shortToast.show();
				}
			}
			previousShortToastTime = shortToastTime;
		}
	}

	public static void showLongToast(Context context, String message) {
		if (context == null || message == null)
			return;
		if (("网络异常".equals(message) || "请求超时".equals(message)) && !NetworkUtil.isNetworkConnected(context)) {
			message = "网络不可用，请检查网络";
		}
		if(context != null){
			if (longToast == null) {
				longToast = Toast.makeText(context, message, Toast.LENGTH_LONG);
				longToast.show();
			} else {
				longToastTime = System.currentTimeMillis();
				if (message.equals(lastLongMessage)) {
					longToast.show();
				} else {
					lastLongMessage = message;
					longToast.setText(message);
					longToast.show();
				}
			}
			previousLongToastTime = longToastTime;
		}
	}
}
