/*
 * Wraps BookingApi so that form fetches and posts pass every failure that is not an HTTP error
 * through unchanged, and pass an HTTP error through too unless its body names a message. Provider
 * listing is passed on as is, with sandbox turned into 1 or 0.
 */
package com.elrilin.android.tripkit.booking;

import com.elrilin.android.common.model.Region;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.adapter.rxjava.HttpException;
import rx.Observable;

/**
 * Fetches booking forms, posts them once filled in, and lists the providers a mode can be booked
 * with. A form the backend refuses, answering {"error": message}, fails with a BookingException
 * that carries the message.
 */
public class BookingService {
  private final BookingApi bookingApi;

  public BookingService(BookingApi bookingApi) {
    this.bookingApi = bookingApi;
  }

  public Observable<BookingForm> getBookingForm(String url) {
    return bookingApi.getForm(url).onErrorResumeNext(error -> Observable.error(toBookingError(error)));
  }

  public Observable<BookingForm> postBookingForm(String url, InputForm input) {
    return bookingApi.postForm(url, input).onErrorResumeNext(error -> Observable.error(toBookingError(error)));
  }

  public Observable<List<AuthProvider>> getAuthProviders(Region region, String modeIdentifier, boolean sandbox) {
    return bookingApi.getAuthProviders(region.getName(), modeIdentifier, sandbox ? 1 : 0);
  }

  private static Throwable toBookingError(Throwable error) {
    if (!(error instanceof HttpException)) {
      return error;
    }
    // Reading the body consumes it, so the error body can be read only once here.
    ResponseBody body = ((HttpException) error).response().errorBody();
    try {
      // Example: a body {"error": "Card declined"} yields a BookingException with that text, while
      // an error that is an object, a body with no error member, or text that is not JSON keeps
      // the original exception.
      JsonElement json = new JsonParser().parse(body == null ? "" : body.string());
      JsonElement message = json.isJsonObject() ? ((JsonObject) json).get("error") : null;
      return message == null || !message.isJsonPrimitive() ? error : new BookingException(message.getAsString());
    } catch (Exception e) {
      return error;
    }
  }
}
