/*
 * Eagerly created singleton holding the change flags of the fields screen.
 */
package com.cyvavik.umovandroid.view.lib;

import com.cyvavik.umovandroid.manager.*;

public class FieldsPagesManager {
  private static final FieldsPagesManager instance = new FieldsPagesManager();
  private final ValueChanged valueChanged = new ValueChanged();

  public static FieldsPagesManager getInstance() {
    return instance;
  }

  public ValueChanged getValueChanged() {
    return valueChanged;
  }

  /**
   * Confirmation is asked only when the user changed a value; changes made by expressions do not
   * count.
   */
  public BackFromFieldsScreenBehavior checkBehaviorOnBackFromFieldsScreen(TaskExecutionManager manager) {
    return new BackFromFieldsScreenBehavior(valueChanged.isValueChangedByUser());
  }
}
