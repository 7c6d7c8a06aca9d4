package com.renvalin.renegeaid;

final class ScreenMetrics
{
	public static int screenWidth    = 0;
	public static int screenQtrWidth = 0;
}
