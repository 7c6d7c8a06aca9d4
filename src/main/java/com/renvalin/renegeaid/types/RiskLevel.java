/*
 * Categories that SoundNotifier.riskForSum assigns to the sum of two bids.
 */
package com.renvalin.renegeaid.types;

public enum RiskLevel {
	Risk,
	Lockup,
	Normal,
	Weak
}
