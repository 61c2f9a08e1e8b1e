/*
 * Chains a switch to another item once the success hook of ActionActivityFieldsSave is reached.
 */
package com.cyvavik.umovandroid.action;

import android.app.*;

import com.cyvavik.umovandroid.manager.*;
import com.cyvavik.umovandroid.model.*;

public class ActionActivityFieldsSaveAndChangeItem extends ActionActivityFieldsSave {
  private final Item itemToExecute;
  private final int itemIndexToExecute;

  public ActionActivityFieldsSaveAndChangeItem(Activity activity, int currentPage, Item itemToExecute, int itemIndexToExecute) {
    super(activity, currentPage);
    this.itemToExecute = itemToExecute;
    this.itemIndexToExecute = itemIndexToExecute;
  }

  @Override
  protected void executeSuccessfulFlowAfterSave() {
    // Mode 1 keeps the values just saved. The current item is read when this hook runs, so it is
    // the item that was being edited, not itemToExecute.
    getResult().setNextAction(new ActionActivityFieldsChangeItemWithoutSave(getActivity(), TaskExecutionManager.getInstance().getCurrentItem(), itemToExecute, itemIndexToExecute, 1));
  }
}
