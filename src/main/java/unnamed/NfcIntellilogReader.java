/*
 * Reads the configuration and stored measurements from an NFC logger tag as a queue of steps that
 * a caller drains. The constructor wires a raw TagChannel, wraps it in a BufferedTagChannel and
 * makes that framed channel the active one in the shared ConfigResponseHolder. prepareSteps reads
 * the configuration once, then queues a general setup step, an extended config read, one
 * measurement read per 225 entries sharing a LoopState, and a finishing step. hasNext, next and
 * getStepCount work on that queue in FIFO order. readConfig records every response it receives in
 * the holder.
 */
package unnamed;

import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.NfcA;

import com.ralvelor.nhs31xx.demo.tlogger.Message.Command.Command;
import com.ralvelor.nhs31xx.demo.tlogger.Message.Command.GetConfigCommand;
import com.ralvelor.nhs31xx.demo.tlogger.Message.Response.GetConfigResponse;
import com.ralvelor.nhs31xx.demo.tlogger.Message.Response.GetVersionResponse;

import de.quavarix.api.TagIOContainer;
import de.quavarix.api.TagInfo;
import de.quavarix.api.translateable.NoIntellilogHardware;
import de.quavarix.api.translateable.WrongIntellilogFirmware;
import de.quavarix.nhs3100w8.nfcA.HandlesFromNxp.DataPoint;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class NfcIntellilogReader implements EventSink, ExtendedRelay {
    public static final String TAG = Session2.class.getSimpleName();
    public TagIOContainer<NfcATagWrapper, Exception> container;
    public ConfigResponseHolder state = new ConfigResponseHolder();

    /**
     * Shared by every ReadMeasurementsCommand2 queued in one prepareSteps call. prepareSteps sets
     * totalCount and batches, and starts offset and batchIndex at zero.
     */
    public class LoopState {
        public int totalCount;
        public int offset;
        public int batches;
        public int batchIndex;
        public final NfcIntellilogReader reader = NfcIntellilogReader.this;
    }

    public NfcIntellilogReader() {
        ConfigResponseHolder configResponseHolder = this.state;
        configResponseHolder.rawChannel = new TagChannel(this);
        this.state.framedChannel = new BufferedTagChannel(this, configResponseHolder.rawChannel);
        ConfigResponseHolder configResponseHolder2 = this.state;
        boolean z = de.quavarix.receiver.BuildConfig.DEBUG;
        configResponseHolder2.channel = configResponseHolder2.framedChannel;
    }

    /**
     * With z false, the GetConfigCommand is sent before reading; with z true, only a read is done.
     * A lost tag on either call becomes NoIntellilogHardware.
     */
    public static GetConfigResponse readConfig(NfcIntellilogReader reader, boolean z, ByteTransport byteChannel) throws IOException {
        Objects.requireNonNull(reader);
        Command command = new GetConfigCommand();
        if (!z) {
            byte[] encoded = command.encode();
            try {
                byteChannel.write(encoded);
            } catch (TagLostException unused) {
                throw new NoIntellilogHardware();
            }
        }
        List<Object> read;
        try {
            read = byteChannel.read();
        } catch (TagLostException unused2) {
            throw new NoIntellilogHardware();
        }
        BaseMessage2.checkResponses(read, 2);
        // Every response is appended to the holder, and the last config and version responses in
        // the list replace earlier ones. If this read brings no config response, the one stored by
        // an earlier call is returned.
        for (Object obj : read) {
            reader.state.responses.add(obj);
            if (obj instanceof GetConfigResponse) {
                reader.state.configResponse = (GetConfigResponse) obj;
            }
            if (obj instanceof GetVersionResponse) {
                reader.state.versionResponse = (GetVersionResponse) obj;
            }
        }
        return reader.state.configResponse;
    }

    public long toMillis(int i) {
        // Multiplying by 1000L widens to long before the product, so 3,000,000 seconds gives
        // 3,000,000,000 ms instead of overflowing int.
        return i * 1000L;
    }

    @Override
    public int getStepCount() {
        return this.state.steps.size();
    }

    @Override
    public TagInfo<DataPoint> getTagInfo() {
        return this.state.tagInfo;
    }

    @Override
    public TagIOContainer<NfcATagWrapper, Exception> getContainer() {
        return this.container;
    }

    @Override
    public void setTag(Tag tag) {
        // A null tag clears the container's tag; any other tag is wrapped through its NfcA
        // technology.
        getContainer().setNfcTag(tag == null ? null : new NfcATagWrapper(NfcA.get(tag)));
    }

    @Override
    public void setContainer(TagIOContainer tagIOContainer) {
        this.container = tagIOContainer;
    }

    @Override
    public void prepareSteps() {
        ConfigResponseHolder configResponseHolder = this.state;
        List<Validator<SetupType>> list = configResponseHolder.steps;
        LoopState loopState = new LoopState();
        ByteTransport byteChannel = configResponseHolder.channel;
        BufferedTagChannel bufferedTagChannel = configResponseHolder.framedChannel;
        LinkedList linkedList = new LinkedList();
        try {
            // Reads without sending a command first. Any failure is reported to the container and
            // nothing is queued, since linkedList is still empty at this point.
            readConfig(this, true, byteChannel);
        } catch (Exception e) {
            getContainer().addError(e);
            list.addAll(linkedList);
            return;
        }
        // Without config data the entry count is unknown, so only an error is reported and no
        // steps are queued.
        if (this.state.configResponse == null) {
            IllegalAccessException illegalAccessException = new IllegalAccessException("We need thoose configdata to proceed!");
            getContainer().addError(illegalAccessException);
        } else {
            loopState.totalCount = getCount();
            ByteTransport channel = this.state.channel;
            LinkedList setupSteps = new LinkedList();
            GeneralSetupStep generalSetupStep = new GeneralSetupStep(null);
            generalSetupStep.skipWrite = true;
            setupSteps.add(generalSetupStep);
            setupSteps.add(new ReadExtendedConfigCommand(this, channel));
            linkedList.addAll(setupSteps);
            this.state.measurements.clear();
            loopState.totalCount = getCount();
            int i = 0;
            loopState.offset = 0;
            loopState.batchIndex = 0;
            // one read step per block of 225 entries
            for (; i < loopState.totalCount; i += 225) {
                linkedList.add(new ReadMeasurementsCommand2(loopState, byteChannel, bufferedTagChannel));
                loopState.batches++;
            }
            // Example: a count of 500 queues reads for offsets 0, 225 and 450, giving three
            // batches. A count of 0 skips the loop, and this branch adds one read, so at least one
            // batch is always queued.
            if (loopState.batches <= 0) {
                linkedList.add(new ReadMeasurementsCommand2(loopState, byteChannel, bufferedTagChannel));
                loopState.batches++;
            }
            linkedList.add(new FinishReadStep(this));
        }
        list.addAll(linkedList);
    }

    @Override
    public boolean hasNext() {
        return !this.state.steps.isEmpty();
    }

    /**
     * Requires a stored config response, so call it only after readConfig has set one.
     */
    public int getCount() {
        return this.state.configResponse.getCount();
    }

    @Override
    public Validator<SetupType> next() {
        // Takes from the front, so steps run in the order prepareSteps queued them. Check hasNext
        // first, because the queue may be empty.
        return this.state.steps.remove(0);
    }

    /**
     * When executed, re-reads the configuration on the active channel. With skipWrite left true it
     * only reads, without sending the command again. It yields no result and is not retryable.
     */
    public class GeneralSetupStep extends Step implements ExecutableTask<SetupType> {
        public boolean skipWrite = true;

        public GeneralSetupStep(ReadExtendedConfigCommand readExtendedConfigCommand) {
            super();
        }

        @Override
        public List<Class<?>> getParameterTypes() {
            // Returns the exception classes WrongIntellilogFirmware and NoIntellilogHardware;
            // readConfig throws the latter when the tag is lost.
            LinkedList linkedList = new LinkedList();
            linkedList.add(WrongIntellilogFirmware.class);
            linkedList.add(NoIntellilogHardware.class);
            return linkedList;
        }

        @Override
        public void execute() throws IOException {
            NfcIntellilogReader reader = NfcIntellilogReader.this;
            NfcIntellilogReader.readConfig(reader, this.skipWrite, reader.state.channel);
        }

        @Override
        public SetupType getType() {
            return SetupType.GeneralSetup;
        }

        @Override
        public Object getResult() {
            return null;
        }

        @Override
        public boolean isRetryable() {
            return false;
        }

        @Override
        public String toString() {
            return "Read Basic Configuration and SwVersionInitializer";
        }
    }

    public abstract class Step implements Validator<SetupType> {
    }
}
