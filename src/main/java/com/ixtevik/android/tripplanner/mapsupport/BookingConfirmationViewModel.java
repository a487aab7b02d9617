/*
 * Shows a booking confirmation ticket. It reads a BookingConfirmation from a Bundle, fills
 * observable fields for the title, brand colour and icons, and renders the first QR code action as
 * a 400x400 bitmap. The purchase and timezone kept by bindConfirmation feed a one-second timer,
 * which startCountdown starts and stopCountdown stops. Each tick updates the remaining-time text,
 * the expired flag and the validUntil text. bindConfirmation should run before the countdown
 * starts, since a tick with no purchase only refreshes validUntil.
 */
package com.ixtevik.android.tripplanner.mapsupport;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.mybookings.BookingPurchaseValidator;
import com.ixtevik.android.tripplanner.util.ErrorActions;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.elrilin.android.common.model.BookingConfirmation;
import com.elrilin.android.common.model.BookingConfirmationAction;
import com.elrilin.android.common.model.BookingConfirmationPurchase;
import com.elrilin.android.common.model.BookingConfirmationStatus;
import com.elrilin.android.common.model.BookingProvider;
import com.elrilin.android.common.model.BookingSource;
import com.elrilin.android.common.model.PurchaseBrand;
import com.elrilin.android.tripgo.deeplink.CurrentTimeSupplier;

import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import elrilin.common.RxPresenter;
import elrilin.tripkit.routing.ServiceColor;

public class BookingConfirmationViewModel extends RxPresenter {

    public final ObservableField<Bitmap> qrCode = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> validUntil = new ObservableField<>();
    public final ObservableBoolean countdownVisible = new ObservableBoolean(false);
    public final ObservableBoolean expired = new ObservableBoolean(false);
    public final ObservableBoolean hasSource = new ObservableBoolean(false);
    public final ObservableField<String> countdownText = new ObservableField<>();
    public final ObservableField<String> brandIcon = new ObservableField<>();
    public final ObservableField<String> darkIcon = new ObservableField<>();
    public final ObservableField<String> statusText = new ObservableField<>();
    /**
     * Defaults to the v4_color resource and is replaced by the purchase brand colour when one is
     * given.
     */
    public final ObservableInt brandColor;
    private final CurrentTimeSupplier clock;
    private final BookingPurchaseValidator purchaseValidator;
    private BookingConfirmationPurchase purchase;
    /**
     * Time zone id taken from the arguments; when it is null, formatValidUntil uses Joda's default
     * zone.
     */
    private String timezone = null;
    /**
     * Null until the first startCountdown. It is kept after unsubscribing, so startCountdown can
     * tell a stopped timer from a running one.
     */
    private Subscription countdownSubscription;

    BookingConfirmationViewModel(Resources resources,
                                 CurrentTimeSupplier tripGo,
                                 BookingPurchaseValidator purchaseValidator) {
        clock = tripGo;
        this.purchaseValidator = purchaseValidator;
        this.brandColor = new ObservableInt(resources.getColor(R.color.v4_color));
    }


    /**
     * A null Bundle changes nothing. A confirmation without actions skips everything, including
     * the title and the purchase. Only the first QRCODE action with a non-null URL is encoded.
     */
    public void bindConfirmation(Bundle arguments) {
        if (arguments != null) {
            BookingConfirmation confirmation = arguments.getParcelable("booking_confirmation");


            List<BookingConfirmationAction> actions = confirmation.actions();
            if (actions != null) {
                String qrCodeData = null;
                for (BookingConfirmationAction action : actions) {
                    if ("QRCODE".equals(action.type()) && (action.externalURL() != null)) {
                        qrCodeData = action.externalURL();
                        break;
                    }
                }

                BookingConfirmationStatus status = confirmation.status();
                this.title.set(status.title());

                // Brand, source, timezone and expiry are set only when a purchase is present;
                // otherwise the flags keep their false defaults.
                this.purchase = confirmation.purchase();
                if (purchase != null) {
                    // Apply color
                    PurchaseBrand purchaseBrand = purchase.brand();
                    if (purchaseBrand != null) {
                        ServiceColor c = purchaseBrand.color();
                        if (c != null) {
                            brandColor.set(c.getColor());
                        }

                        String remoteIcon = purchaseBrand.remoteIcon();
                        if (remoteIcon != null) {
                            brandIcon.set(remoteIcon);
                        }
                    }

                    BookingSource source = purchase.source();
                    if (source != null) {
                        hasSource.set(true);

                        BookingProvider provider = source.provider();
                        if (provider != null) {
                            String remoteDarkIcon = provider.remoteDarkIcon();
                            if (remoteDarkIcon != null) {
                                darkIcon.set(remoteDarkIcon);
                            }
                        }
                    }

                    timezone = arguments.getString("booking_timezone");

                    // The countdown starts hidden when the validator already finds the purchase
                    // invalid.
                    boolean isExpired = !purchaseValidator.isPurchaseValid(confirmation);
                    expired.set(isExpired);
                    countdownVisible.set(!isExpired);
                }

                // Any encoding failure is reported to the crash action and leaves qrCode unset.
                try {
                    Bitmap bitmap = createQrCode(qrCodeData);
                    this.qrCode.set(bitmap);
                } catch (Exception e) {
                    ErrorActions.getCrashlyticsErrorAction().call(e);
                }
            }
        }
    }

