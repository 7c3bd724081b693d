package de.quavarix.receiver.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.tom_roush.harmony.awt.geom.AffineTransform;

import de.quavarix.receiver.R;
import de.quavarix.receiver.model.Shipment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import unnamed.ArgbPixel;
import unnamed.AffineMatrix;
import unnamed.BitOutput;
import unnamed.ColorSpace;
import unnamed.FontEncoding;
import unnamed.GrayColorSpace;
import unnamed.ImageMask;
import unnamed.ImageXObject;
import unnamed.ParcelUtils;
import unnamed.PageSize;
import unnamed.PdfArray;
import unnamed.PdfCatalog;
import unnamed.PdfDictionary;
import unnamed.PdfDocument;
import unnamed.PdfFont;
import unnamed.PdfName;
import unnamed.PdfNumber;
import unnamed.PdfObject;
import unnamed.PdfPage;
import unnamed.ContentStream;
import unnamed.ResourceDictionary;
import unnamed.RgbColorSpace;
import unnamed.TrueTypeFont;

public class ShipmentToPdfAChartConverter {
    private static final String DOC_TITLE = "Temperature data logger report";
    private static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormat.forPattern("MM/dd/yyyy HH:mm z");

    private static final int PAGE_WIDTH = 595;
    private static final int PADDING_LEFT = 50, PADDING_RIGHT = 50;
    private static final int GRAPH_HEIGHT = 200;
    private static final int FONT_SIZE_L = 16, FONT_SIZE_M = 12, FONT_SIZE_S = 10;

    private static final DecimalFormat df = new DecimalFormat("#.#");

    private Context mContext;
    private String appName;
    private byte[] fontFileAsbytes;

    public ShipmentToPdfAChartConverter(Context context) throws IOException {
        mContext = context;
        if (context.getApplicationInfo().loadLabel(context.getPackageManager()).equals(context.getString(R.string.app_name))) {
            appName = "QUAVARIX";
        } else {
            appName = "Intellilog";
        }
        fontFileAsbytes = ParcelUtils.readBytes(mContext.getApplicationContext().getAssets().open("fonts/LiberationSans-Regular.ttf"));
    }

    public PdfDocument convert(Shipment shipment, Bitmap bitmap) throws IOException {
        return createPDF(bitmap, shipment);
    }

    private PdfDocument createPDF(Bitmap bitmap, Shipment shipment) throws IOException {
        PdfDocument document = new PdfDocument();
        PdfPage page = new PdfPage(PageSize.A4);

        // attach the page to the page tree and raise the page counts up to the root
        if (document.documentCatalog == null) {
            PdfObject root = document.cosDocument.trailer.getDictionaryObject(PdfName.ROOT);
            if (root instanceof PdfDictionary) {
                document.documentCatalog = new PdfCatalog(document, (PdfDictionary) root);
            } else {
                // No root in the trailer, so a fresh catalog is created; the cast below relies on
                // it holding a Pages dictionary.
                document.documentCatalog = new PdfCatalog(document);
            }
        }
        PdfDictionary pagesRoot = (PdfDictionary) document.documentCatalog.dictionary.getDictionaryObject(PdfName.PAGES);
        if (pagesRoot == null) {
            throw new IllegalArgumentException("root cannot be null");
        }
        PdfDictionary node = page.dictionary;
        node.setItem(PdfName.PARENT, pagesRoot);
        ((PdfArray) pagesRoot.getDictionaryObject(PdfName.KIDS)).items.add(node);
        // Walks up through every ancestor via Parent, bumping each Count by one so the tree's
        // totals include the new page; stops when a node has no parent.
        do {
            node = (PdfDictionary) node.getDictionaryObjectWithFallback(PdfName.PARENT, PdfName.PARENT_FALLBACK);
            if (node != null) {
                PdfName count = PdfName.COUNT;
                node.setInt(count, node.getInt(count) + 1);
            }
        } while (node != null);

        ByteArrayInputStream fontInputStream = new ByteArrayInputStream(fontFileAsbytes);
        PdfFont font = new TrueTypeFont(document, fontInputStream, FontEncoding.INSTANCE);

        verifyFont(font);

        ContentStream contentStream = new ContentStream(document, page);

        addDocTitle(contentStream, font);
        addShipmentDetails(contentStream, font, shipment);
        addGraph(bitmap, document, contentStream);
        addHorizontalLine(contentStream, 70);
        addFooter(contentStream, font);

        contentStream.output.close();
        return document;
    }

