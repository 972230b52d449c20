/*
 * Dialog-style screen with a day wheel and a month wheel for choosing a date to jump to. The month
 * wheel gets scroll and change listeners. refreshDayWheel, which is static and takes the activity,
 * resizes the day list to the chosen month's length and pulls the selected day back to the last
 * valid one. The go and cancel buttons hand off to DinaphalamClickListener and
 * JumpCloseClickListener.
 */
package com.renvofen.mmc.organizer;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.renvofen.mmc.year2017.R;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;

public class JumpToDateActivity extends Activity {
	
	WheelView dayWheel;
	WheelView monthWheel;
	
	String[] monthNames;
	/**
	 * While this is true, refreshDayWheel does nothing, so the day wheel is not rebuilt.
	 */
	boolean monthChanging;
	
	float density;
	/**
	 * Starts with 31 labels to match January, the month selected at start.
	 */
	String[] dayLabels = new String[] {"1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18","19","20","21","22","23","24","25","26","27","28","29","30","31"};
	
	// Refills the day wheel with the days of the given month; the leap year 2000 gives February 29 days.
	static void refreshDayWheel(JumpToDateActivity activity, int month) {
		if (!activity.monthChanging) {
			Calendar cal = Calendar.getInstance();
			cal.set(2000, month, 1);
			int maxDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
			activity.dayLabels = new String[maxDays];
			for (int i = 0; i < maxDays; i++) {
				activity.dayLabels[i] = "" + (i + 1);
			}
			// Read before the adapter swap so that the old position can be checked against the new
			// length.
			int currentDay = activity.dayWheel.getCurrentItem();
			DateWheelAdapter adapter = new DateWheelAdapter(activity, activity, activity.dayLabels);
			activity.dayWheel.setViewAdapter(adapter);
			activity.dayWheel.invalidateWheel();
			// Example: day 31 (item 30) with a switch to April (30 days) moves the wheel to item
			// 29, which is day 30.
			if (currentDay + 1 > maxDays) {
				activity.dayWheel.setCurrentItem(maxDays - 1, true);
			}
		}
	}
	
	@Override	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		setContentView(R.layout.activity_jumptodate);		
		
		monthNames = getResources().getStringArray(R.array.month_array_english);
		
		density = getResources().getDisplayMetrics().density;
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Stretches the dialog window to the full screen width.
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(lp);
		
		dayWheel = (WheelView) findViewById(R.id.wheel_day);		
		DateWheelAdapter adapter = new DateWheelAdapter(this, this, dayLabels);
		dayWheel.setViewAdapter(adapter);
		dayWheel.invalidateWheel();
		dayWheel.setCurrentItem(0, true);
		
		monthWheel = (WheelView) findViewById(R.id.wheel_month);		
		DateWheelAdapter adapter2 = new DateWheelAdapter(this, this, monthNames);		
		monthWheel.setViewAdapter(adapter2);		
		monthWheel.invalidateWheel();		
		monthWheel.setCurrentItem(0, true);
		
		monthWheel.addScrollingListener(new JumpWheelScrollListener(this));
		monthWheel.addChangingListener(new JumpWheelChangedListener(this));
		
		((Button) findViewById(R.id.btn_go)).setOnClickListener(new DinaphalamClickListener(this));
		((Button) findViewById(R.id.btn_cancel)).setOnClickListener(new JumpCloseClickListener(this));
	}
}
