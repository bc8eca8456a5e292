/*
 * Holds one questionnaire question with its id, title, numeric Type, sort position and options. As
 * a MultiItemEntity its item type is exactly Type, so a multi-item list adapter picks the layout
 * for the question from that number. Each OptionsBean carries an option id and title, plus an isok
 * flag and a Content string set through their setters.
 */
package cn.tornenix.communitypost.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class QuestionnaireBean implements MultiItemEntity {

    /**
     * SubjectId : 168ef034-536b-480b-a7c0-7d7b9e8f684a
     * Title : 2.4怎么样
     * Type : 1
     * SortIndex : 2
     * Options : [{"OptionId":"045e1065-def3-4c3c-9550-c13c2ac49fb4","Title":"好A"},{"OptionId":"e11a1d5c-cc8b-4ff6-9f21-2138c31be79d","Title":"好B"},{"OptionId":"99d5e3b9-b356-4c21-aef6-75a4be94fcf0","Title":"好C"},{"OptionId":"ac575dce-459e-4754-896e-55142d503da3","Title":"D"}]
     */

    private String SubjectId;
    private String Title;
    private int Type;
    private int SortIndex;
    private List<OptionsBean> Options;

    public String getSubjectId() {
        return SubjectId;
    }

    public void setSubjectId(String subjectId) {
        SubjectId = subjectId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getSortIndex() {
        return SortIndex;
    }

    public void setSortIndex(int sortIndex) {
        SortIndex = sortIndex;
    }

    /**
     * A null list is replaced by a stored empty list, so callers can iterate and add options
     * without a null check, and later calls return the same list.
     */
    public List<OptionsBean> getOptions() {
        if (Options == null)
            Options = new ArrayList<>();
        return Options;
    }

    public void setOptions(List<OptionsBean> options) {
        Options = options;
    }

    /**
     * Returns getType() unchanged; for example, the sample's Type 1 gives item type 1.
     */
    @Override
    public int getItemType() {
        return getType();
    }

    public static class OptionsBean {
        /**
         * OptionId : 045e1065-def3-4c3c-9550-c13c2ac49fb4
         * Title : 好A
         */

        private String OptionId;
        private String Title;
        /**
         * False by default; it changes only through setIsok.
         */
        private boolean isok;
        /**
         * Starts as "", and getContent maps a later null back to "", so reads never return null.
         */
        private String Content="";

        public String getContent() {
            return Content == null ? "" : Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public boolean isIsok() {
            return isok;
        }

        public void setIsok(boolean isok) {
            this.isok = isok;
        }

        public String getOptionId() {
            return OptionId;
        }

        public void setOptionId(String optionId) {
            OptionId = optionId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }
    }
}
