/*
 * Exposes the current ReadingDialogState as LiveData. Both the getter and the setter create the
 * LiveData lazily, so either may be called first.
 */
package de.quavarix.receiver.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ReadingDialogStateViewModel extends ViewModel {

    private MutableLiveData<ReadingDialogState> readingDialogStateLiveData;

    public MutableLiveData<ReadingDialogState> getReadingDialogStateLiveData() {
        if(readingDialogStateLiveData == null) {
            readingDialogStateLiveData = new MutableLiveData<>();
        }
        return readingDialogStateLiveData;
    }

    public void setReadingDialogState(ReadingDialogState readingDialogState) {
        if(readingDialogStateLiveData == null){
            readingDialogStateLiveData = new MutableLiveData<>();
        }
        // setValue must run on the main thread, as LiveData requires.
        readingDialogStateLiveData.setValue(readingDialogState);
    }
}
