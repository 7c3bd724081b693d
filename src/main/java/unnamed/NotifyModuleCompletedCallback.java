/*
 * Retry callback for notifyModuleCompleted calls. On failure it disconnects the owner's
 * connection, logs the error code from the bundle, and asks the owner to notify again with one
 * fewer retry. The remaining-retries count limits the chain.
 */
package unnamed;

import android.os.Bundle;

public final class NotifyModuleCompletedCallback extends ApiCallback<Void> {
    public final SessionHolder owner;
    public final int retriesLeft;
    public final int moduleId;
    public final String moduleName;

    @Override
    public final void onFailure(Bundle bundle) {
        // The disconnect comes before any retry, so each new attempt starts from a closed
        // connection.
        this.owner.connection.disconnect();
        int error = bundle.getInt("error_code");
        SessionHolder sessionHolder = this.owner;
        Object[] objArr = {Integer.valueOf(error)};
        SessionHolder.logger.log(6, "onError(%d), retrying notifyModuleCompleted...", objArr);
        int i = this.retriesLeft;
        // With retriesLeft 2, failures lead to calls with 1 and then 0; a failure at 0 makes no
        // further call.
        if (i > 0) {
            sessionHolder.notifyModuleCompleted(this.moduleId, this.moduleName, i - 1);
        }
    }

    public NotifyModuleCompletedCallback(SessionHolder owner, Callback callback, int moduleId, String moduleName, int retriesLeft) {
        super(owner, callback);
        this.owner = owner;
        this.moduleId = moduleId;
        this.moduleName = moduleName;
        this.retriesLeft = retriesLeft;
    }
}
