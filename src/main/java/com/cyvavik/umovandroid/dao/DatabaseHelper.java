/*
 * Creates the app's SQLite schema in umov.db, taking the schema version from VersionService.
 */
package com.cyvavik.umovandroid.dao;

import android.content.*;
import android.database.sqlite.*;

import com.cyvavik.umovandroid.service.*;

public class DatabaseHelper extends SQLiteOpenHelper {
  /**
   * Each entry is a table name followed by its column list. The DAOs read columns by position, so
   * the column order here must match their fromCursor indexes.
   */
  private static final String[] TABLES = {"version (version TEXT)", "task (id INTEGER PRIMARY KEY, activity_type_id INTEGER)",
      "activity_task (id INTEGER PRIMARY KEY, show_expression TEXT)",
      "task_activity_task_relationship (id INTEGER PRIMARY KEY AUTOINCREMENT, task_id INTEGER, activity_task_id INTEGER, executed INTEGER DEFAULT 0, finalized INTEGER DEFAULT 0, sync INTEGER DEFAULT 0)",
      "section (id INTEGER PRIMARY KEY, item_completion_mode INTEGER, consultation INTEGER)",
      "item (id INTEGER PRIMARY KEY, section_id INTEGER, grouping_duplicate_item_id INTEGER)",
      "field (id INTEGER PRIMARY KEY, section_id INTEGER, page INTEGER, mandatory INTEGER, validation_expression TEXT, description TEXT)",
      "activity_historical (id INTEGER PRIMARY KEY AUTOINCREMENT, task_id INTEGER, activity_task_id INTEGER)",
      "field_historical (id INTEGER PRIMARY KEY AUTOINCREMENT, activity_historical_id INTEGER, section_id INTEGER, item_id INTEGER, item_grouping_execution INTEGER, field_id INTEGER, value TEXT)"};

  public DatabaseHelper(Context context) {
    super(context, "umov.db", null, new VersionService(context).getCurrentDBVersion());
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    for (String table : TABLES) {
      // IF NOT EXISTS lets the same loop run on upgrade without failing on tables that already
      // exist.
      db.execSQL("CREATE TABLE IF NOT EXISTS " + table);
    }
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Upgrading only adds missing tables; existing tables keep their columns and data.
    onCreate(db);
  }
}
