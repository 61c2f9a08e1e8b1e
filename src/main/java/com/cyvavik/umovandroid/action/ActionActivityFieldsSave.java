/*
 * Runs after the field validation of ActionActivityFieldsValidate passes and, when collected data
 * for the current item is found, completes the item: it recomputes section and item group status,
 * updates entities from the collected data and queues leaving the fields screen. The success flow
 * may first divert to a date and time settings warning, then needs field historicals for the
 * current section and item both in memory and in the database, plus a full count of filled
 * mandatory fields, before it touches any status. All current task, section, item and historical
 * values come from the TaskExecutionManager singleton. When no data is found it shows a message,
 * and if no field screen was shown it then cancels the item. saveStateForRestore and undoAction
 * back up and restore the current component list.
 */
package com.cyvavik.umovandroid.action;

import android.app.Activity;

import com.cyvavik.softitnew.R;
import com.cyvavik.umovandroid.component.TTComponent;
import com.cyvavik.umovandroid.manager.TaskExecutionManager;
import com.cyvavik.umovandroid.model.ActivityHistorical;
import com.cyvavik.umovandroid.model.ActivityTask;
import com.cyvavik.umovandroid.model.Field;
import com.cyvavik.umovandroid.model.Item;
import com.cyvavik.umovandroid.model.ItemGroup;
import com.cyvavik.umovandroid.model.Section;
import com.cyvavik.umovandroid.model.Task;
import com.cyvavik.umovandroid.service.ExecutionStateService;
import com.cyvavik.umovandroid.service.FeatureToggleService;
import com.cyvavik.umovandroid.service.FieldHistoricalService;
import com.cyvavik.umovandroid.service.FieldService;
import com.cyvavik.umovandroid.service.ItemGroupService;
import com.cyvavik.umovandroid.service.LanguageService;
import com.cyvavik.umovandroid.service.PhoneParametersService;
import com.cyvavik.umovandroid.service.RealimentationService;
import com.cyvavik.umovandroid.service.SectionService;

import java.util.List;

public class ActionActivityFieldsSave extends ActionActivityFieldsValidate {

  /**
   * Defaults to true through the two-argument constructor; it picks the no-data message and is
   * forwarded to ActionShowFields and ActionQuitFieldsScreen.
   */
  private final boolean someScreenWasShowed;
  /**
   * Captured in saveStateForRestore and put back by undoAction.
   */
  private List<TTComponent> backupComponents;
  /**
   * Defaults to false and only takes effect when the section's item completion mode is not 1.
   */
  private boolean mustBackToSectionsAndConference;
  private final FieldHistoricalService fieldHistoricalService;
  private final FieldService fieldService;

  public ActionActivityFieldsSave(Activity activity, int currentPage) {
     this(activity, currentPage, true);
  }

  public ActionActivityFieldsSave(Activity activity, int currentPage, boolean someScreenWasShowed) {
    super(activity, currentPage);
    this.someScreenWasShowed = someScreenWasShowed;
    fieldHistoricalService = new FieldHistoricalService(getActivity());
    fieldService = new FieldService(getActivity());
  }

  private boolean itemHasSomeHistoricalMemoryValidation(){
    long sectionId = TaskExecutionManager.getInstance().getCurrentSection().getId();
    long itemId = TaskExecutionManager.getInstance().getCurrentItem().getId();

	  return fieldHistoricalService.hasSomeHistoricalFromSectionAndItem(sectionId, itemId, TaskExecutionManager.getInstance());
  }

  /**
   * Scoped to the activity historical, section, item and the item's grouping duplicate id
   * together.
   */
  private boolean itemHasSomeHistoricalDatabaseValidation(){
    long activityHistoricalId = TaskExecutionManager.getInstance().getCurrentActivityHistorical().getId();
    long sectionId = TaskExecutionManager.getInstance().getCurrentSection().getId();
    long itemId = TaskExecutionManager.getInstance().getCurrentItem().getId();
    long itemGroupId = TaskExecutionManager.getInstance().getCurrentItem().getGroupingDuplicateItemId();
    return fieldHistoricalService.thereAreFieldHistoricalsByActivityHistoricalSectionItemAndItemGroupingExecution(activityHistoricalId, sectionId, itemId, itemGroupId);
  }

  /**
   * Returns true at once when the feature toggle disables this check; otherwise every mandatory
   * field without a validation expression must have a filled historical. Example: 3 such fields
   * with 2 filled returns false and sets the message.
   */
  private boolean mandatoryFieldsWithoutValidationExpressionDatabaseCheck() {

    if (new FeatureToggleService(getActivity()).getFeatureToggle().isDisableSqlMandatoriesFieldsExtraValidation()) {
      return true;
    }

    long activityHistoricalId = TaskExecutionManager.getInstance().getCurrentActivityHistorical().getId();
    long sectionId = TaskExecutionManager.getInstance().getCurrentSection().getId();
    long itemId = TaskExecutionManager.getInstance().getCurrentItem().getId();
    long itemGroupId = TaskExecutionManager.getInstance().getCurrentItem().getGroupingDuplicateItemId();

    List<Field> fields = fieldService.retrieveMandatoriesWithoutValidationExpressionsBySection(sectionId).getQueryResult();

    int mandatoryFilled = fieldHistoricalService.countByActivityHistoricalFieldsAndItemExecution(activityHistoricalId, fields, itemId, itemGroupId);

    if (fields.size() == mandatoryFilled) {
      return true;
    } else {
        // The next action is set only once the message is dismissed, and opens the page of the
        // first field in the list, which need not be the unfilled one.
        getResult().setMessage(getActivity().getString(R.string.mandatoriesFieldsNotFilled), dismissed -> getResult().setNextAction(new ActionShowFields(getActivity(), fields.get(0).getPage(), (byte)2, someScreenWasShowed, TaskExecutionManager.getInstance().getCurrentSection())));
      return false;
    }

  }

