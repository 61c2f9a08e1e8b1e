/*
 * Checks a location's accuracy against the configured minimal precision.
 */
package com.cyvavik.umovandroid.util;

import android.content.*;
import android.location.*;

import com.cyvavik.umovandroid.service.*;

public class GPSUtils {
  private final Context context;

  public GPSUtils(Context context) {
    this.context = context;
  }

  public boolean geocoordinateOutOfMinimalPrecisionOnExecution(Location location) {
    int minimalPrecision = new SystemParametersService(context).getSystemParameters().getMinimalPrecisionOnExecution();
    // With 50 configured, an accuracy of 80 is out and 30 is in; a setting of 0 turns the check
    // off.
    return minimalPrecision > 0 && location.getAccuracy() > minimalPrecision;
  }
}
