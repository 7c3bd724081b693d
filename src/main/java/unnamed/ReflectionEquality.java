/*
 * Compares two objects by reading their non-static fields through reflection. It starts at the
 * more specific class and walks up through each superclass, comparing values with equals, or
 * element by element for arrays. A single instance accumulates the result in its equal flag, and
 * compare does no more work once that flag is false. A thread-local set of ObjectWrapper pairs
 * lets compareFields skip a pair that is already under comparison on the same thread, and the set
 * is discarded once it empties.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;
import org.apache.commons.lang3.ArrayUtils;

/**
 * Reflection-based field-by-field equality check.
 */
public class ReflectionEquality {
    /**
     * Holds the pairs currently under comparison on each thread; it is null while none is in
     * progress.
     */
    public static final ThreadLocal<Set<Pair<ObjectWrapper, ObjectWrapper>>> visited = new ThreadLocal<>();

    public static boolean reflectionEquals(final Object lhs, final Object rhs, final String... excludeFields) {
        // The same reference, including both null, is equal. Otherwise lhs must be non-null, since
        // its class is read below.
        if (lhs == rhs) {
            return true;
        }
        if (rhs == null) {
            return false;
        }
        Class clazz1 = lhs.getClass();
        Class clazz2 = rhs.getClass();
        // Picks the more specific of the two classes: when one object's class is a subclass of the
        // other's, the subclass is walked. Objects whose classes are unrelated are unequal.
        if (clazz1.isInstance(rhs)) {
            if (!clazz2.isInstance(lhs)) {
                clazz1 = clazz2;
            }
        } else {
            if (!clazz2.isInstance(lhs)) {
                return false;
            }
            if (clazz1.isInstance(rhs)) {
                clazz1 = clazz2;
            }
        }
        ReflectionEquality equality = new ReflectionEquality();
        try {
            // Array classes declare no fields, so arrays go straight to element comparison.
            if (clazz1.isArray()) {
                equality.compare(lhs, rhs);
            } else {
                compareFields(lhs, rhs, clazz1, equality, false, excludeFields);
                // Every superclass is compared too, with the same exclusions; the loop ends when
                // getSuperclass returns null above Object.
                while (clazz1.getSuperclass() != null) {
                    clazz1 = clazz1.getSuperclass();
                    compareFields(lhs, rhs, clazz1, equality, false, excludeFields);
                }
            }
        } catch (IllegalArgumentException e) {
            // field.get throws this when a field's declaring class is not a class of the other
            // object, for example when one object is a strict subclass with its own fields. Such
            // objects count as unequal.
            return false;
        }
        return equality.equal;
    }

