package de.quavarix.receiver.utils;

/**
 * This class is responsible to define/declare all app Constants.
 */
public class Constants {

    /**
     * Base url for production.
     */
    public static final String PRODUCTION_URL = "https://manager.app-backend.example/api/v1/";

    /**
     * Base url for development.
     */
    public static final String DEVELOP_URL = "https://devel.app-backend.example/api/v1/";

    /**
     * Project root package.
     */
    public static final String PROJECT_ROOT = "de.quavarix";

    /**
     * Index of the quick status tab.
     */
    public static final int QUICK_STATUS_TAB = 0;

    /**
     * Index of the reading tab.
     */
    public static final int READING_TAB = 1;

    /**
     * Index of the archive tab.
     */
    public static final int ARCHIVE_TAB = 2;

    /**
     * Position of the welcome screen.
     */
    public static final int WELCOME_SCREEN = 0;

    /**
     * NFC configuration option of antenna location screen position.
     */
    public static final int ANTENNA_LOCATION_SCREEN = 1;

    /**
     * NFC configuration option of antenna model screen position.
     */
    public static final int ANTENNA_MODELS_SCREEN = 2;

    /**
     * Position of the location service screen.
     */
    public static final int LOCATION_SERVICE_SCREEN = 3;

    /**
     * NFC tag is positioned at the top of the phone.
     */
    public static final int TAG_TOP = 0;

    /**
     * NFC tag is positioned at the center of the phone.
     */
    public static final int TAG_CENTER = 1;

    /**
     * NFC tag is positioned at the bottom of the phone.
     */
    public static final int TAG_BOTTOM = 2;

    /**
     * Default standard cooldown time.
     */
    public static final int STANDARD_COOLDOWN_TIME = 5;

    /**
     * Default standard read window.
     */
    public static final int STANDARD_READ_WINDOW = 5;

    /**
     * Tap count of zero.
     */
    public static final int TAP_COUNT_0 = 0;

    /**
     * Tap count of ten.
     */
    public static final int TAP_COUNT_10 = 10;

    /**
     * Tap count of eight.
     */
    public static final int TAP_COUNT_8 = 8;

    /**
     * Error code for validation failed.
     */
    public static final int DATA_VALIDATION_ERROR = 1000;

    /**
     * Error code for an unreadable message.
     */
    public static final int MESSAGE_NOT_READABLE = 1001;

    /**
     * argument not valid.
     */
    public static final int METHOD_ARGUMENT_NOT_VALID = 1002;

    /**
     * Error code for a type mismatch.
     */
    public static final int TYPE_MISMATCH = 1003;

    /**
     * Error code for an expired JWT.
     */
    public static final int JWT_EXPIRED = 1004;

    /**
     * Invalid value.
     */
    public static final int INVALID_VALUE = -1;

    /**
     * Request code for the immediate update flow.
     */
    public static final int IMMEDIATE_FORCE_UPDATE_CODE = 273;

    /**
     * ONE SECOND.
     */
    public static final long ONE_SECOND = 1000L;

    /**
     * Shared preference key to store/retrieve updatepopup time.
     */
    public static final String LAST_UPDATE_POPUP_SHOWN_MS = "last_update_popup_ms";

    /**
     * Error message key.
     */
    public static final String ERROR_MESSAGE = "errorMessage";

    /**
     * Developer messages key.
     */
    public static final String DEVELOPER_MESSAGE = "developerMessages";

    /**
     * Error code constant.
     */
    public static final String ERROR_CODE = "code";

    /**
     * WIFI network type.
     */
    public static final String WIFI = "WIFI";

    /**
     * MOBILE network type.
     */
    public static final String MOBILE = "MOBILE";

    /**
     * Bad request.
     */
    public static final int HTTP_BAD_REQUEST = 400;

    /**
     * Unauthorised access.
     */
    public static final int HTTP_UNAUTHORIZED = 401;

    /**
     * Forbidden access.
     */
    public static final int HTTP_FORBIDDEN = 403;

    /**
     * User not found on server.
     */
    public static final int HTTP_USER_NOT_FOUND = 404;

    /**
     * Http Status code 200.
     */
    public static final int HTTP_OK = 200;

    /**
     * Error code 20008, user not activated.
     */
    public static final int USER_NOT_ACTIVATED = 20008;

    /**
     * Error code 20012, user account locked.
     */
    public static final int USER_ACCOUNT_LOCKED = 20012;

    /**
     * Error code 20013, bad credentials.
     */
    public static final int BAD_CREDENTIALS = 20013;

    /**
     * Error code 20014, credentials expired.
     */
    public static final int CREDENTIALS_EXPIRED = 20014;

    /**
     * Error code 20001, user does not exist.
     */
    public static final int USER_DOES_NOT_EXISTS = 20001;

    /**
     * Error code 20001, user not found.
     */
    public static final int USER_NOT_FOUND = 20001;

    /**
     * New reading key.
     */
    public static final String NEW_READING = "newReading";

    /**
     * Reading key.
     */
    public static final String READING = "reading";

    /**
     * Authorization key.
     */
    public static final String AUTHORIZATION = "authorization";

    /**
     * NXP measurement memory size.
     */
    public static final int NXP_MEASUREMENT_MEMORY = 4000;

    /**
     * Invalid shipment data
     */
    public static final int INVALID_SHIPMENT_DATA = 40001;

    /**
     * Error code for an invalid readout.
     */
    public static final int INVALID_READOUT = 40003;

    /**
     * Returns true if the value equals the placeholder value -85.1.
     */
    public static boolean isPlaceHolderValue(float value) {

        // Compares with a tolerance because -85.1 cannot be represented exactly as a float.
        return Math.abs(value - -85.1f) < 0.001f;
    }

}
