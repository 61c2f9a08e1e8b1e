/*
 * Manages the records that link tasks to activities, mostly by handing each call straight to the
 * relationship DAO that the constructor also registers with CrudService. On top of those queries
 * it answers a few questions itself: whether an activity is executed on a task, whether a task
 * still has an unfinished activity that its show expressions leave visible, and which tasks get
 * flagged as having some execution. Activity ids are pulled out of relationship lists either as an
 * ordered list or as a duplicate-free set, depending on the caller.
 */
package com.cyvavik.umovandroid.service;

import android.content.Context;

import com.cyvavik.umovandroid.dao.TaskActivityTaskRelationshipDAO;
import com.cyvavik.umovandroid.lib.expressions.flow.ExpressionsFlow;
import com.cyvavik.umovandroid.manager.TaskExecutionManager;
import com.cyvavik.umovandroid.model.ActivityTask;
import com.cyvavik.umovandroid.model.DataResult;
import com.cyvavik.umovandroid.model.Task;
import com.cyvavik.umovandroid.model.TaskActivityTaskRelationship;
import com.cyvavik.umovandroid.model.TaskIdChange;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TaskActivityTaskRelationshipService extends CrudService<TaskActivityTaskRelationship> {
    private final TaskActivityTaskRelationshipDAO dao;

    public TaskActivityTaskRelationshipService(Context context) {
        super(new TaskActivityTaskRelationshipDAO(context));
        // Keeps a typed handle so the relationship-specific DAO queries below can be called; the
        // cast relies on getDAO returning the DAO built in the super call just above.
        dao = (TaskActivityTaskRelationshipDAO) getDAO();
    }

    /**
     * Keeps one entry per relationship in query order, so duplicates survive: relationships for
     * activities 7, 7 and 9 give [7, 7, 9].
     */
    private List<Long> convertToActivitiesIdsList(List<TaskActivityTaskRelationship> pTaskActivityTaskRelationshipList) {
        List<Long> communsIdsList = new ArrayList<>(pTaskActivityTaskRelationshipList.size());
        for (TaskActivityTaskRelationship lTaskActivityTaskRelationship : pTaskActivityTaskRelationshipList) {
            communsIdsList.add(lTaskActivityTaskRelationship.getActivityTaskId());
        }
        return communsIdsList;
    }

    /**
     * Same extraction as the list variant, but duplicates collapse and order is lost:
     * relationships for activities 7, 7 and 9 give a set holding 7 and 9.
     */
    private Set<Long> convertToActivitiesIdsSet(List<TaskActivityTaskRelationship> pTaskActivityTaskRelationshipList) {
        Set<Long> communsIdsSet = new HashSet<>(pTaskActivityTaskRelationshipList.size());
        for (TaskActivityTaskRelationship lTaskActivityTaskRelationship : pTaskActivityTaskRelationshipList) {
            communsIdsSet.add(lTaskActivityTaskRelationship.getActivityTaskId());
        }
        return communsIdsSet;
    }

    /**
     * Applies each id change through the DAO one at a time, in list order; an empty list does
     * nothing.
     */
    public void changeTaskIds(List<TaskIdChange> taskChangelogChangeList) {
        for (TaskIdChange lChange : taskChangelogChangeList) {
            dao.changeTaskId(lChange.getCurrentId(), lChange.getNewId());
        }
    }

    /**
     * Verifica se atividade definida como parametro executada na tarefa definida como parametro
     *
     * @return boolean
     */
    public boolean isActivityExecutedOnTask(ActivityTask pActivityTask, Task pTask) {
        TaskActivityTaskRelationship lRelationship = retrieveByTaskAndActivity(pTask, pActivityTask);
        // No relationship between the task and the activity counts as not executed rather than as
        // an error.
        return ((lRelationship == null) ? false : lRelationship.isExecuted());
    }

    /**
     * Verifica se tarefa possui alguma atividade para ser finalizada
     */
    public boolean isThereSomeNotFinalizedActivityOnTask(Task pTask, TaskExecutionManager pTaskExecutionManager) {
        // Only relationships the DAO reports as not finalized are considered; if there are none
        // the method goes straight to false.
        DataResult<TaskActivityTaskRelationship> lTaskRelationshipDataResult = dao.getNotFinalizedActivitiesOnTask(pTask.getId());
        List<TaskActivityTaskRelationship> lTaskActivityTaskRelationshipsList = lTaskRelationshipDataResult.getQueryResult();

        if (lTaskActivityTaskRelationshipsList.size() > 0) {
            DataResult<ActivityTask> lActivityTaskDataResult;
            List<Long> lActivityTaskIds = new ArrayList<>();
            for (TaskActivityTaskRelationship lTaskActivityTaskRelationship : lTaskActivityTaskRelationshipsList) {
                lActivityTaskIds.add(lTaskActivityTaskRelationship.getActivityTaskId());
            }

            // Full activity records are loaded because each one is set as the manager's current
            // activity while its expressions run.
            ActivityTaskService lActivityTaskService = new ActivityTaskService(getContext());
            lActivityTaskDataResult = lActivityTaskService.retrieveByIds(lActivityTaskIds);

            for (ActivityTask lActivityTask : lActivityTaskDataResult.getQueryResult()) {
                // The activity is set as current before evaluation and set back to null right
                // after, so the manager does not keep pointing at it once the check moves on.
                pTaskExecutionManager.setCurrentActivityTaskForExpression(lActivityTask);
                ExpressionsFlow lExpessionFlow = pTaskExecutionManager.getExpressionsController().executeShowActivitiesValidationExpressions(lActivityTask.getId(), pTaskExecutionManager);
                pTaskExecutionManager.setCurrentActivityTaskForExpression(null);

                // flow 6: activity is hidden by its show expression
                if (lExpessionFlow.getFlow() != 6) {
                    // The first activity not hidden by its show expression is enough to answer
                    // true, and later ones are not evaluated; if every unfinished activity is
                    // hidden the loop ends and false is returned.
                    return true;
                }

            }
        }


        return false;
    }


    /**
     * Retorna relacionamento entre atividade e tarefa (registro)
     *
     * @return Objeto TaskActivityTaskRelationship
     */
    public TaskActivityTaskRelationship retrieveByTaskAndActivity(Task pTask, ActivityTask pActivityTask) {
        // Returns only the first row when the query yields several, and null when it yields none;
        // isActivityExecutedOnTask depends on that null.
        TaskActivityTaskRelationship lReturn = null;
        DataResult<TaskActivityTaskRelationship> lDataResult = dao.retrieveByTaskIdAndActivityId(pTask.getId(), pActivityTask.getId());

        if (lDataResult.getQueryResult().size() > 0) {
            lReturn = lDataResult.getQueryResult().get(0);
        }

        return lReturn;
    }

    public void setSomeActivityTaskAsExecutedOnTask(List<Task> pTasksList, List<TaskActivityTaskRelationship> pTaskActivityTaskRelationshipList) {
        // The task flag is computed only when the system parameter for the alert icon on tasks
        // with some execution is on; otherwise the tasks are left untouched.
        boolean lShowAlertIconOnTaskWithSomeExecution = new SystemParametersService(getContext()).getSystemParameters().isShowAlertIconOnTaskWithSomeExecution();

        if (lShowAlertIconOnTaskWithSomeExecution == false) {
            return;
        }

        // A null list means no preloaded relationships were supplied, so every stored relationship
        // is read instead.
        if (pTaskActivityTaskRelationshipList == null) {
            pTaskActivityTaskRelationshipList = retrieveAll().getQueryResult();
        }
        // Every task is checked against every relationship, so the cost grows with tasks times
        // relationships. A task is only ever set to true here, never reset: task 5 with
        // relationships (5, not executed) and (5, executed) is flagged on the second, and the
        // inner loop stops there.
        for (Task lTask : pTasksList) {
            for (TaskActivityTaskRelationship lRelationship : pTaskActivityTaskRelationshipList) {
                if (lRelationship.getTaskId() == lTask.getId()) {
                    if (lRelationship.isExecuted()) {
                        lTask.setHasSomeActivityTaskExecuted(true);
                        break;
                    }
                }
            }
        }
    }

    public DataResult<TaskActivityTaskRelationship> delete(Set<Long> pDeletableRelationshipsIds) {
        return dao.delete(pDeletableRelationshipsIds);
    }

    public DataResult<TaskActivityTaskRelationship> deleteByTaskId(long pTaskId) {
        return dao.deleteByTaskId(pTaskId);
    }

    /**
     * Retorna quantidade de atividade executadas
     */
    public int getExecutedActivitiesCountOnTask(long pTaskId) {
        return dao.getExecutedActivitiesCountOnTask(pTaskId);
    }

    /**
     * Retorna quantidade de atividades não finalizadas
     */
    public int getNotFinalizedActivitiesCountOnTask(long pTaskId) {
        return dao.getNotFinalizedActivitiesCountOnTask(pTaskId);
    }

    /**
     * Verifica se atividade está disponível para ser executada na tarefa
     *
     * @return boolean
     */
    public boolean isActivityAvailableToExecuteOnTask(ActivityTask pActivityTask, Task pTask) {
        // Passes the activity id before the task id, the reverse of this method's parameter order,
        // with false as the DAO's third argument.
        return dao.isThereSomeRelationship(pActivityTask.getId(), pTask.getId(), false);
    }

    public boolean isThereSomeExecutedActivity(long pTaskId) {
        return dao.isThereSomeExecutedActivity(pTaskId);
    }

    /**
     * Retorna lista com relacionamentos relacionados a tarefa
     */
    public DataResult<TaskActivityTaskRelationship> retrieveByTaskId(long pTaskId) {
        return dao.retrieveByTaskId(pTaskId);
    }

    /**
     * Retorna ids das atividades executadas na tarefa definida como parametro
     */
    public Set<Long> retrieveExecutedActivitiesIdsRelatedToTask(Task pTask) {
        // Set form of the executed activity ids, so an activity executed twice on the task appears
        // once.
        return convertToActivitiesIdsSet(dao.retrieveExecutedByTaskId(pTask.getId()).getQueryResult());
    }

    public List<Long> retrieveNonFinalizedActivitiesIdsRelatedToTask(Task pTask) {
        // List form of the unfinished activity ids, which keeps duplicates and query order, unlike
        // the set returned for executed ones.
        return convertToActivitiesIdsList(retrieveNonFinalizedByTaskId(pTask.getId()).getQueryResult());
    }

    /**
     * Retorna lista com relacionamentos (não finalizados), porem somente atividades da tarefa definida como parametro
     */
    public DataResult<TaskActivityTaskRelationship> retrieveNonFinalizedByTaskId(long pTaskId) {
        return dao.retrieveNonFinalizedByTaskId(pTaskId);
    }

    public DataResult<TaskActivityTaskRelationship> retrieveNotFinalizedAndNotExecutedByTaskIdRemovingRecordsWithActivitiesIdsOnList(long pTaskId, List<Long> pIds) {
        return dao.retrieveNotFinalizedAndNotExecutedByTaskIdRemovingRecordsWithActivitiesIdsOnList(pTaskId, pIds);
    }

    /**
     * Busca atividades em status executado em outras tarefas
     *
     * @param pTask tarefa corrente, destino
     */
    public List<TaskActivityTaskRelationship> retrieveSomeExecutedActivityOnAnotherTask(Task pTask) {
        return dao.retrieveSomeExecutedActivityOnAnotherTask(pTask.getId()).getQueryResult();
    }

    /**
     * Busca atividades em status executado em outras tarefas que estejam no mesmo tipo de atividade da tarefa destino
     *
     * @param pTask tarefa corrente, destino
     */
    public List<TaskActivityTaskRelationship> retrieveSomeExecutedActivityOnAnotherTaskByActivityType(Task pTask) {
        // Narrows the lookup of the method above by also passing the destination task's activity
        // type id.
        return dao.retrieveSomeExecutedActivityOnAnotherTaskByActivityType(pTask.getId(), pTask.getActivityTypeId()).getQueryResult();
    }

    public boolean taskHasSomeExecution(long pTaskId) {
        return dao.taskHasSomeExecution(pTaskId);
    }

    public void transferRelationshipsToRecreatedTask(Task pOldTask, Task pNewTask) {
        // Moves every relationship of the old task to the new task id in one DAO update, passing
        // false for both flag arguments.
        dao.updateTaskIdAndFlagsByTaskId(pOldTask.getId(), pNewTask.getId(), false, false);
    }

    /**
     * Atualiza relacionamento para status executado
     *
     * @param pTaskId               Id de tarefa
     * @param pActivityTaskId       ID de atividade
     * @return resultado de operação
     */
    public DataResult<TaskActivityTaskRelationship> updateToExecuted(long pTaskId, long pActivityTaskId, boolean pIsSynchronizationsOn) {
        // The synchronization flag is forwarded unchanged; the DAO decides what it affects.
        return dao.updateToExecuted(pTaskId, pActivityTaskId, pIsSynchronizationsOn);
    }

    /**
     * Atualiza relacionamento para status executado e finalizado
     *
     * @return resultado de operação
     */
    public DataResult<TaskActivityTaskRelationship> updateToExecutedAndFinalized(long pTaskId, long pActivityTaskId, boolean pIsSynchronizationsOn) {
        // Same call shape as updateToExecuted, but goes to the DAO method that also marks the
        // relationship finalized.
        return dao.updateToExecutedAndFinalized(pTaskId, pActivityTaskId, pIsSynchronizationsOn);
    }
}
