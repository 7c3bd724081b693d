package unnamed;

/**
 * Read plan of the version-25 measurement read (NfcTagSession, also named ReadPlan): total values
 * on the tag, the position reached, how many read steps are queued (pending), the size of the last
 * packet, and the session and context the steps work on.
 */
public class MeasurementSession {
    public static final String TAG = MeasurementSession.class.getSimpleName();

    /**
     * Final, so the plan stays bound to one session and one context.
     */
    public final NfcTagSession session;
    public final SetupContext context;
    /**
     * These counters all start at zero when the plan is created.
     */
    public int total;
    public int offset;
    public int position;
    public int pending;
    public int packetSize;

    public MeasurementSession(NfcTagSession session, SetupContext context) {
        this.session = session;
        this.context = context;
    }
}
