/*
 * A RelativeLayout row that shows one TripService in a timetable. It displays times, a direction
 * or route line, the real-time delay, the mode icon, a colour bar and a favourite marker, plus
 * vehicle, occupancy and alert view models, all written through a generated data binding. bind()
 * picks the effective start and end times, then shows either a frequency line or a schedule line
 * with a countdown that ticks each minute on the main thread. Rx subscriptions live in a
 * CompositeSubscription that bind() and onDetachedFromWindow() both unsubscribe and replace, so a
 * reused row stops updating its previous service. summaryBuilder is one scratch buffer that
 * several helpers clear and refill in turn, so their call order matters.
 */
package com.elrilin.android.tripgo.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.activity.ViewAlertsActivity;
import com.ixtevik.android.tripplanner.binding.ImageViewBindingAdapters;
import com.ixtevik.android.tripplanner.databinding.TimetableEntryBinding2;
import com.ixtevik.android.tripplanner.model.TripService;
import com.ixtevik.android.tripplanner.trip.details.factory.AlertsViewModel;
import com.ixtevik.android.tripplanner.trip.details.factory.VehicleViewModel;
import com.ixtevik.android.tripplanner.trip.details.factory.WheelchairViewModel;
import com.ixtevik.android.tripplanner.util.DurationFormatter;
import com.nineoldandroids.view.ViewHelper;
import com.elrilin.android.common.model.RealTimeStatus;
import com.elrilin.android.common.util.JulianDay;
import com.elrilin.android.common.util.StringHelper;
import com.elrilin.android.common.util.TimeFormatter;
import com.elrilin.android.tripgo.view.marker.ViewUtils;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTimeZone;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import elrilin.tripkit.routing.RealtimeVehicle;

public class TimetableEntryView extends RelativeLayout {

    /**
     * Inflated and attached in init(); every update in this class writes through it.
     */
    TimetableEntryBinding2 binding;

    private WheelchairViewModel headerView;

    private AlertsViewModel detailsView;

    private DateTimeZone timeZone;

    /**
     * Shared scratch text: updateTimeText reads it right after updateScheduleText or
     * updateTimeRangeText fills it, and updateRealTime refills it afterwards.
     */
    private StringBuilder summaryBuilder = new StringBuilder(50);

    private TripService service;

    /**
     * Replaced rather than reused after unsubscribe, because an unsubscribed RxJava
     * CompositeSubscription immediately unsubscribes anything added to it later.
     */
    private CompositeSubscription subscriptions
            = new CompositeSubscription();

    private Context context;

    public TimetableEntryView(Context context) {
        super(context);
        init(context);
    }

    public TimetableEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimetableEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void bind(String timeZone, TripService tripService, RealtimeVehicle realtimeVehicle) {
        // Simple solution to recycle the subscription set
        this.subscriptions.unsubscribe();
        this.subscriptions = new CompositeSubscription();

        this.service = tripService;

        if (timeZone != null) {
            this.timeZone = DateTimeZone.forID(timeZone);
        } else {
            // Fall back to the device time zone.
            this.timeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
        }

        // Precedence is vehicle real-time (when not 0), then service real-time (when not -1), then
        // scheduled. For example, scheduled 1000, service real-time 1060 and vehicle 1120 give
        // 1120; with the vehicle at 0 the result is 1060.
        long startTime = tripService.getStartTimeInSecs();
        if (tripService.getRealtimeStartTimeInSecs() != -1) {
            startTime = tripService.getRealtimeStartTimeInSecs();
        }

        if (realtimeVehicle != null) {
            if (realtimeVehicle.getRealtimeStartTimeInSecs() != 0) {
                startTime = realtimeVehicle.getRealtimeStartTimeInSecs();
            }
        }

        // End time follows the same precedence as the start time.
        long endTime = tripService.getEndTimeInSecs();
        if (tripService.getRealtimeEndTimeInSecs() != -1) {
            endTime = tripService.getRealtimeEndTimeInSecs();
        }

        if (realtimeVehicle != null) {
            if (realtimeVehicle.getRealtimeEndTimeInSecs() != 0) {
                endTime = realtimeVehicle.getRealtimeEndTimeInSecs();
            }
        }

        if (service == null) {
            ViewUtils.setTextOrHide(binding.trailingText, null);
            ViewUtils.setTextOrHide(binding.subtitleText, null);
            ViewUtils.setTextOrHide(binding.trailingText, null);
            ViewUtils.setTextOrHide(binding.delayText, null);
            ViewUtils.setTextOrHide(binding.titleText, null);
            return;
        }
        if (tripService.isFrequencyBased()) {
            updateFrequencyText(startTime, endTime);
        } else {
            // Show a countdown in minutes until this service starts.
            updateTimeText(startTime, endTime);
            final long countdownStartTime = startTime;
            // interval(0, 1, MINUTES) emits once at once and then every minute. Each tick is
            // mapped to the fixed start time, then to the minutes left, and observeOn moves the UI
            // update onto the main thread.
            subscriptions.add(Observable.interval(0, 1/* minute */, TimeUnit.MINUTES)
                    .map(t -> keepStartTime(countdownStartTime, t))
                    .map(t -> minutesUntil(t))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::updateCountdown));
        }

