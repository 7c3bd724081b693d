package unnamed;

import java.nio.ByteBuffer;

/**
 * Shipping block of GET_CONFIG_T: the 136-byte DECOR block (length byte + text); text is the
 * shipping details (template and reference separated by a tab).
 */
public class ShippingConfig extends DecorMessage {
    public String text = "";

    @Override
    public void readFrom(ByteBuffer bytes) {
        super.readFrom(bytes);
        // Copied after super.readFrom has parsed the block; it stays empty until readFrom runs.
        text = shippingDetails;
    }
}
