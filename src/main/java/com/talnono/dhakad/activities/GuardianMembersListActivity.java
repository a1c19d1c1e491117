/*
 * Shows guardian members in a two-column grid: it loads the first page on create and on each swipe
 * refresh, and loads further pages as the grid is scrolled. loadMembers empties the shared members
 * list and requests the first page. The first time the list is non-empty, showMembers builds the
 * adapter, layout manager and scroll listener, and after that it only notifies the adapter. Each
 * response stores the next page's URL in nextPageUrl, which loadNextPage reads, and an empty
 * string there stops paging. When NetworkUtils reports status 0, either request only shows a
 * no-internet toast.
 */
package com.talnono.dhakad.activities;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnono.dhakad.R;
import com.talnono.dhakad.adapters.GuardianMembersAdapter;
import com.talnono.dhakad.api.ApiClient;
import com.talnono.dhakad.api.ApiService;
import com.talnono.dhakad.customs.EndlessScrollListener;
import com.talnono.dhakad.model.MemberListResponse;
import com.talnono.dhakad.storage.DialogUtils;
import com.talnono.dhakad.storage.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class GuardianMembersListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "GuardianMembersListActivity";
    @BindView(R.id.recycler_view_matrimony)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_records_matrimony)
    TextView tvNoRecords;
    @BindView(R.id.toolbar_matrimony)
    Toolbar mToolbar;
    @BindView(R.id.progressbar_pagination)
    ProgressBar mProgressBarPagination;
    @BindView(R.id.progressbar_matrimony)
    ProgressBar mProgressBar;
    @BindView(R.id.swipe_refresh_layout_matrimony)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Handed to the adapter once, in showMembers, and afterwards only cleared and appended to,
     * never reassigned.
     */
    private List<MemberListResponse.MemberListResult.MemberSummary> members = new ArrayList<>();
    /**
     * URL of the page after the last one loaded; "" means there is no further page. It starts
     * empty, so a scroll before the first response loads nothing.
     */
    private String nextPageUrl = "";

    /**
     * Requests the first page of members and replaces whatever the grid showed, showing the
     * full-screen spinner meanwhile.
     */
    private void loadMembers() {
        // A connectivity status of 0 skips the request entirely and leaves the current rows in
        // place.
        if (NetworkUtils.getConnectivityStatus(this) != 0) {
            mProgressBar.setVisibility(View.VISIBLE);
            // The grid's adapter and paging listener keep this list, so a refresh empties it here
            // and fills it again from the first page.
            members.clear();
            // The adapter is still null before the first non-empty page, so on the first load
            // there is nothing to notify.
            if (mRecyclerView.getAdapter() != null) {
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
            ApiService apiService =
                    ApiClient.getClient(this).create(ApiService.class);
            Call<MemberListResponse> call = apiService.getGuardianMembers();
            call.enqueue(new Callback<MemberListResponse>() {
                @Override
                public void onResponse(Call<MemberListResponse> call, Response<MemberListResponse> response) {
                    try {
                        // With a null body nothing is added and showMembers is not called, so only
                        // the spinner is hidden.
                        if (response.body() != null) {
                            // A null next-page URL is stored as "", so loadNextPage returns at
                            // once; for example, a one-page result sets nextPageUrl to "" and
                            // scrolling then fetches nothing.
                            nextPageUrl = response.body().getResult().getNextPageUrl() != null ?
                                    response.body().getResult().getNextPageUrl().toString() : "";
                            // The list was emptied when the request started, so a refresh starts
                            // again from the first page.
                            members.addAll(response.body().getResult().getData());
                            showMembers();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                        members.clear();
                        showMembers();
                    }
                    mProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<MemberListResponse> call, Throwable t) {
                    mProgressBar.setVisibility(View.GONE);
                    members.clear();
                    showMembers();
                }
            });
        } else {
            DialogUtils.showShortToast(this, getString(R.string.no_internet_connection));
        }
    }

    /**
     * Chooses between the grid and the no-records text by the list size, and sets the grid up the
     * first time it has rows.
     */
    private void showMembers() {
        if (members != null && members.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            tvNoRecords.setVisibility(View.GONE);
            // The adapter, layout manager and listener are made once; later pages and refreshes
            // change the same list, and the adapter is told of it.
            if (mRecyclerView.getAdapter() == null) {
                GuardianMembersAdapter adapter = new GuardianMembersAdapter(this, members);
                mRecyclerView.setAdapter(adapter);
                // Two columns per row.
                final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount) {
                        loadNextPage();
                    }
                });
            } else {
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mProgressBarPagination.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            tvNoRecords.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the page at nextPageUrl and appends its rows to the list already shown, showing the
     * small pagination spinner meanwhile.
     */
    private void loadNextPage() {

        // An empty nextPageUrl, as stored after a response with no next page, ends paging here.
        if (nextPageUrl != null && nextPageUrl.isEmpty()) {
            return;
        }
        if (NetworkUtils.getConnectivityStatus(this) != 0) {
            mProgressBarPagination.setVisibility(View.VISIBLE);
            ApiService apiService =
                    ApiClient.getClient(this).create(ApiService.class);
            // Asks for the page by its full URL rather than by a page number.
            Call<MemberListResponse> call = apiService.fetchGuardianMembersByUrl(nextPageUrl);
            call.enqueue(new Callback<MemberListResponse>() {
                @Override
                public void onResponse(Call<MemberListResponse> call, Response<MemberListResponse> response) {
                    try {
                        if (response.body() != null) {
                            nextPageUrl = response.body().getResult().getNextPageUrl() != null ?
                                    response.body().getResult().getNextPageUrl().toString() : "";
                            List<MemberListResponse.MemberListResult.MemberSummary> pageResponse =
                                    response.body().getResult().getData();

                            // Appends to the list, and showMembers then tells the adapter of the
                            // new rows.
                            members.addAll(pageResponse);
                            Log.e("List size", String.valueOf(members.size()));

                            showMembers();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                    mProgressBarPagination.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<MemberListResponse> call, Throwable t) {
                    mProgressBarPagination.setVisibility(View.GONE);
                }
            });
        } else {
            DialogUtils.showShortToast(this, getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onRefresh() {
        // The pull indicator is stopped at once; the main progress bar shown by loadMembers marks
        // the reload instead.
        mSwipeRefreshLayout.setRefreshing(false);
        loadMembers();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guardian_members_list);
        // Must run before any use of the bound fields below, which stay null until binding.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.guardian_members));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mSwipeRefreshLayout.setOnRefreshListener(this);
        loadMembers();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
