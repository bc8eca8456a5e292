/*
 * Holds one message entry with creator details, catalog, text, attached files, location and flags.
 * getTypeStr labels Type values 4, 6, 7 and 8 with the same four bracketed labels that
 * ActivityListBean.getTypeStr gives to 1 to 4, and returns "" for any other value. getImages
 * splits FileUrl as ActivityBean does. getItemType, however, returns 1 for every instance, so all
 * entries share one layout whatever their files. The isGet flag is plain state that only setGet
 * changes.
 */
package cn.tornenix.communitypost.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class ActivityMesSHouBean implements MultiItemEntity {

    private String Id;
    private String AccountId;
    private String FromId;
    private String CreateTime;
    private int Type;
    private String CreateUserId;
    private String HeadImage;
    private String CreateUserNickName;
    private String CataLogId;
    private String CataLogName;
    private boolean IsSolve;
    private String Content;
    private String FileUrl;
    private String PublishTime;
    /**
     * An int here, unlike ActivityBean's string FilesType. Neither getItemType nor getImages reads
     * it.
     */
    private int FilesType;
    private String PreviewImage;
    private String Location;
    private boolean IsAnonymous;
    /**
     * Starts false. Nothing else in this class reads it.
     */
    private boolean isGet = false;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getAccountId() {
        return AccountId;
    }

    public void setAccountId(String AccountId) {
        this.AccountId = AccountId;
    }

    public String getFromId() {
        return FromId;
    }

    public void setFromId(String FromId) {
        this.FromId = FromId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String CreateUserId) {
        this.CreateUserId = CreateUserId;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public void setHeadImage(String HeadImage) {
        this.HeadImage = HeadImage;
    }

    public String getCreateUserNickName() {
        return CreateUserNickName;
    }

    public void setCreateUserNickName(String CreateUserNickName) {
        this.CreateUserNickName = CreateUserNickName;
    }

    public String getCataLogId() {
        return CataLogId;
    }

    public void setCataLogId(String CataLogId) {
        this.CataLogId = CataLogId;
    }

    public String getCataLogName() {
        return CataLogName;
    }
    /**
     * Sits between getCataLogName and setCataLogName but reads only Type. Example: Type 6 returns
     * the second label, and Type 5 returns "".
     */
    public String getTypeStr() {
        String typeStr = "";
        switch (getType()){
            case 4:
                typeStr = "【有奖征集】";
                break;
            case 6:
                typeStr = "【问卷调查】";
                break;
            case 7:
                typeStr = "【投票】";
                break;
            case 8:
                typeStr = "【评选】";
                break;
        }
        return typeStr;
    }

    public void setCataLogName(String CataLogName) {
        this.CataLogName = CataLogName;
    }

    public boolean isIsSolve() {
        return IsSolve;
    }

    public void setIsSolve(boolean IsSolve) {
        this.IsSolve = IsSolve;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String FileUrl) {
        this.FileUrl = FileUrl;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(String PublishTime) {
        this.PublishTime = PublishTime;
    }

    public int getFilesType() {
        return FilesType;
    }

    public void setFilesType(int FilesType) {
        this.FilesType = FilesType;
    }

    public String getPreviewImage() {
        return PreviewImage;
    }

    public void setPreviewImage(String PreviewImage) {
        this.PreviewImage = PreviewImage;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public boolean isIsAnonymous() {
        return IsAnonymous;
    }

    public void setIsAnonymous(boolean IsAnonymous) {
        this.IsAnonymous = IsAnonymous;
    }

    public boolean isGet() {
        return isGet;
    }

    public void setGet(boolean get) {
        isGet = get;
    }

    /**
     * This works the same as ActivityBean.getImages, giving one entry per comma-separated piece of
     * FileUrl. A null FileUrl gives one empty entry. Example: "a.jpg,b.jpg" gives two entries.
     */
    public List<String> getImages() {
        // split drops trailing empty pieces, so "a.jpg," gives one entry, while ",a.jpg" gives
        // two, the first being "". An empty FileUrl gives one "" entry.
        String[] imgs = getFileUrl() == null ? null : getFileUrl().split(",");
        List<String> images = new ArrayList<>();
        if (imgs != null) {
            for (String s : imgs) {
                images.add(s);
            }
        }else {
            images.add("");
        }
        return images;
    }
    @Override
    public int getItemType() {
        // Stays 1 even when getImages finds several entries, whereas ActivityBean.getItemType
        // would give 0 for the same FileUrl.
        return 1;
    }
}
