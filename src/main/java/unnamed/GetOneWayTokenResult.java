/*
 * Holder for a one-way token reply: an error code, a token and an activation flag. toString prints
 * them as brace-delimited text with CRLF line breaks.
 */
package unnamed;

public class GetOneWayTokenResult {
    public int errorCode;
    public int token;
    public boolean oneWayModusActivated;

    @Override
    public String toString() {
        return "{classname : GET_ONE_WAY_T" +
                ", \r\n" +
                "errorCode : " + errorCode +
                ", \r\n" +
                "token : " + token +
                ", \r\n" +
                "oneWayModusActivated : " + oneWayModusActivated +
                " \r\n" +
                '}';
    }
}
