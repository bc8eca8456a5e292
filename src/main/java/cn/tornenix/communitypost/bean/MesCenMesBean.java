/*
 * Holds one message-center entry: creation time, source id, type, file type, title, content and a
 * read flag. getCreateTime, getTitle and getContent return "" when their field is null, while
 * getFromId returns the stored value, which may be null. It has the same fields as
 * MessageCenterBean except Id.
 */
package cn.tornenix.communitypost.bean;

/**
 *             "Type": 1,
 *             "FilesType": 0,
 *             "Title": "身前拿到",
 *             "Content": "撒娇撒娇撒娇撒娇撒娇撒娇撒娇撒娇撒娇撒娇撒娇撒娇撒娇撒娇撒娇",
 *             "IsRead": false
 */

public class MesCenMesBean {

    private String CreateTime;
    private String FromId;
    private int Type;
    private int FilesType;
    private String Title;
    private String Content;
    private boolean IsRead;

    public String getFromId() {
        return FromId;
    }

    public void setFromId(String fromId) {
        FromId = fromId;
    }

    public String getCreateTime() {
        return CreateTime == null ? "" : CreateTime;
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

    public int getFilesType() {
        return FilesType;
    }

    public void setFilesType(int filesType) {
        FilesType = filesType;
    }

    public String getTitle() {
        return Title == null ? "" : Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content == null ? "" : Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    /**
     * Returns the stored flag; nothing in this class changes it except setIsRead.
     */
    public boolean isIsRead() {
        return IsRead;
    }

    public void setIsRead(boolean isRead) {
        IsRead = isRead;
    }
}
