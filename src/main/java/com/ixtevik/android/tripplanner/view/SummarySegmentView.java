/*
 * Renders one trip segment in a single text view. The text combines the segment title, an optional
 * wheelchair image, a smaller coloured subtitle and sometimes an inline alert image; the left
 * compound drawable is the segment's transport icon. setSegment drives both parts: it starts the
 * icon pipeline and then builds the text synchronously. The pipeline emits the bundled icon first
 * and then, if an icon URL exists, a remote one fetched through Picasso. Each icon passes through
 * the injected DrawableStrategyProvider, may get an alert badge, and is set on the main thread. A
 * segment's alerts appear either as an icon badge or as an inline span, never both.
 */
package com.ixtevik.android.tripplanner.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.mapsupport.TripSegmentFilter;
import com.ixtevik.android.tripplanner.picasso.BitmapFetchKt;
import com.elrilin.android.common.model.RealtimeAlert;
import com.elrilin.android.common.util.JulianDay;
import com.elrilin.android.common.util.IconUrls;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import elrilin.tripkit.routing.ModeInfo;
import elrilin.tripkit.routing.Segment;
import elrilin.tripkit.routing.Trip;
import elrilin.tripgo.errors.ErrorListener;

public class SummarySegmentView extends AppCompatTextView {

    /**
     * These three fields are filled by the application component in init; if no component exists
     * they stay null.
     */
    ErrorListener errorReporter;
    DrawableStrategyProvider iconProvider;
    TripSegmentFilter accessibilityChecker;
    /**
     * Holds the icon pipeline for the currently bound segment and is replaced on each setSegment.
     */
    private rx.Subscription iconSubscription;

    public SummarySegmentView(Context context) {
        super(context);
        init();
    }

    public SummarySegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SummarySegmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Falls back from the segment title to the mode description. An empty result is returned as
     * null.
     */
    public static String getSegmentTitle(Segment segment) {
        String title = segment.getTitle();
        if (!TextUtils.isEmpty(title)) {
            return title;
        }

        ModeInfo modeInfo = segment.getModeInfo();
        String modeDescription = modeInfo != null ? modeInfo.getDescription() : null;
        return TextUtils.isEmpty(modeDescription) ? null : modeDescription;
    }

    /**
     * Returns the first match of: the segment's localized subtitle; the duration, for walking or
     * wheelchair modes in a trip of more than three segments; a friendliness percentage, for
     * wheelchair or cycling modes in a trip of at most three segments; otherwise the mode
     * description, with empty mapped to null. A null segment list skips the three mode cases.
     */
    public static String getSegmentSubtitle(final Resources resources, final Segment segment, List<Segment> allSegments) {
        String localizedText = segment.getSubtitle(resources);
        if (!TextUtils.isEmpty(localizedText)) {
            return localizedText;
        }

        String modeId = segment.getModeIdentifier();
        if (("wa_wal".equals(modeId) || "wa_whe".equals(modeId))
                && allSegments != null && allSegments.size() > 3) {
            // The duration is end minus start in seconds; for example, start 3600 and end 4320
            // pass 720 to formatDuration.
            return JulianDay.formatDuration((int) (segment.getEndTimeInSecs() - segment.getStartTimeInSecs()));
        }
        // Wheelchair segment of a trip with at most three segments
        else if (allSegments != null && allSegments.size() <= 3 && "wa_whe".equals(modeId)) {
            // The friendliness value gets a "%" suffix, so 85 becomes "85%", and is substituted
            // into the pattern string.
            return resources.getString(R.string._pattern_wheelchair_friendly, segment.getWheelchairFriendliness() + "%");
        }
        // Cycling segment of a trip with at most three segments
        else if( allSegments != null && allSegments.size() <=3 && "cy_bic".equals(modeId)) {
            return resources.getString(R.string._pattern_cycle_friendly, segment.getCycleFriendliness() + "%");
        }

        ModeInfo modeInfo = segment.getModeInfo();
        String modeDescription = modeInfo != null ? modeInfo.getDescription() : null;
        return TextUtils.isEmpty(modeDescription) ? null : modeDescription;
    }

    public static void bindSegment(SummarySegmentView view, Segment segment) {
        view.setSegment(segment);
    }

    /**
     * Icon loading starts first and finishes asynchronously, while the text is built right away. A
     * segment without a trip gives a null segment list, which makes getSegmentSubtitle skip its
     * mode-specific cases.
     */
    public void setSegment(Segment segment) {
        loadIcon(segment);

        Trip trip = segment.getTrip();
        List<Segment> allSegments = trip != null ? trip.getSegments() : null;

        CharSequence wheelchairSpan = buildWheelchairSpan(segment);
        CharSequence alertSpan = buildAlertSpan(segment);

        setText(buildText(getSegmentTitle(segment), wheelchairSpan, alertSpan, getSegmentSubtitle(getResources(), segment, allSegments)));
    }

