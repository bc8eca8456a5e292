/*
 * Holds a boolean bind flag, false by default, and one string field declared after its own getter
 * and setter.
 */
package cn.tornenix.communitypost.bean;

public class WxmyBean {
    private boolean isBind;

    public boolean isIsBind() {
        return isBind;
    }

    public void setIsBind(boolean isBind) {
        this.isBind = isBind;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    private String ticket;
}
