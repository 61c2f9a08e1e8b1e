/*
 * Holds the immutable title, text and optional callback that LinkedAction shows as a dialog. The
 * callback is told of dismissal and may be null.
 */
package com.cyvavik.umovandroid.action;

public class ActionMessage {
  private final String title;
  private final String text;
  private final ActionMessageCallback callback;

  public ActionMessage(String title, String text, ActionMessageCallback callback) {
    this.title = title;
    this.text = text;
    this.callback = callback;
  }

  public String getTitle() { return title; }
  public String getText() { return text; }
  public ActionMessageCallback getCallback() { return callback; }

  public interface ActionMessageCallback {
    /**
     * LinkedAction passes true here whatever closed the dialog.
     */
    void onMessageDismissed(boolean confirmButton);
  }
}
