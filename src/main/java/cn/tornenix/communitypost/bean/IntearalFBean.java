/*
 * Holds one record with an int Status, a Title, a CreateTime string and an int Number, each read
 * and written through plain getters and setters with only Java's own defaults (null and 0).
 */
package cn.tornenix.communitypost.bean;

public class IntearalFBean {


    /**
     * Title : 啊扯怌颠道
     * Number : 5
     */

    private int Status;
    private String Title;
    private String CreateTime;
    private int Number;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }
}
