package com.cyvavik.umovandroid.action;

/**
 * Holds the output of a LinkedAction's doAction: what to run next, a message to show first, and
 * whether to undo. LinkedAction.execute reads it after doAction returns.
 */
public class ActionResult {
  private LinkedAction nextAction;
  private ActionMessage message;
  private boolean undo;

  public LinkedAction getNextAction() { return nextAction; }
  public void setNextAction(LinkedAction nextAction) { this.nextAction = nextAction; }
  public ActionMessage getMessage() { return message; }
  public void setMessage(ActionMessage message) { this.message = message; }
  public void setMessage(String text) { setMessage(text, null); }
  /**
   * Text-only messages get no title, and the callback may be null.
   */
  public void setMessage(String text, ActionMessage.ActionMessageCallback callback) { message = new ActionMessage(null, text, callback); }
  public boolean isUndo() { return undo; }
  public void setUndo(boolean undo) { this.undo = undo; }
}
