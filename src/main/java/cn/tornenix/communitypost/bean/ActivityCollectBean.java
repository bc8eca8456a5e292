/*
 * Holds a collectable activity's title, introduction, status flags, counter, and share text and
 * links. Most accessors return their field as set. getIntroduction maps null to "", and
 * getContentOpenWx derives a shortened copy of Title.
 */
package cn.tornenix.communitypost.bean;

public class ActivityCollectBean {

    private boolean IsExist;
    private boolean IsCollect;
    private String Id;
    private String Url;
    private String Title;
    private int Number;
    private String Introduction;
    private boolean IsShow;
    private int ActivityStatus;

    public String getShareTitle() {
        return ShareTitle;
    }

    public void setShareTitle(String shareTitle) {
        ShareTitle = shareTitle;
    }

    public String getShareContent() {
        return ShareContent;
    }

    public void setShareContent(String shareContent) {
        ShareContent = shareContent;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    public String getShareImageUrl() {
        return ShareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        ShareImageUrl = shareImageUrl;
    }

    private String ShareTitle;
    private String ShareContent;
    private String ShareUrl;
    private String ShareImageUrl;

    public String getContentOpenWx() {
        // A null Title becomes "" first, so the length check below never sees null.
        String content = Title ==null?"":Title;
        // Example: a 45-char title returns chars 0 to 29, and a 12-char title comes back whole.
        // substring counts UTF-16 units, so a character stored as a surrogate pair across
        // positions 29 and 30 is cut in half.
        content = content.length() >30?content.substring(0,30):content;
        return content;
    }
    public boolean isCollect() {
        return IsCollect;
    }

    public void setCollect(boolean collect) {
        IsCollect = collect;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int Number) {
        this.Number = Number;
    }

    public String getIntroduction() {
        // Besides getContentOpenWx, this is the only getter here with a null guard. Title, Id, Url
        // and the share fields may come back null.
        return Introduction ==null?"":Introduction;
    }

    public void setIntroduction(String Introduction) {
        this.Introduction = Introduction;
    }

    public boolean isIsShow() {
        return IsShow;
    }

    public void setIsShow(boolean IsShow) {
        this.IsShow = IsShow;
    }

    public int getActivityStatus() {
        return ActivityStatus;
    }

    public void setActivityStatus(int ActivityStatus) {
        this.ActivityStatus = ActivityStatus;
    }

    public boolean isIsExist() {
        return IsExist;
    }

    public void setIsExist(boolean IsExist) {
        this.IsExist = IsExist;
    }

}
