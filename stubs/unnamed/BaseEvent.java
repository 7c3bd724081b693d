package unnamed;

/** Stand-in for the base of an unidentified GMS/Firebase event record (not served): ctor(int, String). */
public class BaseEvent {
    public BaseEvent(int type, String tag) {
    }
}
