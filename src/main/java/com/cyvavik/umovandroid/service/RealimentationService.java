/*
 * Updates stored entities after data is collected. The one update made is marking the task and
 * activity task link executed, passing on the synchronization flag.
 */
package com.cyvavik.umovandroid.service;

import android.content.*;

import com.cyvavik.umovandroid.manager.*;
import com.cyvavik.umovandroid.model.*;

public class RealimentationService {
  private final Context context;

  public RealimentationService(Context context) {
    this.context = context;
  }

  public void updateEntitiesByCollectedData(Task task, ActivityTask activityTask, ActivityHistorical activityHistorical, Item item, boolean isSynchronizationsOn, TaskExecutionManager manager) {
    new TaskActivityTaskRelationshipService(context).updateToExecuted(task.getId(), activityTask.getId(), isSynchronizationsOn);
  }
}
