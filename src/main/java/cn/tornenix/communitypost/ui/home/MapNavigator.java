/*
 * Builds a driving-route deep-link uri for the Baidu, Gaode or Tencent map app from start and
 * destination coordinates and names, and launches it through open, which ties the intent to that
 * app's package. The navigate methods do not check installation themselves; the isXInstalled
 * methods exist for that, and startActivity throws ActivityNotFoundException when no activity of
 * the named package handles the uri.
 */
package cn.tornenix.communitypost.ui.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.animation.did.you.see.my.swallow.LocationHelper;

import cn.tornenix.communitypost.other.DeviceUtils;

/**
 * 调起百度 / 高德 / 腾讯地图客户端导航。起点名为空时不传起点，由地图客户端用当前位置。
 */
public class MapNavigator {

    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    private static final String GAODE_PACKAGE = "com.autonavi.minimap";
    private static final String TENCENT_PACKAGE = "com.tencent.map";

    public static boolean isBaiduInstalled() {
        return isInstalled(BAIDU_PACKAGE);
    }

    public static boolean isGaodeInstalled() {
        return isInstalled(GAODE_PACKAGE);
    }

    public static boolean isTencentInstalled() {
        return isInstalled(TENCENT_PACKAGE);
    }

    /**
     * Asks the package manager; the manifest's queries make the three map packages visible.
     */
    private static boolean isInstalled(String packageName) {
        // Uses the context held by LocationHelper rather than one passed in, so the check needs no
        // caller context.
        return DeviceUtils.isAppInstalled(LocationHelper.getContext(), packageName);
    }

    public static void navigateBaidu(Context context, double slat, double slng, String sname, double dlat, double dlng, String dname) {
        // Coordinates are appended as given; coord_type only labels them as bd09ll and nothing
        // here converts them.
        StringBuilder uri = new StringBuilder("baidumap://map/direction?mode=driving&coord_type=bd09ll");
        if (sname != null) {
            // With slat 39.9, slng 116.4 and sname "A", this adds
            // "&origin=latlng:39.9,116.4|name:A".
            uri.append("&origin=latlng:").append(slat).append(",").append(slng).append("|name:").append(sname);
        }
        uri.append("&destination=latlng:").append(dlat).append(",").append(dlng).append("|name:").append(dname);
        open(context, BAIDU_PACKAGE, uri.toString());
    }

    public static void navigateGaode(Context context, double slat, double slng, String sname, double dlat, double dlng, String dname) {
        // The caller's own package name is sent as sourceApplication.
        StringBuilder uri = new StringBuilder("amapuri://route/plan/?sourceApplication=").append(context.getPackageName());
        if (sname != null) {
            uri.append("&slat=").append(slat).append("&slon=").append(slng).append("&sname=").append(sname);
        }
        uri.append("&dlat=").append(dlat).append("&dlon=").append(dlng).append("&dname=").append(dname).append("&dev=0&t=0");
        open(context, GAODE_PACKAGE, uri.toString());
    }

    public static void navigateTencent(Context context, double slat, double slng, String sname, double dlat, double dlng, String dname) {
        StringBuilder uri = new StringBuilder("qqmap://map/routeplan?type=drive&referer=").append(context.getPackageName());
        if (sname != null) {
            // Tencent takes the name and the coordinates as separate parameters, with fromcoord as
            // "lat,lng", for example "&from=A&fromcoord=39.9,116.4".
            uri.append("&from=").append(sname).append("&fromcoord=").append(slat).append(",").append(slng);
        }
        uri.append("&to=").append(dname).append("&tocoord=").append(dlat).append(",").append(dlng);
        open(context, TENCENT_PACKAGE, uri.toString());
    }

    private static void open(Context context, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        // NEW_TASK lets the given context be a non-Activity one, such as the application context,
        // without startActivity failing.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
