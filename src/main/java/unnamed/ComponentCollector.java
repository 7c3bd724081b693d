/*
 * Extends ResponseHolder's component sorting with two more slots. accept offers the component to
 * the parent first, then keeps it if it is a LoggerTargetState or an EventStatus. toList appends
 * both slots after the parent's list.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

public class ComponentCollector extends ResponseHolder {

    public LoggerTargetState stateComponent;
    public EventStatus eventComponent;


    @Override
    public boolean accept(Object component) {
        // Parent types win. A later component of the same type overwrites the earlier one.
        if (super.accept(component)) {
            return true;
        } else if (component instanceof LoggerTargetState) {
            this.stateComponent = (LoggerTargetState) component;
            return true;
        } else if (component instanceof EventStatus) {
            this.eventComponent = (EventStatus) component;
            return true;
        }
        return false;
    }

    @Override
    public List<Object> toList() {
        List<Object> list = super.toList();
        // The cast requires the parent's list to be a LinkedList. Both slots are appended even
        // when still null.
        LinkedList<Object> linkedList = (LinkedList<Object>) list;
        linkedList.add(stateComponent);
        linkedList.add(eventComponent);
        return list;
    }

}
