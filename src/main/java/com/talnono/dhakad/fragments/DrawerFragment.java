/*
 * Navigation drawer fragment. onAttach keeps the context, onCreate loads the labels from a
 * string-array resource, and onCreateView shows one row per label and routes taps to the host's
 * DrawerItemListener before closing the drawer. The host must call setUp, which supplies the
 * DrawerLayout and drawer view, and setItemClickListener before the first tap. Otherwise the tap
 * handler dereferences null fields. setUp also attaches an ActionBarDrawerToggle that refreshes
 * the options menu whenever the drawer opens or closes.
 */
package com.talnono.dhakad.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.talnono.dhakad.R;
import com.talnono.dhakad.adapters.NavDrawerAdapter;
import com.talnono.dhakad.model.StringHolder;

import java.util.ArrayList;
import java.util.List;

public class DrawerFragment extends Fragment {

    /**
     * drawerLabels is assigned only in onCreate(Bundle), so this must not run before the fragment has
     * been created.
     */
    public static List<StringHolder> buildDrawerItems() {
        // Items keep the order of the label array, so a tapped row's position equals the label's
        // index in R.array.nav_drawer_labels.
        List<StringHolder> labels = new ArrayList<>();
        for (String label : drawerLabels) {
            StringHolder stringHolder = new StringHolder();
            stringHolder.setValue(label);
            labels.add(stringHolder);
        }
        return labels;
    }

    private static String TAG = DrawerFragment.class.getSimpleName();
    private DrawerFragment.DrawerItemListener itemClickListener;
    /**
     * Static, so every instance shares the array and the most recent onCreate sets it.
     */
    private static String [] drawerLabels;
    private DrawerLayout drawerLayout;
    private View drawerView;
    private Context context;
    private ActionBarDrawerToggle drawerToggle;


    public DrawerFragment() {


    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        RecyclerView drawerRecyclerView = layout.findViewById(R.id.drawerList);
        // Uses the context from onAttach, which has always run before onCreateView.
        NavDrawerAdapter adapter = new NavDrawerAdapter(context, buildDrawerItems());
        drawerRecyclerView.setAdapter(adapter);
        drawerRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        drawerRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(context, drawerRecyclerView, new DrawerFragment.RecyclerClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position comes from RecyclerTouchListener and is passed on unchanged. The
                // host decides what each index opens.
                itemClickListener.onItemClick(view, position);
                // drawerLayout and drawerView are set only in setUp, so a tap before setUp has run
                // fails here.
                drawerLayout.closeDrawer(drawerView);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        return layout;

    }

    public void setUp(final Activity activity, int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {

        drawerView = activity.findViewById(fragmentId);
        this.drawerLayout = drawerLayout;

         // The string resources are the accessibility descriptions for the open and close actions
         // of the toolbar's drawer icon.
         drawerToggle = new ActionBarDrawerToggle(activity,drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {

                super.onDrawerOpened(drawerView);
                // Makes the host rebuild its options menu so it can differ between the open and
                // closed drawer states.
                activity.invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {

                super.onDrawerClosed(drawerView);
                activity.invalidateOptionsMenu();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {


                super.onDrawerSlide(drawerView, slideOffset);
            }
        };
        this.drawerLayout.addDrawerListener(drawerToggle);
        // syncState is queued to run after the current work on the UI thread, so the toolbar icon
        // reflects the drawer state once the layout is in place.
        this.drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        drawerLabels = context.getResources().getStringArray(R.array.nav_drawer_labels);
    }


    public static interface RecyclerClickListener {
        public void onItemClick(View view, int position);
        public void onItemLongClick(View view, int position);
    }

    /**
     * Turns raw touches into item taps and long presses. Each intercepted event goes to a
     * GestureDetector, and the row under the finger is reported to the RecyclerClickListener.
     */
    private static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        private GestureDetector gestureDetector;
        private RecyclerClickListener clickListener;

        private RecyclerTouchListener(final Context context, final RecyclerView recyclerView, final RecyclerClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes the detector's onTouchEvent report true on the
                    // finger-up of a single tap. That result is the signal onInterceptTouchEvent
                    // uses to fire onItemClick.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // The long press is delivered from inside the detector, so the row is looked
                    // up again from the press coordinates.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent motionEvent) {
            View child = view.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            // Events outside any row are still not fed to the detector, because the child check
            // comes first and short-circuits.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(motionEvent)) {
                // getChildAdapterPosition can be RecyclerView.NO_POSITION (-1) for a row that is
                // being removed, and that value is passed on as it is.
                clickListener.onItemClick(child, view.getChildAdapterPosition(child));
            }
            // Always returns false, so the RecyclerView keeps handling scrolling and the rows
            // still receive their own touches.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {

        }
    }

    public interface DrawerItemListener {
        void onItemClick(View view, int position);
    }

    /**
     * Must be called before the first tap, because onItemClick calls this listener without a null
     * check.
     */
    public void setItemClickListener(DrawerFragment.DrawerItemListener listener) {
        this.itemClickListener = listener;
    }
}
