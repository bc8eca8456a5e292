/*
 * Holds one appraisal activity as plain mutable state: identity, title, introduction, share text
 * and links, flags, counters and a list of nested voting options. Each getter returns its field as
 * set, except VotingOptionsBean.getContent, which maps a null Content to an empty string. Nothing
 * in the class checks the fields against each other. For example, VoteNumber is not derived from
 * the options' Number values, and no option count is tied to IsMultiple.
 */
package cn.tornenix.communitypost.bean;

import java.util.List;

public class ActivityAppraiseBean {

    private boolean IsMultiple;
    private int VoteNumber;
    private String ShareTitle;
    private String ShareContent;
    private String ShareUrl;
    private String ShareImageUrl;
    private boolean IsCollect;
    private String Id;
    private String Url;
    private String Title;
    private int Number;
    private String Introduction;
    private boolean IsShow;
    private int ActivityStatus;
    private boolean IsExist;
    /**
     * May be null: getVotingOptions returns the field as set with no default, unlike
     * ActivityVoteBean.getVotingOptions, which substitutes an empty list.
     */
    private List<VotingOptionsBean> VotingOptions;

    public boolean isIsMultiple() {
        return IsMultiple;
    }

    public void setIsMultiple(boolean IsMultiple) {
        this.IsMultiple = IsMultiple;
    }

    public int getVoteNumber() {
        return VoteNumber;
    }

    public void setVoteNumber(int VoteNumber) {
        this.VoteNumber = VoteNumber;
    }

    public String getShareTitle() {
        return ShareTitle;
    }

    public void setShareTitle(String ShareTitle) {
        this.ShareTitle = ShareTitle;
    }

    public String getShareContent() {
        return ShareContent;
    }

    public void setShareContent(String ShareContent) {
        this.ShareContent = ShareContent;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String ShareUrl) {
        this.ShareUrl = ShareUrl;
    }

    public String getShareImageUrl() {
        return ShareImageUrl;
    }

    public void setShareImageUrl(String ShareImageUrl) {
        this.ShareImageUrl = ShareImageUrl;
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

    public List<VotingOptionsBean> getVotingOptions() {
        return VotingOptions;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through
     * getVotingOptions.
     */
    public void setVotingOptions(List<VotingOptionsBean> VotingOptions) {
        this.VotingOptions = VotingOptions;
    }

    /**
     * One option of the activity. Its Number is kept per option and is independent of the parent's
     * Number and VoteNumber.
     */
    public static class VotingOptionsBean {

        private String OptionId;
        private String Name;
        private String Url;
        private int Number;
        /**
         * Per-option flag that nothing here keeps consistent with the parent's IsMultiple, so
         * several options may be true whatever that flag says.
         */
        private boolean IsVoted;
        /**
         * This is the option's only string field with a null guard. getContent returns "" for
         * null, while OptionId, Name and Url can come back null.
         */
        private String Content;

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
        public String getContent() {
            // Example: after setContent(null), this returns "". After setContent(" x ") it returns
            // " x " unchanged, since no trimming is done.
            return Content ==null ? "":Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }
    }
}
