/*
 * Robolectric base for the tests. Before each test it inserts one task with id 1, one activity
 * task with id 10 and a link between them. It also offers helpers for raw SQL, row counts and
 * editing preferences.
 */
package com.cyvavik.umovandroid;

import android.app.*;
import android.content.*;
import android.database.*;

import com.cyvavik.umovandroid.dao.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
  protected final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void task() {
    sql("INSERT INTO task VALUES (1, 7)", "INSERT INTO activity_task VALUES (10, NULL)", "INSERT INTO task_activity_task_relationship (task_id, activity_task_id) VALUES (1, 10)");
  }

  protected void sql(String... statements) {
    for (String statement : statements) {
      // Opens a writable database for each statement.
      new DatabaseHelper(app).getWritableDatabase().execSQL(statement);
    }
  }

  protected long count(String where) {
    // The argument is placed after FROM, so it holds a table name with an optional WHERE clause.
    return DatabaseUtils.longForQuery(new DatabaseHelper(app).getReadableDatabase(), "SELECT COUNT(*) FROM " + where, null);
  }

  protected SharedPreferences.Editor edit(String preferences) {
    return app.getSharedPreferences(preferences, 0).edit();
  }
}
