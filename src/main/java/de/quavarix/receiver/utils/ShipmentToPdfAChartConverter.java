/*
 * Builds a one-page A4 PDF report for a shipment. It draws a centered title between two rules, a
 * two-column table of logger details and temperature limits, the given chart bitmap scaled into a
 * fixed box, a rule, and a footer with the export date and page number. The constructor sets up
 * the PDFBox loader, the footer app name and the font bytes once. Each convert call loads the font
 * into a new document, checks that it is embedded, and then draws the sections in order into one
 * content stream, which is closed before the document is returned. All positions are absolute PDF
 * points with the origin at the bottom left.
 */
package de.quavarix.receiver.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import de.quavarix.receiver.R;
import de.quavarix.receiver.model.Shipment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.DeflaterOutputStream;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import com.tom_roush.pdfbox.pdmodel.graphics.color.PDColorSpace;
import com.tom_roush.pdfbox.pdmodel.font.encoding.WinAnsiEncoding;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDDeviceGray;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.io.IOUtils;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.pdmodel.PDDocumentCatalog;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.cos.COSNumber;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDDeviceRGB;
import com.tom_roush.pdfbox.pdmodel.font.PDTrueTypeFont;

public class ShipmentToPdfAChartConverter {
    /**
     * The title text, centered on the page by its measured width in addDocTitle.
     */
    private static final String DOC_TITLE = "Temperature data logger report";
    /**
     * Joda pattern for the start date: month/day/year, 24-hour time, then the zone's short name.
     */
    private static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormat.forPattern("MM/dd/yyyy HH:mm z");

    /**
     * Page width in points, used for centering and for right edges; an A4 page is about 595 points
     * wide.
     */
    private static final int PAGE_WIDTH = 595;
    /**
     * Left and right margins, so content spans x = 50 to x = 545.
     */
    private static final int PADDING_LEFT = 50, PADDING_RIGHT = 50;
    /**
     * Height in points that the chart image is scaled to.
     */
    private static final int GRAPH_HEIGHT = 200;
    /**
     * Font sizes for the title, the detail table and the footer.
     */
    private static final int FONT_SIZE_L = 16, FONT_SIZE_M = 12, FONT_SIZE_S = 10;

    /**
     * Prints temperatures and the interval with at most one decimal, so 4.0 prints "4" and 3.14
     * prints "3.1".
     */
    private static final DecimalFormat df = new DecimalFormat("#.#");

    private Context mContext;
    private String appName;
    /**
     * The raw font file is read once here and loaded again into each document, because a loaded
     * font belongs to the document it was loaded into.
     */
    private byte[] fontFileAsbytes;

    public ShipmentToPdfAChartConverter(Context context) throws IOException {
        mContext = context;
        // pdfbox-android reads its glyph lists and fonts from the app's assets through its loader.
        PDFBoxResourceLoader.init(context.getApplicationContext());
        // Compares the installed app label with the app_name string resource to choose which of
        // two fixed names the footer shows.
        if (context.getApplicationInfo().loadLabel(context.getPackageManager()).equals(context.getString(R.string.app_name))) {
            appName = "QUAVARIX";
        } else {
            appName = "Intellilog";
        }
        // Reads the whole font asset into memory; an IOException here makes construction fail.
        fontFileAsbytes = IOUtils.toByteArray(mContext.getApplicationContext().getAssets().open("fonts/LiberationSans-Regular.ttf"));
    }

    /**
     * Returns an open document, which the caller must save and close.
     */
    public PDDocument convert(Shipment shipment, Bitmap bitmap) throws IOException {
        return createPDF(bitmap, shipment);
    }

