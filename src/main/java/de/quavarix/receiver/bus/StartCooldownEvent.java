/*
 * Carries which kind of cooldown to start and a progress value. The type can be changed afterwards
 * through its setter, while progress stays as given at construction.
 */
package de.quavarix.receiver.bus;

import de.quavarix.receiver.model.enums.CooldownEventType;

public class StartCooldownEvent
{

    private CooldownEventType cooldownEventType;

    private int progress;

    public StartCooldownEvent(CooldownEventType cooldownEventType, int progress )
    {
        this.cooldownEventType = cooldownEventType;
        this.progress = progress;
    }

    public CooldownEventType getCooldownEventType()
    {
        return cooldownEventType;
    }

    public int getProgress()
    {
        return progress;
    }

    public void setCooldownEventType(CooldownEventType cooldownEventType )
    {
        this.cooldownEventType = cooldownEventType;
    }

}
