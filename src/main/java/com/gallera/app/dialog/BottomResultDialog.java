/*
 * Bottom dialog that shows a caller-supplied title, reads year, month and day from three text
 * fields and hands the checked date to a callback. The caller sets the title with setResult and
 * the callback with setClickCollectCallback before showing it, and pressing OK validates the
 * fields in order and closes the dialog only when all three pass.
 */
package com.gallera.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.gallera.app.R;
import com.gallera.tools.Tools;

public class BottomResultDialog extends Dialog implements View.OnClickListener {

    private Window window = null;
    CallBack m_callback;
    private String m_strResult;
    Button m_btnOk;
    EditText m_editDay;
    EditText m_editMonth;
    EditText m_editYear;
    TextView m_tvTitle;
    public BottomResultDialog(@NonNull Context context) {
        super(context);
        // Clears the default window background so only the layout's own drawing shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.dialog_result_bottom);

        m_editYear = findViewById(R.id.home_edit_year);
        m_editMonth = findViewById(R.id.home_edit_month);
        m_editDay = findViewById(R.id.home_edit_day);
        m_btnOk = findViewById(R.id.dialog_ok);
        m_btnOk.setOnClickListener(this);//确定按钮
        m_tvTitle = findViewById(R.id.dialog_title);
        // The title is read here, so setResult only takes effect when called before the dialog is
        // first created.
        m_tvTitle.setText(m_strResult);
    }

    /**
     * 传入参数
     * @param strResult
     */
    public void setResult(String strResult)
    {
        m_strResult = strResult;
    }

    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        // Only the OK button is registered, so no view id check is needed. Year and month are
        // checked before the day because the day parser takes both, and each failure shows a
        // message and returns with the dialog still open.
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

        // The callback is called without a null check, so it has to be set before the user can
        // press OK.
        m_callback.onClickCollect(nYear, nMonth, nDay);

        dismiss();
    }

    public void setClickCollectCallback(CallBack callback)
    {
        m_callback = callback;
    }

    public interface CallBack
    {
        void onClickCollect(int nYear, int nMonth, int nDay);
    }
}
