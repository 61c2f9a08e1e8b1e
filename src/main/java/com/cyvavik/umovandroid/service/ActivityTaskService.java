/*
 * CRUD service for activity tasks that hands every call to an ActivityTaskDAO built from the given
 * context.
 */
package com.cyvavik.umovandroid.service;

import android.content.*;

import com.cyvavik.umovandroid.dao.*;
import com.cyvavik.umovandroid.model.*;

public class ActivityTaskService extends CrudService<ActivityTask> {

  public ActivityTaskService(Context context) {
    super(new ActivityTaskDAO(context));
  }
}
