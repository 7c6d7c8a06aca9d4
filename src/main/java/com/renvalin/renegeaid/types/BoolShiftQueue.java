/*
 * Holds a one-shot run of flags for a HelpShowcase: stepCount false values followed by one true
 * terminator, read from the front.
 */
package com.renvalin.renegeaid.types;

import java.util.concurrent.ConcurrentLinkedQueue;

final class BoolShiftQueue {
	final HelpShowcase owner;
	protected ConcurrentLinkedQueue<Boolean> queue;
	
	public BoolShiftQueue(HelpShowcase owner_, int stepCount) {
		owner = owner_;
		// With a stepCount of zero or less the queue stays null, and shift and peek then return
		// false.
		if (stepCount > 0) {
			queue = new ConcurrentLinkedQueue<Boolean>();
			for (int ii = 0; ii < stepCount; ++ii) {
				queue.add(new Boolean(false));
			}
			// Append the terminating boolean to the end.
			queue.add(new Boolean(true));
		}
	}
	/**
	 * For example, with stepCount 2 the queue is false, false, true, so the third shift returns
	 * true.
	 */
	public final boolean shift() {
		return (queue != null ? queue.poll() : false);
	}
	public final boolean peek() {
		return (queue != null ? queue.peek() : false);
	}
}
