/*
 * Feeds a list view with one row per timed measurement of a shipment, showing its date, time and
 * temperature. getView reuses a row when the list supplies one and colours a status icon. The icon
 * is gray for a placeholder reading; otherwise it is green or dark red depending on the shipment's
 * temperature limits.
 */
package de.quavarix.receiver.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.quavarix.receiver.R;
import de.quavarix.receiver.model.Shipment;
import de.quavarix.receiver.model.TimedMeasurement;
import de.quavarix.receiver.utils.Constants;

import java.util.List;

import androidx.core.content.ContextCompat;

public class MeasurementAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private List<TimedMeasurement> mMeasurements;
    private Shipment mShipment;

    public MeasurementAdapter(Context context, List<TimedMeasurement> measurements, Shipment shipment){
        mMeasurements = measurements;
        mShipment = shipment;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mMeasurements.size();
    }

    @Override
    public TimedMeasurement getItem(int i) {
        return this.mMeasurements.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it changes if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View currentView, ViewGroup viewGroup) {
        if (currentView == null) {
            // Inflating with a null parent means the layout params of the row's root in the XML
            // are not applied.
            currentView = mLayoutInflater.inflate(R.layout.item_temperature_history, null);
        }

        TimedMeasurement measurement = getItem(i);
        TextView temperatureTextView = currentView.findViewById(R.id.temperature);
        TextView dateView = currentView.findViewById(R.id.date);
        dateView.setText(measurement.getDateTimeRecorded().toString("YYYY/MM/dd"));
        TextView timeView = currentView.findViewById(R.id.time);
        timeView.setText(measurement.getDateTimeRecorded().toString("HH:mm:ss"));

        ImageView temperatureStatus = currentView.findViewById(R.id.temperatureStatus);
        // Placeholder temperatures are checked first, so they never reach the limit test and show
        // the invalid label instead of a number.
        if (Constants.isPlaceHolderValue(measurement.getTemperature())) {
            temperatureTextView.setText(R.string.invalid_label);
            temperatureStatus.setColorFilter(ContextCompat.getColor(currentView.getContext(), R.color.colorGray));
        } else {
            temperatureTextView.setText(String.valueOf(measurement.getTemperature()));
            temperatureStatus.setColorFilter(ContextCompat.getColor(currentView.getContext(), getStatusColorCode(isfaulty(measurement))));

        }

        return currentView;
    }

    /**
     * Both limits are inclusive, so a reading equal to a limit is not faulty: with limits 2 and 8,
     * a reading of 8 passes and 9 fails.
     */
    private boolean isfaulty(TimedMeasurement measurement) {
        return (measurement.getTemperature() > mShipment.getTemperatureUpperLimit() || measurement.getTemperature() < mShipment.getTemperatureLowerLimit());
    }

    private int getStatusColorCode(boolean isAlertTriggered) {
        return isAlertTriggered ? R.color.colorDarkRed : R.color.colorGreen;
    }
}
