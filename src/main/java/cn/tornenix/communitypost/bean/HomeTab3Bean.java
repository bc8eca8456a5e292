/*
 * Holds one feed entry: a post's author, catalog, text, attached files and counters, plus fields
 * for a single attached comment with its own like count and liked flag. getImages splits the
 * comma-separated FileUrl into a list. getItemType combines Type, FileType and the size of that
 * list into one of six view types (0 to 5) for a multi-item list adapter. addPointTotal and
 * addCommentPointTotal change the stored counts in place and return the new value as text, so
 * later reads see the changed count.
 */
package cn.tornenix.communitypost.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeTab3Bean implements MultiItemEntity {

    private String Id;
    private String AccountId;
    private String HeadImage;
    private String NickName;
    private String CataLogId;
    private String CataLogName;
    private String Content;
    private String FileUrl;
    private String PreviewImage;
    private String CreateTime;
    /**
     * getItemType compares this with 2; any other value takes the image branch, which counts the
     * entries from getImages.
     */
    private int FileType;
    private int FileTotal;
    private int CommentTotal;
    private int PointTotal;
    private String Location;
    /**
     * getItemType uses this to choose a range: 2 picks the 0–2 range, and every other value picks
     * the 3–5 range.
     */
    private int Type;
    private boolean IsSolve;
    private boolean IsPoint;
    private int CommentPointTotal;
    private boolean CommentIsPoint;
    private String CommentId;
    private String CommentAccountId;
    private String CommentNickName;
    private String CommentContent;

    /**
     * A null FileUrl gives one empty entry, as "" does. "a.jpg,b.jpg" gives two
     * entries. "" gives one empty entry. "a.jpg," gives one entry, since split drops trailing
     * empty strings.
     */
    public List<String> getImages() {
        String[] str = getFileUrl() == null ? null : getFileUrl().split(",");
        // A new list is built on every call, so changes a caller makes to it do not reach FileUrl.
        List<String> list = new ArrayList<>();
        if (str != null) {
            for (String s : str) {
                list.add(s);
            }
        } else {
            list.add("");
        }
        return list;
    }


    /**
     * Type 2 with FileType 2 gives 2; Type 2 with exactly one entry from getImages gives 1, and
     * otherwise 0. Any other Type maps the same way to 5, 4 and 3. Example: Type 1, FileType 1 and
     * FileUrl "a.jpg,b.jpg,c.jpg" give three entries and so 3. A null FileUrl still counts as one
     * entry, giving 1 or 4.
     */
    @Override
    public int getItemType() {
        if (getType() == 2)
            return FileType == 2 ? 2 : getImages().size() == 1 ? 1 : 0;
        else
            return FileType == 2 ? 5 : getImages().size() == 1 ? 4 : 3;
    }


    /**
     * Returns "" instead of null, as getCommentNickName and getCommentId do; getCommentContent
     * returns null as stored.
     */
    public String getCommentAccountId() {
        return CommentAccountId == null ? "" : CommentAccountId;
    }

    public void setCommentAccountId(String commentAccountId) {
        CommentAccountId = commentAccountId;
    }

    public String getCommentNickName() {
        return CommentNickName == null ? "" : CommentNickName;
    }

    public void setCommentNickName(String commentNickName) {
        CommentNickName = commentNickName;
    }

    public String getCommentContent() {
        return CommentContent;
    }

    public void setCommentContent(String commentContent) {
        CommentContent = commentContent;
    }

    public int getCommentPointTotal() {
        return CommentPointTotal;
    }

    public void setCommentPointTotal(int commentPointTotal) {
        CommentPointTotal = commentPointTotal;
    }

    public boolean isCommentIsPoint() {
        return CommentIsPoint;
    }

    public void setCommentIsPoint(boolean commentIsPoint) {
        CommentIsPoint = commentIsPoint;
    }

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

    public String getHeadImage() {
        return HeadImage;
    }

    public void setHeadImage(String headImage) {
        HeadImage = headImage;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getCataLogId() {
        return CataLogId;
    }

    public void setCataLogId(String cataLogId) {
        CataLogId = cataLogId;
    }

    /**
     * Returns "" for a null catalog name, unlike getContent and the other plain getters.
     */
    public String getCataLogName() {
        return CataLogName == null ? "" : CataLogName;
    }

    public void setCataLogName(String cataLogName) {
        CataLogName = cataLogName;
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

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getFileType() {
        return FileType;
    }

    public void setFileType(int fileType) {
        FileType = fileType;
    }

    public int getFileTotal() {
        return FileTotal;
    }

    public void setFileTotal(int fileTotal) {
        FileTotal = fileTotal;
    }

    public int getCommentTotal() {
        return CommentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        CommentTotal = commentTotal;
    }

    public int getPointTotal() {
        return PointTotal;
    }

    public void setPointTotal(int pointTotal) {
        PointTotal = pointTotal;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getPreviewImage() {
        return PreviewImage;
    }

    public void setPreviewImage(String previewImage) {
        PreviewImage = previewImage;
    }


    public boolean isSolve() {
        return IsSolve;
    }

    public void setSolve(boolean solve) {
        IsSolve = solve;
    }

    //更新点赞数量,并获取实时数
    public String addPointTotal(boolean b) {
        // Reads the count through getPointTotal and writes the field with no bound applied, so 7
        // with true gives "8" and 0 with false gives "-1". IsPoint is not touched here; setIsPoint
        // changes it.
        if (b)
            PointTotal = getPointTotal() + 1;
        else
            PointTotal = getPointTotal() - 1;
        return PointTotal + "";
    }

    //更新热评点赞数量,并获取实时数
    public String addCommentPointTotal(boolean b) {
        // Same steps on CommentPointTotal, so 0 with false gives "-1"; CommentIsPoint is not
        // changed here.
        if (b)
            CommentPointTotal = getCommentPointTotal() + 1;
        else
            CommentPointTotal = getCommentPointTotal() - 1;
        return CommentPointTotal + "";
    }

    public boolean isIsPoint() {
        return IsPoint;
    }

    public void setIsPoint(boolean isPoint) {
        IsPoint = isPoint;
    }

    public String getCommentId() {
        return CommentId == null ? "" : CommentId;
    }

    public void setCommentId(String commentId) {
        CommentId = commentId;
    }
}