    private PDDocument createPDF(Bitmap bitmap, Shipment shipment) throws IOException {
        PDDocument document = new PDDocument();
        PDPage page = new PDPage(PDRectangle.A4);

        // attach the page to the page tree and raise the page counts up to the root
        document.addPage(page);

        ByteArrayInputStream fontInputStream = new ByteArrayInputStream(fontFileAsbytes);
        // Loads the TrueType font with WinAnsi encoding, so showText accepts only characters that
        // this encoding covers, such as the degree sign used below.
        PDFont font = PDTrueTypeFont.load(document, fontInputStream, WinAnsiEncoding.INSTANCE);

        // Fails before anything is drawn if the font is not embedded.
        verifyFont(font);

        // The single content stream for the page; every section below writes into it in this
        // order.
        PDPageContentStream contentStream = new PDPageContentStream(document, page);

        addDocTitle(contentStream, font);
        addShipmentDetails(contentStream, font, shipment);
        addGraph(bitmap, document, contentStream);
        // A rule at y = 70, just above the footer text that starts at y = 50.
        addHorizontalLine(contentStream, 70);
        addFooter(contentStream, font);

        // Closing writes out the page content; any drawing call after this point would fail.
        contentStream.close();
        return document;
    }

    private void addDocTitle(PDPageContentStream contentStream, PDFont font) throws IOException {
        // Glyph widths are in thousandths of the font size, so dividing by 1000 and multiplying by
        // 16 gives points; the x offset (595 - width) / 2 then centers the title.
        float stringWidth = font.getStringWidth(DOC_TITLE) / 1000 * FONT_SIZE_L;
        PDRectangle bbox = font.getFontDescriptor().getFontBoundingBox();
        // Height of the font's bounding box in points at size 16, used to place the rules around
        // the title.
        float heightToPx = ((bbox.getUpperRightY() - bbox.getLowerLeftY()) / 1000 * FONT_SIZE_L);
        contentStream.beginText();
        contentStream.setFont(font, FONT_SIZE_L);
        contentStream.newLineAtOffset((PAGE_WIDTH - stringWidth) / 2, 760);
        contentStream.showText(DOC_TITLE);
        contentStream.endText();
        contentStream.saveGraphicsState();
        // Rules go at startY and startY + 40, where startY is a quarter of that height plus 740;
        // for a height of 20 points they sit at y = 745 and y = 785, around the baseline at 760.
        drawHorizontalBox(contentStream, (int) (heightToPx / 4) + 760 - 20, 40);
    }

    private void addShipmentDetails(PDPageContentStream contentStream, PDFont font, Shipment shipment) throws IOException {
        // Each newLine steps down by this 16-point leading; it stays in the graphics state, so the
        // footer's newLine uses it too.
        contentStream.setLeading(16);
        contentStream.beginText();
        contentStream.setFont(font, FONT_SIZE_M);
        // The first label column starts at (50, 690), and its six labels step down to y = 610.
        contentStream.newLineAtOffset(50, 690);
        contentStream.showText("Logger ID: ");
        contentStream.newLine();
        contentStream.showText("Product: ");
        contentStream.newLine();
        contentStream.showText("Start date: ");
        contentStream.newLine();
        contentStream.showText("From: ");
        contentStream.newLine();
        contentStream.showText("To: ");
        contentStream.newLine();
        contentStream.showText("Faulty: ");
        // Offsets are relative to the start of the current line, which is (50, 610) after the
        // sixth label, so (80, 80) moves to (130, 690) and the value column starts level with the
        // first label.
        contentStream.newLineAtOffset(80, 80);
        // Appending "" turns the value into a String; a null object prints as "null".
        contentStream.showText(shipment.getHardwareId() + "");
        contentStream.newLine();
        contentStream.showText(shipment.getProductName() + "");
        contentStream.newLine();
        contentStream.showText(DATE_TIME_FORMATTER.print(shipment.getLoggingStartTime()));
        contentStream.newLine();
        contentStream.showText(shipment.getSender() + "");
        contentStream.newLine();
        contentStream.showText(shipment.getRecipient() + "");
        contentStream.newLine();
        contentStream.showText(shipment.isFaulty() ? "Yes" : "No");

        // From the last value line at (130, 610), this moves to (310, 690) to start the second
        // label column at the top.
        contentStream.newLineAtOffset(180, 80);
        contentStream.showText("Min. allowed: ");
        contentStream.newLine();
        contentStream.showText("Max. allowed: ");
        contentStream.newLine();
        contentStream.showText("Min. recorded: ");
        contentStream.newLine();
        contentStream.showText("Max. recorded: ");
        contentStream.newLine();
        contentStream.showText("Log interval: ");
        // The five labels end at (310, 626), so (120, 64) returns to y = 690 at x = 430 for the
        // limit values.
        contentStream.newLineAtOffset(120, 64);
        // The degree sign must be encodable in the font's WinAnsi encoding, or showText throws.
        contentStream.showText(df.format(shipment.getTemperatureLowerLimit()) + " °C");
        contentStream.newLine();
        contentStream.showText(df.format(shipment.getTemperatureUpperLimit()) + " °C");
        contentStream.newLine();
        contentStream.showText(df.format(shipment.getRecordedMinTemperature()) + " °C");
        contentStream.newLine();
        contentStream.showText(df.format(shipment.getRecordedMaxTemperature()) + " °C");
        contentStream.newLine();
        contentStream.showText(df.format(shipment.getLogInterval()) + " Sec.");
        contentStream.endText();
        contentStream.saveGraphicsState();
    }

