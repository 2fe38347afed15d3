// Stand-in for com.baidu.location.LocationClientOption (Baidu location SDK).
// Here: LocationClient reads the GPS switch, update interval and address switch; the coordinate
// type and location description are kept only (fixes are plain WGS84 from Android).
package com.baidu.location;

public class LocationClientOption {
    boolean mOpenGps;
    String mCoorType;
    int mScanSpan;
    boolean mNeedAddress;
    boolean mNeedLocationDescribe;

    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    /** Milliseconds between updates; under 1000 means one fix only. */
    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        mNeedAddress = needAddress;
    }

    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
        mNeedLocationDescribe = needLocationDescribe;
    }
}
