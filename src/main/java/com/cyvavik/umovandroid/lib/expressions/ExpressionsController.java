/*
 * Decides from an activity's show_expression which ExpressionsFlow code to return.
 */
package com.cyvavik.umovandroid.lib.expressions;

import android.content.*;
import android.database.*;
import android.database.sqlite.*;

import com.cyvavik.umovandroid.dao.*;
import com.cyvavik.umovandroid.lib.expressions.flow.*;
import com.cyvavik.umovandroid.manager.*;

public class ExpressionsController {
  private final Context context;

  public ExpressionsController(Context context) {
    this.context = context;
  }

  public ExpressionsFlow executeShowActivitiesValidationExpressions(long activityTaskId, TaskExecutionManager manager) {
    SQLiteDatabase database = new DatabaseHelper(context).getReadableDatabase();
    String[] args = {String.valueOf(activityTaskId)};
    // If no activity_task row has this id, stringForQuery finds no row and throws.
    String expression = DatabaseUtils.stringForQuery(database, "SELECT IFNULL(show_expression, '') FROM activity_task WHERE id = ?", args);
    // A null or empty expression, turned into '' by IFNULL, gives flow 0 without evaluating
    // anything.
    if (expression.isEmpty()) {
      return new ExpressionsFlow(0);
    }
    // The expression text is evaluated inside a SELECT on the activity's own row. A result of 0
    // gives flow 6 and any other value gives 0; for example, "id > 10" on id 5 yields 0, so the
    // flow is 6.
    return new ExpressionsFlow(DatabaseUtils.longForQuery(database, "SELECT (" + expression + ") FROM activity_task WHERE id = ?", args) == 0 ? 6 : 0);
  }
}
