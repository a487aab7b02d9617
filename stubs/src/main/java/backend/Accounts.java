/*
 * Stand-in backend (see BackendServer): accounts and bookings, kept in memory while the server
 * runs. Sign-up stores a user and its password's SHA-256; sign-in checks it and hands out a
 * token that later requests send in the userToken header. A booking form posted by a signed-in
 * user is recorded, listed and counted until it is cancelled or its trip has left; its confirmation
 * (with a QR ticket while it is booked) is also set on the trip's booked segment.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class Accounts {
    /** Password digests by user name. */
    private final Map<String, String> users = new ConcurrentHashMap<>();
    /** User names by token. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Each user's bookings, oldest first. */
    private final Map<String, List<JsonObject>> bookings = new ConcurrentHashMap<>();
    /** Each user's providers signed into, as "region/mode". */
    private final Map<String, Set<String>> linked = new ConcurrentHashMap<>();

    private static String digest(String password) {
        try {
            return Base64.getEncoder().encodeToString(
                    MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String signIn(String username) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, username);
        JsonObject answer = new JsonObject();
        answer.addProperty("userToken", token);
        return answer.toString();
    }

    /** The signed-in user of the token, or null. */
    String user(String token) {
        return token == null ? null : tokens.get(token);
    }

    BackendServer.Reply signUp(JsonObject body) {
        String username = text(body, "username");
        String password = text(body, "password");
        if (username.isEmpty() || password.isEmpty()) {
            return BackendServer.Reply.error(400, "A user name and a password are needed");
        }
        if (users.putIfAbsent(username, digest(password)) != null) {
            return BackendServer.Reply.error(409, "That user name is taken");
        }
        return new BackendServer.Reply(200, signIn(username));
    }

    BackendServer.Reply logIn(JsonObject body) {
        String username = text(body, "username");
        String stored = users.get(username);
        if (stored == null || !stored.equals(digest(text(body, "password")))) {
            return BackendServer.Reply.error(401, "Wrong user name or password");
        }
        return new BackendServer.Reply(200, signIn(username));
    }

    BackendServer.Reply logOut(String token) {
        if (token == null || tokens.remove(token) == null) {
            return BackendServer.Reply.error(401, "Not signed in");
        }
        return new BackendServer.Reply(200, "{}");
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    /** The choices for booking a trip's bookable part: one per seat count, priced from the trip's fare. */
    JsonArray quickBookings(String base, String tripId, JsonObject trip) {
        JsonArray choices = new JsonArray();
        double fare = trip.get("moneyCost").getAsDouble();
        for (int seats = 1; seats <= 2; seats++) {
            JsonObject choice = new JsonObject();
            choice.addProperty("title", seats == 1 ? "Standard" : "Two passengers");
            choice.addProperty("subtitle", seats + (seats == 1 ? " seat" : " seats"));
            choice.addProperty("bookingTitle", "Book");
            choice.addProperty("price", fare);
            choice.addProperty("priceString", String.format(java.util.Locale.US, "$%.2f", fare));
            choice.addProperty("ETA", trip.get("depart").getAsLong());
            choice.addProperty("bookingURL", base + "booking/form/" + tripId + "?seats=" + seats);
            choice.addProperty("tripUpdateURL", base + "trip/update/" + tripId);
            choices.add(choice);
        }
        return choices;
    }

    /** The form that books a trip, its fields filled with what is known. */
    static JsonObject bookingForm(String url, String tripId, String seats) {
        return form("bookingForm", "Book trip " + tripId, "Book", url, group("Passengers",
                field("name", "string", "Name", "", "Your name"), field("seats", "string", "Seats", seats == null ? "1" : seats, "1")));
    }

    /** A form of one group of fields, posted to the url by its action. */
    private static JsonObject form(String type, String title, String actionTitle, String url, JsonArray groups) {
        JsonObject form = new JsonObject();
        form.addProperty("type", type);
        form.addProperty("title", title);
        JsonObject action = new JsonObject();
        action.addProperty("title", actionTitle);
        action.addProperty("url", url);
        form.add("action", action);
        form.add("form", groups);
        return form;
    }

    private static JsonArray group(String title, JsonObject... fields) {
        JsonObject group = new JsonObject();
        group.addProperty("title", title);
        JsonArray list = new JsonArray();
        for (JsonObject field : fields) {
            list.add(field);
        }
        group.add("fields", list);
        JsonArray groups = new JsonArray();
        groups.add(group);
        return groups;
    }

    private static JsonObject field(String id, String type, String title, String value, String placeholder) {
        JsonObject field = new JsonObject();
        field.addProperty("id", id);
        field.addProperty("type", type);
        field.addProperty("title", title);
        field.addProperty("value", value);
        field.addProperty("placeholder", placeholder);
        return field;
    }

    /** Records the booking the posted form asks for and answers with its confirmation. */
    BackendServer.Reply book(String base, Data data, String user, String tripId, JsonObject trip, JsonObject input) {
        if (user == null) {
            return BackendServer.Reply.error(401, "Sign in to book");
        }
        String name = "";
        int seats = 1;
        for (JsonElement entry : input.has("input") ? input.getAsJsonArray("input") : new JsonArray()) {
            JsonObject field = entry.getAsJsonObject();
            if ("name".equals(text(field, "id"))) {
                name = text(field, "value");
            } else if ("seats".equals(text(field, "id"))) {
                try {
                    seats = Integer.parseInt(text(field, "value"));
                } catch (NumberFormatException e) {
                    seats = 0;
                }
            }
        }
        JsonElement mode = null;
        JsonObject booked = null;
        for (JsonElement segment : trip.getAsJsonArray("segments")) {
            if (segment.getAsJsonObject().has("booking")) {
                mode = segment.getAsJsonObject().get("modeIdentifier");
                booked = segment.getAsJsonObject().getAsJsonObject("booking");
            }
        }
        if (mode == null) {
            return BackendServer.Reply.error(400, "Nothing on this trip can be booked");
        }
        if (name.isEmpty() || seats < 1) {
            return BackendServer.Reply.error(400, "A name and at least one seat are needed");
        }
        List<JsonObject> mine = bookings.computeIfAbsent(user, key -> new ArrayList<>());
        String id = "b" + (bookings.values().stream().mapToInt(List::size).sum() + 1);
        JsonObject booking = new JsonObject();
        booking.addProperty("id", id);
        booking.addProperty("tripId", tripId);
        booking.addProperty("name", name);
        booking.addProperty("seats", seats);
        booking.addProperty("price", seats * trip.get("moneyCost").getAsDouble());
        booking.addProperty("time", trip.get("depart").getAsLong());
        booking.addProperty("validFor", trip.get("arrive").getAsLong() - trip.get("depart").getAsLong());
        booking.add("mode", mode);
        booking.addProperty("status", "Booked");
        booking.add("segment", booked);
        JsonObject provider = data.mode(mode.getAsString());
        if (provider.has("phone")) {
            booking.addProperty("phone", provider.get("phone").getAsString());
        }
        synchronized (mine) {
            mine.add(booking);
        }
        return new BackendServer.Reply(200, confirmationForm(base, booking).toString());
    }

    /** Cancels one of the user's bookings. */
    BackendServer.Reply cancel(String base, String user, String bookingId) {
        JsonObject booking = find(user, bookingId);
        if (booking == null) {
            return BackendServer.Reply.error(404, "No such booking");
        }
        booking.addProperty("status", "Cancelled");
        return new BackendServer.Reply(200, confirmationForm(base, booking).toString());
    }

    private JsonObject find(String user, String bookingId) {
        for (JsonObject booking : user == null ? new ArrayList<JsonObject>() : bookings.getOrDefault(user, new ArrayList<>())) {
            if (booking.get("id").getAsString().equals(bookingId)) {
                return booking;
            }
        }
        return null;
    }

    /** The booking's confirmation, as the answer to its form and on its trip's booked segment. */
    private static JsonObject confirmationForm(String base, JsonObject booking) {
        booking.getAsJsonObject("segment").add("confirmation", confirmation(base, booking));
        JsonObject form = new JsonObject();
        form.addProperty("type", "confirmation");
        form.addProperty("title", "Booking " + booking.get("id").getAsString());
        form.add("confirmation", confirmation(base, booking));
        return form;
    }

    private static JsonObject confirmation(String base, JsonObject booking) {
        JsonObject status = new JsonObject();
        status.addProperty("title", booking.get("status").getAsString());
        status.addProperty("subtitle", booking.get("seats").getAsInt() + " seat(s) for " + booking.get("name").getAsString());
        status.addProperty("value", booking.get("status").getAsString().toUpperCase(java.util.Locale.US));
        JsonObject purchase = new JsonObject();
        purchase.addProperty("id", booking.get("id").getAsString());
        purchase.addProperty("price", booking.get("price").getAsDouble());
        purchase.addProperty("currency", "AUD");
        purchase.addProperty("valid", "Booked".equals(booking.get("status").getAsString()));
        purchase.add("validFrom", booking.get("time"));
        if ("Booked".equals(booking.get("status").getAsString())) {
            purchase.add("validFor", booking.get("validFor"));
        }
        JsonObject confirmation = new JsonObject();
        confirmation.add("status", status);
        confirmation.add("purchase", purchase);
        JsonArray actions = new JsonArray();
        if ("Booked".equals(booking.get("status").getAsString())) {
            JsonObject cancel = new JsonObject();
            cancel.addProperty("title", "Cancel booking");
            cancel.addProperty("type", "CANCEL");
            cancel.addProperty("isDestructive", true);
            cancel.addProperty("internalURL", base + "booking/" + booking.get("id").getAsString() + "/cancel");
            actions.add(cancel);
        }
        if (booking.has("phone")) {
            JsonObject call = new JsonObject();
            call.addProperty("title", "Call the provider");
            call.addProperty("type", "CALL");
            call.addProperty("externalURL", "tel:" + booking.get("phone").getAsString().replace(" ", ""));
            actions.add(call);
        }
        if ("Booked".equals(booking.get("status").getAsString())) {
            JsonObject ticket = new JsonObject();
            ticket.addProperty("title", "Show ticket");
            ticket.addProperty("type", "QRCODE");
            ticket.addProperty("externalURL", base + "booking/" + booking.get("id").getAsString() + "/ticket?seats="
                    + booking.get("seats").getAsInt() + "&name=" + java.net.URLEncoder.encode(booking.get("name").getAsString(), StandardCharsets.UTF_8));
            actions.add(ticket);
        }
        confirmation.add("actions", actions);
        return confirmation;
    }

    /** The user's bookings from index first (counting from 1, as each booking's index does), at most max, newest first. */
    JsonObject myBookings(String base, String user, int first, int max) {
        List<JsonObject> mine = new ArrayList<>(bookings.getOrDefault(user == null ? "" : user, new ArrayList<>()));
        java.util.Collections.reverse(mine);
        JsonArray list = new JsonArray();
        for (int i = first - 1; i < mine.size() && i < first - 1 + max; i++) {
            JsonObject booking = mine.get(i);
            JsonObject item = new JsonObject();
            item.add("confirmation", confirmation(base, booking));
            item.addProperty("index", i + 1);
            item.addProperty("time", booking.get("time").getAsLong());
            item.add("mode", booking.get("mode"));
            JsonArray trips = new JsonArray();
            trips.add(base + "trip/" + booking.get("tripId").getAsString());
            item.add("trips", trips);
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("bookings", list);
        answer.addProperty("count", mine.size());
        return answer;
    }

    /** How many of the user's bookings are booked and not yet left. */
    int validCount(String user, long now) {
        int count = 0;
        for (JsonObject booking : bookings.getOrDefault(user == null ? "" : user, new ArrayList<>())) {
            if ("Booked".equals(booking.get("status").getAsString()) && booking.get("time").getAsLong() >= now) {
                count++;
            }
        }
        return count;
    }

    /**
     * The providers of the region's bookable modes (or the one asked), each with its company and
     * whether the user signed into it.
     */
    JsonArray authProviders(String base, Data data, String user, String region, String mode) {
        JsonArray providers = new JsonArray();
        JsonObject regionJson = data.regions.get(region);
        if (regionJson == null) {
            return providers;
        }
        for (JsonElement id : regionJson.getAsJsonArray("modes")) {
            JsonObject info = data.mode(id.getAsString());
            if (!info.has("bookable") || (mode != null && !mode.equals(id.getAsString()))) {
                continue;
            }
            boolean signedIn = user != null && linked.getOrDefault(user, Set.of()).contains(region + "/" + id.getAsString());
            JsonObject provider = new JsonObject();
            provider.addProperty("modeIdentifier", id.getAsString());
            provider.addProperty("provider", info.get("provider").getAsString());
            JsonObject company = new JsonObject();
            company.addProperty("name", info.get("provider").getAsString());
            provider.add("companyInfo", company);
            provider.addProperty("action", signedIn ? "logout" : "signin");
            provider.addProperty("actionTitle", signedIn ? "Sign out" : "Sign in");
            provider.addProperty("status", signedIn ? "Signed in" : "Not signed in");
            provider.addProperty("url", base + "auth/" + region + "/" + id.getAsString() + "/" + (signedIn ? "logout" : "signin"));
            providers.add(provider);
        }
        return providers;
    }

    /**
     * The provider sign-in form (one the app fills in itself, so a "bookingForm"), or (posted)
     * signs the user into the provider (under a user name) or out of it.
     */
    BackendServer.Reply providerForm(String url, String user, String region, String mode, String action, boolean posted, JsonObject input) {
        if (user == null) {
            return BackendServer.Reply.error(401, "Sign in first");
        }
        if (!posted && "signin".equals(action)) {
            return new BackendServer.Reply(200, form("bookingForm", "Sign in to " + mode, "Sign in", url,
                    group("Account", field("username", "string", "User name", "", ""))).toString());
        }
        String username = "";
        for (JsonElement entry : input.has("input") ? input.getAsJsonArray("input") : new JsonArray()) {
            if ("username".equals(text(entry.getAsJsonObject(), "id"))) {
                username = text(entry.getAsJsonObject(), "value");
            }
        }
        if ("signin".equals(action) && username.isEmpty()) {
            return BackendServer.Reply.error(400, "A user name is needed");
        }
        Set<String> mine = linked.computeIfAbsent(user, key -> ConcurrentHashMap.newKeySet());
        if ("signin".equals(action)) {
            mine.add(region + "/" + mode);
        } else {
            mine.remove(region + "/" + mode);
        }
        JsonObject done = new JsonObject();
        done.addProperty("type", "authForm");
        done.addProperty("title", "signin".equals(action) ? "Signed in" : "Signed out");
        done.addProperty("value", "signin".equals(action) ? "signed in" : "signed out");
        return new BackendServer.Reply(200, done.toString());
    }
}
