/*
 * Immutable item of a section; TaskExecutionManager adds a placeholder Item(0, 0) when a section
 * has none.
 */
package com.cyvavik.umovandroid.model;

public class Item {
  private final long id;
  private final long groupingDuplicateItemId;

  public Item(long id, long groupingDuplicateItemId) {
    this.id = id;
    this.groupingDuplicateItemId = groupingDuplicateItemId;
  }

  public long getId() { return id; }
  public long getGroupingDuplicateItemId() { return groupingDuplicateItemId; }
}
