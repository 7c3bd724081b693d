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

import unnamed.dx1;
import unnamed.fx1;
import unnamed.l91;
import unnamed.ns1;
import unnamed.px1;
import unnamed.r91;
import unnamed.ut1;
import unnamed.zs1;

/**
 * Handles bus events by calling the API and posting result events back on the bus, showing toasts
 * on errors and sync outcomes.
 */
public class QuavarixManagerService {
    private static final String TAG = QuavarixManagerService.class.getSimpleName();


    private QuavarixManagerApi mApi;
    private l91 mBus;
    private App mApp;
    private SharedPreferences mSharedPref;

    public QuavarixManagerService(QuavarixManagerApi quavarixManagerApi, l91 bus, App app) {
        mApi = quavarixManagerApi;
        mBus = bus;
        mApp = app;
    }

    /**
     * Reads the saved token on every call, so a token stored after login is picked up without
     * rebuilding the service; returns null if none is stored yet.
     */
    private String getAuthTokenAccessKey() {
        mSharedPref = mApp.getSharedPreferences("com.quavarix.app.reader", Context.MODE_PRIVATE);
        return mSharedPref.getString("token_key", null);

    }

    @r91
    public void onApiError(final ApiErrorEvent event) {
        Toast.makeText(mApp, event.getErrorMessage(), Toast.LENGTH_LONG).show();
    }


    @r91
    public void onLogin(TokenRequest loginRequest) {
        // Asynchronous; the callbacks run later, and a network failure posts a generic link error
        // instead of throwing.
        mApi.login(loginRequest).y(new fx1<zs1>() {
            @Override
            public void onFailure(dx1<zs1> call, Throwable t) {
                mBus.c(new ApiErrorEvent(mApp.getString(R.string.settings_link_device_api_error)));
            }

            @Override
            public void onResponse(dx1<zs1> call, px1<zs1> response) {
                ns1 headers = response.a.f;
                String token = headers.c("authorization");
                // Posted for any HTTP response, including error statuses; the token may be null
                // when the header is absent.
                mBus.c(new LoginDoneEvent(response, token));
                // Keep the auth token out of the log
                String headersForLog = headers.toString();
                // The token is masked before the headers are logged; an empty token is skipped
                // because replacing "" would insert the mask between every character.
                if (token != null && !token.isEmpty()) {
                    headersForLog = headersForLog.replace(token, "***");
                }
                Logger.d(TAG, "Headers : " + headersForLog);
                String timeFromDeviceHeader = headers.c("Date");
                Date deviceTime = null;
                // The Date header is optional; a missing header leaves the logged time null.
                if (timeFromDeviceHeader != null) {
                    deviceTime = ut1.a(timeFromDeviceHeader);
                }
                Logger.d(TAG, "Header date is  : " + deviceTime);
            }
        });
    }

    @r91
    public void onReportBug(ReportBugEvent action) {
        mApi.reportbug(action).y(new fx1<zs1>() {
            @Override
            public void onFailure(dx1<zs1> call, Throwable t) {
                mBus.c(new ApiErrorEvent(mApp.getString(R.string.reading_sync_error)));
            }

            @Override
            public void onResponse(dx1<zs1> call, px1<zs1> response) {
                mBus.c(new ReportBugDoneEvent(response));
            }
        });
    }

    @r91
    public void onSyncTag(final SyncTagEvent event) {
        // Sends the stored token as the Authorization header; it may be null if the device was
        // never linked.
        mApi.sync(
                getAuthTokenAccessKey()
                , "gzip"
                , "application/json"
                , event.getGZIPRequestBody()).y(new fx1<zs1>() {
            @Override
            public void onFailure(dx1<zs1> call, Throwable t) {
                mBus.c(new ApiErrorEvent(mApp.getString(R.string.reading_sync_error)));
            }

            @Override
            public void onResponse(dx1<zs1> call, px1<zs1> response) {
                // The reading ID is carried along so the done handler knows which record to mark.
                mBus.c(new SyncTagDoneEvent(event.getReadingID(), response));
            }
        });
    }

    @r91
    public void onSyncTagDoneEvent(SyncTagDoneEvent event) {
        // Only status 200 marks the reading as synchronized; every other status leaves it unsynced
        // so it can be sent again.
        if (event.getResponse().a.c == 200) {
            // Updates Status of isSynchronized
            ReadingsDatabaseHandler readingsDatabaseHandler = new ReadingsDatabaseHandler(mApp);
            readingsDatabaseHandler.updateIsSynchronizedForReading(event.getReadingId(), true);
            Toast.makeText(mApp, mApp.getString(R.string.reading_sync_success), Toast.LENGTH_LONG).show();

        } else if (event.getResponse().a.c == 401) {
            Toast.makeText(mApp, mApp.getString(R.string.reading_sync_failed_401), Toast.LENGTH_LONG).show();
        } else {
            // Puts the numeric status code into the message, e.g. 500.
            Toast.makeText(mApp, mApp.getString(R.string.reading_sync_failed, event.getResponse().a.c), Toast.LENGTH_LONG).show();
        }
    }



    /**
     * Blocking call; it must not run on the main thread and throws IOException on network failure.
     */
    public px1<SyncTimeDTO> onTimeSyncRequest() throws IOException {
        return mApi.timeSync().g();
    }


}
