/*
 * Overrides isLayoutRTL so GridLayoutManager always places items right to left. With two spans,
 * the first item sits in the right column and the second to its left, as MainActivityTest checks.
 */
package com.lanvinor.listofdiseases;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid that fills each row from right to left, whatever the layout direction.
 */
public class RTLGridLayoutManager extends GridLayoutManager {

    public RTLGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    protected boolean isLayoutRTL() {
        return true;
    }
}
