/*
 * Shows a paged list of blood donors fetched over Retrofit, with a filter dialog by city and blood
 * group, swipe-to-refresh, and a login prompt for guests. refreshDonorList is the entry point from
 * view creation, refresh, login and clearing the filter: it either calls loadDonors for the
 * unfiltered first page ("NA" for both filters) or shows the guest state. loadDonors stores the
 * first page in donors and the next page URL in nextPageUrl. showDonors then builds a fresh
 * adapter and an endless scroll listener, whose onLoadMore calls loadMoreDonors to append pages by
 * that URL until the URL is empty.
 */
package com.talnono.dhakad.fragments;

import static android.content.ContentValues.TAG;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnono.dhakad.R;
import com.talnono.dhakad.activities.LoginActivity;
import com.talnono.dhakad.adapters.BloodDonorsAdapter;
import com.talnono.dhakad.api.ApiClient;
import com.talnono.dhakad.api.ApiService;
import com.talnono.dhakad.customs.EndlessScrollListener;
import com.talnono.dhakad.customs.WrapContentLinearLayoutManager;
import com.talnono.dhakad.listener.ToggleListener;
import com.talnono.dhakad.model.ContactResponse;
import com.talnono.dhakad.storage.KeyboardUtils;
import com.talnono.dhakad.storage.LoginPrefs;
import com.talnono.dhakad.storage.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class BloodDonorsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onAttach and used by every API client, adapter and login-status lookup, so these
     * methods need the fragment to be attached.
     */
    private Context context;
    private BloodDonorsAdapter adapter;
    /**
     * Spinner choices in display order; the spinner position indexes this array to set
     * selectedBloodGroup.
     */
    private String[] bloodGroups = new String[]{"O+", "O-", "A+", "A-", "B+", "B-", "AB+", "AB-"};
    /**
     * Static, so it is shared by all instances. onActivityResult calls it after a login attempt,
     * so setCallback must have been called before that.
     */
    private static ToggleListener callback;
    /**
     * Last blood group reported by the filter dialog's spinner; null until the spinner reports a
     * selection.
     */
    String selectedBloodGroup;

    @BindView(R.id.no_records_blood_donor)
    TextView tvNoRecords;
    @BindView(R.id.progressbar_blood_donor)
    ProgressBar mProgressBar;
    @BindView(R.id.btn_login_blood_donor)
    Button btnLogin;
    @BindView(R.id.recycler_view_blood_donor)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout_blood_donor)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.fab_filter)
    FloatingActionButton fabFilter;

    /**
     * The list on screen: loadDonors replaces it with each first page, and loadMoreDonors appends
     * to it.
     */
    private List<ContactResponse.ContactPage.Contact> donors = new ArrayList<>();
    /**
     * URL for the next page, with the filter attached; empty means no page is left, and
     * loadMoreDonors then returns at once.
     */
    private String nextPageUrl = "";
    /** The later page being fetched; a new first-page load cancels it. */
    private Call<ContactResponse> pageCall;

    public static void setCallback(ToggleListener listener) {
        callback = listener;
    }

    /**
     * Fetches the first page for the given filter. "NA" for both city and group fetches the
     * unfiltered list, an empty city filters by group only, and any other city filters by both.
     * With connectivity status 0, nothing is sent and the screen is left as it was.
     */
    private void loadDonors(final String city, final String bloodGroup) {
        // A later page still loading belongs to the list this load replaces.
        if (pageCall != null)
            pageCall.cancel();
        if (NetworkUtils.getConnectivityStatus(context) != 0) {
            mProgressBar.setVisibility(View.VISIBLE);
            ApiService apiService = ApiClient.getClient(context).create(ApiService.class);
            Call<ContactResponse> bloodDonorCall = null;
            if (city.equalsIgnoreCase("NA")
                    && bloodGroup.equalsIgnoreCase("NA")) {
                bloodDonorCall = apiService.getBloodDonorList();
            } else {
                if (city.length() == 0) {
                    bloodDonorCall = apiService.getBloodDonorsByGroup(bloodGroup);
                } else {
                    bloodDonorCall = apiService.getBloodDonors(city, bloodGroup);
                }
            }

            // Retrofit on Android delivers these callbacks on the main thread, so the views can be
            // changed directly here.
            bloodDonorCall.enqueue(new Callback<ContactResponse>() {
                @Override
                public void onResponse(Call<ContactResponse> call, Response<ContactResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            // A null body or result throws inside the try; the exception is only
                            // logged, and the progress bar is still hidden below. Status codes
                            // other than 200 and 201 show the list as it stands.
                            if (response.body().getStatusCode() == 200 ||
                                    response.body().getStatusCode() == 201) {

                                // The next page request carries the active filter along
                                if (response.body().getResult().getNextPageUrl() != null) {
                                    if (city.equalsIgnoreCase("NA") && bloodGroup.equalsIgnoreCase("NA")) {
                                        // Unfiltered list: the server's URL is used unchanged.
                                        nextPageUrl = response.body().getResult().getNextPageUrl().toString();
                                    } else {
                                        if (city.length() == 0) {
                                            // Example: a next page URL ending in "?page=2" with
                                            // blood group "A+" and an empty city is stored as
                                            // "?page=2&&blood_group=A%2B", the group encoded
                                            // so that its "+" is not read as a space.
                                            nextPageUrl = response.body().getResult().getNextPageUrl().toString() +
                                                    "&&blood_group=" + Uri.encode(bloodGroup);
                                        } else {
                                            // Example: "?page=2" with group "B-" and city "Kota"
                                            // becomes "?page=2&&blood_group=B-&&city=Kota". Only
                                            // the group passes through Uri.encode.
                                            nextPageUrl = response.body().getResult().getNextPageUrl().toString() +
                                                    "&&blood_group=" + Uri.encode(bloodGroup) + "&&city=" + city;
                                        }
                                    }
                                } else
                                    nextPageUrl = "";

                                // Replaces rather than appends, because a first page always starts
                                // a new list.
                                donors = response.body().getResult().getData();
                                showDonors();
                                Log.e(TAG, "onResponse blood donor: " + response.body());
                            } else {
                                showDonors();
                            }
                        } else {
                            showDonors();

                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                    mProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<ContactResponse> call, Throwable t) {
                    // A cancelled or failed request shows whatever donors holds, which may be the
                    // previous list or an empty one.
                    mProgressBar.setVisibility(View.GONE);
                    showDonors();
                }
            });
        }
    }

    /**
     * Rebuilds the layout manager, adapter and scroll listener on each call, as each first page is
     * a new list; the earlier list's listener is removed with it. With no donors, a logged-in user
     * gets the swipe-to-refresh message, while a guest gets the login text and the login button.
     */
    private void showDonors() {
        if (donors != null && donors.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            fabFilter.show();
            tvNoRecords.setVisibility(View.GONE);
            btnLogin.setVisibility(View.GONE);
            WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            adapter = new BloodDonorsAdapter(context, donors);
            mRecyclerView.setAdapter(adapter);

            mRecyclerView.clearOnScrollListeners();
            mRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    loadMoreDonors();
                }
            });

        } else {
            mRecyclerView.setVisibility(View.GONE);
            fabFilter.hide();
            tvNoRecords.setVisibility(View.VISIBLE);

            if (!LoginPrefs.getLoginStatus(context).equalsIgnoreCase("NA")) {
                tvNoRecords.setText(getString(R.string.no_records_found_swipe_refresh));
            } else {
                btnLogin.setVisibility(View.VISIBLE);

                tvNoRecords.setText(getString(R.string.blood_donor_login_text));
            }
        }
    }

    /**
     * Appends the page at nextPageUrl. It returns at once when no page is left, and with
     * connectivity status 0 it does nothing.
     */
    private void loadMoreDonors() {
        if ((nextPageUrl != null && nextPageUrl.isEmpty()))
            return;

        if (NetworkUtils.getConnectivityStatus(context) != 0) {
            mProgressBar.setVisibility(View.VISIBLE);
            ApiService apiService = ApiClient.getClient(context).create(ApiService.class);
            Call<ContactResponse> bloodDonorCall = apiService.fetchBloodDonorsByUrl(nextPageUrl);
            pageCall = bloodDonorCall;
            bloodDonorCall.enqueue(new Callback<ContactResponse>() {
                @Override
                public void onResponse(Call<ContactResponse> call, Response<ContactResponse> response) {
                    try {
                        if (response.body() != null) {
                            // Unlike loadDonors, the status code is not checked here; any non-null
                            // body is used.
                            if (response.body().getResult().getNextPageUrl() != null)
                                nextPageUrl = response.body().getResult().getNextPageUrl().toString();
                            else
                                nextPageUrl = "";

                            Log.e("List size", String.valueOf(donors.size()));
                            // If the list was emptied meanwhile, as onRefresh does, the fetched
                            // page is not added and showDonors shows the empty state instead.
                            if (donors != null && donors.size() > 0) {
                                donors.addAll(response.body().getResult().getData());
                                // Hands the grown list back to the adapter so the appended rows
                                // appear.
                                adapter.setDonors(donors);
                            } else
                                showDonors();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                    mProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<ContactResponse> call, Throwable t) {
                    // A failed or cancelled page leaves both the list and nextPageUrl as they
                    // were.
                    mProgressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Builds a non-cancelable dialog, so only its three buttons close it. Apply loads with the
     * typed city and picked group, clear reloads the unfiltered list through refreshDonorList, and
     * cancel only closes the dialog.
     */
    private void showFilterDialog() {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.cst_bg_filter_dialog);
        dialog.setCancelable(false);

        final EditText cityEdit = dialog.findViewById(R.id.edt_city);
        Button applyButton = dialog.findViewById(R.id.btn_send);
        Button clearButton = dialog.findViewById(R.id.btn_clear_filter);

        AppCompatSpinner bloodGroupSpinner = dialog.findViewById(R.id.spinner_blood_group_basic);
        ArrayAdapter bloodGroupAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, bloodGroups);
        bloodGroupAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bloodGroupSpinner.setAdapter(bloodGroupAdapter);
        bloodGroupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedBloodGroup = bloodGroups[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String enteredCity = cityEdit.getText().toString();
                dialog.cancel();
                KeyboardUtils.hideKeyboard(getActivity());
                // An empty city takes the group-only branch in loadDonors.
                if (enteredCity.length() > 0)
                    loadDonors(enteredCity, selectedBloodGroup);
                else
                    loadDonors("", selectedBloodGroup);

            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                KeyboardUtils.hideKeyboard(getActivity());
                refreshDonorList();
            }
        });

        Button cancelButton = dialog.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;
        dialog.show();
    }

    /**
     * For a logged-in user (any status other than "NA"), hides the empty-state views and loads the
     * unfiltered first page. For a guest, shows the login text and button, then lets showDonors
     * show the current donors or the empty state.
     */
    private void refreshDonorList() {
        if (!LoginPrefs.getLoginStatus(context).equalsIgnoreCase("NA")) {
            tvNoRecords.setVisibility(View.GONE);
            btnLogin.setVisibility(View.GONE);
            fabFilter.show();
            loadDonors("NA", "NA");
        } else {
            tvNoRecords.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.VISIBLE);
            fabFilter.hide();
            tvNoRecords.setText(getString(R.string.blood_donor_login_text));
            showDonors();
        }
    }

    /**
     * For a logged-in user this acts as a retry, clearing and reloading the unfiltered list. A
     * guest is sent to LoginActivity with request code 1241, which onActivityResult matches.
     */
    @OnClick(R.id.btn_login_blood_donor)
    public void btnClickLogin() {
        if (!LoginPrefs.getLoginStatus(context).equalsIgnoreCase("NA")) {
            donors.clear();
            loadDonors("NA", "NA");
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("IsLogout", false);
            startActivityForResult(intent, 1241);
        }
    }

    @OnClick(R.id.fab_filter)
    public void onClickFabFilter() {
        showFilterDialog();
    }

    @Override
    public void onRefresh() {
        // The swipe spinner stops at once; mProgressBar shows the loading instead.
        mSwipeRefreshLayout.setRefreshing(false);
        // Clearing and notifying first empties the screen, and also makes a page response still in
        // flight drop its rows in loadMoreDonors.
        if (donors != null)
            donors.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();

        refreshDonorList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "requestCode " + requestCode + ", resultCode " + resultCode);
        // Reloads on any result code, because the stored login status alone decides what
        // refreshDonorList shows.
        if (requestCode == 1241) {
            refreshDonorList();
            // onToggle(true) goes to the host whether or not the login succeeded.
            callback.onToggle(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blood_donors, container, false);
        ButterKnife.bind(this, view);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Fragment fields outlive a recreated view, so the old list is cleared before the first
        // load.
        if (donors != null)
            donors.clear();

        refreshDonorList();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
