/*
 * Shows a vertical, paged list of category 2 posts with swipe-to-refresh, a banner ad that falls
 * back to a clickable custom image, and a button that opens post creation for logged-in users.
 * onCreateView binds the views, starts the ad and calls fetchGreetings for the first page. That
 * result goes through showGreetings, which builds the adapter and an end-of-list listener once.
 * The listener calls loadMoreGreetings, which requests the nextPage URL kept from the last
 * response and appends its posts. onRefresh cancels any later-page call, empties the greetings
 * list and starts again from the first page.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.talnono.dhakad.R;
import com.talnono.dhakad.activities.CreateNewsActivity;
import com.talnono.dhakad.adapters.NewsListAdapter;
import com.talnono.dhakad.customs.EndlessScrollListener;
import com.talnono.dhakad.customs.WrapContentLinearLayoutManager;
import com.talnono.dhakad.model.PagedResponse;
import com.talnono.dhakad.model.Post;
import com.talnono.dhakad.model.StatusResponse;
import com.talnono.dhakad.api.ApiClient;
import com.talnono.dhakad.api.ApiService;
import com.talnono.dhakad.storage.AppUtils;
import com.talnono.dhakad.storage.DialogUtils;
import com.talnono.dhakad.storage.LoginPrefs;
import com.talnono.dhakad.storage.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class GreetingsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String logTag = GreetingsFragment.class.getSimpleName();
    @BindView(R.id.recycler_view_latest)
    RecyclerView mRecyclerView;
    @BindView(R.id.progressbar_latest)
    ProgressBar mProgressBar;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.no_records_latest)
    TextView tvNoRecords;
    @BindView(R.id.iv_custom_ad_layout)
    ImageView customAds;

    private Context context;
    /**
     * URL of the next page from the last response. It is stored as empty when the server gives
     * none, and loadMoreGreetings then stops requesting.
     */
    private String nextPage = "";
    private NewsListAdapter greetingsAdapter;
    /** The later page being fetched; a refresh cancels it. */
    private Call<StatusResponse> pageCall;
    @BindView(R.id.adView)
    AdView mAdView;
    /**
     * All posts shown so far: for each page, the list returned by AppUtils.insertNewsPlaceholders
     * is appended. Both page callbacks add to it and onRefresh empties it.
     */
    List<Post> greetings = new ArrayList<>();

    public GreetingsFragment() {
    }

    /**
     * Appends a page; the first time, it builds the layout manager, adapter and end-of-list
     * listener around the whole list, and afterwards tells the adapter of the change. A null or
     * empty page shows the no-records text instead.
     */
    private void showGreetings(PagedResponse pagedResponse) {
        if(pagedResponse != null && pagedResponse.getData() != null && pagedResponse.getData().size() > 0) {
            List<Post> posts = AppUtils.insertNewsPlaceholders(pagedResponse.getData());
            greetings.addAll(posts);
            mRecyclerView.setVisibility(View.VISIBLE);
            tvNoRecords.setVisibility(View.GONE);
            // A null adapter means this is the first page since the view was created, so the
            // scroll listener is added only once per view.
            if (mRecyclerView.getAdapter() == null) {
                WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                mRecyclerView.setLayoutManager(linearLayoutManager);
                Log.e(logTag, "Greetings List Size " + greetings.size());
                greetingsAdapter = new NewsListAdapter(getActivity(), greetings, false);
                mRecyclerView.setAdapter(greetingsAdapter);
                mRecyclerView.addOnScrollListener(new EndlessScrollListener(linearLayoutManager) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount) {
                        loadMoreGreetings();
                    }
                });
            } else {
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
        else {
            mRecyclerView.setVisibility(View.GONE);
            tvNoRecords.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.fab_news_list)
    public void onClickFab() {
        // Any stored login status other than NA, in any letter case, counts as logged in.
        if(!LoginPrefs.getLoginStatus(context).equalsIgnoreCase("NA")) {
            startActivity(new Intent(context, CreateNewsActivity.class));
        }
        else {
            DialogUtils.showShortToast(context, "You are not Logged in.\nPlease Login and try again");
        }
    }

    @OnClick(R.id.iv_custom_ad_layout)
    public void onClickCustomAds() {
        AppUtils.showHelpDialog(context);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_latest, container, false);
        ButterKnife.bind(this, view);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The listener below swaps between the ad and the custom image: a loaded ad hides the
        // image, and a failed or closed ad shows the image again.
        AppUtils.buildAndLoadAd(mAdView);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                customAds.setVisibility(View.GONE);
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdFailedToLoad(int i) {
                customAds.setVisibility(View.VISIBLE);
                mAdView.setVisibility(View.GONE);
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
        // The fragment object can outlive its view, so posts kept from an earlier view are removed
        // before the first page is fetched again; otherwise they would appear twice.
        if (greetings != null)
            greetings.clear();
        fetchGreetings();
        return view;
    }

    private void fetchGreetings() {
        // Only a connectivity status other than 0 sends the request; otherwise no progress bar is
        // shown and the list stays as it is.
        if (NetworkUtils.getConnectivityStatus(context) != 0) {
            mProgressBar.setVisibility(View.VISIBLE);
            ApiService apiService = ApiClient.getClient(context).create(ApiService.class);
            apiService.getContentsByCategory(2).enqueue(new Callback<StatusResponse>() {
                @Override
                public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            // Only a body status code of 200 or 201 fills the list. Any other
                            // code, an unsuccessful response or a network failure shows the
                            // no-records text. A successful response with no body throws inside
                            // the try and is only logged.
                            if (response.body().getStatusCode() == 200 || response.body().getStatusCode() == 201) {
                                // A missing next page URL is stored as empty, which
                                // loadMoreGreetings reads as the end of the list.
                                nextPage = response.body().getResult().getNextPageUrl() != null ? response.body().getResult().getNextPageUrl() : "";
                                showGreetings(response.body().getResult());
                            } else {
                                showGreetings(null);
                            }

                        } else
                            showGreetings(null);
                    } catch (Exception e) {
                        Log.e(logTag, e.getMessage());
                    }
                    // Runs after the try block, so the progress bar is hidden even when the
                    // response could not be read.
                    mProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<StatusResponse> call, Throwable t) {
                    showGreetings(null);
                    mProgressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The AdView is null until onCreateView binds it, so lifecycle calls are forwarded only
        // once it exists.
        if(mAdView != null)
            mAdView.resume();
    }

    @Override
    public void onPause() {
        if(mAdView != null)
            mAdView.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The ad is paused and destroyed before the superclass call, and resumed after it.
        if(mAdView != null)
            mAdView.destroy();
        super.onDestroy();
    }

    private void loadMoreGreetings() {
        // An empty next page URL means there is nothing more to load
        if (nextPage == null || !nextPage.isEmpty()) {
            if (NetworkUtils.getConnectivityStatus(context) != 0) {
                mProgressBar.setVisibility(View.VISIBLE);
                ApiService apiService = ApiClient.getClient(context).create(ApiService.class);
                // The call is kept in pageCall so onRefresh can cancel it.
                pageCall = apiService.fetchContentsByUrl(nextPage);
                pageCall.enqueue(new Callback<StatusResponse>() {
                    @Override
                    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                        try {
                            // Unlike the first page, the body status code is not checked here; any
                            // body updates nextPage.
                            if (response.body() != null) {
                                nextPage = response.body().getResult().getNextPageUrl() != null ? response.body().getResult().getNextPageUrl() : "";
                                if (response.body().getResult().getData() != null && response.body().getResult().getData().size() > 0) {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    tvNoRecords.setVisibility(View.GONE);
                                    List<Post> posts = AppUtils.insertNewsPlaceholders(response.body().getResult().getData());
                                    greetings.addAll(posts);
                                    // The adapter is handed the whole list again rather than told
                                    // of a data change.
                                    greetingsAdapter.setNewsList(greetings);
                                }
                                else if (greetings.isEmpty()) {
                                    // An empty later page shows the no-records text only when no
                                    // earlier posts are shown.
                                    showGreetings(null);
                                }
                                Log.e("List Greetings size", String.valueOf(greetings.size()));
                            }
                        } catch (Exception e) {
                            Log.e(logTag, e.getMessage());
                        }
                        mProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<StatusResponse> call, Throwable t) {
                        // A failed later page leaves the shown posts and nextPage unchanged, so
                        // the next call of loadMoreGreetings requests the same URL again.
                        mProgressBar.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is dismissed at once; the progress bar shows the reload instead.
        mSwipeRefreshLayout.setRefreshing(false);
        // A later page still loading is cancelled, so it is not appended to the reloaded list.
        if (pageCall != null)
            pageCall.cancel();
        // The adapter is kept, so the first page is later shown through notifyDataSetChanged
        // rather than through a new adapter and scroll listener.
        greetings.clear();
        if (greetingsAdapter != null)
            greetingsAdapter.notifyDataSetChanged();
        fetchGreetings();
    }
}
