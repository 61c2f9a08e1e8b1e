/*
 * Reads and writes field rows as Field objects, with lookups by section.
 */
package com.cyvavik.umovandroid.dao;

import android.content.*;
import android.database.*;

import com.cyvavik.umovandroid.model.*;

public class FieldDAO extends CrudDAO<Field> {

  public FieldDAO(Context context) {
    super(context, "field");
  }

  public DataResult<Field> retrieveBySection(long sectionId) {
    return query("section_id = ?", sectionId);
  }

  public DataResult<Field> retrieveMandatoriesWithoutValidationExpressionsBySection(long sectionId) {
    // IFNULL treats a null and an empty validation_expression alike, so only mandatory fields with
    // no expression match.
    return query("section_id = ? AND mandatory = 1 AND IFNULL(validation_expression, '') = ''", sectionId);
  }

  @Override
  protected Field fromCursor(Cursor cursor) {
    // Positions 0, 2, 3 and 5 are id, page, mandatory and description. mandatory is stored as 1 or
    // 0.
    return new Field(cursor.getLong(0), cursor.getInt(2), cursor.getInt(3) == 1, cursor.getString(5));
  }

  @Override
  protected ContentValues toContentValues(Field field) {
    ContentValues values = new ContentValues();
    values.put("id", field.getId());
    // Only id, page, mandatory and description are written; the other columns stay null.
    values.put("page", field.getPage());
    values.put("mandatory", field.isMandatory());
    values.put("description", field.getDescription());
    return values;
  }
}
