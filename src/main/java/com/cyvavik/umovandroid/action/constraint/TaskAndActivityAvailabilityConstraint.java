/*
 * Blocks an action when the service reports that the current activity cannot be executed on the
 * current task. Both the activity and the task are taken from TaskExecutionManager.
 */
package com.cyvavik.umovandroid.action.constraint;

import android.app.*;

import com.cyvavik.softitnew.R;
import com.cyvavik.umovandroid.manager.*;
import com.cyvavik.umovandroid.service.*;

public class TaskAndActivityAvailabilityConstraint implements Constraint {

  @Override
  public String check(Activity activity) {
    TaskExecutionManager manager = TaskExecutionManager.getInstance();
    boolean available = new TaskActivityTaskRelationshipService(activity).isActivityAvailableToExecuteOnTask(manager.getCurrentActivityTask(), manager.getCurrentTask());
    return available ? null : activity.getString(R.string.activity_not_available);
  }
}
