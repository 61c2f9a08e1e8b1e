/*
 * Marks the item group completed when every item of the section has at least one saved value in
 * the manager's in-memory list.
 */
package com.cyvavik.umovandroid.service;

import android.content.*;

import com.cyvavik.umovandroid.manager.*;
import com.cyvavik.umovandroid.model.*;

public class ItemGroupService {
  private final Context context;

  public ItemGroupService(Context context) {
    this.context = context;
  }

  public void verifyItemGroupIsCompleted(Task task, ActivityHistorical activityHistorical, Section section, ItemGroup itemGroup, TaskExecutionManager manager) {
    // Without an item group nothing changes; with an empty item list allMatch yields true.
    if (itemGroup != null) {
      FieldHistoricalService fieldHistoricalService = new FieldHistoricalService(context);
      itemGroup.setCompleted(manager.getItems().stream().allMatch(item -> fieldHistoricalService.hasSomeHistoricalFromSectionAndItem(section.getId(), item.getId(), manager)));
    }
  }
}
