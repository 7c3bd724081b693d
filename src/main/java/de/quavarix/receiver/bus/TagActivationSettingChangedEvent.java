package de.quavarix.receiver.bus;

/**
 * Event to notify the MainActivity that the activation tab setting has changed.
 */
public class TagActivationSettingChangedEvent
{

    private String activationTabSetting;

    public TagActivationSettingChangedEvent(String inputType )
    {
        this.activationTabSetting = inputType;
    }

    public String getActivationTabSetting()
    {
        return activationTabSetting;
    }

    public void setActivationTabSetting(String activationTabSetting )
    {
        this.activationTabSetting = activationTabSetting;
    }

    /**
     * Returns the default Object form, so the setting value does not show in logs.
     */
    @Override
    public String toString()
    {
        return super.toString();
    }
}
