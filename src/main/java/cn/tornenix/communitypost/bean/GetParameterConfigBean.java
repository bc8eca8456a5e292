/*
 * Holds app-wide configuration texts and the startup-page image list. getUrls turns the
 * comma-separated BootPage into absolute image addresses once and caches them in urls.
 */
package cn.tornenix.communitypost.bean;

import java.util.ArrayList;
import java.util.List;

public class GetParameterConfigBean {

    /**
     * Agreement : 协议
     * BootPage : 启动页图片
     * Authenticat : 授权管理
     * PrivacyPolicy : 隐私政策
     * Cancellation : 注销说明
     */

    private String Agreement;
    private String BootPage;
    private String Authenticat;
    private String PrivacyPolicy;
    /**
     * Cancellation is the only text field whose getter may return null.
     */
    private String Cancellation;

    public String getCancellation() {
        return Cancellation;
    }

    public void setCancellation(String cancellation) {
        Cancellation = cancellation;
    }

    public String getPrivacyPolicy() {
        return PrivacyPolicy == null ? "" : PrivacyPolicy;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        PrivacyPolicy = privacyPolicy;
    }

    public String getAuthenticat() {
        return Authenticat == null ? "" : Authenticat;
    }

    public void setAuthenticat(String authenticat) {
        Authenticat = authenticat;
    }


    private List<String> urls;

    public List<String> getUrls() {
        if (urls == null) {
            urls = new ArrayList<>();
        }
        if (urls.size() > 0) {
            return urls;
        } else {
            urls.clear();
            String[] url = getBootPage().split(",");
            if (url.length > 0) {
                for (String s : url) {
                    if (s.startsWith("http://") || s.startsWith("https://")) {
                        urls.add(s);
                    } else {
                        urls.add("https://api.backend.example/" + s);
                    }
                }
            }
            return urls;
        }
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public String getBootPage() {
        return BootPage == null ? "" : BootPage;
    }

    public void setBootPage(String bootPage) {
        BootPage = bootPage;
    }

    public String getAgreement() {
        return Agreement == null ? "" : Agreement;
    }

    public void setAgreement(String agreement) {
        Agreement = agreement;
    }
}
