/*
 * Field lookups by section, done by casting the inherited DAO to FieldDAO, the type the
 * constructor passes up.
 */
package com.cyvavik.umovandroid.service;

import android.content.*;

import com.cyvavik.umovandroid.dao.*;
import com.cyvavik.umovandroid.model.*;

public class FieldService extends CrudService<Field> {

  public FieldService(Context context) {
    super(new FieldDAO(context));
  }

  public DataResult<Field> retrieveBySection(long sectionId) {
    return ((FieldDAO) getDAO()).retrieveBySection(sectionId);
  }

  /**
   * Which fields count as mandatory without validation expressions is decided by the DAO query.
   */
  public DataResult<Field> retrieveMandatoriesWithoutValidationExpressionsBySection(long sectionId) {
    return ((FieldDAO) getDAO()).retrieveMandatoriesWithoutValidationExpressionsBySection(sectionId);
  }
}
