/*
 * Stores version strings in the single-column version table and returns them as plain Strings.
 */
package com.cyvavik.umovandroid.dao;

import android.content.*;
import android.database.*;

public class VersionDAO extends CrudDAO<String> {

  public VersionDAO(Context context) {
    super(context, "version");
  }

  @Override
  protected String fromCursor(Cursor cursor) {
    // The table's only column, version, is at position 0.
    return cursor.getString(0);
  }

  @Override
  protected ContentValues toContentValues(String version) {
    ContentValues values = new ContentValues();
    values.put("version", version);
    return values;
  }
}
