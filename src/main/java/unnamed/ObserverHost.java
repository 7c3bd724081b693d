/*
 * Decodes raw device bytes into typed responses and fans incoming objects out to registered
 * handlers. decode picks the message type from the first byte, instantiates its response class
 * reflectively, checks a status value and lets the response parse itself. ObserverEntry, one such
 * handler, records objects into a SetupContext and converts battery-budget and non-resettable
 * responses into a common form, passing every intermediate result through
 * BaseMessage.collectResponses.
 */
package unnamed;

import de.quavarix.api.TagInfo;
import de.quavarix.nhs3100w8.nfcA.HandlesFromNxp.DataPoint;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ObserverHost extends
        DeviceOwner<ObserverState> {
    /**
     * The list starts empty, so until handlers are added, process calls none of them.
     */
    public List<EntryProcessor> handlers;

    public ObserverHost() {
        super();
        handlers = new LinkedList<>();
        role = new ObserverState();
    }

    @Override
    public
    void process(Object e) {
        if (role.accepts(e)) {
            e.getClass().getSimpleName();
        }
        boolean b;
        b = handlers.isEmpty();

        if (!b) {

            // Handlers are called in list order; an IOException from any of them is rethrown
            // unchecked, and the remaining handlers are not called.
            Iterator iterator = handlers.iterator();

            while (iterator.hasNext()) {
                EntryProcessor handler;
                handler = (EntryProcessor) iterator.next();

                try {
                    handler.process(
                            e
                    );
                } catch (IOException ex) {
                    throw new RuntimeException(ex);
                }
            }
        }
    }

    @Override
    public
    void reset() {
        // Only the role's current value is cleared; registered handlers remain.
        role.current = null;
    }

    @Override
    public ExtendedRelay createListener() {
        return new BaseDeviceMessage(this);
    }

    /**
     * The first byte selects the MessageType by a linear search over all values. An empty array
     * throws ArrayIndexOutOfBoundsException, and an unmatched byte leaves UNKNOWN, for which null
     * is returned.
     */
    @Override
    public ParsedResponse decode(byte[] bytes) {
        MessageType value = MessageType.UNKNOWN;
        byte e = bytes[0];
        ParsedResponse messageResponse = null;
        MessageType[] arr = MessageType.values();
        int len = arr.length;
        for (int i = 0; i < len; i++) {
            MessageType type = arr[i];
            boolean b = type.value == e;

            if (b) {
                value = type;
                break;
            }
        }

        if (MessageType.UNKNOWN != value) {
            try {
                // newInstance needs an accessible no-argument constructor; if it throws, the
                // response stays null and null is returned.
                messageResponse = (ParsedResponse) value.messageClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e1) {
                String s = value + ", exception occurred";

            }
            if (messageResponse != null) {
                // Only responses reporting a positive size have their status checked: the value
                // read little-endian at offset 2 is the status code, and a nonzero value is looked
                // up with MessageCode.fromCode and passed to checkStatus before parsing.
                if (messageResponse.getSize() > 0) {
                    ByteBuffer buff;
                    int b;
                    buff = ByteBuffer.wrap(bytes);
                    b = StringBuilderUtils.readIntAt(buff,
                            ByteOrder.LITTLE_ENDIAN,
                            2);

                    if (b != 0) {
                        MessageCode code;
                        code = MessageCode.fromCode(b);
                        String message;
                        message = value + ", errorCode 0x"
                                + Integer.toHexString(b) + " " + code;
                        MessageCode.checkStatus(code);
                    }
                }

                // Parsing still runs after a nonzero status unless checkStatus throws.
                messageResponse.parse(bytes);
            } else {
                Arrays.toString(bytes);

            }
        }
        return messageResponse;
    }

    @Override
    public ApiVersion getVersion() {
        return ApiVersion.Version28;
    }

    /**
     * Handler that stores decoded objects into its SetupContext. The instanceof checks run in
     * sequence without else, so an object converted by one step is examined again by the later
     * steps.
     */
    public static class ObserverEntry implements EntryProcessor {
        public SetupContext context;

        public ObserverEntry(SetupContext e) {
            super();
            context = e;
        }

        @Override
        public void process(final Object e) {
            Object current;
            // Every DtoWrapper.create call below passes Version25 as its first argument.
            final ApiVersion version = ApiVersion.Version25;
            current = e;

            // The incoming object is collected as received before any conversion; each later
            // collection uses a fresh set.
            BaseMessage.collectResponses(e,
                    context,
                    new LinkedHashSet<>());

            if (current instanceof DeviceInfoResponse) {
                // The converted value replaces current, so if that value is a battery-budget
                // response, the following branches handle it.
                current = ((DeviceInfoResponse) current).getConverted().holder.value;
                BaseMessage.collectResponses(current,
                        context,
                        new LinkedHashSet<>());
            }
            if (current instanceof GetBatteryBudgetV25Response) {
                // Same pattern: the result of toRequest replaces current and is collected.
                current = ((GetBatteryBudgetV25Response) current).toRequest().holder.value;
                BaseMessage.collectResponses(current,
                        context,
                        new LinkedHashSet<>());
            }
            if (current instanceof GetBatteryBudgetV28Response) {
                GetBatteryBudgetV28Response response;
                response = (GetBatteryBudgetV28Response) current;
                // Builds a GetBatteryBudget from the V28 response's header and data plus a new
                // response structure, copying the status and counters field by field.
                GetBatteryBudget bb = new GetBatteryBudget();

                bb.header = response.header;
                bb.data = response.data;
                GetBatteryBudget.ResponseStructure responseStructure = new GetBatteryBudget.ResponseStructure();
                bb.responseStructure = responseStructure;
                BatteryBudgetStatus budgetStatus;
                budgetStatus = response.responseStructure.config;
                BatteryBudgetResponse status = new BatteryBudgetResponse();
                status.errorCode = budgetStatus.errorCode;
                status.token = budgetStatus.bbsToken;
                BatteryBudgetMessage section = budgetStatus.bbs;

                BatteryBudgetMessage budget = new BatteryBudgetMessage();
                // Keeps bits 16 to 23 of the source counter: the shift drops the low 16 bits and
                // the byte cast keeps only the low 8 of what remains, so 0x00AB1234 becomes 0xAB,
                // which as a signed byte is -85.
                budget.memoryResetCounter = (byte) ((section.memoryResetCounter >> 16) & 0xffff);
                budget.defaultInterupts = section.defaultInterupts;
                budget.wakupsTimer = section.wakupsTimer;
                budget.wakupsNFC = section.wakupsNFC;
                budget.wakupsWatchdog = section.wakupsWatchdog;
                budget.measurementsIssued = section.measurementsIssued;
                budget.measurementsStoredToEeprom = section.measurementsStoredToEeprom;
                budget.measurementsEepromToFlashMovements = section.measurementsEepromToFlashMovements;
                // Each nested object is stored as the holder value that DtoWrapper.create returns,
                // not as the new object itself; the call receives the new object, the
                // Version28_Battery_LifeCycle_Test tag and the source object.
                status.bbs =
                        (BatteryBudgetMessage) DtoWrapper.create(version,
                                budget,
                                ApiVersion.Version28_Battery_LifeCycle_Test,
                                section
                        ).holder.value;
                bb.responseStructure.config =
                        (BatteryBudgetResponse) DtoWrapper.create(version,
                                status,

                                ApiVersion.Version28_Battery_LifeCycle_Test,
                                budgetStatus)
                                .holder.value;
                // The wrapped top-level message replaces current and is collected.
                current = DtoWrapper.create(version,
                        bb,

                        ApiVersion.Version28_Battery_LifeCycle_Test,

                        response)
                        .holder.value;
                BaseMessage.collectResponses(current,
                        context,
                        new LinkedHashSet<>());
            }
            // Mirrors the V28 branch for the other battery-budget response, reading differently
            // named source fields and tagging with Version28_BlackHolm2.
            if (current instanceof GetBatteryBudgetResponse) {
                GetBatteryBudgetResponse response;
                response = (GetBatteryBudgetResponse) current;
                GetBatteryBudget bb = new GetBatteryBudget();

                bb.header = response.header;
                bb.data = response.data;
                GetBatteryBudget.ResponseStructure responseStructure = new GetBatteryBudget.ResponseStructure();
                bb.responseStructure = responseStructure;
                DebugBatteryBudget budgetStatus;
                budgetStatus = response.responseStructure.config;
                BatteryBudgetResponse status = new BatteryBudgetResponse();
                status.errorCode = budgetStatus.errorCode;
                status.token = budgetStatus.token;
                GetBatteryBudgetResponse2 section = budgetStatus.bbs;

                BatteryBudgetMessage budget = new BatteryBudgetMessage();
                // Same bit extraction as above: bits 16 to 23 of the counter.
                budget.memoryResetCounter = (byte) ((section.memoryResetCounter >> 16) & 0xffff);
                budget.defaultInterupts = section.defaultInterrupts;
                budget.wakupsTimer = section.wakeupsTimer;
                budget.wakupsNFC = section.wakeupsNfc;
                budget.wakupsWatchdog = section.wakeupsWatchdog;
                budget.measurementsIssued = section.measurementsIssued;
                budget.measurementsStoredToEeprom = section.measurementsStoredToEeprom;
                budget.measurementsEepromToFlashMovements = section.measurementsEepromToFlash;
                status.bbs =
                        (BatteryBudgetMessage) DtoWrapper.create(version,
                                budget,
                                ApiVersion.Version28_BlackHolm2,
                                section
                        ).holder.value;
                bb.responseStructure.config =
                        (BatteryBudgetResponse) DtoWrapper.create(version,
                                status,

                                ApiVersion.Version28_BlackHolm2,
                                budgetStatus)
                                .holder.value;
                current = DtoWrapper.create(version,
                        bb,

                        ApiVersion.Version28_BlackHolm2,

                        response)
                        .holder.value;
                BaseMessage.collectResponses(current,
                        context,
                        new LinkedHashSet<>());
            }
            if (current instanceof GetNonResetableV28Response) {
                GetNonResetableV28Response response;
                response = (GetNonResetableV28Response) current;
                // Rebuilds the V28 non-resettable response as a GetNonResetConfigResponse sharing
                // its header, data and current time.
                GetNonResetConfigResponse configResponse = new GetNonResetConfigResponse();
                configResponse.header = response.header;
                configResponse.data = response.data;
                GetNonResetConfigResponse.ResponseStructure structure = new GetNonResetConfigResponse.ResponseStructure();
                configResponse.responseStructure = structure;
                GetNonResetableV28Response.ResponseStructure responseStructure;
                responseStructure = response.responseStructure;
                structure.currentTime = responseStructure.currentTime;
                NonResettableStatus status = responseStructure.config;
                // A missing config fails here with NullPointerException.
                Objects.requireNonNull(status);
                GetNonResettableT nonResettableT = new GetNonResettableT();
                nonResettableT.errorCode = status.errorCode;
                nonResettableT.token = status.token;
                // The rfid field is always left null in the converted form.
                nonResettableT.rfid = null;
                nonResettableT.cpuFreqConfig = status.cpuFreqConfig;
                EventConfig settings = status.eventConfig;
                EventStreamConfig config = new EventStreamConfig();
                config.offsetTime = settings.first;
                // The short cast keeps only the low 16 bits, so a second value of 70000 becomes
                // 4464.
                config.limitPerOffset = (short) settings.second;
                nonResettableT.eventConfig = config;
                ParamsHolder paramsHolder = status.swdt;
                SwdtConfig swdtConfig = new SwdtConfig();
                // flags is cut to its low 8 bits, and one and two are cut to their low 16 bits.
                swdtConfig.flags = (byte) paramsHolder.flags;
                swdtConfig.firstValue = (short) paramsHolder.one;
                swdtConfig.secondValue = (short) paramsHolder.two;
                nonResettableT.swdt = swdtConfig;
                nonResettableT.tempScales = status.tempScales;
                structure.nonResettable = nonResettableT;
                // The converted response is collected first and only then becomes current for the
                // remaining checks.
                BaseMessage.collectResponses(
                        configResponse,
                        context,
                        new LinkedHashSet<>());

                current = configResponse;
            }
            if (current instanceof TagInfo) {
                // A TagInfo replaces any earlier one in the context.
                context.tagInfo = (TagInfo) current;
            }

            // Only a non-empty list is classified, by the type of its first element; the other
            // elements are not checked. An empty list, or one starting with any other type, leaves
            // the context unchanged.
            if (current instanceof List) {
                List list = (List) current;

                if (!list.isEmpty()) {
                    Object first = list.get(0);
                    if (first instanceof DataPoint) {

                        context.dataPoints = list;
                    } else if (first instanceof TimeHolder) {
                        context.timeHolders = list;
                    }
                }
            }

            if (current instanceof Map) {
                Map map;
                map = (Map) current;

                // Any Map replaces the stored dataMap without its contents being inspected.
                context.dataMap = map;
            }
        }

    }
}
