/*
 * Starts the app by preparing the shared task execution state, then records the installed version
 * whenever VersionService reports that it changed.
 */
package com.cyvavik.umovandroid;

import android.app.*;

import com.cyvavik.umovandroid.manager.*;
import com.cyvavik.umovandroid.service.*;

public class MainApplication extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
    TaskExecutionManager.init(this);
    VersionService versionService = new VersionService(this);
    if (versionService.wasVersionChanged()) {
      versionService.saveCurrentVersion();
    }
  }
}
