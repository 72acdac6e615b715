/*
 * Lazily created singleton holding USER_NAME, the same preference key that the application seeds
 * with a default name.
 */
package com.gallera.app.Manager;

public class GlobalDataManager {

    public static final String  USER_NAME   = "user_name_key";

    private static GlobalDataManager instance;

    public static GlobalDataManager getInstance(){
        if (instance == null){
            instance = new GlobalDataManager();
        }
        return instance;
    }
}
