package unnamed;

/**
 * Step and result code of a tag run (also named CommandType). resourceName names the string
 * resource (taking one %s argument) that the screens show for it; it is the constant's name.
 */
public enum SetupType {
    GeneralSetup, ReadData, Decision, successfullyDone, cancelled, tagChangedWhileProcessing,
    errorOccured, errorOccurredRetry, breakOutApi, breakOut, timeOut, timeOutIO,
    TagAlreadyActivated, TagWriteFailedAlreadyMultiway, TagWriteFailedAlreadyOneway,
    TagWriteFailedDispatchLimitReached, VerifyDataError, appVersionBehindFirmwareVersion,
    batteryLowLevel, qp50IsMissing, stopperNoIntellilogHardware, stopperWrongIntellilogFirmware;

    public final String resourceName;

    /**
     * The resource is looked up by the constant's name, so renaming a constant needs its string
     * resource renamed with it.
     */
    SetupType() {
        this.resourceName = name();
    }
}
