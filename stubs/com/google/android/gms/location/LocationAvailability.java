// Stand-in for Google Play services' LocationAvailability.
package com.google.android.gms.location;

public class LocationAvailability {
  private final boolean locationAvailable;

  public LocationAvailability(boolean locationAvailable) {
    this.locationAvailable = locationAvailable;
  }

  public boolean isLocationAvailable() {
    return locationAvailable;
  }
}
