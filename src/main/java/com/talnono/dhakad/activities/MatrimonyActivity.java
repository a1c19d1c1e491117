/*
 * Shows member profiles in a list that grows by one page as it nears its end, and starts again
 * from the first page on a swipe refresh, a submitted search or a cleared search box. loadProfiles
 * picks the all-profiles or the search call, and loadNextPage follows nextPageUrl. Both hand their
 * call to fetch, which clears the shared profiles list only for a first page, stores the next URL
 * and appends the page's data. showProfiles then hides both progress bars, passes the list to the
 * adapter, and shows either the list or the "no records" text.
 */
package com.talnono.dhakad.activities;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import com.talnono.dhakad.R;
import com.talnono.dhakad.adapters.MatrimonyAdapter;
import com.talnono.dhakad.api.ApiClient;
import com.talnono.dhakad.api.ApiService;
import com.talnono.dhakad.customs.EndlessScrollListener;
import com.talnono.dhakad.model.MemberCard;
import com.talnono.dhakad.model.MemberCardEnvelope;
import com.talnono.dhakad.storage.DialogUtils;
import com.talnono.dhakad.storage.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All matrimony profiles, a page at a time as the list scrolls, and a search by name or city. A
 * row opens the profile's details.
 */
public class MatrimonyActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = MatrimonyActivity.class.getSimpleName();

    private RecyclerView mRecyclerView;
    private TextView tvNoRecords;
    private ProgressBar mProgressBar;
    private ProgressBar mProgressBarPagination;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private SearchView searchView;
    /**
     * The same list instance is given to the adapter at creation and passed again on every update,
     * so fetch changes what the adapter shows.
     */
    private final List<MemberCard> profiles = new ArrayList<>();
    private MatrimonyAdapter adapter;
    /** The next page of the list shown (all profiles or a search); "" when there is none. */
    private String nextPageUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matrimony);
        setSupportActionBar(findViewById(R.id.toolbar_matrimony));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.matrimony));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mRecyclerView = findViewById(R.id.recycler_view_matrimony);
        tvNoRecords = findViewById(R.id.no_records_matrimony);
        mProgressBar = findViewById(R.id.progressbar_matrimony);
        mProgressBarPagination = findViewById(R.id.progressbar_pagination);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout_matrimony);
        searchView = findViewById(R.id.search_view_matrimony);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new MatrimonyAdapter(this, profiles);
        mRecyclerView.setAdapter(adapter);
        // The page number and item count are ignored; the next page comes only from nextPageUrl.
        mRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                loadNextPage();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The query is trimmed and the list restarts from page one in loadProfiles.
                // Returning false leaves the SearchView to do its own default handling as well.
                loadProfiles();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the search brings back all profiles.
                if (newText.isEmpty()) {
                    loadProfiles();
                }
                return false;
            }
        });
        loadProfiles();
    }

    /** The first page of all profiles, or of those matching the search text. */
    private void loadProfiles() {
        // A status of 0 is taken as offline: a toast is shown and nothing is requested.
        if (NetworkUtils.getConnectivityStatus(this) == 0) {
            DialogUtils.showShortToast(this, getString(R.string.no_internet_connection));
            return;
        }
        // The full-screen bar is used for first pages; later pages use the small pagination bar.
        mProgressBar.setVisibility(View.VISIBLE);
        ApiService apiService = ApiClient.getClient(this).create(ApiService.class);
        // A query of only spaces trims to "", so it fetches all profiles instead of searching.
        String search = searchView.getQuery().toString().trim();
        fetch(search.isEmpty() ? apiService.getUsers() : apiService.searchUsers(search), true);
    }

    private void loadNextPage() {
        // An empty URL means the last page has been reached. Being offline is skipped silently
        // here, without the toast loadProfiles shows.
        if (nextPageUrl.isEmpty() || NetworkUtils.getConnectivityStatus(this) == 0) {
            return;
        }
        mProgressBarPagination.setVisibility(View.VISIBLE);
        fetch(ApiClient.getClient(this).create(ApiService.class).fetchUsersByUrl(nextPageUrl), false);
    }

    /** Shows the page the call brings: in place of the list, or after it. */
    private void fetch(Call<MemberCardEnvelope> call, final boolean firstPage) {
        call.enqueue(new Callback<MemberCardEnvelope>() {
            @Override
            public void onResponse(Call<MemberCardEnvelope> call, Response<MemberCardEnvelope> response) {
                try {
                    // The list is cleared when the response arrives, not when the call is made, so
                    // old rows stay visible until then. A first page whose body is null still
                    // clears, and the screen then shows "no records".
                    if (firstPage) {
                        profiles.clear();
                    }
                    if (response.body() != null && response.body().getResult() != null) {
                        String next = response.body().getResult().getNextPageUrl();
                        // A null next URL becomes "", which makes loadNextPage stop.
                        nextPageUrl = next != null ? next : "";
                        profiles.addAll(response.body().getResult().getData());
                    }
                } catch (Exception e) {
                    // An exception, such as a null data list reaching addAll, is only logged; the
                    // list is still shown with whatever it holds.
                    Log.e(TAG, String.valueOf(e));
                }
                showProfiles();
            }

            @Override
            public void onFailure(Call<MemberCardEnvelope> call, Throwable t) {
                // On a failed call the profiles and nextPageUrl keep their old values; only the
                // progress bars are hidden and the view is redrawn.
                showProfiles();
            }
        });
    }

    private void showProfiles() {
        mProgressBar.setVisibility(View.GONE);
        mProgressBarPagination.setVisibility(View.GONE);
        adapter.updateData(this, profiles);
        mRecyclerView.setVisibility(profiles.isEmpty() ? View.GONE : View.VISIBLE);
        tvNoRecords.setVisibility(profiles.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh() {
        // The swipe spinner stops at once; loadProfiles shows its own progress bar instead.
        mSwipeRefreshLayout.setRefreshing(false);
        loadProfiles();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
