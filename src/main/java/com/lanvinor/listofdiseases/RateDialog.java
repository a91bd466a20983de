/*
 * onCreate inflates the rate layout, binds the six view fields through ButterKnife and applies the
 * shared typefaces. It then wires the two buttons: rating hands off to MainActivity.openAppRating,
 * and cancel dismisses. The fields are package-visible and not final, so the binder can assign
 * them and tests in the same package can read them.
 */
package com.lanvinor.listofdiseases;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvinor.listofdiseases.Activities.MainActivity;
import com.lanvinor.listofdiseases.Fonts.CustomView;

import butterknife.ButterKnife;

/**
 * Asks the user to rate the app before leaving. Its views are bound by RateDialog_ViewBinding.
 */
public class RateDialog extends Dialog {
    RelativeLayout rlRateBanner;
    TextView txtTitle;
    LinearLayout lTxtCancel;
    LinearLayout lTxtRateUs;
    TextView txtDescToRateDialog;
    TextView mTxtRateUs;

    public RateDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to run before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rate);
        // Binding has to follow setContentView, since it looks the views up in that content;
        // before it the fields are null and the typeface calls below would fail.
        ButterKnife.bind(this);

        CustomView customView = new CustomView(getContext());
        customView.setTypeFaceBold(getContext(), txtTitle);
        customView.setTypeFaceRegular(getContext(), txtDescToRateDialog);
        customView.setTypeFaceBold(getContext(), mTxtRateUs);

        lTxtRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after the rating is opened; only cancel dismisses it.
                MainActivity.openAppRating(getContext());
            }
        });
        lTxtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
