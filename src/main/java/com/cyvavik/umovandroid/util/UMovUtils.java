/*
 * Sleeps without a checked exception, restoring the interrupt flag if woken early.
 */
package com.cyvavik.umovandroid.util;

public class UMovUtils {

  public static void sleep(long millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }
}
