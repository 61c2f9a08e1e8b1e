/*
 * Receives the outcome of a location capture: progress, the different kinds of failure (some with
 * a message), or the captured Location.
 */
package com.cyvavik.umovandroid.component;

import android.location.*;

public interface GeocoordinateCaptureCallback {
  void onCaptureProgress();

  void onDeniedPermission(String message);

  void flowOnCaptureFail(String message);

  void onCaptureError();

  void onCaptureOutOfPrecision();

  void onCaptureSuccess(Location location);
}
