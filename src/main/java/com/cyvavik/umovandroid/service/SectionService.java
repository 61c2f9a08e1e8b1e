/*
 * CRUD service for sections that can also set a section's executed flag from the values saved so
 * far.
 */
package com.cyvavik.umovandroid.service;

import android.content.*;

import com.cyvavik.umovandroid.dao.*;
import com.cyvavik.umovandroid.manager.*;
import com.cyvavik.umovandroid.model.*;

public class SectionService extends CrudService<Section> {

  public SectionService(Context context) {
    super(new SectionDAO(context));
  }

  public void manageSectionStatus(Task task, Section section, ActivityHistorical activityHistorical, TaskExecutionManager manager) {
    // Executed becomes true when the manager's in-memory list holds a value for this section, and
    // false otherwise.
    section.setExecuted(new FieldHistoricalService(getContext()).hasSomeHistoricalFromSection(section.getId(), manager));
  }
}
