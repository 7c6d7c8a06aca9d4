package com.renvalin.renegeaid.types;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** The help tour's step flags. */
public class BoolShiftQueueTest {
  @Test
  public void aQueueOfNoStepsAnswersFalse() {
    BoolShiftQueue flags = new BoolShiftQueue(null, 0);
    assertFalse(flags.peek());
    assertFalse(flags.shift());
  }
}
