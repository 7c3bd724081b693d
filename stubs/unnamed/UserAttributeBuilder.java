package unnamed;

/** Stand-in for Firebase/GMS measurement's (not served) user-attribute value holder that UserAttribute is built from. */
public class UserAttributeBuilder {
    public String name, origin;
    public long timestamp;
    public Object value;
}
