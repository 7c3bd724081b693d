package unnamed;

import com.google.firebase.crashlytics.internal.proto.CodedOutputStream;

import java.io.IOException;

/** Stand-in for Firebase Crashlytics' (not served) session store: its native session id and session writers. */
public class ReportStore {
    public String nativeSessionId;

    public interface SessionWriter {
        void writeTo(CodedOutputStream out) throws IOException;
    }
}
