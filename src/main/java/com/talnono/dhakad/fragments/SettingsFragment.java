/*
 * Shows a password-change form and, for users whose saved UserType is Default, a button that
 * offers to collect more details. The change button validates the three fields locally;
 * changePassword then posts them and, on a 200 or 201 status in the JSON body, clears the form and
 * finishes the host activity. The upgrade button asks for confirmation before starting
 * UpgradeUserActivity. context is captured in onAttach and used by every toast, dialog and API
 * call.
 */
package com.talnono.dhakad.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.talnono.dhakad.R;
import com.talnono.dhakad.activities.UpgradeUserActivity;
import com.talnono.dhakad.api.ApiClient;
import com.talnono.dhakad.api.ApiService;
import com.talnono.dhakad.storage.DialogUtils;
import com.talnono.dhakad.storage.LoginPrefs;
import com.talnono.dhakad.storage.NetworkUtils;
import com.talnono.dhakad.storage.PhoneValidator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public class SettingsFragment extends Fragment {
    private static final String TAG = "SettingsFragment";
    @BindView(R.id.edt_old_password_settings)
    EditText edtOldPassword;
    @BindView(R.id.edt_new_password_settings)
    EditText edtNewPassword;
    @BindView(R.id.edt_confirm_password_settings)
    EditText edtConfirmPassword;
    @BindView(R.id.btn_upgrade_user)
    Button btnUpgrade;
    private Context context;

    /**
     * Connectivity is checked first. A progress dialog is then shown; onResponse always dismisses
     * it after its try block, while onFailure dismisses it without any message.
     */
    private void changePassword(String oldPass, String newPass, String confirmPass) {
        if (NetworkUtils.getConnectivityStatus(context) != 0) {
            DialogUtils.showProgressDialog(context, this.getString(R.string.msg_progress_dialog));
            ApiService apiService = ApiClient.getClient(context).create(ApiService.class);
            Call<JsonObject> call = apiService.changePassword(oldPass, newPass, confirmPass);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    try {
                        if (response.isSuccessful()) {
                            // A 2xx response whose body status is neither 200 nor 201 shows
                            // nothing.
                            if (response.body().get("status_code").getAsInt() == 200 ||
                                    response.body().get("status_code").getAsInt() == 201) {
                                DialogUtils.showShortToast(context, response.body().get("message").getAsString());
                                edtOldPassword.setText("");
                                edtNewPassword.setText("");
                                edtConfirmPassword.setText("");
                                // Finishing the host activity closes the settings screen after a
                                // successful change.
                                getActivity().finish();

                            }
                        } else {
                            // Error responses are read as JSON and their message field is shown;
                            // an unreadable body throws into the catch below and is only logged.
                            JSONObject object = new JSONObject(response.errorBody().string());
                            DialogUtils.showShortToast(context, object.getString("message"));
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
        } else {
            DialogUtils.showShortToast(context, getString(R.string.no_internet_connection));
        }
    }

    private void showUpgradeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage("We need few more details about you.\nCan we proceed ?");
        builder.setCancelable(true);
        // Yes closes the dialog before starting UpgradeUserActivity; No, or back, only closes it.
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                startActivity(new Intent(context, UpgradeUserActivity.class));
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_settings, viewGroup, false);
        ButterKnife.bind(this, view);
        // The comparison ignores case, so "default" or "DEFAULT" also reveal the button; any other
        // value leaves the layout's own visibility.
        if (LoginPrefs.getLoginPreferences(context).getString("UserType", "").equalsIgnoreCase("Default")) {
            btnUpgrade.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @OnClick(R.id.btn_change_password)
    public void btnChangePassword() {
        String oldPass = edtOldPassword.getText().toString();
        String newPass = edtNewPassword.getText().toString();
        String confirmPass = edtConfirmPassword.getText().toString();

        if (!PhoneValidator.isValidPassword(oldPass, 6)) {
            edtOldPassword.setError("Minimum password length is 6");
        } else if (!PhoneValidator.isValidPassword(newPass, 6)) {
            edtNewPassword.setError("Minimum password length is 6");
        } else if (!PhoneValidator.isValidPassword(confirmPass, 6)) {
            edtConfirmPassword.setError("Minimum password length is 6");
        } else if (!newPass.equals(confirmPass)) {
            edtConfirmPassword.setError("Password mismatch");
        } else {
            changePassword(oldPass, newPass, confirmPass);
        }

    }


    @OnClick(R.id.btn_upgrade_user)
    public void onClickUpgrade() {
        showUpgradeDialog();
    }
}
