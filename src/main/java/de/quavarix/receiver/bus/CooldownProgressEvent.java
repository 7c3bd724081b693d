package de.quavarix.receiver.bus;

/**
 * An event to notify the mCallback that the Cooldown has an updated
 */
public class CooldownProgressEvent
{

    private String  progressText;

    private int progress;

    /**
     * Text and numeric progress are kept side by side so a receiver can show both without
     * converting one into the other.
     */
    public CooldownProgressEvent(String progressText, int progress )
    {
        this.progressText = progressText;
        this.progress = progress;
    }

    public int getProgress()
    {
        return progress;
    }

    public String getProgressText()
    {
        return progressText;
    }


}
