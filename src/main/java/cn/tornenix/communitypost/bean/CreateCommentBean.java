/*
 * Holds one comment with its attached files and a list of child replies. The replies are read back
 * in full through getChilds, or capped at five through getChilds2. Several string getters turn
 * null into "". The like count is a decimal string that getPointTotal normalises to "0" and
 * addPointTotal adjusts by one.
 */
package cn.tornenix.communitypost.bean;

import java.util.ArrayList;
import java.util.List;

public class CreateCommentBean {

    /**
     * Id : 6436800f-fb27-4766-baee-9eeee03f269a
     * AccountId : 5b1d71fb-0423-5bb6-a5f8-9d2523423f7c
     * HeadImage : 9e0358f6d7105c58c7454eb1a30e7fb0
     * NickName :
     * CreateTime : 2019-01-07T16:50:38.97
     * Content : 哈哈
     * FilesType : 1
     * FileTotal : 0
     * FileUrl :
     * IsPoint : false
     * PointTotal : 0
     */

    private String Id;
    private String AccountId;
    private String HeadImage;
    private String NickName;
    private String CreateTime;
    private String Content;
    private int FilesType;
    private int FileTotal;
    private String FileUrl;
    private String PreviewImage;
    private boolean IsPoint;
    private String PointTotal;
    /**
     * May be null until getChilds or getChilds2 first runs, which puts an empty list in its place.
     */
    private List<CreateCommentBean> childs;
    //匿名回帖
    private boolean IsAnonymous;

    public boolean isAnonymous() {
        return IsAnonymous;
    }

    public void setAnonymous(boolean anonymous) {
        IsAnonymous = anonymous;
    }

    /**
     * A null FileUrl gives a one-element list holding "", so there is always at least one entry.
     * "x,y" gives two entries, and a new list is built on each call.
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

    public int getFilesType() {
        return FilesType;
    }

    public void setFilesType(int filesType) {
        FilesType = filesType;
    }

    public int getFileTotal() {
        return FileTotal;
    }

    public void setFileTotal(int fileTotal) {
        FileTotal = fileTotal;
    }

    /**
     * Unlike most getters here, returns null unchanged, which getImages checks before splitting.
     */
    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public String getPreviewImage() {
        return PreviewImage == null ? "" : PreviewImage;
    }

    public void setPreviewImage(String previewImage) {
        PreviewImage = previewImage;
    }

    public String getId() {
        return Id == null ? "" : Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setPoint(boolean point) {
        IsPoint = point;
    }

    /**
     * Stores "0" into the field when it is null or empty, so addPointTotal then parses valid
     * digits.
     */
    public String getPointTotal() {
        if (PointTotal == null || PointTotal.length() == 0) PointTotal = "0";
        return PointTotal;
    }

    /**
     * The direction comes from the argument, not from IsPoint. For example, "0" with true gives
     * "1", and with false gives "-1". Non-integer text makes Integer.parseInt throw
     * NumberFormatException.
     */
    public String addPointTotal(boolean b) {
        if (b) {
            PointTotal = (Integer.parseInt(getPointTotal()) + 1) + "";
        } else {
            PointTotal = (Integer.parseInt(getPointTotal()) - 1) + "";
        }

        return PointTotal;
    }


    public String getAccountId() {
        return AccountId;
    }

    public void setAccountId(String accountId) {
        AccountId = accountId;
    }

    public String getHeadImage() {
        return HeadImage == null ? "" : HeadImage;
    }

    public void setHeadImage(String headImage) {
        HeadImage = headImage;
    }

    public String getNickName() {
        return NickName == null ? "" : NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getCreateTime() {
        return CreateTime == null ? "" : CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getContent() {
        return Content == null ? "" : Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public boolean isIsPoint() {
        return IsPoint;
    }

    public void setIsPoint(boolean isPoint) {
        IsPoint = isPoint;
    }

    /**
     * Returns the backing list itself, so anything added to the result changes this comment's
     * replies.
     */
    public List<CreateCommentBean> getChilds() {
        if (childs == null) {
            childs = new ArrayList<>();
        }
        return childs;
    }

    /**
     * 返回前五条子回复
     */
    public List<CreateCommentBean> getChilds2() {
        if (childs == null) {
            childs = new ArrayList<>();
        }

        // Copies at most the first five replies, in order, into a new list. Three children give
        // those three; eight give only indices 0 to 4. Changing the returned list leaves childs as
        // it is, though the reply objects are shared.
        List<CreateCommentBean> l = new ArrayList<>();
        if (childs.size() > 0)
            l.add(childs.get(0));
        if (childs.size() > 1)
            l.add(childs.get(1));
        if (childs.size() > 2)
            l.add(childs.get(2));
        if (childs.size() > 3)
            l.add(childs.get(3));
        if (childs.size() > 4)
            l.add(childs.get(4));
        return l;
    }

    public void setChilds(List<CreateCommentBean> childs) {
        this.childs = childs;
    }
}
