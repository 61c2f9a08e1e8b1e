/*
 * Handles moving from the fields screen of the current item to the neighbouring item in
 * TaskExecutionManager's item list, and queues the matching follow-up action through
 * getResult().setNextAction. doAction takes one path: a consultation section and the last page
 * each hand over to an action bound to the neighbouring item, a back behavior that requires
 * confirmation stops with a message and the undo flag, and any other case switches item without
 * saving. The target item and its index are both derived from the manager's current index and
 * mode, so both helpers read the same position. Availability and downtime constraints are
 * registered in the constructor.
 */
package com.cyvavik.umovandroid.action;

import android.app.Activity;

import com.cyvavik.softitnew.R;
import com.cyvavik.umovandroid.action.constraint.DowntimeConstraint;
import com.cyvavik.umovandroid.action.constraint.TaskAndActivityAvailabilityConstraint;
import com.cyvavik.umovandroid.manager.TaskExecutionManager;
import com.cyvavik.umovandroid.model.Item;
import com.cyvavik.umovandroid.service.ItemService;
import com.cyvavik.umovandroid.view.lib.BackFromFieldsScreenBehavior;
import com.cyvavik.umovandroid.view.lib.FieldsPagesManager;

public class ActionActivityFieldsChangeItem extends LinkedAction {

  /**
   * Offsets applied to the current item index; any mode other than MODE_NEXT_ITEM is treated as
   * moving backward, including 0.
   */
  public static final int MODE_NEXT_ITEM = 1;
  public static final int MODE_PREVIOUS_ITEM = -1;
  private int mode;
  private int currentPage;
  private boolean isConsultationSection;
  private boolean isLastPage;
  private ItemService itemService;

  /**
   * The page is only forwarded to the save-and-change action; the two flags fix which branch
   * doAction takes.
   */
  public ActionActivityFieldsChangeItem(Activity activity, int page, int mode, boolean isConsultationSection, boolean isLastPage) {
    super(activity, true);

    this.addConstraint(new TaskAndActivityAvailabilityConstraint());
    this.addConstraint(new DowntimeConstraint(getActivity()));

    this.currentPage = page;
    this.mode = mode;
    this.isConsultationSection = isConsultationSection;
    itemService = new ItemService(activity);
    this.isLastPage = isLastPage;
  }

  @Override
  public void doAction() {
    // Evaluated on every call, although only the third branch reads it.
    BackFromFieldsScreenBehavior backBehavior = FieldsPagesManager.getInstance().checkBehaviorOnBackFromFieldsScreen(TaskExecutionManager.getInstance());
    // Order matters: a consultation section on its last page still takes the delete path, never
    // the save path.
    if (isConsultationSection) {
      deleteDataAndChangeItem();
    } else if (isLastPage) {
      saveAndChangeItem();
    } else if (backBehavior.isMustAskConfirmation()) {
      showDennyMessage();
    } else {
      changeItemWithoutSave();
    }
  }

  private void changeItemWithoutSave(){
    // Only the last argument, 1 here and 0 in deleteDataAndChangeItem, separates the two
    // without-save paths.
    ActionActivityFieldsChangeItemWithoutSave action = new ActionActivityFieldsChangeItemWithoutSave(getActivity(), TaskExecutionManager.getInstance().getCurrentItem(), getItemToExecute(), getItemIndexToExecute(), 1);
    getResult().setNextAction(action);
  }

  private void deleteDataAndChangeItem() {
    ActionActivityFieldsChangeItemWithoutSave action = new ActionActivityFieldsChangeItemWithoutSave(getActivity(), TaskExecutionManager.getInstance().getCurrentItem(), getItemToExecute(), getItemIndexToExecute(), 0);
    getResult().setNextAction(action);
  }

  /**
   * Example: current index 3 gives 4 with MODE_NEXT_ITEM and 2 otherwise; there is no bounds
   * check, so index 0 moving back yields -1.
   */
  private int getItemIndexToExecute() {
    int itemIndex = TaskExecutionManager.getInstance().getCurrentItemIndex();

    if (mode == MODE_NEXT_ITEM) {
      itemIndex++;
    } else {
      itemIndex--;
    }
    return itemIndex;
  }

  /**
   * Precondition: a neighbouring item must exist in the chosen direction, since the lookup is
   * index plus or minus one with no guard.
   */
  private Item getItemToExecute() {
    Item item;
    int itemIndex = TaskExecutionManager.getInstance().getCurrentItemIndex();
    if (mode == MODE_NEXT_ITEM) {
     item = TaskExecutionManager.getInstance().getItems().get(itemIndex + 1);
    } else {
      item = TaskExecutionManager.getInstance().getItems().get(itemIndex - 1);
    }
    return item;
  }

  private void saveAndChangeItem(){
    ActionActivityFieldsSaveAndChangeItem action = new ActionActivityFieldsSaveAndChangeItem(getActivity(), currentPage, getItemToExecute(), getItemIndexToExecute());
    getResult().setNextAction(action);
  }

  private void showDennyMessage(){
    getResult().setMessage(getActivity().getString(R.string.fields_cant_quit));
    // Ends the action with the refusal message and undo set instead of queuing a next action.
    getResult().setUndo(true);
  }

  public ItemService getItemService() {
    return itemService;
  }

  public void setItemService(ItemService itemService) {
    this.itemService = itemService;
  }

  /**
   * Nothing to reverse, because doAction only writes to the result.
   */
  @Override
  public void undoAction() {

  }

  @Override
  public void saveStateForRestore() {

  }
}
