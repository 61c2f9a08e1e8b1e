/*
 * Maps item rows to Item objects and lists the items of a section.
 */
package com.cyvavik.umovandroid.dao;

import android.content.*;
import android.database.*;

import com.cyvavik.umovandroid.model.*;

public class ItemDAO extends CrudDAO<Item> {

  public ItemDAO(Context context) {
    super(context, "item");
  }

  public DataResult<Item> retrieveBySection(long sectionId) {
    return query("section_id = ?", sectionId);
  }

  @Override
  protected Item fromCursor(Cursor cursor) {
    // Reads id and grouping_duplicate_item_id at positions 0 and 2, skipping section_id.
    return new Item(cursor.getLong(0), cursor.getLong(2));
  }

  @Override
  protected ContentValues toContentValues(Item item) {
    // Writes id and grouping_duplicate_item_id only; section_id stays null.
    ContentValues values = new ContentValues();
    values.put("id", item.getId());
    values.put("grouping_duplicate_item_id", item.getGroupingDuplicateItemId());
    return values;
  }
}
