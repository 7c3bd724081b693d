/*
 * Abstract result callback that passes the sign-in callbacks interface descriptor to ServiceStub.
 */
package unnamed;

public abstract class SignInCallbacksStub extends ServiceStub implements IResultCallback {
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }
}
