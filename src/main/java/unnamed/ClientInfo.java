/*
 * AutoValue type that pairs a ClientType with its source ClientRecord; AutoValue generates the
 * implementation.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ClientInfo {

  public enum ClientType {
    UNKNOWN,
    ANDROID_FIREBASE
  }

  public abstract ClientType getType();

  public abstract ClientRecord getSource();
}
