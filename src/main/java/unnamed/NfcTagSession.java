/*
 * Runs an NFC tag session as a queue of steps held in the shared SetupContext state2. The
 * constructor builds the channel objects and copies the device info found by VersionSwitcher.
 * prepareSteps queues one decision step. When that step runs, it inserts the config and
 * measurement read steps at the front of the queue. Callers drain the queue in order with hasNext
 * and next.
 */
package unnamed;

import android.nfc.Tag;
import android.nfc.tech.NfcA;

import de.quavarix.api.TagIOContainer;
import de.quavarix.api.TagInfo;
import de.quavarix.nhs3100w8.nfcA.HandlesFromNxp.DataPoint;

import java.io.IOException;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Сеанс работы с NFC-меткой: очередь шагов, которые выполняются по порядку.
 */
public class NfcTagSession extends NfcIntellilogReader implements EventSink, ExtendedRelay {

    public static final int DEFAULT_STATE = 0;

    /**
     * Context shared by every generated step: channels, device info, collected responses and the
     * measurement map.
     */
    public SetupContext state2 = new SetupContext();

    @Override
    public int getStepCount() {
        return state2.steps.size();
    }

    @Override
    public TagInfo<DataPoint> getTagInfo() {
        return state2.tagInfo;
    }

    @Override
    public TagIOContainer<NfcATagWrapper, Exception> getContainer() {
        return container;
    }

    @Override
    public void setTag(final Tag tag) {
        // A null tag clears the container's tag instead of wrapping it.
        container.setNfcTag(tag == null ? null : new NfcATagWrapper(NfcA.get(tag)));
    }

    @Override
    public void setContainer(final TagIOContainer ioc) {
        container = ioc;
    }

    /** Добавляет шаг, который при выполнении ставит в начало очереди шаги чтения данных. */
    @Override
    public void prepareSteps() {
        // This step builds its follow-up steps only when it runs, so they use the device info and
        // responses present at that moment.
        state2.steps.add(new Validator() {

            @Override
            public void execute() {
                List actions = state2.steps;
                NfcTagSession session = NfcTagSession.this;
                SetupContext context = session.state2;
                MeasurementSession starter = new MeasurementSession(session, context);
                ByteTransport reader = context.activeReader;
                BufferedTagChannel sessionReader = context.reader;
                LinkedList steps = new LinkedList<>();
                DeviceInfoResponse config = context.deviceInfo;
                // Without device info, an error goes to the container and the step list stays
                // empty, so nothing is queued.
                if (config == null) {
                    IllegalAccessException error = new IllegalAccessException("We need thoose configdata to proceed!");
                    session.getContainer().addError(error);
                } else {
                    starter.total = config.payload.config.counter.value;
                    ByteTransport configReader = context.activeReader;
                    LinkedList prepareSteps = new LinkedList<>();
                    ReadBasicConfiguration prepareStep = new ReadBasicConfiguration(context);
                    prepareStep.readPendingAnswerOnly = true;
                    prepareSteps.add(prepareStep);
                    prepareSteps.add(new ReadDataCommand2(configReader, context));
                    // The two config steps are queued before the counter check, so a negative
                    // counter still leaves them queued.
                    steps.addAll(prepareSteps);
                    context.responses.clear();
                    if ((starter.total = context.deviceInfo.payload.config.counter.value) < 0) {
                        IOException error = new IOException();
                        session.getContainer().addError(error);
                    } else {
                        starter.offset = 0;
                        starter.position = 0;
                        context.dataMap = new LinkedHashMap<>(starter.total + 5);
                        // Один шаг чтения на каждые 225 значений и ещё один в конце.
                        for (int i = 0; i < starter.total; i += 225) {
                            steps.add(new ReadMeasurementsCommand(starter, reader, sessionReader));
                            starter.pending++;
                        }
                        steps.add(new ReadMeasurementsCommand(starter, reader, sessionReader));
                        starter.pending++;
                        steps.add(new CollectStep(starter));
                        steps.add(new CreateReadoutTask(starter.session, starter.context));
                    }
                }
                // Inserting at index 0 runs the new steps before any that were already queued.
                actions.addAll(DEFAULT_STATE, steps);
            }

            @Override
            public Object getType() {
                return SetupType.Decision;
            }
        });
    }

    @Override
    public boolean hasNext() {
        return !state2.steps.isEmpty();
    }

    /**
     * Собирает ответы, уже полученные через {@link VersionSwitcher}.
     */
    public void initVersionCheck(){
        // Starts empty; collectResponses fills it and returns the set that is passed to the second
        // call.
        HashSet<Integer> commandIds = new HashSet<>(5);
        // Picks the version on the shared singleton first, because the active handler read next
        // depends on that choice.
        VersionSwitcher.INSTANCE.selectVersion();
        SetupContext handlerContext = (SetupContext) VersionSwitcher.INSTANCE.activeHandler.role;
        // The GETCONFIG reply (DeviceInfoResponse) the handler holds gives the storage counter.
        state2.deviceInfo = handlerContext.deviceInfo;
        Set rest = BaseMessage.collectResponses(handlerContext.config, state2, commandIds);
        BaseMessage.collectResponses(VersionSwitcher.INSTANCE.versionResponse, state2, rest);
    }

    @Override
    public Validator<SetupType> next() {
        // Removes from the head, so steps run first in, first out; call hasNext first, because
        // List.remove on an empty list throws IndexOutOfBoundsException.
        return state2.steps.remove(DEFAULT_STATE);
    }

    public NfcTagSession() {
        state2.handler = new TagChannel(this);
        state2.reader = new BufferedTagChannel(this, state2.handler);
        boolean debug = de.quavarix.receiver.BuildConfig.DEBUG;
        // Reads go through the buffered channel, which wraps the raw TagChannel made above.
        state2.activeReader = state2.reader;
        // Runs last, so state2 is fully built before device info and responses are copied into it.
        initVersionCheck();
    }
}
