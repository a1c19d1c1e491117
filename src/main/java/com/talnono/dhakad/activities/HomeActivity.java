package com.talnono.dhakad.activities;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import com.talnono.dhakad.R;
import com.talnono.dhakad.fragments.DrawerFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The home screen: the toolbar, and the navigation drawer whose rows open the app's sections.
 */
public class HomeActivity extends AppCompatActivity implements DrawerFragment.DrawerItemListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.progressbar_home)
    ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);

        DrawerFragment drawerFragment = (DrawerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(this, R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), mToolbar);
        drawerFragment.setItemClickListener(this);
    }

    /**
     * Drawer rows, in the order of nav_drawer_labels.
     */
    @Override
    public void onItemClick(View view, int position) {
    }

    @OnClick(R.id.nav_header_container)
    public void onClickNavHeader() {
    }
}
