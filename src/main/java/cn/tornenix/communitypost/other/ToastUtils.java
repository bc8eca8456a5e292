/*
 * Shows short toasts through one static Toast built from the first non-null context and reused
 * afterwards. Null context or message is ignored. Timeout and network-error texts are replaced
 * with a no-network notice when NetworkUtil reports that no network is available.
 */
package cn.tornenix.communitypost.other;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static Toast toast = null;  // 要控制单例
    private static long lastTime = 0;
    private static long currentTime = 0;
    private static String lastMessage;

    /**
     * 弹出Toast，复用同一个Toast实例
     */
    public static void showToast(Context context, String message) {

        if (context == null) {
            return;
        }

        if (message == null) {
            return;
        }
        // 如果是由于网络异常导致的超时，文案改为“网络不可用，请检查网络”
        if ("网络异常".equals(message) || "请求超时".equals(message)) {
            // 判断一下有没有网络，如果无网的话提示。
            if (!NetworkUtil.isNetworkAvailable(context)) {

                message = "网络不可用，请检查网络";
            }
        }

        if (context == null) {
            return;
        }
        // The first call creates and shows the toast but leaves lastMessage unset, so a second
        // call with the same text still goes through setText.
        if (toast == null) {

            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            toast.show();
        } else {
            currentTime = System.currentTimeMillis();

            // 文案变化时更新文字后再显示
            if (!message.equals(lastMessage)) {
                lastMessage = message;
                toast.setText(message);
                toast.show();

            } else {
                toast.show();
            }
        }

        lastTime = currentTime;
    }


}