  /**
   * Returns true only when it has queued the settings message, which tells the caller to stop.
   */
  private boolean verifyIfAllowAutomaticTimeZoneAndDateAndTimeAndroidSettings(){
    PhoneParametersService phoneParametersService = new PhoneParametersService(getActivity());
    if(phoneParametersService.mustAllowAutomaticTimeZoneAndDateAndTimeAndroidSettings()){
      getResult().setNextAction(new ActionShowAutomaticTimeZoneAndDateAndTimeMessage(getActivity()));
      return true;
    } else {
      return false;
    }
  }

  @Override
  protected void executeSuccessfulFlowAfterValidate() {

    // Leaves before any status or state change, so the settings message is the only result.
    if (verifyIfAllowAutomaticTimeZoneAndDateAndTimeAndroidSettings())
      return;

    // The && short-circuit skips the database query when memory already has no historical for the
    // item.
    if (itemHasSomeHistoricalMemoryValidation() && itemHasSomeHistoricalDatabaseValidation()) {
      // On false the message and deferred next action are already set, so the screen is not left.
      if ( mandatoryFieldsWithoutValidationExpressionDatabaseCheck() ) {
        TaskExecutionManager.getInstance().invalidateComponents(TaskExecutionManager.getInstance().getCurrentPage());
        new ExecutionStateService(getActivity()).clearIncompleteSectionSubgroupAndItemInformation();

        // The current objects are read once so every service below receives the same snapshot.
        Task currentTask = TaskExecutionManager.getInstance().getCurrentTask();

        Section currentSection = TaskExecutionManager.getInstance().getCurrentSection();

        ActivityHistorical currentActivityHistorical = TaskExecutionManager.getInstance().getCurrentActivityHistorical();

        ActivityTask currentActivityTask = TaskExecutionManager.getInstance().getCurrentActivityTask();

        ItemGroup currentItemGroup = TaskExecutionManager.getInstance().getCurrentItemGroup();
        Item currentItem = TaskExecutionManager.getInstance().getCurrentItem();

        //validar o status da seção e do grupo de item
        new SectionService(getActivity()).manageSectionStatus(currentTask,currentSection, currentActivityHistorical, TaskExecutionManager.getInstance());
        new ItemGroupService(getActivity()).verifyItemGroupIsCompleted(currentTask, currentActivityHistorical, currentSection, currentItemGroup, TaskExecutionManager.getInstance());

        new RealimentationService(getActivity()).updateEntitiesByCollectedData(currentTask, currentActivityTask, currentActivityHistorical, currentItem,false, TaskExecutionManager.getInstance());
        // Cleared only after the services ran; undoAction restores the backed-up list.
        TaskExecutionManager.getInstance().setCurrentComponents(null);
        executeSuccessfulFlowAfterSave();
      }

    }
    else{
      //Não existe nada salvo: algumas telas de campos foram mostradas, mas nada foi preenchido
      if (someScreenWasShowed) {
        // Sets only a message with no next action, so the user stays on the current screen.
        getResult().setMessage(LanguageService.getValue(getActivity(), "message.noFieldsFilled"));
      } else {
        //Não existe nada salvo e não existem campos para este Item
        getResult().setMessage(new ActionMessage(null, LanguageService.getValue(getActivity(), "message.noFieldsToShow"), new ActionMessage.ActionMessageCallback() {
          @Override
          public void onMessageDismissed(boolean confirmButton) {
            // Cancels the current item on dismissal whichever button was pressed.
            getResult().setNextAction(new ActionCancelItem(getActivity(), TaskExecutionManager.getInstance().getCurrentItem(), 0, TaskExecutionManager.getInstance().getCurrentSection()));
          }
        }));
      }
    }
  }

  /**
   * Item completion mode 1 forces a return to sections and conference, overriding the flag given
   * to setMustBackToSectionsAndConference.
   */
  protected void executeSuccessfulFlowAfterSave(){

    ActionQuitFieldsScreen action = new ActionQuitFieldsScreen(getActivity(), ActionQuitFieldsScreen.Direction.DIRECTION_FORWARD, someScreenWasShowed);
    if(TaskExecutionManager.getInstance().getCurrentSection().getItemCompletionMode() == 1){
      action.setMustBackToSectionsAndConference(true);
    }
    else
      action.setMustBackToSectionsAndConference(mustBackToSectionsAndConference);

    getResult().setNextAction(action);
  }

  /**
   * Runs the superclass undo first, then restores the list captured in saveStateForRestore.
   */
  @Override
  public void undoAction() {
    super.undoAction();
    TaskExecutionManager.getInstance().setCurrentComponents(backupComponents);
  }


  @Override
  public void saveStateForRestore() {
    super.saveStateForRestore();
    backupComponents = TaskExecutionManager.getInstance().getCurrentComponents();
  }

  public void setMustBackToSectionsAndConference(boolean mustBackToSectionsAndConference) {
    this.mustBackToSectionsAndConference = mustBackToSectionsAndConference;
  }

}
