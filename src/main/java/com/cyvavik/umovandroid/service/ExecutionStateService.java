/*
 * Records in the private execution_state preferences which section and item were left incomplete,
 * or removes both keys.
 */
package com.cyvavik.umovandroid.service;

import android.content.*;

public class ExecutionStateService {
  private final SharedPreferences preferences;

  public ExecutionStateService(Context context) {
    preferences = context.getSharedPreferences("execution_state", Context.MODE_PRIVATE);
  }

  public void saveIncompleteSectionSubgroupAndItemInformation(long sectionId, long itemId) {
    // Both keys change in one edit so they stay paired; apply writes them to disk in the
    // background.
    preferences.edit().putLong("incompleteSectionId", sectionId).putLong("incompleteItemId", itemId).apply();
  }

  public void clearIncompleteSectionSubgroupAndItemInformation() {
    preferences.edit().remove("incompleteSectionId").remove("incompleteItemId").apply();
  }
}
