/*
 * Task entity with a fixed id and activity type id, plus a mutable flag, false until set, telling
 * whether some activity task under it was executed.
 */
package com.cyvavik.umovandroid.model;

public class Task {
  private final long id;
  private final long activityTypeId;
  private boolean hasSomeActivityTaskExecuted;

  public Task(long id, long activityTypeId) {
    this.id = id;
    this.activityTypeId = activityTypeId;
  }

  public long getId() { return id; }
  public long getActivityTypeId() { return activityTypeId; }
  public boolean isHasSomeActivityTaskExecuted() { return hasSomeActivityTaskExecuted; }
  public void setHasSomeActivityTaskExecuted(boolean hasSomeActivityTaskExecuted) { this.hasSomeActivityTaskExecuted = hasSomeActivityTaskExecuted; }
}
