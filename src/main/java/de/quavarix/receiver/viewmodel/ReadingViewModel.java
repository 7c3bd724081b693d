/*
 * Carries the latest Reading in LiveData and tags each reading with a type number before
 * publishing it.
 */
package de.quavarix.receiver.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import de.quavarix.receiver.model.Reading;

public class ReadingViewModel extends AndroidViewModel {

    private MutableLiveData<Reading> readingsLiveData;

    public ReadingViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<Reading> getReadingsLiveData() {
        if (readingsLiveData == null) {
            readingsLiveData = new MutableLiveData<>();
        }
        return readingsLiveData;
    }

    /**
     * Uses the field directly, so getReadingsLiveData must have been called first; the reading
     * object itself is changed before it is emitted.
     */
    public void setReadingsLiveData(Reading reading, int readingType) {
        reading.setReadingType(readingType);
        readingsLiveData.setValue(reading);
    }
}
