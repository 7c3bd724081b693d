/*
 * Connects the Otto bus to the manager API. Each subscriber method turns a bus event into an
 * asynchronous Retrofit call and posts the outcome back on the bus: an ApiErrorEvent on network
 * failure, otherwise a done event that carries the response. A sync result comes back through
 * onSyncTagDoneEvent, which updates the database and shows a toast, and error events end in
 * onApiError's toast. The subscribers run only while an instance is registered on the bus. Time
 * sync is the one blocking call.
 */
package de.quavarix.receiver.api.quavarix.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import de.quavarix.receiver.App;
import de.quavarix.receiver.R;
import de.quavarix.receiver.api.quavarix.manager.dto.SyncTimeDTO;
import de.quavarix.receiver.bus.ApiErrorEvent;
import de.quavarix.receiver.bus.LoginDoneEvent;
import de.quavarix.receiver.bus.ReportBugDoneEvent;
import de.quavarix.receiver.bus.ReportBugEvent;
import de.quavarix.receiver.bus.SyncTagDoneEvent;
import de.quavarix.receiver.bus.SyncTagEvent;
import de.quavarix.receiver.bus.TokenRequest;
import de.quavarix.receiver.database.ReadingsDatabaseHandler;
import de.quavarix.receiver.utils.Logger;

import java.io.IOException;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import com.squareup.otto.Bus;
import okhttp3.Headers;
import retrofit2.Response;
import com.squareup.otto.Subscribe;
import okhttp3.internal.http.HttpDate;
import okhttp3.ResponseBody;

public class QuavarixManagerService {
    private static final String TAG = QuavarixManagerService.class.getSimpleName();


    private QuavarixManagerApi mApi;
    private Bus mBus;
    private App mApp;
    private SharedPreferences mSharedPref;

    public QuavarixManagerService(QuavarixManagerApi quavarixManagerApi, Bus bus, App app) {
        mApi = quavarixManagerApi;
        mBus = bus;
        mApp = app;
    }

    /**
     * Reads the token from the app's private preferences on each call, so a token stored after
     * construction is still picked up; returns null when none is stored.
     */
    private String getAuthTokenAccessKey() {
        mSharedPref = mApp.getSharedPreferences("com.quavarix.app.reader", Context.MODE_PRIVATE);
        return mSharedPref.getString("token_key", null);

    }

    @Subscribe
    public void onApiError(final ApiErrorEvent event) {
        Toast.makeText(mApp, event.getErrorMessage(), Toast.LENGTH_LONG).show();
    }


    @Subscribe
    public void onLogin(TokenRequest loginRequest) {
        mApi.login(loginRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mBus.post(new ApiErrorEvent(mApp.getString(R.string.settings_link_device_api_error)));
            }

            // Retrofit calls this for any HTTP status, so LoginDoneEvent is posted for rejected
            // logins as well; the token comes from the authorization header and may be null.
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Headers headers = response.raw().headers();
                String token = headers.get("authorization");
                mBus.post(new LoginDoneEvent(response, token));
                // Keep the auth token out of the log
                String headersForLog = headers.toString();
                if (token != null && !token.isEmpty()) {
                    headersForLog = headersForLog.replace(token, "***");
                }
                Logger.d(TAG, "Headers : " + headersForLog);
                // HttpDate.parse gives null for an unparseable value, and deviceTime stays null
                // when there is no Date header; the value is only logged.
                String timeFromDeviceHeader = headers.get("Date");
                Date deviceTime = null;
                if (timeFromDeviceHeader != null) {
                    deviceTime = HttpDate.parse(timeFromDeviceHeader);
                }
                Logger.d(TAG, "Header date is  : " + deviceTime);
            }
        });
    }

    @Subscribe
    public void onReportBug(ReportBugEvent action) {
        mApi.reportbug(action).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mBus.post(new ApiErrorEvent(mApp.getString(R.string.reading_sync_error)));
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                mBus.post(new ReportBugDoneEvent(response));
            }
        });
    }

    /**
     * The event supplies a gzipped body, and the Content-Encoding header tells the server so. The
     * event is captured so the callback can tag the result with its reading ID.
     */
    @Subscribe
    public void onSyncTag(final SyncTagEvent event) {
        mApi.sync(
                getAuthTokenAccessKey()
                , "gzip"
                , "application/json"
                , event.getGZIPRequestBody()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mBus.post(new ApiErrorEvent(mApp.getString(R.string.reading_sync_error)));
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                mBus.post(new SyncTagDoneEvent(event.getReadingID(), response));
            }
        });
    }

    /**
     * Acts on any SyncTagDoneEvent posted on the bus, such as the one from onSyncTag. Only status
     * 200 marks the reading synchronized. A 401 and every other status leave the database
     * untouched, and a 500, for example, shows the failure message filled in with 500.
     */
    @Subscribe
    public void onSyncTagDoneEvent(SyncTagDoneEvent event) {
        if (event.getResponse().raw().code() == 200) {
            // Updates Status of isSynchronized
            ReadingsDatabaseHandler readingsDatabaseHandler = new ReadingsDatabaseHandler(mApp);
            readingsDatabaseHandler.updateIsSynchronizedForReading(event.getReadingId(), true);
            Toast.makeText(mApp, mApp.getString(R.string.reading_sync_success), Toast.LENGTH_LONG).show();

        } else if (event.getResponse().raw().code() == 401) {
            Toast.makeText(mApp, mApp.getString(R.string.reading_sync_failed_401), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(mApp, mApp.getString(R.string.reading_sync_failed, event.getResponse().raw().code()), Toast.LENGTH_LONG).show();
        }
    }



    /**
     * Runs the request synchronously on the calling thread and throws IOException on network
     * failure, so it must not be called on the Android main thread.
     */
    public Response<SyncTimeDTO> onTimeSyncRequest() throws IOException {
        return mApi.timeSync().execute();
    }


}
