package com.renvalin.renegeaid;

final class PersistFlags
{
	// Application flags
	static boolean embedAds     = true;
	static boolean isProEdition = false;
	static int     undoMaxOps   = 0;
}
