/*
 * Shows the sites near the device's current location and opens a map app to navigate to a tapped
 * site. onCreate sets up the list and checks the location permissions, calling locate() at once if
 * they are held and otherwise requesting them with code 102, whose full grant also leads to
 * locate(). locate() gets a fix through LocationHelper, shows the street address, stores the
 * coordinates and calls loadSites, which posts them to the server and refills siteList before
 * refreshing the adapter. Tapping a row passes that site's address and coordinates to the static
 * openMap, which SiteSearchActivity also uses. Two static helpers convert coordinates between the
 * BD-09 and GCJ-02 frames.
 */
package cn.tornenix.communitypost.ui.home;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseActivity;
import android.support.v4.view.animation.did.you.see.my.swallow.LocationHelper;
import android.support.v4.view.animation.did.you.see.my.swallow.BaseRecyclerAdapter;
import android.support.v4.view.animation.did.you.see.my.swallow.CommunityViewHolder;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.bean.SiteBean;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.other.ToastUtil;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 站点列表界面，按当前定位加载站点
 */
public class SiteActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Rows shown by siteAdapter and read by index in the click listener; loadSites clears and
     * refills this same object rather than assigning a new list, then notifies the adapter.
     */
    List<SiteBean> siteList = new ArrayList<>();
    @BindView(R.id.l2)
    LinearLayout asGetAddressBtn;
    @BindView(R.id.l4)
    RecyclerView asRv;
    @BindView(R.id.l3)
    TextView mAacAddress;

    private BaseRecyclerAdapter<SiteBean, CommunityViewHolder> siteAdapter;//地址适配器
    /**
     * Set only by locate() from the latest fix, in decimal degrees; stays 0 until a fix arrives.
     */
    private double longitude;//地址信息
    private double latitude;//地址信息
    /**
     * Placeholder shown in mAacAddress from the moment locate() starts until the fix or an error
     * replaces it.
     */
    private String locatingText = "正在定位请稍后...";

    /**
     * All of these must be granted: onPermissionsGranted compares the number granted with this
     * array's length, so adding or removing an entry changes that check.
     */
    String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.bk);
        bind();
        setTitleName("驿驰站点及驿社区");
        setLeftListener();


        setRvLayoutManager(asRv);
        siteAdapter = new BaseRecyclerAdapter<SiteBean, CommunityViewHolder>(R.layout.e0, siteList) {
            @Override
            protected void convert(CommunityViewHolder holder, SiteBean item, int position) {
                holder.setText(R.id.qq, item.getName());
                holder.setText(R.id.qr, item.getAddress());
                // The distance is shown as the server returned it, with "km" added; for example a
                // distance of 1.2 is shown as 距您1.2km.
                holder.setText(R.id.qt, "距您" + item.getDistance() + "km");
            }
        };
        siteAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // The position indexes siteList directly, which lines up with the rows because the
                // adapter was built over this same list.
                openMap(SiteActivity.this, siteList.get(position).getAddress(), siteList.get(position).getLatitude(),
                        siteList.get(position).getLongitude());
            }
        });
        asRv.setAdapter(siteAdapter);

        //定位
        if (EasyPermissions.hasPermissions(this, locationPermissions)) {
            // If the permissions are already held, locating starts at once. Otherwise the request
            // uses code 102, the only code onPermissionsGranted acts on.
            locate();
        } else {
            //第一次请求权限
            EasyPermissions.requestPermissions(
                    this, "请允许这些权限完成地理位置的获取",
                    102, locationPermissions);
        }
        // Lets the user locate again and reload the list, and asks for the permissions again if
        // any are still missing.
        asGetAddressBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EasyPermissions.hasPermissions(SiteActivity.this, locationPermissions)) {
                    locate();
                } else {
                    //请求权限
                    EasyPermissions.requestPermissions(
                            SiteActivity.this, "请允许这些权限完成地理位置的获取",
                            102, locationPermissions);
                }
            }
        });
    }


    /**
     * 依次尝试调起已安装的地图客户端进行导航，均未安装时给出提示
     */
    public static void openMap(Context context, String address, double lat, double lng) {
        // Checks the installed map clients in a fixed order and hands the first one found the
        // site's latitude, longitude and address unchanged; nothing is converted here.
        if (MapNavigator.isBaiduInstalled()) {
            MapNavigator.navigateBaidu(context, 0D, 0D, null, lat, lng, address);
        } else if (MapNavigator.isGaodeInstalled()) {
            MapNavigator.navigateGaode(context, 0D, 0D, null, lat, lng, address);
        } else if (MapNavigator.isTencentInstalled()) {
            MapNavigator.navigateTencent(context, 0D, 0D, null, lat, lng, address);
        } else {
            ToastUtil.showShortToast(context, "您没有安装地图客户端");
        }
    }


    /** The angle factor of the BD-09 correction terms. */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * Subtracts fixed offsets, converts to polar form, shrinks the radius and turns the angle by
     * small sine and cosine terms, then converts back. For example, longitude 116.4065 and
     * latitude 39.906 give x = 116.4 and y = 39.9 before those corrections.
     */
    public static LatLng bd09ToGcj02(LatLng bd) {
        double x = bd.longitude - 0.0065;
        double y = bd.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double gcjLong = z * Math.cos(theta);
        double gcjLat = z * Math.sin(theta);
        return new LatLng(gcjLat, gcjLong);
    }

    /**
     * Mirrors bd09ToGcj02 in reverse order: the polar corrections are added to the raw coordinates
     * first, and the fixed offsets are added last.
     */
    public static LatLng gcj02ToBd09(LatLng gcj) {
        double x = gcj.longitude, y = gcj.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        double lng = z * Math.cos(theta) + 0.0065;
        double lat = z * Math.sin(theta) + 0.006;
        return new LatLng(lat, lng);
    }

    /**
     * Scans every installed package and matches the given string exactly against each package
     * name; a null package list gives false.
     */
    private static boolean isAppInstalled(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pagInfos = pm.getInstalledPackages(0);
        if (pagInfos != null) {
            for (PackageInfo pagInfo : pagInfos) {
                if (pagInfo.packageName.equals(uri)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Takes the coordinates already turned into strings, so the caller decides their text form.
     * Each success replaces the whole list with the server's array.
     */
    private void loadSites(String longitude, String latitude) {
        Map<String, String> values = new HashMap<>();
        values.put("longitude", longitude);
        values.put("latitude", latitude);
        MyHttpUtils.doPostToken(MyUrl.GetsSite24.getUrl(), values, new DataBack() {
            @Override
            public void onSuccess(DataBase data) {
                //数据
                siteList.clear();
                Object result = data.getData();
                // The result is turned into text and parsed again; a result that is not a JSON
                // array makes getAsJsonArray throw. The list has already been emptied by this
                // point.
                JsonArray arry = new JsonParser().parse(result + "").getAsJsonArray();
                for (int i = 0; i < arry.size(); i++) {
                    SiteBean o = new GsonBuilder().serializeNulls().create().fromJson(arry.get(i), SiteBean.class);
                    siteList.add(o);
                }
                if (siteAdapter != null) {
                    siteAdapter.notifyDataSetChanged();
                }
                if (siteAdapter != null) {
                    siteAdapter.notifyDataSetChanged();
                }
            }


            @Override
            public void onFail(DataBase data) {
                // Shows the server's error text as it is; the list keeps its current rows.
                show(data.getErrormsg());
            }

            @Override
            public void onErrors(Call call, Exception e, int id) {
                show("网络异常");
            }

            @Override
            public boolean onCurrency() {
                return getMyState();
            }
        });
    }

    /**
     * Each call starts a new request. The list is reloaded only after a fix arrives, not when the
     * request fails.
     */
    private void locate() {
        mAacAddress.setText(locatingText);
        LocationHelper.requestLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                String district = bdLocation.getDistrict();
                String street = bdLocation.getStreet();
                String streetNumber = bdLocation.getStreetNumber();
                mAacAddress.setText(district + street + streetNumber);
                longitude = bdLocation.getLongitude();
                latitude = bdLocation.getLatitude();
                // Coordinates are sent as Java's default text form of a double, for example 39.9
                // becomes "39.9".
                loadSites(longitude + "", latitude + "");
            }

            @Override
            public void onError(int errorCode) {
                // On failure only the label changes, and no request is sent.
                mAacAddress.setText("未知");
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 102) {
            // Locating starts only when every requested permission was granted. If, say, two of
            // the three are granted, the user is asked to grant location manually, with a string
            // resource inserted into the message.
            if (perms.size() == locationPermissions.length) {
                locate();
            } else {
                show("请手动授予" + getString(R.string.cd) + "定位权限");
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }
}
