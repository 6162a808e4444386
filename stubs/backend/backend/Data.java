/*
 * Backend stand-in (test side, not app code): the catalogue and settings it serves, read from
 * stubs/backend/data/*.json, and what is computed from them: tiles, show/series/event bodies,
 * sections, the channels' programmes for any time (their day schedules repeat), search.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Data {

  /** The app's Gson date format (APIModule), in this machine's zone like the app's. */
  static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
  /** Schedules and song lists repeat from this instant (local midnight, 1 Jan 2024). */
  static final long ANCHOR = LocalDate.of(2024, 1, 1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();

  final String base;
  final JsonObject config, startup, region, strings, settings, catalogue, sections, products, users, pages;
  final Map<String, JsonObject> items = new LinkedHashMap<>();

  Data(Path dir, String base) throws IOException {
    this.base = base;
    config = read(dir, "config");
    startup = read(dir, "startup");
    region = read(dir, "region");
    strings = read(dir, "strings");
    settings = read(dir, "settings");
    catalogue = read(dir, "catalogue");
    sections = read(dir, "sections");
    products = read(dir, "products");
    users = read(dir, "users");
    pages = read(dir, "pages");
    for (JsonElement e : catalogue.getAsJsonArray("items")) {
      items.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
    }
  }

  private JsonObject read(Path dir, String name) throws IOException {
    String text = Files.readString(dir.resolve("data").resolve(name + ".json"), StandardCharsets.UTF_8);
    return JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
  }

  // ---- small JSON helpers -------------------------------------------------------------------

  static String str(JsonObject o, String key) {
    JsonElement e = o == null ? null : o.get(key);
    return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
  }

  static int num(JsonObject o, String key) {
    JsonElement e = o == null ? null : o.get(key);
    return e == null || e.isJsonNull() ? 0 : e.getAsInt();
  }

  static boolean flag(JsonObject o, String key) {
    JsonElement e = o.get(key);
    return e != null && !e.isJsonNull() && e.getAsBoolean();
  }

  static List<String> list(JsonObject o, String key) {
    List<String> out = new ArrayList<>();
    if (o != null && o.has(key) && o.get(key).isJsonArray()) {
      for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsString());
    }
    return out;
  }

  static JsonArray array(List<String> values) {
    JsonArray a = new JsonArray();
    values.forEach(a::add);
    return a;
  }

  static String date(long epochSeconds) {
    return DATE.format(Instant.ofEpochSecond(epochSeconds).atZone(ZoneId.systemDefault()));
  }

  static String iso(long epochSeconds) {
    return Instant.ofEpochSecond(epochSeconds).atZone(ZoneId.systemDefault()).toOffsetDateTime().toString();
  }

  static long now() {
    return System.currentTimeMillis() / 1000;
  }

  String conf(String key) {
    return str(config, key);
  }

  String message(String key) {
    return str(config.getAsJsonObject("messages"), key);
  }

  JsonObject media() {
    return config.getAsJsonObject("media");
  }

  // ---- entitlements -------------------------------------------------------------------------

  /** Free content (an entitlement containing "free", as the app reads it) or none at all. */
  static boolean isFree(List<String> entitlements) {
    if (entitlements.isEmpty()) return true;
    for (String e : entitlements) if (e.toLowerCase(Locale.ROOT).contains("free")) return true;
    return false;
  }

  static boolean entitled(List<String> needed, List<String> held) {
    if (isFree(needed)) return true;
    for (String n : needed) for (String h : held) if (n.equalsIgnoreCase(h.trim())) return true;
    return false;
  }

  // ---- channels and programmes --------------------------------------------------------------

  /** The programmes of a channel that overlap [from, to), each a tile of type PROGRAMME/EPG_UPCOMING. */
  List<JsonObject> programmes(JsonObject channel, long from, long to) {
    List<JsonObject> out = new ArrayList<>();
    JsonArray schedule = channel.getAsJsonArray("schedule");
    long cycle = 0;
    for (JsonElement e : schedule) cycle += num(e.getAsJsonObject(), "minutes") * 60L;
    if (cycle <= 0) return out;
    long t = from - Math.floorMod(from - ANCHOR, cycle);
    while (t < to) {
      for (JsonElement e : schedule) {
        long end = t + num(e.getAsJsonObject(), "minutes") * 60L;
        if (end > from && t < to) out.add(programme(channel, e.getAsJsonObject(), t, end));
        t = end;
      }
    }
    return out;
  }

  private JsonObject programme(JsonObject channel, JsonObject entry, long start, long end) {
    JsonObject p = new JsonObject();
    p.addProperty("id", str(channel, "id") + "-" + start);
    p.addProperty("title", str(entry, "title"));
    p.addProperty("type", start > now() ? "EPG_UPCOMING" : "PROGRAMME");
    p.addProperty("asset_type", "video");
    p.addProperty("synopsis", str(entry, "synopsis"));
    p.addProperty("image", entry.has("image") ? str(entry, "image") : str(channel, "image"));
    p.addProperty("logo", str(channel, "logo"));
    p.addProperty("channel_name", str(channel, "title"));
    p.addProperty("channel_id", str(channel, "id"));
    p.addProperty("start", date(start));
    p.addProperty("end", date(end));
    p.addProperty("duration", end - start);
    p.add("entitlements", channel.get("entitlements"));
    return p;
  }

  /** A programme by its id ("<channel>-<start epoch seconds>"), or null. */
  JsonObject programme(String id) {
    int dash = id.lastIndexOf('-');
    if (dash < 0) return null;
    JsonObject channel = items.get(id.substring(0, dash));
    if (channel == null || !channel.has("schedule")) return null;
    try {
      long start = Long.parseLong(id.substring(dash + 1));
      for (JsonObject p : programmes(channel, start, start + 1)) {
        if (str(p, "id").equals(id)) return p;
      }
    } catch (NumberFormatException ignored) {
      // not a programme id
    }
    return null;
  }

  // ---- tiles --------------------------------------------------------------------------------

  private static final String[] TILE_FIELDS = {"id", "title", "label", "image", "type", "asset_type",
      "language", "channel_name", "logo", "logo_position", "blackout", "replay_id", "aired", "duration",
      "season", "series_id", "synopsis", "guidance", "artistName", "moovDigitalId", "downloadable",
      "subtitle", "description", "venue", "entitlements"};

  JsonObject tile(JsonObject item) {
    JsonObject t = new JsonObject();
    for (String f : TILE_FIELDS) if (item.has(f)) t.add(f, item.get(f));
    if (!t.has("asset_type")) t.addProperty("asset_type", "video");
    if (!t.has("entitlements")) t.add("entitlements", new JsonArray());
    if (item.has("episode")) t.addProperty("episode", str(item, "episode"));
    JsonObject series = items.get(str(item, "series_id"));
    if (series != null) t.addProperty("series_title", str(series, "title"));
    String type = str(item, "type");
    if (type.equals("LIVE")) {
      // a channel tile shows what is on now
      long now = now();
      List<JsonObject> on = programmes(item, now, now + 1);
      t.addProperty("channel_name", str(item, "title"));
      t.addProperty("channelTitle", str(item, "title"));
      if (!on.isEmpty()) {
        t.addProperty("episodeTitle", str(on.get(0), "title"));
        t.add("start", on.get(0).get("start"));
        t.add("end", on.get(0).get("end"));
      }
    } else if (type.equals("EVENT")) {
      long start = eventStart(item);
      t.addProperty("start", date(start));
      t.addProperty("end", date(start + num(item, "duration_minutes") * 60L));
      t.addProperty("uvid", str(item, "id"));
      String state = eventState(item);
      JsonObject status = new JsonObject();
      status.addProperty("state", state);
      status.add("message", catalogue.getAsJsonObject("event_messages").get(state));
      t.add("status", status);
    } else if (type.equals("RADIO") && item.has("songs")) {
      t.addProperty("artistName", str(song(item, now()), "artist"));
    }
    return t;
  }

  static long eventStart(JsonObject event) {
    // whole minutes from now, so the event keeps its place however long the server runs
    return (now() / 60) * 60 + num(event, "start_minutes") * 60L;
  }

  String eventState(JsonObject event) {
    if (flag(event, "cancelled")) return "cancelled";
    long start = eventStart(event);
    long now = now();
    return now < start ? "upcoming" : now < start + num(event, "duration_minutes") * 60L ? "live" : "ended";
  }

  /** The song a station plays at a time (its list repeats), with its start as "start". */
  static JsonObject song(JsonObject station, long at) {
    JsonArray songs = station.getAsJsonArray("songs");
    long cycle = 0;
    for (JsonElement e : songs) cycle += num(e.getAsJsonObject(), "duration");
    long t = at - Math.floorMod(at - ANCHOR, cycle);
    for (int i = 0; ; i = (i + 1) % songs.size()) {
      JsonObject s = songs.get(i).getAsJsonObject();
      long end = t + num(s, "duration");
      if (end > at) {
        JsonObject copy = s.deepCopy();
        copy.addProperty("start", t);
        copy.addProperty("index", i);
        return copy;
      }
      t = end;
    }
  }

  // ---- sections -----------------------------------------------------------------------------

  static JsonObject section(String id, String title, String display, String imageType, String type) {
    JsonObject s = new JsonObject();
    s.addProperty("id", id);
    s.addProperty("title", title);
    s.addProperty("showTitle", true);
    s.addProperty("displayType", display);
    s.addProperty("image_type", imageType);
    s.addProperty("type", type);
    s.add("tiles", new JsonArray());
    s.add("entitlements", new JsonArray());
    return s;
  }

  /** A channel's row: the programme on now (a LIVE tile that plays the channel), then the next. */
  JsonObject channelSection(JsonObject channel) {
    String id = str(channel, "id");
    JsonObject s = section(id, str(channel, "title"), "channel", "16:9", "channel");
    s.addProperty("logo", str(channel, "logo"));
    s.addProperty("image", str(channel, "image"));
    s.addProperty("url", "channel/" + id);
    s.add("entitlements", channel.get("entitlements"));
    long now = now();
    List<JsonObject> progs = programmes(channel, now, now + 1);
    if (!progs.isEmpty()) {
      long end = epoch(progs.get(0), "end");
      JsonObject next = programmes(channel, end, end + 1).get(0);
      JsonObject live = progs.get(0).deepCopy();
      live.addProperty("id", id);
      live.addProperty("type", "LIVE");
      live.addProperty("channelTitle", str(channel, "title"));
      live.addProperty("episodeTitle", str(live, "title"));
      s.getAsJsonArray("tiles").add(live);
      s.getAsJsonArray("tiles").add(next);
    }
    return s;
  }

  static long epoch(JsonObject o, String key) {
    return java.time.LocalDateTime.parse(str(o, key), DATE).atZone(ZoneId.systemDefault()).toEpochSecond();
  }

  /** A section of a page as data/sections.json gives it; whole = ignore its limit (show more). */
  JsonObject section(JsonObject spec, boolean whole) {
    if (spec.has("channel")) {
      JsonObject channel = items.get(str(spec, "channel"));
      return channel == null ? null : channelSection(channel);
    }
    String id = str(spec, "id");
    JsonObject s = section(id, str(spec, "title"), str(spec, "display"),
        spec.has("image_type") ? str(spec, "image_type") : "16:9", str(spec, "type"));
    for (String f : new String[] {"image", "logo", "url"}) if (spec.has(f)) s.add(f, spec.get(f));
    List<String> ids = list(spec, "tiles");
    int limit = whole || !spec.has("limit") ? ids.size() : Math.min(num(spec, "limit"), ids.size());
    for (String tileId : ids.subList(0, limit)) {
      JsonObject item = items.get(tileId);
      if (item != null) s.getAsJsonArray("tiles").add(tile(item));
    }
    if (limit < ids.size()) {
      // more than the row shows: a show-all link, as a section field and as a last tile
      s.addProperty("showAll", "section/" + id);
      s.addProperty("url", "section/" + id);
      JsonObject more = new JsonObject();
      more.addProperty("id", id);
      more.addProperty("title", str(spec, "title"));
      more.addProperty("type", "SHOW_ALL");
      more.addProperty("asset_type", "");
      more.addProperty("showAll", "section/" + id);
      more.add("entitlements", new JsonArray());
      s.getAsJsonArray("tiles").add(more);
    }
    return s;
  }

  /** The section spec with this id on any page, or null. */
  JsonObject sectionSpec(String id) {
    for (Map.Entry<String, JsonElement> page : sections.getAsJsonObject("pages").entrySet()) {
      for (JsonElement e : page.getValue().getAsJsonObject().getAsJsonArray("sections")) {
        if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
      }
    }
    return null;
  }

  // ---- show, series, search -----------------------------------------------------------------

  JsonObject show(JsonObject item) {
    JsonObject s = new JsonObject();
    String id = str(item, "id");
    s.addProperty("id", id);
    s.addProperty("uvid", id);
    for (String f : new String[] {"title", "image", "synopsis", "cast", "director", "guidance", "languages",
        "genre", "label", "type", "asset_type", "logo", "logo_position", "aired", "start", "channel_name",
        "channel_id", "playnext_timecode"}) {
      s.addProperty(f, str(item, f));
    }
    if (!item.has("asset_type")) s.addProperty("asset_type", "video");
    if (str(item, "aired").isEmpty()) s.remove("aired");
    if (str(item, "start").isEmpty()) s.remove("start");
    s.addProperty("media_type", str(s, "asset_type"));
    s.addProperty("duration", num(item, "duration"));
    s.addProperty("season", num(item, "season"));
    s.addProperty("episode", num(item, "episode"));
    s.addProperty("downloadable", num(item, "downloadable"));
    List<String> ents = list(item, "entitlements");
    s.add("entitlements", array(ents));
    s.addProperty("free_tag", isFree(ents) ? "free" : "");
    JsonObject series = items.get(str(item, "series_id"));
    s.addProperty("series_image", series == null ? "" : str(series, "image"));
    JsonObject a = new JsonObject();
    a.addProperty("asset_id", id);
    a.addProperty("content_uvid", id);
    a.addProperty("program_name", str(item, "title"));
    a.addProperty("series_name", series == null ? "" : str(series, "title"));
    a.addProperty("season_number", str(item, "season"));
    a.addProperty("episode_number", str(item, "episode"));
    a.addProperty("content_genre", str(item, "genre"));
    a.addProperty("run_time_duration", str(item, "duration"));
    s.add("analytics", a);
    return s;
  }

  JsonObject seriesBody(JsonObject series) {
    JsonObject s = new JsonObject();
    for (String f : new String[] {"id", "title", "image", "synopsis", "director", "cast", "guidance",
        "languages", "category"}) {
      s.addProperty(f, str(series, f));
    }
    JsonArray seasons = new JsonArray();
    for (JsonElement e : series.getAsJsonArray("seasons")) {
      JsonObject season = new JsonObject();
      season.addProperty("title", str(e.getAsJsonObject(), "title"));
      season.addProperty("displayType", "large_row");
      season.addProperty("type", "");
      JsonArray tiles = new JsonArray();
      for (String ep : list(e.getAsJsonObject(), "episodes")) tiles.add(tile(items.get(ep)));
      season.add("tiles", tiles);
      seasons.add(season);
    }
    s.add("seasons", seasons);
    return s;
  }

  /**
   * "More like this": other items of the same genre (episodes of one series count once). A series
   * always has the section, empty or not (the app's series page reads it).
   */
  JsonArray related(JsonObject item) {
    JsonObject s = section("related", "More like this", "large_row", "16:9", "");
    for (JsonObject other : items.values()) {
      if (other != item && !str(other, "genre").isEmpty() && str(other, "genre").equals(str(item, "genre"))
          && str(other, "series_id").isEmpty() && !str(other, "id").equals(str(item, "series_id"))) {
        s.getAsJsonArray("tiles").add(tile(other));
      }
    }
    JsonArray a = new JsonArray();
    if (s.getAsJsonArray("tiles").size() > 0 || str(item, "type").equals("series")) a.add(s);
    return a;
  }

  private static final String[][] SEARCH_GROUPS = {{"show", "Shows"}, {"series", "Series"},
      {"REPLAY", "Replays"}, {"LIVE", "Channels"}, {"RADIO", "Radio"}, {"EVENT", "Events"}};

  /** Items whose text holds every word of the query, one section per kind; none for no words. */
  JsonArray search(String query) {
    String[] words = query.toLowerCase(Locale.ROOT).trim().split("\\s+");
    JsonArray out = new JsonArray();
    if (query.trim().isEmpty()) return out;
    for (String[] group : SEARCH_GROUPS) {
      JsonObject s = section("search-" + group[0].toLowerCase(Locale.ROOT), group[1], "large_row", "16:9",
          group[0].equals("RADIO") ? "radio" : "");
      for (JsonObject item : items.values()) {
        if (!str(item, "type").equals(group[0])) continue;
        JsonObject series = items.get(str(item, "series_id"));
        String text = String.join(" ", str(item, "title"), str(item, "synopsis"), str(item, "genre"),
            str(item, "cast"), str(item, "keywords"), series == null ? "" : str(series, "title"))
            .toLowerCase(Locale.ROOT);
        boolean all = true;
        for (String w : words) all &= text.contains(w);
        if (all) s.getAsJsonArray("tiles").add(tile(item));
      }
      if (s.getAsJsonArray("tiles").size() > 0) out.add(s);
    }
    return out;
  }
}
