/*
 * Shows a bottom-anchored dialog of cascading wheels for year, month and day, plus hour and minute
 * in mode 0, and reports the picked moment as a Calendar to a DateSelectListener. onCreate reads
 * the start values, builds the wheels, binds their handlers and fills them, in that order. Wheel
 * items are text labels, and a selected value is recovered by stripping a title string from its
 * label and parsing the rest. Picking a value rebuilds every wheel below it. Each rebuild resets
 * its own selection to 0, so the next loader, which reads the upper wheels through getYear,
 * getMonth, getDay and getHour, finds a valid position.
 */
package com.dorrevia.agent.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.dorrevia.core.util.Logger;
import com.dorrevia.agent.R;
import com.dorrevia.agent.common.WheelStyles;
import com.dorrevia.agent.util.DateUtils;
import com.dorrevia.agent.view.adapter.StringWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DatePickerDialog extends Dialog {
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;

    /**
     * Start values from initDefaults, with curMonth 0-based. The wheel handlers pass them to the
     * loaders as the lower bound for the current period, and submit falls back to them while a
     * wheel has no selection.
     */
    private int curYear;
    private int curMonth;
    private int curDay;
    private int curHour;
    private int curMinute;

    private List<String> years;
    private List<String> months;
    private List<String> days;
    private List<String> hours;
    private List<String> minutes;

    /**
     * Wheel positions into the matching label lists. -1 means nothing is picked yet: the getters
     * then return -1, and submit uses the cur* value for the year, month and day.
     */
    private int yearSelection = -1;
    private int monthSelection = -1;
    private int daySelection = -1;
    private int hourSelection = -1;
    private int minuteSelection = -1;

    private DateSelectListener listener;
    /**
     * Read when onCreate builds and binds the wheels, so it has to be set before the dialog is
     * first shown; in mode 1, hourWheel and minuteWheel stay null.
     */
    private int mode = 0;//0 date and time, 1 date

    public void setMode(int mode) {
        if (mode < 0 || mode > 1) {
            throw new IllegalArgumentException();
        }
        this.mode = mode;
    }

    public void setListener(DateSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Read only by initDefaults, so a change after onCreate has no effect.
     */
    private Calendar minDate;

    public void setMinDate(Calendar minDate) {
        this.minDate = minDate;
    }

    /**
     * When false, isAfterNow answers true for every input, so each default list starts at its
     * lowest value (month 0, day 1, hour 0, minute 0) instead of at the current one.
     */
    private boolean disableFuture = true;

    public void setDisableFuture(boolean disableFuture) {
        this.disableFuture = disableFuture;
    }

    public DatePickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Rebuilds the day wheel for the selected year and month and returns the first day offered. If
     * the first of that month counts as later than now, the list starts at 1, otherwise at day.
     * For example, with today the 17th and the current month selected, the default list runs from
     * 17 to the month's last day, while next month runs from 1.
     */
    private int loadDays(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(getYear(), getMonth(), 1);

        int startDay;
        if (isAfterNow(calendar)) {
            startDay = 1;
        } else {
            startDay = day;
        }
        days = new ArrayList<>();
        List<Integer> dayList;
        // A non-null list from the listener replaces the default range entirely.
        if (listener != null && (dayList = listener.getDays(day, startDay)) != null) {
            for (int d : dayList) {
                days.add(getContext().getString(R.string.day, d));
            }
        } else {
            int dayMax = DateUtils.getDaysInMonth(year, month);
            for (int i = startDay; i <= dayMax; i++) {
                days.add(getContext().getString(R.string.day, i));
            }
        }
        // Reset before the wheel is refilled, because loadHours next reads getDay, which indexes
        // this new list.
        this.daySelection = 0;
        dayWheel.setWheelData(days);
        dayWheel.setSelection(0);
        return startDay;
    }

    /**
     * Reads the current moment again and fills the month wheel from the current month. It then
     * fills days from today for year y and the start month that loadMonths returns, and, in mode
     * 0, hours and minutes from the current hour and minute.
     */
    private void applyDate(int y, int m, int d, int h, int mi) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(new Date());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);


        // Must run first: it sets monthSelection, which getMonth inside loadDays relies on.
        month = loadMonths(month);
        loadDays(y, month, day);
        if (mode == 0) {
            loadHours(hour);
            loadMinutes(minute);
        }

    }

    /**
     * Rebuilds the month wheel for the selected year by testing January 1 of that year: a later
     * year lists months 0 to 11, and otherwise the list starts at month. Labels are 1-based, so
     * index 2 is shown as 3 and getMonth subtracts the 1 again.
     */
    private int loadMonths(int month) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(getYear(), 0, 1);

        int startMonth;
        if (isAfterNow(calendar)) {
            startMonth = 0;
        } else {
            startMonth = month;
        }
        months = new ArrayList<>();
        List<Integer> monthList;
        if (listener != null && (monthList = listener.getMonths(month, startMonth)) != null) {
            for (int m : monthList) {
                months.add(getContext().getString(R.string.month, m + 1));
            }
        } else {
            for (int i = startMonth; i < 12; i++) {
                months.add(getContext().getString(R.string.month, i + 1));
            }
        }
        this.monthSelection = 0;
        monthWheel.setWheelData(months);
        monthWheel.setSelection(0);
        return startMonth;
    }

    /**
     * While disableFuture is true, reports whether the moment is strictly later than now. While it
     * is false, returns true for every input.
     */
    private boolean isAfterNow(Calendar calendar) {
        if (disableFuture) {
            Calendar now = Calendar.getInstance(Locale.CHINA);
            now.setTime(new Date());
            return calendar.compareTo(now) > 0;
        }
        return true;
    }

    /**
     * Tests the selected date with the current time of day, so the current date counts as not
     * later and its list starts at hour; a later day offers 0 to 23.
     */
    private int loadHours(int hour) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(getYear(), getMonth(), getDay());

        int startHour;
        if (isAfterNow(calendar)) {
            startHour = 0;
        } else {
            startHour = hour;
        }
        hours = new ArrayList<>();
        List<Integer> hourList;
        if (listener != null && (hourList = listener.getHours(hour, startHour)) != null) {
            for (int h : hourList) {
                hours.add(getContext().getString(R.string.hour, h));
            }
        } else {
            for (int i = startHour; i < 24; i++) {
                hours.add(getContext().getString(R.string.hour, i));
            }
        }
        this.hourSelection = 0;
        hourWheel.setWheelData(hours);
        hourWheel.setSelection(0);
        return startHour;
    }

    /**
     * Tests minute 0 of the selected hour: the current hour starts from minute, and a later hour
     * starts from 0. Without a listener list, the values step by five.
     */
    private int loadMinutes(int minute) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(getYear(), getMonth(), getDay(), getHour(), 0);

        int startMinute;
        if (isAfterNow(calendar)) {
            startMinute = 0;
        } else {
            startMinute = minute;
        }
        minutes = new ArrayList<>();
        List<Integer> minuteList;
        if (listener != null && (minuteList = listener.getMinutes(minute, startMinute)) != null) {
            for (int m : minuteList) {
                minutes.add(getContext().getString(R.string.minute, m));
            }
        } else {
            // round up to the next multiple of five minutes
            if (startMinute % 5 != 0) {
                // For example, a start of 23 becomes (4 + 1) * 5 = 25, giving 25, 30 and so on up
                // to 55.
                startMinute = (startMinute / 5 + 1) * 5;
            }
            // A start of 56 to 59 rounds to 60, which is wrapped to 0, so the list holds all
            // twelve values from 0 to 55 instead of none.
            if (startMinute >= 60) {
                startMinute = 0;
            }
            for (int i = startMinute; i < 60; i += 5) {
                minutes.add(getContext().getString(R.string.minute, i));
            }
        }

        minuteWheel.setWheelData(minutes);
        minuteWheel.setSelection(0);
        this.minuteSelection = 0;
        return startMinute;
    }

    /**
     * A minDate earlier than now replaces now as the start moment, and a later one is ignored.
     */
    private void initDefaults() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(new Date());
        if (minDate != null && minDate.compareTo(calendar) < 0) {
            calendar = minDate;
        }
        curYear = calendar.get(Calendar.YEAR);
        curMonth = calendar.get(Calendar.MONTH);
        curDay = calendar.get(Calendar.DAY_OF_MONTH);
        curHour = calendar.get(Calendar.HOUR_OF_DAY);
        curMinute = calendar.get(Calendar.MINUTE);
    }

    /**
     * Only the year wheel is filled here; the loaders fill the others. It needs curYear from
     * initDefaults, and a listener set beforehand if the caller supplies custom years.
     */
    private void initWheels() {
        WheelView yearWheel = (WheelView) findViewById(R.id.v_menu_level5_level1);
        WheelStyles.applyStyle(yearWheel);
        this.yearWheel = yearWheel;
        years = new ArrayList<>();
        List<Integer> yearList;
        if (listener != null && (yearList = listener.getYears(curYear)) != null) {
            for (int year : yearList) {
                years.add(getContext().getString(R.string.year, year));
            }
        } else {
            years.add(getContext().getString(R.string.year, curYear));
            years.add(getContext().getString(R.string.year, (curYear + 1)));
        }
        // An empty listener list hides the year wheel, and yearSelection then stays -1.
        if (years.size() == 0) {
            yearWheel.setVisibility(View.GONE);
        } else {
            yearWheel.setWheelAdapter(new StringWheelAdapter());
            yearWheel.setWheelData(years);
            yearWheel.setSelection(0);
        }

        WheelView monthWheel = (WheelView) findViewById(R.id.v_menu_level5_level2);
        WheelStyles.applyStyle(monthWheel);
        this.monthWheel = monthWheel;
        monthWheel.setWheelAdapter(new StringWheelAdapter());

        WheelView dayWheel = (WheelView) findViewById(R.id.v_menu_level5_level3);
        WheelStyles.applyStyle(dayWheel);
        this.dayWheel = dayWheel;
        dayWheel.setWheelAdapter(new StringWheelAdapter());

        WheelView hourWheel = (WheelView) findViewById(R.id.v_menu_level5_level4);
        // In mode 1 these fields stay null and the views are hidden; bindListeners and the loaders
        // guard their use with mode == 0.
        if (mode == 0) {
            WheelStyles.applyStyle(hourWheel);
            this.hourWheel = hourWheel;
            hourWheel.setWheelAdapter(new StringWheelAdapter());
        }

        WheelView minuteWheel = (WheelView) findViewById(R.id.v_menu_level5_level5);
        if (mode == 0) {
            WheelStyles.applyStyle(minuteWheel);
            this.minuteWheel = minuteWheel;
            minuteWheel.setWheelAdapter(new StringWheelAdapter());
        }

        if (mode == 1) {
            hourWheel.setVisibility(View.GONE);
            minuteWheel.setVisibility(View.GONE);
        }
    }

    /**
     * Each handler reloads the wheels below it from top to bottom, because every loader reads the
     * selections above it.
     */
    private void bindListeners() {
        yearWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                yearSelection = position;
                loadMonths(curMonth);
                loadDays(getYear(), getMonth(), curDay);
                if (mode == 0) {
                    loadHours(curHour);
                    loadMinutes(curMinute);
                }
            }
        });

        monthWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                monthSelection = position;
                loadDays(getYear(), getMonth(), curDay);
                if (mode == 0) {
                    loadHours(curHour);
                    loadMinutes(curMinute);
                }
            }
        });
        dayWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                daySelection = position;
                if (mode == 0) {
                    loadHours(curHour);
                    loadMinutes(curMinute);
                }
            }
        });
        if (mode == 0) {
            hourWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
                @Override
                public void onItemSelected(int position, Object o) {
                    hourSelection = position;
                    loadMinutes(curMinute);
                }
            });
            minuteWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
                @Override
                public void onItemSelected(int position, Object o) {
                    minuteSelection = position;
                }
            });
        }

        View cancel = findViewById(R.id.tv_menu_level5_cancel);
        View ok = findViewById(R.id.tv_menu_level5_ok);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                submit();
            }
        });

    }

    /**
     * Strips each title string from the selected label and parses the number, falling back to cur*
     * where a date wheel has no selection. The month label is 1-based, so 1 is subtracted for
     * Calendar. Mode 0 sets seconds to 0, while mode 1 keeps the time of day of the moment submit
     * runs; milliseconds come from that moment in both modes.
     */
    private void submit() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(new Date());
        String selectedYear = "";
        String selectedMonth = "";
        String selectedDay = "";
        String selectedHour = "";
        String selectedMinute = "";
        if (yearSelection != -1) {
            selectedYear = years.get(yearSelection).replace(getContext().getString(R.string.year_title), "");
        } else {
            selectedYear = String.valueOf(curYear);
        }
        if (monthSelection != -1) {
            selectedMonth = months.get(monthSelection).replace(getContext().getString(R.string.month_title), "");
        } else {
            selectedMonth = String.valueOf(curMonth + 1);
        }
        if (daySelection != -1) {
            selectedDay = days.get(daySelection).replace(getContext().getString(R.string.day_title), "");
        } else {
            selectedDay = String.valueOf(curDay);
        }
        if (mode == 0) {
            // hourSelection and minuteSelection are read without a -1 check; in mode 0,
            // loadCurrentDate in onCreate has already set both to 0.
            selectedHour = hours.get(hourSelection).replace(getContext().getString(R.string.hour_title), "");
            selectedMinute = minutes.get(minuteSelection).replace(getContext().getString(R.string.minute_title), "");
            calendar.set(Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth) - 1,
                    Integer.parseInt(selectedDay), Integer.parseInt(selectedHour),
                    Integer.parseInt(selectedMinute), 0);
        } else {
            calendar.set(Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth) - 1,
                    Integer.parseInt(selectedDay));
        }
        if(listener!=null){
            listener.onDateSelected(calendar);
        }
    }

    /**
     * Order matters here. The layout must exist before the wheels are looked up, curYear before
     * the year wheel is filled, and the wheel fields before handlers are bound, and
     * loadCurrentDate fills the lower wheels last. The window is then stretched to full width and
     * anchored at the bottom.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_menu_level5);
        initDefaults();
        initWheels();
        bindListeners();
        Logger.debug("curHour:" + curHour + ",curMinute:" + curMinute);
        loadCurrentDate();
        setCancelable(true);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private void loadCurrentDate() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(new Date());
        applyDate(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE));
    }

    /**
     * Returns -1 while nothing is selected. getMonth, getDay and getHour work the same way, with
     * getMonth returning a 0-based month.
     */
    public int getYear() {
        if (yearSelection != -1) {
            return Integer.parseInt(years.get(yearSelection)
                    .replaceAll(getContext().getString(R.string.year_title), ""));
        }
        return -1;
    }

    public int getMonth() {
        if (monthSelection != -1) {
            return Integer.parseInt(months.get(monthSelection)
                    .replaceAll(getContext().getString(R.string.month_title), "")) - 1;
        }
        return -1;
    }

    public int getDay() {
        if (daySelection != -1) {
            return Integer.parseInt(days.get(daySelection)
                    .replaceAll(getContext().getString(R.string.day_title), ""));
        }
        return -1;
    }

    public int getHour() {
        if (hourSelection != -1) {
            return Integer.parseInt(hours.get(hourSelection)
                    .replaceAll(getContext().getString(R.string.hour_title), ""));
        }
        return -1;
    }

    /**
     * Lets the caller replace any wheel's values and receive the result. Each get method may
     * return null to keep the built-in range. It receives the current value and, except getYears,
     * the start value the dialog computed. Months are 0-based; the other values are used as shown.
     */
    public interface DateSelectListener {
        List<Integer> getYears(int curYear);

        List<Integer> getMonths(int curMonth, int startMonth);

        List<Integer> getDays(int curDay, int startDay);

        List<Integer> getHours(int curHour, int startHour);

        List<Integer> getMinutes(int curMinute, int startMinute);

        void onDateSelected(Calendar calendar);
    }
}
