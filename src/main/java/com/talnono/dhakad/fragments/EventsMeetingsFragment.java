/*
 * Shows a paged list of posts for one content category in a RecyclerView. It also has
 * pull-to-refresh, a Google Mobile Ads banner that trades places with a custom ad image, and a
 * button that opens post creation for logged-in users. loadEvents fetches the first page and hands
 * it to displayEvents, which appends the posts to the shared events list. On its first use for a
 * view, displayEvents also installs the adapter and an EndlessScrollListener, which calls
 * loadMoreEvents to fetch the stored nextPageUrl and append that page. onRefresh cancels any
 * pending later page, clears events and starts again from loadEvents.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;
import com.talnono.dhakad.R;
import com.talnono.dhakad.adapters.NewsListAdapter;
import com.talnono.dhakad.activities.CreateNewsActivity;
import com.talnono.dhakad.api.ApiClient;
import com.talnono.dhakad.api.ApiService;
import com.talnono.dhakad.customs.EndlessScrollListener;
import com.talnono.dhakad.customs.WrapContentLinearLayoutManager;
import com.talnono.dhakad.model.Post;
import com.talnono.dhakad.model.PagedResponse;
import com.talnono.dhakad.model.StatusResponse;
import com.talnono.dhakad.storage.AppUtils;
import com.talnono.dhakad.storage.DialogUtils;
import com.talnono.dhakad.storage.LoginPrefs;
import com.talnono.dhakad.storage.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class EventsMeetingsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "EventsMeetingsFragment";
    private Context context;

    /**
     * Shared by the first-page and later-page paths and handed to NewsListAdapter; it grows with
     * each page and is emptied only by onCreateView and onRefresh.
     */
    List<Post> events = new ArrayList<>();
    int currentPage = 0;
    private NewsListAdapter eventsAdapter;
    /**
     * URL of the next page from the latest response, or "" when that response gave none.
     */
    private String nextPageUrl = "";
    /** The later page being fetched; a refresh cancels it. */
    private Call<StatusResponse> pageCall;

    @BindView(R.id.recycler_view_latest)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.iv_custom_ad_layout)
    ImageView customAds;
    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.progressbar_latest)
    ProgressBar mProgressBar;
    @BindView(R.id.no_records_latest)
    TextView tvNoRecords;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_latest, container, false);
        ButterKnife.bind(this, root);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        AppUtils.buildAndLoadAd(mAdView);
        // onAdLoaded shows the AdView and hides the custom image. onAdFailedToLoad and onAdClosed
        // do the reverse, so after any of these exactly one of the two is visible.
        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                customAds.setVisibility(View.GONE);
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                customAds.setVisibility(View.VISIBLE);
                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                customAds.setVisibility(View.VISIBLE);
                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication() {
            }
        });
        // events is a field, so it survives when the fragment's view is destroyed and rebuilt;
        // clearing it stops the reload below from adding the first page on top of posts from the
        // earlier view.
        if(events!=null){
            events.clear();
        }
        loadEvents();
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @OnClick(R.id.iv_custom_ad_layout)
    public void onClickCustomAds() {
        AppUtils.showHelpDialog(context);
    }

    @OnClick(R.id.fab_news_list)
    public void onClickFab() {
        // A login status of "NA" leads only to the not-logged-in toast.
        if (!LoginPrefs.getLoginStatus(context).equalsIgnoreCase("NA")) {
            Intent intent = new Intent(context, CreateNewsActivity.class);
            startActivity(intent);
        } else {
            DialogUtils.showShortToast(context, "You are not Logged in.\nPlease Login and try again");
        }
    }

    /**
     * Each call appends to events. The first installs a layout manager, adapter and
     * EndlessScrollListener; later ones tell the adapter of the change. A null or empty response
     * hides the list and shows the "no records" text.
     */
    private void displayEvents(PagedResponse response) {
        if (response != null && response.getData() != null && response.getData().size() > 0) {
            // The page's posts pass through AppUtils.insertNewsPlaceholders before being appended,
            // so the list may hold more items than the server returned.
            List<Post> latestFeeds = AppUtils.insertNewsPlaceholders(response.getData());
            events.addAll(latestFeeds);
            mRecyclerView.setVisibility(View.VISIBLE);
            tvNoRecords.setVisibility(View.GONE);
            // A null adapter means this RecyclerView has not been set up yet, as on the first load
            // or after the view is rebuilt, so the scroll listener is added once per RecyclerView.
            if (mRecyclerView.getAdapter() == null) {
                WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                mRecyclerView.setLayoutManager(layoutManager);
                Log.e(TAG, "Events List Size " + events.size());
                eventsAdapter = new NewsListAdapter(getActivity(), events, false);
                mRecyclerView.setAdapter(eventsAdapter);
                mRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount) {
                        loadMoreEvents();
                    }
                });
            } else {
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        } else {
            mRecyclerView.setVisibility(View.GONE);
            tvNoRecords.setVisibility(View.VISIBLE);
        }
    }

    private void loadEvents() {
        // When offline, nothing is requested and no message is shown.
        if (NetworkUtils.getConnectivityStatus(context) != 0) {
            mProgressBar.setVisibility(View.VISIBLE);
            // This first-page call is not stored in pageCall, so onRefresh does not cancel it.
            Call<StatusResponse> call = ApiClient.getClient(context).create(ApiService.class)
                    .getContentsByCategory(3);
            call.enqueue(new Callback<StatusResponse>() {
                @Override
                public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            // Any reply other than HTTP 2xx with a body status of 200 or 201 shows
                            // the "no records" text.
                            if (response.body().getStatusCode() == 200 || response.body().getStatusCode() == 201) {
                                // The next-page URL is stored before displayEvents, so the scroll
                                // listener it installs already has a page to fetch.
                                nextPageUrl = response.body().getResult().getNextPageUrl()!=null?response.body().getResult().getNextPageUrl():"";
                                displayEvents(response.body().getResult());
                            } else {
                                displayEvents(null);
                            }
                        } else {
                            displayEvents(null);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                    // Outside the try, so the progress bar is hidden even when reading the reply
                    // throws.
                    mProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<StatusResponse> call, Throwable t) {
                    displayEvents(null);
                    mProgressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Guarded because mAdView stays null until onCreateView binds it. Here super runs first, while
     * in onPause() and onDestroy() the AdView call comes before super.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The swipe indicator is dismissed at once and the progress bar shows loading instead. A
     * later page still loading is cancelled. Clearing and reloading restarts from the first page,
     * and the stored next-page URL is replaced by the new response's.
     */
    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
        if (pageCall != null) {
            pageCall.cancel();
        }
        events.clear();
        if (eventsAdapter != null) {
            eventsAdapter.notifyDataSetChanged();
        }
        loadEvents();
    }

    private void loadMoreEvents() {
        // an empty URL means there is no further page
        if (nextPageUrl == null || !nextPageUrl.isEmpty()) {
            if (NetworkUtils.getConnectivityStatus(context) != 0) {
                mProgressBar.setVisibility(View.VISIBLE);

                Call<StatusResponse> call = ApiClient.getClient(context).create(ApiService.class)
                        .fetchContentsByUrl(nextPageUrl);
                // Kept so onRefresh can cancel this request; only the most recent later-page call
                // is held.
                pageCall = call;
                call.enqueue(new Callback<StatusResponse>() {
                    @Override
                    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                        try {
                            // A reply without a body changes nothing but the progress bar, and
                            // nextPageUrl keeps its old value.
                            if (response.body() != null) {
                                // Storing "" here stops loadMoreEvents from requesting again,
                                // since an empty non-null URL fails its check.
                                nextPageUrl = response.body().getResult().getNextPageUrl()!=null?response.body().getResult().getNextPageUrl():"";
                                if (response.body().getResult().getData() != null && response.body().getResult().getData().size() > 0) {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    tvNoRecords.setVisibility(View.GONE);
                                    List<Post> latestFeeds = AppUtils.insertNewsPlaceholders(response.body().getResult().getData());
                                    events.addAll(latestFeeds);
                                    // Later pages reach the adapter through setNewsList, while the
                                    // first page uses notifyDataSetChanged.
                                    eventsAdapter.setNewsList(events);
                                } else if (events.isEmpty()) {
                                    // An empty later page shows the "no records" text only when
                                    // no earlier events are shown.
                                    displayEvents(null);
                                }
                                Log.e("List Events size", String.valueOf(events.size()));
                            }
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }
                        mProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<StatusResponse> call, Throwable t) {
                        // A failure leaves nextPageUrl unchanged, so the next loadMoreEvents call
                        // asks for the same page again.
                        mProgressBar.setVisibility(View.GONE);
                    }
                });
            }
        }
    }
}
