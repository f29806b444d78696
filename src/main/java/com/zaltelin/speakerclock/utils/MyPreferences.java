/*
 * Wraps a private preferences file named after the app_name string resource with typed get and set
 * helpers. Each setter writes through the one editor made in the constructor and calls apply, so
 * the getters see the value at once while the disk write finishes in the background.
 */
package com.zaltelin.speakerclock.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltelin.speakerclock.R;

public class MyPreferences {
    private final SharedPreferences sharedPreferences;
    private final SharedPreferences.Editor editor;
    private final Context context;

    public MyPreferences(Context c){
       this.context=c;
        // MODE_PRIVATE limits the file to this app. A different app_name string would open a
        // different, empty file.
        sharedPreferences = context.getSharedPreferences(context.getString(R.string.app_name),Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();
    }
//  Primitives..
    public void setInt(String key, int value){
        editor.putInt(key,value);
        editor.apply();
    }
    public void setString(String key,String value){
        editor.putString(key,value);
        editor.apply();
    }
    public void setPremium(boolean value){
        editor.putBoolean("Premium",value);
        editor.apply();
    }
    public void setBoolean(String key,boolean value){
        editor.putBoolean(key,value);
        editor.apply();
    }
//  Access to the fields..

    public boolean getBoolean(String key,boolean defValue){
        return sharedPreferences.getBoolean(key,defValue);
    }
    public int getInt(String key,int defValue){
        return sharedPreferences.getInt(key,defValue);
    }
    public String getString(String key,String defValue){
        return sharedPreferences.getString(key,defValue);
    }
    public int getPremium(){
        // Returns 0 when the "Premium" key has never been written.
        return sharedPreferences.getInt("Premium",0);
    }

}
