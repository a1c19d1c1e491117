/*
 * A LinearLayoutManager that passes the context, orientation and reverse-layout flag to its parent
 * unchanged.
 */
package com.talnono.dhakad.customs;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The LinearLayoutManager the lists use.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
