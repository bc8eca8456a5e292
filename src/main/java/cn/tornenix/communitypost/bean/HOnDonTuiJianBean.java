package cn.tornenix.communitypost.bean;

/**
 * Plain holder for one entry with an id, a numeric Type, a title, a Number and a URL. No getter
 * adds defaults or derived values.
 */
public class HOnDonTuiJianBean {

    /**
     * Id : 883a88fd-552a-481c-aeea-d78eba620f6c
     * Type : 1
     * Title :
     * Number :
     * Url :
     */

    private String Id;
    /**
     * Type and Number are ints and read 0 when absent, while Title and Url may be null.
     */
    private int Type;
    private String Title;
    private int Number;
    private String Url;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
