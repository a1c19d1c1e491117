/*
 * Binds HomeFragment's tab layout, pager and floating button to views of its layout by id.
 * Debounced clicks on the button go to onClickFab. unbind may run once; it clears those fields and
 * the click listener.
 */
package com.talnono.dhakad.fragments;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnono.dhakad.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    private View fabView;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_home, "field 'viewPager'", ViewPager.class);
        // One lookup serves both the fabHome field and the click binding; it throws if the id is
        // absent, quoting this text.
        View view = Utils.findRequiredView(source, R.id.fab_home, "field 'fabHome' and method 'onClickFab'");
        target.fabHome = Utils.castView(view, R.id.fab_home, "field 'fabHome'", FloatingActionButton.class);
        fabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFab();
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.fabHome = null;

        fabView.setOnClickListener(null);
        fabView = null;
    }
}
