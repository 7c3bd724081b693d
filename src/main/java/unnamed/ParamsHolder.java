package unnamed;

public class ParamsHolder {
    public int one;
    public int two;
    public int flags;

    @Override
    public String toString() {
        // Output puts one field per line, separated by ", \r\n", and closes with '}'.
        StringBuilder builder = StringBuilders.newBuilderOf("{classname : A_SWDT_T", ", \r\n", "one : ");
        StringBuilders.appendIntAndStrings(builder, one, ", \r\n", "two : ");
        StringBuilders.appendIntAndStrings(builder, two, ", \r\n", "flags : ");
        return StringBuilders.appendAndFinish(builder, flags, ", \r\n", '}');
    }
}
