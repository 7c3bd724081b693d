/*
 * A queued session operation that tells the remote service a file chunk has been transferred. It
 * uses the owner's connection and package name, together with arguments built from the session id,
 * path, file name and chunk size. The result is delivered to the listener through a
 * ServiceCallback.
 */
package unnamed;

import android.os.RemoteException;

public final class NotifyChunkTransferredTask extends BaseSessionCallback {

    public final int sessionId;

    public final String filePath;

    public final String fileName;

    public final int chunkSize;

    public final Callback listener;

    public final SessionHolder owner;

    @Override
    public final void execute() {
        try {
            SessionHolder owner = this.owner;
            owner.connection.service.notifyChunkTransferred(owner.packageName,
                    SessionHolder.createChunkArgs(this.sessionId, this.filePath, this.fileName, this.chunkSize),
                    SessionHolder.createOptions(), new ServiceCallback<>(this.owner, this.listener, (char[]) null));
        } catch (RemoteException e) {
            // A RemoteException is logged and not rethrown, so the listener gets no failure
            // callback from this path.
            SessionHolder.logger.error(e, "notifyChunkTransferred");
        }

    }

    public NotifyChunkTransferredTask(SessionHolder owner, Callback callback, int sessionId, String filePath, String fileName, int chunkSize, Callback listener) {
        // The constructor's callback goes to the base class; the separate listener receives the
        // service reply.
        super(callback);
        this.owner = owner;
        this.sessionId = sessionId;
        this.filePath = filePath;
        this.fileName = fileName;
        this.chunkSize = chunkSize;
        this.listener = listener;
    }

}
