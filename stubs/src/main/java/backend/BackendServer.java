/*
 * Stand-in for the app's backend servers (the routing kit's server, its region servers, the
 * account and booking services, and Google's geocoding service), which cannot be had here. A
 * small HTTP server on 127.0.0.1 that answers each endpoint the app calls from the request and
 * the data in backend/data.json: regions, routing, departures, services, stops, map locations,
 * trips, accounts, bookings and geocoding. Start it with start(port) (0 picks a free port) or
 * its main method (java backend.BackendServer [port]); point the app at url() with the
 * developer setting serverOverride.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer implements AutoCloseable {
    static final int DEPARTURES_LIMIT = 50;
    static final double LOCATION_INFO_METRES = 50;
    static final double REVERSE_GEOCODE_METRES = 1000;

    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Data data = new Data();
    private final Router router = new Router(data);
    private final Accounts accounts = new Accounts();
    /** The location samples sent for each trip's progress. */
    final Map<String, JsonArray> progress = new ConcurrentHashMap<>();
    /** The parameters of the last routing request (its ends, time, modes and weights). */
    public volatile Map<String, List<String>> lastRouting;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts a server on the loopback port; 0 picks a free one. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + server.url());
    }

    /** The base URL, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
        executor.shutdown();
    }

    /** An answer: its status and JSON body. */
    static final class Reply {
        final int status;
        final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }

        static Reply error(int status, String message) {
            return new Reply(status, BackendServer.error(message, false).toString());
        }
    }

    static JsonObject error(String message, boolean userError) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        if (userError) {
            error.addProperty("usererror", true);
        }
        return error;
    }

    /** What one request asks: its method, path, query parameters, JSON body and user. */
    private static final class Request {
        String method;
        String path;
        String base;
        String url;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        JsonObject body = new JsonObject();
        String token;

        String param(String name) {
            List<String> values = query.get(name);
            if (values != null && !values.isEmpty()) {
                return values.get(0);
            }
            JsonElement value = body.get(name);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }

        long number(String name, long otherwise) {
            String value = param(name);
            return value == null || value.isEmpty() ? otherwise : (long) Double.parseDouble(value);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getPath();
        request.base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        request.url = request.base + request.path.substring(1)
                + (exchange.getRequestURI().getRawQuery() == null ? "" : "?" + exchange.getRequestURI().getRawQuery());
        request.token = exchange.getRequestHeaders().getFirst("userToken");
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                request.query.computeIfAbsent(name, key -> new ArrayList<>()).add(value);
            }
        }
        Reply reply;
        try {
            JsonElement body = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            if (body.isJsonObject()) {
                request.body = body.getAsJsonObject();
            }
            reply = answer(request);
        } catch (RuntimeException e) {
            reply = Reply.error(400, "Bad request: " + e.getMessage());
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Reply ok(JsonElement json) {
        return new Reply(200, json.toString());
    }

    private Reply answer(Request r) {
        String[] parts = r.path.substring(1).split("/");
        long now = System.currentTimeMillis() / 1000;
        String user = accounts.user(r.token);
        switch (r.path) {
            case "/regions.json":
                return ok(regions(r.base));
            case "/regionInfo.json":
                return ok(regionInfo(r.param("region")));
            case "/routing.json":
                return routing(r, now);
            case "/waypoint.json":
                return ok(router.waypoints(r.base, r.body.getAsJsonArray("waypoints"), now));
            case "/skedgoify.json":
                return ok(router.agenda(r.base, r.body.getAsJsonArray("items"), strings(r.body.get("modes"))));
            case "/departures.json":
                return ok(departures(r));
            case "/latest.json":
                return ok(latest(r.body));
            case "/service.json":
                return service(r);
            case "/stopFinder.json":
                String code = r.param("code");
                return code != null && data.stops.containsKey(code)
                        ? ok(data.stopJson(code)) : Reply.error(404, "No stop " + code);
            case "/locations.json":
                return ok(locations(r.body));
            case "/locationInfo.json":
                return locationInfo(r, now);
            case "/json": // Endpoints.GoogleGeocoding under the server override
            case "/maps/api/geocode/json":
                return ok(geocode(r));
            case "/account/signup":
                return accounts.signUp(r.body);
            case "/account/login":
                return accounts.logIn(r.body);
            case "/account/logout":
                return accounts.logOut(r.token);
            case "/booking":
                return ok(accounts.myBookings(r.base, user, (int) r.number("first", 1), (int) r.number("max", 20)));
            case "/booking/valid/count":
                JsonObject count = new JsonObject();
                count.addProperty("count", accounts.validCount(user, now));
                return ok(count);
            default:
                break;
        }
        if (parts[0].equals("trip") && parts.length >= 2) {
            JsonObject trip = router.trips.get(parts[parts.length - 1]);
            if (trip == null) {
                return Reply.error(404, "No such trip");
            } else if (parts.length == 3 && parts[1].equals("save")) {
                JsonObject saved = new JsonObject();
                saved.addProperty("url", r.base + "trip/" + parts[2]);
                return ok(saved);
            } else if (parts.length == 3 && parts[1].equals("progress")) {
                progress.computeIfAbsent(parts[2], key -> new JsonArray()).addAll(r.body.getAsJsonArray("samples"));
                return ok(new JsonObject());
            }
            return ok(trip);
        }
        if (parts[0].equals("booking") && parts.length == 3) {
            if (parts[2].equals("cancel")) {
                return accounts.cancel(r.base, user, parts[1]);
            }
            JsonObject trip = router.trips.get(parts[2]);
            if (trip == null) {
                return Reply.error(404, "No such trip");
            }
            JsonObject first = trip.getAsJsonArray("groups").get(0).getAsJsonObject().getAsJsonArray("trips").get(0).getAsJsonObject();
            if (parts[1].equals("quick")) {
                return ok(accounts.quickBookings(r.base, parts[2], first));
            } else if (r.method.equals("POST")) {
                return accounts.book(r.base, data, user, parts[2], first, r.body);
            }
            return ok(Accounts.bookingForm(r.url, parts[2], r.param("seats")));
        }
        if (parts[0].equals("auth") && parts.length == 2) {
            return ok(accounts.authProviders(r.base, data, user, parts[1], r.param("mode")));
        }
        if (parts[0].equals("auth") && parts.length == 4) {
            return accounts.providerForm(r.url, user, parts[1], parts[2], parts[3], r.method.equals("POST"), r.body);
        }
        return Reply.error(404, "Not found: " + r.path);
    }

    private static List<String> strings(JsonElement array) {
        List<String> list = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement element : array.getAsJsonArray()) {
                list.add(element.getAsString());
            }
        }
        return list;
    }

    /** The regions, each routed by this server, and every mode they offer. */
    private JsonObject regions(String base) {
        JsonArray regions = new JsonArray();
        for (JsonObject region : data.regions.values()) {
            JsonObject json = region.deepCopy();
            JsonArray b = (JsonArray) json.remove("bounds");
            double s = b.get(0).getAsDouble();
            double w = b.get(1).getAsDouble();
            double n = b.get(2).getAsDouble();
            double e = b.get(3).getAsDouble();
            json.addProperty("polygon", Data.encode(new double[][] {{s, w}, {s, e}, {n, e}, {n, w}}));
            JsonArray urls = new JsonArray();
            urls.add(base);
            json.add("URLs", urls);
            regions.add(json);
        }
        JsonObject answer = new JsonObject();
        answer.add("regions", regions);
        answer.add("modes", data.root.get("modes"));
        return answer;
    }

    /** The transit modes that the region's services run. */
    private JsonObject regionInfo(String name) {
        JsonArray modes = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (Data.Service service : data.services) {
            if (service.region.get("name").getAsString().equals(name) && !seen.contains(service.mode())) {
                seen.add(service.mode());
                modes.add(service.modeInfo());
            }
        }
        JsonObject info = new JsonObject();
        info.add("transitModes", modes);
        JsonArray regions = new JsonArray();
        regions.add(info);
        JsonObject answer = new JsonObject();
        answer.add("regions", regions);
        return answer;
    }

    /** "(lat,lng)" or "lat,lng" as a point. */
    private static double[] point(String text) {
        String[] parts = text.replace("(", "").replace(")", "").split(",");
        return new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    private Reply routing(Request r, long now) {
        if (r.param("from") == null || r.param("to") == null) {
            return Reply.error(400, "from and to are needed");
        }
        lastRouting = r.query;
        long arriveBefore = r.number("arriveBefore", 0);
        long departAfter = r.number("departAfter", 0);
        List<String> modes = new ArrayList<>(r.query.getOrDefault("modes", Collections.emptyList()));
        modes.addAll(r.query.getOrDefault("modes[]", Collections.emptyList()));
        boolean leaveAfter = arriveBefore <= 0;
        long time = leaveAfter ? (departAfter > 0 ? departAfter : now) : arriveBefore;
        return ok(router.route(r.base, point(r.param("from")), point(r.param("to")), time, leaveAfter, modes));
    }

    /** A run of a service leaving a stop, as the departures list gives it. */
    private static JsonObject departure(Data.Service service, long run, String stop, String endStop) {
        JsonObject json = new JsonObject();
        json.addProperty("serviceTripId", service.tripId(run));
        json.addProperty("serviceNumber", service.number);
        json.addProperty("serviceName", service.json.get("name").getAsString());
        json.addProperty("direction", service.json.get("direction").getAsString());
        json.add("serviceColor", service.json.get("color"));
        json.addProperty("operator", service.json.get("operator").getAsString());
        json.add("modeInfo", service.modeInfo());
        json.addProperty("stopCode", stop);
        json.addProperty("endStopCode", endStop);
        json.addProperty("startTimeInSecs", service.at(run, stop));
        json.addProperty("scheduledTimeInSecs", service.at(run, stop));
        json.addProperty("endTimeInSecs", service.at(run, endStop));
        json.addProperty("frequency", 0);
        json.addProperty("realTimeStatus", realTimeStatus(service));
        json.add("alertIds", service.alertHashCodes());
        return json;
    }

    /** CAPABLE (as RealTimeStatus reads it) for the runs of a service whose delay latest.json reports. */
    private static String realTimeStatus(Data.Service service) {
        return service.json.has("delay") ? "CAPABLE" : "INCAPABLE";
    }

    /**
     * The runs that leave each asked stop from the asked time on (within a day), earliest first;
     * with stops to alight at, only the runs that reach one of them. The alerts of the listed
     * services come beside them (each run names its alerts' hash codes).
     */
    private JsonObject departures(Request r) {
        List<String> from = strings(r.body.get("embarkationStops"));
        List<String> to = strings(r.body.get("disembarkationStops"));
        long time = r.number("timeStamp", System.currentTimeMillis() / 1000);
        JsonObject answer = new JsonObject();
        JsonArray services = new JsonArray();
        JsonArray alerts = new JsonArray();
        for (String stop : from) {
            if (!data.stops.containsKey(stop)) {
                continue;
            }
            if (!answer.has("stop")) {
                answer.add("stop", data.stopJson(stop));
            }
            List<JsonObject> runs = new ArrayList<>();
            for (Data.Service service : data.services) {
                int at = service.stops.indexOf(stop);
                if (at < 0 || at == service.stops.size() - 1) {
                    continue;
                }
                String end = service.stops.get(service.stops.size() - 1);
                for (String alight : to) {
                    if (service.stops.indexOf(alight) > at) {
                        end = alight;
                    }
                }
                if (!to.isEmpty() && !to.contains(end)) {
                    continue;
                }
                for (long run : service.runsFrom(time, 2)) {
                    long leaves = service.at(run, stop);
                    if (leaves >= time && leaves < time + 86400) {
                        runs.add(departure(service, run, stop, end));
                        service.alerts().forEach(alert -> { if (!alerts.contains(alert)) alerts.add(alert); });
                    }
                }
            }
            runs.sort((a, b) -> Long.compare(a.get("startTimeInSecs").getAsLong(), b.get("startTimeInSecs").getAsLong()));
            runs.stream().limit(DEPARTURES_LIMIT).forEach(services::add);
        }
        answer.add("services", services);
        answer.add("alerts", alerts);
        return answer;
    }

    private Data.Service serviceOf(String tripId) {
        for (Data.Service service : data.services) {
            if (tripId != null && service.runOf(tripId) >= 0) {
                return service;
            }
        }
        return null;
    }

    /** The times of each asked run of a service with a delay (seconds), late by it, with its service's alerts and vehicle. */
    private JsonObject latest(JsonObject body) {
        JsonArray answers = new JsonArray();
        for (JsonElement element : body.getAsJsonArray("services")) {
            JsonObject asked = element.getAsJsonObject();
            String tripId = asked.get("serviceTripID").getAsString();
            Data.Service service = serviceOf(tripId);
            String start = asked.get("startStopCode").getAsString();
            String end = asked.has("endStopCode") ? asked.get("endStopCode").getAsString() : null;
            if (service == null || !service.stops.contains(start) || !service.json.has("delay")) {
                continue;
            }
            long run = service.runOf(tripId);
            long delay = service.json.get("delay").getAsLong();
            JsonObject json = asked.deepCopy();
            json.addProperty("startTime", service.at(run, start) + delay);
            if (end != null && service.stops.contains(end)) {
                json.addProperty("endTime", service.at(run, end) + delay);
            }
            json.addProperty("lastUpdate", System.currentTimeMillis() / 1000);
            json.add("alerts", service.alerts());
            json.add("realtimeVehicle", vehicle(service, tripId, run + delay));
            answers.add(json);
        }
        JsonObject answer = new JsonObject();
        answer.add("services", answers);
        return answer;
    }

    /** A late run's vehicle: at the last of its stops that it has reached by now (its first before it sets off). */
    private JsonObject vehicle(Data.Service service, String tripId, long lateStart) {
        long now = System.currentTimeMillis() / 1000;
        String at = service.stops.get(0);
        for (String stop : service.stops) {
            if (service.at(lateStart, stop) <= now) {
                at = stop;
            }
        }
        JsonObject location = new JsonObject();
        location.addProperty("lat", Data.lat(data.stops.get(at)));
        location.addProperty("lng", Data.lng(data.stops.get(at)));
        JsonObject vehicle = new JsonObject();
        vehicle.addProperty("id", tripId);
        vehicle.addProperty("label", service.number);
        vehicle.add("location", location);
        vehicle.addProperty("lastUpdate", now);
        return vehicle;
    }

    /** A run's whole line with the times at each of its stops. */
    private Reply service(Request r) {
        String tripId = r.param("serviceTripID");
        Data.Service service = serviceOf(tripId);
        if (service == null) {
            return Reply.error(404, "No service " + tripId);
        }
        long run = service.runOf(tripId);
        JsonObject shape = new JsonObject();
        shape.addProperty("encodedWaypoints", service.shape(0, service.stops.size() - 1));
        shape.addProperty("travelled", true);
        shape.add("serviceColor", service.json.get("color"));
        shape.add("stops", router.serviceStops(service, run, 0, service.stops.size() - 1));
        JsonArray shapes = new JsonArray();
        shapes.add(shape);
        JsonObject answer = new JsonObject();
        answer.addProperty("realTimeStatus", realTimeStatus(service));
        answer.addProperty("type", service.mode());
        answer.add("shapes", shapes);
        return ok(answer);
    }

    /** The map cell of a point: its row and column of cellSizeDegrees, such as "-136_604". */
    private String cell(double lat, double lng) {
        // The app's tiles: whole multiples of 1/cellsPerDegree, truncated, keyed "lat#lng".
        double perDegree = data.root.get("cellsPerDegree").getAsDouble();
        return (int) (lat * perDegree) + "#" + (int) (lng * perDegree);
    }

    private JsonArray inCell(JsonArray locations, String cell) {
        JsonArray found = new JsonArray();
        for (JsonElement element : locations) {
            JsonObject location = element.getAsJsonObject().deepCopy();
            if (cell.equals(cell(Data.lat(location), Data.lng(location)))) {
                location.remove("spaces");
                found.add(location);
            }
        }
        return found;
    }

    /** The stops and other places of each asked cell whose content differs from the hash code the app holds. */
    private JsonObject locations(JsonObject body) {
        JsonObject held = body.has("cellsWithHashcodes") ? body.getAsJsonObject("cellsWithHashcodes") : new JsonObject();
        JsonObject all = data.root.getAsJsonObject("locations");
        JsonArray groups = new JsonArray();
        for (String cell : strings(body.get("cellIDs"))) {
            JsonObject group = new JsonObject();
            JsonArray stops = new JsonArray();
            for (String code : data.stops.keySet()) {
                JsonObject stop = data.stops.get(code);
                if (cell.equals(cell(Data.lat(stop), Data.lng(stop)))) {
                    stops.add(data.stopJson(code));
                }
            }
            group.add("stops", stops);
            for (String kind : all.keySet()) {
                group.add(kind, inCell(all.getAsJsonArray(kind), cell));
            }
            long hash = group.toString().hashCode() & 0x7fffffffL;
            if (held.has(cell) && held.get(cell).getAsLong() == hash) {
                continue;
            }
            group.addProperty("key", cell);
            group.addProperty("hashCode", hash);
            groups.add(group);
        }
        JsonObject answer = new JsonObject();
        answer.add("groups", groups);
        return answer;
    }

    /** What is at a point (a stop, a car park), or the spaces of an on-street parking place by its identifier. */
    private Reply locationInfo(Request r, long now) {
        JsonObject all = data.root.getAsJsonObject("locations");
        String identifier = r.param("identifier");
        if (identifier != null) {
            for (JsonElement element : all.getAsJsonArray("onStreetParking")) {
                JsonObject parking = element.getAsJsonObject();
                if (parking.get("id").getAsString().equals(identifier)) {
                    JsonObject details = parking.getAsJsonObject("spaces").deepCopy();
                    details.addProperty("lastUpdate", now);
                    JsonObject answer = new JsonObject();
                    answer.add("onStreetParking", details);
                    return ok(answer);
                }
            }
            return Reply.error(404, "No parking " + identifier);
        }
        double lat = Double.parseDouble(r.param("lat"));
        double lng = Double.parseDouble(r.param("lng"));
        JsonObject answer = new JsonObject();
        answer.addProperty("lat", lat);
        answer.addProperty("lng", lng);
        for (String code : data.stops.keySet()) {
            JsonObject stop = data.stops.get(code);
            if (Data.metres(lat, lng, Data.lat(stop), Data.lng(stop)) <= LOCATION_INFO_METRES) {
                answer.add("stop", data.stopJson(code));
                break;
            }
        }
        for (JsonElement element : all.getAsJsonArray("carParks")) {
            JsonObject park = element.getAsJsonObject();
            if (Data.metres(lat, lng, Data.lat(park), Data.lng(park)) <= LOCATION_INFO_METRES) {
                JsonObject carPark = park.getAsJsonObject("spaces").deepCopy();
                carPark.addProperty("identifier", park.get("id").getAsString());
                carPark.addProperty("name", park.get("name").getAsString());
                carPark.addProperty("lastUpdate", now);
                answer.add("carPark", carPark);
                break;
            }
        }
        return ok(answer);
    }

    /** Places, stops and cities as geocoding results. */
    private List<JsonObject> geocodable() {
        List<JsonObject> places = new ArrayList<>();
        for (JsonElement place : data.root.getAsJsonArray("places")) {
            places.add(place.getAsJsonObject());
        }
        places.addAll(data.stops.values());
        for (JsonObject region : data.regions.values()) {
            for (JsonElement city : region.getAsJsonArray("cities")) {
                places.add(city.getAsJsonObject());
            }
        }
        return places;
    }

    private static JsonObject result(JsonObject place) {
        String name = place.get("name").getAsString();
        String locality = place.has("locality") ? place.get("locality").getAsString() : name;
        JsonObject location = new JsonObject();
        location.add("lat", place.get("lat"));
        location.add("lng", place.get("lng"));
        JsonObject geometry = new JsonObject();
        geometry.add("location", location);
        JsonObject component = new JsonObject();
        component.addProperty("long_name", locality);
        component.addProperty("short_name", locality);
        JsonArray types = new JsonArray();
        types.add("locality");
        component.add("types", types);
        JsonArray components = new JsonArray();
        components.add(component);
        JsonObject result = new JsonObject();
        result.addProperty("formatted_address",
                place.has("address") ? name + ", " + place.get("address").getAsString() : name);
        result.add("geometry", geometry);
        result.add("address_components", components);
        JsonArray resultTypes = new JsonArray();
        resultTypes.add(place.has("code") ? "transit_station" : "point_of_interest");
        result.add("types", resultTypes);
        return result;
    }

    /**
     * Google's geocoding: the places whose name or address holds the asked address (within the
     * bounds "south,west|north,east" if given), or the place nearest the asked "lat,lng".
     */
    private JsonObject geocode(Request r) {
        JsonObject answer = new JsonObject();
        JsonArray results = new JsonArray();
        answer.add("results", results);
        if (r.param("key") == null || r.param("key").isEmpty()) {
            answer.addProperty("status", "REQUEST_DENIED");
            return answer;
        }
        String address = r.param("address");
        String latlng = r.param("latlng");
        if (address != null) {
            String query = address.toLowerCase(Locale.ROOT);
            double[][] bounds = null;
            if (r.param("bounds") != null) {
                String[] corners = r.param("bounds").split("\\|");
                bounds = new double[][] {point(corners[0]), point(corners[1])};
            }
            for (JsonObject place : geocodable()) {
                String text = (place.get("name").getAsString() + " "
                        + (place.has("address") ? place.get("address").getAsString() : "")).toLowerCase(Locale.ROOT);
                // Places outside the bounds are dropped here, unlike Google's geocoding, where
                // bounds only bias the results toward the box.
                boolean inside = bounds == null || (Data.lat(place) >= bounds[0][0] && Data.lat(place) <= bounds[1][0]
                        && Data.lng(place) >= bounds[0][1] && Data.lng(place) <= bounds[1][1]);
                // A match needs the lower-cased address as one unbroken piece of the place's name
                // and address, unlike Google, which parses free-form addresses.
                if (text.contains(query) && inside) {
                    results.add(result(place));
                }
            }
        } else if (latlng != null) {
            double[] at = point(latlng);
            JsonObject nearest = null;
            // Gives at most the one nearest place within 1000 metres, unlike Google's reverse
            // geocoding, which returns several results for a point, from street address out to
            // country.
            double best = REVERSE_GEOCODE_METRES;
            for (JsonObject place : geocodable()) {
                double metres = Data.metres(at[0], at[1], Data.lat(place), Data.lng(place));
                if (metres <= best) {
                    best = metres;
                    nearest = place;
                }
            }
            if (nearest != null) {
                results.add(result(nearest));
            }
        } else {
            answer.addProperty("status", "INVALID_REQUEST");
            return answer;
        }
        answer.addProperty("status", results.size() > 0 ? "OK" : "ZERO_RESULTS");
        return answer;
    }
}
