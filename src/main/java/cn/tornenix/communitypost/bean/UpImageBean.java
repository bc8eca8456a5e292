/*
 * Pairs an uploaded image's URL with its attachment key, both plain strings that stay null until
 * set.
 */
package cn.tornenix.communitypost.bean;

public class UpImageBean {
    private String Url;
    private String AttachmentKey;

    public String getAttachmentKey() {
        return AttachmentKey;
    }

    public void setAttachmentKey(String AttachmentKey) {
        this.AttachmentKey = AttachmentKey;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
