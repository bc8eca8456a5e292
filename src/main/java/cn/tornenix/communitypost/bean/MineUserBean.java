/*
 * Holds a user's profile: head image, names, sex, verification flag, QR code, phone, medal name
 * and four counters. Every String getter returns "" when its field is null, so these values can be
 * shown without null checks. The counters are plain ints that start at 0.
 */
package cn.tornenix.communitypost.bean;

public class MineUserBean {

    private String HeadImage;
    private String Name;
    private String NickName;
    private int Sex;
    private boolean IsAuthenticat;
    private String QRCode;
    private String MobilePhone;
    /**
     * The explicit 0 initializers match Java's default for int fields, so an unset counter reads 0
     * either way.
     */
    private int SubscribeTotal = 0;
    private int FansTotal = 0;
    private int IntegralTotal = 0;
    private int UnReadTotal = 0;
    private String MedalName;

    public String getHeadImage() {
        return HeadImage == null ? "" : HeadImage;
    }

    public void setHeadImage(String headImage) {
        HeadImage = headImage;
    }

    public String getName() {
        return Name == null ? "" : Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getNickName() {
        return NickName == null ? "" : NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    /**
     * Returned as the raw int; this class gives its values no meaning.
     */
    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    /**
     * False until set, since boolean fields default to false.
     */
    public boolean isIsAuthenticat() {
        return IsAuthenticat;
    }

    public void setIsAuthenticat(boolean isAuthenticat) {
        IsAuthenticat = isAuthenticat;
    }

    public String getQRCode() {
        return QRCode == null ? "" : QRCode;
    }

    public void setQRCode(String QRCode) {
        this.QRCode = QRCode;
    }

    public String getMobilePhone() {
        return MobilePhone == null ? "" : MobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public int getSubscribeTotal() {
        return SubscribeTotal;
    }

    public void setSubscribeTotal(int subscribeTotal) {
        SubscribeTotal = subscribeTotal;
    }

    public int getFansTotal() {
        return FansTotal;
    }

    public void setFansTotal(int fansTotal) {
        FansTotal = fansTotal;
    }

    public int getIntegralTotal() {
        return IntegralTotal;
    }

    public void setIntegralTotal(int integralTotal) {
        IntegralTotal = integralTotal;
    }

    /**
     * Kept as stored; nothing here changes it except setUnReadTotal.
     */
    public int getUnReadTotal() {
        return UnReadTotal;
    }

    public void setUnReadTotal(int unReadTotal) {
        UnReadTotal = unReadTotal;
    }

    public String getMedalName() {
        return MedalName == null ? "" : MedalName;
    }

    public void setMedalName(String medalName) {
        MedalName = medalName;
    }
}
