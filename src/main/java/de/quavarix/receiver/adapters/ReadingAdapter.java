/*
 * Backs a sticky-header list of readings that can be grouped by date, sender or recipient,
 * filtered and multi-selected. The group type string is matched against string resources in the
 * sorting, header id, header title and row-detail steps. Sorting in the constructor and the header
 * ids must agree for the rows of one group to sit together. Filtering goes through ReadingFilter,
 * which is given the full list and can swap in a new shown list with setFilteredReadings.
 */
package de.quavarix.receiver.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import de.quavarix.receiver.R;
import de.quavarix.receiver.adapters.filters.ReadingFilter;
import de.quavarix.receiver.model.Reading;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.LocalDate;

import androidx.core.content.ContextCompat;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ReadingAdapter extends BaseAdapter implements StickyListHeadersAdapter, Filterable {
    /**
     * Keys are positions in the shown list, not readings, so a selection points at whatever row
     * sits there after a filter or sort.
     */
    private SparseBooleanArray selectedReadingIds;
    private List<Reading> readings = new ArrayList<>();
    private List<Reading> filteredReadings   = new ArrayList<>();

    private Context context;
    private LayoutInflater inflater;
    private String groupType;

    public ReadingAdapter(Context context, List<Reading> readings, String groupType){
        this.readings = readings;
        // Both fields start as the same list object, so the sort below also reorders readings.
        this.filteredReadings = readings;
        this.groupType = groupType;
        this.context = context;
        inflater = LayoutInflater.from(context);
        selectedReadingIds = new SparseBooleanArray();
        // Sorting happens only here; a list passed to setFilteredReadings is shown in the order it
        // arrives.
        sortFilteredReadings();
    }

    @Override
    public int getCount() {
        return filteredReadings.size();
    }

    @Override
    public Reading getItem(int i) {
        return this.filteredReadings.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_archive, viewGroup, false);
        }

        // SparseBooleanArray.get returns false for positions never selected, giving those rows a
        // transparent background.
        if (selectedReadingIds.get(i)) {
            view.setBackgroundColor(Color.LTGRAY);
        } else {
            view.setBackgroundColor(Color.TRANSPARENT);
        }

        populateReadingData(view, i);
        return view;
    }

    @Override
    public long getHeaderId(int i) {
        // Sender and recipient headers use the hash of the lowercased name, so names differing
        // only in case share one id.
        if (groupType.equalsIgnoreCase(context.getResources().getString(R.string.by_recipient))) {
            return filteredReadings.get(i).getShipment().getRecipient().toLowerCase().hashCode();
        } else if (groupType.equalsIgnoreCase(context.getResources().getString(R.string.by_sender))) {
            return filteredReadings.get(i).getShipment().getSender().toLowerCase().hashCode();
        } else {
            // For example, a logging start in March 2021 gives 2021 * 100 + 3 = 202103; months
            // stay below 100, so no two months share an id.
            int month = filteredReadings.get(i).getShipment().getLoggingStartTime().getMonthOfYear();
            int year = filteredReadings.get(i).getShipment().getLoggingStartTime().getYear();
            // one id per calendar month
            return year * 100 + month;
        }
    }

    @Override
    public View getHeaderView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.row_header, viewGroup, false);
        }
        // The empty title is the fallback when the group type matches none of the three resources.
        groupData(i, view, "");
        return view;
    }

    /**
     * Sender and recipient sort with String.compareTo, which puts uppercase letters before
     * lowercase ones; any other group type leaves the order unchanged.
     */
    private void sortFilteredReadings() {
        if (groupType.equalsIgnoreCase(context.getResources().getString(R.string.by_date))) {
            //sort the readings by date, newest first
                Collections.sort(filteredReadings, new Comparator<Reading>() {
                    public int compare(Reading s1, Reading s2) {
                        return s2.getShipment().getLoggingStartTime().compareTo(s1.getShipment().getLoggingStartTime());
                    }
                });
        } else if (groupType.equalsIgnoreCase(context.getResources().getString(R.string.by_sender))) {
            Collections.sort(filteredReadings, new Comparator<Reading>() {
                public int compare(Reading s1, Reading s2) {
                    return s1.getShipment().getSender().compareTo(s2.getShipment().getSender());
                }
            });
        } else if (groupType.equalsIgnoreCase(context.getResources().getString(R.string.by_recipient))){
            Collections.sort(filteredReadings, new Comparator<Reading>() {
                public int compare(Reading s1, Reading s2) {
                    return s1.getShipment().getRecipient().compareTo(s2.getShipment().getRecipient());
                }
            });
        }
    }

    private void groupData(int i, View view, String headerTitle) {
        //group the data
        if (groupType.equalsIgnoreCase(context.getResources().getString(R.string.by_date))) {
            LocalDate date = filteredReadings.get(i).getShipment().getLoggingStartTime().toLocalDate();
            // The header shows the short month name and the year, taken from the same logging
            // start time as the header id.
            headerTitle = date.toString("MMM") + " " + date.getYear();
        } else if (groupType.equalsIgnoreCase(context.getResources().getString(R.string.by_sender))) {
            headerTitle = filteredReadings.get(i).getShipment().getSender();
        } else if (groupType.equalsIgnoreCase(context.getResources().getString(R.string.by_recipient))){
            headerTitle = filteredReadings.get(i).getShipment().getRecipient();
        }

        TextView text = view.findViewById(R.id.headerTitle);
        text.setText(headerTitle);
    }

    private void populateReadingData(View view, int i) {
        Reading reading = getItem(i);
        TextView txtProductName = view.findViewById(R.id.productName);
        TextView txtProductDetail =  view.findViewById(R.id.productDetail);
        ImageView productStatus = view.findViewById(R.id.productStatus);
        ImageView syncStatus = view.findViewById(R.id.productSyncStatus);
        txtProductName.setText(reading.getShipment().getProductName());
        // The start date is formatted once and used by the sender and recipient detail texts.
        String loggingStartDate = reading.getShipment().getLoggingStartTime().toString("dd/MM/YYYY");

        // The detail line names what the header doesn't, so header and row together give sender,
        // recipient and date.
        if (groupType.equalsIgnoreCase(context.getResources().getString(R.string.by_date))) {
            txtProductDetail.setText(reading.getShipment().getSender() + " " + context.getResources().getString(R.string.to) + " " + reading.getShipment().getRecipient());
        } else if (groupType.equalsIgnoreCase(context.getResources().getString(R.string.by_sender))) {
            txtProductDetail.setText(context.getResources().getString(R.string.on_upper) + " " + loggingStartDate + " " + context.getResources().getString(R.string.to)+ " " + reading.getShipment().getRecipient());
        } else if (groupType.equalsIgnoreCase(context.getResources().getString(R.string.by_recipient))){
            txtProductDetail.setText(context.getResources().getString(R.string.from) + " " + reading.getShipment().getSender() + " " + context.getResources().getString(R.string.on) + " " + loggingStartDate);
        }

        if (reading.getShipment().isFaulty()) {
            productStatus.setColorFilter(ContextCompat.getColor(view.getContext(), R.color.colorDarkRed));
            productStatus.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the row layout.
            productStatus.setVisibility(View.INVISIBLE);
        }

        if (reading.isSynchronised()) {
            syncStatus.setVisibility(View.VISIBLE);
        } else {
            syncStatus.setVisibility(View.INVISIBLE);
        }
    }

    public void removeSelection() {
        // A fresh array replaces the old one, so a reference taken earlier from getSelectedIds
        // keeps the old selection.
        selectedReadingIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    public void toggleSelection(int position) {
        selectView(position, !selectedReadingIds.get(position));
    }

    /**
     * Deselected positions are deleted rather than stored as false, so the array holds only
     * selected positions.
     */
    public void selectView(int position, boolean value) {
        if (value) {
            selectedReadingIds.put(position, value);
        } else {
            selectedReadingIds.delete(position);
        }
        notifyDataSetChanged();
    }

    public SparseBooleanArray getSelectedIds() {
        return selectedReadingIds;
    }

    public Filter getFilter() {
        // Each call makes a new filter over the full list, so filtering always starts from all
        // readings, not from the last result.
        return new ReadingFilter(this, readings);
    }

    public void setFilteredReadings(List<Reading> filteredReadings) {
        // Only swaps the list; it neither sorts it nor calls notifyDataSetChanged.
        this.filteredReadings = filteredReadings;
    }

    /** Takes a deleted reading out of the list the adapter was built with and the list it shows. */
    public void remove(Reading reading) {
        readings.remove(reading);
        filteredReadings.remove(reading);
    }

    public List<Reading> getFilteredReadings() {
        return this.filteredReadings;
    }
}
