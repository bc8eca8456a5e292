/*
 * Holds a user account's profile: an id, nickname and head image, four integer totals for fans,
 * subscriptions, points and publishes, and subscribe and show flags, each read and written through
 * its own accessor pair.
 */
package cn.tornenix.communitypost.bean;

public class UserAcBean {
    /**
     * Id : string
     * NickName : string
     * HeadImage : string
     * FansTotal : 0
     * SubscribeTotal : 0
     * PointTotal : 0
     * PublishTotal : 0
     * IsSubscribe : true
     * IsShow : true
     */

    private String Id;
    private String NickName;
    private String HeadImage;
    /**
     * The four totals are ints that start at 0, so a total the server never sent reads as 0, not
     * as missing.
     */
    private int FansTotal;
    private int SubscribeTotal;
    private int PointTotal;
    private int PublishTotal;
    /**
     * Both flags start at false.
     */
    private boolean IsSubscribe;
    private boolean IsShow;

    /**
     * IsShow is read through isShow and written through setShow, while IsSubscribe uses
     * isIsSubscribe and setIsSubscribe, so the two booleans follow different accessor names.
     */
    public boolean isShow() {
        return IsShow;
    }

    public void setShow(boolean show) {
        IsShow = show;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    /**
     * Returns NickName as stored with no null replacement, unlike the name getters in the other
     * beans, so a missing nickname reaches callers as null.
     */
    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public void setHeadImage(String HeadImage) {
        this.HeadImage = HeadImage;
    }

    public int getFansTotal() {
        return FansTotal;
    }

    public void setFansTotal(int FansTotal) {
        this.FansTotal = FansTotal;
    }

    public int getSubscribeTotal() {
        return SubscribeTotal;
    }

    public void setSubscribeTotal(int SubscribeTotal) {
        this.SubscribeTotal = SubscribeTotal;
    }

    public int getPointTotal() {
        return PointTotal;
    }

    public void setPointTotal(int PointTotal) {
        this.PointTotal = PointTotal;
    }

    public int getPublishTotal() {
        return PublishTotal;
    }

    public void setPublishTotal(int PublishTotal) {
        this.PublishTotal = PublishTotal;
    }

    public boolean isIsSubscribe() {
        return IsSubscribe;
    }

    public void setIsSubscribe(boolean IsSubscribe) {
        this.IsSubscribe = IsSubscribe;
    }



}
