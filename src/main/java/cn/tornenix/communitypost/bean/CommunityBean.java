/*
 * Models one community post together with its sharing, like, collect, subscribe and report state,
 * and acts as a MultiItemEntity whose getItemType picks the row layout. Most string getters turn
 * null into "", so views can bind them without null checks. The counts PointTotal and CommentTotal
 * are kept as decimal strings. Their getters write "0" back into the field when it is missing, and
 * addPointTotal and addCommentTotal parse, adjust and store them again. The nested BestCommentBean
 * repeats the same like-counter handling for the featured comment.
 */
package cn.tornenix.communitypost.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class CommunityBean implements MultiItemEntity {
    /**
     * Id : 51473dd5-a765-4c57-af76-f15af6982618
     * AccountId : 5b1d8b12-6037-2bd0-1daf-e687db69fec2
     * HeadImage :
     * NickName :
     * CreateTime : 2018-12-29T11:18:09.783
     * Content : #本组件用于无限滚动列表，核心依赖于列表项元素的.visible类。#
     * FileUrl : c5d275867d7c584be4f83b55ce0a91d9,5b1d8b12-6037-2bd0-1daf-e687db69fec2
     * FilesType : 1
     * CommentTotal : 6
     * Location : 
     * BestComment : {"Id":"7a6290b3-0bfb-45b0-acb5-07702be34792","AccountId":"5b1d8b12-6037-2bd0-1daf-e687db69fec2","PointTotal":"1","NickName":"","Content":"[表情]","IsPoint":true}
     */

    private String Id;
    private String AccountId;
    private String HeadImage;
    private boolean IsShow;

    public boolean isShow() {
        return IsShow;
    }

    public void setShow(boolean show) {
        this.IsShow = show;
    }


    public String getShareTitle() {
        return ShareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.ShareTitle = shareTitle;
    }

    public String getShareContent() {
        return ShareContent;
    }

    public void setShareContent(String shareContent) {
        this.ShareContent = shareContent;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.ShareUrl = shareUrl;
    }

    public String getShareImageUrl() {
        return ShareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.ShareImageUrl = shareImageUrl;
    }

    /**
     * The share getters apply no null default, unlike most getters here, so they can return null.
     */
    private String ShareTitle;
    private String ShareContent;
    private String ShareUrl;
    private String ShareImageUrl;

    public boolean isBest() {
        return IsBest;
    }

    public void setBest(boolean best) {
        IsBest = best;
    }

    /**
     * IsBest starts true, unlike the other flags, so a bean built without this value reports
     * itself as best.
     */
    private boolean IsBest = true;

    public boolean isGet() {
        return isGet;
    }

    public void setGet(boolean get) {
        isGet = get;
    }

    private boolean isGet = false;
    private String NickName;
    private String CreateTime;
    private String Content;
    private String FileUrl;
    /**
     * FilesType is a string here. getItemType compares it with "2" through equals, so a null value
     * falls through to the image-count check.
     */
    private String FilesType;
    private String CommentTotal;
    private String Location;
    private BestCommentBean BestComment;
    private String CreateUserId;
    private String PublishTime;
    private String CreateUserNickName;
    private String PreviewImage;


    public boolean isTipoff() {
        return IsTipoff;
    }

    public void setTipoff(boolean tipoff) {
        IsTipoff = tipoff;
    }

    //true为已举报
    private boolean IsTipoff;


    public String getFromId() {
        return FromId == null ? "" : FromId;
    }

    public void setFromId(String fromId) {
        FromId = fromId;
    }

    private String FromId;

    public String getPreviewImage() {
        return PreviewImage == null ? "" : PreviewImage;
    }

    public void setPreviewImage(String previewImage) {
        PreviewImage = previewImage;
    }

    public boolean isCollect() {
        return IsCollect;
    }

    public boolean isSubscribe() {
        return IsSubscribe;
    }

    public void setSubscribe(boolean subscribe) {
        IsSubscribe = subscribe;
    }

    private boolean IsSubscribe;


    public void setCollect(boolean collect) {
        IsCollect = collect;
    }

    private boolean IsCollect;


    public String getCreateUserId() {
        return CreateUserId == null ? "" : CreateUserId;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }


    public String getPublishTime() {
        return PublishTime == null ? "" : PublishTime;
    }

    public void setPublishTime(String publishTime) {
        PublishTime = publishTime;
    }

    public String getCreateUserNickName() {
        return CreateUserNickName == null ? "" : CreateUserNickName;
    }

    public void setCreateUserNickName(String createUserNickName) {
        CreateUserNickName = createUserNickName;
    }

    public CommunityBean() {
    }


    public boolean isPoint() {
        return IsPoint;
    }

    public void setPoint(boolean point) {
        IsPoint = point;
    }

    private boolean IsPoint = false;

    /**
     * Writes "0" into the field when it is null or empty, so addPointTotal has digits to parse.
     * Other non-numeric text is returned unchanged.
     */
    public String getPointTotal() {
        if (PointTotal == null || PointTotal.length() == 0) PointTotal = "0";
        return PointTotal;
    }

    /**
     * Adds or subtracts one from the normalised count and stores the result back as text. For
     * example, "5" with true becomes "6", and with false becomes "4". Nothing stops the value from
     * going below zero, so "0" with false gives "-1". Text that is not a decimal integer makes
     * Integer.parseInt throw NumberFormatException. The IsPoint flag is not touched here; setPoint
     * changes it separately.
     */
    public String addPointTotal(boolean isPoint) {

        if (isPoint) {
            PointTotal = (Integer.parseInt(getPointTotal()) + 1) + "";
        } else {
            PointTotal = (Integer.parseInt(getPointTotal()) - 1) + "";
        }

        return PointTotal;
    }

    public void setPointTotal(String pointTotal) {

        PointTotal = pointTotal;
    }

    private String PointTotal;

    public String getTopicId() {
        return TopicId;
    }

    public void setTopicId(String topicId) {
        TopicId = topicId;
    }

    public String getTopicName() {
        return TopicName == null ? "" : TopicName;
    }

    public void setTopicName(String topicName) {
        TopicName = topicName;
    }

    private String TopicId;
    private String TopicName;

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

    /**
     * Builds a short excerpt wrapped in '#'. Null content becomes "", and text longer than 30
     * chars is cut to its first 30 UTF-16 units. A 45-char post therefore gives '#' + first 30
     * chars + '#', and an empty post gives "##".
     */
    public String getContentOpenWx() {
        String c = Content == null ? "" : Content;
        if (c.length() > 30) {
            c = c.substring(0, 30);
        }
        return "#" + c + "#";
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getFileUrl() {
        return FileUrl == null ? "" : FileUrl;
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

    /**
     * Like getPointTotal, stores "0" back into the field when the value is missing, so
     * addCommentTotal can parse it.
     */
    public String getCommentTotal() {
        if (CommentTotal == null || CommentTotal.length() == 0) CommentTotal = "0";
        return CommentTotal;
    }

    /**
     * Only increments, so "6" becomes "7". Non-integer text makes Integer.parseInt throw
     * NumberFormatException.
     */
    public String addCommentTotal() {

        CommentTotal = (Integer.parseInt(getCommentTotal()) + 1) + "";

        return CommentTotal;
    }

    public void setCommentTotal(String commentTotal) {
        CommentTotal = commentTotal;
    }

    public String getLocation() {
        return Location == null ? "" : Location;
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
     * getFileUrl never returns null, so split always produces at least one element. "" yields one
     * empty string, "a,b" yields two entries, and trailing empty pieces are dropped. A new list is
     * built on each call.
     */
    public List<String> getImages() {
        String fu = getFileUrl();
        String[] attachments = fu.split(",");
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
     * FilesType "2" gives type 2 regardless of images. Otherwise one image entry gives type 1 and
     * more give 0. A post without FileUrl still counts as one image entry and is type 1.
     */
    @Override
    public int getItemType() {

        int type = 0;
        if ("2".equals(getFilesType())) {
            type = 2;
        } else {
            if (getImages().size() == 1)
                type = 1;
            else
                type = 0;
        }
        return type;
    }

    /**
     * Nested featured-comment record. Only getId and getPointTotal default nulls, so AccountId,
     * NickName and Content may come back null.
     */
    public static class BestCommentBean {
        /**
         * Id : 7a6290b3-0bfb-45b0-acb5-07702be34792
         * AccountId : 5b1d8b12-6037-2bd0-1daf-e687db69fec2
         * PointTotal : 1
         * NickName :
         * Content : [表情]
         * IsPoint : true
         */

        private String Id;
        private String AccountId;
        private String PointTotal;
        private String NickName;
        private String Content;
        private boolean IsPoint = false;

        public String getId() {
            return Id == null ? "" : Id;
        }

        public void setId(String id) {
            Id = id;
        }

        /**
         * Same counter rule as the outer addPointTotal. "1" with true gives "2", and with false
         * gives "0". The IsPoint flag is left to setPoint.
         */
        public String addPointTotal(boolean b) {
            if (b) {
                PointTotal = (Integer.parseInt(getPointTotal()) + 1) + "";
            } else {
                PointTotal = (Integer.parseInt(getPointTotal()) - 1) + "";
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
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        /**
         * Writes "0" into the field when it is missing, so addPointTotal can parse it.
         */
        public String getPointTotal() {
            if (PointTotal == null || PointTotal.length() == 0) PointTotal = "0";
            return PointTotal;
        }

        public void setPointTotal(String pointTotal) {
            PointTotal = pointTotal;
        }
    }
}
