// Stand-in for com.baidu.location.BDLocation (Baidu location SDK): one fix with its address.
// Here: made by LocationClient from an android.location.Location plus, when known, an
// android.location.Address; missing address parts are "". Android knows no administrative
// division code or city code, so getAdCode and getCityCode are always "".
package com.baidu.location;

import android.location.Address;
import android.location.Location;

public class BDLocation {
    private double mLatitude;
    private double mLongitude;
    private String mProvince = "";
    private String mCity = "";
    private String mDistrict = "";
    private String mStreet = "";
    private String mStreetNumber = "";
    private String mAdCode = "";
    private String mCityCode = "";
    private String mCountryCode = "";

    public BDLocation(Location location, Address address) {
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
        if (address != null) {
            mProvince = orEmpty(address.getAdminArea());
            mCity = orEmpty(address.getLocality() != null ? address.getLocality() : address.getSubAdminArea());
            mDistrict = orEmpty(address.getSubLocality());
            mStreet = orEmpty(address.getThoroughfare());
            mStreetNumber = orEmpty(address.getSubThoroughfare());
            mCountryCode = orEmpty(address.getCountryCode());
        }
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public String getStreet() {
        return mStreet;
    }

    public String getStreetNumber() {
        return mStreetNumber;
    }

    public String getAdCode() {
        return mAdCode;
    }

    public String getCityCode() {
        return mCityCode;
    }

    public String getCountryCode() {
        return mCountryCode;
    }
}
