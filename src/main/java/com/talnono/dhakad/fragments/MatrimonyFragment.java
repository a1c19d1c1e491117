/*
 * Shows a short list of matrimonial profiles, or a message explaining why none can be shown.
 * loadProfileState reads the stored login status, user type, profile status and marital status,
 * then either calls fetchProfiles or calls showRecords with a state code. fetchProfiles loads the
 * cards asynchronously and passes them to showRecords with state 2. The login button either opens
 * LoginActivity with request code 1240 or retries the fetch. That result comes back through
 * onActivityResult, which reloads the state and notifies the shared static ToggleListener.
 */
package com.talnono.dhakad.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnono.dhakad.R;
import com.talnono.dhakad.adapters.MatrimonyAdapter;
import com.talnono.dhakad.activities.LoginActivity;
import com.talnono.dhakad.activities.MatrimonyActivity;
import com.talnono.dhakad.api.ApiClient;
import com.talnono.dhakad.api.ApiService;
import com.talnono.dhakad.listener.ToggleListener;
import com.talnono.dhakad.model.MemberCard;
import com.talnono.dhakad.model.MemberCardEnvelope;
import com.talnono.dhakad.storage.LoginPrefs;
import com.talnono.dhakad.storage.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class MatrimonyFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "MatrimonyFragment";
    /**
     * Static, so one listener is shared by every instance. setListener must run before a
     * request-1240 result arrives, because onActivityResult calls it without a null check.
     */
    private static ToggleListener listener;
    @BindView(R.id.btn_view_all_profile)
    Button btnViewAllProfile;
    @BindView(R.id.btn_login_matrimonial)
    Button btnLogin;
    @BindView(R.id.recycler_view_matrimony)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_records_matrimony)
    TextView tvNoRecords;
    @BindView(R.id.progressbar_matrimony)
    ProgressBar mProgressBar;
    @BindView(R.id.swipe_refresh_layout_matrimony)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private Context mContext;

    public static void setListener(ToggleListener listener) {
        MatrimonyFragment.listener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "requestCode " + requestCode + ", resultCode " + resultCode);

        // 1240 matches the request code btnClickLogin uses for LoginActivity. resultCode is
        // ignored, so the state is reloaded even if the login was cancelled.
        if (requestCode == 1240) {
            loadProfileState();
            listener.onToggle(true);
        }
    }

    private void showRecords(List<MemberCard> cardList, int loginState) {
        // A reply that arrives after the fragment has left its screen changes nothing.
        if (!isAdded()) return;
        // The list is shown only for a non-empty list outside state 3. Otherwise a message is
        // shown, chosen by loginState. State 2 with an empty list matches none of the branches
        // below, so the list hides but the message text stays unchanged.
        if (cardList != null && cardList.size() > 0 && loginState != 3) {
            mRecyclerView.setVisibility(View.VISIBLE);
            btnViewAllProfile.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.GONE);
            tvNoRecords.setVisibility(View.GONE);

            // A new layout manager and adapter are made on each call, so a refresh replaces the
            // previous list completely.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(layoutManager);
            MatrimonyAdapter adapter = new MatrimonyAdapter(mContext, cardList);
            mRecyclerView.setAdapter(adapter);

        } else {
            mRecyclerView.setVisibility(View.GONE);
            tvNoRecords.setVisibility(View.VISIBLE);
            btnViewAllProfile.setVisibility(View.GONE);
            //0 - not logged in or not a matrimonial user, 1 - profile not approved, 2 - profiles loaded, 3 - married user can't view profiles
            if (loginState == 0) {
                // "NA" marks that nobody is logged in.
                if (LoginPrefs.getLoginStatus(mContext).equalsIgnoreCase("NA")) {
                    btnLogin.setVisibility(View.VISIBLE);
                    tvNoRecords.setText(getString(R.string.matrimony_msg_for_new_user));
                } else {
                    btnLogin.setVisibility(View.INVISIBLE);
                    tvNoRecords.setText(getString(R.string.upgrade_profile_message));
                }
            } else if (loginState == 1) {
                if (LoginPrefs.getLoginStatus(mContext).equalsIgnoreCase("NA")) {
                    btnLogin.setVisibility(View.VISIBLE);
                    tvNoRecords.setText(getString(R.string.profile_pending_msg));
                } else {
                    btnLogin.setVisibility(View.INVISIBLE);
                    // For a logged-in user in state 1, the text is set only when the profile is
                    // "Pending". A status such as "Rejected" leaves the previous text in place.
                    if (LoginPrefs.getLoginPreferences(mContext).getString("UserType", "").equalsIgnoreCase("Matrimonial") &&
                            LoginPrefs.getLoginPreferences(mContext).getString("ProfileStatus", "").equalsIgnoreCase("Pending")) {
                        tvNoRecords.setText(getString(R.string.profile_pending_msg));
                    }
                }

            } else if (loginState == 3) {
                btnLogin.setVisibility(View.INVISIBLE);
                tvNoRecords.setText(getString(R.string.married_user_message));
            }
        }
    }

    /**
     * Maps stored preferences to a state. Not logged in, or UserType not "Matrimonial", gives 0.
     * "Approved" and not "Married" fetches profiles. "Approved" and "Married" gives 3. Any other
     * ProfileStatus gives 1.
     */
    private void loadProfileState() {
        int loginState;
        if (LoginPrefs.getLoginStatus(mContext).equalsIgnoreCase("NA") || !LoginPrefs.getLoginPreferences(mContext).getString("UserType", "").equalsIgnoreCase("Matrimonial")) {
            loginState = 0;
        } else if (LoginPrefs.getLoginPreferences(mContext).getString("ProfileStatus", "").equalsIgnoreCase("Approved")) {
            if (!LoginPrefs.getLoginPreferences(mContext).getString("MaritalStatus", "").equalsIgnoreCase("Married")) {
                // Returns without calling showRecords, because the fetch callback updates the view
                // once the reply arrives.
                fetchProfiles();
                return;
            } else {
                loginState = 3;
            }
        } else {
            loginState = 1;
        }
        showRecords(null, loginState);
    }

    private void fetchProfiles() {
        // Without a connection nothing happens: no request, no progress bar and no message, so the
        // current view stays.
        if (NetworkUtils.getConnectivityStatus(mContext) != 0) {
            mProgressBar.setVisibility(View.VISIBLE);
            ApiService api = ApiClient.getClient(mContext).create(ApiService.class);
            Call<MemberCardEnvelope> usersCall = api.getUsers();

            usersCall.enqueue(new Callback<MemberCardEnvelope>() {
                @Override
                public void onResponse(Call<MemberCardEnvelope> call, Response<MemberCardEnvelope> response) {
                    try {
                        // If response.body() is null the view is left unchanged. A null further down
                        // the chain throws and falls back to the state 0 message.
                        if (response.body() != null) {
                            // The cards come from result.data inside the envelope and are shown
                            // with state 2.
                            List<MemberCard> memberCardList = response.body().getResult().getData();
                            showRecords(memberCardList, 2);
                        }
                    } catch (Exception ex) {
                        Log.e(TAG, "" + ex.getMessage());
                        showRecords(null, 0);
                    }
                    // Runs after the try/catch, so the progress bar hides on every onResponse
                    // path.
                    mProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<MemberCardEnvelope> call, Throwable t) {
                    mProgressBar.setVisibility(View.GONE);
                    showRecords(null, 0);
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // The swipe indicator stops at once. During a fetch, the progress bar shows loading
        // instead.
        mSwipeRefreshLayout.setRefreshing(false);
        loadProfileState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_matromony, container, false);
        ButterKnife.bind(this, view);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Runs after ButterKnife.bind, because showRecords and fetchProfiles use the bound views.
        loadProfileState();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @OnClick(R.id.btn_login_matrimonial)
    public void btnClickLogin() {
        // A user who is already logged in retries the fetch directly instead of opening the login
        // screen.
        if (!LoginPrefs.getLoginStatus(mContext).equalsIgnoreCase("NA")) {
            fetchProfiles();
        } else {
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.putExtra("IsLogout", false);
            // The result returns to onActivityResult with request code 1240.
            startActivityForResult(intent, 1240);
        }
    }

    @OnClick(R.id.btn_view_all_profile)
    public void btnViewAllProfiles() {
        Intent intentViewAllProfile = new Intent(mContext, MatrimonyActivity.class);
        startActivity(intentViewAllProfile);
    }
}
