/*
 * Home screen with two parts: a top block built around the record with id 1, and a list of type-0
 * records below it. The top block switches among three layouts held in m_nLayoutType: date inputs
 * for a first save, the same inputs for editing, and a summary with the day count for that date.
 * Tapping the summary opens editing, and OK validates and saves. initData loads the record and the
 * list from the database, bindView wires the views, and onResume rebuilds the list so changes made
 * in AddEventActivity appear.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gallera.app.BaseApplicatiom;
import com.gallera.app.R;
import com.gallera.app.activity.AddEventActivity;
import com.gallera.app.bean.RecordData;
import com.gallera.tools.Tools;

import java.util.List;

public class HomeFragment extends Fragment implements View.OnClickListener {
    LinearLayout m_topEditBg;
    EditText m_editYear;
    EditText m_editMonth;
    EditText m_editDay;
    Button m_btnCancel;
    Button m_btnOk;
    LinearLayout m_firstItem;      //首页的第一个纪念日
    TextView m_tvDay;
    TextView m_tvFirstItemTitle;
    View view;
    int m_nLayoutType;          //0 显示日期输入界面  1 显示日期修改界面  2 显示第一个纪念日
    /**
     * Null until a row with id 1 exists or is first saved through onClickOk.
     */
    RecordData m_firstRecord;
    LinearLayout m_scrollView;
    ImageView m_btnAddEvent;

    List<RecordData> m_listRecord;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);

        // Order matters: refreshFirstView reads both the loaded record and the bound views.
        initData();
        bindView();
        refreshFirstView();
        return view;
    }

    private void bindView() {
        m_topEditBg = view.findViewById(R.id.home_edit_bg);
        m_editYear = view.findViewById(R.id.home_edit_year);
        m_editMonth = view.findViewById(R.id.home_edit_month);
        m_editDay = view.findViewById(R.id.home_edit_day);
        // home_cancel returns to layout 2 without saving, and home_0k saves.
        m_btnCancel = view.findViewById(R.id.home_cancel);
        m_btnCancel.setOnClickListener(this);
        m_btnOk = view.findViewById(R.id.home_0k);
        m_btnOk.setOnClickListener(this);
        m_firstItem = view.findViewById(R.id.home_first_item);
        m_firstItem.setOnClickListener(this);
        m_tvDay = view.findViewById(R.id.home_first_item_day);
        m_tvFirstItemTitle = view.findViewById(R.id.home_first_item_title);
        m_scrollView = view.findViewById(R.id.home_scroll_layout);
        m_btnAddEvent = view.findViewById(R.id.home_add_event);
        m_btnAddEvent.setOnClickListener(this);
    }

    private void initData() {
        // The top block always uses the fixed id 1; a null result selects the input layout and any
        // found row the summary layout.
        m_firstRecord = RecordData.findById(RecordData.class, 1l);
        if(m_firstRecord == null){
            m_nLayoutType = 0;
        }else{
            m_nLayoutType = 2;
        }
        // A record created by onClickOk gets no type, so its null type never matches this type-0
        // query and it stays out of the list.
        m_listRecord = RecordData.find(RecordData.class, "MSTR_TYPE == 0");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.home_0k:
                onClickOk();
                break;
            case R.id.home_cancel:
                // Reached only from layout 1, where the cancel button is visible, so m_firstRecord
                // is set and layout 2 can render.
                m_nLayoutType = 2;
                refreshFirstView();
                break;
            case R.id.home_first_item:
                m_nLayoutType = 1;
                refreshFirstView();
                break;
            case R.id.home_add_event:
                Intent intent = new Intent(getContext(), AddEventActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("id", -1);
                startActivity(intent);
                break;
        }
    }

    private void refreshFirstView() {
        // The date inputs show in layouts 0 and 1 and the entry in layout 2. The button bound as
        // m_btnCancel is hidden in layout 0, so there is nothing to return to before a first save.
        m_topEditBg.setVisibility(m_nLayoutType != 2 ? View.VISIBLE : View.GONE);
        m_firstItem.setVisibility(m_nLayoutType == 2 ? View.VISIBLE : View.GONE);
        m_btnCancel.setVisibility(m_nLayoutType != 0 ? View.VISIBLE : View.GONE);
        // When editing, the inputs are filled from the saved date so the user changes it rather
        // than retyping it.
        if(m_firstRecord != null && m_nLayoutType != 2){
            m_editDay.setText(""+m_firstRecord.getDay());
            m_editMonth.setText("" + m_firstRecord.getMonth());
            m_editYear.setText("" + m_firstRecord.getYear());
        }
        // Layout 2 is only entered with m_firstRecord set, which this block depends on.
        if(m_nLayoutType == 2)
        {
            String strTitle = String.format("自%d年%d月%d日，你们已经在一起", m_firstRecord.getYear(), m_firstRecord.getMonth(), m_firstRecord.getDay());
            m_tvFirstItemTitle.setText(strTitle);
            int nDay = Tools.calculatorDay(m_firstRecord.getYear(), m_firstRecord.getMonth(), m_firstRecord.getDay());
            // The sign from calculatorDay is dropped, so the count shows the same whether the date
            // lies before or after today, e.g. 100 either way.
            m_tvDay.setText(""+Math.abs(nDay));
        }
    }

    private void onClickOk() {

        // Called before validation, so it runs on every OK tap, even when the date is then
        // rejected.
        BaseApplicatiom.mPetsApplication.pushEventByLogin();

        String strYear = m_editYear.getText().toString();
        String strMonth = m_editMonth.getText().toString();
        String strDay = m_editDay.getText().toString();

        int nYear = Tools.StringToYear(strYear);
        if(nYear == -1){
            Toast.makeText(getContext(), "请输入正确的年份", Toast.LENGTH_SHORT).show();
            return;
        }

        int nMonth = Tools.StringToMont(strMonth);
        if(nMonth == -1){
            Toast.makeText(getContext(), "请输入正确的月份", Toast.LENGTH_SHORT).show();
            return;
        }

        int nDay = Tools.StringToDay(nYear, nMonth, strDay);
        if(nDay == -1){
            Toast.makeText(getContext(), "请输入正确的天数", Toast.LENGTH_SHORT).show();
            return;
        }

        // First save: the new record gets id 1 so initData finds it next time, and a default title
        // that the summary layout does not display.
        if(m_firstRecord == null){
            m_firstRecord = new RecordData();
            m_firstRecord.setId(1L);
            m_firstRecord.setTitle("你和他（她）在一起的日子？");
        }

        m_firstRecord.setYear(nYear);
        m_firstRecord.setMonth(nMonth);
        m_firstRecord.setDay(nDay);

        // Writes the row under id 1; on a later edit the same object is saved again with the new
        // date.
        m_firstRecord.save();

        m_nLayoutType = 2;
        refreshFirstView();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshView();
    }

    private void refreshView() {
        // Reloads m_firstRecord and m_nLayoutType along with the list, but only the list views are
        // rebuilt here.
        initData();

        if(m_scrollView.getChildCount() > 0){
            m_scrollView.removeAllViews();
        }
        if(m_listRecord != null){
        for (int i = 0; i < m_listRecord.size(); i++){
            final RecordData recordData = m_listRecord.get(i);
            View itemView = LinearLayout.inflate(getContext(), R.layout.list_item_event, null);
            TextView tvTitle = itemView.findViewById(R.id.list_item_event_title);
            TextView tvDes = itemView.findViewById(R.id.list_item_event_des);
            TextView tvDay = itemView.findViewById(R.id.list_item_event_day);
            tvTitle.setText(recordData.getTitle());
            tvDes.setText(String.format("%d年%d月%d日", recordData.getYear(), recordData.getMonth(), recordData.getDay()));

            // Counts from the record's own date, not from its next yearly return as the collect
            // list does, and drops the sign.
            int nDay = Tools.calculatorDay(recordData.getYear(), recordData.getMonth(), recordData.getDay());
            tvDay.setText(""+Math.abs(nDay));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), AddEventActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("id", recordData.getId());
                    startActivity(intent);
                }
            });
            m_scrollView.addView(itemView);
        }
        }
    }
}
