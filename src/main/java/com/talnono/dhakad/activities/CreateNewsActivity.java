/*
 * Lets the user compose a news item with a title, description, city and category, attach up to
 * three images, and submit it. Each image is uploaded as soon as it is picked or shot, and the
 * item is sent with the names the server returned for those images. Images pass from the gallery
 * or camera through onActivityResult into imagePaths and then to uploadSingleImage, which adds the
 * server's name to uploadedImageNames when the upload succeeds. refreshImageViews redraws one tile
 * per image plus a trailing add tile. The upload, delete and redraw paths share imagePaths,
 * uploadedImageNames, imageCount and currentImageIndex and keep them in step. sendNews does not
 * submit until at least one uploaded name is present.
 */
package com.talnono.dhakad.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.talnono.dhakad.R;
import com.talnono.dhakad.api.ApiClient;
import com.talnono.dhakad.api.ApiService;
import com.talnono.dhakad.model.CategoryResponse;
import com.talnono.dhakad.storage.AppUtils;
import com.talnono.dhakad.storage.DataCache;
import com.talnono.dhakad.storage.DialogUtils;
import com.talnono.dhakad.storage.ImageLoader;
import com.talnono.dhakad.storage.NetworkUtils;
import com.talnono.dhakad.storage.ResourceCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateNewsActivity extends AppCompatActivity {

  @BindView(R.id.tb_create_news)
  Toolbar mToolbar;
  @BindView(R.id.layout_medical_history)
  LinearLayout layoutAddImages;
  @BindView(R.id.horizontal_scroll)
  HorizontalScrollView horizontalScrollView;
  @BindView(R.id.spinner_category_send_news)
  AppCompatSpinner spinnerCategory;
  @BindView(R.id.edt_news_heading)
  EditText edtNewsTitle;
  @BindView(R.id.edt_news_details)
  EditText edtNewsDescription;
  @BindView(R.id.iv_attach_image)
  ImageView imgAttachFile;
  @BindView(R.id.edt_news_city)
  EditText edtNewsCity;

  /**
   * Parallel arrays filled by loadCategories: spinner position i shows categoryNames[i] and
   * selects categoryIds[i].
   */
  String[] categoryNames;
  int[] categoryIds;
  /**
   * Number of tiles refreshImageViews draws, one per image plus the trailing add tile; starting at
   * 1 lets an empty form still show the add tile.
   */
  int imageCount = 1;
  /**
   * Index in imagePaths of the next image to upload, raised by each successful upload and lowered
   * by each delete, so that imagePaths.get(i) and uploadedImageNames.get(i) describe the same
   * image.
   */
  int currentImageIndex = 0;
  private Uri cameraImageUri;
  /**
   * Local file paths of the attached images and, in the same order, the names the server returned
   * for them; both lists are created in onCreate.
   */
  private ArrayList<String> imagePaths, uploadedImageNames;

  private String lastUploadedImageName;
  private String[] defaultCategoryNames = {"सामाजिक जानकारी", "कृषि की जानकारी",
      "Greetings", "Events/Meetings", "Political News", "Articles",
      "धार्मिक स्थान/होस्टल /धर्मशाला", "Our Achievements"};
  /**
   * Paired by index with defaultCategoryNames and used only when no categories are cached.
   */
  private int[] defaultCategoryIds = {1, 2, 3, 4, 5, 6, 7, 8};
  /**
   * Category id sent with the news; it starts at the first default id and follows the spinner
   * selection.
   */
  private int selectedCategoryId = 1;

  private String TAG = CreateNewsActivity.class.getSimpleName();
  /**
   * Path of the most recently picked or captured image.
   */
  private String imagePath = "";

  @OnClick(R.id.iv_attach_image)
  public void onClickAttachImage() {
  }

  /**
   * Asks before deleting the tile at position, which is the tag refreshImageViews gave it. Only
   * positions that already have a server name can be deleted. For example, with two images
   * uploaded imageCount is 3 and the add tile is position 2; since 2 is not below the two stored
   * names, a long press on it only shows the can't-be-deleted toast.
   */
  private void confirmDeleteImage(final int position) {
    // SHOW DIALOG ON DELETE IMAGE LONG CLICK
    //setup alert builder
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(getString(R.string.app_name));
    builder.setMessage("Do you want to delete this Image ?");
    builder.setCancelable(true);
    // add the buttons
    builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        // Hit Api to remove photo from server also
        if (position < uploadedImageNames.size()) {
          String imageName = uploadedImageNames.get(position);
          deleteImageOnServer(imageName, position);
        } else {
          DialogUtils
              .showShortToast(CreateNewsActivity.this, "Image can't be deleted");
        }
      }
    });
    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
      }
    });
    // create and show the alert dialog
    builder.show();
  }

  /**
   * Deletes imageName on the server and changes local state only after a successful response, so a
   * failed call leaves the tiles as they were. Example: with two uploads, imageCount is 3 and
   * currentImageIndex is 2. Deleting position 0 leaves imageCount 2, one path, one name and
   * currentImageIndex 1, and the redraw shows one image plus the add tile.
   */
  private void deleteImageOnServer(String imageName, final int position) {
    // Hit Api to remove photo from server also
    // a status of 0 means there is no connection
    if (NetworkUtils
        .getConnectivityStatus(this) != 0) {
      DialogUtils.showProgressDialog(this, getString(R.string.msg_progress_dialog));
      ApiService service = ApiClient.getClient(this)
          .create(ApiService.class);
      Log.e(TAG, "imageName to delete " + imageName);
      service.deleteSingleImage(imageName)
          .enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
              try {
                if (response.isSuccessful()) {
                  if (response.code() != 500) {
                    imageCount--;
                    if (imageCount <= 0) {
                      // Keeps at least the add tile in the strip.
                      imageCount = 1;
                    }
                    imagePaths.remove(position);
                    // keep the uploaded names and the upload index in step with the local images
                    uploadedImageNames.remove(position);
                    // Moves the upload index back with the shortened lists, so the next pick is
                    // uploaded from the right slot.
                    currentImageIndex--;
                    refreshImageViews();
                    DialogUtils.showShortToast(CreateNewsActivity.this,
                        response.body()
                            .get("message")
                            .getAsString());
                  }
                }
                Log.e(TAG, "onResponse upload single pic" + String.valueOf(response.body()));
              } catch (Exception e) {
                Log.e(TAG, e.getMessage());
              }
              DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
              DialogUtils.showShortToast(CreateNewsActivity.this,
                  getString(R.string.something_went_wrong));
              DialogUtils.dismissProgressDialog();
            }
          });
    } else {
      DialogUtils.showShortToast(this, getString(R.string.no_internet_connection));
    }
  }

  /**
   * Posts the news with the uploaded image names joined by commas, for example a.jpg and b.jpg
   * become "a.jpg,b.jpg", together with selectedCategoryId. Success is decided by the status_code
   * field inside the body being 200 or 201, not only by the HTTP status; any other code shows the
   * server's message.
   */
  private void sendNewsToServer(String title, String description, String cityName) {

    if (NetworkUtils
        .getConnectivityStatus(this) != 0) {
      DialogUtils.showProgressDialog(this, getString(R.string.msg_progress_dialog));
      ApiService service = ApiClient.getClient(this)
          .create(ApiService.class);
      String imagesString = AppUtils
          .joinWithSeparator(uploadedImageNames, ",");
      Log.e(TAG, "IMAGES " + imagesString);
      service.addContent(imagesString, title,
          description, cityName, selectedCategoryId)
          .enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
              try {
                if (response.isSuccessful()) {
                  if (response.body()
                      .get("status_code")
                      .getAsInt() == 200
                      || response.body()
                      .get("status_code")
                      .getAsInt() == 201) {
                    // send news success
                    Log.e(TAG, "onResponse Send News: " + response.body()
                        .get("result"));
                    // The form closes only after the user confirms the success dialog.
                    showSendSuccessAndFinish();
                  } else {
                    DialogUtils.showShortToast(CreateNewsActivity.this,
                        response.body()
                            .get("message")
                            .getAsString());
                  }
                }
              } catch (Exception e) {
                Log.e(TAG, e.getMessage());
              }
              DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
              DialogUtils.showShortToast(CreateNewsActivity.this,
                  getString(R.string.something_went_wrong));
              DialogUtils.dismissProgressDialog();
            }
          });
    } else {
      DialogUtils.showShortToast(this, getString(R.string.no_internet_connection));
    }
  }

  /**
   * Opens the system image picker under request code 1068, which onActivityResult matches. Offline
   * it only shows a toast, since a picked image is uploaded straight away.
   */
  private void openGallery() {
    if (NetworkUtils
        .getConnectivityStatus(this) != 0) {
      Intent intent = new Intent(Intent.ACTION_PICK,
          android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      intent.setType("image/*");
      startActivityForResult(intent, 1068);
    } else {
      DialogUtils.showShortToast(this, getString(R.string.no_internet_connection));
    }
  }

  /**
   * Not cancelable, so OK is the only way out, and OK finishes the activity.
   */
  private void showSendSuccessAndFinish() {
    new AlertDialog.Builder(this)
        .setTitle(getString(R.string.app_name))
        .setMessage(getString(R.string.send_news_success_msg))
        .setCancelable(false)
        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
            finish();
          }
        })
        .show();
  }

  /**
   * Uploads the file at imagePaths[currentImageIndex] as a multipart field named image, carrying
   * the file's own name. It has to run right after the new path is appended, with all earlier
   * images already uploaded, so that the index points at the new one. A successful response
   * advances the index and records the server's result string as the image's name. An HTTP error,
   * a network failure or a missing connection removes the image instead.
   */
  private void uploadSingleImage() { // UPLOADS ONLY ONE IMAGE
    if (NetworkUtils
        .getConnectivityStatus(this) != 0) {
      DialogUtils.showProgressDialog(this, getString(R.string.msg_progress_dialog));
      File imgFile = new File(imagePaths.get(currentImageIndex));
      RequestBody requestFile = RequestBody
          .create(MediaType.parse("image"), imgFile);
      MultipartBody.Part imageBody = MultipartBody.Part
          .createFormData("image", imgFile.getName(), requestFile);
      ApiClient.getClient(this)
          .create(ApiService.class)
          .uploadSingleImage(imageBody)
          .enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
              try {
                if (response.isSuccessful()) {
                  currentImageIndex++;
                  lastUploadedImageName = response.body()
                      .get("result")
                      .getAsString();
                  uploadedImageNames.add(lastUploadedImageName);
                } else {
                  removeFailedImage();
                }
                Log.e(TAG, "onResponse upload single pic" + String.valueOf(response.body()));
              } catch (Exception e) {
                Log.e(TAG, e.getMessage());
              }
              DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
              removeFailedImage();
              DialogUtils.showShortToast(CreateNewsActivity.this,
                  getString(R.string.something_went_wrong));
              DialogUtils.dismissProgressDialog();
            }
          });
    } else {
      removeFailedImage();
      DialogUtils.showShortToast(this, getString(R.string.no_internet_connection));
    }
  }

  /**
   * Drops the image that failed to upload, at currentImageIndex, and its tile, so imagePaths stays
   * in step with uploadedImageNames and the next pick is the one uploaded.
   */
  private void removeFailedImage() {
    imagePaths.remove(currentImageIndex);
    imageCount--;
    refreshImageViews();
  }

  /**
   * Rebuilds the strip from scratch with imageCount tiles of 70 dp. Tile i shows imagePaths[i],
   * and the last tile shows the add icon on light grey. Each tile is tagged with its index for the
   * click handlers. The method relies on imageCount being imagePaths.size() + 1: with two paths,
   * imageCount 3 draws tiles 0 and 1 as images and tile 2 as the add tile. An exception while
   * building is logged, and the strip is left as far as it got.
   */
  public void refreshImageViews() {
    if (imageCount != 0) {
      layoutAddImages.removeAllViews();
    }
    try {
      layoutAddImages.setLayoutParams(
          new FrameLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT));
      ImageView imageViews[] = new ImageView[imageCount];
      LinearLayout.LayoutParams tileParams = new LinearLayout.LayoutParams(
          AppUtils.dpToPx(CreateNewsActivity.this, 70),
          AppUtils.dpToPx(CreateNewsActivity.this, 70));
      tileParams.setMargins(10, 0, 0, 10);

      for (int i = 0; i < imageCount; i++) {
        imageViews[i] = new ImageView(this);
        if (i == imageCount - 1) {
          imageViews[i]
              .setImageDrawable(
                  ResourceCompat.getDrawableCompat(this, R.drawable.ic_add));
          imageViews[i].setBackgroundColor(
              ResourceCompat.getColorCompat(this, R.color.light_grey));
        } else {
          Log.e(TAG, "set image at position " + i + "   uri list  " + imagePaths.get(i));
          imageViews[i].setImageURI(Uri.parse(imagePaths.get(i)));
        }
        imageViews[i].setPadding(7, 7, 7, 7);
        imageViews[i].setScaleType(ImageView.ScaleType.FIT_XY);
        imageViews[i].setTag(i);
        imageViews[i].setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {

            // The limit is checked on every tile click before the add-tile test, so with three
            // images even tapping the add tile only shows this toast.
            if (!(imagePaths.size() < 3)) {
              DialogUtils.showShortToast(CreateNewsActivity.this, "You can select maximum 3 images");
              return;
            }
            int tag = (int) view.getTag();
            // Only the last tile opens the source dialog; tapping an image tile does nothing
            // further.
            if (tag == imageCount - 1) {
              showImageSourceDialog();
            }
          }
        });

        imageViews[i].setOnLongClickListener(new View.OnLongClickListener() {
          @Override
          public boolean onLongClick(View view) {
            // Returning false leaves the long-click event unconsumed.
            confirmDeleteImage((Integer) view.getTag());
            return false;
          }
        });

        imageViews[i].setLayoutParams(tileParams);

        layoutAddImages.addView(imageViews[i]);
      }
      // Scrolls to the right end so the newest image and the add tile stay in view.
      horizontalScrollView.fullScroll(View.FOCUS_RIGHT);
    } catch (Exception e) {
      e.printStackTrace();
      Log.e(TAG, "" + e.getMessage());
    }

  }

  /**
   * Offers the gallery at index 0 and the camera at index 1. On Lollipop or below the permission
   * check is skipped; otherwise the action runs only when checkAndRequestPermissions returns true.
   * The code it is passed, 1068 or 1067, is the one onRequestPermissionsResult handles by opening
   * the gallery or the camera.
   */
  public void showImageSourceDialog() {
    final CharSequence options[] = new CharSequence[]{
        getString(R.string.choose), getString(R.string.takephoto)};
    new android.app.AlertDialog.Builder(this)
        .setTitle(getString(R.string.msg_choose_your_option))
        .setNegativeButton(getString(R.string.cancel), null)
        .setItems(options, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            if (which == 0) {
              if (ResourceCompat.isLollipopOrBelow() || AppUtils
                  .checkAndRequestPermissions(
                      CreateNewsActivity.this, 1068)) {
                openGallery();
              }
            } else if (which == 1) {
              if (ResourceCompat.isLollipopOrBelow() || AppUtils
                  .checkAndRequestPermissions(
                      CreateNewsActivity.this, 1067)) {
                openCamera();
              }
            }
            dialog.dismiss();
          }
        }).show();
  }

  /**
   * Starts the camera under request code 1067 with a freshly created photo URI as EXTRA_OUTPUT.
   * Offline it only shows a toast, since the captured photo is uploaded at once. Any exception,
   * for example while creating the URI, is logged and nothing starts.
   */
  public void openCamera() {
    try {
      if (NetworkUtils
          .getConnectivityStatus(this) != 0) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cameraImageUri = AppUtils.createPhotoUri(CreateNewsActivity.this);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        startActivityForResult(intent, 1067);
      } else {
        DialogUtils.showShortToast(CreateNewsActivity.this, getString(R.string.no_internet_connection));
      }
    } catch (Exception e) {
      Log.e("Error", e.getMessage());
    }
  }

  /**
   * Fills the spinner from the cached news categories, or from the defaults when the cache gives
   * null or an empty list. Names and ids are kept in parallel arrays, so selecting position i sets
   * selectedCategoryId to categoryIds[i]; with the defaults, position 2 gives id 3.
   */
  public void loadCategories() {
    // Get categories from cache
    List<CategoryResponse.CategoryData.Category> list = DataCache.getCachedNewsCategories();
    if (list != null && list.size() > 0) {
      categoryNames = new String[list.size()];
      categoryIds = new int[list.size()];
      for (int i = 0; i < list.size(); i++) {
        categoryNames[i] = list.get(i)
            .getTitle();
        categoryIds[i] = list.get(i)
            .getId();
      }
    } else {
      // load dummy list
      categoryNames = defaultCategoryNames;
      categoryIds = defaultCategoryIds;
    }
    ArrayAdapter adapter = new ArrayAdapter<>(this,
        android.R.layout.simple_spinner_item, categoryNames);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinnerCategory.setAdapter(adapter);
    spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        selectedCategoryId = categoryIds[position];
        Log.e(TAG, "selectedCategoryId " + selectedCategoryId);
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {

      }
    });
  }

  /**
   * Only RESULT_OK is handled, so a cancelled pick or shot changes nothing. Each accepted image is
   * appended to imagePaths, with imageCount raised by one, before uploadSingleImage runs, because
   * the upload reads the path at currentImageIndex. The image is also shown in the imgAttachFile
   * preview when its file exists.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 1068:
          // A gallery result without data is ignored.
          if (data != null) {
            try {
              String filePathClicked = AppUtils.getFilePathFromUri(this, data.getData());
              imagePath = filePathClicked;
              imageCount++;
              this.imagePaths.add(imagePath);
              refreshImageViews();
              // show the picked image in the attach preview
              File imgFile = new File(filePathClicked);
              if (imgFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                imgAttachFile.setImageBitmap(myBitmap);
              }
              uploadSingleImage();
            } catch (Exception e) {
              DialogUtils
                  .showShortToast(this, "Exception gallery " + e.getMessage());
              e.printStackTrace();
            }
          }
          break;
        case 1067:
          try {
            ImageLoader imageLoader = new ImageLoader();
            // The camera's result intent is not read; the photo comes from
            // AppUtils.currentPhotoUri, goes through ImageLoader.compressAndSaveImage, and its
            // path is taken from the returned URI string.
            Uri uri = Uri.parse(imageLoader.compressAndSaveImage(this, AppUtils.currentPhotoUri));
            imagePath = uri.getPath();
            imageCount++;
            this.imagePaths.add(imagePath);
            Log.e("filePath Camera ", "" + imagePath);
            // show the captured image in the attach preview
            File imgFile = new File(imagePath);
            if (imgFile.exists()) {
              Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
              imgAttachFile.setImageBitmap(myBitmap);
            }
            refreshImageViews();
            uploadSingleImage();
          } catch (Exception e) {
            DialogUtils.showShortToast(this, "Exception Camera " + e.getMessage());
            e.printStackTrace();
          }
          break;
      }

    }

  }

  /**
   * Views are bound before loadCategories and the first redraw use them. The lists are created
   * before refreshImageViews and before any tile click or result can read them. That first redraw,
   * with imageCount 1, draws only the add tile.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_create_news);
    ButterKnife.bind(this);
    // setup of toolbar
    setSupportActionBar(mToolbar);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle(R.string.send_news);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    loadCategories();
    imagePaths = new ArrayList<>();
    uploadedImageNames = new ArrayList<>();
    refreshImageViews();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Both request codes need the same three permissions, camera plus both storage permissions, even
   * for the gallery. 1067 then continues with openCamera and 1068 with openGallery. An empty
   * grantResults does nothing.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode,
      String[] permissions,
      int[] grantResults) {
    switch (requestCode) {
      case 1067: {
        Map<String, Integer> perms = new HashMap<>();
        // A permission missing from the result keeps PERMISSION_GRANTED.
        perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
        perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
        perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

        if (grantResults.length > 0) {
          // permissions and grantResults are parallel, so each result is stored under the
          // permission at the same index.
          for (int i = 0; i < permissions.length; i++) {
            perms.put(permissions[i], grantResults[i]);
          }
          if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
              perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
              perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "Camera and storage permission granted");
            // process the normal flow
            openCamera();
          } else {
            Log.d(TAG, "Some permissions are not granted ask again");
            // no rationale for any of them: the user has to enable them in the settings
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
              Toast.makeText(this, "Go to App settings and enable Camera and Storage permissions", Toast.LENGTH_LONG)
                  .show();
            }
          }
        }
        break;
      }

      case 1068: {
        Map<String, Integer> perms = new HashMap<>();
        perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
        perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
        perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

        if (grantResults.length > 0) {
          for (int i = 0; i < permissions.length; i++) {
            perms.put(permissions[i], grantResults[i]);
          }
          if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
              perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
              perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "Camera and storage permission granted");
            // process the normal flow
            openGallery();
          } else {
            // no rationale for any of them: the user has to enable them in the settings
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
              Toast.makeText(this, "Go to App settings and enable Camera and Storage permissions", Toast.LENGTH_LONG)
                  .show();
            }
          }
        }
        break;
      }
    }
  }

  /**
   * Checks the title, then the description, then the city, and flags only the first empty field.
   * For example, a filled title with an empty description marks the description and leaves the
   * city unchecked. The image requirement is checked only once all three are filled.
   */
  @OnClick(R.id.btn_send_news)
  public void sendNews() {
    // Validate Title ,description,city and SEND
    String title = edtNewsTitle.getText()
        .toString();
    String description = edtNewsDescription.getText()
        .toString();
    String city = edtNewsCity.getText()
        .toString();
    if (title.isEmpty()) {
      edtNewsTitle.setError(getString(R.string.required_field));
    } else if (description.isEmpty()) {
      edtNewsDescription.setError(getString(R.string.required_field));
    } else if (city.isEmpty()) {
      edtNewsCity.setError(getString(R.string.required_field));
    } else {
      // At least one uploaded image must still be attached before sending.
      if (uploadedImageNames.isEmpty()) {
        DialogUtils.showShortToast(this, "Please attach Image");
        return;
      }
      sendNewsToServer(title, description, city);
    }
  }
}
