// Stand-in for Google Play services' LocationRequest (see FusedLocationProviderClient). Only the
// members Tab02 calls.
package com.google.android.gms.location;

public final class LocationRequest {

    final long intervalMillis;
    final int maxUpdates;

    private LocationRequest(long intervalMillis, int maxUpdates) {
        this.intervalMillis = intervalMillis;
        this.maxUpdates = maxUpdates;
    }

    public static final class Builder {

        private final long intervalMillis;
        private int maxUpdates = Integer.MAX_VALUE;

        /** The priority is not used: the stand-in takes every enabled provider. */
        public Builder(int priority, long intervalMillis) {
            this.intervalMillis = intervalMillis;
        }

        public Builder setMaxUpdates(int maxUpdates) {
            this.maxUpdates = maxUpdates;
            return this;
        }

        public LocationRequest build() {
            return new LocationRequest(intervalMillis, maxUpdates);
        }
    }
}
