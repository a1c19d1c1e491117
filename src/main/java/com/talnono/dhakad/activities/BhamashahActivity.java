/*
 * Shows a paged list of money donors fetched from the server in a RecyclerView, with
 * pull-to-refresh and more loading on scroll. onCreate calls loadData for page one, and each
 * response passes its page to displayList. displayList appends the page to items and, on the first
 * non-empty page, builds the adapter and an EndlessScrollListener whose onLoadMore calls
 * loadNextPage. nextPage carries the next page URL from each response to the following
 * loadNextPage call. onRefresh empties items before calling loadData again.
 */
package com.talnono.dhakad.activities;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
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
import com.talnono.dhakad.adapters.TestimonialsAdapter;
import com.talnono.dhakad.api.ApiClient;
import com.talnono.dhakad.api.ApiService;
import com.talnono.dhakad.customs.EndlessScrollListener;
import com.talnono.dhakad.model.NotificationResponse;
import com.talnono.dhakad.storage.DialogUtils;
import com.talnono.dhakad.storage.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class BhamashahActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = BhamashahActivity.class.getSimpleName();

    /**
     * These views are assigned by ButterKnife.bind in onCreate and are null before it, so no
     * method that touches them may run earlier.
     */
    @BindView(R.id.toolbar_money_donors)
    Toolbar mToolbar;
    @BindView(R.id.recycler_view_money_donors)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_records_money_donors)
    TextView tvNoRecords;
    @BindView(R.id.swipe_refresh_layout_money_donors)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.progressbar_pagination_money_donors)
    ProgressBar mProgressBarPagination;

    /**
     * Next page URL from the latest response, or empty when the server sent none. While it is
     * empty, loadNextPage returns without a request, and that also holds before page one has
     * arrived.
     */
    private String nextPage = "";

    /**
     * Holds every page loaded so far, in arrival order. The adapter is built over this list, so it
     * must be cleared, and the adapter notified, before page one is reloaded or entries repeat.
     */
    private List<NotificationResponse.NotificationResult.Notification> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bhamashah);

        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout, and must come before setSupportActionBar, which reads mToolbar.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.nav_item_money_donors));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mSwipeRefreshLayout.setOnRefreshListener(this);

        loadData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
        // Clearing items and notifying the existing adapter empties the screen before page one
        // returns, so displayList appends that page to an empty list instead of after old rows.
        // The adapter and its scroll listener stay attached and are reused.
        items.clear();
        if (mRecyclerView.getAdapter() != null) mRecyclerView.getAdapter().notifyDataSetChanged();
        loadData();
    }


    private void loadData() {

        // 0 means there is no network connection
        if (NetworkUtils.getConnectivityStatus(this) == 0) {
            // With no connection nothing is requested and the view is left as it is, with no
            // message and no no-records view.
            return;
        }

        mProgressBarPagination.setVisibility(View.VISIBLE);
        ApiClient.getClient(this).create(ApiService.class).getDonateMoneyUsers().enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // Only status codes 200 and 201 in the body count. Any other code on a
                        // successful response displays nothing and only hides the progress bar.
                        if (response.body().getStatusCode() == 200 || response.body().getStatusCode() == 201) {
                            // For example, a result whose next page URL is u2 stores "u2" for the
                            // next scroll, while a null URL stores "" and ends paging.
                            nextPage = response.body().getResult().getNextPageUrl() != null ? response.body().getResult().getNextPageUrl().toString() : "";
                            displayList(response.body().getResult().getData());
                        }
                    } else {
                        displayList(null);
                    }
                } catch (Exception e) {
                    // A null body or result throws on the calls above and lands here along with
                    // any other runtime failure, and the list then falls back to
                    // displayList(null).
                    Log.e(TAG, e.getMessage());
                    displayList(null);
                }
                mProgressBarPagination.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                mProgressBarPagination.setVisibility(View.GONE);
                displayList(null);
            }
        });
    }

    private void loadNextPage() {
        // An empty next page URL means the last page has been loaded
        if (nextPage != null && nextPage.isEmpty()) {
            return;
        }

        // Unlike loadData, a missing connection here is reported with a short toast.
        if (NetworkUtils.getConnectivityStatus(this) == 0) {
            DialogUtils.showShortToast(this, getString(R.string.no_internet_connection));
            return;
        }

        mProgressBarPagination.setVisibility(View.VISIBLE);
        ApiClient.getClient(this).create(ApiService.class).fetchDonateMoneyUsersByUrl(nextPage).enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                try {
                    // Unlike loadData, any response whose body() is non-null is used, and the
                    // status code is not checked.
                    if (response.body() != null) {
                        nextPage = response.body().getResult().getNextPageUrl() != null ? response.body().getResult().getNextPageUrl().toString() : "";
                        displayList(response.body().getResult().getData());
                    }
                } catch (Exception e) {
                    displayList(null);
                    Log.e(TAG, e.getMessage());
                }
                mProgressBarPagination.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                mProgressBarPagination.setVisibility(View.GONE);
                displayList(null);
            }
        });
    }

    /**
     * Takes one page of results, with null standing for a failed or unusable response. For
     * example, a page of 10 new rows on top of 20 held rows grows items to 30, and the existing
     * adapter is told to redraw.
     */
    private void displayList(List<NotificationResponse.NotificationResult.Notification> notifications) {
        // A null or empty page switches to the no-records view only while no earlier page is held.
        if (notifications != null && notifications.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            tvNoRecords.setVisibility(View.GONE);

            items.addAll(notifications);

            // The layout manager, adapter and scroll listener are created for the first non-empty
            // page, over the full items list; later pages notify that adapter.
            if (mRecyclerView.getAdapter() == null) {
                final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                mRecyclerView.setLayoutManager(layoutManager);

                TestimonialsAdapter adapter = new TestimonialsAdapter(this, items);
                mRecyclerView.setAdapter(adapter);
                // The listener is added only once, together with the first adapter, so later pages
                // and refreshes do not stack extra listeners. Its onLoadMore is the only caller of
                // loadNextPage.
                mRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount) {
                        loadNextPage();
                    }
                });
            } else {
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }

        } else if (items.isEmpty()) {
            mRecyclerView.setVisibility(View.GONE);
            tvNoRecords.setVisibility(View.VISIBLE);
            mProgressBarPagination.setVisibility(View.GONE);
        }

    }
}
