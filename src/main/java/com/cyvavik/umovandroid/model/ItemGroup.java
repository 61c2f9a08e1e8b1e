/*
 * Holds a completed flag that ItemGroupService sets when every item has a saved value.
 */
package com.cyvavik.umovandroid.model;

public class ItemGroup {
  private boolean completed;

  public void setCompleted(boolean completed) { this.completed = completed; }
}
