/*
 * Wraps the list of rows a query returns.
 */
package com.cyvavik.umovandroid.model;

import java.util.*;

public class DataResult<T> {
  private final List<T> queryResult;

  public DataResult(List<T> queryResult) { this.queryResult = queryResult; }

  /**
   * Concatenates into a new list, first's rows before second's, leaving both inputs unchanged.
   */
  public DataResult(DataResult<T> first, DataResult<T> second) {
    queryResult = new ArrayList<>(first.getQueryResult());
    queryResult.addAll(second.getQueryResult());
  }

  public List<T> getQueryResult() { return queryResult; }
}
