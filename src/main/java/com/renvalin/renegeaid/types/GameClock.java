package com.renvalin.renegeaid.types;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import com.renvalin.util.Locales;
import com.renvalin.util.Utils;

public final class GameClock
{
    public  int minutes;        // Elapsed minutes for game
    public  int seconds;

    public  int gameNumber;

    public  String startStamp;  // Local Time
    public  String endStamp;    // Local Time

    public  TimeZone timeZone;
    public  Locale locale;

    public  ArrayList durations;

    final ScoreBoard owner;
    private SimpleDateFormat sdf;

    private Calendar calendar;

    // Constructor
    public GameClock(final ScoreBoard newOwner)
    {
        owner = newOwner;

        // Fixed pattern, e.g. 20010401_191918, formatted in the default time zone.
        sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locales.US);

        timeZone = null;
        locale = null;
        calendar = null;

        startStamp = "Not Started";
        endStamp = "Not Ended";

        durations = new ArrayList();

        seconds = 0;
        minutes = 0;

        // Set our top level TimeZone and Locale, and initialize the calendar
        calendar = Calendar.getInstance();
        timeZone = this.calendar.getTimeZone();
        locale = Locale.getDefault();

        // Start new game time
        this.startStamp = formatTimestamp();
    }
    /**
     * Returns the current time in whole seconds, clamped to int.
     *
     * @param refresh Whether to take a fresh calendar reading first
     * @return time in seconds
     */
    public final int getElapsed(boolean refresh)
    {
        long currentMillis;

        if(refresh)
        {
            calendar = Calendar.getInstance();
        }

        currentMillis = calendar.getTimeInMillis();
        return(Utils.toIntClamped(currentMillis/1000));
    }

    /**
     * Durations are taken as seconds; a total under 60, including an empty list, reports 1 minute,
     * else minutes truncate, e.g. 150 gives 2.
     */
    public final void recomputeTotal()
    {
        int total = 0;

        // Every element must be an Integer, or iteration throws ClassCastException.
        for (Integer duration : (ArrayList<Integer>) durations)
        {
            total += duration;
        }

        minutes = total >= 60 ? total/60 : 1;
    }

    /**
     * Fills in formatted time in app-specific format.
     *
     * @return Timestamp, e.g., '20010401_191918' is April 1, 2001, at 19:19:18
     */
    public final String formatTimestamp()
    {
        // Construct date/time part
        calendar = Calendar.getInstance();
        // This replaces the stored calendar, so a later getElapsed(false) reads this moment.
        return(sdf.format(calendar.getTime()));
    }
}
