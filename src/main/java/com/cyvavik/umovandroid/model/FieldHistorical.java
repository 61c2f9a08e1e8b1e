/*
 * Immutable saved value of one field for one item of a section under an activity historical.
 * FieldHistoricalService creates these only for non-empty values and replaces any earlier one with
 * the same section, item and field.
 */
package com.cyvavik.umovandroid.model;

public class FieldHistorical {
  private final long activityHistoricalId;
  private final long sectionId;
  private final long itemId;
  /**
   * Filled from the item's groupingDuplicateItemId when the value is saved.
   */
  private final long itemGroupingExecution;
  private final long fieldId;
  private final String value;

  public FieldHistorical(long activityHistoricalId, long sectionId, long itemId, long itemGroupingExecution, long fieldId, String value) {
    this.activityHistoricalId = activityHistoricalId;
    this.sectionId = sectionId;
    this.itemId = itemId;
    this.itemGroupingExecution = itemGroupingExecution;
    this.fieldId = fieldId;
    this.value = value;
  }

  public long getActivityHistoricalId() { return activityHistoricalId; }
  public long getSectionId() { return sectionId; }
  public long getItemId() { return itemId; }
  public long getItemGroupingExecution() { return itemGroupingExecution; }
  public long getFieldId() { return fieldId; }
  public String getValue() { return value; }
}
