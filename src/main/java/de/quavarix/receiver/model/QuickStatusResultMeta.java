/*
 * QuickStatusResultMeta holds display metadata for one quick-status result: a name, an image
 * resource id, a colour value and a sort position. It is not Serializable, and name can only be
 * set through the constructor.
 */
package de.quavarix.receiver.model;

@SuppressWarnings("WeakerAccess")
public class QuickStatusResultMeta {
    private String name;
    private int imageResource;
    private int color;
    private int sortedID;

    /**
     * The constructor stores imageResource and color through their setters, so a subclass
     * overriding those setters is called during construction.
     */
    public QuickStatusResultMeta(String name, int imageResource, int color, int sortID) {
        this.name = name;
        this.setImageResource(imageResource);
        this.setColor(color);
        this.sortedID = sortID;
    }

    public int getColor() {
        return color;
    }

    public int getImageResource() {
        return imageResource;
    }

    public int getSortedID() {
        return sortedID;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    /**
     * sortedID is a plain int with no range check. Callers decide how it orders results.
     */
    public void setSortedID(int sortedID) {
        this.sortedID = sortedID;
    }

    /**
     * Entries are separated by a comma and CRLF, so the output spans several lines.
     */
    @Override
    public String toString() {
        return "{classname : Meta" +
                ", \r\n" +
                "name : " + '\'' + name + '\'' +
                ", \r\n" +
                "imageResource : " + imageResource +
                ", \r\n" +
                "color : " + color +
                ", \r\n" +
                "sortedID : " + sortedID +
                ", \r\n" +
                '}';
    }
}
