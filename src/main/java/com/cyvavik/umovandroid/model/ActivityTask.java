/*
 * Immutable entity that carries only its id.
 */
package com.cyvavik.umovandroid.model;

public class ActivityTask {
  private final long id;

  public ActivityTask(long id) { this.id = id; }

  public long getId() { return id; }
}
