/*
 * Holds the state of one section being filled in: the task, activity task, section, its items, the
 * current item and page, the components built for the current page and the field values saved so
 * far. init must run first, since getInstance returns null until then. startSectionExecution loads
 * every piece from the services before the getters are used. Services and the fields screen read
 * and change this shared state through the getters and setters.
 */
package com.cyvavik.umovandroid.manager;

import android.content.*;

import com.cyvavik.umovandroid.component.*;
import com.cyvavik.umovandroid.dao.*;
import com.cyvavik.umovandroid.lib.expressions.*;
import com.cyvavik.umovandroid.model.*;
import com.cyvavik.umovandroid.service.*;
import com.cyvavik.umovandroid.view.lib.*;

import java.util.*;

public class TaskExecutionManager {
  /**
   * Replaced on every init call, which drops any state held by the previous instance.
   */
  private static TaskExecutionManager instance;
  private final Context context;
  private final ExpressionsController expressionsController;
  private Task currentTask;
  private ActivityTask currentActivityTask;
  private ActivityHistorical currentActivityHistorical;
  private Section currentSection;
  private List<Item> items;
  private int currentItemIndex;
  private ItemGroup currentItemGroup;
  private int currentPage;
  /**
   * Components of the current page; null means FieldsActivity must build them again from the
   * section's fields.
   */
  private List<TTComponent> currentComponents;
  /**
   * In-memory copy of the saved field values, which FieldHistoricalService updates together with
   * the database.
   */
  private List<FieldHistorical> fieldHistoricals;
  private ActivityTask currentActivityTaskForExpression;

  private TaskExecutionManager(Context context) {
    this.context = context;
    expressionsController = new ExpressionsController(context);
  }

  public static void init(Context context) {
    instance = new TaskExecutionManager(context);
  }

  public static TaskExecutionManager getInstance() {
    return instance;
  }

  public void startSectionExecution(long taskId, long activityTaskId, long sectionId) {
    // Each lookup takes the first row of its result, so an id with no matching row throws.
    currentTask = new CrudService<>(new TaskDAO(context)).retrieveByIds(List.of(taskId)).getQueryResult().get(0);
    currentActivityTask = new ActivityTaskService(context).retrieveByIds(List.of(activityTaskId)).getQueryResult().get(0);
    currentSection = new SectionService(context).retrieveByIds(List.of(sectionId)).getQueryResult().get(0);
    items = new ItemService(context).retrieveBySection(sectionId).getQueryResult();
    // The item group exists only when the section has real items; isUsingItemList reports that
    // choice.
    currentItemGroup = items.isEmpty() ? null : new ItemGroup();
    // Must run after the group is decided, because the placeholder makes the list non-empty; it
    // guarantees getCurrentItem has something at index 0.
    if (items.isEmpty()) {
      items.add(new Item(0, 0));
    }
    // Keeps the first row the DAO returns; its id is the activityHistoricalId stored with every
    // saved field value.
    currentActivityHistorical = new CrudService<>(new ActivityHistoricalDAO(context)).create(new ActivityHistorical(0, taskId, activityTaskId)).getQueryResult().get(0);
    // Resets the position for the new section: first item, page 1, no saved values and no cached
    // components.
    currentItemIndex = 0;
    currentPage = 1;
    fieldHistoricals = new ArrayList<>();
    currentComponents = null;
    // Clears the user and expression change flags left over from an earlier section.
    FieldsPagesManager.getInstance().getValueChanged().reset();
    // Records the section and first item id as the incomplete execution; with the placeholder item
    // that id is 0.
    new ExecutionStateService(context).saveIncompleteSectionSubgroupAndItemInformation(sectionId, getCurrentItem().getId());
  }

  public boolean isUsingItemList() {
    return currentItemGroup != null;
  }

  /**
   * Drops the cached components whose field is on the given page and keeps the others; with no
   * cache it does nothing.
   */
  public void invalidateComponents(int page) {
    if (currentComponents != null) {
      currentComponents.removeIf(component -> component.getField().getPage() == page);
    }
  }

  /**
   * Throws if setCurrentItemIndex moved the index outside the item list.
   */
  public Item getCurrentItem() { return items.get(currentItemIndex); }
  public ExpressionsController getExpressionsController() { return expressionsController; }
  public Task getCurrentTask() { return currentTask; }
  public ActivityTask getCurrentActivityTask() { return currentActivityTask; }
  public ActivityHistorical getCurrentActivityHistorical() { return currentActivityHistorical; }
  public Section getCurrentSection() { return currentSection; }
  public void setCurrentSection(Section currentSection) { this.currentSection = currentSection; }
  public List<Item> getItems() { return items; }
  public int getCurrentItemIndex() { return currentItemIndex; }
  public void setCurrentItemIndex(int currentItemIndex) { this.currentItemIndex = currentItemIndex; }
  public ItemGroup getCurrentItemGroup() { return currentItemGroup; }
  public int getCurrentPage() { return currentPage; }
  public void setCurrentPage(int currentPage) { this.currentPage = currentPage; }
  public List<TTComponent> getCurrentComponents() { return currentComponents; }
  public void setCurrentComponents(List<TTComponent> currentComponents) { this.currentComponents = currentComponents; }
  public List<FieldHistorical> getFieldHistoricals() { return fieldHistoricals; }
  public void setCurrentActivityTaskForExpression(ActivityTask activityTask) { this.currentActivityTaskForExpression = activityTask; }
}
