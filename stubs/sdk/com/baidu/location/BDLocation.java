// Stand-in for Baidu's location SDK, com.baidu.location.BDLocation: one location fix.
package com.baidu.location;

/**
 * Holds only coordinates, radius and city. The SDK's BDLocation also reports a location type, such
 * as a GPS or network fix, which this class does not.
 */
public class BDLocation {
    private double latitude;
    private double longitude;
    private float radius;
    private String city;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
