/*
 * Immutable answer to whether leaving the fields screen must ask for confirmation.
 */
package com.cyvavik.umovandroid.view.lib;

public class BackFromFieldsScreenBehavior {
  private final boolean mustAskConfirmation;

  public BackFromFieldsScreenBehavior(boolean mustAskConfirmation) { this.mustAskConfirmation = mustAskConfirmation; }

  public boolean isMustAskConfirmation() { return mustAskConfirmation; }
}
