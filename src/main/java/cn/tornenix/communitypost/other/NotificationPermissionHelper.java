/*
 * checkEnabled asks NotificationManagerCompat and calls exactly one of the two Callback methods
 * right away, on the caller's thread. openSettings only launches the system page and gets no
 * answer back, so a screen must check again later to see a change.
 */
package cn.tornenix.communitypost.other;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 检查通知权限，并打开本应用的通知设置页
 */
public class NotificationPermissionHelper {

    public interface Callback {
        void onEnabled();

        void onDisabled();
    }

    public static void checkEnabled(Activity activity, Callback callback) {
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            callback.onEnabled();
        } else {
            callback.onDisabled();
        }
    }

    /**
     * 8.0 及以上打开应用的通知设置，其下打开应用详情页
     */
    public static void openSettings(Activity activity) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A package: uri naming this app selects its own details page.
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
