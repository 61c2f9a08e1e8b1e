/*
 * Maps activity_historical rows to ActivityHistorical objects through CrudDAO.
 */
package com.cyvavik.umovandroid.dao;

import android.content.*;
import android.database.*;

import com.cyvavik.umovandroid.model.*;

public class ActivityHistoricalDAO extends CrudDAO<ActivityHistorical> {

  public ActivityHistoricalDAO(Context context) {
    super(context, "activity_historical");
  }

  @Override
  protected ActivityHistorical fromCursor(Cursor cursor) {
    // Positions follow the table's column order: id, task_id, activity_task_id.
    return new ActivityHistorical(cursor.getLong(0), cursor.getLong(1), cursor.getLong(2));
  }

  @Override
  protected ContentValues toContentValues(ActivityHistorical activityHistorical) {
    // id is left out, so AUTOINCREMENT assigns it and create reads the row back with its new id.
    ContentValues values = new ContentValues();
    values.put("task_id", activityHistorical.getTaskId());
    values.put("activity_task_id", activityHistorical.getActivityTaskId());
    return values;
  }
}
