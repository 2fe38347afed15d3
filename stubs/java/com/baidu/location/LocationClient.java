// Stand-in for com.baidu.location.LocationClient (Baidu location SDK), the device locator.
// Here: fed by Android's LocationManager. start() hands over the newest last-known fix of the
// gps (when the option opens GPS) and network providers and asks for updates on the main looper
// every scan span (one fix only when the span is under 1000 ms); each fix is turned into a
// BDLocation (address from Geocoder on a worker thread when needed and present) and given to the
// listeners on the main thread. stop() removes the updates. Missing permission: no fixes.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private static final String TAG = "LocationClient";
    private final Context mContext;
    private final LocationManager mLocationManager;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private volatile boolean mStarted;

    private final LocationListener mUpdates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            mOption = option;
        }
    }

    public void start() {
        if (mStarted || mLocationManager == null) {
            return;
        }
        mStarted = true;
        List<String> providers = new ArrayList<>();
        if (mOption.mOpenGps) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        try {
            Location last = null;
            for (String provider : providers) {
                Location l = mLocationManager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
            if (last != null) {
                deliver(last);
                if (mOption.mScanSpan < 1000) {
                    return;
                }
            }
            for (String provider : providers) {
                if (mLocationManager.getAllProviders().contains(provider)) {
                    mLocationManager.requestLocationUpdates(provider, Math.max(mOption.mScanSpan, 1000),
                            0, mUpdates, Looper.getMainLooper());
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            Log.w(TAG, "no location: " + e);
        }
    }

    public void stop() {
        mStarted = false;
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mUpdates);
        }
    }

    private void deliver(final Location location) {
        if (mOption.mScanSpan < 1000) {
            // One fix only: later updates are not wanted.
            mLocationManager.removeUpdates(mUpdates);
        }
        Runnable build = new Runnable() {
            @Override
            public void run() {
                final BDLocation bdLocation = new BDLocation(location, mOption.mNeedAddress ? address(location) : null);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mStarted) {
                            return;
                        }
                        for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                            listener.onReceiveLocation(bdLocation);
                        }
                    }
                });
            }
        };
        // A Geocoder look-up may block, so it runs off the main thread.
        if (mOption.mNeedAddress && Geocoder.isPresent()) {
            new Thread(build).start();
        } else {
            build.run();
        }
    }

    private Address address(Location location) {
        try {
            if (Geocoder.isPresent()) {
                List<Address> list = new Geocoder(mContext, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    return list.get(0);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "no address: " + e);
        }
        return null;
    }
}
