/*
 * Static helpers that read text assets into strings, strip whitespace, read the app version name,
 * and check or compare year, month and day values. getAssetsTxt opens an asset and hands the
 * stream to getString, which decodes it line by line as UTF-8. The date checks return -1 for empty
 * or out-of-range input. StringToDay needs an already-valid year and month to find the length of
 * the month. calculatorDay measures a date against today.
 */
package com.gallera.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tools {
    /**
     * 获取本地assets的文本内容
     */
    public static String getAssetsTxt(Context ctx, String name) {
        String str = "";
        try {
            // The stream is closed only when opening succeeds; getString catches its own read
            // errors, so it returns normally and reaches this close.
            InputStream is = ctx.getAssets().open(name + ".txt");
            str = getString(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return str;
    }
    /**
     * 将输入流转化为String型
     */
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        // Each line gets "\n" appended, so "a\nb" comes back as "a\nb\n", ending with a newline
        // whenever there is any line.
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 移除所有的空格符
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // \s already covers tab, CR and LF, and \s* also matches empty spots, which replaceAll
            // replaces with nothing; "a b\tc" becomes "abc". Null input yields "".
            Pattern p = Pattern.compile("\t|\r|\n|\\s*");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }
    public static String getVersion(Activity mActivity) {
        String versionName = "";
        try {
            versionName = mActivity.getApplicationContext().getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
            // String concatenation turns a null versionName into the text "null".
            versionName = versionName + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int StringToYear(String str) {
        if (TextUtils.isEmpty(str)) return -1;
        // Empty or null input gives -1. Non-numeric text throws NumberFormatException, here and in
        // the two methods below.
        return Integer.parseInt(str);
    }

    public static int StringToMont(String str) {
        if (TextUtils.isEmpty(str)) return -1;
        int mont = Integer.parseInt(str);
        if (mont <= 0 || mont > 12) return -1;
        return mont;
    }

    public static int StringToDay(int year, int mont, String str) {
        if (TextUtils.isEmpty(str)) return -1;
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is 0-based while mont is 1-based; the first of the month keeps today's
        // day from rolling the calendar into the next month.
        calendar.set(year, mont - 1, 1);
        int day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int newDay = Integer.parseInt(str);
        // For example, month 2 of a leap year has a maximum of 29, so "29" passes and "30" returns
        // -1.
        return newDay <= 0 || newDay > day ? -1 : newDay;
    }


    public static int calculatorDay(int year, int mont, int day) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // Today's year, month and day are taken in GMT+8, and both dates are then parsed by the
        // same formatter, so the difference is in whole days: tomorrow gives 1 and yesterday gives
        // -1.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int newYear = calendar.get(Calendar.YEAR);
        int newMont = calendar.get(Calendar.MONTH) + 1;
        int newDay = calendar.get(Calendar.DAY_OF_MONTH);
        try {
            Date oldDate = simpleDateFormat.parse(String.format("%d-%d-%d", year, mont, day));
            Date newDate = simpleDateFormat.parse(String.format("%d-%d-%d", newYear, newMont, newDay));
            long difference = oldDate.getTime() - newDate.getTime();
            // One day is 86,400,000 ms; rounded, so a 23- or 25-hour daylight-saving day counts as
            // one.
            int days = (int) Math.round(difference / (1000 * 60 * 60 * 24.0));
            System.out.println("两个时间之间的天数差为：" + days);
            return days;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A date string that fails to parse gives 0, which is the same result as today's date.
        return 0;
    }

}
