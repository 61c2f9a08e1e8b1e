/*
 * Section with a fixed item completion mode and consultation flag, plus an executed flag that
 * SectionService sets true when any value from the section is saved.
 */
package com.cyvavik.umovandroid.model;

public class Section {
  private final long id;
  private final int itemCompletionMode;
  private final boolean consultation;
  private boolean executed;

  public Section(long id, int itemCompletionMode, boolean consultation) {
    this.id = id;
    this.itemCompletionMode = itemCompletionMode;
    this.consultation = consultation;
  }

  public long getId() { return id; }
  public int getItemCompletionMode() { return itemCompletionMode; }
  public boolean isConsultation() { return consultation; }
  public boolean isExecuted() { return executed; }
  public void setExecuted(boolean executed) { this.executed = executed; }
}
