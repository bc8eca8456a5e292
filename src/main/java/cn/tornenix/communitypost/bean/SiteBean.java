/*
 * Describes a site by latitude, longitude, name, address and an integer distance, each with a
 * getter and setter.
 */
package cn.tornenix.communitypost.bean;

public class SiteBean {
    private double Latitude;
    private double Longitude;
    private String Name;
    private String Address;
    private int Distance;

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double Latitude) {
        this.Latitude = Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double Longitude) {
        this.Longitude = Longitude;
    }

    /**
     * Name and Address both turn null into an empty string, so display code never gets null from
     * them, while the numeric fields start at 0.
     */
    public String getName() {
        return Name==null?"":Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getAddress() {
        return Address==null?"":Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public int getDistance() {
        return Distance;
    }

    public void setDistance(int Distance) {
        this.Distance = Distance;
    }
}
