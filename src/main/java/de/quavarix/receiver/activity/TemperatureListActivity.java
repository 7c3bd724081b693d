/*
 * Builds the list of one reading's measurements once the fragment's view exists. onCreateView
 * inflates and binds the views; onViewCreated then injects the database and App, reads the type
 * and id from the arguments, and loads the reading. A reading that cannot be found leaves the
 * screen at once with a toast. Otherwise each measurement is wrapped with its corrected time and
 * handed to MeasurementAdapter together with the shipment. The view bindings live from
 * onCreateView to onDestroyView.
 */
package de.quavarix.receiver.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.quavarix.receiver.App;
import de.quavarix.receiver.R;
import de.quavarix.receiver.adapters.MeasurementAdapter;
import de.quavarix.receiver.database.ReadingsDatabaseHandler;
import de.quavarix.receiver.model.Measurement;
import de.quavarix.receiver.model.Reading;
import de.quavarix.receiver.model.Shipment;
import de.quavarix.receiver.model.TimedMeasurement;
import de.quavarix.receiver.utils.AndroidUtils;
import de.quavarix.receiver.utils.Logger;
import de.quavarix.receiver.utils.NavigationManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists all measurements of one reading with their date, time and temperature. Despite its name a
 * fragment, opened over the reading screen by ReadingActivity.showTemperatureList. Type "reading"
 * loads an archived reading by id from the database, "newReading" shows the app's last tag read.
 */
public class TemperatureListActivity extends Fragment {

    public static final String TAG = TemperatureListActivity.class.getSimpleName();

    @BindView(R.id.temperatureHistoryListView2)
    public ListView mListView;

    @BindView(R.id.measurement_count)
    public TextView mTotalMeasurementCount;

    @BindView(R.id.historyToolbar)
    public Toolbar toolbar;

    @Inject
    public ReadingsDatabaseHandler mArchive;

    @Inject
    public App mApp;

    private String readingType;

    private long readingId;

    private Unbinder unbinder;

    private static final String ARG_READING_TYPE = "readingType";

    private static final String ARG_READING_ID = "readingId";

    /**
     * Enough for type newReading, which needs no id.
     */
    public static TemperatureListActivity newInstance(String readType) {
        TemperatureListActivity fragment = new TemperatureListActivity();
        Bundle args = new Bundle();
        args.putString(ARG_READING_TYPE, readType);
        fragment.setArguments(args);
        return fragment;
    }

    public static TemperatureListActivity newInstance(String readType, long readingId) {
        // Adds the id to the bundle the one-argument factory created, so both values travel in the
        // argument bundle and are kept when the fragment is recreated.
        TemperatureListActivity fragment = TemperatureListActivity.newInstance(readType);
        fragment.getArguments().putLong(ARG_READING_ID, readingId);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_temperature_list, container, false);
        // The unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((App) getActivity().getApplication()).getAppComponent().inject(this);
        if (getArguments() != null) {
            readingType = getArguments().getString(ARG_READING_TYPE);
            // Without an id argument getLong gives 0.
            readingId = getArguments().getLong(ARG_READING_ID);
        }

        toolbar.setTitle(R.string.temperature_list_title);
        toolbar.setNavigationIcon(R.drawable.ic_navigate_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow acts like the system back key.
                getActivity().onBackPressed();
            }
        });

        Reading reading = loadReading();
        // A reading without a shipment counts as missing, since both the time conversion and the
        // adapter need the shipment.
        if (reading == null || reading.getShipment() == null) {
            Logger.d(TAG, "No reading for type " + readingType + " and id " + readingId);
            Toast.makeText(getActivity(), getString(R.string.could_not_validate_readings), Toast.LENGTH_SHORT).show();
            NavigationManager.navigateBack();
            // Returning here leaves the list unfilled on a screen that is already being left.
            return;
        }

        List<TimedMeasurement> measurements = convertToTimedMeasurements(reading);
        // There is one timed measurement per measurement, so this is the reading's measurement
        // count, or 0 when the shipment has no list.
        mTotalMeasurementCount.setText(String.valueOf(measurements.size()));
        mListView.setAdapter(new MeasurementAdapter(getContext(), measurements, reading.getShipment()));
    }

    private Reading loadReading() {
        if ("reading".equals(readingType)) {
            return mArchive.getReading(readingId);
        } else if ("newReading".equals(readingType)) {
            Reading reading = mApp.getLastRead();
            // The last read is used only when it came from a new tag read; otherwise the screen
            // closes with the toast.
            return (reading != null && reading.isNewTagReading()) ? reading : null;
        }
        // Any other type, or none, gives null and the screen closes.
        return null;
    }

    /**
     * The same times as the reading's chart: logging start plus index times the log interval,
     * corrected by the tag's clock drift between logging start and read time.
     */
    private List<TimedMeasurement> convertToTimedMeasurements(Reading reading) {
        Shipment shipment = reading.getShipment();
        List<Measurement> measurements = shipment.getMeasurements();
        List<TimedMeasurement> timedMeasurements = new ArrayList<>();
        if (measurements == null) return timedMeasurements;

        // One factor for the whole reading scales every interval in the same way.
        double correctionFactor = AndroidUtils.calculateCorrectionFactor(shipment.getLoggingStartTime(), shipment.getTagTime(), reading.getReadTime());
        for (int index = 0; index < measurements.size(); index++) {
            // Example: a log interval of 600 with a factor of 0.99 hands 594 to every
            // TimedMeasurement, so index 3 lies three such steps after logging start.
            timedMeasurements.add(new TimedMeasurement(measurements.get(index), shipment.getLoggingStartTime(), shipment.getLogInterval() * correctionFactor, index));
        }
        return timedMeasurements;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is still null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
