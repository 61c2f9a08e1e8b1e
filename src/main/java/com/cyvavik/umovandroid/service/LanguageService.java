/*
 * Resolves a string resource by its name at run time; an unknown name gives id 0, for which
 * getString throws.
 */
package com.cyvavik.umovandroid.service;

import android.content.*;

public class LanguageService {

  public static String getValue(Context context, String key) {
    return context.getString(context.getResources().getIdentifier(key, "string", context.getPackageName()));
  }
}
