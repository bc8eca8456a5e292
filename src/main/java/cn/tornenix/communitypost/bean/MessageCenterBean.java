/*
 * Holds one message-center entry with an id, source id, creation time, type, file type, title,
 * content and a read flag. getId, getCreateTime, getTitle and getContent return "" in place of
 * null, so callers can use them as text directly. getFromId returns the stored value, which may be
 * null.
 */
package cn.tornenix.communitypost.bean;

public class MessageCenterBean {


    /**
     * Type : 1
     * FilesType : 1
     * Title : 资讯title
     * Content : 接收到一条资讯评论
     * IsRead : false
     */

    private String CreateTime;
    private int Type;
    private int FilesType;
    private String Title;
    private String Content;
    private boolean IsRead;
    private String FromId;
    private String Id;

    public String getId() {
        return Id == null ? "" : Id;
    }

    public void setId(String id) {
        Id = id;
    }

    /**
     * Unlike getId, this has no "" fallback, so check for null before using it as text.
     */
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

    public boolean isIsRead() {
        return IsRead;
    }

    public void setIsRead(boolean isRead) {
        IsRead = isRead;
    }
}
