/*
 * Stand-in backend (see BackendServer): the data it serves from, read from backend/data.json on
 * the class path: regions, modes, stops, timetabled services, places and map locations, with
 * distances and the timetable's runs.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Data {
    static final double WALK_METRES_PER_SECOND = 1.4;

    final JsonObject root;
    final Map<String, JsonObject> regions = new LinkedHashMap<>();
    final Map<String, JsonObject> stops = new LinkedHashMap<>();
    final List<Service> services = new ArrayList<>();

    Data() {
        root = new JsonParser().parse(new InputStreamReader(
                Data.class.getResourceAsStream("/backend/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement region : root.getAsJsonArray("regions")) {
            regions.put(region.getAsJsonObject().get("name").getAsString(), region.getAsJsonObject());
        }
        for (JsonElement stop : root.getAsJsonArray("stops")) {
            JsonObject s = stop.getAsJsonObject();
            stops.put(s.get("code").getAsString(), s);
        }
        for (JsonElement service : root.getAsJsonArray("services")) {
            services.add(new Service(service.getAsJsonObject()));
        }
    }

    /** The region whose bounds hold the point, or null. */
    JsonObject regionAt(double lat, double lng) {
        for (JsonObject region : regions.values()) {
            JsonArray b = region.getAsJsonArray("bounds");
            if (lat >= b.get(0).getAsDouble() && lng >= b.get(1).getAsDouble()
                    && lat <= b.get(2).getAsDouble() && lng <= b.get(3).getAsDouble()) {
                return region;
            }
        }
        return null;
    }

    JsonObject mode(String id) {
        for (JsonElement mode : root.getAsJsonArray("modes")) {
            if (mode.getAsJsonObject().get("id").getAsString().equals(id)) {
                return mode.getAsJsonObject();
            }
        }
        return null;
    }

    static ZoneId zone(JsonObject region) {
        return ZoneId.of(region.get("timezone").getAsString());
    }

    static double lat(JsonObject o) {
        return o.get("lat").getAsDouble();
    }

    static double lng(JsonObject o) {
        return o.get("lng").getAsDouble();
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static long walkSeconds(double metres) {
        return Math.round(metres / WALK_METRES_PER_SECOND);
    }

    /** A stop as the app reads a ScheduledStop. */
    JsonObject stopJson(String code) {
        JsonObject stop = stops.get(code).deepCopy();
        JsonObject region = regionAt(lat(stop), lng(stop));
        stop.addProperty("timezone", region.get("timezone").getAsString());
        StringBuilder numbers = new StringBuilder();
        for (Service service : services) {
            if (service.stops.contains(code) && numbers.indexOf(service.number) < 0) {
                numbers.append(numbers.length() == 0 ? "" : ", ").append(service.number);
            }
            if (service.stops.contains(code) && !stop.has("modeInfo")) {
                stop.add("modeInfo", service.modeInfo()); // the first service's mode, as the stop finder gives it
            }
        }
        stop.addProperty("services", numbers.toString());
        stop.add("children", new JsonArray());
        return stop;
    }

    /** Encodes points as an encoded polyline (5 decimals, zig-zag deltas). */
    static String encode(double[][] points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5);
            long lng = Math.round(point[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    /** A timetabled service: its stops, minutes from the start of a run to each stop, and runs. */
    final class Service {
        final JsonObject json;
        final String id;
        final String number;
        final List<String> stops = new ArrayList<>();
        final List<Integer> minutes = new ArrayList<>();
        final JsonObject region;

        Service(JsonObject json) {
            this.json = json;
            id = json.get("id").getAsString();
            number = json.get("number").getAsString();
            for (JsonElement stop : json.getAsJsonArray("stops")) {
                stops.add(stop.getAsString());
            }
            for (JsonElement minute : json.getAsJsonArray("minutes")) {
                minutes.add(minute.getAsInt());
            }
            region = regionAt(lat(Data.this.stops.get(stops.get(0))), lng(Data.this.stops.get(stops.get(0))));
        }

        String mode() {
            return json.get("mode").getAsString();
        }

        /** Its alerts, as latest.json, the departures list and the routes report them. */
        JsonArray alerts() {
            return json.has("alerts") ? json.getAsJsonArray("alerts").deepCopy() : new JsonArray();
        }

        /** The hash codes by which a run or a ride names its alerts. */
        JsonArray alertHashCodes() {
            JsonArray codes = new JsonArray();
            alerts().forEach(alert -> codes.add(alert.getAsJsonObject().get("remoteHashCode")));
            return codes;
        }

        /** Start times (epoch seconds) of the runs that begin on the local days from the one holding time. */
        List<Long> runsFrom(long time, int days) {
            ZoneId zone = zone(region);
            LocalDate day = Instant.ofEpochSecond(time).atZone(zone).toLocalDate().minusDays(1);
            LocalTime first = LocalTime.parse(json.get("first").getAsString());
            LocalTime last = LocalTime.parse(json.get("last").getAsString());
            int every = json.get("every").getAsInt();
            List<Long> runs = new ArrayList<>();
            for (int d = 0; d <= days; d++, day = day.plusDays(1)) {
                for (LocalTime t = first; !t.isAfter(last); t = t.plusMinutes(every)) {
                    runs.add(day.atTime(t).atZone(zone).toEpochSecond());
                    if (t.plusMinutes(every).isBefore(t)) {
                        break;
                    }
                }
            }
            return runs;
        }

        /** A run's id: the service and its local start time, such as "MAC-20240105-0700". */
        String tripId(long runStart) {
            return id + "-" + Instant.ofEpochSecond(runStart).atZone(zone(region)).toLocalDateTime()
                    .format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd-HHmm"));
        }

        /** The run's start time for a trip id, or -1. */
        long runOf(String tripId) {
            if (!tripId.startsWith(id + "-")) {
                return -1;
            }
            try {
                return java.time.LocalDateTime.parse(tripId.substring(id.length() + 1),
                        java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd-HHmm")).atZone(zone(region)).toEpochSecond();
            } catch (java.time.format.DateTimeParseException e) {
                return -1;
            }
        }

        long at(long runStart, String stop) {
            return runStart + 60L * minutes.get(stops.indexOf(stop));
        }

        JsonObject modeInfo() {
            JsonObject info = new JsonObject();
            info.addProperty("identifier", mode());
            String kind = mode().substring(mode().lastIndexOf('_') + 1);
            info.addProperty("alt", kind);
            info.addProperty("localIcon", kind);
            info.add("color", json.get("color"));
            return info;
        }

        /** The line through the stops from index from to index to. */
        String shape(int from, int to) {
            double[][] points = new double[to - from + 1][];
            for (int i = from; i <= to; i++) {
                JsonObject stop = Data.this.stops.get(stops.get(i));
                points[i - from] = new double[] {lat(stop), lng(stop)};
            }
            return encode(points);
        }
    }
}
