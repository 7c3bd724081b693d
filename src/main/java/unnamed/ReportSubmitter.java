/*
 * Sends a report's app data to an API endpoint, choosing the path by the report's state. State
 * "new" builds a request from this submitter's app metadata and posts it with the new-style
 * sender. State "configured" sends nothing. Any other state posts with the legacy sender, but only
 * when the report is flagged legacy. The metadata fields such as versionName and
 * installerPackageName are not set by the constructor and are read as they stand when buildRequest
 * runs, so they should be set before sendReport.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Objects;
import java.util.concurrent.Executor;

public class ReportSubmitter {
    public final CrashlyticsComponents coreServices;
    public final Context context;
    public IdManager idManager;
    public SettingsProvider settingsProvider;
    public final ConcurrentLock lock;
    public String appName;
    public String appIdentifier;
    public String versionCode;
    public PackageInfo packageInfo;
    public String versionName;
    public PackageManager packageManager;
    public String packageName;
    public String installerPackageName;

    public ReportSubmitter(final CrashlyticsComponents crashlyticsComponents,
                           final Context context,
                           final IdManager idManager,
                           final SettingsProvider settingsProvider) {
        lock = new ConcurrentLock();
        coreServices = crashlyticsComponents;
        this.context = context;
        this.idManager = idManager;
        this.settingsProvider = settingsProvider;
    }

    public static void sendReport(final ReportSubmitter reportSubmitter,
                                  final ReportRequest reportRequest, final String apiKey,
                                  final ReportCallback2 reportCallback2,
                                  final Executor executor, final boolean sendFlag) {
        // Fails fast with NullPointerException when the submitter is null.
        Objects.requireNonNull(reportSubmitter);
        // Putting the literal first means a null state falls through to the legacy check instead
        // of throwing.
        if ("new".equals(reportRequest.state)) {
            AppRequestData buildRequest = reportSubmitter.buildRequest(reportRequest.reportId, apiKey);
            // The payload uses the apiKey argument, while the sender is given
            // reportRequest.apiKey. Code 2 is delivered only when send returns true; otherwise
            // nothing reaches the callback here.
            if (new ReportSenderNew(reportSubmitter.getApiEndpoint(), reportRequest.apiKey,
                    reportSubmitter.lock, "17.2.2")
                    .send(buildRequest, sendFlag))
                reportCallback2.deliverResult(2, executor);
        } else if ("configured".equals(reportRequest.state)) {
            // Delivers the same code without any network call.
            reportCallback2.deliverResult(2, executor);
        } else if (reportRequest.legacy) {
            // The legacy path delivers nothing to the callback, whatever send returns.
            AppRequestData buildRequest = reportSubmitter.buildRequest(reportRequest.reportId, apiKey);
            new ReportSenderLegacy(reportSubmitter.getApiEndpoint(), reportRequest.apiKey,
                    reportSubmitter.lock, "17.2.2").send(buildRequest, sendFlag);
        }

    }

    /**
     * Collects the request fields from this submitter's current state; the state code is derived
     * from appIdentifier through DeviceMetrics.
     */
    public final AppRequestData buildRequest(final String reportId, final String apiKey) {
        return new AppRequestData(
                reportId,
                apiKey,
                this.idManager.installationId,
                this.installerPackageName,
                this.versionName,
                CommonUtils.computeHash(CommonUtils.getAppIdentifier(this.context), apiKey, this.installerPackageName, this.versionName),
                this.versionCode,
                DeviceMetrics.getStateCode(DeviceMetrics.getState(this.appIdentifier)),
                this.appName,
                "0"
        );
    }

    /**
     * Looks up the endpoint string resource by name at run time; a resource id that is not
     * positive yields an empty endpoint.
     */
    public String getApiEndpoint() {
        final Context context = this.context;
        final int resourceId = CommonUtils.getResourceId(context, "com.crashlytics.ApiEndpoint", "string");
        if (resourceId > 0) {
            return context.getString(resourceId);
        }
        return "";
    }
}
