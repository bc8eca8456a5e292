/*
 * Holds one post within an activity: author, text, attached files, comment and like totals, and an
 * optional best comment. It implements MultiItemEntity so a list adapter can pick a layout from
 * getItemType, which depends on FilesType and on how many comma-separated entries getImages finds
 * in FileUrl. Like totals are kept as strings and changed in place by addPointTotal, which parses
 * the text, adjusts it by one and stores the result. BestCommentBean repeats that like-count logic
 * for the nested comment but defaults an empty total to "0".
 */
package cn.tornenix.communitypost.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class ActivityBean implements MultiItemEntity {

    private boolean IsAnonymous;
    private BestCommentBean BestComment;
    private String Id;
    private String AccountId;
    private String ActivityId;
    private String HeadImage;
    private String NickName;
    private String Title;
    private String Content;
    /**
     * Comma-separated text read by getImages. Its entry count decides between item types 1 and 0
     * when FilesType is not "2".
     */
    private String FileUrl;
    private String FilesType;
    private String PreviewImage;
    private String CommentTotal;
    /**
     * Decimal text that addPointTotal parses. Unlike BestCommentBean.PointTotal it has no "0"
     * default, so it must hold an integer before addPointTotal is called, or Integer.parseInt
     * throws NumberFormatException.
     */
    private String PointTotal;
    private String CreateTime;
    private boolean IsPoint;
    /**
     * Set independently of FileUrl. getItemType counts getImages entries and never reads this
     * value.
     */
    private int FileTotal;
    private boolean isGet = false;  //是否已经请求数据
    public boolean isGet() {
        return isGet;
    }

    public void setGet(boolean get) {
        isGet = get;
    }

    /**
     * Splits FileUrl on commas, giving one entry per piece. A null FileUrl gives one empty entry.
     * Example: "a.jpg,b.jpg" gives two entries, and "a.jpg" or "" gives one. split drops trailing
     * empty pieces, so "a.jpg," also gives one.
     */
    public List<String> getImages() {
        String[] imgs = getFileUrl() == null ? null : getFileUrl().split(",");
        // A new list is built on every call, so callers may modify it without affecting FileUrl,
        // and each call splits the string again.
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
    /**
     * Returns 2 when FilesType is exactly "2". Otherwise it returns 1 when getImages has one
     * entry, and 0 for more. This reads the field, not getFilesType, so a null FilesType falls
     * through to getImages, where a null FileUrl counts as one entry. Example: "a.jpg" gives 1 and
     * "a.jpg,b.jpg" gives 0.
     */
    @Override
    public int getItemType() {
        if ("2".equals(FilesType)) {
            return 2;
        }else if(getImages().size() == 1){
            return 1;
        }
        return 0;
    }
    /* 添加或者减去点赞数量 */
    public String addPointTotal(boolean isAdd) {
        if (isAdd) {
            // Example: PointTotal "7" becomes "8" and is returned. Adding "" turns the int sum
            // back into text, and the field is replaced, so getPointTotal sees the new value at
            // once.
            PointTotal = Integer.parseInt(getPointTotal()) + 1 + "";
        } else {
            // Example: "3" becomes "2", and "0" becomes "-1".
            PointTotal = Integer.parseInt(getPointTotal()) - 1 + "";
        }
        return PointTotal;
    }
    public BestCommentBean getBestComment() {
        return BestComment;
    }

    public void setBestComment(BestCommentBean BestComment) {
        this.BestComment = BestComment;
    }

    public boolean isAnonymous() {
        return IsAnonymous;
    }

    public void setAnonymous(boolean IsAnonymous) {
        this.IsAnonymous = IsAnonymous;
    }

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

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String ActivityId) {
        this.ActivityId = ActivityId;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public void setHeadImage(String HeadImage) {
        this.HeadImage = HeadImage;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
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

    public String getCommentTotal() {
        return CommentTotal;
    }

    public void setCommentTotal(String CommentTotal) {
        this.CommentTotal = CommentTotal;
    }

    public String getPointTotal() {
        return PointTotal;
    }

    public void setPointTotal(String PointTotal) {
        this.PointTotal = PointTotal;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getFilesType() {
        return FilesType == null?"":FilesType;
    }

    public void setFilesType(String FilesType) {
        this.FilesType = FilesType;
    }

    public boolean isIsPoint() {
        return IsPoint;
    }

    public void setIsPoint(boolean IsPoint) {
        this.IsPoint = IsPoint;
    }

    public String getPreviewImage() {
        return PreviewImage;
    }

    public void setPreviewImage(String PreviewImage) {
        this.PreviewImage = PreviewImage;
    }

    public int getFileTotal() {
        return FileTotal;
    }

    public void setFileTotal(int FileTotal) {
        this.FileTotal = FileTotal;
    }

    /**
     * Nested best comment. Its IsPoint and PointTotal are separate from the outer post's fields,
     * so changing one total leaves the other as it was.
     */
    public static class BestCommentBean {

        private String Id;
        private String AccountId;
        private String NickName;
        private String Content;
        private String PointTotal;
        private boolean IsPoint = false;

        public String getId() {
            // Id and Content read back as "" when null, while AccountId and NickName are returned
            // as set and may be null.
            return Id ==null?"":Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        /* 添加或者减去点赞数量 */
        public String addPointTotal(boolean isAdd) {
            if (isAdd) {
                // getPointTotal runs first and turns null or empty into "0", so on a fresh comment
                // an add gives "1" and a subtract gives "-1". Other non-numeric text still makes
                // parseInt throw NumberFormatException.
                PointTotal = Integer.parseInt(getPointTotal()) + 1 + "";
            } else {
                PointTotal = Integer.parseInt(getPointTotal()) - 1 + "";
            }
            return PointTotal;
        }

        public boolean isPoint() {
            return IsPoint;
        }

        public void setPoint(boolean point) {
            IsPoint = point;
        }

        public String getAccountId() {
            return AccountId;
        }

        public void setAccountId(String AccountId) {
            this.AccountId = AccountId;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getContent() {
            return Content ==null?"":Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getPointTotal() {
            if (PointTotal == null || PointTotal.length() == 0){
                // Writes "0" back into the field rather than only returning it, so the stored
                // value is no longer null after this read. A later setPointTotal(null) brings the
                // default back on the next read.
                PointTotal = "0";
            }
            return PointTotal;
        }

        public void setPointTotal(String PointTotal) {
            this.PointTotal = PointTotal;
        }
    }
}
