/*
 * Immutable holder for one integer flow value, set once when constructed.
 */
package com.cyvavik.umovandroid.lib.expressions.flow;

public class ExpressionsFlow {
  private final int flow;

  public ExpressionsFlow(int flow) { this.flow = flow; }

  public int getFlow() { return flow; }
}
