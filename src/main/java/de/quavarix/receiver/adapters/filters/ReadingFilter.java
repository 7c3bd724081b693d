/*
 * Filters an adapter's readings by product name: performFiltering builds a new list from the list
 * given at construction, and publishResults passes that list to the adapter.
 */
package de.quavarix.receiver.adapters.filters;

import android.widget.Filter;

import de.quavarix.receiver.adapters.ReadingAdapter;
import de.quavarix.receiver.model.Reading;

import java.util.ArrayList;
import java.util.List;

public class ReadingFilter extends Filter {

    private List<Reading> reading;

    private ReadingAdapter adapter;

    public ReadingFilter(ReadingAdapter adapter, List<Reading> reading) {
        this.adapter = adapter;
        this.reading = reading;
    }

    /**
     * A null or empty constraint keeps every reading. Otherwise the constraint is lower-cased and
     * trimmed, and a reading is kept when its lower-cased product name starts with it, so " Ban"
     * keeps "Bananas". A blank constraint trims to an empty prefix and so keeps all readings.
     */
    @Override
    public FilterResults performFiltering(CharSequence constraint) {

        ArrayList<Reading> filteredReading = new ArrayList<Reading>();

        FilterResults results = new FilterResults();

        if(constraint == null|| constraint.length() == 0){
            filteredReading.addAll(reading);
        } else{
            String filteredPattern = constraint.toString().toLowerCase().trim();
            for(Reading reading : this.reading){
                if(reading.getShipment().getProductName().toLowerCase()
                        .startsWith(filteredPattern)){
                    filteredReading.add(reading);
                }
            }
        }

        results.values = filteredReading;
        results.count = filteredReading.size();
        return results;
    }

    /**
     * Android runs this on the UI thread after performFiltering; notifyDataSetChanged follows the
     * swap so the views redraw from the new list.
     */
    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        adapter.setFilteredReadings( (ArrayList) results.values);
        adapter.notifyDataSetChanged();
    }

}
