/*
 * Item lookups, where retrieveBySection casts the inherited DAO to ItemDAO, the type the
 * constructor passes up.
 */
package com.cyvavik.umovandroid.service;

import android.content.*;

import com.cyvavik.umovandroid.dao.*;
import com.cyvavik.umovandroid.model.*;

public class ItemService extends CrudService<Item> {

  public ItemService(Context context) {
    super(new ItemDAO(context));
  }

  public DataResult<Item> retrieveBySection(long sectionId) {
    return ((ItemDAO) getDAO()).retrieveBySection(sectionId);
  }
}
