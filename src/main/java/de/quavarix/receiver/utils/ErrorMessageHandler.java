/*
 * Turns a failed Retrofit response into a localized message shown as a long toast. handle calls
 * parse, which reads the error body as JSON, takes its errorMessage object and that object's
 * numeric code, then picks a string resource first by HTTP status and then by that code. When the
 * body cannot be read or lacks an errorMessage object, the generic error string is used whatever
 * the status. A 401 with the expired-token code also opens the login screen before the toast
 * appears.
 */
package de.quavarix.receiver.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import de.quavarix.receiver.R;
import de.quavarix.receiver.activity.LoginActivity;

import org.json.JSONObject;

import retrofit2.Response;
import okhttp3.ResponseBody;

public class ErrorMessageHandler {

    /**
     * Used for string lookups, the toast and starting the login screen; the login intent adds
     * FLAG_ACTIVITY_NEW_TASK, so this need not be an Activity.
     */
    private Context mContext;

    public ErrorMessageHandler(Context context) {
        mContext = context;
    }

    /**
     * Return error code.
     */
    private int getErrorCode(JSONObject errorObject) {
        // 0 stands for a missing or non-numeric code; no case in parse matches it, so each status
        // falls to its default message.
        int errorCode = 0;
        if (errorObject != null) {
            try {
                errorCode = errorObject.getInt(Constants.ERROR_CODE);
            } catch (Exception e) {
                errorCode = 0;
            }
        }
        return errorCode;
    }

    /**
     * Retrieves error message Json object from the server response.
     *
     * @param response the {@link Response} object.
     * @return {@link JSONObject} object or null in case not exits.
     */
    private JSONObject getErrorMessageObject(Response<ResponseBody> response) {
        JSONObject errorMessage = null;
        try {
            // string() consumes the error body, so a response can be parsed only once; a null body
            // or non-JSON text throws and is caught below.
            final JSONObject errorResponse = new JSONObject(response.errorBody().string());
            // The cast fails when errorMessage is not a JSON object, such as a plain string, and
            // the catch then yields null, which parse maps to the generic message.
            errorMessage = (JSONObject) errorResponse.get(Constants.ERROR_MESSAGE);
        } catch (final Exception e) {
            errorMessage = null;
        }
        return errorMessage;
    }

    /**
     * Start Login Activity.
     */
    private void launchLoginActivity() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        // CLEAR_TOP closes activities above an existing login screen in the task, and NEW_TASK is
        // required when starting an activity from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    private String parse(Response<ResponseBody> response) {
        String parsedMessage;
        JSONObject errorObj = getErrorMessageObject(response);
        if (errorObj != null) {
            int errorCode = getErrorCode(errorObj);

            // Example: status 401 with code 20013 yields bad_credential, status 403 gives
            // reading_sync_forbidden whatever the code, and 500 gives error_occurred.
            switch (response.raw().code()) {
                case Constants.HTTP_BAD_REQUEST:
                    switch (errorCode) {
                        case Constants.INVALID_SHIPMENT_DATA:
                            parsedMessage = mContext.getString(R.string.invalid_shipment_data);
                            break;

                        case Constants.INVALID_READOUT:
                            parsedMessage = mContext.getString(R.string.invalid_measurements);
                            break;

                        default:
                            parsedMessage = mContext.getString(R.string.invalid_data);
                            break;
                    }

                    break;

                case Constants.HTTP_UNAUTHORIZED:
                    switch (errorCode) {
                        case Constants.BAD_CREDENTIALS:
                            parsedMessage = mContext.getString(R.string.bad_credential);
                            break;

                        case Constants.CREDENTIALS_EXPIRED:
                            parsedMessage = mContext.getString(R.string.credential_expired);
                            break;

                        case Constants.USER_ACCOUNT_LOCKED:
                            parsedMessage = mContext.getString(R.string.account_locked);
                            break;

                        case Constants.USER_NOT_ACTIVATED:
                            parsedMessage = mContext.getString(R.string.account_not_activated);
                            break;

                        case Constants.JWT_EXPIRED:
                            // The login screen starts before the message is looked up, and handle
                            // still shows the expired-token toast afterwards.
                            launchLoginActivity();
                            parsedMessage = mContext.getString(R.string.token_expired);
                            break;

                        default:
                            parsedMessage = mContext.getString(R.string.unauthorized_user);
                            break;
                    }

                    break;

                case Constants.HTTP_FORBIDDEN:
                    parsedMessage = mContext.getString(R.string.reading_sync_forbidden);
                    break;
                case Constants.HTTP_USER_NOT_FOUND:
                    switch (errorCode) {
                        // USER_NOT_FOUND has the same value 20001, so this branch covers it as
                        // well.
                        case Constants.USER_DOES_NOT_EXISTS:
                            parsedMessage = mContext.getString(R.string.user_does_not_exists);
                            break;

                        default:
                            parsedMessage = mContext.getString(R.string.error_occurred);
                            break;
                    }

                    break;

                default:
                    parsedMessage = mContext.getString(R.string.error_occurred);
                    break;
            }
        } else {
            parsedMessage = mContext.getString(R.string.error_occurred);
        }

        return parsedMessage;
    }

    private void showToast(String parsedMessage) {
        Toast.makeText(mContext, parsedMessage, Toast.LENGTH_LONG).show();
    }

    public void handle(Response<ResponseBody> response) {
        String parsedMessage = parse(response);
        showToast(parsedMessage);
    }
}
