/*
 * Immutable pair of switches that FeatureToggleService reads from preferences, where each defaults
 * to false when unset. The flags only carry values; what they enable is decided by the code
 * reading them.
 */
package com.cyvavik.umovandroid.model;

public class FeatureToggle {
  private final boolean disableSqlMandatoriesFieldsExtraValidation;
  private final boolean useDeprecatedLocationRequestConstructor;

  public FeatureToggle(boolean disableSqlMandatoriesFieldsExtraValidation, boolean useDeprecatedLocationRequestConstructor) {
    this.disableSqlMandatoriesFieldsExtraValidation = disableSqlMandatoriesFieldsExtraValidation;
    this.useDeprecatedLocationRequestConstructor = useDeprecatedLocationRequestConstructor;
  }

  public boolean isDisableSqlMandatoriesFieldsExtraValidation() { return disableSqlMandatoriesFieldsExtraValidation; }
  public boolean isUseDeprecatedLocationRequestConstructor() { return useDeprecatedLocationRequestConstructor; }
}
