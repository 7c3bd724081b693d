package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * LZW filter with 9 to 12 bit codes. Codes 0 to 255 are single bytes, 256 clears the table and 257
 * ends the data.
 */
public class LzwCodec
   extends FilterBase
{
   @Override
   public FilterResult decode(InputStream input, OutputStream output, PdfDictionary params, int index) throws IOException
   {
      PdfDictionary decodeParams = getDecodeParams(params, index);
      final int code;
      final int earlyChange;
	   if (decodeParams != null) {
		   code      = decodeParams.getInt(CosName.PREDICTOR);
		   int order = decodeParams.getInt(CosName.EARLY_CHANGE, 1);
		   // Only 0 and 1 are accepted for EarlyChange; any other value falls back to 1.
		   earlyChange = ((order == 0) || (order == 1)) ? order : 1;
	   } else {
		   // A value of -1 means no predictor, so the LZW output goes straight to the caller's
		   // stream.
		   code = -1;
		   earlyChange = 1;
	   }

      // Predictor values above 1 need the whole LZW output buffered first, because the predictor
      // decoder reads it back as a separate stream.
      if(code > 1) {

         final int columns  = decodeParams.getInt(CosName.COLUMNS, 1);
         final int colors   = decodeParams.getInt(CosName.COLORS, 1);
         final int bpc      = decodeParams.getInt(CosName.BITS_PER_COMPONENT, 8);
         final ByteArrayOutputStream o = new ByteArrayOutputStream();

         decodeStream(input, o, earlyChange);
         final ByteArrayInputStream in = new ByteArrayInputStream(o.toByteArray());

         ParcelUtils.decodePredictor(code, columns, colors,
                 bpc,
                 in, output);

         output.flush();
         o.reset();

         in.reset();
      }
      else {

    	  decodeStream(input, output, earlyChange);

      }

      return new FilterResult(params);
   }

   @Override
   public void encode(InputStream input, OutputStream output, PdfDictionary params) throws IOException
   {
      // Create LZW table
      List<byte[]> table = newDictionary();

      // Output stream (write) for bit output
      BitOutputStream ows = new BitOutputStream(output);

      // Compression loop
      ows.writeBits(256L, 9);
      // A null currString means no byte has been read yet. A currCode of -1 after the loop means
      // the input was empty, so no data code is written.
      byte[] currString = null;
      int currCode = -1;
      int symbol;
      while ((symbol = input.read()) != -1)
      {
         byte b = (byte) symbol;
         if (currString == null)
         {
            currString = new byte[]{b};
            currCode = b & 0xff;
            continue;
         }

         // String concatenation: currString + symbol
         currString = Arrays.copyOf(currString, currString.length + 1);
         currString[currString.length - 1] = b;

         // If the table contains currString+symbol...
         int nextCodeBest = -1;
         int longestLength = 0;
         // Scans from the newest entry downward. currString always has at least two bytes here, so
         // the scan stops on reaching index 257 and never reads the null entries at 256 and 257.
         for (int nextCode = table.size() - 1; nextCode >= 0; nextCode--)
         {
            // Single byte entries and the two reserved codes
            if (nextCode <= 257)
            {
               if (nextCodeBest != -1)
               {
                  break;
               }
               if (currString.length > 1)
               {
                  nextCodeBest = -1;
                  break;
               }
            }

            byte[] dicEntry = table.get(nextCode);
            if ((nextCodeBest != -1 || dicEntry.length > longestLength) && Arrays.equals(dicEntry, currString))
            {
               longestLength = dicEntry.length;
               nextCodeBest = nextCode;
            }
         }
         if (nextCodeBest == -1)
         {
            // If it doesn't, output currString's code,
            int codeLength = codeWidth(table.size() - 1, 1);
            ows.writeBits(currCode, codeLength);
            //      add currString + symbol to the dictionary, and
            table.add(currString);

            // If we've ended up using the last possible code,
            if (table.size() == 4096)
            {
               //              write the clear-table code
               ows.writeBits(256L, codeLength);

               //              and reset the dictionary.
               table = newDictionary();
            }

            //      then symbol becomes the new currString.
            currString = new byte[] { b };
            currCode = b & 0xff;
            continue;
         }

         // If it does, continue with that string.
         currCode = nextCodeBest;
      }//end inputStream loop

      // Output the current code, if any, and the EOD.
      if (currCode != -1)
      {
         int len = codeWidth(table.size() - 1, 1);
         ows.writeBits(currCode, len);
      }
      // The end-of-data width takes table.size() itself, so it can be one bit wider. Example: at
      // 511 entries, data codes use 9 bits and end-of-data uses 10.
      ows.writeBits(257L, codeWidth(table.size(), 1));
      // Seven zero bits complete any partial final byte before flushing.
      ows.writeBits(0L, 7);

      // Flush everything written so far, then close
      ows.checkClosed();
      ows.flushBefore(ows.streamPos);
      ows.close();
   }

   /**
    * Returns 258 entries: bytes 0 to 255, then null placeholders for codes 256 and 257. The
    * capacity of 4096 is the largest 12-bit table.
    */
   public final List<byte[]> newDictionary()
   {
      List<byte[]> table = new ArrayList<>(4096);
      // Initialize dictionary with single byte fields
      for (int i = 0; i < 256; ++i)
      {
         table.add(new byte[]{(byte)(i & 0xFF)});
      }
      table.add(null); // 256: clear table
      table.add(null); // 257: end of data
      return table;
   }

   /**
    * Reads codes until end-of-data (257) or end of input. A truncated stream ends quietly, keeping
    * whatever was already written.
    */
   public final void decodeStream(InputStream encoded, OutputStream baos, int earlyChange) throws IOException
   {
      // The table starts empty; a clear-table code fills it
      List<byte[]> table = new ArrayList<>();

      // Input stream (read) for bit input
      BitInputStream ris = new BitInputStream(encoded);

      // Compression loop
      long oldCode = -1;
      try {
         for (int lengthBits = 9; ; ) {

            ris.checkClosed();
            if (lengthBits >= 0 && lengthBits <= 64) {
               // Read lengthBits bits, most significant bit first
               long currCode = 0L;
               // Each read consumes a byte. While bits of that byte remain, the stream is rewound
               // by one byte and the wanted bit is shifted to the bottom. Example: at offset 0,
               // value >> 7 gives the top bit.
               for (int bit = 0; bit < lengthBits; bit++) {
                  long shifted = currCode << 1;
                  ris.checkClosed();
                  int bitOffset = ris.bitOffset;
                  int value = ris.read();
                  if (value == -1) {
                     throw new EOFException();
                  }
                  int newBitOffset = (bitOffset + 1) & 7;
                  if (newBitOffset != 0) {
                     // Stay on the current byte until all of its bits are read
                     value >>= 8 - newBitOffset;
                     ris.checkClosed();
                     ris.seek(ris.streamPos - 1L);
                  }
                  ris.bitOffset = newBitOffset;
                  currCode = shifted | (1 & value);
               }

               if (currCode == 257L) {
                  break;
               } else if (currCode == 256L) { // If the clear-table code was read,
                  //      reset the dictionary.
                  table = newDictionary();
                  lengthBits = 9;
                  oldCode = -1;
               } else {
                  // String concatenation: currString + prevString[0]
                  if (currCode < table.size()) {
                     byte[] currString = table.get((int) currCode);
                     byte firstByte = currString[0];
                     baos.write(currString);

                     // Skip the first code after a clear table
                     if (oldCode != -1) {
                        byte[] prevString = table.get((int) oldCode);
                        byte[] newString = Arrays.copyOf(prevString, prevString.length + 1);
                        newString[prevString.length] = firstByte;
                        table.add(newString);
                     }
                  } else {
                     // The table starts empty, so a stream that does not begin with a clear-table
                     // code fails here. A code equal to table.size() is the one not yet defined:
                     // the previous string plus its own first byte.
                     if (oldCode == -1 || currCode > table.size()) {
                        throw new IOException("Invalid LZW code " + currCode);
                     }
                     byte[] prevString = table.get((int) oldCode);
                     byte[] newArray = Arrays.copyOf(prevString, prevString.length + 1);
                     newArray[prevString.length] = prevString[0];


                     baos.write(newArray);

                     table.add(newArray);
                  }

                  //      add currString + symbol to the dictionary, then prevString becomes the new currString.
                  oldCode = currCode;

                  // Code width for the next read
                  lengthBits = codeWidth(table.size(), earlyChange);
               }
               continue;
            }
            throw new IllegalArgumentException(); //code length outside of range
         }
      } catch (EOFException ignored) {
      }
      baos.flush();
   }

   /**
    * Returns 9 to 12. Each threshold is lowered by earlyChange; with 1, the switch to 10 bits
    * happens at 511 instead of 512.
    */
   public final int codeWidth(int tableSize, int earlyChange)
   {
      if (tableSize >= 2048 - earlyChange)
         return 12;
      if (tableSize >= 1024 - earlyChange)
         return 11;
      if (tableSize >= 512 - earlyChange)
         return 10;
      return 9;
   }
}
