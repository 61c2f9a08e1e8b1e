/*
 * Ends the fields screen and hands the caller a RESULT_OK intent carrying the direction and the
 * back-to-sections flag.
 */
package com.cyvavik.umovandroid.action;

import android.app.*;
import android.content.*;

public class ActionQuitFieldsScreen extends LinkedAction {
  public enum Direction { DIRECTION_FORWARD, DIRECTION_BACKWARD }

  private final Direction direction;
  /**
   * Stays false unless setMustBackToSectionsAndConference is called before execute.
   */
  private boolean mustBackToSectionsAndConference;

  public ActionQuitFieldsScreen(Activity activity, Direction direction, boolean someScreenWasShowed) {
    super(activity, false);
    this.direction = direction;
  }

  public void setMustBackToSectionsAndConference(boolean mustBackToSectionsAndConference) {
    this.mustBackToSectionsAndConference = mustBackToSectionsAndConference;
  }

  @Override
  public void doAction() {
    // Direction is an enum, so it travels as a Serializable extra. The receiver must read these
    // same keys.
    Intent intent = new Intent().putExtra("direction", direction).putExtra("mustBackToSectionsAndConference", mustBackToSectionsAndConference);
    getActivity().setResult(Activity.RESULT_OK, intent);
    getActivity().finish();
  }

  @Override
  public void undoAction() {
  }

  @Override
  public void saveStateForRestore() {
  }
}
