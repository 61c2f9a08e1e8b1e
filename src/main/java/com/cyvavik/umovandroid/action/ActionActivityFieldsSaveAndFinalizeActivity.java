/*
 * Replaces the success hook of ActionActivityFieldsSave, so that when the hook is reached the next
 * action finalizes the current activity without saving again.
 */
package com.cyvavik.umovandroid.action;

import android.app.*;

import com.cyvavik.umovandroid.manager.*;

public class ActionActivityFieldsSaveAndFinalizeActivity extends ActionActivityFieldsSave {

  public ActionActivityFieldsSaveAndFinalizeActivity(Activity activity, int currentPage) {
    super(activity, currentPage);
  }

  @Override
  protected void executeSuccessfulFlowAfterSave() {
    getResult().setNextAction(new ActionActivityFieldsFinalizeActivityWithoutSave(getActivity(), TaskExecutionManager.getInstance().getCurrentItem()));
  }
}
