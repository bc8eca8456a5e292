/*
 * Holds one friend entry: account id, nickname, head image and fan count. getNickName and
 * getHeadImage return "" for null, so they can be used as text without null checks. getAccountId
 * returns the stored value, which may be null.
 */
package cn.tornenix.communitypost.bean;

public class MyFriendBean {

    private String AccountId;
    private String NickName;
    private String HeadImage;
    private int FansTotal;

    public String getAccountId() {
        return AccountId;
    }

    public void setAccountId(String accountId) {
        AccountId = accountId;
    }

    public String getNickName() {
        return NickName == null ? "" : NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getHeadImage() {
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
