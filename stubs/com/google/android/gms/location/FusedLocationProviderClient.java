// Stand-in for Google Play services' fused location client, over LocationManager's GPS provider.
package com.google.android.gms.location;

import android.content.*;
import android.location.*;
import android.os.*;

import java.util.*;

public class FusedLocationProviderClient {
  private final LocationManager locationManager;
  private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

  public FusedLocationProviderClient(Context context) {
    locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
  }

  /**
   * The request is ignored: unlike the real client, its priority and expiration never shape or end
   * updates, which come from GPS alone.
   */
  public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
    LocationListener listener = location -> callback.onLocationResult(new LocationResult(location));
    listeners.put(callback, listener);
    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, listener, looper);
    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
      callback.onLocationAvailability(new LocationAvailability(false));
    }
  }

  public void removeLocationUpdates(LocationCallback callback) {
    LocationListener listener = listeners.remove(callback);
    if (listener != null) {
      locationManager.removeUpdates(listener);
    }
  }
}
