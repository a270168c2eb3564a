/*
 * Builds the day, hour and minute label lists for a three-level time picker and keeps them in
 * static lists that every caller shares. initSelectionTime(type) must run first: it clears and
 * refills all three lists for the current time. Type 1 offers today and the next two days, with
 * every hour and minute from now on. Any other type offers hours 06 to 17 in ten-minute slots. In
 * that case today is dropped before 06:00 and from 17:50 on, and the three days then start
 * tomorrow. Index i of the day list lines up with index i of the hour and minute lists.
 */
package com.evmevik.safeclient.util;

import com.evmevik.dada.views.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class SelectionTimeUtil {

    private static String TAG=SelectionTimeUtil.class.getSimpleName();
    /**
     * Day labels. options2Items holds the hour labels for the day at the same index, and
     * options3Items holds that day's minute labels, one list per hour position. The getters return
     * these same list objects, so a list a caller already holds is cleared and refilled by the
     * next initSelectionTime.
     */
    private static ArrayList<String> options1Items = new ArrayList<>();
    private static ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private static ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private static Double hour;
    private static Double mm;
    private static String substring;
    private static Double currentMin;
    private static boolean hourBoolean;
    /**
     * Bounds for types other than 1: hours run from START_TIME to LATEST_TIME inclusive, and today
     * closes at minute FIFTY_TIME of LATEST_TIME.
     */
    private static int LATEST_TIME=17;
    private static int START_TIME=6;
    private static int FIFTY_TIME=50;
    /**
     * Set by initSelectionTime and read by every list builder. 1 means whole days with single
     * minutes; any other value means the restricted window with ten-minute slots.
     */
    private static int type;


    public static ArrayList<String> getItems1() {
        return options1Items;
    }
    public static ArrayList<ArrayList<String>> getItems2() {
        return options2Items;
    }
    public static ArrayList<ArrayList<ArrayList<String>>> getItems3() {
        return options3Items;
    }
    /**
     * Clears all three lists first, so a second call rebuilds them for the new current time
     * instead of appending to the old data.
     */
    public static void initSelectionTime(int t){
        type=t;
        if(options1Items.size()>0){
            options1Items.clear();
        }
        if(options2Items.size()>0){
            options2Items.clear();
        }
        if(options3Items.size()>0){
            options3Items.clear();
        }
        Date date = new Date();
        Calendar cal = new GregorianCalendar();
        cal.setTime(date);

         hour = Double.parseDouble(DateUtils.getFormatTime(System.currentTimeMillis(), "HH"));
        if (type == 1) {
            hourBoolean=true;
        }else{
            // Today is still bookable from 06:00 up to, but not including, 17:50. For example,
            // 17:49 gives true and 17:50 gives false.
            hourBoolean=(LATEST_TIME>currentHour()&&currentHour()>=START_TIME)||(currentHour()==LATEST_TIME&&currentMin()<FIFTY_TIME);
        }
        // Only getTodayHourData reads mm, to skip the current hour from minute 50 on.
        mm=Double.parseDouble(DateUtils.getFormatTime(System.currentTimeMillis(),"mm"));

        if(type==1){
            for (int i = 0; i < 3; i++) {
                if (i == 0) {
                    options1Items.add(DateUtils.getCurrentMonth() + "月" + DateUtils.getCurrentDayOfMonth() + "日");
                } else {
                    cal.add(Calendar.DAY_OF_MONTH, 1);
                    Date datei = cal.getTime();
                    SimpleDateFormat format = new SimpleDateFormat(
                            "MM月dd日");
                    String dateeStri = format.format(datei);
                    options1Items.add(dateeStri);
                }
            }
        }else if(hourBoolean){
            for (int i = 0; i < 3; i++) {
                if (i == 0) {
                    options1Items.add(DateUtils.getCurrentMonth() + "月" + DateUtils.getCurrentDayOfMonth() + "日");
                } else {
                    cal.add(Calendar.DAY_OF_MONTH, 1);
                    Date datei = cal.getTime();
                    SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
                    String dateeStri = format.format(datei);

                    options1Items.add(dateeStri);
                }
            }
        }else{
            // Today is closed, so the labels start at tomorrow: at 18:30 they are the next three
            // dates. cal moves one day before each label.
            for (int i = 0; i < 3; i++) {
                cal.add(Calendar.DAY_OF_MONTH, 1);
                Date datei = cal.getTime();
                SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
                String dateeStri = format.format(datei);
                options1Items.add(dateeStri);
            }

        }
        // Only the first day can be today. When it is, its hours start from now; when it is not,
        // it gets the full list like the other two days.
        ArrayList<String> todayHour = new ArrayList<>();
        if(hourBoolean){
            todayHour= getTodayHourData();
        }else{
            todayHour= getHourData();
        }
        ArrayList<String> moHour = getHourData();
        ArrayList<String> aftHour = getHourData();
        options2Items.add(todayHour);
        options2Items.add(moHour);
        options2Items.add(aftHour);

        ArrayList<ArrayList<String>> today = new ArrayList<>();
        ArrayList<ArrayList<String>> todaym = new ArrayList<>();
        ArrayList<ArrayList<String>> aftm = new ArrayList<>();

        // Each day gets 24 minute lists, one per hour position. Only getmD2 trims the first of
        // them, which belongs to the first hour offered today.
        if(hourBoolean){
            todaym=getmD2();
        }else{
            todaym=getmD();
        }
        aftm=getmD();
        today=getmD();

        options3Items.add(todaym);
        options3Items.add(today);
        options3Items.add(aftm);

    }

    /**
     * Hours left today, with the current hour included. Outside type 1, the last hour is 17. If
     * the minute is 50 or more, the current hour is skipped. For example, 14:55 gives 15, 16 and 17.
     */
    private static ArrayList<String> getTodayHourData() {

        int currentData = currentHour();
        ArrayList<String> len=new ArrayList<>();
        if(type==1){
            for(int i =currentData;i<24;i++){
                if(i<10){
                    len.add("0"+i+" 时");
                }else{
                    len.add(i+" 时");
                }
            }
        }else{
            // For types other than 1 the list ends at 17. At 16:55 it is just 17.
            if (mm >= 50.0) {
                // Keeps the hour at 23 or below. For types other than 1, hourBoolean already
                // limits the hour to 17 before this runs.
                if (currentData < 23) {
                    currentData++;
                }
                LogUtil.loge(TAG, "max" + currentData);
                for (int i = currentData; i < LATEST_TIME + 1; i++) {
                    if (i < 10) {
                        len.add("0" + i + " 时");
                    } else {
                        len.add(i + " 时");
                    }
                }
            } else {
                for (int i = currentData; i < LATEST_TIME + 1; i++) {
                    if (i < 10) {
                        len.add("0" + i + " 时");
                    } else {
                        len.add(i + " 时");
                    }
                }
            }
        }
        return len;
    }

    /**
     * Gives 24 labels from "00 时" for type 1, otherwise 12 labels from 06 to 17, each padded to
     * two digits.
     */
    private static ArrayList<String> getHourData() {

        ArrayList<String> len=new ArrayList<>();
        if(type==1){
            for(int i =0;i<24;i++){
                if(i<10){
                    len.add("0"+i+" 时");
                }else{
                    len.add(i+" 时");
                }
            }
        }else{
            for (int i = START_TIME; i < LATEST_TIME + 1; i++) {
                if (i < 10) {
                    len.add("0" + i + " 时");
                } else {
                    len.add(i + " 时");
                }
            }
        }
        return len;
    }

    /**
     * Gives 60 labels from "00 分" to "59 分" for type 1. Otherwise it gives only the five slots 10
     * to 50, since j = 0 is skipped; these labels are not padded.
     */
    private static ArrayList<String> getMinData() {

        ArrayList<String> len=new ArrayList<>();
        if(type==1){
            for(int i =0;i<60;i++){
                if(i<10){
                    len.add("0"+i+" 分");
                }else{
                    len.add(i+" 分");
                }
            }
        }else{
            for (int i = 0; i < 6; i++) {
                int j =i*10;
                if (j != 0) {
                    len.add(j + " 分");
                }
            }
        }

        return len;
    }

    /**
     * Each of the 24 entries is a separate list, enough for type 1's 24 hours. With 12 restricted
     * hours, only the first 12 positions match an hour label.
     */
    private static ArrayList<ArrayList<String>> getmD() {
        ArrayList<ArrayList<String>> await = new ArrayList<ArrayList<String>>();
        for (int i = 0; i < 24; i++) {
            await.add(getMinData());
        }
        return await;
    }

    /**
     * Same as getmD, except position 0, the first hour offered today, holds only the minutes still
     * ahead.
     */
    private static ArrayList<ArrayList<String>> getmD2() {
        currentHour();
        currentMin();

        ArrayList<ArrayList<String>> await = new ArrayList<ArrayList<String>>();
        for (int i = 0; i < 24; i++) {
            if (i == 0) {
                await.add(getTodyMinData());
            } else {
                await.add(getMinData());
            }
        }
        return await;

    }

    /**
     * Type 1 lists from the current minute to 59, so at 12:45 the first hour shows 45 to 59.
     */
    private static ArrayList<String> getTodyMinData() {

        ArrayList<String> len=new ArrayList<>();
        if(type==1){
            int data=currentMin();
            for(int i=data;i<60;i++){

                    if (i < 10) {
                        len.add("0" + i + " 分");
                    } else {
                        len.add(i + " 分");
                    }
            }
        }else {
            // first digit of the minute plus 0.1, so that ceil gives the next ten-minute slot
            if (currentMin() >= 10) {
                 // substring and currentMin are the shared static fields and are overwritten on
                 // each call. For minute 34 the first character is 3, so currentMin is 3.1 and min
                 // rounds up to 4, leaving 40 and 50. At exactly 30, min is still 4, so 30 itself
                 // is not offered.
                 substring = (currentMin() + "").substring(0, 1);
                currentMin = Double.parseDouble(substring) + 0.1;
            } else {
                // Minutes 0 to 9 give 0.1, which rounds up to 1, so the list starts at 10.
                currentMin = 0.1;
            }
            double min = Math.ceil(currentMin);
            LogUtil.loge(TAG, substring);
            LogUtil.loge(TAG, currentMin);
            LogUtil.loge(TAG, min);

            // From minute 50, getTodayHourData has already moved on to the next hour, so that hour
            // gets every slot.
            if (currentMin() >= 50) {
                for (int i = 1; i < 6; i++) {
                    int j = i * 10;
                    len.add(j + " 分");
                }
            } else {
                for (int i = (int) min; i < 6; i++) {
                    int j = i * 10;
                    len.add(j + " 分");
                }
            }
        }
        return len;
    }

    /**
     * Each call reads the clock anew through a new Calendar in the default time zone.
     */
    private static int currentMin() {
        Calendar mCalendar= Calendar.getInstance();
        return mCalendar.get(Calendar.MINUTE);
    }
    private static int currentHour() {
        Calendar mCalendar= Calendar.getInstance();
        return mCalendar.get(Calendar.HOUR_OF_DAY);
    }

}
