/*
 * Shows one feed item passed in as JSON. A news article has its body split on a marker token into
 * up to three HTML text blocks, each paired with an image; an advertisement shows only its image,
 * which opens a details screen. onCreateView decodes the item and starts the banner ad, then
 * populateView fills the views and sets contentId, and only after that does loadComments fetch
 * comments for that id, so this order must be kept. Click handlers post comments, toggle the
 * favorite in the local database and open images full screen. They reuse the image URLs that the
 * load methods stored in fields.
 */
package com.talnono.dhakad.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talnono.dhakad.R;
import com.talnono.dhakad.activities.AdvertiseDetailsActivity;
import com.talnono.dhakad.activities.ImageViewerActivity;
import com.talnono.dhakad.activities.LoginActivity;
import com.talnono.dhakad.adapters.CommentsAdapter;
import com.talnono.dhakad.api.ApiClient;
import com.talnono.dhakad.api.ApiService;
import com.talnono.dhakad.database.NewsDatabaseHelper;
import com.talnono.dhakad.model.FeedResponse;
import com.talnono.dhakad.model.Post;
import com.talnono.dhakad.storage.AppUtils;
import com.talnono.dhakad.storage.DateFormatter;
import com.talnono.dhakad.storage.DialogUtils;
import com.talnono.dhakad.storage.ImageLoader;
import com.talnono.dhakad.storage.KeyboardUtils;
import com.talnono.dhakad.storage.LoginPrefs;
import com.talnono.dhakad.storage.NetworkUtils;
import com.talnono.dhakad.storage.ResourceCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class NewsDetailsFragment extends Fragment {
    private static final String TAG = NewsDetailsFragment.class.getSimpleName();
    @BindView(R.id.tv_news_description1)
    TextView tvDescription1;

    @BindView(R.id.tv_news_description2)
    TextView tvDescription2;

    @BindView(R.id.tv_news_description3)
    TextView tvDescription3;

    @BindView(R.id.tv_news_title_details)
    TextView tvTitle;

    @BindView(R.id.tv_news_reporter_name)
    TextView tvReporterName;

    @BindView(R.id.tv_news_time_stamp)
    TextView tvDateTime;

    @BindView(R.id.tv_news_city_details)
    TextView tvCity;

    @BindView(R.id.tv_news_view_count)
    TextView tvViewsCount;

    @BindView(R.id.tv_no_comments)
    TextView tvNoComments;

    @BindView(R.id.iv_news_image)
    ImageView imgNews;
    /**
     * Assigned in onAttach, which the fragment lifecycle runs before onCreateView, so every
     * preference lookup, image load, toast and intent below has it available.
     */
    private Context context;

    @BindView(R.id.iv_news_image2)
    ImageView imgNews2;

    @BindView(R.id.iv_news_image3)
    ImageView imgNews3;

    @BindView(R.id.input_box_chat)
    EditText edtComment;

    @BindView(R.id.recycler_view_comments)
    RecyclerView mRecyclerView;

    /**
     * Decoded from the DATA argument in onCreateView. onClickFev serializes this same object back
     * to JSON when it stores a favorite.
     */
    private Post newsModel;

    /**
     * Full URLs of the first, second and third images, kept so the click listeners in populateView
     * open the URL that was loaded. Each stays null until the matching branch of a load method
     * assigns it.
     */
    private String imageUrl, imageUrl2, imageUrl3;
    /**
     * 0 until populateView sets the real id; onClickFev treats it as "no article loaded yet" and
     * refuses to save it.
     */
    private int contentId = 0, viewsCount = 0;

    @BindView(R.id.progressbar_news_details)
    ProgressBar mProgressBar;
    @BindView(R.id.layout_news_fragment)
    RelativeLayout layoutNews;
    @BindView(R.id.layout_ads_news_details)
    RelativeLayout layoutAds;
    @BindView(R.id.ad_image_in_fragment)
    ImageView imgAd;
    @BindView(R.id.iv_fev)
    ImageView imgFev;
    @BindView(R.id.ad_view_details)
    AdView mAdView;
    private String title;
    /**
     * Whether contentId is in the local favorites store. It is read once in populateView and then
     * flipped by onClickFev together with the icon.
     */
    private boolean isFavorite;

    private boolean isLoading = false;

    public NewsDetailsFragment() {
    }

    /**
     * Builds each URL by prefixing the image title with the BASE_URL_IMAGE preference, or an empty
     * string when it is unset, and loads it into the one view; callers pass count 1, so only the
     * first image is used. A null or empty image list leaves the view on the default image. Any
     * exception, such as asking for more images than the list holds, also does.
     */
    private void loadImages(int count, ImageView image) {
        try {
            if ( newsModel.getImages() != null && newsModel.getImages().size() > 0 ) {
                for ( int i = 0; i < count; i++ ) {
                    this.imageUrl = LoginPrefs.getLoginPreferences(this.context).getString("BASE_URL_IMAGE", "") + newsModel.getImages().get(i).getTitle();
                    ImageLoader.loadImage(this.context, image, this.imageUrl);
                }
                return;
            }
            AppUtils.setDefaultImage(this.context, image, false);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.setDefaultImage(this.context, image, false);
        }
    }

    /**
     * Uses the same URL scheme, but index 0 goes to the first view and imageUrl, and every later
     * index goes to the second view and imageUrl2. Example: count 2 with one image loads index 0,
     * then get(1) throws, and the catch sets both views to the default image.
     */
    private void loadImagePair(int count, ImageView imgFirst, ImageView imgSecond) {
        try {
            if (newsModel.getImages() != null && newsModel.getImages().size() > 0) {
                for (int j = 0; j < count; j++) {
                    if (j == 0) {
                        this.imageUrl = LoginPrefs.getLoginPreferences(this.context).getString("BASE_URL_IMAGE", "") + newsModel.getImages().get(j).getTitle();
                        ImageLoader.loadImage(this.context, imgFirst, this.imageUrl);
                    } else {
                        this.imageUrl2 = LoginPrefs.getLoginPreferences(this.context).getString("BASE_URL_IMAGE", "") + newsModel.getImages().get(j).getTitle();
                        ImageLoader.loadImage(this.context, imgSecond, this.imageUrl2);
                    }
                }
                return;
            }
            AppUtils.setDefaultImage(this.context, imgFirst, false);
            AppUtils.setDefaultImage(this.context, imgSecond, false);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.setDefaultImage(this.context, imgFirst, false);
            AppUtils.setDefaultImage(this.context, imgSecond, false);
        }
    }

    /**
     * Indexes 0, 1 and anything above go to the first, second and third views and URL fields.
     * Example: count 3 with two images loads images 0 and 1, then get(2) throws, and the catch
     * sets all three views to the default image.
     */
    private void loadImageTriple(int count, ImageView imgFirst, ImageView imgSecond, ImageView imgThird) {
        try {
            if (newsModel.getImages() != null && newsModel.getImages().size() > 0) {
                for (int j = 0; j < count; j++) {
                    if (j == 0) {
                        this.imageUrl = LoginPrefs.getLoginPreferences(this.context).getString("BASE_URL_IMAGE", "") + newsModel.getImages().get(j).getTitle();
                        ImageLoader.loadImage(this.context, imgFirst, this.imageUrl);
                    } else if (j == 1) {
                        this.imageUrl2 = LoginPrefs.getLoginPreferences(this.context).getString("BASE_URL_IMAGE", "") + newsModel.getImages().get(j).getTitle();
                        ImageLoader.loadImage(this.context, imgSecond, this.imageUrl2);
                    } else {
                        this.imageUrl3 = LoginPrefs.getLoginPreferences(this.context).getString("BASE_URL_IMAGE", "") + newsModel.getImages().get(j).getTitle();
                        ImageLoader.loadImage(this.context, imgThird, this.imageUrl3);
                    }
                }
                return;
            }
            AppUtils.setDefaultImage(this.context,
                    imgFirst, false);
            AppUtils.setDefaultImage(this.context, imgSecond, false);
            AppUtils.setDefaultImage(this.context, imgThird, false);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.setDefaultImage(this.context,
                    imgFirst, false);
            AppUtils.setDefaultImage(this.context, imgSecond, false);
            AppUtils.setDefaultImage(this.context, imgThird, false);
        }
    }

    /**
     * API 24 and above use the overload that takes a mode flag, while older versions only offer
     * the single-argument form; both turn the description's HTML into styled text.
     */
    private void setHtmlText(TextView tvDescription, String description) {
        tvDescription.setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(description));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_details, container, false);
        ButterKnife.bind(this, view);
        // The arguments must carry the item JSON under DATA. POSITION is read only for the log
        // lines below.
        Bundle arguments = getArguments();
        int position = arguments.getInt("POSITION");

        newsModel = new Gson().fromJson(arguments.getString("DATA"), Post.class);

        Log.e(TAG, "frag posi " + position + ", model data " + newsModel);
        Log.e("Current Content Id", newsModel.getId() + " position : " + position);
        AdRequest adRequest = new AdRequest.Builder().build();

        // The banner request starts before the content is filled. Its lifecycle is forwarded in
        // onResume, onPause and onDestroy.
        mAdView.loadAd(adRequest);
        // Must run before loadComments, because it sets contentId, which the comments request
        // sends to the server.
        populateView();
        loadComments();
        return view;
    }

    /**
     * A non-empty list replaces the shown comments with a fresh layout manager and adapter, so a
     * reload after posting rebuilds the whole list. A null or empty list shows the empty message
     * instead, and the failure paths in loadComments pass null to reach that state.
     */
    private void showComments(List<FeedResponse.FeedItem> commentList) {
        if (commentList != null && commentList.size() > 0) {
            tvNoComments.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.removeAllViews();
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);

            // Add Item Decoration for Divider Line, once, as the comments may load again
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context,
                    layoutManager.getOrientation());
            if (mRecyclerView.getItemDecorationCount() == 0)
                mRecyclerView.addItemDecoration(dividerItemDecoration);
            mRecyclerView.setLayoutManager(layoutManager);
            CommentsAdapter adapter = new CommentsAdapter(context, commentList);
            mRecyclerView.setAdapter(adapter);
        } else {
            tvNoComments.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * An item with no advertisement object is rendered as news, and any other item shows only the
     * ad layout. For ads, contentId stays 0.
     */
    private void populateView() {
        if (newsModel.getAdvertisements() == null) {
            layoutNews.setVisibility(View.VISIBLE);
            layoutAds.setVisibility(View.GONE);
            Log.e(TAG, "News Model" + newsModel);
            title = newsModel.getTitle();
            contentId = newsModel.getId();
            isFavorite = AppUtils.isIdSaved(context, newsModel.getId());
            if (isFavorite) {
                imgFev.setImageDrawable(ResourceCompat.getDrawableCompat(context, R.drawable.ic_fav));
            } else
                imgFev.setImageDrawable(ResourceCompat.getDrawableCompat(context, R.drawable.ic_fav_border));
            tvTitle.setText(title);
            String description = newsModel.getDescription();
            // String.split drops trailing empty parts: "A<marker>B" gives two blocks, while
            // "A<marker>" and an empty description each give one. The number of parts picks the
            // branch below.
            String[] array = description.split("DHAKAD_ADS");

            // No marker: only the first block and first image are shown.
            if (array.length == 1) {
                setHtmlText(tvDescription1, array[0]);
                tvDescription2.setVisibility(View.GONE);
                tvDescription3.setVisibility(View.GONE);
                imgNews2.setVisibility(View.GONE);
                imgNews3.setVisibility(View.GONE);
                loadImages(1, imgNews);
            } else if (array.length == 2) {
                tvDescription2.setVisibility(View.VISIBLE);
                tvDescription3.setVisibility(View.GONE);
                setHtmlText(tvDescription1, array[0]);
                setHtmlText(tvDescription2, array[1]);
                imgNews.setVisibility(View.VISIBLE);
                imgNews2.setVisibility(View.VISIBLE);
                loadImagePair(2, imgNews, imgNews2);

                // imageUrl2 is read when the image is tapped, not when the listener is set, so it
                // opens whatever loadImagePair stored.
                imgNews2.setOnClickListener(v -> {
                    Intent intent = new Intent(context, ImageViewerActivity.class);
                    intent.putExtra("ImageUrl", imageUrl2);
                    startActivity(intent);
                });
            } else if (array.length == 3) {
                tvDescription2.setVisibility(View.VISIBLE);
                tvDescription3.setVisibility(View.VISIBLE);
                setHtmlText(tvDescription1, array[0]);
                setHtmlText(tvDescription2, array[1]);
                setHtmlText(tvDescription3, array[2]);
                imgNews2.setVisibility(View.VISIBLE);
                imgNews3.setVisibility(View.VISIBLE);
                loadImageTriple(3, imgNews, imgNews2, imgNews3);

                imgNews2.setOnClickListener(v -> {
                    Intent intent = new Intent(context, ImageViewerActivity.class);
                    intent.putExtra("ImageUrl", imageUrl2);
                    startActivity(intent);
                });

                imgNews3.setOnClickListener(v -> {
                    Intent intent = new Intent(context, ImageViewerActivity.class);
                    intent.putExtra("ImageUrl", imageUrl3);
                    startActivity(intent);
                });
            } else {
                tvDescription2.setVisibility(View.GONE);
                tvDescription3.setVisibility(View.GONE);
                setHtmlText(tvDescription1, description.replace("DHAKAD_ADS", " "));
                imgNews2.setVisibility(View.GONE);
                imgNews3.setVisibility(View.GONE);
                loadImages(1, imgNews);
            }

            // String concatenation prints a null name part as the word null.
            tvReporterName.setText(newsModel.getFirstName() + " " + newsModel.getLastName());
            tvDateTime.setText(DateFormatter.formatDate(newsModel.getCreatedAt()));
            tvCity.setText(newsModel.getCity());
            contentId = newsModel.getId();
            viewsCount = newsModel.getViewCount();
            tvViewsCount.setText(viewsCount + " views");
            // This listener is set for every news layout and reads imageUrl at tap time.
            imgNews.setOnClickListener(v -> {
                Intent intent = new Intent(context, ImageViewerActivity.class);
                intent.putExtra("ImageUrl", imageUrl);
                startActivity(intent);
            });
        } else {
            // The advertisement is non-null in this branch, so this effectively tests the image
            // name. A null or empty name shows the default ad image with no click handler.
            if (newsModel != null && newsModel.getAdvertisements() != null && newsModel.getAdvertisements().getImage() != null
                    && !newsModel.getAdvertisements().getImage().isEmpty()) {
                layoutNews.setVisibility(View.GONE);
                layoutAds.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(context, imgAd, LoginPrefs.getLoginPreferences(context)
                        .getString("BASE_URL_ADS", "") + newsModel.getAdvertisements().getImage());

                imgAd.setOnClickListener(v -> {
                    Intent intent = new Intent(context, AdvertiseDetailsActivity.class);
                    // The details screen receives the ad object re-serialized as JSON under
                    // ModelData, plus a fixed AdList extra.
                    intent.putExtra("ModelData", new Gson().toJson(newsModel.getAdvertisements()));
                    intent.putExtra("AdList", "ADLIST");
                    context.startActivity(intent);
                });
            } else {
                layoutNews.setVisibility(View.GONE);
                layoutAds.setVisibility(View.VISIBLE);
                AppUtils.setDefaultAdImage(context, imgAd);
            }
        }
    }

    /**
     * Requests comments for contentId only when NetworkUtils reports a non-zero status. With
     * status 0 no request is made and the list and empty message keep their current visibility.
     * The progress bar is shown for the request and hidden on every response and failure path.
     */
    private void loadComments() {
        if (NetworkUtils.getConnectivityStatus(context) != 0) {
            mProgressBar.setVisibility(View.VISIBLE);
            ApiClient.getClient(context).create(ApiService.class).getComments(contentId)
                    .enqueue(new Callback<FeedResponse>() {
                        @Override
                        public void onResponse(Call<FeedResponse> call, Response<FeedResponse> response) {
                            try {
                                if (response.isSuccessful()) {
                                    // A successful HTTP response still needs a body status code of
                                    // 200 or 201; any other code leaves the current list
                                    // untouched. A null body throws here, and the catch shows the
                                    // empty state.
                                    if (response.body().getStatusCode() == 200 || response.body().getStatusCode() == 201) {
                                        showComments(response.body().getResult());
                                        Log.e(TAG, "onResponse get comments: "
                                                + "contentId : " + contentId + " comments " + response.body()
                                        );
                                    }
                                } else {
                                    showComments(null);
                                }
                            } catch (Exception e) {
                                Log.e(TAG, e.getMessage());
                                showComments(null);
                            }
                            // Runs after the try/catch, so the progress bar hides even when the
                            // body could not be read.
                            mProgressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<FeedResponse> call, Throwable t) {
                            mProgressBar.setVisibility(View.GONE);
                            showComments(null);
                        }
                    });
        }
    }

    /**
     * Sends the text for contentId behind a progress dialog, which is dismissed on every callback
     * path, including exceptions. On status 200 or 201 it hides the keyboard, reloads the comments
     * and clears the input; any other outcome keeps the text so it can be sent again. With no
     * connectivity nothing happens and no message is shown.
     */
    private void postComment(String comment) {
        if (NetworkUtils.getConnectivityStatus(context) != 0) {
            DialogUtils.showProgressDialog(context, getString(R.string.msg_progress_dialog));
            ApiClient.getClient(context).create(ApiService.class).addComment(comment, contentId)
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            try {
                                // status_code is read from the JSON body. A missing key or a null
                                // body throws here, and that exception is only logged.
                                if (response.isSuccessful() && (response.body().get("status_code").getAsInt() == 200
                                        || response.body().get("status_code").getAsInt() == 201)) {
                                    DialogUtils.showShortToast(context, "Comment added successfully");
                                    KeyboardUtils.hideKeyboard(getActivity());
                                    // The reload is asynchronous, so the input is cleared before
                                    // the new list arrives.
                                    loadComments();
                                    edtComment.setText("");
                                    Log.e(TAG, "onResponse Add comment: " + response.body());
                                }
                            } catch (Exception e) {
                                Log.e(TAG, e.getMessage());
                            }
                            DialogUtils.dismissProgressDialog();
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            DialogUtils.dismissProgressDialog();
                        }
                    });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Adding stores the whole item as JSON under contentId, and removing deletes that row; the
     * icon and isFavorite are updated in the same step. While contentId is 0, as for ad items, it
     * only shows the generic error toast.
     */
    @OnClick({R.id.iv_fev})
    public void onClickFev() {
        String msgToast;
        if (contentId > 0) {
            NewsDatabaseHelper databaseHelper = new NewsDatabaseHelper(context);
            if (isFavorite) {
                isFavorite = false;
                databaseHelper.deleteNews(contentId);
                imgFev.setImageDrawable(ResourceCompat.getDrawableCompat(context, R.drawable.ic_fav_border));
                msgToast = "Deleted from Favorite news";
            } else {
                isFavorite = true;
                Gson gson = new Gson();
                databaseHelper.saveNews(contentId, gson.toJson(newsModel));
                imgFev.setImageDrawable(ResourceCompat.getDrawableCompat(context, R.drawable.ic_fav));
                msgToast = "Added to Favorite news";
            }
        } else {
            msgToast = context.getString(R.string.something_went_wrong);
        }

        DialogUtils.showShortToast(context, msgToast);
    }

    @OnClick({R.id.send_comment})
    public void onClickSendComment() {
        // Any login status other than NA counts as logged in. For NA the login screen starts with
        // request code 1234 and nothing is sent.
        if (!LoginPrefs.getLoginStatus(context).equalsIgnoreCase("NA")) {
            // Whitespace-only input is treated as blank, and the same trimmed text is what gets
            // posted.
            if (!edtComment.getText().toString().trim().isEmpty()) {
                postComment(edtComment.getText().toString().trim());
            } else {
                edtComment.setError("can't send blank");
            }
        } else {
            startActivityForResult(new Intent(context, LoginActivity.class), 1234);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.mAdView != null) {
            this.mAdView.resume();
        }
    }

    /**
     * The ad is paused before super.onPause and destroyed before super.onDestroy. The null checks
     * skip this work when the AdView field is not set.
     */
    @Override
    public void onPause() {
        if (this.mAdView != null) {
            this.mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (this.mAdView != null) {
            this.mAdView.destroy();
        }
        super.onDestroy();
    }
}
