/*
 * Pairs a success flag with a message. The constructor assigns mes directly, so passing null
 * replaces the "" initializer with null.
 */
package cn.tornenix.communitypost.bean;

public class IsOk {
    private boolean isok;
    private String mes="";

    public IsOk(boolean isok, String mes) {
        this.isok = isok;
        this.mes = mes;
    }

    public boolean isok() {
        return isok;
    }

    public void setIsok(boolean isok) {
        this.isok = isok;
    }

    public String getMes() {
        return mes;
    }

    public void setMes(String mes) {
        this.mes = mes;
    }
}
