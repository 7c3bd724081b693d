/*
 * Lists saved readings from the local database in a sticky-header list, with live search, a filter
 * dialog and multi-select deletion. onCreateView inflates the layout and prepares preferences and
 * the database handler. Each onResume reloads every reading into mReadings, builds a
 * ReadingAdapter over either that list or its faulty subset, and then installs the multi-choice
 * listener. The filter dialog's apply button replaces the adapter using the switch state and
 * grouping label, which are kept in fields so the next reload keeps them. Tapping an item loads
 * the full reading, hands it to the injected App and navigates to the reading screen.
 */
package de.quavarix.receiver.fragment;

import android.animation.LayoutTransition;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import de.quavarix.receiver.App;
import de.quavarix.receiver.R;
import de.quavarix.receiver.activity.ReadingActivity;
import de.quavarix.receiver.adapters.ReadingAdapter;
import de.quavarix.receiver.database.ReadingsDatabaseHandler;
import de.quavarix.receiver.model.Reading;
import de.quavarix.receiver.model.enums.AnimationType;
import de.quavarix.receiver.utils.NavigationManager;

import java.util.ArrayList;

import javax.inject.Inject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ArchiveFragment extends Fragment implements View.OnClickListener {
    private final static String TAG = ArchiveFragment.class.getSimpleName();

    /**
     * Root of the inflated layout. populateArchive looks up the list and the empty-data message
     * inside it, so onCreateView must have run first.
     */
    private ViewGroup mRootView;
    private StickyListHeadersListView listView;
    private TextView noSavedDataMessage;

    /**
     * Private preferences file whose "sortFilter" key holds the last spinner position chosen in
     * the filter dialog.
     */
    private SharedPreferences mSharedPref;
    /**
     * The current filter dialog, created anew by every openFilterDialog call. applyArchiveFilters
     * and closeDialog read it, so they need that dialog to have been opened.
     */
    private Dialog dialog;
    private SearchView searchView;
    /**
     * Adapter currently shown by the list. It is replaced on every reload and every filter apply.
     * It stays null while no reading has been loaded, which is why the search listener and
     * onDestroyView check it.
     */
    private ReadingAdapter adapter;
    /**
     * Public so the Dagger members injector can assign it during onAttach. The item-click handler
     * stores the tapped reading on it.
     */
    @Inject
    public App mApp;

    private ReadingsDatabaseHandler mDb;
    /**
     * Unfiltered readings from the last reload. Both the faulty filter and the unfiltered adapter
     * are built from this list, and deletions remove items from it.
     */
    private ArrayList<Reading> mReadings = new ArrayList<>();
    /**
     * When true, the list shows only faulty readings. populateArchive reads it, so the choice
     * survives a reload on resume.
     */
    private boolean faultySwitchStatus = false;
    /**
     * Grouping label passed to ReadingAdapter. It starts as the by-date string and is replaced by
     * the spinner's selected item text on apply.
     */
    private String groupType = "";

    /**
     * Asks for confirmation and then deletes the checked readings. The count is taken before the
     * dialog opens, so the confirmation toast reports that number; for example, three checked
     * items give the plural message with 3.
     */
    private void deleteProducts(final ActionMode mode) {
        final int itemsToBeDeleted = listView.getCheckedItemCount();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (itemsToBeDeleted == 1) {
            builder.setMessage(R.string.archive_delete_dialog_title_singular);
        } else {
            builder.setMessage(getString(R.string.archive_delete_dialog_title_plural, itemsToBeDeleted));
        }
        builder.setPositiveButton(R.string.archive_delete_dialog_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SparseBooleanArray selected = adapter.getSelectedIds();
                // SparseBooleanArray keeps its keys in ascending order, so walking the index
                // downward removes the highest positions first. Lower positions then still point
                // at their items; with positions 2 and 5 selected, 5 goes first and 2 is
                // unchanged.
                for (int i = selected.size() - 1; i >= 0; i--) {
                    // Only positions whose value is true are deleted; a false entry is skipped.
                    if (selected.valueAt(i)) {
                        Reading reading = adapter.getItem(selected.keyAt(i));
                        mReadings.remove(reading);
                        adapter.remove(reading);
                        // Each reading is removed from the in-memory lists and the database so
                        // they stay in step.
                        mDb.deleteReading(reading);
                    }
                }
                adapter.notifyDataSetChanged();
                // Finishing the action mode triggers onDestroyActionMode, which clears the
                // adapter's selection.
                mode.finish();

                if (itemsToBeDeleted == 1) {
                    Toast.makeText(getActivity().getBaseContext(), R.string.archive_dialog_confirm_singular, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity().getBaseContext(), getString(R.string.archive_dialog_confirm_plural, itemsToBeDeleted), Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton(R.string.archive_delete_dialog_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Returns a new list holding the faulty readings of mReadings in their original order, or an
     * empty list if there are none. mReadings itself is left unchanged.
     */
    private ArrayList<Reading> filterReadings() {
        ArrayList<Reading> rRead = new ArrayList<>();

        for (Reading reading : mReadings) {
            if (reading.getShipment().isFaulty()) {
                rRead.add(reading);
            }
        }
        return rRead;
    }


    /**
     * Called from onCreateView, so the database handler and preferences exist before onResume
     * calls populateArchive.
     */
    private void initialize() {
        groupType = getResources().getString(R.string.by_date);
        mSharedPref = getActivity().getSharedPreferences("com.quavarix.app.reader", Context.MODE_PRIVATE);
        mDb = new ReadingsDatabaseHandler(getActivity());
    }

    public static ArchiveFragment newInstance() {
        return new ArchiveFragment();
    }

    /**
     * Builds a fresh filter dialog each time. The switch is set from faultySwitchStatus, and the
     * spinner is restored from the saved position.
     */
    private void openFilterDialog() {
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.activity_filter);
        dialog.setTitle("Filter");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Switch faulty = dialog.findViewById(R.id.showFaultyArchives);
        faulty.setChecked(faultySwitchStatus);

        Button apply = dialog.findViewById(R.id.applyFilters);
        // Both buttons report to this fragment's onClick, which dispatches on the view id.
        apply.setOnClickListener(this);
        Button close = dialog.findViewById(R.id.closeFilter);
        close.setOnClickListener(this);

        final Spinner spinner = dialog.findViewById(R.id.sortSpinner);
        int val = mSharedPref.getInt("sortFilter", -1);
        // A stored value of -1 means no position was ever saved, so the spinner keeps its layout
        // default.
        if (val != -1) {
            spinner.setSelection(val);
        }

        // Each spinner selection is saved at once, so the stored position changes even if the
        // dialog is later closed without applying.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SharedPreferences.Editor editor = mSharedPref.edit();
                editor.putInt("sortFilter", spinner.getSelectedItemPosition());
                editor.commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Reloads all readings, without their measurements, on every call. When there are none, it
     * shows the empty message and hides the list, and it builds no adapter.
     */
    private void populateArchive() {
        listView = mRootView.findViewById(R.id.archiveListView);
        // Multiple-modal choice starts the contextual action mode on long press; the listener set
        // in setMultiChoiceListenerForArchiveList handles that mode.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        // The autofill setting exists only from API level 26, hence the version guard.
        if (Build.VERSION.SDK_INT >= 26) {
            listView.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }

        noSavedDataMessage = mRootView.findViewById(R.id.noSavedDataMessage);

        mReadings = mDb.getAllReadingsWithoutMeasurements();

        if (mReadings.isEmpty()) {
            noSavedDataMessage.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            noSavedDataMessage.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

            // Honours the current faulty filter and grouping, so a reload shows the same view that
            // was last applied.
            adapter = new ReadingAdapter(getActivity(), faultySwitchStatus ? filterReadings() : mReadings, groupType);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // List items carry no measurements, so the full reading is fetched by id
                    // before it is handed to App.
                    long selectedID = adapter.getItem(position).getId();
                    final Reading reading = mDb.getReading(selectedID);
                    mApp.setLastArchiveReading(reading);
                    // Navigation runs 100 ms after the tap, through a Handler on the thread that
                    // handles the click.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            NavigationManager.add(ReadingActivity.newInstance("reading", reading.getId()), ReadingActivity.TAG, AnimationType.UP_DOWN);
                        }
                    }, 100);
                }
            });
            // Adds an empty, selectable footer view below the items of the wrapped list.
            listView.getWrappedList().addFooterView(new View(getActivity()), null, true);
        }

    }

    /**
     * Drives the contextual action mode. Each check change updates the title count and toggles the
     * adapter selection, and the delete menu item calls deleteProducts.
     */
    private void setMultiChoiceListenerForArchiveList() {
        listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {

            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                mode.setTitle(listView.getCheckedItemCount() + " " + getString(R.string.archive_multimode_selected));
                adapter.toggleSelection(position);
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                mode.getMenuInflater().inflate(R.menu.contextual_menu, menu);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false tells the framework the menu did not change.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.item_delete:
                        deleteProducts(mode);
                        return true;
                    default:
                        return false;
                }
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Runs however the mode ends, whether after a delete or when the user backs out,
                // so the selection never outlives the mode.
                adapter.removeSelection();
            }
        });
    }

    /**
     * Applies the dialog's current values. The grouping label comes from the spinner text, and a
     * new adapter is built over the faulty subset or the full list before the dialog is dismissed.
     */
    public void applyArchiveFilters() {
        Switch faultySwitch = dialog.findViewById(R.id.showFaultyArchives);
        Spinner groupSpinner = dialog.findViewById(R.id.sortSpinner);

        groupType = groupSpinner.getSelectedItem().toString();
        if (faultySwitch.isChecked()) {
            faultySwitchStatus = true;
            ArrayList<Reading> faultyReadings = filterReadings();
            adapter = new ReadingAdapter(getActivity(), faultyReadings, groupType);
            listView.getWrappedList().invalidateViews();
            listView.refreshDrawableState();
            listView.setAdapter(adapter);
        } else {
            faultySwitchStatus = false;
            adapter = new ReadingAdapter(getActivity(), mReadings, groupType);
            listView.getWrappedList().invalidateViews();
            listView.refreshDrawableState();
            listView.setAdapter(adapter);
        }
        dialog.dismiss();

    }

    /**
     * Dismisses without applying, so the switch change is dropped. The spinner position has
     * already been saved.
     */
    public void closeDialog() {
        dialog.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Injection runs before super.onAttach, so mApp is set before any later lifecycle call.
     */
    @Override
    public void onAttach(Context context) {
        ((App)context.getApplicationContext()).getAppComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.applyFilters:
                applyArchiveFilters();
                break;
            case R.id.closeFilter:
                closeDialog();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    /**
     * Each search text change is passed to the current adapter's filter. If the SearchManager or
     * the activity is missing, the search view is hidden instead.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_archive, menu);

        SearchManager manager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        MenuItem item = menu.findItem(R.id.action_search);

        searchView = (SearchView) item.getActionView();

        if (manager != null && getActivity() != null) {
            searchView.setSearchableInfo(manager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setQueryHint(getResources().getString(R.string.search_hint));
            searchView.setLayoutTransition(new LayoutTransition());
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submit is consumed and does nothing more, because filtering already happens
                    // as the text changes.
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    if (adapter != null) {
                        adapter.getFilter().filter(newText);
                    }
                    return true;
                }
            });
        } else {
            searchView.setVisibility(View.INVISIBLE);
        }
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(R.layout.content_archive, container, false);
        initialize();
        return mRootView;
    }

    @Override
    public void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();
        // Removes the query listener so the destroyed menu's search view no longer reaches into
        // this fragment.
        searchView.setOnQueryTextListener(null);
    }

    /**
     * Clears the adapter's filtered list, then detaches the adapter and the listeners from the
     * list view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if(adapter != null){
            adapter.setFilteredReadings(null);
        }

        listView.setAdapter(null);

        listView.setOnClickListener(null);
        listView.setMultiChoiceModeListener(null);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_search:
                // The search action view handles itself, so a tap on the item is just consumed.
                return true;
            case R.id.action_filter:
                openFilterDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume shows database changes made elsewhere. The listener is set
        // afterwards because populateArchive assigns listView.
        populateArchive();
        setMultiChoiceListenerForArchiveList();
    }


}
