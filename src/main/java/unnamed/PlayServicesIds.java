package unnamed;

/**
 * Holds one integer resource identifier as a compile-time constant.
 */
public final class PlayServicesIds {
  public static final int common_google_play_services_unknown_issue = 2131755095;
}
