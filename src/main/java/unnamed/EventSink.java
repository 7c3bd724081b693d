package unnamed;

import android.nfc.Tag;

import de.quavarix.api.TagIOContainer;
import de.quavarix.api.TagInfo;
import de.quavarix.nhs3100w8.nfcA.HandlesFromNxp.DataPoint;

/**
 * A version-specific reader: holds the tag container, prepares its read steps and hands them out
 * in order (so a running NfcTagTask can iterate it).
 */
public interface EventSink extends Listener2<SetupType>, ContainerHolder<TagIOContainer> {
    int getStepCount();

    TagInfo<DataPoint> getTagInfo();

    void setTag(Tag tag);

    void prepareSteps();

    @Override
    default int remaining() {
        // The remaining count is the step count, so it covers only what prepareSteps has queued.
        return getStepCount();
    }

    /**
     * Binds this reader to the session: it works on the session's container.
     */
    default void setListener(Session2 session) {
        // A null session leaves the current container unchanged.
        if (session != null) {
            setContainer(session.getResult());
        }
    }
}
