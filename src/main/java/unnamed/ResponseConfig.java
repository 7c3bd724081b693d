package unnamed;

/**
 * Body of the BlackHolm2 battery response: error code, token, primary and secondary section.
 */
public class ResponseConfig {
    public int firstWord;
    public int secondWord;
    public ConfigSection primarySection;
    public ConfigSection secondarySection;

    @Override
    public String toString() {
        return "{errorCode : " + firstWord + ", token : " + secondWord + ", bbs : " + primarySection
                + ", bbsWeights : " + secondarySection + "}";
    }
}
