/*
 * Turns the day-planning JSON into a flat list of agenda nodes in track order. parse walks the
 * track, and for each trip readGroups wraps its groups, together with the root's shared
 * segmentTemplates and alerts, into a routing-shaped object so the routing response code can read
 * and post-process them.
 */
package com.elrilin.android.common.agenda;

import android.content.res.Resources;

import com.elrilin.android.common.model.TripParser;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import elrilin.tripkit.routing.RoutingResponse;

/**
 * Reads the day-planning response: its "track" lists events ("class": "event") and trips
 * ("class": "trip") by id; a trip's "groups" are read like a routing response's, with the
 * response's segment templates and alerts.
 */
public class AgendaResponseParser implements TripParser {
    private final Resources resources;
    private final Gson gson;

    public AgendaResponseParser(Resources resources, Gson gson) {
        this.resources = resources;
        this.gson = gson;
    }

    @Override
    public Result parse(String response) {
        // Throws if the text is not a JSON object.
        JsonObject root = new JsonParser().parse(response).getAsJsonObject();
        List<AgendaNode> nodes = new ArrayList<>();
        JsonArray track = root.getAsJsonArray("track");
        // With no track the result is empty rather than an error.
        if (track != null) {
            for (JsonElement element : track) {
                JsonObject item = element.getAsJsonObject();
                // A missing or JSON null id becomes a null id.
                String id = item.has("id") && !item.get("id").isJsonNull() ? item.get("id").getAsString() : null;
                // Items with no class, or with a class other than trip or event, are skipped.
                String kind = item.has("class") ? item.get("class").getAsString() : "";
                if ("trip".equals(kind)) {
                    nodes.add(new TripNode(id, readGroups(root, item.getAsJsonArray("groups"))));
                } else if ("event".equals(kind)) {
                    nodes.add(new EventNode(id));
                }
            }
        }
        return new Result(nodes);
    }

    private List<elrilin.tripkit.routing.TripGroup> readGroups(JsonObject root, JsonArray groups) {
        // A trip without groups keeps null groups.
        if (groups == null) {
            return null;
        }
        JsonObject routing = new JsonObject();
        routing.add("groups", groups);
        // Every trip gets the same root templates and alerts; an absent one is added as JSON null.
        routing.add("segmentTemplates", root.get("segmentTemplates"));
        routing.add("alerts", root.get("alerts"));
        RoutingResponse routingResponse = gson.fromJson(routing, RoutingResponse.class);
        // Groups are read only after postProcess has run with the constructor's resources and
        // Gson.
        routingResponse.postProcess(resources, gson);
        return routingResponse.getTripGroups();
    }
}
