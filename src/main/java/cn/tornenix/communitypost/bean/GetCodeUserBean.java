/*
 * Holds a nickname and avatar for one user. Both getters return "" instead of null, so the values
 * can be bound without checks.
 */
package cn.tornenix.communitypost.bean;

public class GetCodeUserBean {

    private String HeadImage;
    private String NickName;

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
}
