/*
 * A feedback screen whose submit button shows a confirmation toast and closes the screen. No field
 * from the form is read here. The layout and title are set in onCreateActiviyt, which
 * MBaseActivity calls, and the home button also finishes the screen.
 */
package com.gallera.app.baseActivity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.gallera.app.R;
import com.gallera.tools.UITools;

public class FeedbackActivity extends MBaseActivity {
    Button m_btnPush;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateActiviyt() {
        setContentView(R.layout.activity_feedback);
        UITools.setTitle("意见反馈",getSupportActionBar());
        m_btnPush=findViewById(R.id.feedback_push_btn);
        m_btnPush.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // The toast uses the base context and is shown before finish, so it stays visible
                // after the screen closes.
                Toast.makeText(getBaseContext(),"提交成功",Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    protected void bindView() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        if(id==android.R.id.home)
        {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