    /**
     * Folds one more pair of values into the running result and returns this so calls can chain.
     * Once equal is false, every later call returns at once, so the first difference decides the
     * result.
     */
    public ReflectionEquality compare(Object object1, Object object2) {
        if (!equal) {
            return this;
        }
        if (object1 == object2) {
            return this;
        }
        // Exactly one null makes the values unequal, because the identical case has already
        // returned.
        if ((object1 == null) || (object2 == null)) {
            equal = false;
            return this;
        }
        Class<?> obj1Class = object1.getClass();
        if (obj1Class.isArray()) {
            // Arrays must have exactly the same runtime class, so an int[] never equals a long[]
            // and a String[] never equals an Object[].
            if (object1.getClass() != object2.getClass()) {
                equal = false;
            } else if (object1 instanceof long[]) {
                long[] array1 = (long[]) object1;
                long[] array2 = (long[]) object2;
                if (equal && array1 != array2) {
                    if (array1.length != array2.length) {
                        equal = false;
                    } else {
                        for (int i = 0; (i < array1.length) && equal; i++) {
                            final long v1 = array1[i];
                            final long v2 = array2[i];
                            if (equal) {
                                equal = v1 == v2;
                            }
                        }
                    }
                }
            } else if (object1 instanceof int[]) {
                int[] array1 = (int[]) object1;
                int[] array2 = (int[]) object2;
                if (equal && array1 != array2) {
                    if (array1.length != array2.length) {
                        equal = false;
                    } else {
                        for (int i = 0; (i < array1.length) && equal; i++) {
                            final int v1 = array1[i];
                            final int v2 = array2[i];
                            if (equal) {
                                equal = v1 == v2;
                            }
                        }
                    }
                }
            } else if (object1 instanceof short[]) {
                short[] array1 = (short[]) object1;
                short[] array2 = (short[]) object2;
                if (equal && array1 != array2) {
                    if (array1.length != array2.length) {
                        equal = false;
                    } else {
                        for (int i = 0; (i < array1.length) && equal; i++) {
                            final short v1 = array1[i];
                            final short v2 = array2[i];
                            if (equal) {
                                equal = v1 == v2;
                            }
                        }
                    }
                }
            } else if (object1 instanceof char[]) {
                char[] array1 = (char[]) object1;
                char[] array2 = (char[]) object2;
                if (equal && array1 != array2) {
                    if (array1.length != array2.length) {
                        equal = false;
                    } else {
                        for (int i = 0; (i < array1.length) && equal; i++) {
                            final char v1 = array1[i];
                            final char v2 = array2[i];
                            if (equal) {
                                equal = v1 == v2;
                            }
                        }
                    }
                }
            } else if (object1 instanceof byte[]) {
                byte[] array1 = (byte[]) object1;
                byte[] array2 = (byte[]) object2;
                if (equal && array1 != array2) {
                    if (array1.length != array2.length) {
                        equal = false;
                    } else {
                        for (int i = 0; (i < array1.length) && equal; i++) {
                            final byte v1 = array1[i];
                            final byte v2 = array2[i];
                            if (equal) {
                                equal = v1 == v2;
                            }
                        }
                    }
                }
            } else if (object1 instanceof double[]) {
                double[] array1 = (double[]) object1;
                double[] array2 = (double[]) object2;
                if (equal && array1 != array2) {
                    if (array1.length != array2.length) {
                        equal = false;
                    } else {
                        for (int i = 0; (i < array1.length) && equal; i++) {
                            final double v1 = array1[i];
                            final double v2 = array2[i];
                            if (equal) {
                                // Doubles are compared by bit pattern, so NaN equals NaN while 0.0
                                // and -0.0 differ, unlike with ==.
                                final long bits1 = Double.doubleToLongBits(v1);
                                final long bits2 = Double.doubleToLongBits(v2);
                                if (equal) {
                                    equal = bits1 == bits2;
                                }
                            }
                        }
                    }
                }
            } else if (object1 instanceof float[]) {
                float[] array1 = (float[]) object1;
                float[] array2 = (float[]) object2;
                if (equal && array1 != array2) {
                    if (array1.length != array2.length) {
                        equal = false;
                    } else {
                        for (int i = 0; (i < array1.length) && equal; i++) {
                            final float v1 = array1[i];
                            final float v2 = array2[i];
                            if (equal) {
                                // Floats are compared by bit pattern, with the same NaN and
                                // signed-zero results as the double branch.
                                final int bits1 = Float.floatToIntBits(v1);
                                final int bits2 = Float.floatToIntBits(v2);
                                if (equal) {
                                    equal = bits1 == bits2;
                                }
                            }
                        }
                    }
                }
            } else if (object1 instanceof boolean[]) {
                boolean[] array1 = (boolean[]) object1;
                boolean[] array2 = (boolean[]) object2;
                if (equal && array1 != array2) {
                    if (array1.length != array2.length) {
                        equal = false;
                    } else {
                        for (int i = 0; (i < array1.length) && equal; i++) {
                            final boolean v1 = array1[i];
                            final boolean v2 = array2[i];
                            if (equal) {
                                // just compare the booleans
                                equal = v1 == v2;
                            }
                        }
                    }
                }
            } else {
                // Remaining arrays are Object[], including nested arrays, since an int[][] is an
                // Object[].
                Object[] array1 = (Object[]) object1;
                Object[] array2 = (Object[]) object2;
                if (equal && array1 != array2) {
                    if (array1.length != array2.length) {
                        equal = false;
                    } else {
                        for (int i = 0; (i < array1.length) && equal; i++) {
                            // Each element goes back through compare, so nested arrays recurse and
                            // other elements use equals; the loop stops at the first difference.
                            compare(array1[i], array2[i]);
                        }
                    }
                }
            }
        } else {
            // Non-array values use their own equals, so nested objects are not walked field by
            // field here.
            equal = object1.equals(object2);
        }

        return this;
    }

