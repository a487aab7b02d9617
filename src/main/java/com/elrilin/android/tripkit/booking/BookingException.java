/*
 * Unchecked error that BookingService raises when the backend answers a form with an error
 * message.
 */
package com.elrilin.android.tripkit.booking;

/**
 * A booking the backend refused; the message is meant for the user.
 */
public class BookingException extends RuntimeException {
  public BookingException(String message) {
    super(message);
  }
}
