/*
 * Carries one coupon entry: name, image, Integral, exchange window, remaining stock and content.
 * The class has plain getters and setters only, with no derived values or null defaults.
 */
package cn.tornenix.communitypost.bean;

public class DiscountCouponBean {

    /**
     * Id : 12390dc1-69d8-4648-8c5f-b4eb54995565
     * Name : 50积分优惠券
     * Image :
     * Integral : 50
     * ExchangeStartTime : 2018-11-28 00:00:00
     * ExchangeEndTime : 2018-12-13 23:59:59
     * SurplusTotal : 50
     * Content : 12
     */

    private String Id;
    private String Name;
    private String Image;
    /**
     * Integral and SurplusTotal are ints, so a value missing from the data reads as 0 rather than
     * null.
     */
    private int Integral;
    /**
     * Both exchange times stay as the raw strings received. Nothing here parses them, checks their
     * order or compares them with the current time.
     */
    private String ExchangeStartTime;
    private String ExchangeEndTime;
    private int SurplusTotal;
    private String Content;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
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

    public int getIntegral() {
        return Integral;
    }

    public void setIntegral(int integral) {
        Integral = integral;
    }

    public String getExchangeStartTime() {
        return ExchangeStartTime;
    }

    public void setExchangeStartTime(String exchangeStartTime) {
        ExchangeStartTime = exchangeStartTime;
    }

    public String getExchangeEndTime() {
        return ExchangeEndTime;
    }

    public void setExchangeEndTime(String exchangeEndTime) {
        ExchangeEndTime = exchangeEndTime;
    }

    public int getSurplusTotal() {
        return SurplusTotal;
    }

    public void setSurplusTotal(int surplusTotal) {
        SurplusTotal = surplusTotal;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
