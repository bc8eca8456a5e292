/*
 * Plain holder whose meaning depends on the constructor used. The two-argument and four-argument
 * String constructors leave type at 0. The int constructor sets type and stores obj as a boxed
 * Integer, while the String constructor stores obj as a String, so callers of getObj must know
 * which one they built. uri has no setter here, so getUri returns null.
 */
package cn.tornenix.communitypost.bean;

import android.net.Uri;

/**
 * A row of a local list: a menu entry of the Mine page (title text, icon, type, badge count) or a
 * chosen media file of the publish pages (img -1 add tile, 0 photo at mes, 1 video at title with
 * its thumbnail at mes).
 */
public class BaseBean {
    private String mes;
    private String title;
    private int img;
    private int type;
    private Object obj;
    private Uri uri;

    public BaseBean(String mes, int img) {
        this.mes = mes;
        this.img = img;
    }

    public BaseBean(String mes, int img, int type, int obj) {
        this.mes = mes;
        this.img = img;
        this.type = type;
        this.obj = obj;
    }

    public BaseBean(String mes, String title, int img, String obj) {
        this.mes = mes;
        this.title = title;
        this.img = img;
        this.obj = obj;
    }

    public String getMes() {
        return mes;
    }

    public String getTitle() {
        return title;
    }

    public int getImg() {
        return img;
    }

    public int getType() {
        return type;
    }

    public Object getObj() {
        return obj;
    }

    /**
     * Boxes the int into obj, replacing any String stored there by the String constructor.
     */
    public void setObj(int obj) {
        this.obj = obj;
    }

    public Uri getUri() {
        return uri;
    }
}
