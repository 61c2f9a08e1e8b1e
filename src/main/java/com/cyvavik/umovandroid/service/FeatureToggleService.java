/*
 * Builds a new FeatureToggle from the private feature_toggle preferences on every call.
 */
package com.cyvavik.umovandroid.service;

import android.content.*;

import com.cyvavik.umovandroid.model.*;

public class FeatureToggleService {
  private final SharedPreferences preferences;

  public FeatureToggleService(Context context) {
    preferences = context.getSharedPreferences("feature_toggle", Context.MODE_PRIVATE);
  }

  public FeatureToggle getFeatureToggle() {
    // A missing key reads as false, so an unset toggle stays off.
    return new FeatureToggle(preferences.getBoolean("disableSqlMandatoriesFieldsExtraValidation", false), preferences.getBoolean("useDeprecatedLocationRequestConstructor", false));
  }
}
