/*
 * Wraps one image URL string that stays null until setUrl is called.
 */
package cn.tornenix.communitypost.bean;

public class UserImgBean {
    /**
     * Url : String

     */

    private String Url;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

}
