/*
 * Defines a precondition for a LinkedAction: check returns null to allow the action, or the
 * message to show instead of running it.
 */
package com.cyvavik.umovandroid.action.constraint;

import android.app.*;

public interface Constraint {
  String check(Activity activity);
}
