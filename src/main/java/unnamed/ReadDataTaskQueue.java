/*
 * Queue of setup steps for reading data through a session, consumed with hasNext and next as a
 * Listener2. It starts with one step. That step resets the shared VersionSwitcher, selects a
 * version and resets its active handler. It then asks the switcher for a relay to the session's
 * target and installs the relay with the session's listener, reporting any exception to that
 * listener's onError.
 */
package unnamed;

import de.quavarix.api.translateable.ErrorOccurredRetryException;
import de.quavarix.api.translateable.NoIntellilogHardware;
import de.quavarix.api.translateable.WrongIntellilogFirmware;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class ReadDataTaskQueue implements Listener2<SetupType>
{
    public final Session2 session;
    public LinkedList<Validator<SetupType>> tasks;

    public ReadDataTaskQueue(Session2 session) {
        this.session = session;
        tasks = new LinkedList<>();

        new LinkedList<>();
        tasks.add(new ExecutableTask()
        {
            @Override
            public List<Class<?>> getParameterTypes()
            {
                // The three exception types this step declares.
                List<Class<?>> exceptions = new LinkedList<>();
                exceptions.add(WrongIntellilogFirmware.class);
                exceptions.add(NoIntellilogHardware.class);
                exceptions.add(ErrorOccurredRetryException.class);
                return exceptions;
            }

            @Override
            public void execute()
            {
                VersionSwitcher v = VersionSwitcher.INSTANCE;
                // Stale version state is cleared before selectVersion runs, and the chosen handler
                // is reset after it.
                v.versionResponse = null;
                v.initialized = false;
                v.selectVersion();
                v.activeHandler.reset();

                Session2 session = ReadDataTaskQueue.this.session;
                int flags = Session2.flags;
                Objects.requireNonNull(session);
                try {
                    ExtendedRelay relay = VersionSwitcher.INSTANCE.execute(session.target);
                    // The listener is attached before the relay is stored on the session.
                    relay.setListener(session.listener());
                    session.relay = relay;
                } catch (Exception e) {
                    session.listener().onError(e);
                }
            }

            @Override
            public Object getType()
            {
                return SetupType.ReadData;
            }

            @Override
            public Object getResult()
            {
                return null;
            }

            @Override
            public boolean isRetryable()
            {
                // The step is marked as not retryable.
                return false;
            }
        });
    }

    @Override
    public int remaining()
    {
        return this.tasks.size();
    }

    @Override
    public boolean hasNext()
    {
        return !this.tasks.isEmpty();
    }

    @Override
    public Validator<SetupType> next()
    {
        // removeFirst throws NoSuchElementException on an empty queue, so callers check hasNext
        // first.
        return this.tasks.removeFirst();
    }
}
