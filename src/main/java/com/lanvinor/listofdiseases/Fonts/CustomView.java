/*
 * Creates the bold and the regular typeface from assets the first time each setter runs and keeps
 * them in static fields. Every instance and every later call then reuses the same two Typeface
 * objects. The Context passed to a setter is used only for its assets on that first load.
 */
package com.lanvinor.listofdiseases.Fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Sets the app's typefaces, read once from assets/fonts, on text views.
 */
public class CustomView {
    private static Typeface bold;
    private static Typeface regular;

    public CustomView(Context context) {
    }

    public void setTypeFaceBold(Context context, TextView textView) {
        if (bold == null) {
            bold = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans-Bold.ttf");
        }
        textView.setTypeface(bold);
    }

    public void setTypeFaceRegular(Context context, TextView textView) {
        if (regular == null) {
            regular = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf");
        }
        textView.setTypeface(regular);
    }
}
