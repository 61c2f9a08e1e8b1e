/*
 * Decides whether the device's automatic date and time settings break the configured rule.
 */
package com.cyvavik.umovandroid.service;

import android.content.*;
import android.provider.*;

public class PhoneParametersService {
  private final Context context;

  public PhoneParametersService(Context context) {
    this.context = context;
  }

  public boolean mustAllowAutomaticTimeZoneAndDateAndTimeAndroidSettings() {
    ContentResolver resolver = context.getContentResolver();
    // True only when the parameter demands automatic settings and either automatic time or
    // automatic time zone is 0; a missing setting reads as 1, which counts as on.
    return new SystemParametersService(context).getSystemParameters().isMustAllowAutomaticTimeZoneAndDateAndTime()
        && (Settings.Global.getInt(resolver, Settings.Global.AUTO_TIME, 1) == 0 || Settings.Global.getInt(resolver, Settings.Global.AUTO_TIME_ZONE, 1) == 0);
  }
}
