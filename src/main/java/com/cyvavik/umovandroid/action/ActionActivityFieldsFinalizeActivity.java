/*
 * Decides how finalizing the current activity from a fields page proceeds, and queues a
 * save-and-finalize action, a finalize-without-save action, or a refusal message with undo. The
 * choice rests on whether the task uses an item list, the value-changed flags kept by
 * FieldsPagesManager, whether the page is first or last, and, on an unchanged first page, whether
 * the current section already has field historicals. Availability and downtime constraints are
 * attached in the constructor.
 */
package com.cyvavik.umovandroid.action;

import android.app.Activity;

import com.cyvavik.softitnew.R;
import com.cyvavik.umovandroid.action.constraint.DowntimeConstraint;
import com.cyvavik.umovandroid.action.constraint.TaskAndActivityAvailabilityConstraint;
import com.cyvavik.umovandroid.manager.TaskExecutionManager;
import com.cyvavik.umovandroid.service.FieldHistoricalService;
import com.cyvavik.umovandroid.view.lib.FieldsPagesManager;

public class ActionActivityFieldsFinalizeActivity extends LinkedAction {

  private boolean isFirstPage;
  private boolean isLastPage;
  private int currentFieldsPage;

  public ActionActivityFieldsFinalizeActivity(Activity activity, int currentFieldsPage, boolean isFirstPage, boolean isLastPage) {
    super(activity, true);

    this.addConstraint(new TaskAndActivityAvailabilityConstraint());
    this.addConstraint(new DowntimeConstraint(getActivity()));

    this.currentFieldsPage = currentFieldsPage;
    this.isFirstPage = isFirstPage;
    this.isLastPage = isLastPage;
  }

  @Override
  public void doAction() {

   // With an item list, finalizing is allowed only from the first page with no user change, and
   // then it never saves; expression-driven changes are ignored in this branch.
   if(thereAreItemsOnSection()){
     if (FieldsPagesManager.getInstance().getValueChanged().isValueChangedByUser() || !isFirstPage) {
        showCantFinalizeMessage();
      } else {
        finalizeWithoutSave();
      }
    } else {

     // Here both user edits and expression-computed values count as changes; for example, an
     // expression-only change on the last page saves and finalizes, while on a middle page it is
     // refused.
     boolean valueChanged = FieldsPagesManager.getInstance().getValueChanged().isValueChangedByUser();
     boolean valueChangedByExpressionValue = FieldsPagesManager.getInstance().getValueChanged().isValueChangedByExpressionValue();

     if (valueChanged || valueChangedByExpressionValue) {
       if (isLastPage) {
         saveAndFinalize();
       } else {
         showCantFinalizeMessage();
       }
     } else {
       // Nothing changed: only the first page may finalize, taking the save path when the section
       // has no historical yet and skipping the save when it has one.
       if (isFirstPage) {
         TaskExecutionManager instance = TaskExecutionManager.getInstance();
         long sectionId = instance.getCurrentSection().getId();
         boolean hasSomeHistorical = new FieldHistoricalService(getActivity()).hasSomeHistoricalFromSection(sectionId, instance);
         if (!hasSomeHistorical) {
           saveAndFinalize();
         } else {
           finalizeWithoutSave();
         }
       } else {
         showCantFinalizeMessage();
       }
     }
   }
  }

  private void showCantFinalizeMessage(){
    getResult().setMessage(getCantFinalizeMessage());
    getResult().setUndo(true);
  }

  private boolean thereAreItemsOnSection(){
    return TaskExecutionManager.getInstance().isUsingItemList();
  }

  /**
   * Falls back to an empty string if the resource lookup throws, so building the refusal message
   * cannot raise.
   */
  private String getCantFinalizeMessage(){
    try{
      return  getActivity().getString(R.string.fields_cant_quit);
    }catch(Exception e){
      return "";
    }
  }

  private void saveAndFinalize(){
    // The only place currentFieldsPage is used.
    ActionActivityFieldsSaveAndFinalizeActivity action = new ActionActivityFieldsSaveAndFinalizeActivity(getActivity(), currentFieldsPage);
    getResult().setNextAction(action);
  }

  private void finalizeWithoutSave(){
    // The current item is read from the manager when the action is built.
    ActionActivityFieldsFinalizeActivityWithoutSave backWithoutSaveOperation = new ActionActivityFieldsFinalizeActivityWithoutSave(getActivity(), TaskExecutionManager.getInstance().getCurrentItem());
    getResult().setNextAction(backWithoutSaveOperation);
  }

  @Override
  public void undoAction() {

  }

  @Override
  public void saveStateForRestore() {

  }
}
