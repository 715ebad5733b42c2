// Stand-in for Baidu Location SDK (not served on Maven Central here; needs the device location and Baidu servers): only the members this app calls.
package com.baidu.location;

/** A location fix; the setters let a test build one for {@link LocationClient#deliverLocation}. */
public class BDLocation {
    private double longitude, latitude;
    private String province, city, street, floor, buildingID, buildingName;

    public double getLongitude() { return longitude; }
    public double getLatitude() { return latitude; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getStreet() { return street; }
    public String getFloor() { return floor; }
    public String getBuildingID() { return buildingID; }
    public String getBuildingName() { return buildingName; }

    public void setLongitude(double longitude) { this.longitude = longitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public void setProvince(String province) { this.province = province; }
    public void setCity(String city) { this.city = city; }
    public void setStreet(String street) { this.street = street; }
    public void setFloor(String floor) { this.floor = floor; }
    public void setBuildingID(String buildingID) { this.buildingID = buildingID; }
    public void setBuildingName(String buildingName) { this.buildingName = buildingName; }
}
