/*
 * Hosts the home screen's seven tabs in a ViewPager with a TabLayout, plus a floating button whose
 * action depends on the shown tab and the login state. onCreateView builds the pager and keeps
 * three pages on each side alive. It registers this fragment as page listener and, through
 * HomeActivity, as the listener that switches tabs from navigation. onPageSelected stores
 * currentTab, which onClickFab reads. Results for one request code are forwarded to the matrimony
 * tab.
 */
package com.talnono.dhakad.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnono.dhakad.R;
import com.talnono.dhakad.activities.AddBusinessActivity;
import com.talnono.dhakad.activities.CreateNewsActivity;
import com.talnono.dhakad.activities.HomeActivity;
import com.talnono.dhakad.activities.LoginActivity;
import com.talnono.dhakad.listener.SelectionListener;
import com.talnono.dhakad.storage.LoginPrefs;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements ViewPager.OnPageChangeListener, SelectionListener {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager_home)
    ViewPager viewPager;
    @BindView(R.id.fab_home)
    FloatingActionButton fabHome;
    private Context context;
    /**
     * Index of the shown tab, set by onPageSelected. It starts at 0 and follows the order in
     * setupViewPager, where 4 is the business directory.
     */
    private int currentTab;
    private BloodDonorsFragment bloodDonorsFragment;
    /**
     * Kept so onActivityResult can hand results on to the matrimony tab.
     */
    private MatrimonyFragment matrimonyFragment;

    private void setupViewPager(ViewPager viewPager) {
        // Uses the child fragment manager because the tab fragments belong to this fragment, not
        // to the activity.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        matrimonyFragment = new MatrimonyFragment();
        bloodDonorsFragment = new BloodDonorsFragment();
        // The order of these calls fixes the tab indices 0 to 6 that onPageSelected and onClickFab
        // test.
        adapter.addFragment(new SocialNewsFragment(), getString(R.string.social_news));
        adapter.addFragment(new GreetingsFragment(), getString(R.string.greetings));
        adapter.addFragment(new EventsMeetingsFragment(), getString(R.string.events));
        adapter.addFragment(matrimonyFragment, getString(R.string.matrimony));
        adapter.addFragment(new BusinessFragment(), getString(R.string.business_directory));
        adapter.addFragment(new GuardianMemberFragment(), getString(R.string.guardian_members));
        adapter.addFragment(bloodDonorsFragment, getString(R.string.blood_donors));
        viewPager.setAdapter(adapter);
    }

    private void setMargins(View v, int l, int t, int r, int b) {
        // Margins are in pixels, and they change only when the button's layout params support
        // margins.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    @OnClick(R.id.fab_home)
    public void onClickFab() {
        if(!LoginPrefs.getLoginStatus(context).equalsIgnoreCase("NA")) {
            // On the business directory tab, a confirmation dialog leads to adding a business; on
            // every other tab the button opens post creation.
            if(currentTab == 4){
                new AlertDialog.Builder(context)
                        .setTitle(context.getString(R.string.business_details))
                        .setMessage("\u0915\u094d\u092f\u093e \u0906\u092a \u0905\u092a\u0928\u0947 \u092c\u093f\u095b\u0928\u0947\u0938 \u0915\u0940 \u091c\u093e\u0928\u0915\u093e\u0930\u0940 Dhakad's India App \u092e\u0947\u0902 \u0926\u0947\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948 ?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(context, AddBusinessActivity.class);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .show();
            }
            else {
                startActivity(new Intent(context, CreateNewsActivity.class));
            }
        }
        else {
            // When not logged in, the login screen opens for a result under request code 1246.
            startActivityForResult(new Intent(context, LoginActivity.class), 1246);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        setupViewPager(viewPager);
        // Keeps three pages on each side of the current one alive, so nearby tabs keep their
        // views.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(this);
        tabLayout.setupWithViewPager(viewPager);
        // HomeActivity keeps this fragment and calls onSelected to change the tab.
        HomeActivity.setNavigationListener(this);
        return view;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 1240 are passed on to the matrimony tab; others stop at
        // the superclass.
        if (requestCode == 1240)
        {
            if (matrimonyFragment != null) {
                matrimonyFragment.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    // Remembers the shown tab; the button is hidden on tabs 3, 5 and 6
    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        // These are matrimony, guardian members and blood donors, going by the order in
        // setupViewPager.
        if (this.currentTab == 3 || this.currentTab == 5 || this.currentTab == 6) {
            fabHome.hide();
        } else {
            if (this.currentTab == 4) {
                // On the business tab the button gets a right and bottom margin of 30 pixels;
                // other tabs leave the margins as last set.
                setMargins(fabHome, 0, 0, 30, 30);
            }
            fabHome.show();
        }
    }

    @Override
    public void onSelected(int position) {
        // The pager is null before onCreateView binds it, so a selection made then is ignored.
        if (viewPager != null)
            viewPager.setCurrentItem(position);
    }

    /**
     * Two parallel lists keep each fragment and its title at the same index. addFragment must be
     * called for every page before the adapter is set on the pager.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance added earlier, not a new one.
            return fragments.get(position);
        }

        void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
