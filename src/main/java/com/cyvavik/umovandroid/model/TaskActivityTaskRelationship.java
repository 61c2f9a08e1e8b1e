/*
 * Immutable row linking a task to one of its activity tasks by their ids, with its own id and two
 * status flags, executed and finalized. RealimentationService marks such a link executed through
 * TaskActivityTaskRelationshipService.
 */
package com.cyvavik.umovandroid.model;

public class TaskActivityTaskRelationship {
  private final long id;
  private final long taskId;
  private final long activityTaskId;
  private final boolean executed;
  private final boolean finalized;

  public TaskActivityTaskRelationship(long id, long taskId, long activityTaskId, boolean executed, boolean finalized) {
    this.id = id;
    this.taskId = taskId;
    this.activityTaskId = activityTaskId;
    this.executed = executed;
    this.finalized = finalized;
  }

  public long getId() { return id; }
  public long getTaskId() { return taskId; }
  public long getActivityTaskId() { return activityTaskId; }
  public boolean isExecuted() { return executed; }
  public boolean isFinalized() { return finalized; }
}
