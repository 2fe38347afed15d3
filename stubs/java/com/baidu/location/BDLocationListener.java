// Stand-in for com.baidu.location.BDLocationListener (Baidu location SDK).
// Here: LocationClient hands each device fix to it.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
