package com.ralvelor.nhs31xx.demo.tlogger.Message;

/**
 * Message ids of the logger's NFC protocol. A command or response carries its id in byte 0.
 */
public class Message
{
    public enum Id
    {
        /**
         * Not a message: stands for any byte that is no known id.
         */
        NONE(0),
        // The id of GETVERSION is not given anywhere in this tree; 1 is assumed here.
        GETVERSION(1),
        GETMEASUREMENTS(70),
        GETCONFIG(72);

        private final int value;

        Id (int value)
        {
            this.value = value;
        }

        public static int GetInt (Id id)
        {
            return id.value;
        }

        /**
         * The byte is read unsigned; an unknown id gives NONE.
         */
        public static Id GetEnum (byte b)
        {
            // Masking reads the byte as 0..255, so an id above 127 still matches its value instead
            // of a negative one.
            int value = b & 0xFF;
            for (Id id : values())
            {
                if (id.value == value) return id;
            }
            // Byte 0 matches NONE inside the loop as well, so both paths give the same result.
            return NONE;
        }
    }
}
