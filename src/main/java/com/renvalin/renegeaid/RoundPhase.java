package com.renvalin.renegeaid;

public final class RoundPhase
{
	// Round phase values
	private final short unsetPhase = -1;
	private final short phaseZero  =  0;
	private final short phaseOne   =  1;
	private final short phaseTwo   =  2;
	
	// Current playing phase
	short phase = unsetPhase;
	
	// Debug message for the current phase
	private void logPhase()
	{
	}
	
	// Reset phase to zero
	public final void resetPhase()
	{
		phase = phaseZero;
		logPhase();
	}
	
	// Set phase to two
	public final void setPhaseTwo()
	{
		phase = phaseTwo;
		logPhase();
	}
	
	// Go to next phase
	public final void goToNextPhase()
	{
		// Transitions: unset to 0, 0 to 1, 1 to 2, and 2 back to 1. So once started, phase never
		// returns to unset or 0 here; only resetPhase goes back to 0.
		if (phase == unsetPhase) {
			
			resetPhase();
			
		} else if (!isFirstPhase() && isSecondPhase()) {
			
			setPhaseTwo();
			
		} else {
			
			// Every other phase moves to phase one
			phase = phaseOne;
			logPhase();
			
		}
	}
	
	// Phase one
	public final boolean isFirstPhase() { return (phase == phaseZero); }
	
	// Phase two
	public final boolean isSecondPhase() { return (phase == phaseOne); }
	
	// Phase three
	public final boolean isThirdPhase() { return (phase == phaseTwo); }
	
	// Playing phase
	public final boolean isPlayingPhase() { return (isFirstPhase() || isSecondPhase()); }
	
	@Override
	public final String toString()
	{
		return "RoundPhase: {" + Short.toString(phase) + "} (Note: this is current phase NOT next phase)";
	}
}
