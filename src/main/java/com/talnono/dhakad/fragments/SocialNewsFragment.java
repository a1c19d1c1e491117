/*
 * Shows a paged news feed in a RecyclerView, with a banner ad that switches to a tappable custom
 * image when the ad is not shown. onCreateView clears newsItems and calls loadNews for the first
 * page. showNewsData appends that page and, on first use for a view, attaches an
 * EndlessScrollListener whose onLoadMore calls loadMoreNews, which follows nextPageUrl until the
 * server returns none. nextPageUrl, newsItems, newsAdapter and pageCall are shared by these
 * methods and updated from the Retrofit callbacks. onRefresh clears the list, cancels any
 * later-page call, and reloads the first page together with the cached advertisements.
 */
package com.talnono.dhakad.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.talnono.dhakad.adapters.NewsListAdapter;
import com.talnono.dhakad.activities.CreateNewsActivity;
import com.talnono.dhakad.api.ApiClient;
import com.talnono.dhakad.api.ApiService;
import com.talnono.dhakad.customs.EndlessScrollListener;
import com.talnono.dhakad.customs.WrapContentLinearLayoutManager;
import com.talnono.dhakad.model.BusinessResponse;
import com.talnono.dhakad.model.PagedResponse;
import com.talnono.dhakad.model.Post;
import com.talnono.dhakad.model.StatusResponse;
import com.talnono.dhakad.storage.AppUtils;
import com.talnono.dhakad.storage.DataCache;
import com.talnono.dhakad.storage.DialogUtils;
import com.talnono.dhakad.storage.LoginPrefs;
import com.talnono.dhakad.storage.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class SocialNewsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String logTag = "SocialNewsFragment";

    /**
     * Set in onAttach, which runs before onCreateView, and used for connectivity checks, toasts,
     * login preferences, the API client and the layout manager.
     */
    private Context context;
    @BindView(R.id.no_records_latest)
    TextView tvNoRecords;
    @BindView(R.id.recycler_view_latest)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.progressbar_latest)
    ProgressBar mProgressBar;
    @BindView(R.id.iv_custom_ad_layout)
    ImageView customAds;
    @BindView(R.id.adView)
    AdView mAdView;

    /**
     * Empty means no further page, and loadMoreNews returns at once while it is empty; a null
     * next-page URL from the server is stored as empty, so no page is requested before a first
     * load has stored a URL.
     */
    private String nextPageUrl = "";
    /**
     * Stays null until the first non-empty page for a view arrives in showNewsData, which is why
     * onRefresh checks it before notifying.
     */
    private NewsListAdapter newsAdapter;
    /** The later page being fetched; a refresh cancels it. */
    private Call<StatusResponse> pageCall;
    @OnClick(R.id.iv_custom_ad_layout)
    public void onClickCustomAds() {
        AppUtils.showHelpDialog(context);
    }

    @OnClick(R.id.fab_news_list)
    public void onClickFab() {
        // Any login status other than NA, in any letter case, counts as logged in and opens the
        // create screen; NA shows the not-logged-in toast instead.
        if(!LoginPrefs.getLoginStatus(context).equalsIgnoreCase("NA")) {
            startActivity(new Intent(context, CreateNewsActivity.class));
        }
        else {
            DialogUtils.showShortToast(context, context.getString(R.string.unlogged_user_message));
        }
    }

    /**
     * Backing list handed to newsAdapter; both loaders append to it, and onCreateView and
     * onRefresh clear it. What is appended is the list returned by
     * AppUtils.insertNewsPlaceholders, not the raw page data.
     */
    List<Post> newsItems = new ArrayList<>();

    /**
     * A null response, null data or an empty page shows the no-records text. Otherwise the page is
     * appended; the first time, a layout manager, adapter and scroll listener are attached, and
     * afterwards the adapter is told of the change.
     */
    private void showNewsData(PagedResponse pagedResponse) {
        if (pagedResponse != null && pagedResponse.getData() != null && pagedResponse.getData().size() > 0 ) {
            List<Post> newsListWithAds = AppUtils.insertNewsPlaceholders(pagedResponse.getData());
            newsItems.addAll(newsListWithAds);
            mRecyclerView.setVisibility(View.VISIBLE);
            tvNoRecords.setVisibility(View.GONE);
            // A null adapter marks the first page for this view, since a view freshly inflated in
            // onCreateView has none; so the scroll listener is added once per view, not on each
            // page.
            if (mRecyclerView.getAdapter() == null) {
                WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false);
                mRecyclerView.setLayoutManager(layoutManager);
                Log.e(logTag, "Social List Size " + newsItems.size());
                newsAdapter = new NewsListAdapter(getActivity(), newsItems, false);
                mRecyclerView.setAdapter(newsAdapter);
                mRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {

                    @Override
                    public void onLoadMore(int page, int totalItemsCount) {
                        // The page number and item count from the scroll listener are ignored; the
                        // next page is chosen only by nextPageUrl.
                        loadMoreNews();
                    }
                });
            } else {
                // Later first pages, as after onRefresh, reuse the existing adapter and only
                // notify it of the appended items.
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
        else {
            // This hides the list even if newsItems still holds earlier posts; loadMoreNews only
            // takes this path when newsItems is empty.
            mRecyclerView.setVisibility(View.GONE);
            tvNoRecords.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
        }
    }

    private void loadNews() {
        // A connectivity status of 0 skips the request and shows the no-internet toast instead.
        if (NetworkUtils.getConnectivityStatus(context) != 0) {
            mProgressBar.setVisibility(View.VISIBLE);
            ApiService service = ApiClient.getClient(context).create(ApiService.class);
            Call<StatusResponse> call = service.getContents();
            call.enqueue(new Callback<StatusResponse>() {
                @Override
                public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                    try {
                        Log.e(logTag, "onResponse: " + response.body());
                        if (response.isSuccessful()) {
                            // Both HTTP success and a body status code of 200 or 201 are required;
                            // any other body code shows the no-records state. A null body throws
                            // inside the try, is logged, and the progress bar is still hidden
                            // below.
                            if (response.body().getStatusCode() == 200 || response.body().getStatusCode() == 201) {
                                // The next page URL is stored before showNewsData attaches the
                                // scroll listener, so the first load-more already sees the second
                                // page URL.
                                nextPageUrl = response.body().getResult().getNextPageUrl() != null ? response.body().getResult().getNextPageUrl() : "";

                                showNewsData(response.body().getResult());
                            }
                            else {
                                showNewsData(null);
                            }
                        }
                        else {
                            showNewsData(null);
                        }

                    } catch (Exception e) {
                        Log.e(logTag, e.getMessage());
                    }
                    mProgressBar.setVisibility(View.GONE);

                }

                @Override
                public void onFailure(Call<StatusResponse> call, Throwable t) {
                    mProgressBar.setVisibility(View.GONE);
                    showNewsData(null);
                }
            });
        }
        else {
            DialogUtils.showShortToast(context, getString(R.string.no_internet_connection));
        }
    }

    private void loadMoreNews() {
        // An empty nextPageUrl ends paging here, so reaching the list end after the last page
        // sends no request.
        if (nextPageUrl != null && nextPageUrl.isEmpty())
            return;

        if (NetworkUtils.getConnectivityStatus(context) != 0) {

            mProgressBar.setVisibility(View.VISIBLE);
            ApiService service = ApiClient.getClient(context).create(ApiService.class);
            Call<StatusResponse> call = service.fetchContentsByUrl(nextPageUrl);
            // Kept so onRefresh can cancel it; only the most recent later-page call is held, and
            // the first-page call from loadNews is not tracked.
            pageCall = call;
            call.enqueue(new Callback<StatusResponse>() {
                @Override
                public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                    try {
                        if (response.body() != null) {

                            // The URL is advanced before the data check, so an empty page still
                            // moves paging on, while a null next URL stops it.
                            nextPageUrl = response.body().getResult().getNextPageUrl() != null ? response.body().getResult().getNextPageUrl() : "";
                            if (response.body().getResult().getData() != null && response.body().getResult().getData().size() > 0) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                tvNoRecords.setVisibility(View.GONE);
                                List<Post> newsListWithAds = AppUtils.insertNewsPlaceholders(response.body().getResult().getData());
                                newsItems.addAll(newsListWithAds);
                                // newsAdapter is already set here, because the scroll listener
                                // that leads to this path is only added after showNewsData created
                                // the adapter.
                                newsAdapter.setNewsList(newsItems);
                            }
                            else if (newsItems.isEmpty()) {
                                // An empty later page shows the no-records text only when no
                                // earlier items remain in newsItems.
                                showNewsData(null);
                            }
                            Log.e("List size", String.valueOf(newsItems.size()));
                        }
                    } catch (Exception e) {
                        Log.e(logTag, e.getMessage());
                    }
                    mProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<StatusResponse> call, Throwable t) {
                    // The next page URL is left unchanged here, so the next loadMoreNews call
                    // requests the same URL again.
                    mProgressBar.setVisibility(View.GONE);
                }
            });
        }
        else {
            DialogUtils.showShortToast(context, getString(R.string.no_internet_connection));
        }
    }

    /**
     * Fetches advertisements into DataCache and is called only from onRefresh. The cached list is
     * cleared and replaced only when the body, result and data are all present; on a failed call
     * or incomplete body the previous cache is kept.
     */
    private void loadAdvertisements() {
        if (NetworkUtils.getConnectivityStatus(context) != 0) {
            ApiService service = ApiClient.getClient(context).create(ApiService.class);
            Call<BusinessResponse> call = service.getAdvertisements();
            call.enqueue(new Callback<BusinessResponse>() {
                @Override
                public void onResponse(Call<BusinessResponse> call, Response<BusinessResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            if(response.body() != null && response.body().getResult() != null && response.body().getResult().getData() != null) {
                                DataCache.getCachedAds().clear();
                                DataCache.setCachedAds(response.body().getResult().getData());
                            }
                        }
                    } catch (Exception e) {
                        Log.e(logTag, e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<BusinessResponse> call, Throwable t) {

                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_latest, container, false);
        ButterKnife.bind(this,view);
        AppUtils.buildAndLoadAd(mAdView);
        // onAdLoaded shows the loaded AdView and hides the custom image. onAdFailedToLoad and
        // onAdClosed switch back to the custom image.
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

        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The fragment can outlive its view, so earlier items are dropped before the first page is
        // loaded again into the new RecyclerView; otherwise the appended page would follow the old
        // items.
        if(newsItems != null) {
            newsItems.clear();
        }
        loadNews();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The swipe spinner is stopped at once, and mProgressBar shows the loading instead. A later
     * page still loading is cancelled, so it is not appended to the reloaded list. Advertisements
     * are reloaded only here, not on the first view load.
     */
    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
        if (pageCall != null) {
            pageCall.cancel();
        }
        if(newsItems != null) {
            newsItems.clear();
        }
        if (newsAdapter != null) {
            newsAdapter.notifyDataSetChanged();
        }
        loadNews();
        loadAdvertisements();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bound AdView is null until onCreateView has run, so each ad lifecycle call is
        // guarded; the ad is resumed after the superclass call and paused or destroyed before it.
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
}
