package cn.tornenix.communitypost.bean;

/**
 * Holds one account entry: subscription flag, id, nickname, avatar and fans count. Only the avatar
 * getter guards against null.
 */
public class FollowBean {

    /**
     * AccountId : 699b3f25-b4d4-4c97-e7d4-8da0e3201720
     * HeadImage :
     * NickName :
     */
    private boolean IsSubscribe;
    private String AccountId;
    private String NickName;
    private String HeadImage;
    /**
     * FansTotal is an int and reads 0 when unset.
     */
    private int  FansTotal;

    public boolean isSubscribe() {
        return IsSubscribe;
    }

    public void setSubscribe(boolean subscribe) {
        IsSubscribe = subscribe;
    }

    public String getAccountId() {
        return AccountId;
    }

    public void setAccountId(String accountId) {
        AccountId = accountId;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getHeadImage() {
        // Returns "" instead of null. getNickName has no such default and may return null.
        return HeadImage == null ? "" : HeadImage;
    }

    public void setHeadImage(String headImage) {
        HeadImage = headImage;
    }

    public int getFansTotal() {
        return FansTotal;
    }

    public void setFansTotal(int fansTotal) {
        FansTotal = fansTotal;
    }
}
