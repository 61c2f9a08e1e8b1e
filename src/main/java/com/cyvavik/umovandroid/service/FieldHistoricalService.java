/*
 * Saves and removes field values for the section execution held by TaskExecutionManager, writing
 * each change both to the manager's in-memory list and through FieldHistoricalDAO to the database.
 * The presence checks for a section or item read only that in-memory list, while the count queries
 * go to the DAO. save and deleteByItem need startSectionExecution to have run, so that the current
 * historical, section and item exist.
 */
package com.cyvavik.umovandroid.service;

import android.content.*;

import com.cyvavik.umovandroid.component.*;
import com.cyvavik.umovandroid.dao.*;
import com.cyvavik.umovandroid.manager.*;
import com.cyvavik.umovandroid.model.*;

import java.util.*;

public class FieldHistoricalService extends CrudService<FieldHistorical> {
  /**
   * Same DAO as the superclass holds, kept as its subtype for the field-specific queries.
   */
  private final FieldHistoricalDAO dao;

  public FieldHistoricalService(Context context) {
    super(new FieldHistoricalDAO(context));
    dao = (FieldHistoricalDAO) getDAO();
  }

  public void save(List<TTComponent> components, TaskExecutionManager manager) {
    long activityHistoricalId = manager.getCurrentActivityHistorical().getId();
    long sectionId = manager.getCurrentSection().getId();
    Item item = manager.getCurrentItem();
    for (TTComponent component : components) {
      long fieldId = component.getField().getId();
      // The earlier value for this field is removed from memory and database first, so saving
      // again replaces it and an emptied field leaves no row.
      manager.getFieldHistoricals().removeIf(h -> h.getSectionId() == sectionId && h.getItemId() == item.getId() && h.getFieldId() == fieldId);
      dao.deleteByField(activityHistoricalId, sectionId, item.getId(), fieldId);
      // Only non-empty values are stored; clearing a field that held "5" deletes its row and adds
      // nothing.
      if (!component.getValue().isEmpty()) {
        FieldHistorical historical = new FieldHistorical(activityHistoricalId, sectionId, item.getId(), item.getGroupingDuplicateItemId(), fieldId, component.getValue());
        manager.getFieldHistoricals().add(historical);
        create(historical);
      }
    }
  }

  /**
   * Reads only the in-memory list, which startSectionExecution empties, so values from before the
   * current execution are not counted.
   */
  public boolean hasSomeHistoricalFromSection(long sectionId, TaskExecutionManager manager) {
    return manager.getFieldHistoricals().stream().anyMatch(h -> h.getSectionId() == sectionId);
  }

  public boolean hasSomeHistoricalFromSectionAndItem(long sectionId, long itemId, TaskExecutionManager manager) {
    return manager.getFieldHistoricals().stream().anyMatch(h -> h.getSectionId() == sectionId && h.getItemId() == itemId);
  }

  public boolean thereAreFieldHistoricalsByActivityHistoricalSectionItemAndItemGroupingExecution(long activityHistoricalId, long sectionId, long itemId, long itemGroupingExecution) {
    return dao.countByActivityHistoricalSectionItemAndItemGroupingExecution(activityHistoricalId, sectionId, itemId, itemGroupingExecution) > 0;
  }

  public int countByActivityHistoricalFieldsAndItemExecution(long activityHistoricalId, List<Field> fields, long itemId, long itemGroupingExecution) {
    return dao.countByActivityHistoricalFieldsAndItemExecution(activityHistoricalId, fields, itemId, itemGroupingExecution);
  }

  /**
   * Removes every value of the item in the current section, both from memory and from the database
   * under the current activity historical.
   */
  public void deleteByItem(Item item, TaskExecutionManager manager) {
    long sectionId = manager.getCurrentSection().getId();
    manager.getFieldHistoricals().removeIf(h -> h.getSectionId() == sectionId && h.getItemId() == item.getId());
    dao.deleteByItem(manager.getCurrentActivityHistorical().getId(), sectionId, item.getId());
  }
}
