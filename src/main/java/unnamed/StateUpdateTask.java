/*
 * Runnable that refreshes one StateHolder entry and sets its refreshed flag only after refresh()
 * returns without throwing.
 */
package unnamed;

public final class StateUpdateTask implements Runnable
{

    public final int id;

    public final StateHolder.Entry target;

    public StateUpdateTask(StateHolder.Entry target, int i)
    {
        this.target = target;
        this.id = i;
    }

    @Override
    public final void run()
    {
        StateHolder.Entry target = this.target;
        target.refresh();
        target.refreshed = true;
    }
}
