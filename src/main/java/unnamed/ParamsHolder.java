/*
 * Mutable holder of three ints whose toString builds a multi-line labelled text through
 * StringBuilderUtils, with the class label A_SWDT_T.
 */
package unnamed;

public class ParamsHolder {
    public int one;
    public int two;
    public int flags;

    @Override
    public String toString() {
        StringBuilder builder = StringBuilderUtils.newBuilderWithTwo("{classname : A_SWDT_T", ", \r\n", "one : ");
        StringBuilderUtils.appendThree(builder, one, ", \r\n", "two : ");
        StringBuilderUtils.appendThree(builder, two, ", \r\n", "flags : ");
        return StringBuilderUtils.appendIntStringChar(builder, flags, ", \r\n", '}');
    }
}
