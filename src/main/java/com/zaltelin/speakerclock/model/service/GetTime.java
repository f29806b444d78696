/*
 * Takes a one-time reading of the current clock in 12-hour form: hour, minute, an AM/PM flag and a
 * Sunday-first day number. It uses java.time on API 26 and above and Calendar below that. Values
 * are fixed at construction, so a fresh reading needs a new getInstance call.
 */
package com.zaltelin.speakerclock.model.service;

import android.os.Build;

import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.temporal.ChronoField;
import java.util.Calendar;

public class GetTime {
    private int clockHrs;
    private final int clockMin;
    private final int clockPM;
    private final int dayNum;

    GetTime(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final LocalDateTime time = LocalDateTime.now();
            clockHrs = time.getHour();
            // Hours 13–23 become 1–11. Hour 0 stays 0 here until getClockHrs reports it as 12.
            if (clockHrs > 12) clockHrs = clockHrs - 12;

            clockMin = time.getMinute();
            // AMPM_OF_DAY gives 0 for AM and 1 for PM, the same values Calendar.AM_PM gives in the
            // other branch.
            clockPM = time.get(ChronoField.AMPM_OF_DAY);
            final DayOfWeek dayOfWeek = time.getDayOfWeek();  // 1 - Monday, 2 - Tuesday, 3 - Wednesday, 4 - Thursday, 5 - Friday, 6 - Saturday, 7 - Sunday.
            // Shifting by one day turns Monday (1) into 2 and wraps Sunday (7) to 1, matching
            // Calendar's Sunday-first numbering.
            dayNum = dayOfWeek.plus(1).getValue();
        }else {
            final Calendar c = Calendar.getInstance();

            clockHrs = c.get(Calendar.HOUR); // 12 Hour format
            clockMin = c.get(Calendar.MINUTE);
            clockPM = c.get(Calendar.AM_PM);
            if (c.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY){
                dayNum = c.get(Calendar.DAY_OF_WEEK);
            }else {
                dayNum = Calendar.SUNDAY;
            }
        }
    }

    public static GetTime getInstance(){ return new GetTime(); }

    public int getClockHrs() {
        // Calendar.HOUR reports 12 o'clock as 0, and midnight reaches here as 0 from the java.time
        // branch; both are spoken as 12.
        if (clockHrs == 0) { clockHrs = 12; }
        return clockHrs;
    }

    public int getClockMin() {
        return clockMin;
    }

    public int getClockPM() {
        return clockPM;
    }

    public int getDayNum() {
        return dayNum;
    }
}
