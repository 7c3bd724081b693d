/*
 * AutoValue value type exposing a list of Item; AutoValue generates the concrete class.
 */
package unnamed;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class ItemGroup {
    public abstract List<Item> items();
}
