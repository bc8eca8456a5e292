package cn.tornenix.communitypost.bean;

/**
 * Carries one exchangeable goods item: name, image, Integral, exchange window, remaining stock and
 * content. The class has plain getters and setters only, with no derived values or null defaults.
 */
public class GoodsFBean {

    /**
     * Id : 9750e6d7-2e6e-43c7-894d-327af1589746
     * Name : 除螨仪
     * Image :
     * Integral : 50000
     * ExchangeStartTime : 2018-11-28 00:00:00
     * ExchangeEndTime : 2018-11-29 23:59:59
     * SurplusTotal : 0
     * Content :
     */

    private String Id;
    private String Name;
    private String Image;
    /**
     * Integral and SurplusTotal are ints, so values absent from the data read as 0 rather than
     * null.
     */
    private int Integral;
    /**
     * Both exchange times stay as raw text. Nothing here parses them or checks that the start
     * comes before the end.
     */
    private String ExchangeStartTime;
    private String ExchangeEndTime;
    private int SurplusTotal;
    /**
     * Content may be null, since its getter applies no default.
     */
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
