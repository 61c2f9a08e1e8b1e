/*
 * Requests one high-accuracy location fix from the fused location provider and reports the outcome
 * through the capture callback: progress first, then denied permission, unavailability, timeout
 * failure, insufficient precision or success. The timeout comes from a system parameter in
 * seconds, and a value of zero or below disables it. After the first result or error the location
 * updates are removed, so each request behaves as one-shot.
 */
package com.cyvavik.umovandroid.service.googlePlayServices;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.cyvavik.softitnew.R;
import com.cyvavik.umovandroid.component.GeocoordinateCaptureCallback;
import com.cyvavik.umovandroid.service.FeatureToggleService;
import com.cyvavik.umovandroid.service.SystemParametersService;
import com.cyvavik.umovandroid.util.GPSUtils;

public class GettingGeocoordinateFromGooglePlayServices {

    private final Context context;
    private final GeocoordinateCaptureCallback captureCallback;
    private FusedLocationProviderClient fusedClient;
    private LocationCallback locationCallback;
    private final GPSUtils gpsUtils;
    private Handler timeoutHandler;
    private final int timeoutMillis;
    private Runnable timeoutRunnable;

    public GettingGeocoordinateFromGooglePlayServices(Context context, GeocoordinateCaptureCallback captureCallback, GPSUtils gpsUtils) {
        this.context = context;
        this.captureCallback = captureCallback;
        this.gpsUtils = gpsUtils;

        // The parameter is in seconds: 30 becomes 30000 ms, and 0 stays 0, which turns the timeout
        // off.
        timeoutMillis = 1000 * new SystemParametersService(this.context).getSystemParameters().getTimeOutGps();

        if (useTimeOutControl()) {
            timeoutHandler = new Handler(Looper.getMainLooper());
            timeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    // On timeout, updates stop and the failure message is reported; this runnable
                    // is only scheduled from loadGeocoordinates, after fusedClient has been
                    // assigned.
                    fusedClient.removeLocationUpdates(locationCallback);
                    captureCallback.flowOnCaptureFail(context.getString(R.string.onCaptureErrorConfirmation));
                }
            };
        }
    }

    public void loadGeocoordinates() {
        captureCallback.onCaptureProgress();

        int lFineLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        int lCoarseLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);

        // Both fine and coarse permission must be granted; if either is missing the denial is
        // reported and no client is created.
        if (lFineLocationPermission != PackageManager.PERMISSION_GRANTED || lCoarseLocationPermission != PackageManager.PERMISSION_GRANTED) {
            captureCallback.onDeniedPermission(context.getString(R.string.onCaptureErrorDeniedPermission));
            return;
        }

        fusedClient = new FusedLocationProviderClient(context);
        LocationRequest lLocationRequest;

        // A feature toggle chooses between the deprecated constructor and the factory method, and
        // both requests are configured the same way afterwards.
        if (new FeatureToggleService(context).getFeatureToggle().isUseDeprecatedLocationRequestConstructor()) {
            lLocationRequest = new LocationRequest();
        } else {
            lLocationRequest = LocationRequest.create();
        }

        lLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        if (useTimeOutControl()) {
            // The request's own expiration equals the handler delay, so the provider stops after
            // the same delay at which the failure is reported.
            lLocationRequest.setExpirationDuration(timeoutMillis);
            timeoutHandler.postDelayed(timeoutRunnable, timeoutMillis);
        }

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationAvailability(LocationAvailability pLocationAvailability) {
                // Only a report that location is unavailable ends the capture; reports that it is
                // available are ignored.
                if (!pLocationAvailability.isLocationAvailable()) {
                    if (useTimeOutControl()) {
                        // Cancelling the pending timeout keeps the failure from being reported a
                        // second time after this error.
                        timeoutHandler.removeCallbacks(timeoutRunnable);
                    }

                    fusedClient.removeLocationUpdates(locationCallback);
                    captureCallback.onCaptureError();
                }
            }

            @Override
            public void onLocationResult(LocationResult pLocationResult) {
                if (useTimeOutControl()) {
                    timeoutHandler.removeCallbacks(timeoutRunnable);
                }

                // The most recent location in the batch is checked against the minimal precision
                // rule before success is reported.
                Location lLocation = pLocationResult.getLastLocation();
                if (gpsUtils.geocoordinateOutOfMinimalPrecisionOnExecution(lLocation)) {
                    captureCallback.onCaptureOutOfPrecision();
                } else {
                    captureCallback.onCaptureSuccess(lLocation);
                }

                fusedClient.removeLocationUpdates(locationCallback);
            }
        };
        final LocationRequest requestToUse = lLocationRequest;
        // Posting to the main looper makes Looper.myLooper() inside the runnable return the main
        // looper, so location callbacks arrive there. A SecurityException is only printed, and the
        // capture callback then hears nothing more unless the timeout fires.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                try {
                    fusedClient.requestLocationUpdates(requestToUse, locationCallback, Looper.myLooper());
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private boolean useTimeOutControl() {
        // A timeout of zero or below switches off the handler, the runnable and the request
        // expiration together.
        return timeoutMillis > 0;
    }
}
