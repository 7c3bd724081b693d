/*
 * Static helpers that shorten string building and repetitive registration code. Most start or
 * extend a StringBuilder and return it or its text, or join values with the + operator. One group
 * registers algorithm names in a ConfigurableProvider and returns a fresh builder, so a caller can
 * register one name and begin the next in a single expression. The rest read ASN.1 values, read an
 * int from a ByteBuffer, look up a mail session property or do small arithmetic. No method keeps
 * state, but builders passed in are changed in place.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.mail.util.PropUtil;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.util.List;

import javax.mail.Session;

import com.tom_roush.pdfbox.cos.COSName;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.ASN1OctetString;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.ASN1TaggedObject;
import org.spongycastle.asn1.DERSequence;
import org.spongycastle.crypto.CipherParameters;
import org.spongycastle.jcajce.provider.config.ConfigurableProvider;
import org.spongycastle.math.ec.ECFieldElement;
import org.spongycastle.util.Arrays;
import org.xmlpull.v1.XmlPullParser;

public class StringBuilderUtils {
    public static COSName createPair(String key, String value) {
        COSName.getPDFName(key);
        COSName val = COSName.getPDFName(value);
        return val;
    }

    /**
     * Registers key to value and returns the separate concatenation prefix + suffix, so one call
     * both registers an entry and builds the next name.
     */
    public static String addAlgorithm(ConfigurableProvider registry, String key, String value, String prefix, String suffix) {
        registry.addAlgorithm(key, value);
        return prefix + suffix;
    }

    /**
     * Appends the parser's position description and extra to the caller's builder, which keeps
     * that text, and returns the builder's whole content, including anything it already held.
     */
    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String extra) {
        builder.append(parser.getPositionDescription());
        builder.append(extra);
        return builder.toString();
    }

    /**
     * Starting point for the append chains used in the other files, such as the exception messages
     * and toString above.
     */
    public static StringBuilder newStringBuilder(String msg) {
        return new StringBuilder().append(msg);
    }

    public static StringBuilder concatWithInt(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder newBuilderWith(String file, String ext) {
        return new StringBuilder(file).append(ext);
    }

    public static StringBuilder concatBuilder(String classname, String prefix) {
        return new StringBuilder().append(classname).append(prefix);
    }

    public static StringBuilder newBuilderWithTwo(String filename, String prefix, String ext) {
        return new StringBuilder(filename).append(prefix).append(ext);
    }

    public static StringBuilder concatThree(String prefix, String fileName, String suffix) {
        return new StringBuilder().append(prefix).append(fileName).append(suffix);
    }

    /**
     * Plain long arithmetic that wraps on overflow; for example 3, 4, 5, 6 gives 12 + 5 + 6 = 23.
     */
    public static long computeLong(long value1, long value2, long value3, long value4) {
        return value1 * value2 + value3 + value4;
    }

    /**
     * Appends prefix and suffix to sb, registers key against sb's whole text, then returns a new
     * empty builder. sb keeps its text, so reusing it would carry the old name into the next one.
     */
    public static StringBuilder appendAndAddAlgorithm(StringBuilder sb, String prefix, String suffix, ConfigurableProvider registry, String key) {
        sb.append(prefix);
        sb.append(suffix);
        registry.addAlgorithm(key, sb.toString());
        return new StringBuilder();
    }

    /**
     * Same pattern with one appended part, but the returned builder already starts with value.
     */
    public static StringBuilder appendAddAlgorithm(StringBuilder sb, String prefix, ConfigurableProvider registry, String key, String value) {
        sb.append(prefix);
        registry.addAlgorithm(key, sb.toString());
        return new StringBuilder().append(value);
    }

    public static StringBuilder appendAddOidAlgorithm(StringBuilder sb, String prefix, ConfigurableProvider registry, String oid, ASN1ObjectIdentifier algorithm) {
        sb.append(prefix);
        registry.addAlgorithm(oid, algorithm, sb.toString());
        return new StringBuilder();
    }

    /**
     * Here the builder text, ending in the identifier's string form, is the key and oid is the
     * value, the reverse of the methods above.
     */
    public static StringBuilder appendOidAddAlgorithm(StringBuilder sb, ASN1ObjectIdentifier prefix, ConfigurableProvider registry, String oid, String value) {
        sb.append(prefix);
        registry.addAlgorithm(sb.toString(), oid);
        return new StringBuilder().append(value);
    }

    public static StringBuilder addTwoAlgorithms(ConfigurableProvider registry, String key1, String value1, String key2, String value2) {
        registry.addAlgorithm(key1, value1);
        registry.addAlgorithm(key2, value2);
        return new StringBuilder();
    }

    public static StringBuilder addOidAlgorithmNew(ConfigurableProvider registry, String key, ASN1ObjectIdentifier oid, String value, String suffix) {
        registry.addAlgorithm(key, oid, value);
        return new StringBuilder().append(suffix);
    }

    /**
     * Wraps seqVector's elements as one DERSequence added to vector and returns a new empty vector
     * for collecting the next sequence.
     */
    public static ASN1EncodableVector addSequenceToVector(ASN1EncodableVector seqVector, ASN1EncodableVector vector) {
        vector.add(new DERSequence(seqVector));
        return new ASN1EncodableVector();
    }

    /**
     * intern returns the pooled instance when the same identifier was seen before, so repeated
     * calls with one dotted string give the same object.
     */
    public static ASN1ObjectIdentifier newInternedOid(String oid) {
        return new ASN1ObjectIdentifier(oid).intern();
    }

    public static ECFieldElement squareAddTwo(ECFieldElement b2, ECFieldElement x2b4, ECFieldElement x2b5) {
        return b2.square().add(x2b4).add(x2b5);
    }

    public static void appendClassName(Class key, StringBuilder sb, String extra) {
        sb.append(key.getName());
        sb.append(extra);
    }

    public static void concatFile(String pathPrefix, File filePath) {
        String concatenatedString = pathPrefix + filePath;
    }

    public static void addInternetHeader(String key, String value, List list) {
        // InternetHeaders.InternetHeader is protected; its public base class carries the same name and value.
        list.add(new javax.mail.Header(key, value));
    }

    public static void addOidConcat(String oidPrefix, String oidSuffix, ConfigurableProvider registry, String algorithmOid, ASN1ObjectIdentifier oid) {
        registry.addAlgorithm(algorithmOid, oid, oidPrefix + oidSuffix);
    }

    public static void appendThree(StringBuilder sb, int directionForHorizontal, String selectionStartString, String selectionEndString) {
        sb.append(directionForHorizontal);
        sb.append(selectionStartString);
        sb.append(selectionEndString);
    }

    /**
     * Unlike appendAndAddAlgorithm it returns nothing, so the caller keeps the same builder, and
     * every later registration from it includes the text appended here.
     */
    public static void appendAndRegister(StringBuilder sb, String prefix, String suffix, ConfigurableProvider registry, String key) {
        sb.append(prefix);
        sb.append(suffix);
        registry.addAlgorithm(key, sb.toString());
    }

    public static void appendAndRegisterPair(StringBuilder sb, String prefix, ConfigurableProvider registry, String key) {
        sb.append(prefix);
        registry.addAlgorithm(key, sb.toString());
    }

    /**
     * For example (5 - 2) * 0.5 + 1 = 2.5.
     */
    public static float lerpScale(float animStepValue, float earthPos, float aFactor, float animOffset) {
        return (animStepValue - earthPos) * aFactor + animOffset;
    }

    /**
     * The property name is the three parts joined in order, for instance "mail." + "smtp" +
     * ".auth" gives "mail.smtp.auth"; defaultValue goes to PropUtil as the fallback.
     */
    public static boolean getBooleanSessionProperty(String propertyCategory, String propertyApiLevel, String propertyName, Session session, boolean defaultValue) {
        return PropUtil.getBooleanSessionProperty(session, propertyCategory + propertyApiLevel + propertyName, defaultValue);
    }

    /**
     * int addition, which wraps past Integer.MAX_VALUE; 1, 2, 3, 4 gives 10.
     */
    public static int sumInts(int first, int second, int third, int fourth) {
        return first + second + third + fourth;
    }

    /**
     * Reads the element at index as an octet string and returns a copy of its bytes, so changing
     * the returned array does not touch the sequence.
     */
    public static byte[] getOctetsAt(ASN1Sequence seq, int index) {
        return Arrays.clone(ASN1OctetString.getInstance(seq.getObjectAt(index)).getOctets());
    }

    public static String appendClassNameToString(Class cls, StringBuilder sb, String suffix) {
        sb.append(cls.getName());
        sb.append(suffix);
        return sb.toString();
    }

    public static String buildIntString(int blockDim, String u, int v) {
        return new StringBuilder(blockDim).append(u).append(v).toString();
    }

    /**
     * A null message is appended as the text "null", as StringBuilder does for null strings;
     * appendIoMessage and appendSecurityMessage behave the same.
     */
    public static String appendExceptionMessage(Exception e, StringBuilder sb) {
        sb.append(e.getMessage());
        return sb.toString();
    }

    public static String buildStringThree(int dimension, String u, String v, String w) {
        return new StringBuilder(dimension).append(u).append(v).append(w).toString();
    }

    /**
     * Throwable.toString puts the exception's class name before its message, unlike
     * appendExceptionMessage.
     */
    public static String appendExceptionString(Exception e, StringBuilder sb) {
        sb.append(e.toString());
        return sb.toString();
    }

    public static String appendViewValue(RecyclerView recyclerView, StringBuilder sb) {
        // RecyclerView.exceptionLabel() is package-private: the same text built from public members.
        sb.append(" " + recyclerView.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(recyclerView))
                + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    /**
     * Throws NullPointerException for a null obj, since getClass is called on it.
     */
    public static String appendObjectClassName(Object obj, StringBuilder sb) {
        sb.append(obj.getClass().getName());
        return sb.toString();
    }

    public static String appendIoMessage(IOException e, StringBuilder sb) {
        sb.append(e.getMessage());
        return sb.toString();
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static String substringAfterIndex(String content, int siteAndroidDirLength, int headerLastIndex) {
        return content.substring(content.indexOf(siteAndroidDirLength) + headerLastIndex);
    }

    public static String concatIntString(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    /**
     * Concatenation turns null arguments into "null", here and in the other + helpers; the
     * fragment appears through its toString.
     */
    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatIoException(String prefix, IOException e) {
        return prefix + e;
    }

    /**
     * String.valueOf maps a null s1 to "null", so lengthPlus(null, 2) is 6, while
     * lengthPlus("abc", 2) is 5.
     */
    public static int lengthPlus(String s1, int newValue) {
        return String.valueOf(s1).length() + newValue;
    }

    public static String concatException(String prefix, Exception e) {
        return prefix + e;
    }

    public static String concatTwo(String ex1, String ex2) {
        return ex1 + ex2;
    }

    public static String concatThreeStrings(String prefix, String fileName, String extension) {
        return prefix + fileName + extension;
    }

    public static String concatOid(String prefix, ASN1ObjectIdentifier oid, String suffix) {
        return prefix + oid + suffix;
    }

    /**
     * Finishes a chain by appending the int and suffix and returning the whole text;
     * EventStoreConfigImpl.toString ends this way.
     */
    public static String appendIntToString(StringBuilder sb, int currentSize, String suffix) {
        sb.append(currentSize);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendIntStringChar(StringBuilder sb, int len, String suffix, char c) {
        sb.append(len);
        sb.append(suffix);
        sb.append(c);
        return sb.toString();
    }

    public static String appendTwoToString(StringBuilder sb, String s, String suffix) {
        sb.append(s);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendThreeToString(StringBuilder sb, String char1, String toUpper, String byteString) {
        sb.append(char1);
        sb.append(toUpper);
        sb.append(byteString);
        return sb.toString();
    }

    public static String appendSecurityMessage(GeneralSecurityException e, StringBuilder sb) {
        sb.append(e.getMessage());
        return sb.toString();
    }

    public static String appendSequenceSize(ASN1Sequence seq, StringBuilder sb) {
        sb.append(seq.size());
        return sb.toString();
    }

    /**
     * Leaves the buffer's byte order and position changed for the caller, and getInt moves the
     * position 4 past offset. Bytes 00 00 00 01 at offset give 1 in big-endian order and 16777216
     * in little-endian. Fewer than four bytes after offset throw BufferUnderflowException. The
     * cast makes the position call bind to Buffer.position(int) rather than the covariant
     * ByteBuffer override found only on newer runtimes.
     */
    public static int readIntAt(ByteBuffer byteBuf, ByteOrder byteOrder, int offset) {
        byteBuf.order(byteOrder);
        ((Buffer) byteBuf).position(offset);
        return byteBuf.getInt();
    }

    public static String appendTagNumber(ASN1TaggedObject taggedObject, StringBuilder sb) {
        sb.append(taggedObject.getTagNo());
        return sb.toString();
    }

    public static String appendParameterClassName(CipherParameters params, StringBuilder sb) {
        sb.append(params.getClass().getName());
        return sb.toString();
    }
}