    private void addDocTitle(ContentStream contentStream, PdfFont font) throws IOException {
        // Font widths are in 1/1000 text-space units, so scale by the point size; e.g. a width of
        // 15000 at size 16 gives 240 pt, centred at x = (595 - 240) / 2 = 177.5.
        float stringWidth = font.stringWidth(DOC_TITLE) / 1000 * FONT_SIZE_L;
        PageSize bbox = font.fontDescriptor.getBBox();
        // Glyph box height from the bounding box (upper y minus lower y), scaled the same way to
        // points.
        float heightToPx = ((((PdfNumber) bbox.coordinates.getObject(3)).floatValue() - ((PdfNumber) bbox.coordinates.getObject(1)).floatValue()) / 1000 * FONT_SIZE_L);
        contentStream.beginText();
        contentStream.setFont(font, FONT_SIZE_L);
        contentStream.moveText((PAGE_WIDTH - stringWidth) / 2, 760);
        contentStream.showText(DOC_TITLE);
        contentStream.endText();
        contentStream.saveState();
        // Box runs from about 20 pt below the title baseline and is 40 pt tall, framing the title
        // line.
        drawHorizontalBox(contentStream, (int) (heightToPx / 4) + 760 - 20, 40);
    }

    private void addShipmentDetails(ContentStream contentStream, PdfFont font, Shipment shipment) throws IOException {
        // Sets text leading to 16 pt, so each newLine drops 16 pt; it must be written before the
        // text block that uses it.
        contentStream.writeNumber(16);
        contentStream.writeOperator("TL");
        contentStream.beginText();
        contentStream.setFont(font, FONT_SIZE_M);
        contentStream.moveText(50, 690);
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
        // moveText is relative to the current line start, so this shifts the value column 80 pt
        // right and 80 pt up, back to the first label's row after five newLines of 16 pt.
        contentStream.moveText(80, 80);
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

        // Next column: 180 pt further right and up 80 pt to the top row again.
        contentStream.moveText(180, 80);
        contentStream.showText("Min. allowed: ");
        contentStream.newLine();
        contentStream.showText("Max. allowed: ");
        contentStream.newLine();
        contentStream.showText("Min. recorded: ");
        contentStream.newLine();
        contentStream.showText("Max. recorded: ");
        contentStream.newLine();
        contentStream.showText("Log interval: ");
        // Only four newLines were issued in this column, so moving up 64 pt (4 x 16) realigns the
        // values with the first label.
        contentStream.moveText(120, 64);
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
        contentStream.saveState();
    }

    private void addGraph(Bitmap bitmap, PdfDocument document, ContentStream contentStream) throws IOException {
        ImageXObject pdImageXObject;
        ColorSpace deviceColorSpace;
        ByteArrayOutputStream olut = new ByteArrayOutputStream();

        int height = bitmap.getHeight();
        int width = bitmap.getWidth();

        // ALPHA_8 bitmaps go out as 8-bit gray samples; every other config is written as 8-bit
        // RGB.
        if (bitmap.getConfig() == Bitmap.Config.ALPHA_8) {
            BitOutput output = new BitOutput(olut);
            deviceColorSpace = GrayColorSpace.INSTANCE;

            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            for (int y = 0; y < height; ++y) {
                for (int x = 0; x < width; ++x) {
                    // Only the low byte of each pixel is kept as the gray sample.
                    output.writeBits(pixels[y * width + x] & 0xFF, 8);
                }
                // pad each row to a full byte
                while (true) {
                    output.writeFullByte();
                    if (output.bitCount == 0) {
                        break;
                    }
                    output.writeBits(0, 1);
                }
            }

            output.writeFullByte();
            output.writeByte(output.currentByte);
            output.flush();
        } else {
            deviceColorSpace = RgbColorSpace.INSTANCE;

            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            for (int y = 0; y < height; ++y) {
                for (int x = 0; x < width; ++x) {
                    ArgbPixel pixel = new ArgbPixel(pixels[y * width + x]);
                    // Fully transparent pixels are written as black so their colour does not
                    // depend on leftover RGB values.
                    olut.write(pixel.getAlpha() == 0 ? 0 : Color.red(pixel.color));
                    olut.write(pixel.getAlpha() == 0 ? 0 : Color.green(pixel.color));
                    olut.write(pixel.getAlpha() == 0 ? 0 : Color.blue(pixel.color));
                }
            }
        }

        // Samples are 8 bits per component, matching both branches above.
        pdImageXObject = ParcelUtils.createImage(document, olut.toByteArray(), bitmap.getWidth(),
                bitmap.getHeight(), 8, deviceColorSpace);

        ImageMask smask = null;

        // alpha -> soft mask
        if (bitmap.hasAlpha()) {
            int height1 = bitmap.getHeight();
            int width1 = bitmap.getWidth();
            int[] pixels = new int[height1 * width1];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap
                    .getHeight());
            ByteArrayOutputStream olut1 = new ByteArrayOutputStream();
            for (int pixel : pixels) {
                olut1.write(Color.alpha(pixel));
            }
            smask = ParcelUtils.createImage(document, olut1.toByteArray(), bitmap.getWidth(),
                    bitmap.getHeight(), 8, GrayColorSpace.INSTANCE);
        }

