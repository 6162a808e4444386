/*
 * Backend stand-in (test side, not app code): the metadata service (base_metadata_url and
 * base_epg_url, prefix /metadata/): start-up file, country, strings, region, settings, sections,
 * show/series/event info, search, EPG days and the resume-play list.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.List;
import java.util.Map;

import static backend.Data.num;
import static backend.Data.str;

final class MetadataHandler {

  private final BackendServer server;

  MetadataHandler(BackendServer server) {
    this.server = server;
  }

  void handle(Call c) {
    Data d = server.data;
    String path = c.rest(1);
    switch (path) {
      case "startup.json": c.json(200, startUpFile(d)); return;
      case "check/ip": c.json(200, wrap(countryCode(c))); return;
      case "check/region": c.json(200, wrap(region(c, d))); return;
      case "settings": c.json(200, wrap(settings(d))); return;
      case "search":
        // nothing found (or no words) is a failed request, as the app's search expects a server to answer
        JsonArray found = d.search(c.q("query"));
        if (found.size() == 0) c.error(404, "No results");
        else c.json(200, wrap(sections(found, null)));
        return;
      case "events/list": c.json(200, wrap(sections(events(d), null))); return;
      case "resume-play": c.json(200, resumePlay(c, d)); return;
      default: break;
    }
    String first = c.seg(1);
    String last = c.seg(c.seg.size() - 1);
    if (first.equals("localisation") && c.seg.size() == 3) {
      c.json(200, localisation(c, d));
    } else if (c.seg.size() == 3 && (first.equals("show") || first.equals("series"))) {
      JsonObject item = d.items.get(c.seg(2));
      boolean series = item != null && str(item, "type").equals("series");
      if (item == null || series != first.equals("series") || str(item, "type").equals("LIVE")) {
        c.error(404, "Not found");
      } else {
        c.json(200, wrap(series ? seriesResponse(d, item) : showResponse(d, item)));
      }
    } else if (path.startsWith("replay/info/") || path.startsWith("epg/info/")) {
      JsonObject item = first.equals("replay") ? d.items.get(c.seg(3)) : d.programme(c.seg(3));
      JsonObject channel = first.equals("epg") ? d.items.get(c.seg(3)) : null;
      if (item == null && channel != null && channel.has("schedule")) {
        // a channel's info is the programme on now
        item = d.programmes(channel, Data.now(), Data.now() + 1).get(0);
      }
      if (item == null) c.error(404, "Not found");
      else c.json(200, wrap(showResponse(d, item)));
    } else if (path.startsWith("events/info/")) {
      JsonObject event = d.items.get(c.seg(3));
      if (event == null || !str(event, "type").equals("EVENT")) {
        c.error(404, "Not found");
      } else {
        JsonObject o = new JsonObject();
        o.add("event", d.tile(event));
        c.json(200, wrap(o));
      }
    } else if (first.equals("section") && c.seg.size() == 3) {
      JsonObject spec = d.sectionSpec(c.seg(2));
      JsonObject s = spec == null ? null : d.section(spec, true);
      if (s == null) {
        c.error(404, "Not found");
      } else {
        if (!s.get("displayType").getAsString().equals("channel")) s.addProperty("displayType", "small_grid");
        c.json(200, wrap(sections(one(s), null)));
      }
    } else if (first.equals("channel") && c.seg.size() == 3) {
      JsonObject channel = d.items.get(c.seg(2));
      if (channel == null || !channel.has("schedule")) c.error(404, "Not found");
      else c.json(200, wrap(sections(epgDay(d, List.of(channel),
          LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toOffsetDateTime()), null)));
    } else if (path.equals("epg-nocache/now-next") || last.equals("now")) {
      // now and next on every channel, or on one: <channel id>/now
      JsonObject only = d.items.get(first);
      JsonArray rows = new JsonArray();
      for (JsonObject item : d.items.values()) {
        if (item.has("schedule") && (only == null || only == item)) rows.add(d.channelSection(item));
      }
      c.json(200, wrap(sections(rows, null)));
    } else if (epgDate(last) != null) {
      // an EPG day: <channel id or any name>/<yyyy-MM-dd'T'HH:mm:ss+offset>
      JsonObject only = d.items.get(first);
      List<JsonObject> channels = only != null && only.has("schedule") ? List.of(only)
          : d.items.values().stream().filter(i -> i.has("schedule")).toList();
      c.json(200, wrap(sections(epgDay(d, channels, epgDate(last)), null)));
    } else {
      JsonObject page = d.sections.getAsJsonObject("pages").getAsJsonObject(path);
      if (page == null) {
        c.error(404, "No such section path: " + path);
        return;
      }
      JsonArray rows = new JsonArray();
      for (JsonElement spec : page.getAsJsonArray("sections")) {
        JsonObject s = d.section(spec.getAsJsonObject(), false);
        if (s != null) rows.add(s);
      }
      c.json(200, wrap(sections(rows, page.getAsJsonObject("service_message"))));
    }
  }

  static JsonObject wrap(JsonElement response) {
    JsonObject o = new JsonObject();
    o.add("response", response);
    return o;
  }

  private static JsonArray one(JsonObject s) {
    JsonArray a = new JsonArray();
    a.add(s);
    return a;
  }

  private static JsonObject sections(JsonArray sections, JsonObject serviceMessage) {
    JsonObject o = new JsonObject();
    o.add("sections", sections);
    if (serviceMessage != null) {
      JsonObject messages = new JsonObject();
      messages.add("messages", serviceMessage);
      o.add("service_messages", messages);
    }
    return o;
  }

  private JsonObject startUpFile(Data d) {
    JsonObject f = d.startup.deepCopy();
    if (server.minimumVersion != null) {
      for (String k : new String[] {"minimumSupportedVersionMobile", "minimumSupportedVersionAndroidTv",
          "minimumSupportedVersionAmazon"}) {
        f.addProperty(k, server.minimumVersion);
      }
    }
    return f;
  }

  /** The caller's country: X-Country header (for curl), else the server's country setting. */
  private String country(Call c) {
    return !c.header("X-Country").isEmpty() ? c.header("X-Country") : server.country;
  }

  private JsonObject countryCode(Call c) {
    JsonObject o = new JsonObject();
    o.addProperty("countryCode", country(c));
    o.addProperty("ip", c.ex.getRemoteAddress().getAddress().getHostAddress());
    return o;
  }

  /** Allowed unless the country (the app's cc, else the caller's) is blocked; "All" is never. */
  private JsonObject region(Call c, Data d) {
    String cc = c.q("cc").isEmpty() ? country(c) : c.q("cc");
    boolean blocked = !cc.equalsIgnoreCase("All")
        && (Data.list(d.region, "blocked").stream().anyMatch(cc::equalsIgnoreCase)
            || server.blockedCountries.contains(cc.toUpperCase()));
    JsonObject o = new JsonObject();
    o.add("company", d.region.get("company"));
    o.addProperty("allowed", !blocked);
    o.addProperty("country", cc);
    o.add("policies", d.region.get("policies"));
    o.add("links", d.region.get("links"));
    o.add("zendesk", d.region.get("zendesk"));
    return o;
  }

  private JsonObject settings(Data d) {
    JsonObject s = d.settings.deepCopy();
    if (server.minimumVersion != null) {
      JsonObject min = s.getAsJsonObject("minimum app version");
      for (String k : min.keySet().toArray(new String[0])) min.addProperty(k, server.minimumVersion);
    }
    if (server.playerTimeout != null) {
      JsonObject timeouts = s.getAsJsonObject("player_timeout");
      for (String k : timeouts.keySet().toArray(new String[0])) timeouts.addProperty(k, server.playerTimeout);
    }
    return s;
  }

  /** Strings of the lang query's language, English filling the gaps, with a content hash. */
  private static JsonObject localisation(Call c, Data d) {
    String lang = c.q("lang").isEmpty() ? "en" : c.q("lang").toLowerCase().split("[-_]")[0];
    JsonObject merged = d.strings.getAsJsonObject("en").deepCopy();
    JsonObject own = d.strings.getAsJsonObject(lang);
    if (own != null) own.entrySet().forEach(e -> merged.add(e.getKey(), e.getValue()));
    JsonArray list = new JsonArray();
    for (Map.Entry<String, JsonElement> e : merged.entrySet()) {
      JsonObject pair = new JsonObject();
      pair.addProperty("sentence_key", e.getKey());
      pair.add("translation", e.getValue());
      list.add(pair);
    }
    JsonObject info = new JsonObject();
    info.addProperty("endPoint", "localisation/" + c.seg(2));
    info.addProperty("time", Data.date(Data.now()));
    info.addProperty("hash", BackendServer.md5(list.toString()));
    JsonObject o = new JsonObject();
    o.add("response", list);
    o.add("serverInfo", info);
    return o;
  }

  private static JsonObject showResponse(Data d, JsonObject item) {
    JsonObject o = new JsonObject();
    o.add("show", d.show(item));
    JsonObject series = d.items.get(str(item, "series_id"));
    if (series != null) o.add("series", d.seriesBody(series));
    o.add("related", d.related(item));
    return o;
  }

  private static JsonObject seriesResponse(Data d, JsonObject series) {
    JsonObject o = new JsonObject();
    o.add("series", d.seriesBody(series));
    o.add("related", d.related(series));
    return o;
  }

  /** Live now, upcoming and past events, each a section when it has any. */
  private static JsonArray events(Data d) {
    JsonArray out = new JsonArray();
    String[][] groups = {{"live", "Live now"}, {"upcoming", "Upcoming"}, {"ended", "Past events"}};
    for (String[] g : groups) {
      JsonObject s = Data.section("events-" + g[0], g[1], "large_row", "16:9", "");
      for (JsonObject item : d.items.values()) {
        String state = str(item, "type").equals("EVENT") ? d.eventState(item) : "";
        if (state.equals(g[0]) || (g[0].equals("upcoming") && state.equals("cancelled"))) {
          s.getAsJsonArray("tiles").add(d.tile(item));
        }
      }
      if (s.getAsJsonArray("tiles").size() > 0) out.add(s);
    }
    return out;
  }

  private static OffsetDateTime epgDate(String segment) {
    try {
      // the offset as ISO (+01:00, Z) or as java.text's Z pattern writes it (+0100)
      return OffsetDateTime.parse(segment, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[XXX][XX]"));
    } catch (DateTimeParseException e) {
      return null;
    }
  }

  /** One row per channel with its programmes of the 24 hours from the given day start. */
  private static JsonArray epgDay(Data d, List<JsonObject> channels, OffsetDateTime day) {
    long from = day.toEpochSecond();
    JsonArray out = new JsonArray();
    for (JsonObject channel : channels) {
      JsonObject s = Data.section(str(channel, "id"), str(channel, "title"), "large_row", "16:9", "channel");
      s.addProperty("logo", str(channel, "logo"));
      s.add("entitlements", channel.get("entitlements"));
      for (JsonObject p : d.programmes(channel, from, from + 86400)) s.getAsJsonArray("tiles").add(p);
      out.add(s);
    }
    return out;
  }

  /** What the user left part-watched: the last play head the heartbeat reported per content. */
  private JsonObject resumePlay(Call c, Data d) {
    JsonArray videos = new JsonArray();
    List<String> only = c.q("uvids").isEmpty() ? List.of() : List.of(c.q("uvids").split(","));
    for (Map.Entry<String, long[]> e : server.playback.positions(c.q("user")).entrySet()) {
      JsonObject item = d.items.get(e.getKey());
      if (item == null || (!only.isEmpty() && !only.contains(e.getKey()))
          || !str(item, "type").equals("show")) {
        continue;
      }
      long position = e.getValue()[0];
      if (position <= 0 || position >= num(item, "duration")) continue;
      JsonObject v = new JsonObject();
      v.addProperty("uvid", Long.parseLong(e.getKey()));
      v.addProperty("type", str(item, "type"));
      v.addProperty("asset_type", item.has("asset_type") ? str(item, "asset_type") : "video");
      v.addProperty("title", str(item, "title"));
      v.addProperty("season", num(item, "season"));
      v.addProperty("episode", num(item, "episode"));
      v.addProperty("thumbnail", str(item, "image"));
      v.addProperty("duration", num(item, "duration"));
      v.addProperty("started_at", Data.date(e.getValue()[1]));
      v.addProperty("play_position", position);
      videos.add(v);
    }
    JsonObject o = new JsonObject();
    o.add("videos", videos);
    return o;
  }
}
