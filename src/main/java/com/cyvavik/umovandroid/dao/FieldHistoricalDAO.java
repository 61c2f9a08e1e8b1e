/*
 * Stores the values entered for fields. Each row is keyed by activity historical record, section,
 * item, item grouping execution and field, and the class provides deletes and counts over those
 * keys.
 */
package com.cyvavik.umovandroid.dao;

import android.content.*;
import android.database.*;

import com.cyvavik.umovandroid.model.*;

import java.util.*;

public class FieldHistoricalDAO extends CrudDAO<FieldHistorical> {
  /**
   * Shared filter whose three placeholders take the activity historical id, section id and item
   * id, in that order. Callers append further conditions, with their arguments after these three.
   */
  private static final String BY_ITEM = "activity_historical_id = ? AND section_id = ? AND item_id = ?";

  public FieldHistoricalDAO(Context context) {
    super(context, "field_historical");
  }

  public DataResult<FieldHistorical> deleteByField(long activityHistoricalId, long sectionId, long itemId, long fieldId) {
    // Takes four arguments: the three for BY_ITEM, then the field id.
    return execute("DELETE FROM field_historical WHERE " + BY_ITEM + " AND field_id = ?", activityHistoricalId, sectionId, itemId, fieldId);
  }

  public DataResult<FieldHistorical> deleteByItem(long activityHistoricalId, long sectionId, long itemId) {
    return execute("DELETE FROM field_historical WHERE " + BY_ITEM, activityHistoricalId, sectionId, itemId);
  }

  public int countByActivityHistoricalSectionItemAndItemGroupingExecution(long activityHistoricalId, long sectionId, long itemId, long itemGroupingExecution) {
    return count(BY_ITEM + " AND item_grouping_execution = ?", activityHistoricalId, sectionId, itemId, itemGroupingExecution);
  }

  public int countByActivityHistoricalFieldsAndItemExecution(long activityHistoricalId, List<Field> fields, long itemId, long itemGroupingExecution) {
    // Fixed arguments come first, in placeholder order, then one id per field. For fields 7 and 9
    // the clause ends "field_id IN (?, ?)" with arguments activity historical id, item, execution,
    // 7, 9. Section is not filtered here.
    List<Object> args = new ArrayList<>(List.of(activityHistoricalId, itemId, itemGroupingExecution));
    for (Field field : fields) {
      args.add(field.getId());
    }
    return count("activity_historical_id = ? AND item_id = ? AND item_grouping_execution = ? AND field_id IN (" + placeholders(fields.size()) + ")", args.toArray());
  }

  @Override
  protected FieldHistorical fromCursor(Cursor cursor) {
    // Position 0, the row id, is skipped; positions 1 to 6 follow the column order.
    return new FieldHistorical(cursor.getLong(1), cursor.getLong(2), cursor.getLong(3), cursor.getLong(4), cursor.getLong(5), cursor.getString(6));
  }

  @Override
  protected ContentValues toContentValues(FieldHistorical fieldHistorical) {
    ContentValues values = new ContentValues();
    values.put("activity_historical_id", fieldHistorical.getActivityHistoricalId());
    values.put("section_id", fieldHistorical.getSectionId());
    values.put("item_id", fieldHistorical.getItemId());
    values.put("item_grouping_execution", fieldHistorical.getItemGroupingExecution());
    values.put("field_id", fieldHistorical.getFieldId());
    values.put("value", fieldHistorical.getValue());
    return values;
  }
}
