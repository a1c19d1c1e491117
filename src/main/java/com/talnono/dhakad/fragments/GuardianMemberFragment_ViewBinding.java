/*
 * Binds GuardianMemberFragment's fields to views of its layout by id. Clicks on the view-all
 * button go through a debouncing listener to btnViewAllGuardians. unbind can run once; it nulls
 * the fields and removes that listener.
 */
package com.talnono.dhakad.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnono.dhakad.R;

public class GuardianMemberFragment_ViewBinding implements Unbinder {
    private GuardianMemberFragment target;

    /**
     * The view-all button, kept so unbind can remove its click listener.
     */
    private View btnView;

    public GuardianMemberFragment_ViewBinding(final GuardianMemberFragment target, View source) {
        this.target = target;

        // One lookup serves both as the btnViewAllProfile field and as the click source. It throws
        // when the id is missing, quoting this text.
        View view = Utils.findRequiredView(source, R.id.btn_view_all_guardians, "field 'btnViewAllProfile' and method 'btnViewAllGuardians'");
        target.btnViewAllProfile = Utils.castView(view, R.id.btn_view_all_guardians, "field 'btnViewAllProfile'", Button.class);
        btnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnViewAllGuardians();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_guardian, "field 'mRecyclerView'", RecyclerView.class);
        target.tvNoRecords = Utils.findRequiredViewAsType(source, R.id.no_records_guardian, "field 'tvNoRecords'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_guardian, "field 'mProgressBar'", ProgressBar.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout_guardian, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        GuardianMemberFragment target = this.target;
        // Calling unbind after it has already run throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnViewAllProfile = null;
        target.mRecyclerView = null;
        target.tvNoRecords = null;
        target.mProgressBar = null;
        target.mSwipeRefreshLayout = null;

        btnView.setOnClickListener(null);
        btnView = null;
    }
}
