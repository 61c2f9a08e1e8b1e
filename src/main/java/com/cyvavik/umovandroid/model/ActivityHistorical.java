/*
 * Immutable link from its own id to a task id and an activity task id; TaskExecutionManager
 * creates one each time a section execution starts.
 */
package com.cyvavik.umovandroid.model;

public class ActivityHistorical {
  private final long id;
  private final long taskId;
  private final long activityTaskId;

  public ActivityHistorical(long id, long taskId, long activityTaskId) {
    this.id = id;
    this.taskId = taskId;
    this.activityTaskId = activityTaskId;
  }

  public long getId() { return id; }
  public long getTaskId() { return taskId; }
  public long getActivityTaskId() { return activityTaskId; }
}
