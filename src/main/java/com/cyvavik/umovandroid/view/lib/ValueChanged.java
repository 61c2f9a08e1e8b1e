/*
 * Tracks whether a field value changed through user input or through an expression;
 * startSectionExecution clears both through reset.
 */
package com.cyvavik.umovandroid.view.lib;

public class ValueChanged {
  private boolean valueChangedByUser;
  private boolean valueChangedByExpressionValue;

  public boolean isValueChangedByUser() { return valueChangedByUser; }
  public void setValueChangedByUser(boolean valueChangedByUser) { this.valueChangedByUser = valueChangedByUser; }
  public boolean isValueChangedByExpressionValue() { return valueChangedByExpressionValue; }

  public void reset() {
    valueChangedByUser = false;
    valueChangedByExpressionValue = false;
  }
}
