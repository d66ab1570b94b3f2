// Stand-in for Google Play services' fused location client: answers from the device's own
// android.location.LocationManager instead of Google Play services. Only the members Tab02 calls.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

public class FusedLocationProviderClient {

    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest last known location of the enabled providers, or null when there is none. */
    @SuppressWarnings("MissingPermission")
    public Task<Location> getLastLocation() {
        Location best = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return Tasks.forResult(best);
    }

    /**
     * Passes each new location of the enabled providers to the callback on the looper, until the
     * request's maxUpdates have been passed.
     */
    @SuppressWarnings("MissingPermission")
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        LocationListener listener = new LocationListener() {
            private int updates;

            @Override
            public void onLocationChanged(Location location) {
                if (++updates >= request.maxUpdates) {
                    locationManager.removeUpdates(this);
                }
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
            }
        };
        for (String provider : locationManager.getProviders(true)) {
            locationManager.requestLocationUpdates(provider, request.intervalMillis, 0f, listener, looper);
        }
        return Tasks.forResult(null);
    }
}
