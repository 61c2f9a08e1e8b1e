/*
 * Switches the screen to a page of a section by writing the new section and page into
 * TaskExecutionManager and recreating the Activity.
 */
package com.cyvavik.umovandroid.action;

import android.app.*;

import com.cyvavik.umovandroid.manager.*;
import com.cyvavik.umovandroid.model.*;

public class ActionShowFields extends LinkedAction {
  private final int page;
  private final Section section;

  public ActionShowFields(Activity activity, int page, byte origin, boolean someScreenWasShowed, Section section) {
    super(activity, false);
    this.page = page;
    this.section = section;
  }

  @Override
  public void doAction() {
    TaskExecutionManager manager = TaskExecutionManager.getInstance();
    manager.setCurrentSection(section);
    manager.setCurrentPage(page);
    // All state is written before recreate(), which restarts the Activity. Clearing components
    // drops those of the previous page.
    manager.setCurrentComponents(null);
    getActivity().recreate();
  }

  @Override
  public void undoAction() {
  }

  @Override
  public void saveStateForRestore() {
  }
}