    private CharSequence buildAlertSpan(Segment segment) {

        // The inline alert is built only when the segment has alerts and no service trip id,
        // number or name. Segments that have any of those identifiers get the alert as a badge on
        // the icon in combineWithIcon instead.
        if (segment.getAlerts() == null || segment.getAlerts().isEmpty() || !hasNoAlerts(segment)) {
            //do not show alert
            return null;
        }
        else {
            final Drawable overlay = alertOverlay(segment);

            // The span holds two spaces. The first separates the image from the preceding text;
            // the second, index 1 to 2, is replaced by the overlay drawn at half its intrinsic
            // size, so a 48x48 drawable becomes 24x24. The 0.7 size span covers both characters.
            final SpannableStringBuilder alertSpan = new SpannableStringBuilder("  ");
            overlay.setBounds(0, 0,overlay.getIntrinsicWidth()/2, overlay.getIntrinsicHeight()/2);
            alertSpan.setSpan(new ImageSpan(overlay, ImageSpan.ALIGN_BASELINE),
                    1, 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            alertSpan.setSpan(new RelativeSizeSpan(0.7f), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            return alertSpan;
        }
    }

    /**
     * Returns true only when the service trip id, number and name are all null; the alert list
     * itself is not examined.
     */
    boolean hasNoAlerts(Segment segment) {
        return !(segment.getServiceTripId() != null ||
                segment.getServiceNumber() != null ||
                segment.getServiceName() != null);
    }

    /**
     * Appends the parts in order: title, wheelchair span, newline, subtitle, alert span.
     */
    SpannableStringBuilder buildText(String title, CharSequence wheelchairSpan, CharSequence alertSpan, String subTitle) {
        //SpannableStringBuilder requires non-null values in text otherwise it throws an exception
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (title != null) {
            text.append(title);
        }

        if (!TextUtils.isEmpty(wheelchairSpan)) {
            text.append(wheelchairSpan);
        }

        // Title and subtitle can both fall back to the mode description, so a subtitle equal to
        // the title is dropped. A title "Bus" with a subtitle "Bus" yields just "Bus".
        boolean displaySubtitle = subTitle != null && !TextUtils.equals(title, subTitle);
        boolean displayAlertSpan = !TextUtils.isEmpty(alertSpan);

        // The newline is added only when something follows it and text already precedes it, so a
        // segment that has only a subtitle does not start with a blank line.
        if ((displaySubtitle || displayAlertSpan) && text.length() != 0) {
            text.append('\n');
        }

        if (displaySubtitle) {
            text.append(buildDescriptionSpan(subTitle));
        }

        if (displayAlertSpan) {
            text.append(alertSpan);
        }

        return text;
    }

    private CharSequence buildWheelchairSpan(Segment segment) {
        // A segment that accessibilityChecker accepts gets a two-space span whose second character
        // is replaced by the small wheelchair icon at its full intrinsic size.
        if (!accessibilityChecker.accepts(segment)) {
            //do not show wheelchair
            return null;
        }
        else {
            SpannableStringBuilder wheelChairSpan = new SpannableStringBuilder("  ");
            Drawable wheelchair = androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.ic_wheelchair_small);
            wheelchair.setBounds(0, 0, wheelchair.getIntrinsicWidth(), wheelchair.getIntrinsicHeight());
            wheelChairSpan.setSpan(new ImageSpan(wheelchair, ImageSpan.ALIGN_BASELINE),
                    1, 2,
                    0);

            return wheelChairSpan;
        }
    }

    private void init() {
        // Injection is skipped when no component exists, which leaves the three injected fields
        // null.
        if (BaseApp.getComponent() != null) {
            BaseApp.getComponent().inject(this);
        }

        setTextColor(getResources().getColor(R.color.v4_title_text));
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), getResources().getString(R.string.font_regular)));
        setGravity(Gravity.CENTER_VERTICAL);
        setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.v4_segment_icon_text_padding));
        // Horizontal scrolling stops the text from wrapping at the view width; the explicit
        // newline from buildText still starts a second line.
        setHorizontallyScrolling(true);
    }


    private void loadIcon(Segment segment) {
        // Cancelling the previous pipeline keeps a late icon from an earlier segment from
        // overwriting the icon of the current one.
        if (iconSubscription != null) {
            iconSubscription.unsubscribe();
            iconSubscription = null;
        }
        // Without mode info or a local icon name, nothing is loaded and the previously set
        // compound drawable stays.
        if (segment.getModeInfo() == null) {
            return;
        }

        if (segment.getModeInfo().getLocalIconName() == null) {
            return;
        }
        Resources resource = getResources();
        // A zero resource id means there is no bundled icon; this is reported through onFatalError
        // and loading stops.
        if (segment.getTransportIconRes() == 0) {
            Error error = new Error("VehicleIcon error. Mode ide:" + segment.getModeInfo() + ", Local icon name:" + segment.getModeInfo().getLocalIconName());
            errorReporter.onFatalError(error);
            return;
        }

        final int chosenLocalIcon = segment.getTransportIconRes();
        String iconUrl = IconUrls.getUrl(resource, segment.getModeInfo());
        // Without an icon URL the remote stream is empty, so only the local icon is shown.
        rx.Observable<Drawable> remote = rx.Observable.empty();
        if (iconUrl != null) {
            remote = BitmapFetchKt.fetchAsync(BaseApp.getComponent().picasso(), iconUrl).toObservable()
                    .map(this::toBitmapDrawable);
        }

        // The local icon is emitted first, then the remote one if there is any
        iconSubscription = rx.Observable.just(resource.getDrawable(chosenLocalIcon))
                .concatWith(remote)
                .flatMap(drawable -> buildIconObservable(segment, drawable))
                .map(drawable -> applyIconRule(segment, drawable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setIcons, errorReporter::onFatalError);
    }

    private BitmapDrawable toBitmapDrawable(Bitmap bitmap) {
        return new BitmapDrawable(getResources(), bitmap);
    }

    private rx.Observable<Drawable> buildIconObservable(Segment segment, Drawable drawable) {
        // The loaded strategy is mapped and then converted to an Observable so that flatMap can
        // merge it into the icon stream. The same step runs for both the local and the remote
        // icon.
        return iconProvider.loadStrategy().map(strategy -> applyTemplate(segment, drawable, strategy)).toObservable();
    }

    private static Drawable applyTemplate(Segment segment, Drawable drawable, DrawableStrategy strategy) {
        // The strategy receives the remote-icon-is-template flag and the segment's service colour,
        // and returns the drawable to display.
        return strategy.apply(segment.getModeInfo().getRemoteIconIsTemplate(), segment.getServiceColor(), drawable);
    }

    private Drawable applyIconRule(Segment segment, Drawable drawable) {
        return combineWithIcon(segment, drawable);
    }

    private void setIcons(Drawable drawable) {
        setCompoundDrawables(drawable, null, null, null);
    }

    private Drawable combineWithIcon(Segment segment, Drawable drawable) {
        // Bounds must be set here because setCompoundDrawables uses each drawable's existing
        // bounds and does not size it.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        // The badge is added when the segment has alerts and at least one service id, number or
        // name. The opposite case is rendered inline by buildAlertSpan.
        if (org.apache.commons.collections4.CollectionUtils.isEmpty(segment.getAlerts()) || hasNoAlerts(segment)) {
            //do not show any alert badge on the icon
            return drawable;
        }

        Drawable alert = alertOverlay(segment);

        Drawable[] layers = new Drawable[]{drawable, alert};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        layerDrawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The badge bounds are set after the layer's bounds because LayerDrawable resizes its
        // layers whenever its own bounds change. For a 48x48 icon, the badge spans 0,12 to 36,48,
        // the lower-left three quarters. Integer division rounds down, so a width of 50 gives 12*3
        // = 36.
        alert.setBounds(0 , drawable.getIntrinsicHeight()/ 4,  drawable.getIntrinsicWidth() /4 * 3, drawable.getIntrinsicHeight());
        return layerDrawable;
    }

    private Drawable alertOverlay(Segment segment) {
        // Only the first alert decides the overlay, and both callers check first that the list is
        // not empty. Severity "alert" picks red; any other value, including null, picks yellow.
        RealtimeAlert alert = (RealtimeAlert) segment.getAlerts().get(0);

        final int severityIcon = "alert".equals(alert.severity())  ? R.drawable.ic_alert_red_overlay :
                R.drawable.ic_alert_yellow_overlay;
        return getResources().getDrawable(severityIcon);
    }

    private SpannableStringBuilder buildDescriptionSpan(String subTitle) {
        // Shrinks the whole subtitle to 70% and colours it with the description colour.
        int length = subTitle.length();
        int color = getResources().getColor(R.color.v4_description_text);

        final SpannableStringBuilder description = new SpannableStringBuilder(subTitle);
        description.setSpan(new RelativeSizeSpan(0.7f), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        description.setSpan(new ForegroundColorSpan(color), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return description;
    }
}
