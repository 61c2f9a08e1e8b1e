/*
 * Maps activity_task rows to ActivityTask objects using only the id column.
 */
package com.cyvavik.umovandroid.dao;

import android.content.*;
import android.database.*;

import com.cyvavik.umovandroid.model.*;

public class ActivityTaskDAO extends CrudDAO<ActivityTask> {

  public ActivityTaskDAO(Context context) {
    super(context, "activity_task");
  }

  @Override
  protected ActivityTask fromCursor(Cursor cursor) {
    return new ActivityTask(cursor.getLong(0));
  }

  @Override
  protected ContentValues toContentValues(ActivityTask activityTask) {
    ContentValues values = new ContentValues();
    // Only id is written. show_expression stays null, which ExpressionsController treats as no
    // expression.
    values.put("id", activityTask.getId());
    return values;
  }
}
