/*
 * Process-wide mutable logging flags that stay off unless some code assigns them.
 */
package com.renvalin.renegeaid;

final class GlobalToggles
{
	public static boolean debugLogging   = false;
	
	public static boolean verboseLogging = false;
}
