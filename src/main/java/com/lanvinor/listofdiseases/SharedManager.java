/*
 * Reads and writes integer settings in a private preferences file named by prefName. Each setter
 * puts one key on a single shared editor and applies it asynchronously. Getters read straight from
 * the preferences and return a default when the key is absent. Instances built on the same file
 * name share one preferences object within the process, so values applied through one instance are
 * visible to the others.
 */
package com.lanvinor.listofdiseases;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedManager {

    private SharedPreferences.Editor editor;
    private String prefName="sharedBook";
    private SharedPreferences sharedPreferences;
    private Context context;


    public SharedManager(Context context) {
        this.sharedPreferences = context.getSharedPreferences(prefName, context.MODE_PRIVATE);
        this.editor = sharedPreferences.edit();
        this.context=context;
    }

    public void setDBVersion(int dbversion){
        editor.putInt("DBVersion", dbversion);
        editor.apply();
    }

    public int getDBVersion(){
        return sharedPreferences.getInt("DBVersion", 0);
    }

    public int getPosition(){
        // Returns -1 when no position has been stored, unlike the other getters, which default to
        // 0.
        return sharedPreferences.getInt("selectedCardPosition", -1);
    }

    public void setPosition(int position){
        editor.putInt("selectedCardPosition", position);
        editor.apply();
    }

    public int getCountclick(){
        // Stored under the key "countSplash"; BaseActivity resets it to 0 after each display.
        return sharedPreferences.getInt("countSplash", 0);
    }

    public void setCountclick(int count){
        editor.putInt("countSplash", count);
        editor.apply();
    }

    public int getStart(){
        return sharedPreferences.getInt("start", 0);
    }

    public void setStart(int count){
        editor.putInt("start", count);
        editor.apply();
    }

    public int getSplash(){
        return sharedPreferences.getInt("splashType", 0);
    }

    public void setSplash(int type){
        editor.putInt("splashType", type);
        editor.apply();
    }

    public int getNumOfExit(){
        return sharedPreferences.getInt("NumOfExit", 0);
    }

    public void setNumOfExit(int count){
        editor.putInt("NumOfExit", count);
        editor.apply();
    }

}
