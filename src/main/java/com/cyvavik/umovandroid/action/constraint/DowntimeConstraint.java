/*
 * Blocks an action while downtime is under way, as recorded in private shared preferences.
 */
package com.cyvavik.umovandroid.action.constraint;

import android.app.*;
import android.content.*;

import com.cyvavik.softitnew.R;

public class DowntimeConstraint implements Constraint {

  public DowntimeConstraint(Activity activity) {
  }

  @Override
  public String check(Activity activity) {
    // A missing key counts as false, so actions run until the flag is written as true.
    boolean downtimeStarted = activity.getSharedPreferences("execution_state", Context.MODE_PRIVATE).getBoolean("downtimeStarted", false);
    return downtimeStarted ? activity.getString(R.string.downtime_in_progress) : null;
  }
}
