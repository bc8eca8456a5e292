package com.sina.deviceidjnisdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Reads device identifiers.
 */
public class DeviceInfo {
    /**
     * Get imei number aka deviceId.
     * @param context Context where you call getDeviceId().
     * @return Empty when READ_PHONE_STATE is not granted or the lookup fails,
     *         null when no TelephonyManager is available.
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {        
        // Checked first, so a missing grant returns empty without touching the telephony service.
        if (!hasPermission(context, Manifest.permission.READ_PHONE_STATE)) return "";
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            // This null skips the empty-string fallback below, so callers must handle both null
            // and empty.
            if (tm == null) return null;
            // From API 23 the slot-indexed call is used and only slot 0 is read; older levels use
            // the no-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                imei = tm.getDeviceId(0);
            } else {
                imei = tm.getDeviceId();
            }
        } catch (Exception e) {
            // Any failure leaves imei null, which the next step turns into empty.
            e.printStackTrace();
        }
        if (imei == null) imei = "";
        return imei;
    }

    /**
     * Get mac address of wifi interface.
     * @param context Context where you call getMacAddress().
     * @return Empty when ACCESS_WIFI_STATE is not granted or the lookup fails,
     *         null when no WifiManager or connection info is available.
     */
    public static String getMacAddress(Context context) {        
        if (!hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) return "";
        String macAddr = null;
        try {
            WifiManager wm = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // As with getDeviceId, a missing service or connection returns null, not empty.
            if (wm == null) return null;
            WifiInfo wifiInfo = wm.getConnectionInfo();
            if (wifiInfo == null) return null;
            macAddr = wifiInfo.getMacAddress();
        } catch (Exception e) {
            // failures fall back to an empty address
        }
        if (macAddr == null) macAddr = "";
        return macAddr;
    }

    /**
     * Alias of getDeviceId().
     */
    public static String getDeviceIdAlias(Context context) {
        // Returns exactly what getDeviceId returns, including null and empty.
        return getDeviceId(context);
    }

    /**
     * Get IMSI number aka subscriber id.
     * @param context Context where you call getSubscriberId().
     * @return Empty when READ_PHONE_STATE is not granted,
     *         null when no TelephonyManager is available.
     */
    @SuppressLint("MissingPermission")
    public static String getSubscriberId(Context context) {
        if (!hasPermission(context, Manifest.permission.READ_PHONE_STATE)) return "";
        String imsi = null;
        // Unlike getDeviceId there is no try/catch, so exceptions from the lookup reach the
        // caller.
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) return null;
        imsi = tm.getSubscriberId();
        if (imsi == null) imsi = "";
        return imsi;
    }

    /**
     * Whether this app has been granted the given permission.
     */
    private static boolean hasPermission(Context context, String permission) {
        PackageManager pm = context.getPackageManager();
        // Checks this app's own package, so it reflects the grant state at call time.
        if (pm.checkPermission(permission, context.getPackageName()) !=
                PackageManager.PERMISSION_GRANTED) return false;
        else return true;
    }
}
