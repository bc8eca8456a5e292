/*
 * Holds an advert's head image, link, source id and three numeric type codes. The int codes start
 * at -1 rather than Java's default 0, so an unset code reads as -1, distinct from a set 0.
 * getLinkUrl and getFromId return "" for null, while getHeadFigure may return null.
 */
package cn.tornenix.communitypost.bean;

public class AdvertBean {

    private String HeadFigure;
    private String LinkUrl;
    private int ActivityType= -1;
    private int FilesType = -1;
    private String FromId;
    private int Type = -1;

    public String getHeadFigure() {
        return HeadFigure;
    }

    public void setHeadFigure(String HeadFigure) {
        this.HeadFigure = HeadFigure;
    }

    public String getLinkUrl() {
        return LinkUrl==null?"":LinkUrl;
    }

    public void setLinkUrl(String LinkUrl) {
        this.LinkUrl = LinkUrl;
    }

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int ActivityType) {
        this.ActivityType = ActivityType;
    }

    public int getFilesType() {
        return FilesType;
    }

    public void setFilesType(int FilesType) {
        this.FilesType = FilesType;
    }

    public String getFromId() {
        return FromId==null?"":FromId;
    }

    public void setFromId(String FromId) {
        this.FromId = FromId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }
}
