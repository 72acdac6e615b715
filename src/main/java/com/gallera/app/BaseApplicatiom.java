/*
 * Application subclass that sets up the Sugar ORM database, publishes itself through a static
 * field and offers two stores: strings persisted in the private "PetsApplication" preferences
 * file, and an in-memory key-to-object map that lasts only as long as the process. onCreate seeds
 * first-run preference defaults through the same save and get methods. Activities reach these
 * helpers through mPetsApplication.
 */
package com.gallera.app;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.orm.SugarContext;

import java.util.HashMap;
import java.util.Properties;

public class BaseApplicatiom extends Application {
    /**
     * Assigned in onCreate, so it is null until the application has been created; other classes
     * call through it without needing a context.
     */
    public static BaseApplicatiom mPetsApplication;
    private HashMap<String, Object> mGloabData = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        SugarContext.init(this);
        mPetsApplication = this;
        initSqlite();
        ///初始化key
        if (TextUtils.isEmpty(getSharePreference("user_name_key"))) {
            // Only on first launch, a default display name is stored: a fixed prefix plus
            // Math.ceil(random*100000), so a random value of 0.123456 gives 12346. Later launches
            // keep the saved name.
            saveToSharePreference("user_name_key", String.format("手机用户%d", (int)Math.ceil(Math.random()*100000)));
        }
        if (TextUtils.isEmpty(getSharePreference("key_first"))) {
            saveToSharePreference("key_first", "key");
        }
    }



    @Override
    public void onTerminate() {
        super.onTerminate();
        SugarContext.terminate();
    }


    private void initSqlite() {
        if (TextUtils.isEmpty(getSharePreference("sqlite"))) {
            saveToSharePreference("sqlite", "save");

        }
    }


    /**
     * 保存数据
     */
    public void saveToSharePreference(String key, String value){
        // An empty key or a null value is ignored, so a stored value is never null and a null from
        // getSharePreference means the key is missing or empty.
        if(TextUtils.isEmpty(key) || null == value){
            return;
        }
        SharedPreferences sharedPreferences = this.getSharedPreferences("PetsApplication", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(key, value);
        edit.commit();
    }

    /**
     * 获取保存值
     */
    public String getSharePreference(String key){
        if(TextUtils.isEmpty(key)){
            return null;
        }
        SharedPreferences sharedPreferences = this.getSharedPreferences("PetsApplication", MODE_PRIVATE);
        return sharedPreferences.getString(key, null);
    }


    public void saveGloabData(String key, Object value){
        if(TextUtils.isEmpty(key) || null == value){
            return;
        }
        mGloabData.put(key, value);
    }

    /**
     * Returns 0 both for a missing key and for a value that is not an Integer, so callers cannot
     * tell a stored 0 from absence.
     */
    public int getGloabIntData(String key){
        if(TextUtils.isEmpty(key)){
            return 0;
        }

        Object value = mGloabData.get(key);
        if(value instanceof Integer){
            return (int)value;
        }else{
            return 0;
        }

    }

    public String getGloabStrngData(String key){
        if(TextUtils.isEmpty(key)){
            return "";
        }

        Object value = mGloabData.get(key);
        if(value instanceof String){
            return (String)value;
        }else{
            return "";
        }

    }

    /**
     * An empty key gives an empty string, while a key that is not in the map gives null.
     */
    public Object getGloabData(String key){
        if(TextUtils.isEmpty(key)){
            return "";
        }

        return mGloabData.get(key);
    }




    public String getChannel() {
        String channel = "";
        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            // Falls back to an empty string when the meta-data key is absent; a failed package
            // lookup is only logged and also yields an empty string.
            channel = appInfo.metaData.getString("MTA_CHANNEL","");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }

    public void pushEventByLogin() {

        Properties prop = new Properties();
        prop.setProperty("click","登录");
    }
    public void pushEventByCalculation() {

        Properties prop = new Properties();
        prop.setProperty("click","添加用户信息");
    }

}
