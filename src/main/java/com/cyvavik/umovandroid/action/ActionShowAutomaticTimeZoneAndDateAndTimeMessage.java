/*
 * Tells the user that automatic date and time is required and, when the message is dismissed,
 * opens the system date settings.
 */
package com.cyvavik.umovandroid.action;

import android.app.*;
import android.content.*;
import android.provider.*;

import com.cyvavik.softitnew.R;

public class ActionShowAutomaticTimeZoneAndDateAndTimeMessage extends LinkedAction {

  public ActionShowAutomaticTimeZoneAndDateAndTimeMessage(Activity activity) {
    super(activity, false);
  }

  @Override
  public void doAction() {
    // The flag is ignored, so any dismissal opens the settings. With no next action set, the chain
    // stops here.
    getResult().setMessage(getActivity().getString(R.string.automatic_date_time_required), dismissed -> getActivity().startActivity(new Intent(Settings.ACTION_DATE_SETTINGS)));
  }

  @Override
  public void undoAction() {
  }

  @Override
  public void saveStateForRestore() {
  }
}
