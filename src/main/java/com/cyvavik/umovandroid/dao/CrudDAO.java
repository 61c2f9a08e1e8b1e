/*
 * Gives generic SQLite access to one table. Subclasses supply the row mapping in both directions;
 * this class builds WHERE queries, counts, raw statements and simple CRUD on a database opened
 * lazily through DatabaseHelper.
 */
package com.cyvavik.umovandroid.dao;

import android.content.*;
import android.database.*;
import android.database.sqlite.*;

import com.cyvavik.umovandroid.model.*;

import java.util.*;

public abstract class CrudDAO<T> {
  private final Context context;
  private final String table;
  private SQLiteDatabase database;

  public CrudDAO(Context context, String table) {
    this.context = context;
    this.table = table;
  }

  public Context getContext() {
    return context;
  }

  /**
   * The database is opened writable on first use and kept for the life of the DAO. Each DAO
   * instance opens its own.
   */
  protected SQLiteDatabase getDatabase() {
    if (database == null) {
      database = new DatabaseHelper(context).getWritableDatabase();
    }
    return database;
  }

  /**
   * For example, 3 gives "?, ?, ?" and 0 gives an empty string.
   */
  protected static String placeholders(int count) {
    return String.join(", ", Collections.nCopies(count, "?"));
  }

  private static String[] toArgs(Object[] args) {
    // rawQuery takes text arguments, so each value becomes its String.valueOf text. A boolean
    // would therefore bind as "true" rather than 1.
    return Arrays.stream(args).map(String::valueOf).toArray(String[]::new);
  }

  protected DataResult<T> query(String where, Object... args) {
    List<T> list = new ArrayList<>();
    try (Cursor cursor = getDatabase().rawQuery("SELECT * FROM " + table + " WHERE " + where, toArgs(args))) {
      while (cursor.moveToNext()) {
        list.add(fromCursor(cursor));
      }
    }
    return new DataResult<>(list);
  }

  protected int count(String where, Object... args) {
    return (int) DatabaseUtils.longForQuery(getDatabase(), "SELECT COUNT(*) FROM " + table + " WHERE " + where, toArgs(args));
  }

  protected DataResult<T> execute(String sql, Object... args) {
    // Arguments go to execSQL unconverted, and the returned result is always empty.
    getDatabase().execSQL(sql, args);
    return new DataResult<>(new ArrayList<>());
  }

  public DataResult<T> retrieveAll() {
    // "1" is an always-true condition, so every row is returned.
    return query("1");
  }

  public DataResult<T> deleteAll() {
    return execute("DELETE FROM " + table);
  }

  public DataResult<T> create(T entity) {
    // insert returns the new rowid, or -1 on failure. The row is then read back by that rowid, so
    // the result holds the entity as stored.
    return query("rowid = ?", getDatabase().insert(table, null, toContentValues(entity)));
  }

  public DataResult<T> retrieveByIds(Collection<Long> ids) {
    return query("id IN (" + placeholders(ids.size()) + ")", ids.toArray());
  }

  protected abstract T fromCursor(Cursor cursor);

  protected abstract ContentValues toContentValues(T entity);
}
