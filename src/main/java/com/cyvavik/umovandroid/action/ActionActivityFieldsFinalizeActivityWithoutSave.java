/*
 * Closes the current activity on the current task: it drops the on-screen components, marks the
 * task/activity relationship as executed and finalized, and finishes the Android screen.
 */
package com.cyvavik.umovandroid.action;

import android.app.*;

import com.cyvavik.umovandroid.manager.*;
import com.cyvavik.umovandroid.model.*;
import com.cyvavik.umovandroid.service.*;

public class ActionActivityFieldsFinalizeActivityWithoutSave extends LinkedAction {

  public ActionActivityFieldsFinalizeActivityWithoutSave(Activity activity, Item item) {
    super(activity, false);
  }

  @Override
  public void doAction() {
    TaskExecutionManager manager = TaskExecutionManager.getInstance();
    manager.setCurrentComponents(null);
    // The last argument is bound into the relationship's sync column, so here it records false.
    new TaskActivityTaskRelationshipService(getActivity()).updateToExecutedAndFinalized(manager.getCurrentTask().getId(), manager.getCurrentActivityTask().getId(), false);
    getActivity().finish();
  }

  @Override
  public void undoAction() {
  }

  @Override
  public void saveStateForRestore() {
  }
}
