// Stand-in for Google Play services' LocationResult.
package com.google.android.gms.location;

import android.location.*;

/**
 * Holds one location, whereas the real class keeps a list and returns its last entry.
 */
public class LocationResult {
  private final Location lastLocation;

  public LocationResult(Location lastLocation) {
    this.lastLocation = lastLocation;
  }

  public Location getLastLocation() {
    return lastLocation;
  }
}
