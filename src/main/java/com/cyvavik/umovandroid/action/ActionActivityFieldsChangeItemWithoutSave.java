/*
 * Moves field entry to another item of the current section and shows that item from page 1. It can
 * also discard the values stored for the item being left.
 */
package com.cyvavik.umovandroid.action;

import android.app.*;

import com.cyvavik.umovandroid.manager.*;
import com.cyvavik.umovandroid.model.*;
import com.cyvavik.umovandroid.service.*;

public class ActionActivityFieldsChangeItemWithoutSave extends LinkedAction {
  private final Item currentItem;
  private final int itemIndexToExecute;
  private final int mode;

  public ActionActivityFieldsChangeItemWithoutSave(Activity activity, Item currentItem, Item itemToExecute, int itemIndexToExecute, int mode) {
    super(activity, false);
    this.currentItem = currentItem;
    this.itemIndexToExecute = itemIndexToExecute;
    this.mode = mode;
  }

  @Override
  public void doAction() {
    TaskExecutionManager manager = TaskExecutionManager.getInstance();
    // Mode 0 deletes the stored field values of the item being left. The save-and-change path
    // passes 1, so the values it has just saved are kept.
    if (mode == 0) {
      new FieldHistoricalService(getActivity()).deleteByItem(currentItem, manager);
    }
    manager.setCurrentItemIndex(itemIndexToExecute);
    manager.setCurrentComponents(null);
    getResult().setNextAction(new ActionShowFields(getActivity(), 1, (byte) 0, true, manager.getCurrentSection()));
  }

  @Override
  public void undoAction() {
  }

  @Override
  public void saveStateForRestore() {
  }
}
