/*
 * Immutable definition of one input of a section: its id, the page it appears on, whether it is
 * mandatory and its description.
 */
package com.cyvavik.umovandroid.model;

public class Field {
  private final long id;
  /**
   * FieldsActivity treats the highest page among a section's fields as its last page.
   */
  private final int page;
  private final boolean mandatory;
  private final String description;

  public Field(long id, int page, boolean mandatory, String description) {
    this.id = id;
    this.page = page;
    this.mandatory = mandatory;
    this.description = description;
  }

  public long getId() { return id; }
  public int getPage() { return page; }
  public boolean isMandatory() { return mandatory; }
  public String getDescription() { return description; }
}
