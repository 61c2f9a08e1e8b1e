/*
 * Immutable pair of a task's current id and the new id for it.
 */
package com.cyvavik.umovandroid.model;

public class TaskIdChange {
  private final long currentId;
  private final long newId;

  public TaskIdChange(long currentId, long newId) {
    this.currentId = currentId;
    this.newId = newId;
  }

  public long getCurrentId() { return currentId; }
  public long getNewId() { return newId; }
}
