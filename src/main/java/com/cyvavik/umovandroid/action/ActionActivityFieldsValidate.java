/*
 * Checks the fields on screen. When every mandatory one has text, it stores them and goes on;
 * otherwise it shows a message and undoes, restoring the page captured before doAction.
 */
package com.cyvavik.umovandroid.action;

import android.app.*;

import com.cyvavik.softitnew.R;
import com.cyvavik.umovandroid.action.constraint.*;
import com.cyvavik.umovandroid.component.*;
import com.cyvavik.umovandroid.manager.*;
import com.cyvavik.umovandroid.service.*;
import com.cyvavik.umovandroid.view.lib.*;

public class ActionActivityFieldsValidate extends LinkedAction {
  private final int currentPage;
  private int backupPage;

  public ActionActivityFieldsValidate(Activity activity, int currentPage) {
    super(activity, true);
    // Constraints are checked in the order they are added, so an unavailable activity is reported
    // before downtime.
    addConstraint(new TaskAndActivityAvailabilityConstraint());
    addConstraint(new DowntimeConstraint(getActivity()));
    this.currentPage = currentPage;
  }

  @Override
  public void doAction() {
    TaskExecutionManager manager = TaskExecutionManager.getInstance();
    for (TTComponent component : manager.getCurrentComponents()) {
      // The first empty mandatory field stops the loop. Nothing is saved, and undoAction puts back
      // the page that saveStateForRestore captured.
      if (component.getField().isMandatory() && component.getValue().isEmpty()) {
        getResult().setMessage(getActivity().getString(R.string.mandatoriesFieldsNotFilled));
        getResult().setUndo(true);
        return;
      }
    }
    new FieldHistoricalService(getActivity()).save(manager.getCurrentComponents(), manager);
    // Clears the user-change flag that TTComponent raises on every edit, now that the values are
    // stored.
    FieldsPagesManager.getInstance().getValueChanged().reset();
    executeSuccessfulFlowAfterValidate();
  }

  /**
   * The default success path shows the next page of the current section, so page 2 leads to page
   * 3. Subclasses can replace it.
   */
  protected void executeSuccessfulFlowAfterValidate() {
    getResult().setNextAction(new ActionShowFields(getActivity(), currentPage + 1, (byte) 0, true, TaskExecutionManager.getInstance().getCurrentSection()));
  }

  @Override
  public void undoAction() {
    TaskExecutionManager.getInstance().setCurrentPage(backupPage);
  }

  @Override
  public void saveStateForRestore() {
    backupPage = TaskExecutionManager.getInstance().getCurrentPage();
  }
}
