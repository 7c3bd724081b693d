/*
 * Signs a user in with email and password and records the outcome in the app's private shared
 * preferences. A click on the login button checks both fields, disables the button, shows a
 * blocking progress dialog and posts a TokenRequest on the Otto bus. The activity then waits for a
 * LoginDoneEvent or an ApiErrorEvent on the same bus. A LoginDoneEvent whose raw response code is
 * 200 stores the token, a true login_status and the email, returns RESULT_OK and finishes. Any
 * other outcome re-enables the button and clears those three keys.
 */
package de.quavarix.receiver.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.quavarix.receiver.App;
import de.quavarix.receiver.R;
import de.quavarix.receiver.bus.ApiErrorEvent;
import de.quavarix.receiver.bus.LoginDoneEvent;
import de.quavarix.receiver.bus.TokenRequest;
import de.quavarix.receiver.utils.ErrorMessageHandler;

import java.util.Locale;

import javax.inject.Inject;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

public class LoginActivity extends NfcAdapterLifecycleActivity {

        private static final String TAG = LoginActivity.class.getSimpleName();

        private SharedPreferences mSharedPref;

        private ProgressDialog mProgressDialog;

        @Inject
        public ErrorMessageHandler mErrorMessageHandler;

        @Inject
        public Bus mBus;

        @Inject
        public App mApp;

        @BindView(R.id.btn_login)
        public TextView mLoginButton;

        @BindView(R.id.input_email)
        public EditText mEmailText;

        @BindView(R.id.input_password)
        public EditText mPasswordText;

        @BindView(R.id.app_icon)
        public ImageView mAppImage;

        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                ((App) getApplication()).getAppComponent().inject(this);

                mSharedPref = this.getSharedPreferences("com.quavarix.app.reader", MODE_PRIVATE);

                String lang = mSharedPref.getString("language", "en_GB");

                // The language is reloaded when the stored "language change" flag is set, or when
                // the default locale's display name differs, ignoring case, from the stored code's
                // display name (default "en_GB"). This runs before setContentView, so the layout
                // is inflated after any reload.
                if (mSharedPref.getBoolean("language change", false) || !Locale.getDefault().getDisplayName()
                                .equalsIgnoreCase(new Locale(lang).getDisplayName())
                ) {
                        mApp.loadAppLanguage(this);
                }
                setContentView(R.layout.activity_login);
                // Views must be bound before the email and password fields are used below.
                ButterKnife.bind(this, getWindow().getDecorView());

                // The subscription lasts until onDestroy and is what routes LoginDoneEvent and
                // ApiErrorEvent to the two @Subscribe methods.
                mBus.register(this);

                // An email stored by an earlier successful login is prefilled and focus moves to
                // the password. With none stored, focus starts on the email field.
                if (mSharedPref.getString("email_address", null) != null) {
                        mEmailText.setText(mSharedPref.getString("email_address", null));
                        mPasswordText.requestFocus();
                } else {
                        mEmailText.requestFocus();
                }
                setTitleIcon();
        }

        @OnClick(R.id.btn_login) public void openLogin() {

                login();
        }

        @OnClick(R.id.cancel_signup) public void skipSignIn() {

                finish();
        }

        @Subscribe
        public void onLoginDone(LoginDoneEvent event) {

                // Only exactly 200 counts as success. A 401, or even a 204, takes the failure
                // path, which hands the response to the error handler.
                if (event.getResponse().raw().code() == 200) {
                        onLoginSuccess(event);
                } else {
                        onLoginFailed(event);
                }
                // mProgressDialog is set only by showProgressDialog, which login() calls. An event
                // arriving without a prior login() here finds no dialog to dismiss.
                if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                }
        }

        @Subscribe
        public void onApiError(ApiErrorEvent event) {

                // An ApiErrorEvent gives no response to report, so failure is signalled with null.
                // The error handler is skipped, but the button is re-enabled and the stored login
                // keys are cleared.
                if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                }
                onLoginFailed(null);
        }

        @Override
        public void onDestroy() {

                super.onDestroy();
                mBus.unregister(this);
        }

        private void login() {

                String emailText = mEmailText.getText().toString();
                String passwordText = mPasswordText.getText().toString();

                // Invalid input never reaches the bus, yet onLoginFailed(null) still clears any
                // stored token, status and email.
                if (!validateCredentials(emailText, passwordText)) {
                        onLoginFailed(null);
                        return;
                }
                // The button stays disabled until a bus handler ends the attempt.
                mLoginButton.setEnabled(false);

                showProgressDialog();

                requestAuthentication(emailText, passwordText);
        }

        private void onLoginSuccess(LoginDoneEvent event) {

                Toast.makeText(getBaseContext(), getString(R.string.login_successfully), Toast.LENGTH_LONG).show();
                updateValuesToSharedPreferences(event.getTokenAccessKey(), true, mEmailText.getText().toString());
                mLoginButton.setEnabled(true);
                // An empty intent with RESULT_OK reports success to a caller that started this
                // screen for a result, and then the screen closes.
                Intent setTasksIntent = new Intent();
                setResult(RESULT_OK, setTasksIntent);
                finish();
        }

        private void onLoginFailed(LoginDoneEvent event) {

                if (event != null ) {
                        mErrorMessageHandler.handle(event.getResponse());
                }
                mLoginButton.setEnabled(true);
                // After any failure, the stored state reads as logged out and has no email, so the
                // next visit shows no prefilled email.
                updateValuesToSharedPreferences(null, false, null);
        }

        private boolean validateCredentials(String email, String password) {

                boolean valid = true;

                // Both checks always run. With an empty email and an empty password, two toasts
                // are shown and false is returned.
                if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        Toast.makeText(getBaseContext(), getString(R.string.email_error_message), Toast.LENGTH_LONG)
                                        .show();
                        valid = false;
                }

                if (password.isEmpty()) {
                        Toast.makeText(getBaseContext(), getString(R.string.password_error_message), Toast.LENGTH_LONG)
                                        .show();
                        valid = false;
                }
                return valid;
        }

        private void requestAuthentication(String email, String password) {

                TokenRequest tokenRequest = new TokenRequest();
                tokenRequest.setUsername(email);
                tokenRequest.setPassword(password);
                mBus.post(tokenRequest);
        }

        private void updateValuesToSharedPreferences(String tokenKey, boolean loginStatus, String emailAddress) {

                SharedPreferences sharedPreferences = this.getSharedPreferences("com.quavarix.app.reader", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // A null passed to putString removes the key, which is how failure clears the
                // token and email. apply writes asynchronously.
                editor.putString("token_key", tokenKey);
                editor.putBoolean("login_status", loginStatus);
                editor.putString("email_address", emailAddress);
                editor.apply();
        }

        private void setTitleIcon() {

                // The icon depends on whether the installed application label equals the app_name
                // string. Any other label gets the second icon.
                if (getApplicationInfo().loadLabel(getPackageManager()).equals(getString(R.string.app_name))) {
                        mAppImage.setImageResource(R.drawable.quavarix_icon);
                } else {
                        mAppImage.setImageResource(R.drawable.intellilog_icon);
                }
        }

        private void showProgressDialog() {

                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.authenticating));
                // The user can't dismiss the dialog, so it closes only when a bus handler
                // dismisses it.
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
        }
}
