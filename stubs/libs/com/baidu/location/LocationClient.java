// Stand-in for the Baidu Location SDK's LocationClient: reports the device's positions from the
// platform LocationManager (GPS) to the registered listener while started (not served by any registry).
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final LocationManager manager;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(new BDLocation(location.getLatitude(), location.getLongitude()));
            }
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
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    /** Needs the location permission. */
    @SuppressWarnings("MissingPermission")
    public void start() {
        // Only the GPS provider is asked, and its fixes reach the listeners unconverted, unlike
        // the Baidu SDK, which also uses network positioning and by default reports GCJ-02
        // coordinates rather than raw GPS ones.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0f, platformListener, Looper.getMainLooper());
    }

    public void stop() {
        manager.removeUpdates(platformListener);
    }
}
