/*
 * Shows one content record, chosen by the "id" intent extra, with its title in both the toolbar
 * and the body and its text below in custom fonts. onCreate wires the back, share and ad taps,
 * then calls the inherited display logic. The record is read once in initial and later reused by
 * the share listener, so initial must run before any share tap.
 */
package com.lanvinor.listofdiseases.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvinor.listofdiseases.Entity.Contents;
import com.lanvinor.listofdiseases.Fonts.CustomView;
import com.lanvinor.listofdiseases.MyDBHandler;
import com.lanvinor.listofdiseases.R;
import com.lanvinor.listofdiseases.SharedManager;

public class Explanation extends BaseActivity {
    private int id;
    private TextView title;
    private TextView textContent;
    private TextView titleToolbar;
    private LinearLayout shareLayout;
    private MyDBHandler myDBHandler;
    private Contents content;
    private SharedManager sharedManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explanation);
        sharedManager = new SharedManager(this);
        // Resets the exit counter stored in preferences each time this screen is created.
        sharedManager.setNumOfExit(0);
        myDBHandler = MyDBHandler.getInstance(this);
        Intent intent = getIntent();
        // A missing extra yields id 0, which is passed to the database lookup unchanged.
        id = intent.getIntExtra("id", 0);
        back();
        initial();
        share();
        setupBannerAd();
        showSplashAd();
        clickAD();
    }

    public void initial() {

        // The handler is opened for this single read and closed before any view work.
        myDBHandler.onOpen();
        content = myDBHandler.getContent(id);
        myDBHandler.close();
        titleToolbar=findViewById(R.id.title_exp);
        title = findViewById(R.id.title_explanation);
        textContent = findViewById(R.id.content_explanation);
        title.setText(content.getTitle());
        titleToolbar.setText(content.getTitle());
        textContent.setText(content.getContent());

        //Custom Fonts
        CustomView customView=new CustomView(this);
        customView.setTypeFaceBold(this,titleToolbar);
        customView.setTypeFaceBold(this,title);
        customView.setTypeFaceRegular(this,textContent);
    }

    public void share() {
        shareLayout = findViewById(R.id.share_layout);

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(android.content.Intent.ACTION_SEND);
                myIntent.setType("text/plain");
                String body = content.getContent();
                // Math.min keeps substring in range for short bodies: a 100-character body is
                // shared whole and a 500-character one is cut to its first 220 characters, each
                // followed by " ...".
                String shareBody = content.getTitle() + "\n\n" + body.substring(0, Math.min(220, body.length())) + " ...";
                myIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareBody);
                myIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(myIntent, "Share using"));
                showSplashBtnAd();
            }
        });
    }

    public void back() {
        findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The qualified super call from the anonymous listener runs AppCompatActivity's
                // onBackPressed directly, skipping any override of it in this class or
                // BaseActivity.
                Explanation.super.onBackPressed();
            }
        });
    }



    private void setupBannerAd() {
    }




    public void clickAD(){
        findViewById(R.id.ad_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSplashBtnAd();
            }
        });
    }

}
