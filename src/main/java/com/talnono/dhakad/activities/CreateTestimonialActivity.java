/*
 * Takes a testimonial comment, checks that it is not blank and that a network is present, then
 * posts it through the API client while a progress dialog shows. The response handler reads
 * status_code and message from the JSON body and toasts the message. It finishes the screen only
 * for a status of 200 or 201. A transport failure shows a generic error and keeps the screen open
 * with the typed text intact.
 */
package com.talnono.dhakad.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talnono.dhakad.R;
import com.talnono.dhakad.api.ApiClient;
import com.talnono.dhakad.api.ApiService;
import com.talnono.dhakad.storage.DialogUtils;
import com.talnono.dhakad.storage.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the logged-in member's testimonial, started from the testimonial list. On success the
 * server's message shows and the screen closes.
 */
public class CreateTestimonialActivity extends AppCompatActivity {

    private static final String TAG = CreateTestimonialActivity.class.getSimpleName();

    private EditText edtComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_testimonial);
        setSupportActionBar(findViewById(R.id.tb_create_testimonial));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.title_create_testimonial));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        edtComment = findViewById(R.id.edt_testimonial);
        findViewById(R.id.btn_send_testimonial).setOnClickListener(view -> onClickSend());
    }

    private void onClickSend() {
        // Trimming first means a comment of only spaces counts as empty and gets the
        // required-field error instead of being sent.
        String comment = edtComment.getText().toString().trim();
        if (comment.isEmpty()) {
            edtComment.setError(getString(R.string.required_field));
        } else if (NetworkUtils.getConnectivityStatus(this) == 0) {
            DialogUtils.showShortToast(this, getString(R.string.no_internet_connection));
        } else {
            sendTestimonial(comment);
        }
    }

    private void sendTestimonial(String comment) {
        DialogUtils.showProgressDialog(this, getString(R.string.msg_progress_dialog));
        ApiClient.getClient(this).create(ApiService.class).addTestimonial(comment).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    if (response.isSuccessful()) {
                        // Both keys are read before anything is shown, so a body without
                        // status_code or message throws into the catch below, which only logs it.
                        // A null body ends up in the same catch.
                        int statusCode = response.body().get("status_code").getAsInt();
                        DialogUtils.showShortToast(CreateTestimonialActivity.this, response.body().get("message").getAsString());
                        // Any other code, for example a status_code of 400, still shows the
                        // server's message but leaves the screen open so the comment can be edited
                        // and sent again.
                        if (statusCode == 200 || statusCode == 201) {
                            finish();
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, String.valueOf(e));
                }
                // Dismissal comes after the try/catch, so the dialog closes whether parsing worked
                // or threw; an unsuccessful HTTP answer closes it with no toast at all.
                DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                DialogUtils.dismissProgressDialog();
                DialogUtils.showShortToast(CreateTestimonialActivity.this, getString(R.string.something_went_wrong));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
