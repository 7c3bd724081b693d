/*
 * Displays one stored or freshly read temperature-logger reading and lets the user archive,
 * delete, share or upload it. onViewCreated reads the fragment arguments and checks them against
 * the reading held by App.getLastRead(). If they match, loadDataFromReadings stores the shipment
 * and then runs the auto-archive, toolbar, text-field and chart steps in that order. Toolbar
 * actions run directly or after a storage-permission round trip. Uploads are posted as
 * SyncTagEvent on the Otto bus, and the menu icon changes when SyncTagDoneEvent or ApiErrorEvent
 * comes back to the subscriber methods. The fields mReading and mShipment are shared by every
 * step, and the sync-dialog flags tie dialog display to the pause/resume lifecycle.
 */
package de.quavarix.receiver.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import de.quavarix.receiver.App;
import de.quavarix.receiver.R;
import de.quavarix.receiver.bus.ApiErrorEvent;
import de.quavarix.receiver.bus.SyncTagDoneEvent;
import de.quavarix.receiver.bus.SyncTagEvent;
import de.quavarix.receiver.database.ReadingsDatabaseHandler;
import de.quavarix.receiver.fragment.SyncDialogFragment;
import de.quavarix.receiver.location.LocationHelper;
import de.quavarix.receiver.model.Measurement;
import de.quavarix.receiver.model.Reading;
import de.quavarix.receiver.model.Shipment;
import de.quavarix.receiver.model.TimedMeasurement;
import de.quavarix.receiver.model.enums.AnimationType;
import de.quavarix.receiver.share.ShipmentSharer;
import de.quavarix.receiver.timesync.TimeSyncManager;
import de.quavarix.receiver.utils.AndroidUtils;
import de.quavarix.receiver.utils.ErrorMessageHandler;
import de.quavarix.receiver.utils.Logger;
import de.quavarix.receiver.utils.NavigationManager;
import de.quavarix.receiver.viewmodel.ReadingViewModel;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.apache.commons.lang3.ObjectUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import androidx.core.content.ContextCompat;
import io.reactivex.disposables.Disposable;
import com.squareup.otto.Bus;
import okhttp3.RequestBody;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import com.squareup.otto.Subscribe;

import static de.quavarix.receiver.utils.AndroidUtils.calculateLogInterval;
import static de.quavarix.receiver.utils.AndroidUtils.getRemainingLoggingTime;
import static de.quavarix.receiver.utils.AndroidUtils.isConnectedToInternet;
import static de.quavarix.receiver.utils.Constants.isPlaceHolderValue;
import static de.quavarix.receiver.utils.RequestBodyUtil.getSyncRequestBodyFromReading;
import static de.quavarix.receiver.utils.TimeUtils.convertUTCDatetimeToLocalDateTime;

/**
 * Although it is named as an activity, this is a support Fragment. It is created through
 * newInstance and registers itself on the injected bus for as long as its view exists.
 */
public class ReadingActivity extends Fragment {

    public static final String TAG = ReadingActivity.class.getSimpleName();

    /**
     * These two request codes go to requestPermissions and come back in
     * onRequestPermissionsResult, where resolveActionFromRequestCode uses them to choose between
     * PDF and CSV sharing.
     */
    private final int REQUEST_CODE_STORAGE_FOR_PDF = 11;
    private final int REQUEST_CODE_STORAGE_FOR_CSV = 12;
    private final int REQUEST_FINE_LOCATION = 0;
    /**
     * Formats times as 24-hour hour:minute followed by day.month.year. It is used for the logging
     * start and activation fields.
     */
    private final DateTimeFormatter mDateTimeFormatter = DateTimeFormat.forPattern("HH:mm dd.MM.yyyy");
    @Inject
    public LocationHelper locationHelper;
    private boolean isReadingHasInvalidEntry = false;
    private Shipment mShipment;
    private Reading mReading;
    private long readingId;
    private String readingType;

    private SharedPreferences mSharedPref;
    /**
     * Holds the id the reading is expected to have. It is set from the argument id when the type
     * is "reading", and again from the reading's own id after archiving.
     */
    private long mReadingIndex;

    private Unbinder unbinder;
    @BindView(R.id.reading_product_name)
    public TextView mProductNameTxt;
    @BindView(R.id.reading_sender)
    public TextView mSenderTxt;
    @BindView(R.id.reading_recipient)
    public TextView mRecipientTxt;
    @BindView(R.id.reading_custom)
    public TextView mCustomTxt;
    @BindView(R.id.reading_start_time)
    public TextView mStartTimeTxt;
    @BindView(R.id.reading_activated_at)
    public TextView mActivatedAtTxt;
    @BindView(R.id.remaining_logging_time)
    public TextView mRemainingLoggingTime;
    @BindView(R.id.reading_log_interval)
    public TextView mLogIntervalTxt;
    @BindView(R.id.logging_status)
    public TextView mLoggingStatus;
    @BindView(R.id.logging_status_label)
    public TextView mLoggingStatusLabel;
    @BindView(R.id.reading_max_allowed)
    public TextView mMaxAllowedTxt;
    @BindView(R.id.reading_min_allowed)
    public TextView mMinAllowedTxt;
    @BindView(R.id.reading_max_recorded)
    public TextView mMaxRecordedTxt;
    @BindView(R.id.reading_min_recorded)
    public TextView mMinRecordedTxt;

