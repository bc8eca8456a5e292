/*
 * Holds one collected-item entry and tells a multi-type list adapter which row layout to use.
 * getItemType builds on FilesType and on getImages, which splits the comma-separated FileUrl, so
 * both fields should be set before the item is drawn. getTypeStr turns Type into a bracketed
 * label. isGet is a separate flag that starts false and is not derived from any other field.
 */
package cn.tornenix.communitypost.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/*
 * 收藏
 */
public class CollectMesSHouBean implements MultiItemEntity {
    private String Id;//": 收藏ID,
    private String AccountId;//": 用户ID,
    private String FromId;
    private String CreateTime;
    /**
     * Type drives getTypeStr, where only 4, 6, 7 and 8 have labels.
     */
    private int Type;
    private String CreateUserId;//": 创建人ID
    private String HeadImage;//": 头像地址,
    private String CreateUserNickName;//": 创建人昵称,
    private String CataLogId;//": 圈子分类ID,
    private String CataLogName;//": 圈子分类名称,
    private boolean IsSolve;//": 是否解决,
    private String Content;//": 内容,
    private String FileUrl;
    private String Location;
    private String PublishTime;
    private boolean IsAnonymous;
    private int FilesType;
    private String PreviewImage;
    /**
     * Starts false, and only setGet changes it.
     */
    private boolean isGet = false;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getAccountId() {
        return AccountId;
    }

    public void setAccountId(String accountId) {
        AccountId = accountId;
    }

    public String getFromId() {
        return FromId;
    }

    public void setFromId(String fromId) {
        FromId = fromId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public void setHeadImage(String headImage) {
        HeadImage = headImage;
    }

    public String getCreateUserNickName() {
        return CreateUserNickName;
    }

    public void setCreateUserNickName(String createUserNickName) {
        CreateUserNickName = createUserNickName;
    }

    public String getCataLogId() {
        return CataLogId;
    }

    public void setCataLogId(String cataLogId) {
        CataLogId = cataLogId;
    }

    public String getCataLogName() {
        return CataLogName;
    }

    /**
     * Any Type other than 4, 6, 7 or 8, including the default 0, yields an empty string, so
     * prepending the result to a title adds nothing.
     */
    public String getTypeStr() {
        String s = "";
        switch (getType()) {
            case 4:
                s = "【有奖征集】";
                break;
            case 6:
                s = "【问卷调查】";
                break;
            case 8:
                s = "【评选】";
                break;
            case 7:
                s = "【投票】";
                break;
        }
        return s;
    }

    public void setCataLogName(String cataLogName) {
        CataLogName = cataLogName;
    }

    public boolean isIsSolve() {
        return IsSolve;
    }

    public void setIsSolve(boolean solve) {
        IsSolve = solve;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(String publishTime) {
        PublishTime = publishTime;
    }

    public int getFilesType() {
        return FilesType;
    }

    public void setFilesType(int filesType) {
        FilesType = filesType;
    }

    public String getPreviewImage() {
        return PreviewImage;
    }

    public void setPreviewImage(String previewImage) {
        PreviewImage = previewImage;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public boolean isIsAnonymous() {
        return IsAnonymous;
    }

    public void setIsAnonymous(boolean anonymous) {
        IsAnonymous = anonymous;
    }

    public boolean isGet() {
        return isGet;
    }

    public void setGet(boolean get) {
        isGet = get;
    }

    /**
     * Each call builds a new list from FileUrl. A null FileUrl gives a list holding one empty
     * string. "a,b" gives two entries. An empty FileUrl also gives one empty string, because
     * String.split returns the whole input when no comma is found. Trailing empty pieces, as in
     * "a,b,", are dropped by split.
     */
    public List<String> getImages() {
        String fu = getFileUrl();
        String[] attachments = fu == null ? null : fu.split(",");
        List<String> list = new ArrayList<>();
        if (attachments != null)
            for (String s : attachments) {
                list.add(s);
            }
        else
            list.add("");

        return list;
    }

    /**
     * FilesType 2 always maps to view type 2, whatever the images. Otherwise exactly one entry
     * from getImages gives type 1, and anything else gives type 0. A null or empty FileUrl still
     * yields one empty entry, so such a record is type 1, while "a,b,c" is type 0.
     */
    @Override
    public int getItemType() {
        int type = 0;
        if (getFilesType() == 2) {
            type = 2;
        } else {
            if (getImages().size() == 1)
                type = 1;
            else
                type = 0;
        }
        return type;
    }
}
