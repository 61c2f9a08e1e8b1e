// Stand-in for Google Play services' LocationRequest: keeps what it is given.
package com.google.android.gms.location;

public class LocationRequest {
  public static final int PRIORITY_HIGH_ACCURACY = 100;
  private int priority;
  private long expirationMillis;

  public static LocationRequest create() {
    return new LocationRequest();
  }

  public LocationRequest setPriority(int priority) {
    this.priority = priority;
    return this;
  }

  public LocationRequest setExpirationDuration(long expirationMillis) {
    this.expirationMillis = expirationMillis;
    return this;
  }
}
