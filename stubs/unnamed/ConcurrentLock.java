package unnamed;

/** Stand-in for Firebase Crashlytics (not served): the lock shared by its network calls. */
public class ConcurrentLock {
}
