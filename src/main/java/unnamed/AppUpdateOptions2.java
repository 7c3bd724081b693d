package unnamed;

import com.google.auto.value.AutoValue;

/** Параметры обновления приложения. */
@AutoValue
public abstract class AppUpdateOptions2 {

  /**
   * Возвращает тип обновления.
   */
  public abstract int appUpdateType();

  /**
   * Возвращает true, если разрешено удаление пакетов ресурсов, или {@code false} в противном случае.
   */
  public abstract boolean allowAssetPackDeletion();

  /**
   * Возвращает параметры для указанного типа обновления без удаления пакетов ресурсов.
   *
   * @param appUpdateType тип обновления.
   */
  public static AppUpdateOptions2 of(int appUpdateType) {
    // Always disallows asset pack deletion. The AutoValue class compares instances by value.
    return new AppUpdateOptionsValue(appUpdateType, /* allowAssetPackDeletion= */ false);
  }

}
