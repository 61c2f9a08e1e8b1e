/*
 * Maps section rows, made up of id, item completion mode and consultation flag, to Section
 * objects.
 */
package com.cyvavik.umovandroid.dao;

import android.content.*;
import android.database.*;

import com.cyvavik.umovandroid.model.*;

public class SectionDAO extends CrudDAO<Section> {

  public SectionDAO(Context context) {
    super(context, "section");
  }

  @Override
  protected Section fromCursor(Cursor cursor) {
    // Positions 0 to 2 are id, item_completion_mode and consultation. consultation is a flag read
    // as true only when it is 1.
    return new Section(cursor.getLong(0), cursor.getInt(1), cursor.getInt(2) == 1);
  }

  @Override
  protected ContentValues toContentValues(Section section) {
    ContentValues values = new ContentValues();
    values.put("id", section.getId());
    values.put("item_completion_mode", section.getItemCompletionMode());
    values.put("consultation", section.isConsultation());
    return values;
  }
}
