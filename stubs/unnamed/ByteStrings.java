package unnamed;

import com.google.firebase.crashlytics.internal.proto.ByteString;

/** Stand-in for Firebase Crashlytics' (not served) shared ByteString constants. */
public final class ByteStrings {
    public static final ByteString EMPTY = ByteString.copyFromUtf8("");
    public static final ByteString UNKNOWN = ByteString.copyFromUtf8("Unknown");
}
