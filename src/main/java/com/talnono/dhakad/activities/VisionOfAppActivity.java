package com.talnono.dhakad.activities;

import com.talnono.dhakad.R;

/**
 * The Vision of App page, opened from the drawer: its toolbar title above a banner ad, shown as
 * HistoryOfCastActivity shows its own; VisionOfAppActivity_ViewBinding binds its views.
 */
public class VisionOfAppActivity extends HistoryOfCastActivity {

    public VisionOfAppActivity() {
        super(R.layout.activity_vision_of_app, R.string.nav_item_vision_of_app);
    }
}
