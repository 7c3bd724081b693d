package unnamed;

/**
 * CPU frequency configuration of the non-resettable status: two words.
 */
public class CpuFreqConfig {
    public int first;
    public int second;

    @Override
    public String toString() {
        // Prints the label CPU_FREQ_CONFIG_T instead of the Java class name.
        return "{classname : CPU_FREQ_CONFIG_T, first : " + first + ", second : " + second + "}";
    }
}
