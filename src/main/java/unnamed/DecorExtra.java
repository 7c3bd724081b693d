/*
 * Parses and prints a fixed record of three three-int tables: nfc-to-rfid, rfid-to-nfc and free
 * slots. readFrom fills the tables from a byte buffer in that order, and toString prints them with
 * the same labels. Both methods walk the arrays by their length, so resizing an array changes the
 * bytes consumed and the lines printed.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class DecorExtra {

    public int[] nfcToRfid = new int[]{0,0,0};
    public int[] rfidToNfc = new int[]{0,0,0};
    public int[] freeSlots = new int[]{0,0,0};


    /**
     * Consumes nine ints (36 bytes) from the buffer's current position, advancing it by that
     * amount.
     */
    public void readFrom(ByteBuffer responseBuffer) {
        ByteOrder order = responseBuffer.order();
        // Forces big-endian reads whatever order the caller set; the caller's order is saved above
        // and put back at the end.
        responseBuffer.order(ByteOrder.BIG_ENDIAN);

        for (int i = 0; i < this.nfcToRfid.length; i++) {
            this.nfcToRfid[i] = responseBuffer.getInt();
        }
        for (int i = 0; i < this.rfidToNfc.length; i++) {
            this.rfidToNfc[i] = responseBuffer.getInt();
        }
        for (int i = 0; i < this.freeSlots.length; i++) {
            this.freeSlots[i] = responseBuffer.getInt();
        }

        responseBuffer.order(order);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        sb.append("classname" + " : " + "DECOR_EXTRA_T")
                .append(", \r\n");


        // Each entry prints as, for example, "nfc2rfid : _0: " followed by the HexFormatter text
        // and a comma plus CRLF, so index 0 of each table is labelled _0.
        for (int i = 0 ; i < this.nfcToRfid.length; i++) {
            sb.append("nfc2rfid" + " : ").append("_").append(i).append(": ").append(HexFormatter.format(this.nfcToRfid[i]))
                    .append(", \r\n");
        }

        for (int i = 0 ; i < this.rfidToNfc.length; i++) {
            sb.append("rfid2nfc" + " : ").append("_").append(i).append(": ").append(HexFormatter.format(this.rfidToNfc[i]))
                    .append(", \r\n");
        }

        for (int i = 0 ; i < this.freeSlots.length; i++) {
            sb.append("free" + " : ").append("_").append(i).append(": ").append(HexFormatter.format(this.freeSlots[i]))
                    .append(", \r\n");
        }

        sb.append('}');
        return sb.toString();
    }
}
