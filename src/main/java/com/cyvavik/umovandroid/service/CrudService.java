/*
 * Thin layer over a CrudDAO: each method passes straight to the DAO and returns its DataResult
 * unchanged. Subclasses reach the DAO through getDAO to add their own queries.
 */
package com.cyvavik.umovandroid.service;

import android.content.*;

import com.cyvavik.umovandroid.dao.*;
import com.cyvavik.umovandroid.model.*;

import java.util.*;

public class CrudService<T> {
  private final CrudDAO<T> dao;

  public CrudService(CrudDAO<T> dao) {
    this.dao = dao;
  }

  public CrudDAO<T> getDAO() {
    return dao;
  }

  /**
   * The context is taken from the DAO rather than stored here.
   */
  public Context getContext() {
    return dao.getContext();
  }

  public DataResult<T> retrieveAll() {
    return dao.retrieveAll();
  }

  public DataResult<T> deleteAll() {
    return dao.deleteAll();
  }

  public DataResult<T> create(T entity) {
    return dao.create(entity);
  }

  public DataResult<T> retrieveByIds(List<Long> ids) {
    return dao.retrieveByIds(ids);
  }
}
