/*
 * Reads a ResultInfo back from a safe-parcel. It walks the tagged fields between the object header
 * and its end, keeping an int and two nested parcelables and skipping unknown ids, so a writer
 * that adds fields stays readable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResponseCreator implements Parcelable.Creator {

   @Override
   public final Object[] newArray(int j) {
      return new ResultInfo[j];
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int j = SafeParcelHelper.validateObjectHeader(parcel);
      int n = 0;
      PendingRequest pendingRequest = null;
      ServiceConnectionParcel serviceParcel = null;
      while(parcel.dataPosition() < j) {
         int i = parcel.readInt();
         // The low 16 bits of each field header give the field id; for example, a header of
         // 0x00080002 carries id 2.
         switch(65535 & i) {
         case 1:
            n = SafeParcelHelper.readInt(parcel, i);
            break;
         case 2:
            pendingRequest = SafeParcelHelper.createParcelable(parcel, i, PendingRequest.CREATOR);
            break;
         case 3:
            serviceParcel = SafeParcelHelper.createParcelable(parcel, i, ServiceConnectionParcel.CREATOR);
            break;
         default:
            SafeParcelHelper.skipUnknownField(parcel, i);
         }
      }

      // Fields missing from the parcel keep 0 or null.
      SafeParcelHelper.ensureAtEnd(parcel, j);
      return new ResultInfo(n, pendingRequest, serviceParcel);
   }
}
