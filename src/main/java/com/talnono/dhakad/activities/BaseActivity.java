/*
 * Hosts one fragment, chosen by class name in the starting intent, under a toolbar whose title
 * also comes from the intent and whose up arrow acts as back. The fragment is added into
 * container_base only on a fresh start. HomeActivity starts this screen this way for the settings
 * page and for each profile form.
 */
package com.talnono.dhakad.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.talnono.dhakad.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Shows, under its toolbar, the fragment whose class the intent names under EXTRA_FRAGMENT, with
 * the title named under EXTRA_TITLE.
 */
public class BaseActivity extends AppCompatActivity {

    public static final String EXTRA_FRAGMENT = "Fragment";
    public static final String EXTRA_TITLE = "Title";

    @BindView(R.id.tb_base)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // Binding must come after setContentView, because ButterKnife finds tb_base in the
        // inflated layout; mToolbar is null until then.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        }
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            // Fragment.instantiate builds the fragment by reflection from its name, so the extra
            // must be a full class name, as Class.getName() gives, of a Fragment subclass with a
            // public no-argument constructor.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_base, Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT)))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up does exactly what back does, returning to whichever screen started this one.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