        if (smask != null) {
            pdImageXObject.stream.cosStream.setWrappedItem(PdfName.SOFT_MASK, smask);
        }
        // Images can only be placed outside BT/ET, so drawing inside a text block is rejected.
        if (contentStream.inText) {
            throw new IllegalStateException("Error: drawImage is not allowed within a text block.");
        } else {
            contentStream.saveState();
            // The image is drawn in a unit square, so this matrix scales it to 495 x 200 pt (595 -
            // 50 - 50 wide) and places its lower left corner at (50, 350).
            AffineTransform transform = new AffineTransform((float) (PAGE_WIDTH - PADDING_LEFT - PADDING_RIGHT),
                    0, 0, GRAPH_HEIGHT, (float) PADDING_LEFT, (float) 350);
            AffineMatrix matrix = new AffineMatrix(transform);
            float[] values = matrix.values;
            // Picks the six affine entries out of the 3x3 matrix, skipping its fixed third column.
            AffineTransform at2 = new AffineTransform(values[0], values[1], values[3], values[4], values[6], values[7]);
            double[] flatmatrix = {at2.a, at2.b, at2.c, at2.d, at2.e, at2.f};

            for (double aFlatmatrix : flatmatrix) {
                contentStream.writeNumber((float) aFlatmatrix);
            }

            contentStream.writeOperator("cm");
            ResourceDictionary resources = contentStream.resources;
            resources.add(PdfName.XOBJECT, "Im", pdImageXObject).writeTo(contentStream.output);
            // Writes a space between the resource name and the Do operator.
            contentStream.output.write(32);
            contentStream.writeOperator("Do");
            // Restores state so the cm scaling does not affect anything drawn afterwards.
            contentStream.restoreState();
        }
    }

    private void addHorizontalLine(ContentStream contentStream, int y) throws IOException {
        contentStream.moveTo(PADDING_LEFT, y);
        contentStream.lineTo((float) PAGE_WIDTH - PADDING_RIGHT, y);
        // Path painting is not allowed inside a text block.
        if (contentStream.inText) {
            throw new IllegalStateException("Error: stroke is not allowed within a text block.");
        }
        contentStream.writeOperator("S");
    }

    private void addFooter(ContentStream contentStream, PdfFont font) throws IOException {
        // Width of the page label in points, used to right-align it at the right margin.
        float pageNumberFontWidth = font.stringWidth("Page 1/1") / 1000 * FONT_SIZE_S;
        contentStream.beginText();
        contentStream.setFont(font, FONT_SIZE_S);
        contentStream.moveText(PADDING_LEFT, 50);
        contentStream.showText("This report was generated on " + appName + " Reader App");
        contentStream.newLine();
        contentStream.showText("Export date: ");
        // Shifts 55 pt right, past the "Export date: " label, to print the date on the same line.
        contentStream.moveText(55, 0);
        contentStream.showText(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()));
        // Moves from the date's start to the right margin minus the label width, so "Page 1/1"
        // ends at x = 545.
        contentStream.moveText(PAGE_WIDTH - PADDING_LEFT - PADDING_RIGHT - pageNumberFontWidth - 55, 0);
        contentStream.showText("Page 1/1");
        contentStream.endText();
        contentStream.saveState();
    }

    /**
     * Both horizontal lines are only added to the path here and stroked together by the single S
     * at the end.
     */
    private void drawHorizontalBox(ContentStream contentStream, int startY, int totalHeight) throws IOException {
        contentStream.moveTo(PADDING_LEFT, startY);
        contentStream.lineTo((float) PAGE_WIDTH - PADDING_RIGHT, startY);
        contentStream.moveTo(PADDING_LEFT, startY + totalHeight);
        contentStream.lineTo((float) PAGE_WIDTH - PADDING_RIGHT, startY + totalHeight);
        if (contentStream.inText) {
            throw new IllegalStateException("Error: stroke is not allowed within a text block.");
        }
        contentStream.writeOperator("S");
    }

    /**
     * Used to verify that the font is embedded.
     *
     * @param font verified font
     */
    private void verifyFont(PdfFont font) {
        if (!font.isEmbedded()) {
            throw new IllegalStateException(
                    "PDF/A compliance requires that all fonts used for "
                            + "text rendering in rendering modes other than "
                            + "rendering mode 3 are embedded.");
        }
    }
}
