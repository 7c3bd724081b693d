package unnamed;

import android.nfc.Tag;

import de.quavarix.api.TagIOContainer;
import de.quavarix.receiver.fragment.AsyncTaskUI;
import de.quavarix.receiver.viewmodel.QuickStatusViewModel;

/**
 * Runs the quick-status read (NfcTagReadTask) for one tag; start() creates a fresh AsyncTask each
 * time, so the read can be restarted after it finished.
 */
public class NfcQuickStatusTask {
    /**
     * The tag and the three arguments are kept so start() can build a replacement task with the
     * same inputs.
     */
    public final Tag tag;
    public final AsyncTaskUI<TagIOContainer> ui;
    public final TaskConfig taskConfig;
    public final Builder builder;
    public NfcTagReadTask asyncTask;

    public NfcQuickStatusTask(Tag tag, AsyncTaskUI<TagIOContainer> ui, TaskConfig taskConfig, Builder builder) {
        this.tag = tag;
        this.ui = ui;
        this.taskConfig = taskConfig;
        this.builder = builder;
        // Created up front so the first start() executes this instance rather than a new one.
        this.asyncTask = new NfcTagReadTask(tag, ui, taskConfig, builder);
    }

    public void start() {
        // An AsyncTask executes only once, so a task that has left PENDING (running or finished)
        // is replaced before execute().
        if (asyncTask.getStatus() != android.os.AsyncTask.Status.PENDING) {
            asyncTask = new NfcTagReadTask(tag, ui, taskConfig, builder);
        }
        asyncTask.execute(tag);
    }

    /**
     * Carries the view model the quick-status result is posted to.
     */
    public static class Builder {
        public final QuickStatusViewModel viewModel;

        public Builder(QuickStatusViewModel viewModel) {
            this.viewModel = viewModel;
        }
    }
}