    /**
     * Turns the bitmap into raw 8-bit samples, wraps them as a compressed image, adds an alpha
     * soft mask when the bitmap has alpha, and draws the image into the chart box.
     */
    private void addGraph(Bitmap bitmap, PDDocument document, PDPageContentStream contentStream) throws IOException {
        PDImageXObject pdImageXObject;
        PDColorSpace deviceColorSpace;
        ByteArrayOutputStream olut = new ByteArrayOutputStream();

        int height = bitmap.getHeight();
        int width = bitmap.getWidth();

        // ALPHA_8 bitmaps become a one-component gray image; every other config becomes a
        // three-component RGB image.
        if (bitmap.getConfig() == Bitmap.Config.ALPHA_8) {
            deviceColorSpace = PDDeviceGray.INSTANCE;

            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            for (int y = 0; y < height; ++y) {
                for (int x = 0; x < width; ++x) {
                    // Keeps the low 8 bits of each pixel as its single gray sample, row by row.
                    olut.write(pixels[y * width + x] & 0xFF);
                }
                // rows of 8-bit samples end on a full byte, so no padding is needed
            }
        } else {
            deviceColorSpace = PDDeviceRGB.INSTANCE;

            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            for (int y = 0; y < height; ++y) {
                for (int x = 0; x < width; ++x) {
                    int pixel = pixels[y * width + x];
                    // Writes three bytes per pixel in row-major order, so a 100 x 50 bitmap gives
                    // 15000 bytes; fully transparent pixels are written as black.
                    olut.write(Color.alpha(pixel) == 0 ? 0 : Color.red(pixel));
                    olut.write(Color.alpha(pixel) == 0 ? 0 : Color.green(pixel));
                    olut.write(Color.alpha(pixel) == 0 ? 0 : Color.blue(pixel));
                }
            }
        }

        // The sample count must match width x height x the color space's component count at 8 bits
        // each, or the image is misread.
        pdImageXObject = createImage(document, olut.toByteArray(), bitmap.getWidth(),
                bitmap.getHeight(), 8, deviceColorSpace);

        PDImageXObject smask = null;

        // alpha -> soft mask
        if (bitmap.hasAlpha()) {
            // One alpha byte per pixel, in row-major order, becomes a gray image of the same size.
            int height1 = bitmap.getHeight();
            int width1 = bitmap.getWidth();
            int[] pixels = new int[height1 * width1];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap
                    .getHeight());
            ByteArrayOutputStream olut1 = new ByteArrayOutputStream();
            for (int pixel : pixels) {
                olut1.write(Color.alpha(pixel));
            }
            smask = createImage(document, olut1.toByteArray(), bitmap.getWidth(),
                    bitmap.getHeight(), 8, PDDeviceGray.INSTANCE);
        }

