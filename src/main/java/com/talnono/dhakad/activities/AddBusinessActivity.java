/*
 * Collects a business listing, lets the user attach an image from the gallery or camera, and sends
 * it to the server through ApiService. onCreate binds the views, fills the state spinner from a
 * fixed array and the category spinner from DataCache, and draws the image tile strip. The
 * image-source dialog checks runtime permissions; when a request is needed,
 * onRequestPermissionsResult resumes the same camera or gallery action through the shared request
 * codes 1067 and 1068. onActivityResult stores the chosen file's path in imagePath. submitBusiness
 * validates the form, requires imagePath and a login, then uploadBusiness posts the data and a
 * success dialog closes the screen.
 */
package com.talnono.dhakad.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.talnono.dhakad.R;
import com.talnono.dhakad.adapters.SpinnerTextAdapter;
import com.talnono.dhakad.api.ApiClient;
import com.talnono.dhakad.api.ApiService;
import com.talnono.dhakad.model.ItemListResponse;
import com.talnono.dhakad.model.UserProfileResponse;
import com.talnono.dhakad.storage.AppUtils;
import com.talnono.dhakad.storage.DataCache;
import com.talnono.dhakad.storage.DialogUtils;
import com.talnono.dhakad.storage.ImageLoader;
import com.talnono.dhakad.storage.LoginPrefs;
import com.talnono.dhakad.storage.NetworkUtils;
import com.talnono.dhakad.storage.ResourceCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddBusinessActivity extends AppCompatActivity {

    private static final String TAG = "AddBusinessActivity";
    @BindView(R.id.edt_business_title)
    EditText edtBusinessTitle;
    @BindView(R.id.edt_business_description)
    EditText edtBusinessDescription;
    @BindView(R.id.edt_business_city)
    EditText edtBusinessCity;
    @BindView(R.id.edt_business_mobile)
    EditText edtBusinessMobile;
    @BindView(R.id.edt_business_alternate)
    EditText edtBusinessAlternate;
    @BindView(R.id.edt_business_email)
    EditText edtBusinessEmail;
    @BindView(R.id.edt_business_contactperson)
    EditText edtBusinessContactPerson;
    @BindView(R.id.edt_business_address)
    EditText edtBusinessAddress;
    @BindView(R.id.edt_website)
    EditText edtWebsite;
    @BindView(R.id.edt_insta)
    EditText edtInsta;
    @BindView(R.id.edt_twitter)
    EditText edtTwitter;
    @BindView(R.id.edt_youtube)
    EditText edtYoutube;
    @BindView(R.id.edt_link)
    EditText edtLink;
    @BindView(R.id.spinner_states)
    AppCompatSpinner spinnerStates;
    @BindView(R.id.toolbar_top)
    Toolbar mToolbar;
    @BindView(R.id.spinner_category)
    AppCompatSpinner spinnerCategory;
    @BindView(R.id.layout_add_images)
    LinearLayout layoutAddImages;
    @BindView(R.id.img_business_attach)
    ImageView imgAttachFile;
    private Uri photoUri;
    /**
     * Category items read from DataCache in onCreate; their titles are copied in order into
     * categoryNames, so index i in both lists refers to the same category.
     */
    List<ItemListResponse.Item> businessCategories;
    /**
     * Path of the attached image file, set by onActivityResult after a camera or gallery result;
     * the empty string means nothing is attached, and submitBusiness refuses to submit in that
     * case.
     */
    private String imagePath = "";
    /**
     * Index 0 is a placeholder prompt rather than a state, so the spinner starts on it and
     * selectedState begins as that placeholder.
     */
    private String[] states = new String[]{"Select State", "Andaman and Nicobar Islands",
            "Andhra Pradesh", "Arunachal Pradesh", "Assam", "Bihar", "Chandigarh", "Chhattisgarh",
            "Dadra and Nagar Haveli", "Delhi", "Goa", "Gujarat", "Haryana", "Himachal Pradesh", "Jammu and Kashmir",
            "Jharkhand", "Karnataka", "Kerala", "Madhya Pradesh", "Maharashtra", "Manipur", "Meghalaya",
            "Mizoram", "Nagaland", "Odisha", "Puducherry", "Punjab", "Rajasthan", "Tamil Nadu", "Telangana",
            "Tripura", "Uttar Pradesh", "Uttarakhand", "West Bengal"};
    private String selectedState = states[0];
    /**
     * Filled once in onCreate and handed to SpinnerTextAdapter; positions in this list are what
     * the category spinner reports.
     */
    private List<String> categoryNames = new ArrayList<>();
    private String selectedCategory;
    /**
     * Derived from the spinner position rather than read from the Item objects; it starts at 1 to
     * match the first entry selected by default.
     */
    private int selectedCategoryId;
    @BindView(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;

    /**
     * String URIs of the images shown as tiles; tile i displays entry i, so its size and
     * imageCount must stay in step or refreshImageViews reads past the end.
     */
    private ArrayList<String> imageUris;
    /**
     * Server-side names of uploaded images; the delete dialog looks up the name at a tile's index
     * here, and uploadBusiness joins them with commas for the plain request.
     */
    private ArrayList<String> imageNames;
    /**
     * Number of tiles to draw, counting the trailing "add" tile, so 1 means no images; deleteImage
     * keeps it at 1 or more.
     */
    int imageCount = 1;
    int selectedPosition = 0;

    /**
     * Runs on a long press of a tile; position is that tile's index, which is also the index used
     * in imageNames and imageUris.
     */
    private void showDeleteImageDialog(final int position) {
        final android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(AddBusinessActivity.this);
        dialogBuilder.setTitle(getString(R.string.app_name));
        dialogBuilder.setMessage("Do you want to delete this Image ?");
        dialogBuilder.setCancelable(true);
        dialogBuilder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // The add tile has an index equal to the number of real images, so this check
                // turns a long press on it, or on an image with no stored name, into a toast
                // instead of an out-of-range lookup.
                if (position < imageNames.size())
                    deleteImage(imageNames.get(position), position);
                else
                    DialogUtils.showShortToast(AddBusinessActivity.this, "Image can't be deleted");
            }
        });

        dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        dialogBuilder.show();
    }

    private void deleteImage(String imageName, final int position) {
        // Every network action here reads NetworkUtils.getConnectivityStatus first and shows the
        // no-internet toast instead of calling the API when it returns 0.
        int status = NetworkUtils.getConnectivityStatus(this);
        // 0 means no connection
        if (status != 0) {
            DialogUtils.showProgressDialog(this, getString(R.string.msg_progress_dialog));
            ApiService apiService = ApiClient.getClient(this).create(ApiService.class);
            Log.e(TAG, "imageName to delete " + imageName);

            // The image is removed from the local state only after the server confirms, so a
            // failed call leaves the tiles as they were.
            apiService.deleteSingleImage(imageName).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    try {
                        // Both a successful HTTP status and a code other than 500 are required
                        // before any local state changes.
                        if (response.isSuccessful() && response.code() != 500) {
                            // Drops one tile and keeps at least the add tile: with two tiles (one
                            // image plus add) the count goes from 2 to 1, and the floor stops it
                            // reaching 0.
                            imageCount--;
                            if (imageCount <= 0) {
                                imageCount = 1;
                            }
                            // The URI is removed at the same index the user long-pressed, so the
                            // remaining tiles shift left when refreshImageViews redraws them.
                            imageUris.remove(position);
                            refreshImageViews();
                            DialogUtils.showShortToast(AddBusinessActivity.this, response.body().get("message").getAsString());
                        }
                        Log.e(TAG, "onResponse upload single pic" + response.body());
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                    DialogUtils.dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    DialogUtils.showShortToast(AddBusinessActivity.this, getString(R.string.something_went_wrong));
                    DialogUtils.dismissProgressDialog();
                }
            });
        } else {
            DialogUtils.showShortToast(this, getString(R.string.no_internet_connection));
        }
    }

    /**
     * Builds and sends the add-business request; with an image file it sends a multipart form,
     * otherwise a plain request that also carries the comma-joined imageNames.
     */
    private void uploadBusiness(String businessName, String businessDescription, String businessCity, String businessMobile, String businessAlternateMobile,
                                String businessEmail, String businessAddress, String businessContactPerson, String businessWebsite, String businessLink,
                                int businessCategoryId, String businessTwitter, String businessInstaUrl, String businessYouTubeUrl
    ) {
        int status = NetworkUtils.getConnectivityStatus(this);
        // 0 means no connection
        if (status != 0) {
            DialogUtils.showProgressDialog(this, getString(R.string.msg_progress_dialog));
            ApiService apiService = ApiClient.getClient(this).create(ApiService.class);
            // Computed before the branch but only passed in the plain request; the multipart call
            // sends the file itself.
            String listImageNames = AppUtils.joinWithSeparator(imageNames, ",");
            Call<UserProfileResponse> addBusinessCall;
            // A non-empty imagePath picks the multipart branch, where each text value becomes its
            // own text/plain part beside the file part named "image".
            if (imagePath != null && !imagePath.isEmpty()) {
                File imageFile = new File(imagePath);
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("image/*"), imageFile);
                // The part's filename is the file's own name, taken from imagePath, so the server
                // receives it unchanged.
                MultipartBody.Part body =
                        MultipartBody.Part.createFormData("image", imageFile.getName(), requestFile);
                RequestBody _businessName =
                        RequestBody.create(MediaType.parse("text/plain"), businessName);
                RequestBody _businessDescription =
                        RequestBody.create(MediaType.parse("text/plain"), businessDescription);
                RequestBody _businessCity =
                        RequestBody.create(MediaType.parse("text/plain"), businessCity);
                RequestBody _businessAlternateMobile =
                        RequestBody.create(MediaType.parse("text/plain"), businessAlternateMobile);
                RequestBody _businessMobile =
                        RequestBody.create(MediaType.parse("text/plain"), businessMobile);
                RequestBody _businessEmail =
                        RequestBody.create(MediaType.parse("text/plain"), businessEmail);
                RequestBody _businessContactPerson =
                        RequestBody.create(MediaType.parse("text/plain"), businessContactPerson);
                RequestBody _businessAddress =
                        RequestBody.create(MediaType.parse("text/plain"), businessAddress);
                RequestBody _businessWebsite =
                        RequestBody.create(MediaType.parse("text/plain"), businessWebsite);
                RequestBody _businessInstaUrl =
                        RequestBody.create(MediaType.parse("text/plain"), businessInstaUrl);
                RequestBody _businessCategoryId =
                        RequestBody.create(MediaType.parse("text/plain"), String.valueOf(businessCategoryId));
                RequestBody _businessTwitter =
                        RequestBody.create(MediaType.parse("text/plain"), businessTwitter);
                RequestBody _businessYouTubeUrl =
                        RequestBody.create(MediaType.parse("text/plain"), businessYouTubeUrl);
                RequestBody _businessLink =
                        RequestBody.create(MediaType.parse("text/plain"), businessLink);
                // The API method takes email before mobile, unlike this method's parameter order,
                // so the arguments are reordered here to match it.
                addBusinessCall = apiService.addBusinessDetailMultipart(body, _businessName, _businessDescription, _businessCity,
                        _businessEmail, _businessMobile, _businessAlternateMobile, _businessAddress, _businessContactPerson, _businessWebsite,
                        _businessLink, _businessCategoryId, _businessTwitter, _businessInstaUrl, _businessYouTubeUrl);

            } else {
                addBusinessCall = apiService.addBusinessDetail(businessName, businessDescription, businessCity,
                        businessEmail, businessMobile, businessAlternateMobile, businessAddress, businessContactPerson, businessWebsite,
                        businessLink, businessCategoryId, businessTwitter, businessInstaUrl, businessYouTubeUrl, listImageNames);
            }
            addBusinessCall.enqueue(new Callback<UserProfileResponse>() {
                @Override
                public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            // HTTP success alone is not enough: the body's own status code must be
                            // 200 or 201; any other value shows the body's message as a toast.
                            if (response.body().getStatusCode() == 200 || response.body().getStatusCode() == 201) {
                                Log.e(TAG, "onResponse Add Business: " + response.body());
                                showSuccessDialog();
                            } else {
                                DialogUtils.showShortToast(AddBusinessActivity.this, response.body().getMessage());
                            }
                        } else {
                            // For a non-2xx response the error body is parsed as JSON and its
                            // "errors" field is shown; a body that is not JSON or lacks that key
                            // throws and is only logged below.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            DialogUtils.showLongToast(AddBusinessActivity.this, jObjError.getString("errors"));
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());

                    }
                    // Sits outside the try so the progress dialog closes whether the response
                    // succeeded, failed validation or threw while being read.
                    DialogUtils.dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                    DialogUtils.showShortToast(AddBusinessActivity.this, getString(R.string.something_went_wrong));
                    DialogUtils.dismissProgressDialog();
                }
            });
        } else {
            DialogUtils.showShortToast(this, getString(R.string.no_internet_connection));
        }

    }

    /**
     * Opens the system gallery picker with request code 1068, the same code onActivityResult and
     * onRequestPermissionsResult use for the gallery path.
     */
    private void pickImageFromGallery() {
        int connectionStatus = NetworkUtils.getConnectivityStatus(this);
        // 0 means no connection
        if (connectionStatus != 0) {
            Intent pickImageIntent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickImageIntent.setType("image/*");
            // 1068: gallery request
            startActivityForResult(pickImageIntent, 1068);
        } else {
            DialogUtils.showShortToast(this, getString(R.string.no_internet_connection));
        }
    }

    /**
     * Not cancelable, so the only way out is OK, which also closes this activity and returns to
     * the previous screen.
     */
    private void showSuccessDialog() {

        new android.support.v7.app.AlertDialog.Builder(this).setTitle(getString(R.string.app_name)).setMessage(getString(R.string.add_business_success_message))
                .setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                finish();
            }
        }).show();
    }

    /**
     * Rebuilds the tile strip from imageCount and imageUris: tiles 0 to imageCount-2 show images,
     * and the last tile is always the add icon. For example, with imageCount 3 it draws two image
     * tiles and one add tile.
     */
    public void refreshImageViews() {

        // imageCount never drops below 1 in this class, so the old tiles are cleared before each
        // rebuild and repeated calls do not pile up duplicates.
        if (imageCount != 0) {
            layoutAddImages.removeAllViews();
        }
        try {
            layoutAddImages.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            ImageView[] imageView = new ImageView[imageCount];
            // Every tile shares one 70dp by 70dp layout params object, converted to pixels for the
            // current screen density.
            LinearLayout.LayoutParams tileParams = new LinearLayout.LayoutParams(AppUtils.dpToPx(this, 70.0F), AppUtils.dpToPx(this, 70.0F));
            tileParams.setMargins(10, 0, 0, 10);

            for (int i = 0; i < imageCount; i++) {
                imageView[i] = new ImageView(this);

                // The last index is reserved for the add tile; any other index reads imageUris, so
                // a shorter imageUris list throws and the catch below logs it.
                if (i == (imageCount - 1)) {
                    //Show AddMoreImages Icon
                    imageView[i].setImageDrawable(ResourceCompat.getDrawableCompat(AddBusinessActivity.this, R.drawable.ic_add));
                    imageView[i].setBackgroundColor(ResourceCompat.getColorCompat(this, R.color.light_grey));
                } else {
                    //Show Images from ArrayList
                    Log.e(TAG, "set image at position " + i + "   uri list  " + imageUris.get(i));
                    imageView[i].setImageURI(Uri.parse(imageUris.get(i)));
                }
                imageView[i].setPadding(7, 7, 7, 7);
                imageView[i].setScaleType(ImageView.ScaleType.FIT_XY);
                // The tag records the tile's index, so the click handlers can tell which tile was
                // pressed without holding onto loop variables.
                imageView[i].setTag(i);
                imageView[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The three-image cap is checked against imageUris; below it only the add
                        // tile opens the source dialog, and taps on image tiles do nothing.
                        if (imageUris.size() < 3) {
                            if ((int) v.getTag() == (imageCount - 1)) {
                                showImageSourceDialog();
                            }
                        } else {
                            DialogUtils.showShortToast(AddBusinessActivity.this, "You can select maximum 3 images");
                        }
                    }
                });
                imageView[i].setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showDeleteImageDialog((int) v.getTag());
                        // Returning false leaves the long press unconsumed, so a normal click may
                        // still follow the delete dialog.
                        return false;
                    }
                });
                imageView[i].setLayoutParams(tileParams);
                layoutAddImages.addView(imageView[i]);
            }
            // Scrolls to the right end so the add tile, always the last child, is in view after a
            // rebuild.
            horizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "" + e.getMessage());
        }
    }

    /**
     * Offers gallery (item 0) or camera (item 1); when ResourceCompat.isLollipopOrBelow() is true
     * the permission check is skipped, otherwise an action starts only when
     * checkAndRequestPermissions returns true.
     */
    public void showImageSourceDialog()
    {

        final CharSequence[] items = {getString(R.string.choose), getString(R.string.takephoto)};

        AlertDialog.Builder builder = new AlertDialog.Builder(AddBusinessActivity.this)
                .setTitle(getString(R.string.msg_choose_your_option))
                .setNegativeButton(getString(R.string.cancel), null)
                .setItems(items, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int item) {
                        if (item == 0) {
                            // When permissions still have to be requested this call returns false
                            // and nothing opens yet; onRequestPermissionsResult with code 1068
                            // then calls pickImageFromGallery once they are granted.
                            if (ResourceCompat.isLollipopOrBelow() || AppUtils.checkAndRequestPermissions(AddBusinessActivity.this, 1068)) {
                                pickImageFromGallery();
                            }

                        } else if (item == 1) {
                            // The same deferred pattern with code 1067, which
                            // onRequestPermissionsResult turns into openCamera.
                            if (ResourceCompat.isLollipopOrBelow() || AppUtils.checkAndRequestPermissions(AddBusinessActivity.this, 1067)) {
                                openCamera();
                            }

                        }
                        dialog.dismiss();
                    }

                });
        builder.create().show();
    }

    /**
     * Starts the camera with request code 1067 and an output URI from AppUtils.createPhotoUri; any
     * exception here is only logged under the "Error" tag.
     */
    public void openCamera() {
        try {
            int connectionStatus = NetworkUtils.getConnectivityStatus(this);
            // 0 means no connection
            if (connectionStatus != 0) {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Grants read access on the URI passed as EXTRA_OUTPUT to the app that handles the
                // capture.
                takePictureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                photoUri = AppUtils.createPhotoUri(this);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // 1067: camera request
                startActivityForResult(takePictureIntent, 1067);
            } else {
                DialogUtils.showShortToast(this, getString(R.string.no_internet_connection));
            }
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
        }
    }

    public void setupStateSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, states);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerStates.setAdapter(adapter);
        spinnerStates.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedState = states[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void setupCategorySpinner() {
        SpinnerTextAdapter spinnerTextAdapter = new SpinnerTextAdapter(this, R.layout.layout_spinner_text, categoryNames);
        spinnerCategory.setAdapter(spinnerTextAdapter);
        spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position maps straight to the id: the first entry (position 0) gives id 1, and
                // the third (position 2) gives id 3.
                selectedCategory = categoryNames.get(position);
                selectedCategoryId = position + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so imagePath keeps whatever value it had
        // before.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                // login request
                case 1243:
                    DialogUtils.showShortToast(this, "Login Success");
                    break;
                // camera request
                case 1067:
                    try {
                        Uri mainURI;
                        ImageLoader imageLoader = new ImageLoader();
                        String imagePathStr = imageLoader.compressAndSaveImage(this, AppUtils.currentPhotoUri);
                        mainURI = Uri.parse(imagePathStr);
                        // imagePath is set before the file-exists check, so it changes even when
                        // no preview can be shown.
                        imagePath = mainURI.getPath();
                        Log.e("filePath Camera ", "" + imagePath);
                        File imgFile = new File(imagePath);
                        if (imgFile.exists()) {
                            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                            imgAttachFile.setImageBitmap(myBitmap);
                        }
                    } catch (Exception e) {
                        DialogUtils.showShortToast(AddBusinessActivity.this, "Exception Camera " + e.getMessage());
                        e.printStackTrace();
                    }
                    break;
                // gallery request
                case 1068:
                    // A gallery result with no Intent data is skipped and leaves imagePath
                    // unchanged.
                    if (data != null) {
                        try {

                            Uri selectedImage = data.getData();
                            // The content URI is turned into a file path, because uploadBusiness
                            // builds the multipart part from a File.
                            imagePath = AppUtils.getFilePathFromUri(this, selectedImage);
                            File imgFile = new File(imagePath);
                            if (imgFile.exists()) {
                                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                                imgAttachFile.setImageBitmap(myBitmap);
                            }
                        } catch (Exception e) {
                            DialogUtils.showShortToast(AddBusinessActivity.this, "Exception gallery " + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_business);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.add_my_business);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        imageUris = new ArrayList<>();
        imageNames = new ArrayList<>();
        // Called before categories load so the strip shows only the add tile, since imageCount
        // starts at 1.
        refreshImageViews();
        try {
            // A null list or an empty one (where get(0) fails) throws inside this try, so the
            // spinners are not set up and the user sees the generic error toast.
            businessCategories = DataCache.getCachedBusinessCategories();
            for (int i = 0; i < businessCategories.size(); i++)
                categoryNames.add((businessCategories.get(i).getTitle()));

            // Sets the defaults to the first category so a submit with no spinner interaction
            // still sends id 1.
            selectedCategory = categoryNames.get(0);
            selectedCategoryId = 1;
            setupStateSpinner();
            setupCategorySpinner();


        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.showShortToast(this, getString(R.string.something_went_wrong));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow acts like the back button; the superclass result is still
        // returned for every item.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {

        switch (requestCode) {
            // camera request
            case 1067: {
                // Starts every permission as granted and overwrites only those in this result, so
                // a permission missing from the request counts as granted; e.g. if only CAMERA was
                // requested and granted, the storage checks still pass.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(android.Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                // An empty grantResults array, as when the request is interrupted, leaves the map
                // unused and does nothing.
                if (grantResults.length > 0) {
                    // Indexes grantResults by the permissions array, relying on the platform
                    // returning the two arrays at the same length and order.
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);

                    if (perms.get(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "Camera and storage permission granted");
                        openCamera();
                    } else {
                        Log.d(TAG, "Some permissions are not granted ask again");
                        // If the system would still show a rationale for any of the three
                        // permissions nothing happens, so the user can try again; the settings
                        // toast is shown only when none can be asked again.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        } else {
                            Toast.makeText(this, "Go to App settings and enable Camera and Storage permissions", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
            break;

            // gallery request
            case 1068: {
                // Same check as the camera case, including CAMERA, even though a granted result
                // leads to the gallery picker.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(android.Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);

                    if (perms.get(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "Camera and storage permission granted");
                        pickImageFromGallery();
                    } else {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        } else {
                            Toast.makeText(this, "Go to App settings and enable Camera and Storage permissions", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
            break;
        }
    }

    @OnClick(R.id.btn_add_business_submit)
    public void submitBusiness() {
        Log.e(TAG, "File Path " + imagePath);
        String businessName = edtBusinessTitle.getText().toString();
        String businessDescription = edtBusinessDescription.getText().toString();
        String businessCity = edtBusinessCity.getText().toString();
        String businessMobile = edtBusinessMobile.getText().toString();
        String businessEmail = edtBusinessEmail.getText().toString();
        String businessAlternateMobile = edtBusinessAlternate.getText().toString();
        String businessContactPerson = edtBusinessContactPerson.getText().toString();
        String businessAddress = edtBusinessAddress.getText().toString();
        String businessWebsite = edtWebsite.getText().toString();
        String businessInstaUrl = edtInsta.getText().toString();
        String businessTwitter = edtTwitter.getText().toString();
        String businessYouTubeUrl = edtYoutube.getText().toString();
        String businessLink = edtLink.getText().toString();
        if (businessName.isEmpty()) {
            edtBusinessTitle.setError(getString(R.string.required_field));
        } else if (businessDescription.isEmpty()) {
            edtBusinessDescription.setError(getString(R.string.required_field));
        } else if (businessCity.isEmpty()) {
            edtBusinessCity.setError(getString(R.string.required_field));
        } else if (businessMobile.isEmpty()) {
            edtBusinessMobile.setError(getString(R.string.required_field));
        } else if (businessContactPerson.isEmpty()) {
            edtBusinessContactPerson.setError(getString(R.string.required_field));
        } else {

           // Stops the submit when imagePath is empty, so no request is sent without an attached
           // image.
           if (imagePath.isEmpty() && imagePath.trim().equalsIgnoreCase("")) {
                DialogUtils.showShortToast(this, "Please attach Image");
            } else {
                Log.e(TAG, "File Path " + imagePath);
                // A login status equal to "NA", compared case-insensitively, means no logged-in
                // user, and the upload is refused with a toast.
                if (!LoginPrefs.getLoginStatus(this).equalsIgnoreCase("NA")) {
                    // The category goes out as selectedCategoryId; selectedState and
                    // selectedCategory are not part of this request.
                    uploadBusiness(businessName, businessDescription, businessCity, businessMobile, businessAlternateMobile,
                            businessEmail, businessAddress, businessContactPerson, businessWebsite, businessLink,
                            selectedCategoryId, businessTwitter, businessInstaUrl, businessYouTubeUrl);

                } else {
                    DialogUtils.showShortToast(AddBusinessActivity.this, "You are not logged in.Please login and try");
                }
            }
        }
    }

    @OnClick(R.id.img_business_attach)
    public void uploadImage() {
        showImageSourceDialog();
    }
}
