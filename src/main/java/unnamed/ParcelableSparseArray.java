/*
 * Sparse array of Parcelable values that writes itself to a Parcel as a size, a key array and a
 * value array, and reads back the same layout.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public class ParcelableSparseArray extends SparseArray<Parcelable> implements Parcelable {
  /** Creator is required for Parcelables. */
  public static final Parcelable.Creator<ParcelableSparseArray> CREATOR =
      new Parcelable.ClassLoaderCreator<ParcelableSparseArray>() {

        // Using a ClassLoaderCreator lets the framework pass a class loader for the element
        // values; the one-argument form below passes null.
        @Override
        public ParcelableSparseArray createFromParcel(final Parcel in, final ClassLoader loader) {
          return new ParcelableSparseArray(in, loader);
        }

        @Override
        public ParcelableSparseArray createFromParcel(final Parcel in) {
          return new ParcelableSparseArray(in, null);
        }

        @Override
        public ParcelableSparseArray[] newArray(final int size) {
          return new ParcelableSparseArray[size];
        }
      };

  @Override
  public int describeContents() {
    // Zero means the contents carry no file descriptors.
    return 0;
  }

  public ParcelableSparseArray() {}

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    // Copies by index, so keys are written in SparseArray's ascending key order, each paired with
    // its value.
    final int size = size();
    final int[] keys = new int[size];
    final Parcelable[] values = new Parcelable[size];
    for (int i = 0; i < size; i++) {
      keys[i] = keyAt(i);
      values[i] = valueAt(i);
    }
    // The size goes first so the reader can allocate a key array of exactly that length.
    dest.writeInt(size);
    dest.writeIntArray(keys);
    dest.writeParcelableArray(values, flags);
  }

  /**
   * Восстанавливает массив из Parcel.
   *
   * @param parcel Parcel с данными, записанными {@link #writeToParcel}.
   * @param loader Загрузчик классов для элементов или {@code null}.
   */
  @SuppressWarnings("unchecked")
  public ParcelableSparseArray(final Parcel parcel, final ClassLoader loader) {
    final int size = parcel.readInt();
    final int[] keys = new int[size];
    // Parcel.readIntArray needs an array whose length matches the written one, which the size read
    // above guarantees.
    parcel.readIntArray(keys);
    final Parcelable[] values = parcel.readParcelableArray(loader);
    for (int i = 0; i < size; i++) {
      // Keys arrive in ascending order, so each put appends rather than shifting earlier entries.
      put(keys[i], values[i]);
    }
  }
}
