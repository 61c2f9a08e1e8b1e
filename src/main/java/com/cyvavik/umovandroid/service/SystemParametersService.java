/*
 * Reads the private system_parameters preferences into a new SystemParameters on every call.
 */
package com.cyvavik.umovandroid.service;

import android.content.*;

import com.cyvavik.umovandroid.model.*;

public class SystemParametersService {
  private final SharedPreferences preferences;

  public SystemParametersService(Context context) {
    preferences = context.getSharedPreferences("system_parameters", Context.MODE_PRIVATE);
  }

  public SystemParameters getSystemParameters() {
    // Unset keys fall back to false or 0; a precision of 0 switches off the GPS precision check.
    return new SystemParameters(preferences.getBoolean("showAlertIconOnTaskWithSomeExecution", false), preferences.getInt("timeOutGps", 0),
        preferences.getInt("minimalPrecisionOnExecution", 0), preferences.getBoolean("mustAllowAutomaticTimeZoneAndDateAndTime", false));
  }
}
