/*
 * Screen that counts the days between a start date and an end date. Each of the two rows opens a
 * BottomResultDialog whose callback stores the picked year, month and day, shows them in that
 * row's label and recomputes the difference. The result therefore updates after either pick.
 */
package com.gallera.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallera.app.R;
import com.gallera.app.baseActivity.MBaseActivity;
import com.gallera.app.dialog.BottomResultDialog;

import java.util.Calendar;
import java.util.Date;

public class CalculationDayActivity extends MBaseActivity{
	LinearLayout m_btnStart;
	LinearLayout m_btnEnd;
	TextView m_tvStart;
	TextView m_tvEnd;
	TextView m_tvResult;

	/**
	 * Both dates start on the same default day, so picking only one date measures from that
	 * default.
	 */
	int m_nStarYear = 2019;
	int m_nStarMonth = 11;
	int m_nStarDay = 5;

	int m_nEndYear = 2019;
	int m_nEndMonth = 11;
	int m_nEndDay = 5;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onCreateActiviyt() {
		setContentView(R.layout.activity_calculation_day);
	}

	@Override
	protected void bindView() {
		m_btnStart = findViewById(R.id.calculation_btn_start);
		// The listeners use m_tvStart, m_tvEnd and m_tvResult, which are looked up further down.
		// This works because the callbacks only run after a tap, by which time bindView has
		// finished.
		m_btnStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				BottomResultDialog dialog = new BottomResultDialog(CalculationDayActivity.this);
				dialog.setResult("开始日期");
				dialog.setClickCollectCallback(new BottomResultDialog.CallBack() {
					@Override
					public void onClickCollect(int year, int month, int day) {
						m_nStarYear = year;
						m_nStarMonth = month;
						m_nStarDay = day;
						m_tvStart.setText(String.format("%d年%d月%d日",m_nStarYear, m_nStarMonth, m_nStarDay));
						calculationDay();
					}
				});
				dialog.show();
			}
		});

		m_btnEnd = findViewById(R.id.calculation_btn_end);
		m_btnEnd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				BottomResultDialog dialog = new BottomResultDialog(CalculationDayActivity.this);
				dialog.setResult("结束日期");

				dialog.setClickCollectCallback(new BottomResultDialog.CallBack() {
					@Override
					public void onClickCollect(int year, int month, int day) {
						m_nEndYear = year;
						m_nEndMonth = month;
						m_nEndDay = day;
						m_tvEnd.setText(String.format("%d年%d月%d日",m_nEndYear, m_nEndMonth, m_nEndDay));
						calculationDay();
					}
				});
				dialog.show();
			}
		});

		m_tvStart = findViewById(R.id.calculation_start);
		m_tvEnd = findViewById(R.id.calculation_end);

		m_tvResult = findViewById(R.id.calculation_result);
	}

	private void calculationDay() {
		Calendar startCalendar = Calendar.getInstance();
		// Calendar months are zero-based, so the month from the dialog is treated as 1-based and
		// reduced by one. The time of day is left at the current time in both calendars, so it
		// nearly cancels out in the difference.
		startCalendar.set(m_nStarYear,m_nStarMonth-1,m_nStarDay);
		Calendar endCalendar = Calendar.getInstance();
		endCalendar.set(m_nEndYear,m_nEndMonth-1,m_nEndDay);

		Date startDate=startCalendar.getTime();
		Date endDate=endCalendar.getTime();
		long startTime=startDate.getTime();
		long endTime=endDate.getTime();
		// Rounded to the nearest whole day, so a 23-hour DST day or the few milliseconds between
		// the two getInstance calls do not lose a day. An end before the start gives a negative
		// value.
		int nDay = (int)Math.round((endTime-startTime)/(1000*60*60*24.0));

		// For example, a start of 5 November 2019 and an end of 25 December 2019 give 50; swapping
		// them gives -50.
		m_tvResult.setText(String.format("计算结果： %d",nDay));
	}
}
