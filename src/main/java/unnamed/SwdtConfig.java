/*
 * Plain holder for two short values and a flag byte, with a CRLF key/value toString. Nothing here
 * fills the fields; callers set them directly.
 */
package unnamed;

public class SwdtConfig {

	public short firstValue;
	public short secondValue;
	public byte flags;

	@Override
	public String toString() {
		StringBuilder swdtStringBuilder = new StringBuilder();
		swdtStringBuilder.append("{classname : A_SWDT_T");
		swdtStringBuilder.append(", \r\n");
		swdtStringBuilder.append("one : ");
		// The fields print under the keys "one" and "two".
		swdtStringBuilder.append(firstValue);
		swdtStringBuilder.append(", \r\n");
		swdtStringBuilder.append("two : ");
		swdtStringBuilder.append(secondValue);
		swdtStringBuilder.append(", \r\n");
		swdtStringBuilder.append("flags : ");
		// The byte prints as signed decimal, so a flags value of 0xFF shows as -1.
		swdtStringBuilder.append(flags);
		swdtStringBuilder.append(", \r\n");
		swdtStringBuilder.append('}');
		return swdtStringBuilder.toString();
	}
}
