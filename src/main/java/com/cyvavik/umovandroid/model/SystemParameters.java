/*
 * Immutable snapshot of the settings that SystemParametersService reads, where unset booleans
 * default to false and unset numbers to 0.
 */
package com.cyvavik.umovandroid.model;

public class SystemParameters {
  private final boolean showAlertIconOnTaskWithSomeExecution;
  private final int timeOutGps;
  /**
   * Largest accepted location accuracy for GPSUtils; a value of 0 or less turns that check off.
   */
  private final int minimalPrecisionOnExecution;
  /**
   * When true, PhoneParametersService returns true whenever automatic time or automatic time zone
   * is switched off on the device.
   */
  private final boolean mustAllowAutomaticTimeZoneAndDateAndTime;

  public SystemParameters(boolean showAlertIconOnTaskWithSomeExecution, int timeOutGps, int minimalPrecisionOnExecution, boolean mustAllowAutomaticTimeZoneAndDateAndTime) {
    this.showAlertIconOnTaskWithSomeExecution = showAlertIconOnTaskWithSomeExecution;
    this.timeOutGps = timeOutGps;
    this.minimalPrecisionOnExecution = minimalPrecisionOnExecution;
    this.mustAllowAutomaticTimeZoneAndDateAndTime = mustAllowAutomaticTimeZoneAndDateAndTime;
  }

  public boolean isShowAlertIconOnTaskWithSomeExecution() { return showAlertIconOnTaskWithSomeExecution; }
  public int getTimeOutGps() { return timeOutGps; }
  public int getMinimalPrecisionOnExecution() { return minimalPrecisionOnExecution; }
  public boolean isMustAllowAutomaticTimeZoneAndDateAndTime() { return mustAllowAutomaticTimeZoneAndDateAndTime; }
}
