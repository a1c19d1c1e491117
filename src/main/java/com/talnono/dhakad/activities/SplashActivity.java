/*
 * Shows the splash layout, starts two background requests and moves on to the home screen after a
 * fixed delay. One request stores the server's URL paths in LoginPrefs and the news categories in
 * DataCache; the other stores the ads in DataCache. Both requests are skipped when the
 * connectivity check returns 0. The move to HomeActivity does not wait for them, so a response
 * that arrives later still fills the prefs and cache while the home screen is already open.
 */
package com.talnono.dhakad.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.talnono.dhakad.R;
import com.talnono.dhakad.api.ApiClient;
import com.talnono.dhakad.api.ApiService;
import com.talnono.dhakad.model.BusinessResponse;
import com.talnono.dhakad.model.CategoryResponse;
import com.talnono.dhakad.storage.DataCache;
import com.talnono.dhakad.storage.DialogUtils;
import com.talnono.dhakad.storage.LoginPrefs;
import com.talnono.dhakad.storage.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {


    private final static String TAG = SplashActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Both calls only enqueue their requests, so onCreate returns at once and the two
        // responses may arrive in either order.
        loadBaseUrl();
        loadAds();

        // Open the home screen after three seconds
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                // finish removes the splash from the back stack, so pressing back on the home
                // screen does not return here.
                finish();
            }
        }, 3000);
    }

    private void loadBaseUrl() {
        if (NetworkUtils.getConnectivityStatus(this) != 0) {

            // Retrofit runs these callbacks on the main thread, so they can show toasts. Any
            // exception inside onResponse, for example from a null body or result, is caught and
            // logged, and previously stored values stay as they were.
            ApiClient.getClient(this).create(ApiService.class).getBaseUrl().enqueue(new Callback<CategoryResponse>() {
                @Override
                public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {

                    try {
                        // An unsuccessful HTTP status is ignored without any message; only
                        // onFailure shows a toast.
                        if (response.isSuccessful()) {

                            Log.e(TAG, "onResponse Base URL Splash: " + response.body());
                            Log.e(TAG, "Categories : " + response.body().getResult().getCategories());

                            // The ten paths are passed by position, so their order must match the
                            // parameters of saveBaseUrls.
                            LoginPrefs.saveBaseUrls(SplashActivity.this,
                                    response.body().getResult().getUrl().getApiUrl(),
                                    response.body().getResult().getUrl().getContentImagesPath(),
                                    response.body().getResult().getUrl().getProfileImagesPath(),
                                    response.body().getResult().getUrl().getCategoryImagesPath(),
                                    response.body().getResult().getUrl().getAdImagesPath(),
                                    response.body().getResult().getUrl().getGalleryImagesPath(),
                                    response.body().getResult().getUrl().getBusinessCategoryImages(),
                                    response.body().getResult().getUrl().getBusinessDetailImages(),
                                    response.body().getResult().getUrl().getTermsConditions(),
                                    response.body().getResult().getUrl().getDonateMoneyImagesPath());

                            // Categories from this response go to setCachedNewsCategories, while loadAds fills
                            // setCachedAds with the ads, a separate cache.
                            DataCache.setCachedNewsCategories(response.body().getResult().getCategories());
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<CategoryResponse> call, Throwable t) {
                    DialogUtils.showShortToast(SplashActivity.this, getString(R.string.something_went_wrong));
                }
            });

        }
    }

    private void loadAds() {
        if (NetworkUtils.getConnectivityStatus(this) != 0) {

            // Unlike loadBaseUrl, a network failure here is silent, and a failed parse leaves the
            // ad cache unchanged.
            ApiClient.getClient(this).create(ApiService.class).getAdvertisements().enqueue(new Callback<BusinessResponse>() {
                @Override
                public void onResponse(Call<BusinessResponse> call, Response<BusinessResponse> response) {

                    try {
                        if (response.isSuccessful()) {

                            Log.e(TAG, "onResponse Base URL Splash: " + response.body());
                            // Calling size() on a null list throws before the cache is set, so the
                            // catch keeps the previous ads.
                            Log.e(TAG, "Ad Data size: " + response.body().getResult().getData().size());

                            DataCache.setCachedAds(response.body().getResult().getData());
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<BusinessResponse> call, Throwable t) {
                }
            });

        }
    }
}
