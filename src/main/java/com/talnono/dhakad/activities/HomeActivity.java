/*
 * Hosts the home fragment under a toolbar and a navigation drawer, and routes drawer clicks by row
 * position. The first seven rows switch home tabs through a static SelectionListener registered by
 * a tab; the later rows open other screens or handle settings and logout. For a logged-in member
 * who is online, the user type and profile status are fetched at start, and again after a login
 * from a tab, then saved to LoginPrefs. Logout clears the stored login once the server answers and
 * then restarts this screen.
 */
package com.talnono.dhakad.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.JsonObject;
import com.talnono.dhakad.R;
import com.talnono.dhakad.api.ApiClient;
import com.talnono.dhakad.api.ApiService;
import com.talnono.dhakad.fragments.BasicDetailsFragment;
import com.talnono.dhakad.fragments.BloodDonorsFragment;
import com.talnono.dhakad.fragments.ContactAddressFragment;
import com.talnono.dhakad.fragments.DrawerFragment;
import com.talnono.dhakad.fragments.EducationWorkFragment;
import com.talnono.dhakad.fragments.FamilyDetailsFragment;
import com.talnono.dhakad.fragments.HomeFragment;
import com.talnono.dhakad.fragments.LifeStyleFragment;
import com.talnono.dhakad.fragments.MatrimonyFragment;
import com.talnono.dhakad.fragments.PersonalInfoFragment;
import com.talnono.dhakad.fragments.PhotoFragment;
import com.talnono.dhakad.fragments.SettingsFragment;
import com.talnono.dhakad.listener.SelectionListener;
import com.talnono.dhakad.listener.ToggleListener;
import com.talnono.dhakad.model.ProfileResponse2;
import com.talnono.dhakad.storage.AppUtils;
import com.talnono.dhakad.storage.DialogUtils;
import com.talnono.dhakad.storage.LoginPrefs;
import com.talnono.dhakad.storage.NetworkUtils;

import java.util.Arrays;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home screen: the toolbar, and the navigation drawer whose rows open the app's sections.
 */
public class HomeActivity extends AppCompatActivity implements DrawerFragment.DrawerItemListener, ToggleListener {

