/*
 * Runnable that answers a bundle request on the measurement service's worker thread. If the Google
 * Play services check returns non-zero, it sends the callback an empty byte array straight away.
 * Otherwise it gives the service client a BundleDispatchTask carrying the request, the package
 * name and the callback to dispatch.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

public final class ServiceBundleTask implements Runnable {
   public final AppMeasurementDynamiteService service;
   public final BundleReceiver callback;
   public final AppInstanceRequest request;
   public final String packageName;

   public ServiceBundleTask(AppMeasurementDynamiteService service, BundleReceiver callback, AppInstanceRequest request, String packageName) {
      this.service = service;
      this.callback = callback;
      this.request = request;
      this.packageName = packageName;
   }

   @Override
   public final void run() {
      MeasurementServiceClient client = this.service.a.getServiceClient();
      BundleReceiver callback = this.callback;
      AppInstanceRequest request = this.request;
      String packageName = this.packageName;
      client.checkOnWorkerThread();
      client.checkInitialized();
      BaseComponent component = client.getComponent();
      if(GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(component.runtime.context, 12451000) != 0) {
         client.getLogger().warn.log("Not bundling data. Service unavailable or out of date");
         // The callback gets zero bytes instead of no answer, so receivers must treat an empty
         // array as no data.
         client.getComponent().sendBundle(callback, new byte[0]);
      } else {
         BundleDispatchTask bundleDispatchTask = new BundleDispatchTask(client, request, packageName, callback);
         client.dispatch(bundleDispatchTask);
      }
   }
}
