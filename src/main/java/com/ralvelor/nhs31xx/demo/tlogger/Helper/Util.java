/*
 * Combines up to four bytes, low byte first, into an int, reading each byte as unsigned and any
 * missing byte as zero.
 */
package com.ralvelor.nhs31xx.demo.tlogger.Helper;

public class Util
{

    public static int bytesToInt (byte[] bytes)
    {
        int[] ints = new int[]{0, 0, 0, 0};
        for(int i = 0 ; i < Math.min(bytes.length, 4) ; i++)
        {
            ints[i] = (bytes[i] >= 0 ? (int) bytes[i] : bytes[i] + 256);
        }

        return ints[0] + (ints[1] << 8) + (ints[2] << 16) + (ints[3] << 24);
    }
}
