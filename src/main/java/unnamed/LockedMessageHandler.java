/*
 * Handler on the given looper that sends two message codes to its ClientConnection owner: code 2
 * runs handleDeferred, and code 1 resumes the owner if canResume allows; other codes are ignored.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

public final class LockedMessageHandler extends
    LooperHandler
    {

  public final
  ClientConnection owner;

  public LockedMessageHandler(
      ClientConnection owner, Looper myLooper) {
    super(myLooper);
    this.owner = owner;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
      case 2:
        ClientConnection.handleDeferred(owner);
        break;

      case 1:
        // The lock covers both the check and resume, so nothing can change between them, and
        // finally releases it even if resume throws.
        owner.lock.lock();
        try
        {
          if (owner.canResume())
          {
            owner.resume();
          }
        } finally
        {
          owner.lock.unlock();
        }
        break;

      default:
        break;
    }
  }
}
