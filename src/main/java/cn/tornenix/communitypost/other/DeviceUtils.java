/*
 * Static helpers that read device and build fields, query the package manager for installed apps
 * and this app's own version, and hide the navigation bar. Each method is independent and keeps no
 * state.
 */
package cn.tornenix.communitypost.other;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

public class DeviceUtils {
    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return android.os.Build.MODEL;
    }

    public static String getSdkVersion() {
        return android.os.Build.VERSION.SDK;
    }

    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * 检测该包名所对应的应用在该机器是否存在
     *
     * @param context     上下文
     * @param packageName 包名
     * @return true:检测存在，false：不存在
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        boolean flag = false;

        // Returns true only when getPackageInfo yields a non-null result. A missing package prints
        // its stack trace and returns false, and any other Throwable returns false silently.
        try {
            //获取包管理
            PackageManager pManager = context.getPackageManager();
            //获取个应用包的信息
            PackageInfo pInfo = pManager.getPackageInfo(packageName, 0);

            if (pInfo != null) {
                return true;
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        } catch (Throwable e) {
            return flag;
        }
        return flag;
    }

    //获取版本号
    public static int getVersionCode(Context context) {
        // Stays 0 when the app's own package lookup fails, so callers see 0 instead of an
        // exception.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    public static String getVersionName(Context context) {
        // An empty string is returned when the lookup throws NameNotFoundException.
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static void setSystemUiFlag(Activity mActivity, int flag) {

        View decorView = mActivity.getWindow().getDecorView();

        // Only flag value 8 has an effect; it hides the navigation bar through the decor view, and
        // any other value leaves the window unchanged.
        if (8 == flag) {

            // 隐藏导航栏
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

            decorView.setSystemUiVisibility(uiOptions);
        }

    }
}
