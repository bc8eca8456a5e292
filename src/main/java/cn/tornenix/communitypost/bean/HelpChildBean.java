/*
 * Holds one help post for a multi-type list adapter, with a nested holder for the post's best
 * comment. Most string getters turn a null field into an empty string, while others such as getId,
 * getFileUrl and getCreateTime return the raw field. getItemType reads FilesType and the
 * comma-split FileUrl list built by getImages to choose layout 2, 1 or 0. Point counts are kept as
 * decimal strings: getPointTotal writes "0" into the field when it is null or empty, and
 * addPointTotal parses that value, steps it by one and stores the new text.
 */
package cn.tornenix.communitypost.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class HelpChildBean implements MultiItemEntity{

    /**
     * All three getters for these fields return an empty string in place of null.
     */
    private String CreateUserId,CreateUserNickName,CataLogName;

    private String HelpCataLogId;
    private String HelpCataLogName;

    private String PreviewImage;
    private String Id;

    private boolean IsSolve;
    /**
     * Starts false. isPoint and isIsPoint both read this field, and setPoint and setIsPoint both
     * write it, so either pair changes the same flag.
     */
    private boolean IsPoint = false;
    private String FileTotal;

    private String AccountId;

    private String HeadImage;

    private String NickName;


    private boolean IsShow;

    private boolean IsSubscribe;//是否关注 true

    private String ShareTitle;//分享标题

    private String ShareContent;//分享内容

    private String ShareUrl;//分享链接

    private String ShareImageUrl;//分享图片Url


    public boolean isShow() {
        return IsShow;
    }

    public void setShow(boolean show) {
        IsShow = show;
    }

    public boolean isSubscribe() {
        return IsSubscribe;
    }

    public void setSubscribe(boolean subscribe) {
        IsSubscribe = subscribe;
    }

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

    private boolean IsAnonymous;

    public boolean isAnonymous() {
        return IsAnonymous;
    }

    public void setAnonymous(boolean anonymous) {
        IsAnonymous = anonymous;
    }

    public String getCreateUserId() {
        return CreateUserId==null?"":CreateUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.CreateUserId = createUserId;
    }

    /**
     * Starts true, while every other boolean flag in this class starts false.
     */
    private boolean IsBest=true;
    public boolean isBest() {
        return IsBest;
    }

    public void setBest(boolean best) {
        IsBest = best;
    }

    /**
     * Reads the Content field directly and uses an empty string for null. It keeps at most the
     * first 30 chars and puts '#' on both sides. A 45-char content gives '#', its first 30 chars
     * and '#', 32 chars in all; null gives "##".
     */
    public String getContentOpenWx() {
        String cont=Content==null?"":Content;
        cont=cont.length()>30?cont.substring(0,30):cont;
        return "#"+cont+"#";
    }
    private boolean IsTipoff;

    public boolean isTipoff() {
        return IsTipoff;
    }

    public void setTipoff(boolean tipoff) {
        IsTipoff = tipoff;
    }

    public boolean isGet() {
        return isGet;
    }

    public void setGet(boolean get) {
        isGet = get;
    }

    /**
     * Starts false. It is declared after its accessors, which Java allows for fields.
     */
    private boolean isGet=false;
    private String FromId;

    public String getFromId() {
        return FromId==null?"":FromId;
    }

    public void setFromId(String fromId) {
        FromId = fromId;
    }

    public String getCreateUserNickName() {
        return CreateUserNickName==null?"":CreateUserNickName;
    }

    public void setCreateUserNickName(String createUserNickName) {
        CreateUserNickName = createUserNickName;
    }

    public String getCataLogName() {
        return CataLogName==null?"":CataLogName;
    }

    public void setCataLogName(String cataLogName) {
        CataLogName = cataLogName;
    }
    private String MobilePhone;

    public String getMobilePhone() {
        return MobilePhone==null?"":MobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }
    private boolean IsPublishTell ;

    public boolean isPublishTell() {
        return IsPublishTell;
    }

    public void setPublishTell(boolean publishTell) {
        IsPublishTell = publishTell;
    }

    public boolean isCollect() {
        return IsCollect;
    }

    public void setCollect(boolean collect) {
        IsCollect = collect;
    }

    private boolean IsCollect;//收藏  true

    private String PointTotal;

    /**
     * Has a side effect: a null or empty PointTotal is replaced by "0" in the field itself, so
     * later reads of the field also see "0".
     */
    public String getPointTotal() {
        if (this.PointTotal==null||this.PointTotal.length()==0){
            PointTotal="0";
        }
        return this.PointTotal;
    }

    public void setPointTotal(String pointTotal) {
        this.PointTotal = pointTotal;
    }
    /**
     * Goes through getPointTotal, so a null or empty count starts from "0". True adds one and
     * false subtracts one, and the result is stored as text and returned. For example, null with
     * true gives "1", "5" with false gives "4", and "0" with false gives "-1". Integer.parseInt
     * throws NumberFormatException if the stored text is not a plain decimal integer, such as
     * "1.2k", and the field then keeps its old value.
     */
    public String addPointTotal(boolean b) {
        if (b){
            PointTotal=""+(Integer.parseInt(getPointTotal())+1);
        }else {
            PointTotal=""+(Integer.parseInt(getPointTotal())-1);
        }
        return PointTotal;
    }

    public boolean isPoint() {
        return IsPoint;
    }

    public void setPoint(boolean point) {
        IsPoint = point;
    }

    public String getHelpCataLogId() {
        return HelpCataLogId;
    }

    public void setHelpCataLogId(String helpCataLogId) {
        HelpCataLogId = helpCataLogId;
    }

    public String getHelpCataLogName() {
        return HelpCataLogName==null?"":HelpCataLogName;
    }

    public void setHelpCataLogName(String helpCataLogName) {
        HelpCataLogName = helpCataLogName;
    }

    public boolean isIsSolve() {
        return IsSolve;
    }

    public void setIsSolve(boolean isSolve) {
        IsSolve = isSolve;
    }

    public String getPreviewImage() {
        return PreviewImage;
    }

    public void setPreviewImage(String previewImage) {
        PreviewImage = previewImage;
    }

    public boolean isIsPoint() {
        return IsPoint;
    }

    public void setIsPoint(boolean isPoint) {
        IsPoint = isPoint;
    }

    public String getFileTotal() {
        return FileTotal;
    }

    public void setFileTotal(String fileTotal) {
        FileTotal = fileTotal;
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

    /**
     * Returns the raw field, so it can be null. getPublishTime below maps null to an empty string
     * instead.
     */
    public String getCreateTime() {
        return CreateTime;
    }
    public   String  getPublishTime() {
        return PublishTime==null?"":PublishTime;
    }

    public void setPublishTime(String publishTime) {
        PublishTime = publishTime;
    }
    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getContent() {
        return Content==null?"":Content;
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

    public String getFilesType() {
        return FilesType;
    }

    public void setFilesType(String filesType) {
        FilesType = filesType;
    }

    public String getCommentTotal() {
        return CommentTotal;
    }

    public void setCommentTotal(String commentTotal) {
        CommentTotal = commentTotal;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public BestCommentBean getBestComment() {
        return BestComment;
    }

    public void setBestComment(BestCommentBean bestComment) {
        BestComment = bestComment;
    }
    /**
     * These fields are declared after their accessors; Java resolves field names anywhere in the
     * class body.
     */
    private String PublishTime;
    private String CreateTime;
    private String Content;

    private String FileUrl;

    private String FilesType;


    private String CommentTotal;

    private String Location;

    private BestCommentBean BestComment;

    /**
     * getFileUrl returns the raw field; a null FileUrl gives one empty entry. String.split
     * always returns an array and drops trailing empty pieces: "a,b," gives two entries and ""
     * gives one empty entry.
     */
    public List<String> getImages(){
        String[] split = getFileUrl()==null?null:getFileUrl().split(",");
        List<String> list=new ArrayList<>();
        if (split!=null){
        for (String s:split) {
            list.add(s);
        }
        }else {
            list.add("");
        }

        return list;
    }

    /**
     * 2 视频, 1 单图, 0 多图
     */
    @Override
    public int getItemType() {

        // The FilesType test runs first, so a post whose FilesType is "2" gets type 2 however many
        // URLs it has. Otherwise one URL, or a null or empty FileUrl, gives 1, and two or more
        // give 0: "a.jpg" gives 1 and "a.jpg,b.jpg" gives 0. The string compare is exact, so " 2"
        // or null does not match.
        if ("2".equals(getFilesType())){
            return 2;
        }

        // getImages splits FileUrl and builds a new list on each call.
        if (getImages().size()==1){
            return 1;
        }
        return 0;
    }

    /**
     * Best comment attached to a post, with its own IsPoint flag and a string PointTotal that
     * follows the same rules as the outer class. getPointTotal stores "0" for a null or empty
     * count, and addPointTotal steps it by one through Integer.parseInt.
     */
    public static class BestCommentBean {

        private String Id;

        private String AccountId;

        private String NickName;

        private boolean IsPoint=false;

        public String getId() {
            // Id maps null to an empty string, while AccountId and NickName return the raw field.
            return Id==null?"":Id;
        }

        public void setId(String id) {
            Id = id;
        }
        /**
         * Uses the PointTotal field declared at the end of this class. For example, a count of ""
         * with true becomes "1", and "3" with false becomes "2".
         */
        public String addPointTotal(boolean b) {
            if (b){
                PointTotal=""+(Integer.parseInt(getPointTotal())+1);
            }else {
                PointTotal=""+(Integer.parseInt(getPointTotal())-1);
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

        public void setAccountId(String accountId) {
            AccountId = accountId;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public String getContent() {
            return Content==null?"":Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        private String Content;

        public String getPointTotal() {
            if (this.PointTotal==null||this.PointTotal.length()==0){
                PointTotal="0";
            }
            return this.PointTotal;
        }

        public void setPointTotal(String pointTotal) {
            this.PointTotal = pointTotal;
        }

        private String PointTotal;
    }
}
