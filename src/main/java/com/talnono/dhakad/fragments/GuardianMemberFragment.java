/*
 * Shows guardian members in a two-column grid, with swipe-to-refresh and a button that opens the
 * full member list. onCreateView binds the views and calls fetchMembers, which requests the
 * members and passes the result to showMembers. Each successful fetch replaces the grid's adapter,
 * so a refresh reloads the list rather than appending to it.
 */
package com.talnono.dhakad.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import com.talnono.dhakad.activities.GuardianMembersListActivity;
import com.talnono.dhakad.adapters.GuardianMembersAdapter;
import com.talnono.dhakad.model.MemberListResponse;
import com.talnono.dhakad.api.ApiClient;
import com.talnono.dhakad.api.ApiService;
import com.talnono.dhakad.storage.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class GuardianMemberFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String logTag = GuardianMemberFragment.class.getSimpleName();
    @BindView(R.id.recycler_view_guardian)
    RecyclerView mRecyclerView;
    @BindView(R.id.progressbar_guardian)
    ProgressBar mProgressBar;
    @BindView(R.id.swipe_refresh_layout_guardian)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.no_records_guardian)
    TextView tvNoRecords;
    @BindView(R.id.btn_view_all_guardians)
    Button btnViewAllProfile;
    /**
     * Set in onAttach, before onCreateView. It is used for the layout manager, the adapter, the
     * network check and the activity start.
     */
    private Context context;

    public GuardianMemberFragment() {
    }

    /**
     * A non-empty list gets a new two-column GridLayoutManager and adapter each time. A null or
     * empty list hides the grid and the view-all button and shows the no-records text.
     */
    private void showMembers(List<MemberListResponse.MemberListResult.MemberSummary> memberSummaries) {
        if(memberSummaries != null && memberSummaries.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            btnViewAllProfile.setVisibility(View.VISIBLE);
            tvNoRecords.setVisibility(View.GONE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            GuardianMembersAdapter membersAdapter = new GuardianMembersAdapter(context, memberSummaries);
            mRecyclerView.setAdapter(membersAdapter);
        }
        else {
            mRecyclerView.setVisibility(View.GONE);
            tvNoRecords.setVisibility(View.VISIBLE);
            btnViewAllProfile.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gaurdian_member, container, false);
        ButterKnife.bind(this, view);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        fetchMembers();
        return view;
    }

    private void fetchMembers() {
        // Only a connectivity status other than 0 sends the request; otherwise the current grid is
        // left as it is.
        if (NetworkUtils.getConnectivityStatus(context) != 0) {
            mProgressBar.setVisibility(View.VISIBLE);
            ApiService apiService = ApiClient.getClient(context).create(ApiService.class);
            apiService.getGuardianMembers().enqueue(new Callback<MemberListResponse>() {
                @Override
                public void onResponse(Call<MemberListResponse> call, Response<MemberListResponse> response) {
                    try {
                        // A response without a body changes nothing except hiding the progress
                        // bar. The body status code is not checked.
                        if (response.body() != null) {
                            List<MemberListResponse.MemberListResult.MemberSummary> memberSummaries = response.body().getResult().getData();
                            showMembers(memberSummaries);
                        }
                    } catch (Exception e) {
                        Log.e(logTag, e.getMessage());
                        // A body that cannot be read, for example one with a null result, shows
                        // the no-records text.
                        showMembers(null);
                    }
                    mProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<MemberListResponse> call, Throwable t) {
                    mProgressBar.setVisibility(View.GONE);
                    showMembers(null);
                }
            });
        }
    }

    /**
     * No id is given here; the binding class attaches this method to the view-all button.
     */
    @OnClick
    public void btnViewAllGuardians() {
        startActivity(new Intent(context, GuardianMembersListActivity.class));
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is dismissed at once and the progress bar shows the reload.
        mSwipeRefreshLayout.setRefreshing(false);
        fetchMembers();
    }
}
