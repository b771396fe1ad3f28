/*
 * Static helpers that turn Date and Timestamp values into strings of several fixed patterns, and
 * parse such strings back. Other helpers give weekday names in Vietnamese, month lengths, the
 * current time shifted by days, and an age in years. All work in the device's default time zone
 * and locale. Each call makes its own SimpleDateFormat or Calendar, so the methods share no state.
 * Formatters give "" for a null input; the string parsers mostly print the error and return null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.utils;

import android.util.Log;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateProc {

    /**
     * A null input gives an empty string. The output is 24-hour time with seconds.
     */
    public static String Date2DDMMYYYYH24MISS(Timestamp ts) {
        if (ts == null) {
            return "";
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            return formatter.format(ts);
        }

    }

    public static String Date2DDMMYYYYH24MISS(Date ts) {
        if (ts == null) {
            return "";
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            return formatter.format(ts);
        }

    }

    /**
     * The result is a plain Date, not a Timestamp. kk is the 1–24 hour field. A null or malformed
     * string is caught, and the method returns null.
     */
    public static Date StringHHMMSSDDMMYYYY2Timestamp(String ts) {
        Date t = null;
        try {

            SimpleDateFormat sdf = new SimpleDateFormat("kk:mm:ss dd/MM/yyyy");
            t = sdf.parse(ts);

            // Going through Timestamp and back keeps the same millisecond value.
            t = new Timestamp(t.getTime());

            return new Date(t.getTime());

        } catch (Exception e) {
            System.out.println("Error: " + e.toString());
            return null;
        }
    }

    /**
     * Expects day/month/year followed by the time. Returns null on any parse failure.
     */
    public static Timestamp StringDDMMYYYYHHMMSS2Timestamp(String ts) {
        Date x = null;
        try {
            // The formatter is lenient by default, so out-of-range fields roll over: "31/02/2024
            // 10:00:00" parses as 2 March 2024.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy kk:mm:ss");
            x = sdf.parse(ts);
            return new Timestamp(x.getTime());

        } catch (Exception e) {
            System.out.println("Error: " + e.toString());
            return null;

        }
    }

    public static Timestamp StringYYYYMMDDHHMMSS2Timestamp(String ts) {

        Date x = null;
        try {
            // Same as the day-first parser, but the year comes first with slashes, e.g.
            // "2024/03/05 10:00:00".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd kk:mm:ss");
            x = sdf.parse(ts);
            return new Timestamp(x.getTime());

        } catch (Exception e) {
            System.out.println("Error: " + e.toString());
            return null;

        }

    }

    public static Timestamp StringYYYYMMDDHHMMSS2Timestamp2(String ts) {

        Date x = null;
        try {
            // Same again, with dashes, e.g. "2024-03-05 10:00:00".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
            x = sdf.parse(ts);
            return new Timestamp(x.getTime());

        } catch (Exception e) {
            System.out.println("Error: " + e.toString());
            return null;

        }

    }

    /**
     * Builds the string by hand. The day and month are padded to two digits, and MONTH is 0-based,
     * so 1 is added. 5 March 2024 gives "05/03/2024"; the year is not padded.
     */
    public static String Timestamp2DDMMYYYY(Timestamp ts) {
        if (ts == null) {
            return "";

        } else {

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(ts.getTime()));

            String str = "";
            if (calendar.get(calendar.DAY_OF_MONTH) < 10) {
                str = Integer.toString(calendar.get(calendar.DAY_OF_MONTH));
                str = "0" + str;
            } else {
                str = Integer.toString(calendar.get(calendar.DAY_OF_MONTH));
            }
            if (calendar.get(calendar.MONTH) + 1 < 10) {
                str = str + "/0" + (calendar.get(calendar.MONTH) + 1);
            } else {
                str = str + "/" + (calendar.get(calendar.MONTH) + 1);
            }
            str = str + "/" + (calendar.get(calendar.YEAR));
            return str;
        }
    }


    /**
     * Same as Timestamp2DDMMYYYY with dashes: 5 March 2024 gives "05-03-2024".
     */
    public static String Timestamp2DDMMYYYY2(Timestamp ts) {
        if (ts == null) {
            return "";

        } else {

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(ts.getTime()));

            String str = "";
            if (calendar.get(calendar.DAY_OF_MONTH) < 10) {
                str = Integer.toString(calendar.get(calendar.DAY_OF_MONTH));
                str = "0" + str;
            } else {
                str = Integer.toString(calendar.get(calendar.DAY_OF_MONTH));
            }
            if (calendar.get(calendar.MONTH) + 1 < 10) {
                str = str + "-0" + (calendar.get(calendar.MONTH) + 1);
            } else {
                str = str + "-" + (calendar.get(calendar.MONTH) + 1);
            }
            str = str + "-" + (calendar.get(calendar.YEAR));
            return str;
        }
    }

    /**
     * The hour comes from HOUR_OF_DAY (0–23). When isAMPM is non-zero, the suffix is added to that
     * 24-hour value, so 14:05:09 gives "14:05:09 PM". AM_PM 0 means AM.
     */
    public static String Timestamp2HHMMSS(Timestamp ts, int isAMPM) {
        if (ts == null) {
            return "";

        } else {

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(ts.getTime()));

            String str = "";
            str = Integer.toString(calendar.get(Calendar.HOUR_OF_DAY));
            if (str.length() < 2) {
                str = "0" + str;
            }
            if (calendar.get(calendar.MINUTE) < 10) {
                str = str + ":0" + calendar.get(calendar.MINUTE);
            } else {
                str = str + ":" + calendar.get(calendar.MINUTE);

            }
            if (calendar.get(calendar.SECOND) < 10) {

                str = str + ":0" + (calendar.get(calendar.SECOND));
            } else {

                str = str + ":" + (calendar.get(calendar.SECOND));
            }
            if (isAMPM != 0) {
                if (calendar.get(calendar.AM_PM) == 0) {
                    str = str + " AM";
                } else {
                    str = str + " PM";
                }
            }
            return str;
        }
    }

    /**
     * The padded day is computed first and placed last. 5 March 2024 gives "2024-03-05".
     */
    public static String Timestamp2YYYYMMDD(Timestamp ts) {
        if (ts == null) {
            return "";

        } else {

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(ts.getTime()));

            String str = "";
            if (calendar.get(calendar.DAY_OF_MONTH) < 10) {
                str = Integer.toString(calendar.get(calendar.DAY_OF_MONTH));
                str = "0" + str;
            } else {
                str = Integer.toString(calendar.get(calendar.DAY_OF_MONTH));
            }
            int nam = calendar.get(calendar.YEAR);
            if (calendar.get(calendar.MONTH) + 1 < 10) {
                str = nam + "-0" + (calendar.get(calendar.MONTH) + 1) + "-" + str;
            } else {
                str = nam + "-" + (calendar.get(calendar.MONTH) + 1) + "-" + str;
            }

            return str;
        }
    }

    /**
     * Calendar is lenient by default, so a day past the month's end rolls forward: 30 January plus
     * 5 is day 35, which becomes 4 February. A negative dayPlus moves back.
     */
    public static String TimestampPlusDay2DDMMYYYY(Timestamp ts, int dayPlus) {
        if (ts == null) {
            return "";

        } else {

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(ts.getTime()));

            calendar.set(calendar.DAY_OF_MONTH, calendar.get(calendar.DAY_OF_MONTH) + dayPlus);
            java.util.Date date = calendar.getTime();

            return Timestamp2DDMMYYYY(new Timestamp(date.getTime()));
        }
    }

    /**
     * Counts from now and keeps the current time of day; a negative i gives a past date.
     */
    public static Date addDays(int i) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(Calendar.getInstance().getTime());
        cal.add(Calendar.DAY_OF_MONTH, i);
        return cal.getTime();
    }


    /**
     * On a string that does not match the pattern, the exception is logged and null is returned.
     * Only ParseException is caught, so a null dateStr is not handled here.
     */
    public static Date convertDateFromString(String dateStr, String dateFormat) {
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException ex) {
            Log.v("Exception", ex.getLocalizedMessage());

        }
        return date;
    }

    /**
     * Matching is exact and case-sensitive on English day names. Any other non-empty text throws
     * IllegalArgumentException.
     */
    public static String convertDayOfWeek(String dayOfWeek) {
        if (dayOfWeek == null || dayOfWeek.equalsIgnoreCase("")) {
            return "";
        }
        switch (dayOfWeek) {
            case "Monday":
                return "Thứ 2";
            case "Tuesday":
                return "Thứ 3";
            case "Wednesday":
                return "Thứ 4";
            case "Thursday":
                return "Thứ 5";
            case "Friday":
                return "Thứ 6";
            case "Saturday":
                return "Thứ 7";
            case "Sunday":
                return "Chủ nhật";
            default:
                throw new IllegalArgumentException("Invalid day of the week: ");
        }
    }


    /**
     * DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes the array. Sunday
     * is abbreviated to "CN" here, unlike the String overload.
     */
    public static String convertDayOfWeek(Calendar calendar) {
        String[] days = new String[] { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };
        String dayOfWeek = days[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        if (dayOfWeek == null || dayOfWeek.equalsIgnoreCase("")) {
            return "";
        }
        switch (dayOfWeek) {
            case "Monday":
                return "Thứ 2";
            case "Tuesday":
                return "Thứ 3";
            case "Wednesday":
                return "Thứ 4";
            case "Thursday":
                return "Thứ 5";
            case "Friday":
                return "Thứ 6";
            case "Saturday":
                return "Thứ 7";
            case "Sunday":
                return "CN";
            default:
                throw new IllegalArgumentException("Invalid day of the week: ");
        }
    }

    /**
     * Returns the lower-case written-out names, e.g. "Friday" gives "thứ sáu". Unknown names throw
     * as in convertDayOfWeek.
     */
    public static String convertDayOfWeekNormal(String dayOfWeek) {
        if (dayOfWeek == null || dayOfWeek.equalsIgnoreCase("")) {
            return "";
        }
        switch (dayOfWeek) {
            case "Monday":
                return "thứ hai";
            case "Tuesday":
                return "thứ ba";
            case "Wednesday":
                return "thứ tư";
            case "Thursday":
                return "thứ năm";
            case "Friday":
                return "thứ sáu";
            case "Saturday":
                return "thứ bảy";
            case "Sunday":
                return "chủ nhật";
            default:
                throw new IllegalArgumentException("Invalid day of the week: ");
        }
    }


    /**
     * The Calendar round trip keeps the same instant as dateAsk.
     */
    public static Timestamp createDateTimestamp(Date dateAsk) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateAsk);
        java.util.Date date = cal.getTime();
        return new Timestamp(date.getTime());
    }

    public static Timestamp createTimestamp() {
        Calendar cal = Calendar.getInstance();
        java.util.Date date = cal.getTime();
        return new Timestamp(date.getTime());
    }

    /**
     * Time comes first, then the date: "14:05 05/03/2024".
     */
    public static String dateHistory(final Date date) {
        if (date == null) {
            return "";
        }
        final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm dd/MM/yyyy");
        return sdf.format(date);
    }

    /**
     * Takes the year difference and subtracts one when the birthday is judged not yet reached in
     * the reference year. Born 10 June 2000 with a reference date of 1 May 2024 gives 24, then
     * birthMonth 5 > refMonth 4, so the result is 23. Throws when the birth date is after the
     * reference date.
     */
    public static int getAge(Date dateOfBirth,Date refDate)
    {
        Calendar refCal = Calendar.getInstance();
        refCal.setTime(refDate);
        Calendar birthCal = Calendar.getInstance();
        birthCal.setTime(dateOfBirth);

        if (birthCal.after(refCal)) {
            throw new IllegalArgumentException("You don't exist yet");
        }

        int diff = 0;

        int refYear = refCal.get(Calendar.YEAR);
        int refDayOfYear = refCal.get(Calendar.DAY_OF_YEAR);
        int birthYear = birthCal.get(Calendar.YEAR);
        int birthDayOfYear = birthCal.get(Calendar.DAY_OF_YEAR);
        int refMonth = refCal.get(Calendar.MONTH);
        int birthMonth = birthCal.get(Calendar.MONTH);
        int refDayOfMonth = refCal.get(Calendar.DAY_OF_MONTH);
        int birthDayOfMonth = birthCal.get(Calendar.DAY_OF_MONTH);
        int yearDiff = refYear - birthYear;
        Log.e("====AGE",  refYear+"-"+birthYear+"-"+refDayOfYear+"-"+birthDayOfYear+"-"+refMonth+"-"+birthMonth+"-"+refDayOfMonth+"-"+birthDayOfMonth);

        // Any one of these conditions lowers the count by one: the birth day-of-year more than 3
        // days after the reference one, a later birth month, or the same month with a later day.
        if ((birthDayOfYear - refDayOfYear) > 3  || birthMonth > refMonth || (birthMonth == refMonth && birthDayOfMonth > refDayOfMonth) ) {
            diff = yearDiff - 1;
        } else {
            diff = yearDiff;
        }
        return diff;

    }
    /**
     * Date first, then 24-hour time with an AM/PM suffix: "05/03/2024 14:05:09 PM".
     */
    public static String getDateTimeString(Timestamp ts) {
        if (ts == null) {
            return "";
        } else {
            String date = Timestamp2DDMMYYYY(ts);
            String time = Timestamp2HHMMSS(ts, 1);
            return date + " " + time;
        }
    }

    /**
     * Time first, without a suffix: "14:05:09 05/03/2024".
     */
    public static String getDateTimeString1(Timestamp ts) {
        if (ts == null) {
            return "";
        } else {
            String date = Timestamp2DDMMYYYY(ts);
            String time = Timestamp2HHMMSS(ts, 0);
            return time + " " + date;
        }
    }

    public static String getDateYYYYMMDDHH24MISS(Timestamp ts) {
        if (ts == null) {
            return "";
        } else {
            // Gives e.g. "2024-03-05 14:05:09".
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return formatter.format(ts);
        }

    }

    public static String getDateYYYYMMDDHH24MIVN(Timestamp ts) {
        if (ts == null) {
            return "";
        } else {
            // The day comes first: "05/03/2024 14:05".
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            return formatter.format(ts);
        }

    }

    /**
     * A null ts makes getDayOfWeek return -1, and the index -2 then throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getDayInWeek(Timestamp ts) {
        String[] days = new String[] { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };
        int day = getDayOfWeek(ts);
        return days[day - 1];

    }

    /**
     * Returns 1 for Sunday through 7 for Saturday, or -1 for null.
     */
    public static int getDayOfWeek(Timestamp ts) {
        if (ts == null) {
            return -1;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(ts.getTime()));
        return calendar.get(calendar.DAY_OF_WEEK);
    }

    /**
     * Sets the day to 1 and keeps the month and year, so 17 March 2024 gives "01/03/2024".
     */
    public static String getFirstDay(Date date) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return sdf.format(calendar.getTime());

    }

    /**
     * Expects "M/yyyy" or "MM/yyyy". Returns "" when there is no slash or the month is outside
     * 1–12. Text that is not a number throws NumberFormatException.
     */
    public static String getLastDateOfMonth(String mmYYYY) {
        String str = "";
        int indexOfGach = mmYYYY.indexOf("/");
        if (indexOfGach < 0) {
            return str;
        }
        String month = mmYYYY.substring(0, indexOfGach);
        int thang = (new Integer(month)).intValue();
        String year = mmYYYY.substring(indexOfGach + 1);
        int nam = (new Integer(year)).intValue();
        boolean is_year_leap;
        // Worked cases: 1900 is not a leap year, while 2000 and 2024 are. So "2/2024" gives "29"
        // and "2/1900" gives "28".
        if (nam % 100 == 0) { // century years are leap only if divisible by 400
            is_year_leap = (nam % 400 == 0);
        } else {// other years are leap if divisible by 4
            is_year_leap = (nam % 4 == 0);
        }
        if (thang == 2) {
            if (is_year_leap) {
                str = "29";
            } else {
                str = "28";
            }
        } else {
            if (thang == 1 || thang == 3 || thang == 5 || thang == 7
                    || thang == 8 || thang == 10 || thang == 12) {
                str = "31";
            } else {
                if (thang == 4 || thang == 6 || thang == 9 || thang == 11) {
                    str = "30";
                } else {
                    str = "";
                }
            }
        }
        return str;
    }

    public static int getMonth(Timestamp ts) {
        if (ts == null) {
            return -1;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(ts.getTime()));
        // MONTH is 0-based, so the result runs from 1 to 12.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getYear(Timestamp ts) {
        if (ts == null) {
            return -1;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(ts.getTime()));
        return calendar.get(Calendar.YEAR);
    }

    public static Timestamp stringYYYYMMDDhhmmss2Timestamp(String ts){

        try{
            SimpleDateFormat sdf =new SimpleDateFormat("yyyyMMddHHmmss");
            // Strict parsing rejects rollover, so "20240231120000" returns null instead of 2
            // March. HH here is the 0–23 hour field.
            sdf.setLenient(false);
            java.util.Date date = sdf.parse(ts);

            return new Timestamp(date.getTime());
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

}
