/*
 * Maps task rows, made up of id and activity type, to Task objects.
 */
package com.cyvavik.umovandroid.dao;

import android.content.*;
import android.database.*;

import com.cyvavik.umovandroid.model.*;

public class TaskDAO extends CrudDAO<Task> {

  public TaskDAO(Context context) {
    super(context, "task");
  }

  @Override
  protected Task fromCursor(Cursor cursor) {
    // Positions follow the schema: 0 is id and 1 is activity_type_id, which the relationship DAO's
    // activity-type subquery filters on.
    return new Task(cursor.getLong(0), cursor.getLong(1));
  }

  @Override
  protected ContentValues toContentValues(Task task) {
    ContentValues values = new ContentValues();
    values.put("id", task.getId());
    values.put("activity_type_id", task.getActivityTypeId());
    return values;
  }
}
