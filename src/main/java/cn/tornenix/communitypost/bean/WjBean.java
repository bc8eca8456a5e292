/*
 * Carries one answer entry as a subject id, an option id and a content string, each stored and
 * returned as given with no null replacement.
 */
package cn.tornenix.communitypost.bean;

/**
 * Data{} 保存问卷返回数据
 */
public class WjBean {

    /**
     * SubjectId : string
     * OptionId : string
     * Content : string
     */

    private String SubjectId;
    /**
     * OptionId and Content are separate fields, so one entry can hold a chosen option and text at
     * once.
     */
    private String OptionId;
    private String Content;

    public String getSubjectId() {
        return SubjectId;
    }

    public void setSubjectId(String SubjectId) {
        this.SubjectId = SubjectId;
    }

    public String getOptionId() {
        return OptionId;
    }

    public void setOptionId(String OptionId) {
        this.OptionId = OptionId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }
}
