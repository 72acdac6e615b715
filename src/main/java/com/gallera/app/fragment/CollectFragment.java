/*
 * Lists the type-1 records, showing each one's date, the age reached at its next yearly return and
 * the days left until then. The list is queried again and rebuilt from scratch on every onResume,
 * so entries added or edited in AddEventActivity appear on return. The add button and each row
 * open that activity with type 1 and either -1 or the row's id.
 */
package com.gallera.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallera.app.R;
import com.gallera.app.activity.AddEventActivity;
import com.gallera.app.bean.RecordData;
import com.gallera.tools.Tools;

import java.util.Calendar;
import java.util.List;

public class CollectFragment extends Fragment implements View.OnClickListener {
    View view;
    ImageView m_btnAddEvent;
    LinearLayout m_scrollView;
    TextView m_tvNoData;
    List<RecordData> m_listRecord;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initData runs before bindView here and again in onResume, so the query is made twice on
        // the first show.
        view = inflater.inflate(R.layout.fragment_collect, container, false);

        initData();
        bindView();
        return view;
    }

    private void bindView() {
        m_scrollView = view.findViewById(R.id.home_scroll_layout);
        m_btnAddEvent = view.findViewById(R.id.home_add_event);
        m_btnAddEvent.setOnClickListener(this);
        m_tvNoData = view.findViewById(R.id.collect_no_data_text);
    }

    private void initData() {
        // Fetches only rows whose stored type is 1; the home screen uses 0 for its own list.
        m_listRecord = RecordData.find(RecordData.class, "MSTR_TYPE == 1");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.home_add_event:
                Intent intent = new Intent(getContext(), AddEventActivity.class);
                intent.putExtra("type", 1);
                // Passes -1 instead of a row id, since the add button belongs to no row.
                intent.putExtra("id", -1);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        refreshView();
    }

    private void refreshView() {
        initData();

        // Old rows are removed first so that a rebuild never duplicates entries.
        if(m_scrollView.getChildCount() > 0){
            m_scrollView.removeAllViews();
        }

        if(m_listRecord.size() > 0)
        {
            m_tvNoData.setVisibility(View.GONE);
        }
        else
        {
            m_tvNoData.setVisibility(View.VISIBLE);
        }
        if(m_listRecord != null){
        for (int i = 0; i < m_listRecord.size(); i++){
            // Final so the row's click listener below can capture it.
            final  RecordData recordData = m_listRecord.get(i);
            View itemView = LinearLayout.inflate(getContext(), R.layout.list_item_event, null);
            TextView tvTitle = itemView.findViewById(R.id.list_item_event_title);
            TextView tvDes = itemView.findViewById(R.id.list_item_event_des);
            TextView tvDay = itemView.findViewById(R.id.list_item_event_day);
            // nYear rises by one on every pass together with nCurYear: born 1990 and viewed in
            // 2024, one pass (birthday still ahead) leaves 34 and two passes leave 35.
            int nCurYear = Calendar.getInstance().get(Calendar.YEAR);
            int nYear = nCurYear - recordData.getYear() - 1;
            int nDay = -1;
            // advance year by year until the next birthday is not in the past
            while (nDay < 0){
                // Each pass asks for the day count to this month and day in nCurYear, and the loop
                // stops at the first year where it is zero or positive; a date already passed this
                // year gives a negative count, so the next year is tried.
                nDay = Tools.calculatorDay(nCurYear, recordData.getMonth(), recordData.getDay());
                nYear++;
                nCurYear++;
            }
            tvTitle.setText(recordData.getTitle());
            tvDes.setText(String.format("%d年%d月%d日, %d生日", recordData.getYear(), recordData.getMonth(), recordData.getDay(), nYear));
            // Zero means the date falls today, shown as a single character instead of a number.
            if(nDay == 0)
            {
                tvDay.setText("今");
            }
            else
            {
                tvDay.setText("" + nDay);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), AddEventActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("id", recordData.getId());
                    startActivity(intent);
                }
            });
            m_scrollView.addView(itemView);
        }
        }
    }
}
