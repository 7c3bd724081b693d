/*
 * Singleton Builder whose channel id is the name field of CosName.H.
 */
package unnamed;

public final class NotificationChannelId extends Builder {
    public static final NotificationChannelId INSTANCE;

    @Override
    public String getChannelId() {
        return CosName.H.name;
    }

    static {
        INSTANCE = new NotificationChannelId();
    }
}
