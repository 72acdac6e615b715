/*
 * Screen for creating or editing one dated record: an anniversary when the "type" intent extra is
 * 0, a birthday record for any other type. initData loads an existing record when an "id" extra is
 * given and sets add or edit mode from whether one was found; refreshView then fills the fields
 * and labels for that mode. The confirm button validates name, year, month and day in turn and
 * saves through Sugar ORM. The second button cancels in add mode and deletes the record in edit
 * mode.
 */
package com.gallera.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.gallera.app.BaseApplicatiom;
import com.gallera.app.R;
import com.gallera.app.baseActivity.MBaseActivity;
import com.gallera.app.bean.RecordData;
import com.gallera.tools.Tools;

public class AddEventActivity extends MBaseActivity implements View.OnClickListener {
    RecordData m_recordData;
    int    m_nLayoutType;
    long   m_eventId;
    boolean m_bAddEvent;

    TextView m_tvTitle;
    TextView m_tvEventTitle;
    EditText m_editEvent;
    EditText m_editYear;
    EditText m_editMonth;
    EditText m_editDay;
    Button   m_btnOk;
    Button   m_btnCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // refreshView reads the views and m_recordData, so bindView and initData must have run
        // before this call.
        refreshView();
    }

    @Override
    protected void onCreateActiviyt() {
        setContentView(R.layout.activity_add_event);
    }


    protected void initData(){
        super.initData();
        Intent intent = getIntent();
        m_nLayoutType = intent.getIntExtra("type",0);
        // -1 means no id was passed; no lookup is made and the screen opens in add mode.
        m_eventId = intent.getLongExtra("id", -1);
        if(m_eventId != -1){
            m_recordData = RecordData.findById(RecordData.class, m_eventId);
        }
        // When findById finds no row, the result is null, so an id with no stored record also
        // falls back to add mode instead of editing.
        m_bAddEvent = m_recordData == null;
    }


    protected  void bindView(){

        m_tvTitle = findViewById(R.id.toolbar_title);
        m_tvEventTitle = findViewById(R.id.add_event_title);

        m_editEvent = findViewById(R.id.add_event_edit_event);
        m_editYear = findViewById(R.id.home_edit_year);
        m_editMonth = findViewById(R.id.home_edit_month);
        m_editDay = findViewById(R.id.home_edit_day);

        m_btnOk = findViewById(R.id.home_0k);
        m_btnOk.setOnClickListener(this);
        m_btnCancel = findViewById(R.id.home_cancel);
        m_btnCancel.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.home_0k:
                onClickOk();
                break;
            case R.id.home_cancel:
                // In edit mode this button is relabelled as delete and removes the stored row
                // before the screen closes.
                if(m_bAddEvent){
                    finish();
                }
                else{
                    m_recordData.delete();
                }
                finish();
                break;
        }
    }



    private void onClickOk() {
        BaseApplicatiom.mPetsApplication.pushEventByCalculation();
        String yearS = m_editYear.getText().toString();
        String mouthS = m_editMonth.getText().toString();
        String dayS = m_editDay.getText().toString();
        String evnetS = m_editEvent.getText().toString();

        if(TextUtils.isEmpty(evnetS)){
            Toast.makeText(this, m_nLayoutType==0?"请输入纪念日名称":"请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }

        // Each parser signals invalid input with -1, and the first failure shows its message and
        // stops. The day check is given the already parsed year and month.
        int year = Tools.StringToYear(yearS);
        if(year == -1){
            Toast.makeText(this, "请输入正确的年份", Toast.LENGTH_SHORT).show();
            return;
        }


        int mouth = Tools.StringToMont(mouthS);
        if(mouth == -1){
            Toast.makeText(this, "请输入正确的月份", Toast.LENGTH_SHORT).show();
            return;
        }

        int day = Tools.StringToDay(year, mouth, dayS);
        if(day == -1){
            Toast.makeText(this, "请输入正确的天数", Toast.LENGTH_SHORT).show();
            return;
        }

        // In edit mode the loaded record is updated in place, so save writes back to the same row;
        // otherwise a new record is inserted.
        if(m_recordData == null){
            m_recordData = new RecordData();
        }
        m_recordData.setTitle(evnetS);
        m_recordData.setYear(year);
        m_recordData.setMonth(mouth);
        m_recordData.setDay(day);
        // The layout type is stored as text, so 0 becomes "0" for an anniversary.
        m_recordData.setType(""+m_nLayoutType);
        m_recordData.save();
        Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
        finish();
    }



    @Override
    protected void refreshView() {
        super.refreshView();
        if(!m_bAddEvent){
            m_editEvent.setText(m_recordData.getTitle());
            m_editYear.setText(""+m_recordData.getYear());
            m_editMonth.setText(""+m_recordData.getMonth());
            m_editDay.setText(""+m_recordData.getDay());

            m_btnCancel.setText("删除");
            m_btnCancel.setTextColor(Color.RED);
            m_btnCancel.setBackgroundResource(R.drawable.btn_cancel_red);
            // Any nonzero type switches to the birthday wording; type 0 keeps the layout's own
            // labels apart from the title.
            if(0 != m_nLayoutType){
                m_tvTitle.setText("修改生日记录");
                m_tvEventTitle.setText("输入姓名");
                m_editEvent.setHint(R.string.add_event_title);
            }
            else{
                m_tvTitle.setText("修改纪念日");
            }
        }else{
            if(0 != m_nLayoutType){
                m_tvTitle.setText("添加生日记录");
                m_tvEventTitle.setText("输入姓名");
                m_editEvent.setHint(R.string.add_event_title);
            }
            else{
                m_tvTitle.setText("添加纪念日");
            }
        }
    }
}
