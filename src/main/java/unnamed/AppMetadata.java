/*
 * Holds one app's analytics settings and identifiers as an immutable parcelable and writes them to
 * a Parcel in the tagged safe-parcel layout. Either constructor fills every final field, but only
 * the first one validates: it rejects an empty package name and stores an empty Firebase instance
 * id as null. writeToParcel then emits each field under its own numeric id inside one object
 * header. The CREATOR reads instances back, so the ids written here must match what it expects.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class AppMetadata extends AbstractSafeParcelable {
   /**
    * Android's Parcelable contract looks up this static field to rebuild instances from a Parcel.
    */
   public static final Parcelable.Creator<AppMetadata> CREATOR = new TagDataCreator();
   public final String packageName;
   public final String googleAppId;
   public final String appInstanceId;
   public final long creationTimestamp;
   public final String firebaseInstanceId;
   public final long firstOpenTime;
   public final long lastOpenTime;
   public final String appVersion;
   public final boolean collectionEnabled;
   public final boolean analyticsEnabled;
   public final String installerPackage;
   public final long sessionTimeout;
   public final long minimumSessionDuration;
   public final int dataCollectionLevel;
   public final boolean adIdCollectionEnabled;
   public final boolean consentEnabled;
   public final boolean deferredAnalyticsEnabled;
   public final String sdkVersion;
   public final Boolean analyticsConsent;
   public final long consentTimestamp;
   public final List<String> userPropertyNames;
   public final String buildVersion;
   public final String extraData;

   /**
    * Validating constructor. Preconditions.checkNotEmpty throws for a null or empty package name,
    * and TextUtils.isEmpty maps both null and "" to a null firebaseInstanceId, so this path never
    * stores an empty id. Its parameter order differs from the other constructor: creationTimestamp
    * is the fourth argument, ahead of appInstanceId.
    */
   public AppMetadata(String packageName, String firebaseInstanceId, String googleAppId, long creationTimestamp, String appInstanceId, long firstOpenTime, long lastOpenTime, String appVersion, boolean collectionEnabled, boolean analyticsEnabled, String installerPackage, long sessionTimeout, long minimumSessionDuration, int dataCollectionLevel, boolean adIdCollectionEnabled, boolean consentEnabled, boolean deferredAnalyticsEnabled, String sdkVersion, Boolean analyticsConsent, long consentTimestamp, List<String> userPropertyNames, String buildVersion, String extraData) {
      Preconditions.checkNotEmpty(packageName);
      this.packageName = packageName;
      this.firebaseInstanceId = TextUtils.isEmpty(firebaseInstanceId)?null:firebaseInstanceId;
      this.googleAppId = googleAppId;
      this.creationTimestamp = creationTimestamp;
      this.appInstanceId = appInstanceId;
      this.firstOpenTime = firstOpenTime;
      this.lastOpenTime = lastOpenTime;
      this.appVersion = appVersion;
      this.collectionEnabled = collectionEnabled;
      this.analyticsEnabled = analyticsEnabled;
      this.installerPackage = installerPackage;
      this.sessionTimeout = sessionTimeout;
      this.minimumSessionDuration = minimumSessionDuration;
      this.dataCollectionLevel = dataCollectionLevel;
      this.adIdCollectionEnabled = adIdCollectionEnabled;
      this.consentEnabled = consentEnabled;
      this.deferredAnalyticsEnabled = deferredAnalyticsEnabled;
      this.sdkVersion = sdkVersion;
      this.analyticsConsent = analyticsConsent;
      this.consentTimestamp = consentTimestamp;
      this.userPropertyNames = userPropertyNames;
      this.buildVersion = buildVersion;
      this.extraData = extraData;
   }

   /**
    * Copies every argument as given, empty strings included. Here appInstanceId is fourth and
    * creationTimestamp comes after analyticsEnabled, so switching between the two overloads needs
    * the arguments reordered.
    */
   public AppMetadata(String packageName, String firebaseInstanceId, String googleAppId, String appInstanceId, long firstOpenTime, long lastOpenTime, String appVersion, boolean collectionEnabled, boolean analyticsEnabled, long creationTimestamp, String installerPackage, long sessionTimeout, long minimumSessionDuration, int dataCollectionLevel, boolean adIdCollectionEnabled, boolean consentEnabled, boolean deferredAnalyticsEnabled, String sdkVersion, Boolean analyticsConsent, long consentTimestamp, List<String> userPropertyNames, String buildVersion, String extraData) {
      this.packageName = packageName;
      this.firebaseInstanceId = firebaseInstanceId;
      this.googleAppId = googleAppId;
      this.creationTimestamp = creationTimestamp;
      this.appInstanceId = appInstanceId;
      this.firstOpenTime = firstOpenTime;
      this.lastOpenTime = lastOpenTime;
      this.appVersion = appVersion;
      this.collectionEnabled = collectionEnabled;
      this.analyticsEnabled = analyticsEnabled;
      this.installerPackage = installerPackage;
      this.sessionTimeout = sessionTimeout;
      this.minimumSessionDuration = minimumSessionDuration;
      this.dataCollectionLevel = dataCollectionLevel;
      this.adIdCollectionEnabled = adIdCollectionEnabled;
      this.consentEnabled = consentEnabled;
      this.deferredAnalyticsEnabled = deferredAnalyticsEnabled;
      this.sdkVersion = sdkVersion;
      this.analyticsConsent = analyticsConsent;
      this.consentTimestamp = consentTimestamp;
      this.userPropertyNames = userPropertyNames;
      this.buildVersion = buildVersion;
      this.extraData = extraData;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      // The incoming flags value is not used. The variable is reused to hold the header start that
      // beginObjectHeader returns, and finishObjectHeader needs it to fill in the object's total
      // length. Every field write must therefore sit between these two calls.
      flags = SafeParcelWriter.beginObjectHeader(dest);
      SafeParcelWriter.writeString(dest, 2, this.packageName, false);
      SafeParcelWriter.writeString(dest, 3, this.firebaseInstanceId, false);
      SafeParcelWriter.writeString(dest, 4, this.googleAppId, false);
      SafeParcelWriter.writeString(dest, 5, this.appInstanceId, false);
      long l1 = this.firstOpenTime;
      SafeParcelWriter.writeLong(dest, 6, l1);
      l1 = this.lastOpenTime;
      SafeParcelWriter.writeLong(dest, 7, l1);
      SafeParcelWriter.writeString(dest, 8, this.appVersion, false);
      boolean flag = this.collectionEnabled;
      // Booleans are written as the ints 1 or 0, the same encoding used for ids 10, 16, 17, 18 and
      // 21.
      SafeParcelWriter.writeInt(dest, 9, flag?1:0);
      flag = this.analyticsEnabled;
      SafeParcelWriter.writeInt(dest, 10, flag?1:0);
      l1 = this.creationTimestamp;
      SafeParcelWriter.writeLong(dest, 11, l1);
      SafeParcelWriter.writeString(dest, 12, this.installerPackage, false);
      l1 = this.sessionTimeout;
      SafeParcelWriter.writeLong(dest, 13, l1);
      l1 = this.minimumSessionDuration;
      SafeParcelWriter.writeLong(dest, 14, l1);
      int number = this.dataCollectionLevel;
      SafeParcelWriter.writeInt(dest, 15, number);
      flag = this.adIdCollectionEnabled;
      SafeParcelWriter.writeInt(dest, 16, flag?1:0);
      flag = this.consentEnabled;
      SafeParcelWriter.writeInt(dest, 17, flag?1:0);
      flag = this.deferredAnalyticsEnabled;
      SafeParcelWriter.writeInt(dest, 18, flag?1:0);
      SafeParcelWriter.writeString(dest, 19, this.sdkVersion, false);
      Boolean consent = this.analyticsConsent;
      // Nothing is written under id 21 when analyticsConsent is null, so the reader must treat a
      // missing id 21 as null, while true and false become 1 and 0. No value is written under id
      // 20.
      if(consent != null) {
         SafeParcelWriter.writeInt(dest, 21, consent.booleanValue()?1:0);
      }

      l1 = this.consentTimestamp;
      SafeParcelWriter.writeLong(dest, 22, l1);
      List<String> names = this.userPropertyNames;
      // The list is written only when non-null, inside its own length-prefixed header.
      if(names != null) {
         SafeParcelWriter.writeStringList(dest, 23, names, false);
      }

      SafeParcelWriter.writeString(dest, 24, this.buildVersion, false);
      SafeParcelWriter.writeString(dest, 25, this.extraData, false);
      // Backpatches the header size, so an exception thrown before this line leaves the Parcel
      // with an unfinished header.
      SafeParcelWriter.finishObjectHeader(dest, flags);
   }
}
