/*
 * Holds a vote activity with its title, introduction, status, share text and links,
 * multiple-choice flag and list of options. getVotingOptions creates and stores an empty list when
 * none is set, so callers can iterate or add without a null check, and whatever they add stays in
 * the bean. Each VotingOptionsBean is a MultiItemEntity whose item type depends on whether it has
 * a Url, and it carries an isok flag alongside IsVoted. IsCollect has two accessor pairs,
 * isCollect/setCollect and isIsCollect/setIsCollect, which read and write the same field.
 */
package cn.tornenix.communitypost.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class ActivityVoteBean {

    private boolean IsCollect;
    private boolean IsExist;
    private String Id;
    private String Url;
    private String Title;
    private int Number;
    private String Introduction;
    private boolean IsShow;
    private int ActivityStatus;
    private boolean IsMultiple;  // 是否为多选题
    private String ShareTitle;
    private String ShareContent;
    private String ShareUrl;
    private String ShareImageUrl;

    /**
     * Works like ActivityCollectBean.getContentOpenWx: a null Title gives "", and a longer title
     * keeps only its first 30 chars. Example: a 31-char title loses its last char.
     */
    public String getContentOpenWx() {
        String content = Title ==null?"":Title;
        content = content.length() >30?content.substring(0,30):content;
        return content;
    }
    public boolean isCollect() {
        return IsCollect;
    }

    public void setCollect(boolean collect) {
        IsCollect = collect;
    }

    public boolean isIsMultiple() {
        return IsMultiple;
    }

    public void setIsMultiple(boolean isMultiple) {
        IsMultiple = isMultiple;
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



    public boolean isIsCollect() {
        return IsCollect;
    }

    public void setIsCollect(boolean IsCollect) {
        this.IsCollect = IsCollect;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int Number) {
        this.Number = Number;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String Introduction) {
        this.Introduction = Introduction;
    }

    public boolean isIsShow() {
        return IsShow;
    }

    public void setIsShow(boolean IsShow) {
        this.IsShow = IsShow;
    }

    public int getActivityStatus() {
        return ActivityStatus;
    }

    public void setActivityStatus(int ActivityStatus) {
        this.ActivityStatus = ActivityStatus;
    }
    public boolean isIsExist() {
        return IsExist;
    }

    public void setIsExist(boolean IsExist) {
        this.IsExist = IsExist;
    }
    /**
     * Null until getVotingOptions first runs or a list is set. setVotingOptions(null) also puts it
     * back to null.
     */
    private List<VotingOptionsBean> VotingOptions;

    public List<VotingOptionsBean> getVotingOptions() {
        if (VotingOptions ==null){
            // The new list is stored, not only returned, so items added to the returned list stay
            // in the bean until a later setVotingOptions replaces it.
            VotingOptions= new ArrayList<>();
        }
        return VotingOptions;
    }

    public void setVotingOptions(List<VotingOptionsBean> VotingOptions) {
        this.VotingOptions = VotingOptions;
    }

    /**
     * Option of the vote. Unlike ActivityAppraiseBean.VotingOptionsBean, it has no Content field
     * and implements MultiItemEntity.
     */
    public static class VotingOptionsBean implements MultiItemEntity {

        private String OptionId;
        private String Name;
        private String Url;
        private int Number;
        private boolean IsVoted;
        /**
         * Starts false and changes only through setIsok. Nothing in the option ties it to IsVoted.
         */
        private boolean isok = false;

        public boolean isIsok() {
            return isok;
        }

        public void setIsok(boolean isok) {
            this.isok = isok;
        }

        public String getOptionId() {
            return OptionId;
        }

        public void setOptionId(String OptionId) {
            this.OptionId = OptionId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public int getNumber() {
            return Number;
        }

        public void setNumber(int Number) {
            this.Number = Number;
        }

        public boolean isIsVoted() {
            return IsVoted;
        }

        public void setIsVoted(boolean IsVoted) {
            this.IsVoted = IsVoted;
        }

        /* 有图片为 1，无图片为 0 */
        @Override
        public int getItemType() {
            // Example: a null or "" Url gives 0, while " " (one space) gives 1, since only the
            // length is checked.
            return getUrl() ==null|| getUrl().length()==0 ? 0:1;
        }
    }
}
