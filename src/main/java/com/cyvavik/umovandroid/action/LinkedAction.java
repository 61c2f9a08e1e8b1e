/*
 * Forms the base of chained UI actions. Each action checks its own constraints and does its work,
 * then hands off to the next action stored in its ActionResult. That next action goes through the
 * same execute, so a chain advances one action at a time and pauses on every dialog.
 */
package com.cyvavik.umovandroid.action;

import android.app.*;

import com.cyvavik.umovandroid.action.constraint.*;

import java.util.*;

/** execute() checks the constraints, then runs doAction, the result's message and its next action. */
public abstract class LinkedAction {
  private final Activity activity;
  private final boolean undoable;
  private final List<Constraint> constraints = new ArrayList<>();
  private final ActionResult result = new ActionResult();

  public LinkedAction(Activity activity, boolean undoable) {
    this.activity = activity;
    this.undoable = undoable;
  }

  public void addConstraint(Constraint constraint) {
    constraints.add(constraint);
  }

  public Activity getActivity() {
    return activity;
  }

  public ActionResult getResult() {
    return result;
  }

  public abstract void doAction();

  public abstract void undoAction();

  public abstract void saveStateForRestore();

  /**
   * The first constraint that returns text stops everything: no state is saved and doAction never
   * runs. The dialog's dismissal then runs only a next action that was set before execute.
   */
  public void execute() {
    for (Constraint constraint : constraints) {
      String message = constraint.check(activity);
      if (message != null) {
        showMessage(new ActionMessage(null, message, null));
        return;
      }
    }
    if (undoable) {
      saveStateForRestore();
    }
    doAction();
    // undoAction runs whenever doAction asks for it, after doAction and before the message or next
    // action. It runs even for non-undoable actions, which saved no state.
    if (result.isUndo()) {
      undoAction();
    }
    if (result.getMessage() != null) {
      showMessage(result.getMessage());
    } else {
      executeNextAction();
    }
  }

  private void showMessage(ActionMessage message) {
    new AlertDialog.Builder(activity).setTitle(message.getTitle()).setMessage(message.getText())
        .setPositiveButton(android.R.string.ok, null)
        .setOnDismissListener(dialog -> {
          if (message.getCallback() != null) {
            message.getCallback().onMessageDismissed(true);
          }
          executeNextAction();
        }).show();
  }

  private void executeNextAction() {
    if (result.getNextAction() != null) {
      result.getNextAction().execute();
    }
  }
}
