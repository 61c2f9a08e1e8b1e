/*
 * Queries and updates the rows linking tasks to activities, which carry executed, finalized and
 * sync flags. Reads use CrudDAO.query or count with text arguments, while updates and deletes go
 * through execute. Several methods are thin aliases of others, so the same SQL can be reached
 * under different names.
 */
package com.cyvavik.umovandroid.dao;

import android.content.*;
import android.database.*;

import com.cyvavik.umovandroid.model.*;

import java.util.*;

public class TaskActivityTaskRelationshipDAO extends CrudDAO<TaskActivityTaskRelationship> {
  private static final String TABLE = "task_activity_task_relationship";

  public TaskActivityTaskRelationshipDAO(Context context) {
    super(context, TABLE);
  }

  public DataResult<TaskActivityTaskRelationship> changeTaskId(long currentId, long newId) {
    // Arguments follow placeholder order: the new id fills SET and the current id fills WHERE, so
    // every row of the old task moves to the new one.
    return execute("UPDATE " + TABLE + " SET task_id = ? WHERE task_id = ?", newId, currentId);
  }

  public DataResult<TaskActivityTaskRelationship> getNotFinalizedActivitiesOnTask(long taskId) {
    // Runs the same query as retrieveNonFinalizedByTaskId.
    return retrieveNonFinalizedByTaskId(taskId);
  }

  public DataResult<TaskActivityTaskRelationship> retrieveByTaskIdAndActivityId(long taskId, long activityTaskId) {
    return query("task_id = ? AND activity_task_id = ?", taskId, activityTaskId);
  }

  public DataResult<TaskActivityTaskRelationship> delete(Set<Long> ids) {
    // The order of the set does not matter for IN. An empty set makes placeholders return an empty
    // string.
    return execute("DELETE FROM " + TABLE + " WHERE id IN (" + placeholders(ids.size()) + ")", ids.toArray());
  }

  public DataResult<TaskActivityTaskRelationship> deleteByTaskId(long taskId) {
    return execute("DELETE FROM " + TABLE + " WHERE task_id = ?", taskId);
  }

  public int getExecutedActivitiesCountOnTask(long taskId) {
    return count("task_id = ? AND executed = 1", taskId);
  }

  public int getNotFinalizedActivitiesCountOnTask(long taskId) {
    return count("task_id = ? AND finalized = 0", taskId);
  }

  public boolean isThereSomeRelationship(long activityTaskId, long taskId, boolean finalized) {
    // The flag is passed as 1 or 0 because count binds its arguments as text.
    return count("activity_task_id = ? AND task_id = ? AND finalized = ?", activityTaskId, taskId, finalized ? 1 : 0) > 0;
  }

  public boolean isThereSomeExecutedActivity(long taskId) {
    return getExecutedActivitiesCountOnTask(taskId) > 0;
  }

  public boolean taskHasSomeExecution(long taskId) {
    // Goes through isThereSomeExecutedActivity down to a count of executed = 1 rows on the task.
    return isThereSomeExecutedActivity(taskId);
  }

  public DataResult<TaskActivityTaskRelationship> retrieveByTaskId(long taskId) {
    return query("task_id = ?", taskId);
  }

  public DataResult<TaskActivityTaskRelationship> retrieveExecutedByTaskId(long taskId) {
    return query("task_id = ? AND executed = 1", taskId);
  }

  public DataResult<TaskActivityTaskRelationship> retrieveNonFinalizedByTaskId(long taskId) {
    return query("task_id = ? AND finalized = 0", taskId);
  }

  public DataResult<TaskActivityTaskRelationship> retrieveNotFinalizedAndNotExecutedByTaskIdRemovingRecordsWithActivitiesIdsOnList(long taskId, List<Long> activityTaskIds) {
    List<Object> args = new ArrayList<>(List.of(taskId));
    args.addAll(activityTaskIds);
    // The task id comes first, then the excluded activity ids. For the list 3, 4 the clause ends
    // "NOT IN (?, ?)" with arguments taskId, 3, 4.
    return query("task_id = ? AND finalized = 0 AND executed = 0 AND activity_task_id NOT IN (" + placeholders(activityTaskIds.size()) + ")", args.toArray());
  }

  public DataResult<TaskActivityTaskRelationship> retrieveSomeExecutedActivityOnAnotherTask(long taskId) {
    return query("task_id <> ? AND executed = 1", taskId);
  }

  public DataResult<TaskActivityTaskRelationship> retrieveSomeExecutedActivityOnAnotherTaskByActivityType(long taskId, long activityTypeId) {
    // The subquery limits matches to tasks of the given activity type in the task table, and
    // taskId itself is excluded.
    return query("task_id <> ? AND executed = 1 AND task_id IN (SELECT id FROM task WHERE activity_type_id = ?)", taskId, activityTypeId);
  }

  public DataResult<TaskActivityTaskRelationship> updateTaskIdAndFlagsByTaskId(long currentTaskId, long newTaskId, boolean executed, boolean finalized) {
    // Argument order matches SET then WHERE: new task id, executed, finalized, current task id.
    return execute("UPDATE " + TABLE + " SET task_id = ?, executed = ?, finalized = ? WHERE task_id = ?", newTaskId, executed, finalized, currentTaskId);
  }

  public DataResult<TaskActivityTaskRelationship> updateToExecuted(long taskId, long activityTaskId, boolean isSynchronizationsOn) {
    // Marks the row executed only; finalized keeps its value, and sync takes the flag.
    return execute("UPDATE " + TABLE + " SET executed = 1, sync = ? WHERE task_id = ? AND activity_task_id = ?", isSynchronizationsOn, taskId, activityTaskId);
  }

  public DataResult<TaskActivityTaskRelationship> updateToExecutedAndFinalized(long taskId, long activityTaskId, boolean isSynchronizationsOn) {
    // Sets both executed and finalized; only the sync value comes from the caller.
    return execute("UPDATE " + TABLE + " SET executed = 1, finalized = 1, sync = ? WHERE task_id = ? AND activity_task_id = ?", isSynchronizationsOn, taskId, activityTaskId);
  }

  @Override
  protected TaskActivityTaskRelationship fromCursor(Cursor cursor) {
    // Positions 0 to 4 are id, task_id, activity_task_id, executed and finalized. sync is not
    // read.
    return new TaskActivityTaskRelationship(cursor.getLong(0), cursor.getLong(1), cursor.getLong(2), cursor.getInt(3) == 1, cursor.getInt(4) == 1);
  }

  @Override
  protected ContentValues toContentValues(TaskActivityTaskRelationship relationship) {
    ContentValues values = new ContentValues();
    // id and sync are not written, so id comes from AUTOINCREMENT and sync takes its default of 0.
    values.put("task_id", relationship.getTaskId());
    values.put("activity_task_id", relationship.getActivityTaskId());
    values.put("executed", relationship.isExecuted());
    values.put("finalized", relationship.isFinalized());
    return values;
  }
}
