/*
 * Holds one record with a name, image, count, use flag, validity start and end strings and a code
 * URL, set through plain setters and read through getters.
 */
package cn.tornenix.communitypost.bean;

public class RecodeLiseBean {

    /**
     * Name : string
     * Image : string
     * Number : 0
     * CodeUrl : string
     * IsUse : true
     * ValidStartTime : string
     * ValideEndTime : string
     */

    private String Name;
    private String Image;
    /**
     * Number starts at 0 and IsUse at false until a setter runs.
     */
    private int Number;
    private boolean IsUse;
    /**
     * Both validity times are kept as unparsed strings, and nothing here checks their format or
     * order.
     */
    private String ValidStartTime;
    private String ValideEndTime;
    private String CodeUrl;

    /**
     * Turns a null name into an empty string so callers can show or compare it without a null
     * check, while the other String getters here return their field as is, which may be null.
     */
    public String getName() {
        return Name==null?"":Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public boolean isIsUse() {
        return IsUse;
    }

    public void setIsUse(boolean IsUse) {
        this.IsUse = IsUse;
    }

    public String getValidStartTime() {
        return ValidStartTime;
    }

    public void setValidStartTime(String ValidStartTime) {
        this.ValidStartTime = ValidStartTime;
    }

    public String getValideEndTime() {
        return ValideEndTime;
    }

    public void setValideEndTime(String ValideEndTime) {
        this.ValideEndTime = ValideEndTime;
    }

    public String getCodeUrl() {
        return CodeUrl;
    }

    public void setCodeUrl(String CodeUrl) {
        this.CodeUrl = CodeUrl;
    }
}