    /**
     * Cancels the timer only when a purchase was bound.
     */
    public void stopCountdown() {
        if (countdownSubscription != null && purchase != null) {
            countdownSubscription.unsubscribe();
        }
    }

    /**
     * Keeps a second timer from being stacked on one that is still running.
     */
    public void startCountdown() {
        if (countdownSubscription == null || countdownSubscription.isUnsubscribed()) {
            subscribeCountdown();
        }
    }

    /**
     * Splits seconds into days plus HH:mm:ss. For example, 90061 seconds gives days 1, hours 25 -
     * 24 = 1, minutes 1501 - 1500 = 1 and seconds 90061 - 90060 = 1, so the text is "1d 01:01:01".
     * The days prefix is left out below one day, so 300 seconds shows "00:05:00".
     */
    void updateCountdown(long seconds) {
        countdownVisible.set(true);
        long days = TimeUnit.SECONDS.toDays(seconds);
        String sDays = (days > 0)
                ? String.format(Locale.US, "%dd ", days)
                : "";

        String countdown = String.format(Locale.US, "%02d:%02d:%02d",
                TimeUnit.SECONDS.toHours(seconds) - TimeUnit.DAYS.toHours(TimeUnit.SECONDS.toDays(seconds)),
                TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(seconds)),
                TimeUnit.SECONDS.toSeconds(seconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(seconds)));
        countdown = sDays + countdown;
        this.countdownText.set(countdown);
    }

    private void subscribeCountdown() {
        // Emits at once and then every second. observeOn moves the field updates onto the main
        // thread, and errors go to the crash action.
        countdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTick, ErrorActions.getCrashlyticsErrorAction());
    }

    /**
     * The clock's milliseconds are converted to seconds before being compared with validFrom and
     * validFor.
     */
    private void onTick(Long tick) {
        if (purchase != null) {
            long currentSeconds = TimeUnit.MILLISECONDS.toSeconds(clock.getCurrentTime());

            long remainingTime;
            // Before the validity window opens, the full validFor is shown. Once it is open,
            // validFrom 1000, validFor 600 and now 1300 leave 1000 + 600 - 1300 = 300 seconds.
            if (purchase.validFrom() >= currentSeconds) {
                remainingTime = purchase.validFor();
            } else {
                remainingTime = purchase.validFrom() + purchase.validFor() - currentSeconds;
            }

            // A remaining time of zero or less marks the ticket expired and hides the countdown;
            // the timer itself keeps ticking.
            if (remainingTime > 0) {
                updateCountdown(remainingTime);
            } else {
                expired.set(true);
                countdownVisible.set(false);
            }
        }

        validUntil.set(formatValidUntil());
    }

    /**
     * Prints the clock's current time, not an end time, in the booking's zone when that zone is
     * known.
     */
    private String formatValidUntil() {
        // Long date, medium time.
        DateTimeFormatter fmt = DateTimeFormat.forStyle("LM");
        if (timezone != null) {
            DateTimeZone tz = DateTimeZone.forID(timezone);
            fmt = fmt.withZone(tz);
        }

        return fmt.print(
                new org.joda.time.DateTime(clock.getCurrentTime())
        );
    }

    /**
     * Turns each module of the matrix into one black or white ARGB pixel, row by row; offset y * w
     * gives the start of each row in the flat array.
     */
    private Bitmap createQrCode(String text) throws Exception {
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        BitMatrix bitMatrix = multiFormatWriter.encode(text, BarcodeFormat.QR_CODE, 400, 400, null);
        int w = bitMatrix.getWidth();
        int h = bitMatrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
