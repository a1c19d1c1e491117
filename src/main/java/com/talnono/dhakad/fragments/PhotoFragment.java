/*
 * Lets the user replace their profile photo by picking one from the gallery or taking one with the
 * camera, then uploads it as a multipart form and shows the stored result. A click on the upload
 * button opens a chooser, and each branch may first pass through a runtime permission request.
 * Request codes 1068 (gallery) and 1067 (camera) carry the flow from onRequestPermissionsResult to
 * openGallery or openCamera, and from onActivityResult to uploadImage. The chosen file path is
 * kept in imagePath between the result and the upload. The server's image path, prefixed with the
 * saved base URL, is written to login preferences under ProfileImage, which onCreateView, the
 * upload callback and the image viewer all read.
 */
package com.talnono.dhakad.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnono.dhakad.R;
import com.talnono.dhakad.activities.ImageViewerActivity;
import com.talnono.dhakad.api.ApiClient;
import com.talnono.dhakad.api.ApiService;
import com.talnono.dhakad.model.UserProfileResponse;
import com.talnono.dhakad.storage.AppUtils;
import com.talnono.dhakad.storage.DialogUtils;
import com.talnono.dhakad.storage.ImageLoader;
import com.talnono.dhakad.storage.LoginPrefs;
import com.talnono.dhakad.storage.NetworkUtils;
import com.talnono.dhakad.storage.ResourceCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PhotoFragment extends Fragment {
    @BindView(R.id.iv_profile_pic_edit)
    ImageView imgProfilePic;
    /**
     * Set in onAttach and used for every toast, dialog, preference read and API call, including
     * from asynchronous callbacks; it is null before attach.
     */
    private Context context;
    /**
     * Path of the file to upload, written by onActivityResult just before it calls uploadImage;
     * starts empty.
     */
    private String imagePath = "";


    /**
     * Checks for a non-null path and connectivity, shows a progress dialog and enqueues the
     * upload; both callbacks dismiss the dialog, so every path after it is shown also closes it.
     */
    private void uploadImage() {
        if (imagePath != null) {
            if (NetworkUtils.getConnectivityStatus(context) != 0) {
                DialogUtils.showProgressDialog(context, this.getString(R.string.msg_progress_dialog));
                File file = new File(imagePath);
                // The whole file becomes the body of a part named profile_image, sent with the
                // file's own name as the filename.
                RequestBody requestBody = RequestBody.create(MediaType.parse("image"), file);
                MultipartBody.Part imagePart = MultipartBody.Part.createFormData("profile_image", file.getName(), requestBody);
                ApiClient.getClient(context).create(ApiService.class).updateUserDetailMultipart(imagePart).enqueue(new Callback<UserProfileResponse>() {
                    @Override
                    public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                        try {
                            // A non-2xx HTTP response shows no message and only reaches the dialog
                            // dismissal below.
                            if (response.isSuccessful()) {
                                // Success is also judged by the status code inside the body; any
                                // other value shows the server's message instead.
                                if (response.body().getStatusCode() == 200 || response.body().getStatusCode() == 201) {
                                    Log.e("ContentValues", "onResponse update profile pic " + response.body().getResult());
                                    DialogUtils.showShortToast(context, response.body().getMessage());
                                    if (response.body().getResult() != null) {
                                        if (response.body().getResult().getProfileImage() != null) {
                                            // The stored URL is the saved BASE_URL_PROFILE prefix
                                            // joined with the returned relative path, e.g. prefix
                                            // "B/" and image "u1.jpg" give "B/u1.jpg"; with no
                                            // prefix saved, only the bare path is stored.
                                            LoginPrefs.getLoginPreferences(context).edit()
                                                    .putString("ProfileImage", LoginPrefs.getLoginPreferences(context)
                                                            .getString("BASE_URL_PROFILE", "") + response.body().getResult().getProfileImage()).apply();
                                        }
                                    }
                                    // Reloads from preferences, so if the result carried no image,
                                    // the previously stored picture is shown again.
                                    ImageLoader.loadImage(context, imgProfilePic, LoginPrefs.getLoginPreferences(context).getString("ProfileImage", ""));
                                    Log.e("IMAGE", LoginPrefs.getLoginPreferences(context).getString("ProfileImage", ""));
                                } else {
                                    DialogUtils.showShortToast(context, response.body().getMessage());
                                }
                            }

                        } catch (Exception e) {
                            // A null body or result field ends up here and is only logged;
                            // execution then continues to the dismissal.
                            Log.e("ContentValues", e.getMessage());
                        }
                        // Outside the try, so the progress dialog closes even when reading the
                        // response throws.
                        DialogUtils.dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                        // Network or conversion failures end with a generic toast.
                        DialogUtils.showShortToast(context, context.getString(R.string.something_went_wrong));
                        DialogUtils.dismissProgressDialog();
                    }

                });
            } else {
                DialogUtils.showShortToast(context, this.getString(R.string.no_internet_connection));
            }
        } else {
            DialogUtils.showShortToast(context, "Error while loading Image. Please try again or try uploading another Image");
        }
    }


    /**
     * Needs a connection before picking, because the pick leads straight to an upload. Any
     * non-zero status from getConnectivityStatus counts as connected.
     */
    private void openGallery() {
        if (NetworkUtils.getConnectivityStatus(context) != 0) {
            Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickPhoto.setType("image/*");
            // Code 1068 routes the picked image to the gallery branch of onActivityResult.
            startActivityForResult(pickPhoto, 1068);
        } else {
            DialogUtils.showShortToast(context, this.getString(R.string.no_internet_connection));
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_photos, viewGroup, false);
        // Binding must come before the image load because it fills imgProfilePic; context is
        // already set, since onAttach runs before onCreateView.
        ButterKnife.bind(this, view);
        //loadImage
        if (!LoginPrefs.getLoginPreferences(context).getString("ProfileImage", "").isEmpty()) {
            ImageLoader.loadImage(context, imgProfilePic, LoginPrefs.getLoginPreferences(context).getString("ProfileImage", ""));
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1067: {
                    try {
                        // The camera branch never reads data; the photo location comes from
                        // AppUtils.currentPhotoUri. The image is compressed and saved first, so
                        // imagePath points to the compressed copy.
                        Uri tempUri = AppUtils.currentPhotoUri;
                        ImageLoader imageLoader = new ImageLoader();
                        Uri compressedImageUri = Uri.parse(imageLoader.compressAndSaveImage(context, tempUri));
                        imagePath = compressedImageUri.getPath();
                        Log.e("filePath Camera ", "" + imagePath);
                        uploadImage();
                    } catch (Exception e) {
                        DialogUtils.showShortToast(context, "Exception Camera " + e.getMessage());
                        e.printStackTrace();
                    }
                    break;
                }
                case 1068: {
                    // A gallery result without an intent is skipped silently; otherwise the
                    // content URI is resolved to a file path, which uploadImage turns into a File.
                    if (data != null) {
                        try {
                            Uri tempUri = data.getData();
                            imagePath = AppUtils.getFilePathFromUri(context, tempUri);
                            uploadImage();
                        } catch (Exception e) {
                            DialogUtils.showShortToast(context, "Exception gallery " + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both request codes run the same check. The map starts with all three permissions marked
        // granted, then each reported result overwrites its entry, so a permission absent from the
        // result counts as granted. All three granted resumes the flow that asked for them.
        switch (requestCode) {
            case 1068: {
                Map<String, Integer> perms = new HashMap<>();
                // Initialize the map with all three permissions
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                // Fill with actual results from user
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }
                    // Check for all three permissions
                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Log.d("ContentValues", "Camera and storage permission granted");
                        // process the normal flow
                        openGallery();
                        return;
                    }
                    //else one or more of the permissions are not granted
                    if (getActivity() != null) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)
                                && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
                        }
                        return;
                    }
                    break;
                }
                return;
            }
            case 1067: {
                Map<String, Integer> perms = new HashMap<>();
                // Initialize the map with all three permissions
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                // Fill with actual results from user
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }
                    // Check for all three permissions
                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Log.d("ContentValues", "Camera and storage permission granted");
                        // process the normal flow
                        openCamera();
                        return;
                    }
                    //else one or more of the permissions are not granted
                    Log.d("ContentValues", "Some permissions are not granted ask again");

                    if (getActivity() != null) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)
                                && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
                        }
                        return;
                    }
                    break;
                }
                return;
            }
            default:
                return;
        }
        // Reached only through a break, that is, after a denial while the fragment has no
        // activity.
        Toast.makeText(context, "Go to App settings and enable Camera and Storage permissions", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Requires connectivity, then launches a capture intent whose EXTRA_OUTPUT is the URI from
     * AppUtils.createPhotoUri; code 1067 routes the result to the camera branch of
     * onActivityResult. Any exception thrown while building or starting the intent is only logged,
     * and nothing is launched.
     */
    public void openCamera() {
        try {
            if (NetworkUtils.getConnectivityStatus(context) != 0) {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                takePictureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.createPhotoUri(context));
                startActivityForResult(takePictureIntent, 1067);
            } else {
                DialogUtils.showShortToast(context, context.getString(R.string.no_internet_connection));
            }
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
        }
    }

    /**
     * Item 0 opens the gallery and item 1 the camera. On Lollipop or below no runtime check is
     * made. Otherwise the picker opens at once only when checkAndRequestPermissions returns true;
     * when it returns false, the matching request code lets onRequestPermissionsResult open it
     * after the user answers. Cancel just closes the dialog.
     */
    public void showImageChooser() {
        // setup the alert builder
        CharSequence[] values = {getString(R.string.choose), getString(R.string.takephoto)};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.msg_choose_your_option));
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setItems(values, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    if (ResourceCompat.isLollipopOrBelow() || AppUtils.checkAndRequestPermissions(getActivity(), 1068)) {
                        openGallery();
                    }

                } else if (which == 1) {
                    if (ResourceCompat.isLollipopOrBelow() || AppUtils.checkAndRequestPermissions(getActivity(), 1067)) {
                        openCamera();
                    }
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @OnClick(R.id.btn_upload_photo)
    public void onClickAttachImage() {
        showImageChooser();
    }

    @OnClick(R.id.iv_profile_pic_edit)
    public void onClickImage(){
        // Passes the stored profile URL under the ImageUrl extra; an empty string is passed when
        // none is stored.
        Intent intent=new Intent(context, ImageViewerActivity.class);
        intent.putExtra("ImageUrl", LoginPrefs.getLoginPreferences(context).getString("ProfileImage", ""));
        context.startActivity(intent);
    }
}
