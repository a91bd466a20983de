/*
 * Binds six views of a RateDialog to its fields by id and clears them again in unbind. The
 * one-argument constructor looks the views up in the dialog window's decor view, while the
 * two-argument one takes any root view. Each lookup uses the ButterKnife helper that throws when a
 * view is absent or of the wrong type.
 */
package com.lanvinor.listofdiseases;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RateDialog_ViewBinding implements Unbinder {
  private RateDialog target;

  @UiThread
  public RateDialog_ViewBinding(RateDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RateDialog_ViewBinding(RateDialog target, View source) {
    this.target = target;

    target.rlRateBanner = Utils.findRequiredViewAsType(source, R.id.rlRateBanner, "field 'rlRateBanner'", RelativeLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitleRateExitDialog, "field 'txtTitle'", TextView.class);
    target.lTxtCancel = Utils.findRequiredViewAsType(source, R.id.lTxtCancelDialog, "field 'lTxtCancel'", LinearLayout.class);
    target.lTxtRateUs = Utils.findRequiredViewAsType(source, R.id.lTxtRateDialog, "field 'lTxtRateUs'", LinearLayout.class);
    target.txtDescToRateDialog = Utils.findRequiredViewAsType(source, R.id.txtDescToRateDialog, "field 'txtDescToRateDialog'", TextView.class);
    target.mTxtRateUs = Utils.findRequiredViewAsType(source, R.id.txtRateUs, "field 'mTxtRateUs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RateDialog target = this.target;
    // Nulling target first means a second unbind call throws this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRateBanner = null;
    target.txtTitle = null;
    target.lTxtCancel = null;
    target.lTxtRateUs = null;
    target.txtDescToRateDialog = null;
    target.mTxtRateUs = null;
  }
}
