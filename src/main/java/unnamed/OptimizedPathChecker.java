/*
 * Decides whether an optimized dex path exists by reflectively calling the static optimizedPathFor
 * method on the target's class, then checking that the returned path exists.
 */
package unnamed;

import java.io.File;
import java.lang.reflect.Method;

public final class OptimizedPathChecker implements OptimizedPathCheck {

    @Override
    public final boolean isOptimizedPathValid(Object target, File dexFile, File optimizedDirectory) {

        Class type = target.getClass();
        Method method = ReflectUtil.Lookup.findMethod(type, "optimizedPathFor", File.class, File.class);

        String path;
        try {
            // Invoking with a null receiver requires optimizedPathFor to be static. Any reflective
            // failure is wrapped in an unchecked exception that names the method and type.
            path = String.class.cast(method.invoke(null, dexFile, optimizedDirectory));
        } catch (Exception e) {
            throw new com.google.android.play.core.internal.bs(String.format("Failed to invoke static method %s on type %s",
                    "optimizedPathFor", type), e);
        }

        return (new File(path)).exists();
    }
}