    /**
     * Builds a fresh pair on each call. Lookups and removals in the visited set therefore depend
     * on ImmutablePair comparing its components and on how ObjectWrapper defines equality.
     */
    public static Pair<ObjectWrapper, ObjectWrapper> pairOf(final Object lhs, final Object rhs) {
        return new ImmutablePair<>(new ObjectWrapper(lhs), new ObjectWrapper(rhs));
    }

    public static Set<Pair<ObjectWrapper, ObjectWrapper>> currentVisited() {
        return visited.get();
    }

    /**
     * Compares only the fields declared directly in reflectUpToClass; the caller walks the
     * superclasses. It skips excluded names, names containing the character given to indexOf,
     * transient fields unless useTransients is set, and static fields.
     */
    public static void compareFields(final Object lhs, final Object rhs, final Class<?> reflectUpToClass, final ReflectionEquality equality, final boolean useTransients, final String[] excludeFields) {
        Set<Pair<ObjectWrapper, ObjectWrapper>> visited = currentVisited();
        Pair<ObjectWrapper, ObjectWrapper> pair = pairOf(lhs, rhs);
        ImmutablePair<ObjectWrapper, ObjectWrapper> immutablePair = (ImmutablePair<ObjectWrapper, ObjectWrapper>) pair;
        // A pair that is already in progress on this thread is skipped and leaves the result
        // unchanged, so a cycle back to the same pair counts as equal.
        if (visited != null && (visited.contains(pair) || visited.contains(new ImmutablePair<>(immutablePair.left, immutablePair.right)))) {
            return;
        }
        try {
            // The lock guards the check-and-create of this thread's set.
            synchronized (ReflectionEquality.class) {
                if (currentVisited() == null) {
                    ReflectionEquality.visited.set(new HashSet<>());
                }
            }
            currentVisited().add(pairOf(lhs, rhs));
            Field[] fields = reflectUpToClass.getDeclaredFields();
            // Makes private fields readable for field.get below.
            AccessibleObject.setAccessible(fields, true);
            // Stops reading fields as soon as a difference has been recorded.
            for (int i = 0; (i < fields.length) && equality.equal; ++i) {
                Field field = fields[i];
                if (ArrayUtils.contains(excludeFields, field.getName())) {
                    continue;
                }
                if (field.getName().indexOf(36) != -1) {
                    continue;
                }
                if (!useTransients && Modifier.isTransient(field.getModifiers())) {
                    continue;
                }
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    equality.compare(field.get(lhs), field.get(rhs));
                } catch (IllegalAccessException e) {
                    // setAccessible above is relied on to make every field readable, so an access
                    // failure is reported as an internal error.
                    throw new InternalError("Unexpected IllegalAccessException");
                }
            }
        } finally {
            // Runs even when a field read throws, so no stale entry is left to make a later
            // comparison of the same pair skip silently.
            unregisterPair(lhs, rhs);
        }
    }

    /**
     * Removes the pair and clears the thread-local once its set is empty, so an idle thread holds
     * no set.
     */
    public static void unregisterPair(final Object lhs, final Object rhs) {
        Set<Pair<ObjectWrapper, ObjectWrapper>> visited = currentVisited();
        if (visited != null) {
            visited.remove(pairOf(lhs, rhs));
            synchronized (ReflectionEquality.class) {
                Set<Pair<ObjectWrapper, ObjectWrapper>> pairs = currentVisited();
                if (pairs != null && pairs.isEmpty()) {
                    ReflectionEquality.visited.remove();
                }
            }
        }
    }

    /**
     * Running result: true until a difference is found, and read once the comparison has finished.
     */
    public boolean equal;

    /**
     * Creates new ReflectionEquality
     */
    public ReflectionEquality() {
        equal = true;
    }
}