        if (smask != null) {
            // The SMask entry lets viewers blend each pixel by its alpha instead of showing the
            // color samples as opaque.
            pdImageXObject.getCOSObject().setItem(COSName.SMASK, smask);
        }
        // Images can only be placed outside BT/ET; drawImage rejects a call inside a text block.
        // It saves and restores the graphics state around the image, so the scaling does not
        // affect anything drawn afterwards. The image is scaled to 495 x 200 pt (595 - 50 - 50
        // wide) with its lower left corner at (50, 350).
        contentStream.drawImage(pdImageXObject, (float) PADDING_LEFT, (float) 350,
                (float) (PAGE_WIDTH - PADDING_LEFT - PADDING_RIGHT), GRAPH_HEIGHT);
    }

    /**
     * Wraps raw samples (bitsPerComponent per component, rows byte-aligned) into a Flate-compressed
     * image XObject of the document.
     */
    private static PDImageXObject createImage(PDDocument document, byte[] samples, int width, int height,
                                              int bitsPerComponent, PDColorSpace colorSpace) throws IOException {
        // DeflaterOutputStream writes zlib-wrapped data, which is the format the FlateDecode
        // filter expects.
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        DeflaterOutputStream deflater = new DeflaterOutputStream(compressed);
        deflater.write(samples);
        // Closing finishes the deflate stream; without it the last compressed block would be
        // missing.
        deflater.close();
        // The image dictionary declares FlateDecode, so the bytes are stored compressed and
        // decoded by the viewer.
        return new PDImageXObject(document, new ByteArrayInputStream(compressed.toByteArray()),
                COSName.FLATE_DECODE, width, height, bitsPerComponent, colorSpace);
    }

    /**
     * Draws one rule across the content width, from x = 50 to x = 545, at the given height.
     */
    private void addHorizontalLine(PDPageContentStream contentStream, int y) throws IOException {
        contentStream.moveTo(PADDING_LEFT, y);
        contentStream.lineTo((float) PAGE_WIDTH - PADDING_RIGHT, y);
        // Path painting is not allowed inside a text block; stroke() rejects it there.
        contentStream.stroke();
    }

    private void addFooter(PDPageContentStream contentStream, PDFont font) throws IOException {
        // Width of "Page 1/1" in points at size 10, used to right-align it.
        float pageNumberFontWidth = font.getStringWidth("Page 1/1") / 1000 * FONT_SIZE_S;
        contentStream.beginText();
        contentStream.setFont(font, FONT_SIZE_S);
        // The first footer line starts at (50, 50); newLine uses the 16-point leading, so the
        // second line is at y = 34.
        contentStream.newLineAtOffset(PADDING_LEFT, 50);
        contentStream.showText("This report was generated on " + appName + " Reader App");
        contentStream.newLine();
        contentStream.showText("Export date: ");
        // Moves 55 points right of the "Export date: " label, to x = 105.
        contentStream.newLineAtOffset(55, 0);
        // The export date uses the device's default locale and time zone at the moment of the
        // call.
        contentStream.showText(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()));
        // From x = 105 this adds 495 - width - 55, landing at 545 - width, so the page number ends
        // at the right margin.
        contentStream.newLineAtOffset(PAGE_WIDTH - PADDING_LEFT - PADDING_RIGHT - pageNumberFontWidth - 55, 0);
        contentStream.showText("Page 1/1");
        contentStream.endText();
        contentStream.saveGraphicsState();
    }

    /**
     * Two rules across the content width, at startY and at startY + totalHeight, stroked together.
     */
    private void drawHorizontalBox(PDPageContentStream contentStream, int startY, int totalHeight) throws IOException {
        contentStream.moveTo(PADDING_LEFT, startY);
        contentStream.lineTo((float) PAGE_WIDTH - PADDING_RIGHT, startY);
        contentStream.moveTo(PADDING_LEFT, startY + totalHeight);
        contentStream.lineTo((float) PAGE_WIDTH - PADDING_RIGHT, startY + totalHeight);
        contentStream.stroke();
    }

    /**
     * Used to verify that the font is embedded.
     *
     * @param font verified font
     */
    private void verifyFont(PDFont font) {
        // Throws before any text is drawn, so no document is produced with a font that is not
        // embedded.
        if (!font.isEmbedded()) {
            throw new IllegalStateException(
                    "PDF/A compliance requires that all fonts used for "
                            + "text rendering in rendering modes other than "
                            + "rendering mode 3 are embedded.");
        }
    }
}
