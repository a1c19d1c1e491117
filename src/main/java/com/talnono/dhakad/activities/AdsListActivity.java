/*
 * Shows advertisements in a paged list with pull-to-refresh and loading on scroll. onCreate calls
 * loadAds, which fetches the first page behind a progress dialog, stores the next-page URL and
 * hands the items to showAds. showAds appends them to the shared ads list and sets up the
 * RecyclerView on first use; its scroll listener later calls loadMoreAds, which fetches
 * nextPageUrl with a footer spinner. An empty nextPageUrl stops paging, and onRefresh clears ads
 * before loading the first page again.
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
import com.talnono.dhakad.adapters.AdsAdapter;
import com.talnono.dhakad.api.ApiClient;
import com.talnono.dhakad.api.ApiService;
import com.talnono.dhakad.customs.EndlessScrollListener;
import com.talnono.dhakad.model.Business;
import com.talnono.dhakad.model.BusinessResponse;
import com.talnono.dhakad.storage.DialogUtils;
import com.talnono.dhakad.storage.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * As the OnRefreshListener, the activity receives swipe-down gestures in onRefresh.
 */
public class AdsListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "AdsListActivity";

    @BindView(R.id.toolbar_ad_list)
    Toolbar mToolbar;

    @BindView(R.id.no_records_ads_list)
    TextView tvNoRecords;

    @BindView(R.id.recycler_view_ads_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh_layout_ads)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.progressbar_pagination_ads)
    ProgressBar mProgressBarPagination;
    /**
     * Each response resets it; an empty string tells loadMoreAds that no further page exists.
     */
    private String nextPageUrl = "";
    /** The ads of every page loaded so far; only onRefresh clears it. */
    private List<Business> ads = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_list);
        // ButterKnife.bind must come after setContentView, because it searches the inflated layout
        // for the bound ids.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.nav_item_advertisement));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mSwipeRefreshLayout.setOnRefreshListener(this);
        loadAds();
    }

    /**
     * Null or an empty list shows the no-records text and also hides the paging spinner, unless
     * earlier pages are held. Otherwise the list is appended to ads; the first call installs the
     * layout manager, the adapter over ads and the scroll listener, and later calls notify that
     * adapter.
     */
    private void showAds(List<Business> adsList) {
        if(adsList!=null&&adsList.size()>0){
            mRecyclerView.setVisibility(View.VISIBLE);
            tvNoRecords.setVisibility(View.GONE);
            ads.addAll(adsList);

            // A null adapter marks the first successful page; later pages only notify the adapter
            // already built over this ads list.
            if (mRecyclerView.getAdapter() == null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                mRecyclerView.setLayoutManager(linearLayoutManager);
                RecyclerView.Adapter adapter = new AdsAdapter(this, ads, null,false);
                mRecyclerView.setAdapter(adapter);
                // Scrolling near the end asks for the page whose URL is held in nextPageUrl.
                mRecyclerView.addOnScrollListener(new EndlessScrollListener(linearLayoutManager) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount) {
                        loadMoreAds();
                    }
                });
            } else {
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }

        }else if (ads.isEmpty()) {
            mRecyclerView.setVisibility(View.GONE);
            tvNoRecords.setVisibility(View.VISIBLE);
            mProgressBarPagination.setVisibility(View.GONE);
        }


    }

    private void loadAds() {
        ApiService apiService;
        // A connectivity status of 0 is treated as offline; then only a toast is shown and no
        // request is made.
        if (NetworkUtils.getConnectivityStatus(this) != 0) {
            // Both callbacks dismiss this dialog, so it closes whether the request succeeds or
            // fails.
            DialogUtils.showProgressDialog(this, getString(R.string.msg_progress_dialog));
            apiService = ApiClient.getClient(this).create(ApiService.class);
            Call<BusinessResponse> call = apiService.getAdvertisements();
            call.enqueue(new Callback<BusinessResponse>() {
                @Override
                public void onResponse(Call<BusinessResponse> call, Response<BusinessResponse> response) {

                    try {
                        // A response that is not successful shows nothing and leaves ads
                        // unchanged; only the dialog is dismissed.
                        if (response.isSuccessful()) {
                            // A null next-page URL becomes "". For example, a single-page result
                            // gives nextPageUrl "", so later scrolling returns early in
                            // loadMoreAds.
                            nextPageUrl = response.body().getResult().getNextPageUrl()!=null?response.body().getResult().getNextPageUrl().toString():"";
                            Log.e(TAG, "onResponse Base URL: " + response.body());
                            showAds(response.body().getResult().getData());
                        }

                    }catch (Exception e){
                        Log.e(TAG,e.getMessage());
                        showAds(null);
                    }

                    DialogUtils.dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<BusinessResponse> call, Throwable t) {
                    DialogUtils.dismissProgressDialog();
                    showAds(null);
                }
            });

        } else {
            DialogUtils.showShortToast(this, getString(R.string.no_internet_connection));
        }
    }

    private void loadMoreAds() {

        // Returns once the last page has been reached, so scrolling past the end makes no request.
        if (nextPageUrl != null && nextPageUrl.isEmpty())
            return;


        if (NetworkUtils.getConnectivityStatus(this) != 0) {
            // Paging shows the footer spinner instead of the blocking dialog used for the first
            // page.
            mProgressBarPagination.setVisibility(View.VISIBLE);

            ApiService apiService = ApiClient.getClient(this).create(ApiService.class);
            Call<BusinessResponse> call = apiService.fetchAdvertisementsByUrl(nextPageUrl);
            call.enqueue(new Callback<BusinessResponse>() {
                @Override
                public void onResponse(Call<BusinessResponse> call, final Response<BusinessResponse> response) {
                    try {

                        // This checks the body rather than isSuccessful, so an error response with
                        // no body just hides the spinner and keeps nextPageUrl.
                        if (response.body() != null) {
                            nextPageUrl = response.body().getResult().getNextPageUrl()!=null?response.body().getResult().getNextPageUrl().toString():"";
                            showAds(response.body().getResult().getData());
                        }
                        }catch(Exception e){
                        showAds(null);
                        Log.e(TAG, e.getMessage());

                    }

                    // Runs after both the success branch and the catch, so the spinner never stays
                    // visible after a response.
                    mProgressBarPagination.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<BusinessResponse> call, Throwable t) {
                    // On failure only the spinner is hidden. nextPageUrl keeps its value, so the
                    // next scroll retries the same page.
                    mProgressBarPagination.setVisibility(View.GONE);
                }
            });


        } else {
            DialogUtils.showShortToast(this, getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onRefresh() {
        // The swipe indicator is turned off at once; loadAds shows its own progress dialog
        // instead.
        mSwipeRefreshLayout.setRefreshing(false);
        // Clearing ads and notifying before the reload keeps old items off screen. The fresh first
        // page is then appended to an empty list, so no item appears twice.
        ads.clear();
        if (mRecyclerView.getAdapter() != null) mRecyclerView.getAdapter().notifyDataSetChanged();
        loadAds();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow acts as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
