/*
 * Checks availability for a batch of clients, then connects them or reports failures. Clients that
 * need a check and are not optional must all pass; when there are none of those, one passing
 * client among the rest is enough. An overall failure posts a request-removal task on the owner's
 * handler and connects nothing; otherwise each client connects, except checked clients that fail a
 * second check, which get a failure notifier on the handler.
 */
package unnamed;

import android.os.Message;

import java.util.ArrayList;
import java.util.Map;

import javax.annotation.concurrent.GuardedBy;

public final class TimerBatchTask extends BaseTaskHandler {
    public final Map<ApiDefinition.Client, ClientCallbacks> callbacks;
    public final BaseClientManager owner;

    public TimerBatchTask(BaseClientManager baseClientManager, Map map) {
        super(baseClientManager, null);
        this.owner = baseClientManager;
        this.callbacks = map;
    }

    @Override
    @GuardedBy("mLock")
    public final void execute() {
        // One checker serves both the batch decision and the per-client checks further down.
        AvailabilityChecker checker = new AvailabilityChecker(this.owner.availability);
        ArrayList<ApiDefinition.Client> arrayList = new ArrayList<>();
        ArrayList<ApiDefinition.Client> arrayList2 = new ArrayList<>();
        for (ApiDefinition.Client client : this.callbacks.keySet()) {
            // Optional clients go to the second list even when they need a check, so they cannot
            // fail the batch in the first branch.
            if (client.requiresCheck() && !this.callbacks.get(client).optional) {
                arrayList.add(client);
            } else {
                arrayList2.add(client);
            }
        }
        // -1 remains the result only when the chosen list is empty, and it then counts as a
        // failure, so an empty callback map fails the batch.
        int i = -1;
        if (!arrayList.isEmpty()) {
            int size = arrayList.size();
            int i2 = 0;
            while (true) {
                if (i2 >= size) {
                    break;
                }
                ApiDefinition.Client queuePoll = arrayList.get(i2);
                i2++;
                i = checker.check(this.owner.context, queuePoll);
                // The first nonzero result stops the loop and becomes the failure code; results 0,
                // 0, 2 give 2.
                if (i != 0) {
                    break;
                }
            }
        } else {
            int size2 = arrayList2.size();
            int i3 = 0;
            while (true) {
                if (i3 >= size2) {
                    break;
                }
                ApiDefinition.Client queuePoll2 = arrayList2.get(i3);
                i3++;
                i = checker.check(this.owner.context, queuePoll2);
                // Without checked clients, one available client is enough.
                if (i == 0) {
                    break;
                }
            }
        }
        // If every client in the second pass fails, i holds the last result; any nonzero code
        // builds a PendingRequest and posts RemoveRequestTask as message 1 on the handler.
        if (i != 0) {
            PendingRequest request = new PendingRequest(i, null);
            BaseClientManager baseClientManager = this.owner;
            ClientHandle clientHandle = baseClientManager.handle;
            Message message = clientHandle.handler.obtainMessage(1, new RemoveRequestTask(this, baseClientManager, request));
            clientHandle.handler.sendMessage(message);
            return;
        }
        BaseClientManager baseClientManager2 = this.owner;
        // A pending operation callback is finished before any client connects, and only when one
        // is set.
        if (baseClientManager2.callbackPending) {
            OperationCallback nextCaller = baseClientManager2.operationCallback;
            if (nextCaller != null) {
                nextCaller.onFinish();
            }
        }
        for (ApiDefinition.Client client2 : this.callbacks.keySet()) {
            RemoteClient.ProgressCallbacks progressCallbacks = this.callbacks.get(client2);
            // Clients that need a check are checked again, optional ones included; those that now
            // fail get a FailureNotifier sent on the handler as message 1.
            if (client2.requiresCheck() && checker.check(this.owner.context, client2) != 0) {
                BaseClientManager baseClientManager3 = this.owner;
                ClientHandle clientHandle2 = baseClientManager3.handle;
                Message message = clientHandle2.handler.obtainMessage(1, new FailureNotifier(baseClientManager3, progressCallbacks));
                clientHandle2.handler.sendMessage(message);
            } else {
                // Every other client connects directly with its progress callbacks.
                client2.connect(progressCallbacks);
            }
        }
    }
}
