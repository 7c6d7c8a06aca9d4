package com.renvalin.renegeaid;

final class GameCounters
{
	public static int gameCount  = 0;
	public static int roundCount = 0;
}
