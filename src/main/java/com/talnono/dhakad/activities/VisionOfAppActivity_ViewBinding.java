/*
 * Binds VisionOfAppActivity's toolbar and ad view fields to the layout's views by id, and clears
 * them again in unbind. It sets no click handlers.
 */
package com.talnono.dhakad.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.talnono.dhakad.R;

public class VisionOfAppActivity_ViewBinding implements Unbinder {

    private VisionOfAppActivity target;

    public VisionOfAppActivity_ViewBinding(VisionOfAppActivity activity, View view) {
        this.target = activity;

        activity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar_vision, "field 'mToolbar'", Toolbar.class);
        activity.mAdView = Utils.findRequiredViewAsType(view, R.id.google_ad, "field 'mAdView'", AdView.class);
    }

    /**
     * Nulling target first makes repeated calls harmless.
     */
    @Override
    public void unbind() {
        VisionOfAppActivity activity = this.target;
        if (activity != null) {
            this.target = null;
            activity.mToolbar = null;
            activity.mAdView = null;
        }
    }
}
