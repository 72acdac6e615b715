/*
 * A base screen that fixes one startup order for every subclass. First comes the theme, then the
 * window's action bar is hidden. Then come the subclass's layout hook, view binding, initial data
 * and first request, then the back-button wiring and the status bar. Subclasses must implement
 * onCreateActiviyt and bindView and may override the empty hooks. The home item and an optional
 * toolbar_back view both close the screen.
 */
package com.gallera.app.baseActivity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.gallera.app.R;
import com.gallera.tools.StatusBarUtil;
import com.gallera.tools.ThemeManager;

/*
 *
 * 项目基础父类activity
 */
public abstract  class MBaseActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before onCreateActiviyt inflates any layout, so the views are built
        // with it.
        setMyTheme();
        // Runs before onCreateActiviyt, so only the window's own action bar is hidden and a
        // toolbar a subclass installs with setSupportActionBar stays visible.
        ActionBar actionBar=getSupportActionBar();
        if(actionBar!=null)
        {
            actionBar.hide();
        }
        // The layout must be loaded here first, because bindView, setBackBtn and setStatusBar all
        // look up views in it.
        onCreateActiviyt();
        bindView();
        initData();
        firstRequest();
        setBackBtn();
        setStatusBar();
    }

    /**
     * 默认方法，如果没有需要可以不实现
     * 布局中存在返回按钮时，点击关闭页面
     */
    protected void setBackBtn()
    {
        // Layouts without a toolbar_back view get no back handler, and that is not an error.
        ImageView backBtn=findViewById(R.id.toolbar_back);
        if(backBtn!=null){
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });}
    }



    /**
     * 设置activity主题
     */
    public void setMyTheme()
    {
        ThemeManager themeManager=ThemeManager.getInstane();
        this.setTheme(themeManager.getStyleTheme());
    }

    public void showToast(String str)
    {
        Toast.makeText(this,str,Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();

        // The home item finishes the screen, and the call still passes on to the superclass
        // afterwards.
        if (id==android.R.id.home)
        {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 绑定控件
     */
    protected abstract void bindView();

    /**
     * 如果存在初始数据，则在此方法中完成
     */
    protected  void initData(){};

    /**
     * 若需要第一次请求数据量，在此参与
     * 默认方法，如果没有需要可以不实现
     */
    protected void firstRequest(){};

    /**
     * 默认方法，如果没有需要可以不实现
     * 请求返回后刷新页面
     */
    protected void refreshView(){};

    /**
     * 加载布局文件
     */
    protected abstract void onCreateActiviyt();


    void setStatusBar()
    {
        // false keeps the root view from fitting the system windows, while setTranslucentStatus
        // draws under the status bar.
        StatusBarUtil.setRootViewFitsSystemWindows(this,false);
        StatusBarUtil.setTranslucentStatus(this);
    }
}
