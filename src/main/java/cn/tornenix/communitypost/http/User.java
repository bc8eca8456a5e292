/*
 * Keeps the login token in a static cache backed by the "ticket" preference entry, and offers
 * phone-number masking and clearing of login data.
 */
package cn.tornenix.communitypost.http;

import android.content.Context;
import android.support.annotation.Size;
import android.support.v4.view.animation.did.you.see.my.swallow.LocationHelper;

import cn.tornenix.communitypost.ui.login.PreferenceHelper;

public class User {

    private static String TOKEN="";
    public final static String pageSize="20";//默认列表一页展示的数量

    public static String getToken() {
        // An empty cache is refilled from preferences on each call, so after deleteToken every
        // call reads preferences again until a token is set.
        if (TOKEN == null || "".equals(TOKEN)) {
            TOKEN = (String) PreferenceHelper.get(LocationHelper.getPreferences(), "ticket", "");
        }
        return TOKEN;
    }

    public static void setToken(String token) {
        TOKEN = (String) PreferenceHelper.put(LocationHelper.getPreferences(), "ticket", token);
    }

    public static void deleteToken() {
        TOKEN = "";
        PreferenceHelper.remove(LocationHelper.getPreferences(), "ticket");
    }

    /**
     * 隐藏手机号中间五位
     */
    public static String mPhone(@Size(min = 11) String mPhone) {
        // Needs 11 consecutive digits: "13812345678" becomes "138*****678", and shorter strings
        // are returned unchanged.
        return mPhone.replaceAll("(\\d{3})\\d{5}(\\d{3})","$1*****$2");
    }

    /**
     * 删除登陆相关数据
     */
    public static void deldteData(Context context) {
        TOKEN = "";
        PreferenceHelper.clear2(context);
    }

}
