package com.renvalin.renegeaid;

final class GlobalFlags
{
	// Application flags
	static boolean enabled      = true;
	static boolean debugMode    = false;
	static int     launchCount  = 0;
}
