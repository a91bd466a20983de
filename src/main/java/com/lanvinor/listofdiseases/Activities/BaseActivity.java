/*
 * Activity base class that keeps a preferences helper and decides when to show one of two
 * full-screen displays from the Pandora library. Subclasses call showSplashAd on screen entry and
 * showSplashBtnAd on button taps. Both methods read and flip the stored splash flag, so
 * consecutive displays alternate between the end splash and the app list.
 */
package com.lanvinor.listofdiseases.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanvinor.listofdiseases.SharedManager;
import com.pandora.Pandora;

public class BaseActivity extends AppCompatActivity {
    public static String TAG = BaseActivity.class.getSimpleName();
    private SharedManager sharedPref;
    public boolean adRequest=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, so subclasses may call either show method only after super.onCreate has
        // run.
        sharedPref = new SharedManager(this);


    }





    public void showSplashAd() {
        int count=sharedPref.getCountclick();


        // Fires when two or more counts are stored, or exactly one with the start flag set to 1;
        // afterwards both are reset to 0.
        if(count>=2 || ((sharedPref.getStart()==1) && (count==1))){
                if (sharedPref.getSplash() == 0) {
                    Pandora.get().displayEndSplash();
                    sharedPref.setSplash(1);
                }else {
                    Pandora.get().displayAppList();
                    sharedPref.setSplash(0);
                }
                sharedPref.setCountclick(0);
                sharedPref.setStart(0);
        }else{

            sharedPref.setCountclick(count);
        }


    }






    public void showSplashBtnAd() {
                // Alternate between the end splash and the app list
                if (sharedPref.getSplash() == 0) {
                    Pandora.get().displayEndSplash();
                    sharedPref.setSplash(1);
                }else {
                    Pandora.get().displayAppList();
                    sharedPref.setSplash(0);
                }
    }

}
