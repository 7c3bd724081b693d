package unnamed;

import java.util.List;

/**
 * Stand-in for the (List of String, String) parcel, of an unidentified GMS/Firebase library (not
 * served), that TextListParcelCreator creates.
 */
public class TextListPayload {
    public final List<String> list;
    public final String text;

    public TextListPayload(List<String> list, String text) {
        this.list = list;
        this.text = text;
    }
}
