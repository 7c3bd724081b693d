package de.quavarix.receiver.bus;

import de.quavarix.receiver.model.enums.ButtonState;

/**
 * Event to notify the mCallback that the state of the ReadButton inside the ActivationFragment has changed
 */
public class SetReadButtonStateEvent
{

    private ButtonState buttonState;

    /**
     * The state is fixed at construction; there is no setter.
     */
    public SetReadButtonStateEvent(ButtonState buttonState )
    {
        this.buttonState = buttonState;
    }

    public ButtonState getButtonState()
    {
        return buttonState;
    }


}
