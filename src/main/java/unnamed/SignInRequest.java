/*
 * Sign-in request that is written as a safe parcel with fields 1 to 4. CREATOR must read the same
 * ids.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class SignInRequest extends AbstractSafeParcelable {

  public static final Parcelable.Creator<SignInRequest> CREATOR = new AuthCreator();

  public final int code;
  public final Account account;
  public final int priority;
  public final GoogleSignInAccount signInAccount;

  public SignInRequest(int code, Account account,
      int priority, GoogleSignInAccount signInAccount) {
    this.code = code;
    this.account = account;
    this.priority = priority;
    this.signInAccount = signInAccount;
  }

  public SignInRequest(Account account, int priority,
      GoogleSignInAccount signInAccount) {
    // This constructor fixes code at 2.
    this.code = 2;
    this.account = account;
    this.priority = priority;
    this.signInAccount = signInAccount;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    // Returns the start position so finishObjectHeader can write back the object's total length.
    int beginPos = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeInt(out, 1, code);
    // Passing false omits a null account instead of writing an empty entry, so readers see the
    // default for id 2; id 4 works the same way.
    SafeParcelWriter.writeParcelable(out, 2, account,
        flags, false);
    SafeParcelWriter.writeInt(out, 3, priority);
    SafeParcelWriter.writeParcelable(out, 4, signInAccount,
        flags, false);
    SafeParcelWriter.finishObjectHeader(out,beginPos);
  }
}
