/*
 * Stand-in backend (see BackendServer): plans trips between two points at a time from the
 * data's stops and timetables (walking, a timetabled service where stops near both ends share
 * one, a taxi where the region has taxis and it is asked for), and writes them as a routing
 * answer whose segments name shared segment templates. It keeps each trip it sent for the
 * trip's own URLs.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class Router {
    static final double MAX_WALK_TO_STOP = 1500;
    static final double TAXI_METRES_PER_SECOND = 11;
    static final long TAXI_PICK_UP_SECONDS = 300;
    static final int RUNS_PER_GROUP = 3;

    private final Data data;
    private final AtomicLong tripIds = new AtomicLong();
    /** Each trip sent, by id, as a routing answer of its own. */
    final Map<String, JsonObject> trips = new ConcurrentHashMap<>();

    Router(Data data) {
        this.data = data;
    }

    /** One part of a trip: its template (shared) and its own fields, such as its times. */
    static final class Leg {
        final JsonObject template;
        final JsonObject own = new JsonObject();
        final JsonArray alerts = new JsonArray();
        final long start;
        final long end;

        Leg(JsonObject template, long start, long end) {
            this.template = template;
            this.start = start;
            this.end = end;
        }
    }

    /** A trip: its legs in order, its fare and whether a leg can be booked. */
    static final class Plan {
        final List<Leg> legs = new ArrayList<>();
        double fare;
        boolean bookable;
        /** Minutes from the asked time to the arrival (or from the departure to the asked arrival). */
        long minutes;
        /** The region's data sources, credited in the trip. */
        JsonElement sources;

        long depart() {
            return legs.get(0).start;
        }

        long arrive() {
            return legs.get(legs.size() - 1).end;
        }
    }

    /**
     * The trips from one point to another, in groups of alike trips, leaving after the time or
     * (leaveAfter false) arriving before it; null when either point is outside every region.
     */
    List<List<Plan>> plan(double[] from, double[] to, long time, boolean leaveAfter, Collection<String> modes) {
        JsonObject region = data.regionAt(from[0], from[1]);
        if (region == null || region != data.regionAt(to[0], to[1])) {
            return null;
        }
        List<List<Plan>> groups = new ArrayList<>();
        if (allows(modes, "wa_wal", false)) {
            Leg walk = walk(from, null, to, null, 0);
            groups.add(one(shifted(walk, leaveAfter ? time : time - (walk.end - walk.start))));
        }
        for (Data.Service service : data.services) {
            if (service.region == region && allows(modes, service.mode(), false)) {
                List<Plan> runs = transit(service, from, to, time, leaveAfter);
                if (!runs.isEmpty()) {
                    groups.add(runs);
                }
            }
        }
        for (JsonElement mode : region.getAsJsonArray("modes")) {
            JsonObject info = data.mode(mode.getAsString());
            if (info.has("bookable") && allows(modes, mode.getAsString(), true)) {
                groups.add(one(taxi(info, from, to, time, leaveAfter)));
            }
        }
        for (List<Plan> group : groups) {
            for (Plan plan : group) {
                plan.minutes = (leaveAfter ? plan.arrive() - time : time - plan.depart()) / 60;
                plan.sources = region.get("sources");
            }
        }
        return groups;
    }

    /** Whether the asked modes take the mode; no modes asked takes every mode that needs no booking. */
    private static boolean allows(Collection<String> modes, String mode, boolean booked) {
        if (modes.isEmpty()) {
            return !booked;
        }
        for (String asked : modes) {
            if (mode.equals(asked) || mode.startsWith(asked + "_")) {
                return true;
            }
        }
        return false;
    }

    private static List<Plan> one(Plan plan) {
        List<Plan> group = new ArrayList<>();
        group.add(plan);
        return group;
    }

    private static Plan shifted(Leg leg, long start) {
        Plan plan = new Plan();
        plan.legs.add(new Leg(leg.template, start, start + leg.end - leg.start));
        return plan;
    }

    private static JsonObject place(double[] point, String name) {
        JsonObject place = new JsonObject();
        place.addProperty("lat", point[0]);
        place.addProperty("lng", point[1]);
        if (name != null) {
            place.addProperty("name", name);
        }
        return place;
    }

    private static JsonObject modeInfo(String id, String alt, JsonElement color) {
        JsonObject info = new JsonObject();
        info.addProperty("identifier", id);
        info.addProperty("alt", alt);
        info.addProperty("localIcon", alt);
        if (color != null) {
            info.add("color", color);
        }
        return info;
    }

    private static JsonArray line(String encoded, JsonObject color) {
        JsonObject shape = new JsonObject();
        shape.addProperty("encodedWaypoints", encoded);
        shape.addProperty("travelled", true);
        if (color != null) {
            shape.add("serviceColor", color);
        }
        JsonArray shapes = new JsonArray();
        shapes.add(shape);
        return shapes;
    }

    /** A walk starting at the time; its length is the distance between the points. */
    private static Leg walk(double[] from, String fromName, double[] to, String toName, long start) {
        double metres = Data.metres(from[0], from[1], to[0], to[1]);
        JsonObject template = new JsonObject();
        template.addProperty("type", "unscheduled");
        template.addProperty("action", toName == null ? "Walk" : "Walk to " + toName);
        template.addProperty("modeIdentifier", "wa_wal");
        template.add("modeInfo", modeInfo("wa_wal", "walk", null));
        template.add("from", place(from, fromName));
        template.add("to", place(to, toName));
        template.addProperty("metres", Math.round(metres));
        template.addProperty("metresSafe", Math.round(metres));
        template.addProperty("visibility", "on map");
        template.add("shapes", line(Data.encode(new double[][] {from, to}), null));
        return new Leg(template, start, start + Data.walkSeconds(metres));
    }

    /** Up to three runs of the service between the stops nearest the ends, with the walks to and from them. */
    private List<Plan> transit(Data.Service service, double[] from, double[] to, long time, boolean leaveAfter) {
        int board = -1;
        int alight = -1;
        double best = Double.MAX_VALUE;
        for (int i = 0; i < service.stops.size(); i++) {
            for (int j = i + 1; j < service.stops.size(); j++) {
                double walking = distance(from, service.stops.get(i)) + distance(to, service.stops.get(j));
                if (distance(from, service.stops.get(i)) <= MAX_WALK_TO_STOP
                        && distance(to, service.stops.get(j)) <= MAX_WALK_TO_STOP && walking < best) {
                    best = walking;
                    board = i;
                    alight = j;
                }
            }
        }
        List<Plan> plans = new ArrayList<>();
        if (board < 0) {
            return plans;
        }
        String boardCode = service.stops.get(board);
        String alightCode = service.stops.get(alight);
        long toStop = Data.walkSeconds(distance(from, boardCode));
        long fromStop = Data.walkSeconds(distance(to, alightCode));
        List<Long> runs = service.runsFrom(time, 2);
        List<Long> chosen = new ArrayList<>();
        for (long run : runs) {
            if (leaveAfter && service.at(run, boardCode) >= time + toStop && chosen.size() < RUNS_PER_GROUP) {
                chosen.add(run);
            } else if (!leaveAfter && service.at(run, alightCode) + fromStop <= time) {
                chosen.add(run);
                if (chosen.size() > RUNS_PER_GROUP) {
                    chosen.remove(0);
                }
            }
        }
        for (long run : chosen) {
            Plan plan = new Plan();
            long departs = service.at(run, boardCode);
            long arrives = service.at(run, alightCode);
            double[] boardAt = point(boardCode);
            double[] alightAt = point(alightCode);
            String boardName = data.stops.get(boardCode).get("name").getAsString();
            String alightName = data.stops.get(alightCode).get("name").getAsString();
            plan.legs.add(walk(from, null, boardAt, boardName, departs - toStop));
            plan.legs.add(ride(service, board, alight, run));
            plan.legs.add(walk(alightAt, alightName, to, null, arrives));
            plan.fare = service.json.get("fare").getAsDouble();
            plans.add(plan);
        }
        return plans;
    }

    private Leg ride(Data.Service service, int board, int alight, long run) {
        JsonObject json = service.json;
        String boardCode = service.stops.get(board);
        String alightCode = service.stops.get(alight);
        JsonObject template = new JsonObject();
        template.addProperty("type", "scheduled");
        template.addProperty("action", "Take <NUMBER> to <DIRECTION>");
        template.addProperty("modeIdentifier", service.mode());
        template.add("modeInfo", service.modeInfo());
        template.addProperty("serviceNumber", service.number);
        template.addProperty("serviceName", json.get("name").getAsString());
        template.addProperty("serviceDirection", json.get("direction").getAsString());
        template.add("serviceColor", json.get("color"));
        template.addProperty("stopCode", boardCode);
        template.addProperty("endStopCode", alightCode);
        template.add("from", place(point(boardCode), data.stops.get(boardCode).get("name").getAsString()));
        template.add("to", place(point(alightCode), data.stops.get(alightCode).get("name").getAsString()));
        template.addProperty("visibility", "in summary");
        template.addProperty("notes", "<LINE_NAME>, <DURATION>");
        template.add("alertHashCodes", service.alertHashCodes());
        Leg leg = new Leg(template, service.at(run, boardCode), service.at(run, alightCode));
        leg.alerts.addAll(service.alerts());
        leg.own.addProperty("serviceTripID", service.tripId(run));
        JsonArray shapes = line(service.shape(board, alight), json.getAsJsonObject("color"));
        shapes.get(0).getAsJsonObject().add("stops", serviceStops(service, run, board, alight));
        leg.own.add("shapes", shapes);
        return leg;
    }

    /** The stops of a run from index from to index to, with their times. */
    JsonArray serviceStops(Data.Service service, long run, int from, int to) {
        JsonArray stops = new JsonArray();
        for (int i = from; i <= to; i++) {
            JsonObject stop = data.stopJson(service.stops.get(i));
            stop.addProperty("arrival", service.at(run, service.stops.get(i)));
            stop.addProperty("departure", service.at(run, service.stops.get(i)));
            stops.add(stop);
        }
        return stops;
    }

    /** A taxi from door to door: a pick-up wait, then the road distance (straight line × 1.3) at town speed. */
    private static Plan taxi(JsonObject mode, double[] from, double[] to, long time, boolean leaveAfter) {
        double metres = 1.3 * Data.metres(from[0], from[1], to[0], to[1]);
        long seconds = TAXI_PICK_UP_SECONDS + Math.round(metres / TAXI_METRES_PER_SECOND);
        JsonObject template = new JsonObject();
        template.addProperty("type", "unscheduled");
        template.addProperty("action", "Take a taxi");
        template.addProperty("modeIdentifier", mode.get("id").getAsString());
        template.add("modeInfo", modeInfo(mode.get("id").getAsString(), "taxi", mode.get("color")));
        template.add("from", place(from, null));
        template.add("to", place(to, null));
        template.addProperty("metres", Math.round(metres));
        template.addProperty("visibility", "in summary");
        template.add("shapes", line(Data.encode(new double[][] {from, to}), null));
        Plan plan = new Plan();
        long start = leaveAfter ? time : time - seconds;
        plan.legs.add(new Leg(template, start, start + seconds));
        plan.fare = Math.round((3.6 + 2.2 * metres / 1000) * 100) / 100.0;
        plan.bookable = true;
        return plan;
    }

    private double distance(double[] point, String stop) {
        JsonObject s = data.stops.get(stop);
        return Data.metres(point[0], point[1], Data.lat(s), Data.lng(s));
    }

    private double[] point(String stop) {
        JsonObject s = data.stops.get(stop);
        return new double[] {Data.lat(s), Data.lng(s)};
    }

    /** A routing answer under construction: its groups and the segment templates they name. */
    final class Answer {
        final JsonObject json = new JsonObject();
        private final JsonArray templates = new JsonArray();
        private final JsonArray groups = new JsonArray();
        private final Set<Long> hashes = new HashSet<>();
        private final JsonArray alerts = new JsonArray();
        private final String base;

        Answer(String base) {
            this.base = base;
            json.add("segmentTemplates", templates);
            json.add("groups", groups);
            json.add("alerts", alerts);
        }

        /** Adds the group and keeps each of its trips under its own URLs. */
        JsonObject add(List<Plan> plans, boolean leaveAfter) {
            JsonObject group = new JsonObject();
            JsonArray trips = new JsonArray();
            for (Plan plan : plans) {
                String id = "t" + tripIds.incrementAndGet();
                JsonObject trip = trip(plan, id, leaveAfter);
                trips.add(trip);
                Answer own = new Answer(base);
                own.groups.add(single(trip));
                for (Leg leg : plan.legs) {
                    own.leg(leg);
                }
                Router.this.trips.put(id, own.json);
            }
            group.add("trips", trips);
            // Runs of one service come every so many minutes; a single trip has no frequency.
            group.addProperty("frequency", plans.size() > 1 ? (plans.get(1).depart() - plans.get(0).depart()) / 60 : 0);
            groups.add(group);
            return group;
        }

        private JsonObject single(JsonObject trip) {
            JsonObject group = new JsonObject();
            JsonArray trips = new JsonArray();
            trips.add(trip);
            group.add("trips", trips);
            return group;
        }

        /** Keeps the leg's template and its alerts; the template's hash code. */
        private long leg(Leg leg) {
            leg.alerts.forEach(alert -> {
                if (!alerts.contains(alert)) {
                    alerts.add(alert);
                }
            });
            return template(leg.template);
        }

        private long template(JsonObject template) {
            long hash = template.toString().hashCode() & 0x7fffffffL;
            if (hashes.add(hash)) {
                JsonObject copy = template.deepCopy();
                copy.addProperty("hashCode", hash);
                templates.add(copy);
            }
            return hash;
        }

        private JsonObject trip(Plan plan, String id, boolean leaveAfter) {
            JsonObject trip = new JsonObject();
            trip.addProperty("depart", plan.depart());
            trip.addProperty("arrive", plan.arrive());
            trip.addProperty("weightedScore", plan.minutes + 2 * plan.fare + plan.legs.size());
            trip.addProperty("moneyCost", plan.fare);
            trip.addProperty("currencySymbol", "$");
            trip.addProperty("hassleCost", plan.legs.size());
            trip.addProperty("queryIsLeaveAfter", leaveAfter);
            trip.addProperty("saveURL", base + "trip/save/" + id);
            trip.addProperty("updateURL", base + "trip/update/" + id);
            trip.addProperty("progressURL", base + "trip/progress/" + id);
            trip.addProperty("plannedURL", base + "trip/planned/" + id);
            if (plan.sources != null) {
                trip.add("sources", plan.sources);
            }
            JsonArray segments = new JsonArray();
            for (Leg leg : plan.legs) {
                JsonObject segment = leg.own.deepCopy();
                segment.addProperty("segmentTemplateHashCode", leg(leg));
                segment.addProperty("startTime", leg.start);
                segment.addProperty("endTime", leg.end);
                if (plan.bookable) {
                    JsonObject booking = new JsonObject();
                    booking.addProperty("title", "Book");
                    booking.addProperty("quickBookingsUrl", base + "booking/quick/" + id);
                    segment.add("booking", booking);
                    segment.add("modeIdentifier", leg.template.get("modeIdentifier"));
                }
                segments.add(segment);
            }
            trip.add("segments", segments);
            return trip;
        }
    }

    /** A routing answer for the points and time, or a user error when a point is outside the regions. */
    JsonObject route(String base, double[] from, double[] to, long time, boolean leaveAfter, Collection<String> modes) {
        List<List<Plan>> groups = plan(from, to, time, leaveAfter, modes);
        if (groups == null) {
            return BackendServer.error("Routing between these places is not supported: both must be in one region", true);
        }
        Answer answer = new Answer(base);
        for (List<Plan> group : groups) {
            answer.add(group, leaveAfter);
        }
        return answer.json;
    }

    /** One trip through the waypoints, each part the earliest arriving trip of the part's mode. */
    JsonObject waypoints(String base, JsonArray waypoints, long now) {
        Plan whole = new Plan();
        JsonObject first = waypoints.get(0).getAsJsonObject();
        long time = first.has("time") ? first.get("time").getAsLong() : now;
        for (int i = 0; i + 1 < waypoints.size(); i++) {
            JsonObject from = waypoints.get(i).getAsJsonObject();
            JsonObject to = waypoints.get(i + 1).getAsJsonObject();
            List<String> modes = new ArrayList<>();
            if (from.has("mode")) {
                modes.add(from.get("mode").getAsString());
            }
            List<List<Plan>> groups = plan(new double[] {Data.lat(from), Data.lng(from)},
                    new double[] {Data.lat(to), Data.lng(to)}, time, true, modes);
            Plan best = null;
            for (List<Plan> group : groups == null ? new ArrayList<List<Plan>>() : groups) {
                for (Plan plan : group) {
                    if (best == null || plan.arrive() < best.arrive()) {
                        best = plan;
                    }
                }
            }
            if (best == null) {
                return BackendServer.error("No trip between waypoints " + i + " and " + (i + 1), true);
            }
            whole.legs.addAll(best.legs);
            whole.fare += best.fare;
            whole.bookable |= best.bookable;
            time = best.arrive();
        }
        Answer answer = new Answer(base);
        answer.add(one(whole), true);
        return answer.json;
    }

    /**
     * The day's plan: the located events in time order, and between two of them the trips that
     * leave after the first ends and arrive before the next starts.
     */
    JsonObject agenda(String base, JsonArray items, Collection<String> modes) {
        List<JsonObject> events = new ArrayList<>();
        for (JsonElement item : items) {
            if (item.getAsJsonObject().has("location")) {
                events.add(item.getAsJsonObject());
            }
        }
        events.sort((a, b) -> Long.compare(a.get("startTime").getAsLong(), b.get("startTime").getAsLong()));
        Answer answer = new Answer(base);
        JsonArray track = new JsonArray();
        for (int i = 0; i < events.size(); i++) {
            JsonObject event = events.get(i);
            if (i > 0) {
                JsonObject previous = events.get(i - 1);
                List<List<Plan>> groups = plan(point(previous.getAsJsonObject("location")),
                        point(event.getAsJsonObject("location")), event.get("startTime").getAsLong(), false, modes);
                JsonArray trips = new JsonArray();
                for (List<Plan> group : groups == null ? new ArrayList<List<Plan>>() : groups) {
                    group.removeIf(plan -> plan.depart() < previous.get("endTime").getAsLong());
                    if (!group.isEmpty()) {
                        trips.add(answer.add(group, false));
                    }
                }
                if (trips.size() > 0) {
                    JsonObject trip = new JsonObject();
                    trip.addProperty("class", "trip");
                    trip.addProperty("id", previous.get("id").getAsString() + ">" + event.get("id").getAsString());
                    trip.add("groups", trips);
                    track.add(trip);
                }
            }
            JsonObject node = new JsonObject();
            node.addProperty("class", "event");
            node.add("id", event.get("id"));
            track.add(node);
        }
        answer.json.remove("groups");
        answer.json.add("track", track);
        return answer.json;
    }

    private static double[] point(JsonObject location) {
        return new double[] {Data.lat(location), Data.lng(location)};
    }
}
