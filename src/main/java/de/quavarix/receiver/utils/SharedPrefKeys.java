/*
 * Collects the preference file name and the keys under which settings are read and written, as
 * FileUtils and RequestBodyUtil do via getSharedPreferences with PREFERENCE_FILE_KEY. Changing a
 * value string makes data stored under the old key unreachable.
 */
package de.quavarix.receiver.utils;

public class SharedPrefKeys {
    /*
     * Shared preferences file name and keys.
     */
    public static final String PREFERENCE_FILE_KEY = "com.quavarix.app.reader";
    public static final String TOKEN_ACCESS_KEY = "token_key";
    public static final String AUTO_SYNC = "autoSynchronize";
    public static final String AUTO_ARCHIVE = "autoArchive";
    public static final String AUTO_NOTIFY = "autoNotify";
    public static final String GEO_LOCATION = "geoLocation";
    public static final String LANGUAGE = "language";
    public static final String LINK_DEVICE_ACCESS_KEY = "access key";
    public static final String LINK_DEVICE_COMPANY_NAME = "company name";
    /**
     * Both coordinates are stored as strings and added to uploads only when both are present; each
     * must parse as a decimal number.
     */
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String LOGIN_STATUS = "login_status";
    public static final String LINK_DEVICE_IS_CONNECTED = "link device is connected";
    public static final String FIRST_RUN = "first_run";
    public static final String DEVELOPER_OPTION = "developer_option";
    public static final String ARCHIVE_SORT_FILTER = "sortFilter";
    public static final String LANGUAGE_CHANGE = "language change";
    public static final String CRASH_REPORTING_ENABLED = "crashReportingEnabled";
    /**
     * Holds a folder path; without it FileUtils falls back to a subfolder of Downloads.
     */
    public static final String APP_PUBLIC_FOLDER = "app_public_folder";
    public static final String LAST_LOGIN_EMAIL_ADDRESS = "email_address";
}
