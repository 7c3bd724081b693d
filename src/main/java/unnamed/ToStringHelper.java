/*
 * Collects name=value pairs and prints them after the target's simple class name, e.g. Foo{a=1,
 * b=null}.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ToStringHelper {
    public final Object target;
    public final List<String> fields;

    public ToStringHelper(Object target, RequestValidator hook) {
        // A null target throws NullPointerException with message null reference.
        this.target = Objects.requireNonNull(target, "null reference");
        this.fields = new ArrayList<>();
    }

    public final ToStringHelper addField(String name, Object value) {
        // String.valueOf renders a null value as the text null.
        this.fields.add(name + "=" + String.valueOf(value));
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder(100);
        stringBuilder.append(this.target.getClass().getSimpleName()).append('{');
        int size = this.fields.size();
        for (int i = 0; i < size; i++) {
            stringBuilder.append(this.fields.get(i));
            // The separator goes only between entries, so no fields give Foo{} and one gives
            // Foo{a=1}.
            if (i < size - 1) {
                stringBuilder.append(", ");
            }
        }
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
