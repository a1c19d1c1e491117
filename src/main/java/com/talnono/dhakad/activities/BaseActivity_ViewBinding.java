/*
 * Writes the tb_base toolbar into BaseActivity's mToolbar and clears it in unbind, which throws if
 * run a second time.
 */
package com.talnono.dhakad.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnono.dhakad.R;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException if tb_base is missing or is not a Toolbar.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_base, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        BaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
    }

}
