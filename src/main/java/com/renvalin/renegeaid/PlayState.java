/*
 * Tracks a current and a pending state code, both starting at -1, meaning unset.
 */
package com.renvalin.renegeaid;

public final class PlayState
{
	// Current and pending game states
	public final short stateUnset = -1;
	public final short stateZero  =  0;
	public final short stateOne   =  1;
	public final short stateTwo   =  2;
	
	short currentState = stateUnset;
	short pendingState = stateUnset;
	
	public final boolean isCurrentZero() { return (currentState == stateZero); }
	public final boolean isCurrentOne()  { return (currentState == stateOne);  }
	
	/**
	 * Only pending values 0 and 1 count as a transition; for example, a pending value of 2 or -1
	 * returns false.
	 */
	public final boolean hasPendingTransition() { return (pendingState == stateZero || pendingState == stateOne); }
}