    @BindView(R.id.reading_chart)
    public LineChart mChart;
    @Inject
    public App mApp;
    @Inject
    public ReadingsDatabaseHandler mArchive;

    @BindView(R.id.reading_toolbar)
    public Toolbar toolbar;
    private MenuItem mMenuItemDelete;
    private MenuItem mMenuItemArchive;
    private MenuItem mMenuItemSynchronized;
    private MenuItem mMenuItemEmail;
    @Inject
    public Bus mBus;
    @Inject
    public ReadingViewModel readingViewModel;
    @Inject
    public TimeSyncManager timeSyncManager;
    @Inject
    public ErrorMessageHandler mErrorMessageHandler;
    private ProgressDialog mProgressDialog;

    /**
     * The listener returns true for every item, so every click counts as handled. Both mail
     * entries go through the storage-permission gate first, and the request code they pass decides
     * whether a PDF or a CSV is shared.
     */
    private Toolbar.OnMenuItemClickListener onMenuItemClickListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    getActivity().onBackPressed();
                    break;
                case R.id.reading_menu_delete:
                    menuActionDeleteFromArchive();
                    break;
                case R.id.reading_menu_archive:
                    menuActionArchive();
                    break;
                case R.id.reading_menu_mail_pdf:
                    requestStoragePermissionIfNotEnabled(REQUEST_CODE_STORAGE_FOR_PDF);
                    break;
                case R.id.reading_menu_cloud_upload:
                    menuActionSynchronize();
                    break;
                case R.id.reading_menu_mail:
                    requestStoragePermissionIfNotEnabled(REQUEST_CODE_STORAGE_FOR_CSV);
                    break;
            }
            return true;
        }
    };

    private SyncDialogFragment syncDialogFragment;
    /**
     * Set in onPause and cleared in onResume. While it is set, showSyncDialog only records a
     * pending request instead of committing a fragment transaction, because FragmentManager
     * rejects commits after the host state may have been saved.
     */
    private boolean isSyncDialogStateSaved = false;
    private boolean isSyncDialogShowPending = false;
    private Disposable pdfDisposable = null;

    private static final String ARG_READING_TYPE = "readingType";

    private static final String ARG_READING_ID = "readingId";

    /**
     * Creates a fragment that carries only the reading type. Without an id argument, onViewCreated
     * reads the id with Bundle.getLong, which gives 0.
     */
    public static ReadingActivity newInstance(String readType) {
        ReadingActivity readingActivity = new ReadingActivity();
        Bundle args = new Bundle();
        args.putString(ARG_READING_TYPE, readType);
        readingActivity.setArguments(args);
        return readingActivity;
    }

    /**
     * Builds on the one-argument factory and adds the reading id to the same arguments bundle.
     * isReadingValid compares this id for the "reading" type.
     */
    public static ReadingActivity newInstance(String readType, long readingId) {
        ReadingActivity readingActivity = ReadingActivity.newInstance(readType);
        readingActivity.getArguments().putLong(ARG_READING_ID, readingId);
        return readingActivity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.activity_reading, container, false);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This private preferences file holds the "autoArchive" and "login_status" flags that are
        // read later.
        mSharedPref = getActivity().getSharedPreferences("com.quavarix.app.reader", Context.MODE_PRIVATE);

        ((App) getActivity().getApplication()).getAppComponent().inject(this);
        // Dependencies are injected before the arguments are read and before the bus is
        // registered, because mBus and mApp are only set by the injection call.
        if (getArguments() != null) {
            readingType = getArguments().getString(ARG_READING_TYPE);
            readingId = getArguments().getLong(ARG_READING_ID);
        }
        // Registration happens before validation. If validation fails and returns early, the
        // fragment stays registered until onDestroyView unregisters it.
        mBus.register(this);

        mReading = mApp.getLastRead();

        // isReadingValid depends on readingType and readingId having just been read from the
        // arguments. A reading that does not match gets a toast and a back navigation, so no view
        // setup runs.
        if (!isReadingValid(mReading)) {
            Logger.d(TAG, "Could not validate if reading are as expected ");
            Toast.makeText(getActivity(), this.getString(R.string.could_not_validate_readings), Toast.LENGTH_SHORT).show();
            NavigationManager.navigateBack();
            return;
        }
        loadDataFromReadings();

        // get location
        locationHelper.setLocation();
    }

    /**
     * Only new tag readings are archived automatically, and only when the "autoArchive" preference
     * is true. This runs before initToolbar, so an auto-archived reading already shows Delete
     * instead of Archive.
     */
    private void archiveReadingIfAutoAchiveIsOn() {
        if (mSharedPref.getBoolean("autoArchive", false) && mReading.isNewTagReading()) {
            mArchive.addReading(mReading);
            mReading.setArchived(true);
            // The id is read after addReading, and sync later relies on this id to identify the
            // archived row.
            mReadingIndex = mReading.getId();
            Toast.makeText(getContext(), R.string.reading_archive_success, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saves current the chart canvas as bitmap.
     *
     * @return Bitmap drawn from chart canvas
     */
    private Bitmap bitmapFromChartView(LineChart chart) {

        // The bitmap takes its size from mChart, and the chart passed in is laid out to that size
        // and drawn into the ARGB_8888 canvas. For example, a 1080×600 chart gives a 1080×600
        // bitmap.
        int chartWidth = mChart.getWidth();
        int chartHeight = mChart.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(chartWidth, chartHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        chart.layout(0, 0, chartWidth, chartHeight);
        chart.draw(canvas);

        return bitmap;
    }

    private List<TimedMeasurement> convertToTimedMeasurements(List<Measurement> listOfMeasurement) {
        List<TimedMeasurement> convertedMeasurementList = new ArrayList<>(listOfMeasurement.size());

        // The correction factor comes from the logging start time, the tag time and the read time.
        // It scales the nominal log interval, so each measurement gets a time of start plus index
        // times the corrected interval. For example, an interval of 60 with a factor of 1.02 gives
        // a step of 61.2 in the same unit.
        double correctionFactor = AndroidUtils.calculateCorrectionFactor(mShipment.getLoggingStartTime(), mShipment.getTagTime(), mReading.getReadTime());
        for (int index = 0; index < listOfMeasurement.size(); index++) {
            Measurement currentMeasurementInList = listOfMeasurement.get(index);

            TimedMeasurement timedMeasurement = new TimedMeasurement(currentMeasurementInList, mShipment.getLoggingStartTime(), mShipment.getLogInterval() * correctionFactor, index);
            convertedMeasurementList.add(timedMeasurement);
        }

        return convertedMeasurementList;
    }

    /**
     * Builds the shipment sharer with the chart image in the background and shares it once ready.
     */
    private Disposable generatePdf() {
        // The indeterminate progress dialog stays on screen until menuActionPDFMail or the error
        // consumer dismisses it.
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.please_wait));
        mProgressDialog.show();

        // The chart is captured on the calling main thread before the background work starts,
        // because drawing a view must happen on the UI thread.
        Bitmap chartBitmap = bitmapFromChartView(mChart);

        // Only the ShipmentSharer construction runs on the io scheduler. observeOn moves the
        // success and error callbacks back to the main thread, where they touch the dialog and
        // start the share activity.
        Single<ShipmentSharer> fromCallable = Single.fromCallable(new Callable<ShipmentSharer>() {
            @Override
            public ShipmentSharer call() {
                return new ShipmentSharer(mShipment, getContext(), chartBitmap);
            }
        });
        Scheduler ioScheduler = Schedulers.io();
        Objects.requireNonNull(ioScheduler, "scheduler is null");
        Single<ShipmentSharer> subscribedOn = fromCallable.subscribeOn(ioScheduler);
        Scheduler mainThreadScheduler = AndroidSchedulers.mainThread();
        Objects.requireNonNull(mainThreadScheduler, "scheduler == null");
        Single<ShipmentSharer> observedOn = subscribedOn.observeOn(mainThreadScheduler);
        SingleSource<ShipmentSharer> single = observedOn.doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) {
            }
        });
        // The success path hands the sharer to menuActionPDFMail. The failure path dismisses the
        // dialog and shows a long toast, using the dialog's context.
        ConsumerSingleObserver<ShipmentSharer> observer = new ConsumerSingleObserver<>(new Consumer<ShipmentSharer>() {
            @Override
            public void accept(ShipmentSharer shipmentSharer) {
                menuActionPDFMail(shipmentSharer);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                mProgressDialog.dismiss();
                Toast.makeText(mProgressDialog.getContext(), R.string.share_export_error, Toast.LENGTH_LONG).show();
            }
        });
        single.subscribe(observer);
        // The observer is returned as the Disposable that can cancel the pending work.
        return observer;
    }

    /**
     * Returns the index of the first measurement whose temperature is not a placeholder, or -1
     * when the list is empty or every entry is a placeholder.
     */
    private int getFirstNonNullMeasurementIndex(List<Measurement> measurements) {
        for (int index = 0; index < measurements.size(); index++) {
            final Measurement measurement = measurements.get(index);
            if (!isPlaceHolderValue(measurement.getTemperature())) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Returns the resolved color int, dark red for out of range and green otherwise, not a
     * resource id.
     */
    private int getStatusColorCode(boolean isOutOfAllowedRange) {
        int colorId = isOutOfAllowedRange ? R.color.colorDarkRed : R.color.colorGreen;
        return ContextCompat.getColor(getContext(), colorId);
    }

    /**
     * Initialize chart with necessary configurations including temperature plot as well as high/low limit lines.
     */
    private void initChart() {

        // ObjectUtils.clone returns null for objects that are not Cloneable. In that case, or when
        // the copy has no measurement list, the chart falls back to the shipment held by the
        // reading.
        Shipment cloneShipment = ObjectUtils.clone(mReading.getShipment());

        if (cloneShipment == null || cloneShipment.getMeasurements() == null) {
            cloneShipment = mReading.getShipment();
        }

        // Entries are built first, and the placeholder scan inside sets the valid flag on each
        // placeholder measurement of this shipment copy.
        List<Entry> measurementList = mapMeasurementsToEntries(cloneShipment.getMeasurements());

        // Fewer than two measurements, or no real temperature at all, makes the method return
        // before any data is set, so the chart is left without data.
        if (cloneShipment.getMeasurements().isEmpty() || cloneShipment.getMeasurements().size() <= 1 || measurementList.size() == 0) {
            return;
        }

        setChartStyles();

        LineDataSet dataSet = new LineDataSet(measurementList, "Temperature log");
        dataSet.setColors(new int[]{ContextCompat.getColor(getContext(), R.color.colorBlack)});
        dataSet.setCircleHoleRadius(5);
        dataSet.setFillColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        dataSet.setDrawCircles(false);
        // Only this data set gets the value formatter, because its entries are the only ones
        // created with a Boolean validity payload.
        dataSet.setValueFormatter(new DataSetValueFormatter());
        LineData lineData = new LineData(dataSet);

        // Each limit is drawn as its own two-point data set spanning the full x range, with the
        // lower limit added before the upper limit.
        LineDataSet minimumLine = makeLine(cloneShipment.getTemperatureLowerLimit(), "Min. limit", R.color.colorPrimaryDark);
        LineDataSet maximumLine = makeLine(cloneShipment.getTemperatureUpperLimit(), "Max. limit", R.color.colorDarkRed);
        lineData.addDataSet(minimumLine);
        lineData.addDataSet(maximumLine);

        List<TimedMeasurement> timedMeasurements = convertToTimedMeasurements(cloneShipment.getMeasurements());

        // change the position of the x-labels
        XAxis xAxis = mChart.getXAxis();
        // Granularity 1 keeps x labels on whole indices, and the formatter maps each index to the
        // recorded time of that measurement.
        xAxis.setGranularity(1f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new XAxisValueFormatter(timedMeasurements));

        mChart.getAxisLeft().setGranularity(1f);
        mChart.getAxisRight().setGranularity(1f);
        // animateX is called before setData. setData and notifyDataSetChanged load the lines, and
        // invalidate redraws after the axis styling below.
        mChart.animateX(2000);
        mChart.setData(lineData);
        mChart.notifyDataSetChanged();
        mChart.getAxisLeft().setDrawGridLines(false);
        mChart.getAxisRight().setEnabled(false);
        mChart.getXAxis().setDrawGridLines(false);
        mChart.invalidate();
    }

    private void initMenuItems() {
        mMenuItemDelete = toolbar.getMenu().findItem(R.id.reading_menu_delete);
        mMenuItemArchive = toolbar.getMenu().findItem(R.id.reading_menu_archive);
        mMenuItemSynchronized = toolbar.getMenu().findItem(R.id.reading_menu_cloud_upload);
        mMenuItemEmail = toolbar.getMenu().findItem(R.id.reading_menu_mail);

    }

    /**
     * Reads from mReading's shipment but also uses mShipment for the emptiness checks. Both point
     * to the same shipment only because loadDataFromReadings sets mShipment first.
     */
    private void initShipmentTextFields() {
        Shipment shipment = mReading.getShipment();
        DateTime startDateTime = convertUTCDatetimeToLocalDateTime(shipment.getLoggingStartTime());
        DateTime newTagTime = convertUTCDatetimeToLocalDateTime(shipment.getTagTime());
        DateTime activatedAt = convertUTCDatetimeToLocalDateTime(shipment.getActivatedAtTime());
        Logger.d(TAG, "TagTime is: " + newTagTime);
        mProductNameTxt.setText(String.valueOf(shipment.getProductName()));
        mSenderTxt.setText(String.valueOf(shipment.getSender()));
        mRecipientTxt.setText(String.valueOf(shipment.getRecipient()));
        mCustomTxt.setText(String.valueOf(shipment.getCustom()));

        // The logging start time is shown only once at least one measurement exists. Otherwise the
        // field reads as pending.
        if (!shipment.getMeasurements().isEmpty()) {
            mStartTimeTxt.setText(mDateTimeFormatter.print(startDateTime));
        } else {
            mStartTimeTxt.setText(getString(R.string.start_pending));
        }
        // An activation time of 0 epoch milliseconds after conversion means no activation has been
        // recorded.
        if (activatedAt.getMillis() != 0) {
            mActivatedAtTxt.setText(mDateTimeFormatter.print(activatedAt));
        } else {
            mActivatedAtTxt.setText(getString(R.string.activation_pending));
        }

        mMinAllowedTxt.setText(String.format(Locale.getDefault(), "%.1f \u00b0C", shipment.getTemperatureLowerLimit()));
        mMaxAllowedTxt.setText(String.format(Locale.getDefault(), "%.1f \u00b0C", shipment.getTemperatureUpperLimit()));

        mLogIntervalTxt.setText(calculateLogInterval(shipment.getLogInterval()));

        // Remaining time comes from the start time, the interval, the logger memory and the
        // synchronized clock's current time. A null result means no time is left, so the field
        // shows "finished".
        String remainingLoggingTime = getRemainingLoggingTime(shipment.getLoggingStartTime(), shipment.getLogInterval(), shipment.getLoggerMemory(), timeSyncManager.getTime().getTime());

        if (remainingLoggingTime == null) {
            mRemainingLoggingTime.setText(R.string.finished);
        } else {
            mRemainingLoggingTime.setText(remainingLoggingTime);
        }

        // The logging status row is shown only for readings that came from a new tag scan.
        if (!mReading.isNewTagReading()) {
            mLoggingStatusLabel.setVisibility(View.GONE);
            mLoggingStatus.setVisibility(View.GONE);
        } else {
            mLoggingStatusLabel.setVisibility(View.VISIBLE);
            mLoggingStatus.setVisibility(View.VISIBLE);

            // Logging counts as finished once the stored measurements fill the logger memory. For
            // example, a memory of 1000 with 1000 measurements shows "finished" whatever the tag's
            // logging status flag says.
            boolean isLoggingFinished = shipment.getLoggerMemory() <= shipment.getMeasurements().size();

            if (isLoggingFinished) {
                mLoggingStatus.setText(R.string.finished);
            } else {
                if (shipment.getLoggingStatus()) {
                    mLoggingStatus.setText(R.string.logging_status_active);
                } else {
                    mLoggingStatus.setText(R.string.logging_status_passive);
                }
            }
        }
        // An empty log, the sentinel 32767 or a placeholder value makes the minimum read as
        // invalid. The maximum below uses -32768 as its sentinel instead.
        if (mShipment.getMeasurements().isEmpty() || shipment.getRecordedMinTemperature() == 32767 || isPlaceHolderValue(shipment.getRecordedMinTemperature())) {
            mMinRecordedTxt.setText(R.string.invalid_label);
        } else {
            mMinRecordedTxt.setText(String.format("%.1f \u00b0C", shipment.getRecordedMinTemperature()));
        }
        if (mShipment.getMeasurements().isEmpty() || shipment.getRecordedMaxTemperature() == -32768 || isPlaceHolderValue(shipment.getRecordedMaxTemperature())) {
            mMaxRecordedTxt.setText(R.string.invalid_label);
        } else {
            mMaxRecordedTxt.setText(String.format("%.1f \u00b0C", shipment.getRecordedMaxTemperature()));
        }
        // Colors are chosen with the same validity tests, so a field marked invalid here is
        // colored gray.
        setTextFieldColors(shipment);
    }

    private void initToolbar() {
        toolbar.setTitle(R.string.readings_title);
        toolbar.inflateMenu(R.menu.menu_reading);
        toolbar.setOnMenuItemClickListener(onMenuItemClickListener);

        // init Menu Items
        initMenuItems();

        // Exactly one of Archive and Delete stays visible, chosen by the archived state, which may
        // have been set moments earlier by auto-archive.
        if (mReading.isArchived()) {
            mMenuItemArchive.setVisible(false);
        } else {
            mMenuItemDelete.setVisible(false);
        }

        // Upload is disabled and shows the done icon when the reading is already synchronised or
        // has no measurements to send.
        if (mReading.isSynchronised() || mReading.getShipment().getMeasurements().isEmpty()) {
            mMenuItemSynchronized.setEnabled(false);
            mMenuItemSynchronized.setIcon(R.drawable.ic_cloud_done);
        }

        toolbar.setNavigationIcon(R.drawable.ic_navigate_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Besides validating, this sets mReadingIndex as a side effect for the "reading" type.
     * "reading" needs the reading's id to equal the argument id. "newReading" needs a new tag
     * reading. Any other type, or a null type or reading, is rejected.
     */
    private boolean isReadingValid(Reading reading) {
        boolean isReadingValidFlag = true;

        if (readingType == null || reading == null) {
            Logger.d(TAG, "readType is null ? " + (readingType == null) + " , reading is null ? " + (reading == null));
            return false;
        }
        if (readingType.equals("reading")) {
            mReadingIndex = readingId;
            Logger.d(TAG, "intent reading Id is " + mReadingIndex + " , view model reading Id " + reading.getId());
            isReadingValidFlag = (reading.getId() == mReadingIndex);

        } else if (readingType.equals("newReading")) {
            Logger.d(TAG, "is New Reading " + reading.isNewTagReading());
            isReadingValidFlag = reading.isNewTagReading();
        } else {
            isReadingValidFlag = false;
        }
        return isReadingValidFlag;
    }

    /**
     * Both comparisons are strict, so a value exactly on a limit counts as in range. For example,
     * with limits 2 to 8, a value of 8.0 passes and 8.1 violates.
     */
    private boolean isViolatingLimits(float temperatureValue) {
        return (temperatureValue > mShipment.getTemperatureUpperLimit() || temperatureValue < mShipment.getTemperatureLowerLimit());
    }

    private void launchLoginActivity() {
        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
        // Request code 1 is matched in onActivityResult, which retries the upload after a
        // successful login.
        this.startActivityForResult(loginIntent, 1);
    }

    /**
     * mShipment must be assigned before the helpers run, because the helpers read it for limits,
     * measurement counts and time conversion.
     */
    private void loadDataFromReadings() {
        mShipment = mReading.getShipment();

        archiveReadingIfAutoAchiveIsOn();
        initToolbar();
        initShipmentTextFields();
        initChart();
    }

    /**
     * The line's second point sits at the last measurement index. For example, 10 measurements
     * give points at x=0 and x=9, both at the limit value.
     */
    private LineDataSet makeLine(float limit, String label, int colorId) {
        List<Entry> lineMeasurements = new ArrayList<>(2);
        lineMeasurements.add(new Entry(0, limit));
        lineMeasurements.add(new Entry(mShipment.getMeasurements().size() - 1, limit));
        LineDataSet line = new LineDataSet(lineMeasurements, label);
        line.setColors(new int[]{ContextCompat.getColor(getContext(), colorId)});
        line.setDrawCircles(false);

        return line;
    }

    /**
     * Produces one color per measurement, black for valid and silver gray for invalid, in list
     * order.
     */
    private List<Integer> mapMeasurementsToColors(List<Measurement> listOfMeasurement) {
        List<Integer> listOfMeasurements = new ArrayList<>(listOfMeasurement.size());

        for (int index = 0; index < listOfMeasurement.size(); index++) {
            int pointColor;
            Measurement measurement = listOfMeasurement.get(index);

            pointColor = measurement.isValid() ? R.color.colorBlack : R.color.colorSilverGray;

            listOfMeasurements.add(ContextCompat.getColor(getContext(), pointColor));
        }
        return listOfMeasurements;
    }

    /**
     * Entries keep their original list indices as x values, and leading placeholders are skipped.
     * For example, [placeholder, 4.0, placeholder, 5.0] becomes (1, 4.0, valid), (2, 4.0, invalid)
     * and (3, 5.0, valid). previousTemperature starts at 0, but the loop starts at a real value,
     * so that 0 is never plotted.
     */
    private List<Entry> mapMeasurementsToEntries(List<Measurement> listOfMeasurement) {
        List<Entry> listOfMeasurements = new ArrayList<>(listOfMeasurement.size());

        int nonNullMeasurementIndex = getFirstNonNullMeasurementIndex(listOfMeasurement);
        if (nonNullMeasurementIndex != -1) {
            float previousTemperature = 0;
            for (int index = nonNullMeasurementIndex; index < listOfMeasurement.size(); index++) {
                Measurement measurement = listOfMeasurement.get(index);
                Entry pointEntry;

                if (!isPlaceHolderValue(measurement.getTemperature())) {
                    previousTemperature = measurement.getTemperature();
                    pointEntry = new Entry(index, measurement.getTemperature(), true);
                } else {
                    // placeholder values repeat the last valid temperature and are flagged as invalid
                    measurement.setValid(false);
                    isReadingHasInvalidEntry = true;
                    pointEntry = new Entry(index, previousTemperature, false);
                }
                listOfMeasurements.add(pointEntry);
            }
        }
        return listOfMeasurements;
    }

    /**
     * Performs the same archive steps as auto-archive and also swaps the menu items so that Delete
     * replaces Archive.
     */
    private void menuActionArchive() {
        mArchive.addReading(mReading);
        mMenuItemArchive.setVisible(false);
        mMenuItemDelete.setVisible(true);
        mReading.setArchived(true);
        mReadingIndex = mReading.getId();
        Toast.makeText(getContext(), R.string.reading_archive_success, Toast.LENGTH_SHORT).show();
    }

    /**
     * Deletion happens only after the Yes button is confirmed. The fragment then navigates back,
     * because the shown reading no longer has an archive row.
     */
    private void menuActionDeleteFromArchive() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.delete_product);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                mArchive.deleteReading(mReading);
                dialog.dismiss();
                Toast.makeText(ReadingActivity.this.getContext(), R.string.reading_action_delete_conform_toast, Toast.LENGTH_LONG).show();
                getActivity().onBackPressed();
            }
        });
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Builds the CSV share synchronously with the two-argument sharer, without a chart bitmap.
     */
    private void menuActionMail() {
        ShipmentSharer mailShare = new ShipmentSharer(mShipment, getContext());
        mailShare.startActivity();
    }

    private void menuActionPDFMail(ShipmentSharer shipmentSharer) {
        shipmentSharer.startActivity();

        // The dialog may be null, because this method does not create it itself.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * The order of checks is login, then connectivity, then upload. A missing login opens
     * LoginActivity, and a missing connection offers the system settings. Upload disables the menu
     * item until a bus reply re-enables it or marks it done.
     */
    private void menuActionSynchronize() {
        if (mSharedPref.getBoolean("login_status", false)) {

            if (isConnectedToInternet(getContext())) {
                if (mMenuItemSynchronized != null) {
                    mMenuItemSynchronized.setEnabled(false);
                    mMenuItemSynchronized.setIcon(R.drawable.ic_cloud_upload_black);
                }
                showSyncDialog();
                // The server's answer marks the reading's row by id, so an unarchived reading
                // (id 0, no row) is archived first, as the archive menu item does.
                if (!mReading.isArchived()) {
                    menuActionArchive();
                }

                // The request body is built after the optional archive step, so it reflects the
                // reading's archived state and id.
                final RequestBody requestBody = getSyncRequestBodyFromReading(getContext(), mReading);
                mBus.post(new SyncTagEvent(mReading.getId(), requestBody));

            } else {
                showInternetSettingDialog();
            }
        } else {
            launchLoginActivity();
        }
    }

    /**
     * Looks up the dialog by the same "Sync Reading" tag that showSyncDialog uses, and dismisses
     * it while allowing state loss, so it does not fail after the state is saved.
     */
    private void removePreviousDialogFragment() {
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("Sync Reading");
        if (fragment != null) {
            final SyncDialogFragment syncDialogFragment = (SyncDialogFragment) fragment;
            syncDialogFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * Request storage permission to write on external SD card.
     */
    private void requestStoragePermissionIfNotEnabled(int actionCode) {

        // When AndroidUtils.checkStoragePermission returns true, both storage permissions are
        // requested and the action resumes in onRequestPermissionsResult. Otherwise the action
        // runs at once.
        if (AndroidUtils.checkStoragePermission(getActivity())) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, actionCode);
        } else {
            resolveActionFromRequestCode(actionCode);
        }
    }

    /**
     * Continue the action that called storage permission request.
     */
    private void resolveActionFromRequestCode(int requestCode) {
        // Any code other than the two storage codes is ignored.
        if (requestCode == REQUEST_CODE_STORAGE_FOR_CSV) {
            menuActionMail();
        } else if (requestCode == REQUEST_CODE_STORAGE_FOR_PDF) {
            generatePdf();
        }
    }

    /**
     * Apply the styles to the labels and the chart.
     */
    private void setChartStyles() {
        mChart.setNoDataText(getString(R.string.reading_no_measurements_text));
        mChart.setDescription(null);
    }

    private void setTextFieldColors(Shipment shipment) {

        // The maximum is colored only when there are measurements and its value is neither a
        // placeholder nor the -32768 sentinel. For example, with limits 2 to 8, a maximum of 9.5
        // is dark red and 7.0 is green.
        if (!mShipment.getMeasurements().isEmpty() && !isPlaceHolderValue(shipment.getRecordedMaxTemperature()) && shipment.getRecordedMaxTemperature() != -32768) {
            boolean isViolatingMaxTemperatureRange = isViolatingLimits(shipment.getRecordedMaxTemperature());
            mMaxRecordedTxt.setTextColor(getStatusColorCode(isViolatingMaxTemperatureRange));
        } else {
            mMaxRecordedTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGray));
        }
        // The minimum uses the same test with its own sentinel, 32767.
        if (!mShipment.getMeasurements().isEmpty() && !isPlaceHolderValue(shipment.getRecordedMinTemperature()) && shipment.getRecordedMinTemperature() != 32767) {
            boolean isViolatingMaxTemperatureRange = isViolatingLimits(shipment.getRecordedMinTemperature());
            mMinRecordedTxt.setTextColor(getStatusColorCode(isViolatingMaxTemperatureRange));
        } else {
            mMinRecordedTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGray));
        }
    }

    private void showInternetSettingDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle(getResources().getString(R.string.internet_dialog_title));
        dialog.setMessage(getResources().getString(R.string.internet_dialog_message));
        dialog.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        });
        dialog.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert = dialog.create();
        // The dialog can be closed only with its buttons, not by touching outside it.
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    /**
     * If the host is paused, the request is deferred, and onResume shows the dialog once. Only one
     * pending request is remembered.
     */
    private void showSyncDialog() {
        if (isSyncDialogStateSaved) {
            isSyncDialogShowPending = true;
        } else {
            syncDialogFragment = SyncDialogFragment.newInstance(1);
            syncDialogFragment.show(getActivity().getSupportFragmentManager(), "Sync Reading");
        }
    }

    @OnClick(R.id.reading_temperature_history)
    public void showTemperatureList() {
        // Archived readings are opened by id. Unarchived ones fall back to the "newReading" path,
        // which relies on the app's last read.
        NavigationManager.add(mReading.isArchived() ?
                TemperatureListActivity.newInstance("reading", mReading.getId()) : TemperatureListActivity.newInstance("newReading"), TemperatureListActivity.TAG, AnimationType.RIGHT_LEFT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the login request with an OK result retries the upload. A cancelled login leaves
        // things unchanged.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                menuActionSynchronize();
            }
        }
    }

    @Subscribe
    public void onApiError(ApiErrorEvent e) {
        // Any API error re-enables the upload item and restores the upload icon, so the user can
        // try again.
        mMenuItemSynchronized.setEnabled(true);
        mMenuItemSynchronized.setIcon(R.drawable.ic_cloud_upload);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bus is unregistered here and not in onDestroy, matching the registration in
        // onViewCreated for each view lifetime.
        mBus.unregister(this);
        unbinder.unbind();
        if (locationHelper != null) {
            locationHelper.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // From this point until onResume, showSyncDialog defers instead of committing a fragment
        // transaction.
        isSyncDialogStateSaved = true;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. If it is denied, an alert appears whose positive
        // button asks again with the same request code.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            resolveActionFromRequestCode(requestCode);
        } else {
            AndroidUtils.createAlertDialog(getContext(), getString(R.string.storage_alert_title), getString(R.string.storage_alert_message), true, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    requestStoragePermissionIfNotEnabled(requestCode);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the pending dialog is shown, so the pending call takes the
        // immediate path.
        isSyncDialogStateSaved = false;
        if (isSyncDialogShowPending) {
            isSyncDialogShowPending = false;
            showSyncDialog();
        }
    }

    @Subscribe
    public void onSyncTagDoneEvent(SyncTagDoneEvent e) {
        // Only HTTP 200 counts as success. Any other code, including other 2xx codes, goes to the
        // error handler and re-enables upload.
        if (e.getResponse().raw().code() == 200) {
            mMenuItemSynchronized.setEnabled(false);
            mMenuItemSynchronized.setIcon(R.drawable.ic_cloud_done);
            mReading.setSynchronised(true);
            return;
        }

        mErrorMessageHandler.handle(e.getResponse());
        mMenuItemSynchronized.setEnabled(true);
        mMenuItemSynchronized.setIcon(R.drawable.ic_cloud_upload);
        mReading.setSynchronised(false);
    }

    /**
     * Turns an x-axis value into the recorded time (hour:minute) of the measurement at that index,
     * in the device's default time zone.
     */
    public class XAxisValueFormatter implements IAxisValueFormatter {

        public DateTimeZone defaultZone = DateTimeZone.forID(TimeZone.getDefault().getID());
        private List<TimedMeasurement> timedMeasurements;

        public XAxisValueFormatter(List<TimedMeasurement> measurementList) {
            this.timedMeasurements = measurementList;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            String labelText = "";

            // Values outside the list give an empty label. A fraction such as -0.5 passes the
            // check and is truncated to index 0, while a value equal to the list size gives an
            // empty label.
            if ((value > -1) && (value < timedMeasurements.size())) {
                labelText = timedMeasurements.get((int) value).getDateTimeRecorded().toDateTime(defaultZone).toString("HH:mm");
            }

            return labelText;
        }

        @Override
        public int getDecimalDigits() {
            return 0;
        }

    }

    /**
     * Shows the numeric value for entries whose payload is Boolean.TRUE and the localized invalid
     * label for the rest. For example, an entry (2, 4.0, false) shows the invalid label instead of
     * 4.0.
     */
    public class DataSetValueFormatter implements IValueFormatter {

        private DataSetValueFormatter() {
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            if (entry.getData().equals(Boolean.TRUE)) {
                return "" + value;
            }

            return getString(R.string.invalid_label);
        }
    }
}
