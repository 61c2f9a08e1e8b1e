/*
 * Exercises TaskActivityTaskRelationshipService on relationship rows seeded before each test,
 * linking tasks 1, 2 and 3 to activity tasks 11, 10 and 12. Each test marks relationships executed
 * or finalized, then checks availability, counts, id lists, show expressions, the alert flag, task
 * id changes and deletion.
 */
package com.cyvavik.umovandroid;

import static org.junit.Assert.*;

import com.cyvavik.umovandroid.manager.*;
import com.cyvavik.umovandroid.model.*;
import com.cyvavik.umovandroid.service.*;

import org.junit.*;

import java.util.*;

public class TaskActivityTaskRelationshipServiceTest extends AppTest {
  /**
   * Task 2 shares the value 7 while task 3 holds 8; only one of the two other executed tasks
   * counts in the by-activity-type query.
   */
  private final Task task1 = new Task(1, 7);
  private TaskActivityTaskRelationshipService service;

  @Before
  public void relationships() {
    sql("INSERT INTO task VALUES (2, 7), (3, 8)", "INSERT INTO activity_task VALUES (11, NULL), (12, NULL)",
        "INSERT INTO task_activity_task_relationship (task_id, activity_task_id) VALUES (1, 11), (2, 10), (3, 12)");
    service = new TaskActivityTaskRelationshipService(app);
  }

  @Test
  public void executionBookkeeping() {
    service.updateToExecuted(1, 10, false);
    service.updateToExecutedAndFinalized(1, 11, false);
    assertTrue(service.isActivityExecutedOnTask(new ActivityTask(10), task1));
    // Finalizing removes availability, yet both activities count as executed and only 10 stays
    // non-finalized.
    assertFalse(service.isActivityAvailableToExecuteOnTask(new ActivityTask(11), task1));
    assertEquals(2, service.getExecutedActivitiesCountOnTask(1));
    assertEquals(Set.of(10L, 11L), service.retrieveExecutedActivitiesIdsRelatedToTask(task1));
    assertEquals(List.of(10L), service.retrieveNonFinalizedActivitiesIdsRelatedToTask(task1));
    // Task 2's only relationship is with 10, so excluding 10 leaves nothing.
    assertEquals(0, service.retrieveNotFinalizedAndNotExecutedByTaskIdRemovingRecordsWithActivitiesIdsOnList(2, List.of(10L)).getQueryResult().size());
  }

  @Test
  public void expressionIdChangeAlertIconAndOtherTasksRules() {
    service.updateToExecutedAndFinalized(1, 10, false);
    // Activity 11's show expression decides whether it counts: 'id = 10' hides it, leaving only
    // finalized 10, while 'id = 11' shows it.
    sql("UPDATE activity_task SET show_expression = 'id = 10' WHERE id = 11");
    assertFalse(service.isThereSomeNotFinalizedActivityOnTask(task1, TaskExecutionManager.getInstance()));
    sql("UPDATE activity_task SET show_expression = 'id = 11' WHERE id = 11");
    assertTrue(service.isThereSomeNotFinalizedActivityOnTask(task1, TaskExecutionManager.getInstance()));

    service.updateToExecuted(2, 10, false);
    service.updateToExecuted(3, 12, false);
    Task task2 = new Task(2, 7);
    service.setSomeActivityTaskAsExecutedOnTask(List.of(task2), null);
    assertFalse(task2.isHasSomeActivityTaskExecuted());
    // The alert flag on a task is set only once this parameter is on.
    edit("system_parameters").putBoolean("showAlertIconOnTaskWithSomeExecution", true).commit();
    service.setSomeActivityTaskAsExecutedOnTask(List.of(task2), null);
    assertTrue(task2.isHasSomeActivityTaskExecuted());
    assertEquals(2, service.retrieveSomeExecutedActivityOnAnotherTask(task1).size());
    assertEquals(1, service.retrieveSomeExecutedActivityOnAnotherTaskByActivityType(task1).size());

    // Task 1's relationships are renamed to task 5 and then moved onto task 6, so later counts and
    // deletes use 6.
    service.changeTaskIds(List.of(new TaskIdChange(1, 5)));
    service.transferRelationshipsToRecreatedTask(new Task(5, 7), new Task(6, 7));
    assertEquals(2, service.getNotFinalizedActivitiesCountOnTask(6));
    service.deleteByTaskId(6);
    service.delete(Set.of(service.retrieveByTaskId(2).getQueryResult().get(0).getId()));
    // Only task 3's relationship remains.
    assertEquals(1, service.retrieveAll().getQueryResult().size());
  }
}
