/*
 * Cancels entry for one item by deleting its stored field values, then leaves the fields screen
 * going backward.
 */
package com.cyvavik.umovandroid.action;

import android.app.*;

import com.cyvavik.umovandroid.manager.*;
import com.cyvavik.umovandroid.model.*;
import com.cyvavik.umovandroid.service.*;

public class ActionCancelItem extends LinkedAction {
  private final Item item;

  public ActionCancelItem(Activity activity, Item item, int reason, Section section) {
    super(activity, false);
    this.item = item;
  }

  @Override
  public void doAction() {
    new FieldHistoricalService(getActivity()).deleteByItem(item, TaskExecutionManager.getInstance());
    // The quit action's flag for returning to sections stays false, because its setter is not
    // called.
    getResult().setNextAction(new ActionQuitFieldsScreen(getActivity(), ActionQuitFieldsScreen.Direction.DIRECTION_BACKWARD, false));
  }

  @Override
  public void undoAction() {
  }

  @Override
  public void saveStateForRestore() {
  }
}
