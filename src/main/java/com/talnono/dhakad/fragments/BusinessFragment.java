/*
 * Shows business categories in a two-column grid fetched over Retrofit, and offers a button to add
 * a business. loadCategories runs on view creation and on swipe-to-refresh. A successful response
 * replaces categories, stores it in DataCache and rebuilds the grid through showCategories; errors
 * rebuild the grid from whatever categories holds. The fab asks for confirmation and, for a
 * logged-in user, passes the current categories to AddBusinessActivity.
 */
package com.talnono.dhakad.fragments;

import static android.content.ContentValues.TAG;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnono.dhakad.R;
import com.talnono.dhakad.activities.AddBusinessActivity;
import com.talnono.dhakad.adapters.BusinessCategoryAdapter;
import com.talnono.dhakad.api.ApiClient;
import com.talnono.dhakad.api.ApiService;
import com.talnono.dhakad.model.ItemListResponse;
import com.talnono.dhakad.storage.DataCache;
import com.talnono.dhakad.storage.DialogUtils;
import com.talnono.dhakad.storage.LoginPrefs;
import com.talnono.dhakad.storage.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BusinessFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onAttach, which runs before onCreateView, so it is ready for the first load.
     */
    private Context context;

    /**
     * Drives the grid and is handed to AddBusinessActivity; empty until a load succeeds.
     */
    private List<ItemListResponse.Item> categories = new ArrayList<>();
    private String title = "";
    private String[] categoryNames = new String[]{"Photo & Videography", "Wedding Dresses", "Tent & Stage Decoration", "Mehandi masters",
            "Cards Printings", "DJ & sounds", "General/Grocery Store", "Singers & Dancers", "Caterers",
            "Beauty Parlours", "Men's Salons", "Tour & Travels", "Educational Institutes", "Event Management",
            "IT Services", "Hotel & Restaurants", "Hospital & Clinics", "Agriculture/Farming"};

    /**
     * Parallel to categoryNames: each index holds the icon for the name at the same index, with 18
     * entries in both arrays.
     */
    private Integer[] categoryIcons = new Integer[]{R.drawable.camera, R.drawable.wedding_dresses,
            R.drawable.tents, R.drawable.mehandi, R.drawable.cards, R.drawable.djsounds, R.drawable.grocery,
            R.drawable.singers, R.drawable.catereres, R.drawable.beauty_parlor, R.drawable.man_salon,
            R.drawable.traveler, R.drawable.educational_institute, R.drawable.event_managements,
            R.drawable.it_services, R.drawable.hotel_restaurant, R.drawable.hospitals, R.drawable.agriculture};

    @BindView(R.id.no_records_process)
    TextView tvNoRecords;
    @BindView(R.id.progressbar_business)
    ProgressBar mProgressBar;
    @BindView(R.id.recycler_view_business)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout_business)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * With connectivity status 0, nothing is requested and the grid stays as it was. Only status
     * codes 200 and 201 replace categories; other replies rebuild the grid from the current list.
     */
    private void loadCategories() {
        if (NetworkUtils.getConnectivityStatus(context) != 0) {
            mProgressBar.setVisibility(View.VISIBLE);
            ApiService apiService = ApiClient.getClient(context).create(ApiService.class);
            Call<ItemListResponse> categoriesCall = apiService.getBusinessCategories();
            categoriesCall.enqueue(new Callback<ItemListResponse>() {
                @Override
                public void onResponse(Call<ItemListResponse> call, Response<ItemListResponse> response) {
                    try {
                        // A null body throws inside the try and is only logged; the progress bar
                        // is still hidden below.
                        if (response.isSuccessful()) {
                            if (response.body().getStatusCode() == 200 ||
                                    response.body().getStatusCode() == 201) {

                                Log.e(TAG, "onResponse business category: " + response.body());
                                categories = response.body().getResult();
                                // Cached only on success, so a failed reload does not overwrite
                                // the last cached list.
                                DataCache.setCachedBusinessCategories(categories);
                                showCategories();
                            } else {
                                showCategories();
                            }
                        } else {
                            showCategories();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                    mProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<ItemListResponse> call, Throwable t) {
                    // On failure the grid is rebuilt from categories, which is empty if a refresh
                    // cleared it first.
                    mProgressBar.setVisibility(View.GONE);
                    showCategories();
                }
            });
        }
    }

    /**
     * Builds a new two-column layout manager and adapter on every call, so the grid shows the
     * categories field as it is at that moment; an empty list gives an empty grid.
     */
    private void showCategories() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        BusinessCategoryAdapter adapter = new BusinessCategoryAdapter(context, categories);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // The refresh spinner stops at once; mProgressBar shows the load instead.
        mSwipeRefreshLayout.setRefreshing(false);

        // Clearing first means a failed reload shows an empty grid rather than the old categories.
        if (categories != null)
            categories.clear();
        loadCategories();
    }

    /**
     * Shows a confirmation dialog first. Yes for a logged-in user opens AddBusinessActivity with
     * categories as the "business_categories" extra, while a guest (login status "NA") gets an
     * alert instead.
     */
    @OnClick(R.id.fab_review)
    public void onClickFab() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(context.getString(R.string.business_details))
                .setMessage("\u0915\u094d\u092f\u093e \u0906\u092a \u0905\u092a\u0928\u0947 \u092c\u093f\u095b\u0928\u0947\u0938 \u0915\u0940 \u091c\u093e\u0928\u0915\u093e\u0930\u0940 Dhakad's India App \u092e\u0947\u0902 \u0926\u0947\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948 ?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (!LoginPrefs.getLoginStatus(context).equalsIgnoreCase("NA")) {
                            Intent intent = new Intent(context, AddBusinessActivity.class);
                            // Passed as Serializable, so the list's runtime type must be
                            // serializable; before the first successful load, the activity gets an
                            // empty list.
                            intent.putExtra("business_categories", (Serializable) categories);
                            // Started from the context, not through the fragment, so no result
                            // comes back to onActivityResult.
                            context.startActivity(intent);
                        } else {
                            DialogUtils.showAlert(context, context.getString(R.string.unlogged_user_message));
                        }
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_business, container, false);
        ButterKnife.bind(this, view);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Loads each time the view is created; categories is not cleared here, so a failed load
        // shows the list kept from before.
        loadCategories();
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
}