    /** The home tabs, which the drawer's first seven rows switch between. */
    private static SelectionListener navigationListener;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.progressbar_home)
    ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding must come before setSupportActionBar and the drawer setup, since both use
        // mToolbar.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);

        // The drawer fragment is declared in the layout, so it is looked up by id rather than
        // added; the cast assumes that fragment_navigation_drawer holds a DrawerFragment.
        DrawerFragment drawerFragment = (DrawerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(this, R.id.fragment_navigation_drawer, findViewById(R.id.drawer_layout), mToolbar);
        drawerFragment.setItemClickListener(this);

        // The matrimony and blood donors tabs report a login made from them.
        MatrimonyFragment.setListener(this);
        BloodDonorsFragment.setCallback(this);
        // On recreation the fragment manager restores HomeFragment itself; adding it again here
        // would put a second copy into container_body.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container_body, new HomeFragment()).commit();
        }

        // Guests and offline starts skip the refresh; a failed refresh leaves the stored values as
        // they were.
        if (isLoggedIn() && NetworkUtils.getConnectivityStatus(this) != 0) {
            refreshProfileStatus();
        }
    }

    public static void setNavigationListener(SelectionListener listener) {
        // The field is static, so it outlives any single activity and holds whichever listener
        // registered last; drawer rows 0 to 6 call it.
        navigationListener = listener;
    }

    /** A login from a tab: the member's stored status is brought up to date. */
    @Override
    public void onToggle(boolean isOn) {
        // A false isOn does nothing; otherwise the same guest and offline checks as in onCreate
        // apply.
        if (isOn && isLoggedIn() && NetworkUtils.getConnectivityStatus(this) != 0) {
            refreshProfileStatus();
        }
    }

    private boolean isLoggedIn() {
        // LoginPrefs reports NA when no login is stored; the comparison ignores case, so na also
        // means a guest.
        return !LoginPrefs.getLoginStatus(this).equalsIgnoreCase("NA");
    }

    /** Stores the member's user type and profile status as the server has them now. */
    private void refreshProfileStatus() {
        ApiClient.getClient(this).create(ApiService.class).getProfileStatus().enqueue(new Callback<ProfileResponse2>() {
            @Override
            public void onResponse(Call<ProfileResponse2> call, Response<ProfileResponse2> response) {
                // Together the checks rule out an error status, an empty body and a body without a
                // result; any of these leaves the stored values untouched.
                if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                    ProfileResponse2.ProfileDetails profile = response.body().getResult();
                    LoginPrefs.saveUserType(HomeActivity.this, profile.getUserType(), profile.getStatus(), profile.getProfileStatus(), profile.getHideMobileNo());
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse2> call, Throwable t) {
            }
        });
    }

    /** Ends the session on the server, then forgets the member on the device and opens home afresh. */
    private void logout() {
        // Logout needs the server, so when offline it stops here with a toast and the member stays
        // logged in.
        if (NetworkUtils.getConnectivityStatus(this) == 0) {
            DialogUtils.showShortToast(this, getString(R.string.no_internet_connection));
            return;
        }
        DialogUtils.showProgressDialog(this, getString(R.string.msg_progress_dialog));
        // The app's version name is sent along with the logout request.
        ApiClient.getClient(this).create(ApiService.class).logout(AppUtils.getAppVersionName(this), 0).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Local login data is cleared for any HTTP answer, even an error status, because
                // Retrofit calls onResponse for every response the server returns; only a
                // transport failure keeps the login.
                LoginPrefs.clearLoginData(HomeActivity.this);
                DialogUtils.dismissProgressDialog();
                DialogUtils.showShortToast(HomeActivity.this, getString(R.string.msg_logged_out));
                // The home screen opens afresh, its tabs a guest's.
                finish();
                // finish comes before startActivity; the new instance sees no stored login, so its
                // onCreate skips the profile refresh.
                startActivity(new Intent(HomeActivity.this, HomeActivity.class));
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // The stored login is kept, so the member can try again.
                DialogUtils.dismissProgressDialog();
                DialogUtils.showShortToast(HomeActivity.this, getString(R.string.something_went_wrong));
            }
        });
    }

    /**
     * Drawer rows, in the order of nav_drawer_labels.
     */
    @Override
    public void onItemClick(View view, int position) {
        // Positions must match the order of nav_drawer_labels, so inserting a label shifts every
        // later case. A position outside 0 to 18 matches no case and does nothing.
        switch (position) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                // These rows pass their position straight through, so row 3 selects the home tab
                // with index 3.
                navigationListener.onSelected(position);
                break;
            case 7:
                startActivity(new Intent(this, YoutubeVideosListActivity.class));
                break;
            case 8:
                startActivity(new Intent(this, GalleryActivity.class));
                break;
            case 9:
                startActivity(new Intent(this, AdsListActivity.class));
                break;
            case 10:
                startActivity(new Intent(this, FreeClassifiedActivity.class));
                break;
            case 11:
                startActivity(new Intent(this, TestimonialActivity.class));
                break;
            case 12:
                startActivity(new Intent(this, BhamashahActivity.class));
                break;
            case 13:
                startActivity(new Intent(this, TeamActivity.class));
                break;
            case 14:
                startActivity(new Intent(this, FavouriteNewsActivity.class));
                break;
            case 15:
                startActivity(new Intent(this, HistoryOfCastActivity.class));
                break;
            case 16:
                startActivity(new Intent(this, VisionOfAppActivity.class));
                break;
            case 17:
                // A guest tapping settings gets the login screen instead, with IsLogout true, so a
                // successful login restarts home rather than returning a result.
                if (isLoggedIn()) {
                    startActivity(new Intent(this, BaseActivity.class)
                            .putExtra(BaseActivity.EXTRA_FRAGMENT, SettingsFragment.class.getName())
                            .putExtra(BaseActivity.EXTRA_TITLE, getString(R.string.settings)));
                } else {
                    startActivity(new Intent(this, LoginActivity.class).putExtra("IsLogout", true));
                }
                break;
            case 18:
                // The same row logs a member out, and for a guest opens login just as row 17 does.
                if (isLoggedIn()) {
                    logout();
                } else {
                    startActivity(new Intent(this, LoginActivity.class).putExtra("IsLogout", true));
                }
                break;
        }
    }

    /**
     * A guest logs in; a member picks one of the profile editor's forms, which BaseActivity shows:
     * the photo and basic details, and the matrimonial sections for a matrimonial member.
     */
    @OnClick(R.id.nav_header_container)
    public void onClickNavHeader() {
        if (!isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class).putExtra("IsLogout", true));
            return;
        }
        // The profile_sections titles must list the seven forms in the same order as the forms
        // array, because which indexes both of them.
        final String[] titles = getResources().getStringArray(R.array.profile_sections);
        final Class<?>[] forms = {PhotoFragment.class, BasicDetailsFragment.class, PersonalInfoFragment.class, ContactAddressFragment.class,
                EducationWorkFragment.class, FamilyDetailsFragment.class, LifeStyleFragment.class};
        // UserType is read straight from the login preferences and compared ignoring case; a
        // missing value defaults to an empty string and so counts as not matrimonial.
        boolean matrimonial = LoginPrefs.getLoginPreferences(this).getString("UserType", "").equalsIgnoreCase("Matrimonial");
        // Members who are not matrimonial see only the first two titles, so which is 0 or 1 and
        // opens PhotoFragment or BasicDetailsFragment; matrimonial members see all seven.
        new AlertDialog.Builder(this)
                .setTitle(R.string.edit_profile)
                .setItems(matrimonial ? titles : Arrays.copyOf(titles, 2), (dialog, which) -> startActivity(new Intent(this, BaseActivity.class)
                        .putExtra(BaseActivity.EXTRA_FRAGMENT, forms[which].getName())
                        .putExtra(BaseActivity.EXTRA_TITLE, titles[which])))
                .show();
    }
}