        updateRealTime(tripService, realtimeVehicle);

        updateColorBar();

        ImageViewBindingAdapters.setModeInfo(binding.accessoryIcon, tripService.getModeInfo());

        // Favourite services show the leading icon; others hide it without reserving space.
        binding.leadingIcon.setVisibility(this.service.isFavourite() ? VISIBLE : GONE);

        // for show switch don't show it.
        VehicleViewModel vehicleModel = new VehicleViewModel(getContext());
        // The switch and component parts are turned off for this row; a vehicle is bound only when
        // real-time vehicle data was given.
        vehicleModel.getShowSwitch().set(false);
        vehicleModel.getHasComponents().set(false);
        if (realtimeVehicle != null) {
            vehicleModel.bindVehicle(realtimeVehicle, false);
        }
        binding.setTripDetailsMode(vehicleModel);

        binding.setOccupancyModel(headerView);
        headerView.bind(service);

        binding.setStatusModel(detailsView);
        detailsView.updateAlerts(tripService.getAlerts());

        subscriptions.add(
                detailsView.getShowAlertObservable()
                        .subscribe(alerts -> {
                            openAlerts(service, alerts);
                        })
        );

        // Applies pending binding changes now, so a reused row shows the new values immediately
        // instead of on the next frame.
        binding.executePendingBindings();

    }

    private void openAlerts(TripService tripService, Object alerts) {
        // The activity receives the service's own alert list.
        context.startActivity(ViewAlertsActivity.createIntent(
                context, tripService.getAlerts()));
    }

    public TripService getService() {
        return service;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the minute countdown while the row is off screen; the fresh set below lets a later
        // bind() add subscriptions again.
        subscriptions.unsubscribe();

        // Refresh subscription for later re-use:
        this.subscriptions = new CompositeSubscription();
    }

    private void updateRealTime(TripService tripService, RealtimeVehicle realtimeVehicle) {
        // A null or INCAPABLE status shows "scheduled"; any other status that is not IS_REAL_TIME
        // shows the no-real-time text.
        if (tripService.getRealTimeStatus() != null
                && tripService.getRealTimeStatus() != RealTimeStatus.INCAPABLE) {
            if (tripService.getRealTimeStatus() != RealTimeStatus.IS_REAL_TIME) {
                binding.delayText.setText(R.string.no_realtime_available);
                return;
            }

            // When a vehicle is given its start time is used, otherwise the service's; 0 or below,
            // including -1, means no real-time start is known.
            long realtimeStartTime
                    = realtimeVehicle != null?
                        realtimeVehicle.getRealtimeStartTimeInSecs()
                        : tripService.getRealtimeStartTimeInSecs();
            if (realtimeStartTime <= 0) {
                binding.delayText.setText(R.string.no_realtime_available);
            } else {
                // Positive delta means early. For example, scheduled 36000 and real-time 36300
                // give -300, which is at least 60 in size, so the late pattern shows a five-minute
                // duration with the scheduled time.
                long delta = tripService.getScheduledTimeInSecs() - realtimeStartTime;
                summaryBuilder.setLength(0); // Clears out existing text.
                summaryBuilder.append(TimeFormatter.formatTime(getContext(), tripService.getScheduledTimeInSecs()
                        * 1000, timeZone.getID()));
                binding.delayText.setVisibility(VISIBLE);
                // Differences under 60 seconds either way count as on time.
                int deltaInSecs = (int) delta;
                // Early or late?
                if (Math.abs(deltaInSecs) < 60) {
                    binding.delayText.setText(getContext().getString(R.string.on_time));
                } else if (realtimeStartTime < tripService.getScheduledTimeInSecs()) {
                    binding.delayText.setText(
                            String.format(getContext().getString(R.string._pattern_early__start_parent_pattern_service_end_parent),
                                    JulianDay.formatDuration(Math.abs(deltaInSecs)),
                                    summaryBuilder.toString()));
                } else if (realtimeStartTime > tripService.getScheduledTimeInSecs()) {
                    binding.delayText.setText(
                            String.format(getContext().getString(R.string._pattern_late__start_parent_pattern_service_end_parent),
                                    JulianDay.formatDuration(Math.abs(deltaInSecs)),
                                    summaryBuilder.toString()));
                }
            }
        } else {
            binding.delayText.setText(R.string.scheduled);
        }
    }

    private void updateTimeText(long startTime, long endTime) {
        // An end time of 0 means no end is known, so the "headsign at time" form is used;
        // otherwise it is "direction: start - end".
        if (endTime != 0L) {
            updateTimeRangeText(startTime, endTime);
        } else {
            updateScheduleText(startTime);
        }
        // The subtitle and content description take the time text before the buffer is cleared and
        // reused for the name.
        setContentDescription(summaryBuilder.toString());

        ViewUtils.setTextOrHide(binding.subtitleText, summaryBuilder.toString());
        summaryBuilder.setLength(0); // Clears out existing text.

        // The service name takes precedence over the route display name; when both are empty the
        // buffer stays empty.
        if (!TextUtils.isEmpty(service.getServiceName())) {
            summaryBuilder.append(service.getServiceName());
        } else if (service.getRouteDisplayName() != null
                && !TextUtils.isEmpty(service.getRouteDisplayName())) {
            summaryBuilder.append(service.getRouteDisplayName());
        }

        // With a service number the trailing text reads like "370 · Central"; without one it is
        // just the name, and setTextOrHide receives the resulting string.
        CharSequence shortName = null;
        if (service.getServiceNumber() != null
                && !TextUtils.isEmpty(service.getServiceNumber())) {
            // &middot; is an HTML entity, so the line must go through Html.fromHtml to show the
            // dot.
            String line = service.getServiceNumber() +
                    " &middot; " + summaryBuilder.toString();
            shortName = Html.fromHtml(line);
        } else {
            shortName = summaryBuilder.toString();
        }
        ViewUtils.setTextOrHide(binding.trailingText, shortName);
    }

    private void updateScheduleText(long startTime) {
        summaryBuilder.setLength(0); // Clears out existing text.
        String headsign = null;
        if (!TextUtils.isEmpty(service.getDirection())) {
            headsign = service.getDirection();
        } else {
            if (service.getModeInfo() != null
                    && service.getModeInfo().getAlternativeText() != null) {
                headsign = StringHelper.capitalize(service.getModeInfo().getAlternativeText());
            } else {
                headsign = getContext().getString(R.string.service);
            }
        }

        // Assigns a new builder instead of appending, and that new object becomes the shared
        // buffer for later helpers.
        summaryBuilder = new StringBuilder(
                getContext().getString(R.string._pattern_at__pattern,
                        headsign,
                        TimeFormatter.formatTime(getContext(), startTime
                                * 1000, timeZone.getID())));
    }

    private void updateTimeRangeText(long startTime, long endTime) {
        summaryBuilder.setLength(0); // Clears out any existing text.
        // The label is the direction, else the capitalised mode alternative text, else a generic
        // "service" string, followed by ": " and the time range.
        if (!TextUtils.isEmpty(service.getDirection())) {
            summaryBuilder.append(service.getDirection()).append(": ");
        } else {
            if (service.getModeInfo() != null
                    && service.getModeInfo().getAlternativeText() != null) {
                summaryBuilder.append(StringHelper.capitalize(service.getModeInfo().getAlternativeText()))
                        .append(": ");
            } else {
                summaryBuilder.append(getContext().getString(R.string.service)).append(": ");
            }
        }
        appendTimeRange(startTime, endTime);
    }

    private void updateFrequencyText(long startTime, long endTime) {
        // Frequency rows have no countdown, so the title is hidden.
        ViewUtils.setTextOrHide(binding.titleText, null);
        String route;
        if (!TextUtils.isEmpty(service.getDirection())) {
            route = service.getDirection();
        } else if (service.getRouteDisplayName() != null
                && !TextUtils.isEmpty(service.getRouteDisplayName())) {
            route = service.getRouteDisplayName();
        } else {
            route = "";
        }
        // For example, a frequency of 10 gives "10 min".
        String frequency = service.getFrequency() + " min";
        ViewUtils.setTextOrHide(binding.subtitleText,
                getContext().getString(R.string._pattern_every__pattern, route, frequency));

        summaryBuilder.setLength(0);
        appendTimeRange(startTime, endTime);
        ViewUtils.setTextOrHide(binding.trailingText, summaryBuilder.toString());

        // Resets the alpha, because a reused row may have been dimmed by updateCountdown for a
        // departed service.
        ViewHelper.setAlpha(this, 1.0f);
    }

    private void appendTimeRange(long startTime, long endTime) {
        // Times are stored in seconds and multiplied by 1000 for TimeFormatter, which formats them
        // in the row's time zone.
        summaryBuilder.append(TimeFormatter.formatTime(getContext(), startTime
                * 1000, timeZone.getID()));
        summaryBuilder.append(" - ");
        summaryBuilder.append(TimeFormatter.formatTime(getContext(), endTime
                * 1000, timeZone.getID()));
    }

    private void updateCountdown(long minutesUntil) {
        ViewUtils.setTextOrHide(binding.titleText, DurationFormatter.format(minutesUntil));
        binding.titleText.setTextSize(16.0f);

        Resources resources = getResources();
        final int width = resources.getDimensionPixelSize(R.dimen.v4_countdown_active_item_width);
        binding.titleText.setWidth(width);

        // Negative minutes mean the service has already left, so the row gets the cancelled
        // background and half opacity.
        if (minutesUntil < 0) {
            binding.titleText.setBackgroundResource(R.drawable.v4_shape_rect_cancelled);
            ViewHelper.setAlpha(this, 0.5f);
        } else {
            binding.titleText.setBackgroundResource(R.drawable.v4_shape_btn_positive_normal);
            ViewHelper.setAlpha(this, 1.0f);
        }
    }

    /**
     * Ignores the tick count and returns the captured start time, so each tick is measured against
     * the same departure.
     */
    private static Long keepStartTime(long startTime, Long t) {
        return startTime/* The start time won't change */;
    }

    private static Long minutesUntil(Long t) {
        // Seconds become milliseconds minus now, then truncate toward zero. For example, departing
        // in 90 s gives 1 and 30 s ago gives 0, so the countdown turns negative only after a full
        // minute has passed.
        return TimeUnit.MILLISECONDS.toMinutes(TimeUnit.SECONDS.toMillis(t) - System.currentTimeMillis());
    }

    private void updateColorBar() {
        // Without a service colour the divider is left as it was; black or white hide it but keep
        // its space.
        if (service.getServiceColor() != null) {
            int color = this.service.getServiceColor().getColor();
            if (color == Color.BLACK || color == Color.WHITE) {
                binding.divider.setVisibility(INVISIBLE);
            } else {
                binding.divider.setVisibility(VISIBLE);
                binding.divider.setBackgroundColor(color);
            }
        }
    }

    private void init(Context context) {
        this.context = context;

        headerView = new WheelchairViewModel(context);
        detailsView = new AlertsViewModel(context);
        // The view models are created first so bind() can hand them to this binding; inflate
        // attaches the layout to this view.
        binding = TimetableEntryBinding2.inflate(LayoutInflater.from(getContext()), this, true);
    }

}
