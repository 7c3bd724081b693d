package unnamed;

import java.lang.reflect.Method;

/** Stand-in for Play Core's internal reflection helper (com.google.android.play.core.internal, not served). */
public class ReflectUtil {
    public static class Lookup {
        public static Method findMethod(Class<?> type, String name, Class<?>... parameterTypes) {
            return null;
        }
    }
}
