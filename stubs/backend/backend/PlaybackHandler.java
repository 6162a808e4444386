/*
 * Backend stand-in (test side, not app code): playback. Stream answers (/stream/) after checking
 * the Token the app signs (md5 of uvid + expiry + encryption_key) and the caller's Entitlements,
 * tokenized streams, download links (/download/), the media files and seek-preview VTT (/media/),
 * a Widevine licence endpoint that always refuses (/drm/: no licence server or device here), the
 * concurrency heartbeat (/heartbeat/), a VAST preroll (/ads/) and now-playing songs (/moov/).
 */
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Data.num;
import static backend.Data.str;

final class PlaybackHandler {

  /** A heartbeat session: who watches what, the last play head and when it was last heard of. */
  static final class Session {
    final String id, userId, contentId, contentType;
    volatile long playHead, lastSeen;
    volatile boolean stopped;

    Session(String userId, String contentId, String contentType, long playHead) {
      this.id = UUID.randomUUID().toString();
      this.userId = userId;
      this.contentId = contentId;
      this.contentType = contentType;
      this.playHead = playHead;
      this.lastSeen = Data.now();
    }
  }

  final Map<String, Session> sessions = new ConcurrentHashMap<>();
  /** user id -> content id -> {play head seconds, started at}. */
  private final Map<String, Map<String, long[]>> positions = new ConcurrentHashMap<>();
  private final BackendServer server;

  PlaybackHandler(BackendServer server) {
    this.server = server;
  }

  void reset() {
    sessions.clear();
    positions.clear();
  }

  Map<String, long[]> positions(String userId) {
    return new LinkedHashMap<>(positions.getOrDefault(userId, Map.of()));
  }

  void handle(Call c) throws IOException {
    switch (c.seg(0)) {
      case "stream": stream(c); break;
      case "download": download(c); break;
      case "media": media(c); break;
      case "drm": c.error(403, "Licence refused: no Widevine licence server is available for this device"); break;
      case "heartbeat": heartbeat(c); break;
      case "ads": vast(c); break;
      default: song(c); break;
    }
  }

  // ---- token ----------------------------------------------------------------------------------

  /**
   * Checks Token = md5(Uvid + Token-Expiry + encryption_key), the expiry in the future and not
   * further than the server allows. Answers the error and returns false when it fails.
   */
  private boolean tokenOk(Call c, String uvid) {
    String token = c.header("Token");
    String expiry = c.header("Token-Expiry");
    if (token.isEmpty() || expiry.isEmpty()) {
      c.error(401, "Missing token");
      return false;
    }
    long exp;
    try {
      exp = Long.parseLong(expiry);
    } catch (NumberFormatException e) {
      c.error(403, "Invalid token expiry");
      return false;
    }
    if (exp < Data.now()) {
      c.error(403, "Token expired");
      return false;
    }
    if (exp > Data.now() + num(server.data.config, "token_expiry_max_seconds")) {
      c.error(403, "Token expiry too far ahead");
      return false;
    }
    if (!token.equalsIgnoreCase(BackendServer.md5(uvid + expiry + server.data.conf("encryption_key")))) {
      c.error(403, "Invalid token");
      return false;
    }
    return true;
  }

  // ---- streams --------------------------------------------------------------------------------

  /** GET stream/{type}/stream/{id} and the tokenized GET stream/tokenized/{id}. */
  private void stream(Call c) {
    Data d = server.data;
    boolean tokenized = c.seg(1).equals("tokenized") && c.seg.size() == 3;
    if (!tokenized && !(c.seg.size() == 4 && c.seg(2).equals("stream"))) {
      c.error(404, "Not found");
      return;
    }
    String id = tokenized ? c.seg(2) : c.seg(3);
    String uvid = c.header("Uvid").isEmpty() ? id : c.header("Uvid");
    if (!tokenOk(c, uvid)) return;
    if (!uvid.equals(id)) {
      c.error(403, "Token is for another content");
      return;
    }
    JsonObject item = d.items.get(id);
    if (item == null) {
      JsonObject programme = d.programme(id);
      item = programme == null ? null : d.items.get(str(programme, "channel_id"));
    }
    if (item == null || str(item, "type").equals("series")) {
      c.error(404, "Unknown content: " + id);
      return;
    }
    String media = str(item, "asset_type").equals("audio") || str(item, "type").equals("RADIO") ? "audio" : "video";
    String manifest = str(d.media(), media);
    if (tokenized) {
      JsonObject streams = new JsonObject();
      streams.addProperty("adaptive", manifest);
      JsonObject o = new JsonObject();
      o.add("streams", streams);
      c.json(200, o);
      return;
    }
    JsonObject r = new JsonObject();
    r.addProperty("content_id", id);
    String refusal = refusal(c, item);
    if (refusal != null) {
      r.addProperty("error", refusal);
      c.json(200, MetadataHandler.wrap(r));
      return;
    }
    r.addProperty("error", "");
    if (Data.flag(item, "tokenized")) {
      JsonObject t = new JsonObject();
      t.addProperty("url", server.base + "/stream/tokenized/" + id);
      t.addProperty("uvid", id);
      r.add("tokenization", t);
    } else if (Data.flag(item, "drm")) {
      JsonObject widevine = new JsonObject();
      widevine.addProperty("licenseAcquisitionUrl", server.base + "/drm/widevine?content_id=" + id);
      widevine.addProperty("stream", manifest);
      JsonObject drm = new JsonObject();
      drm.add("widevine", widevine);
      r.add("drm", drm);
      r.addProperty("stream", "");
    } else {
      r.addProperty("stream", manifest);
    }
    JsonObject hb = new JsonObject();
    hb.addProperty("enabled", true);
    hb.addProperty("interval", num(d.config, "heartbeat_interval_seconds"));
    hb.addProperty("url", server.base + "/heartbeat/");
    r.add("heartbeat", hb);
    if (media.equals("video")) {
      JsonObject thumbs = new JsonObject();
      thumbs.addProperty("image", str(d.media(), "thumbnails"));
      thumbs.addProperty("vtt", server.base + "/media/thumbs/" + id + ".vtt");
      r.add("thumbnail_previews", thumbs);
    }
    if (str(item, "type").equals("show")) {
      JsonObject ads = new JsonObject();
      ads.addProperty("vast", server.base + "/ads/vast.xml?content_id=" + id);
      r.add("ads", ads);
    }
    c.json(200, MetadataHandler.wrap(r));
  }

  /** Why the caller may not play the item now (its Entitlements header, an event's time), or null. */
  private String refusal(Call c, JsonObject item) {
    Data d = server.data;
    List<String> held = List.of(c.header("Entitlements").split(","));
    if (!Data.entitled(Data.list(item, "entitlements"), held)) return d.message("not_entitled");
    if (str(item, "type").equals("EVENT")) {
      String state = d.eventState(item);
      if (!state.equals("live")) return d.message("event_" + state);
    }
    return null;
  }

  /** GET download/{id}: a time-limited link when the content is downloadable and the user may have it. */
  private void download(Call c) {
    Data d = server.data;
    String id = c.seg(1);
    if (!tokenOk(c, c.header("Uvid"))) return;
    JsonObject item = d.items.get(id);
    if (item == null || !c.header("Uvid").equals(id)) {
      c.error(404, "Unknown content: " + id);
      return;
    }
    if (num(item, "downloadable") != 1) {
      c.error(403, "This content can't be downloaded");
      return;
    }
    if (!Data.entitled(Data.list(item, "entitlements"), server.accounts.entitlements(c.header("UserId")))) {
      c.error(403, d.message("not_entitled"));
      return;
    }
    long now = Data.now();
    JsonObject r = new JsonObject();
    r.addProperty("expiry_date", Data.iso(now + num(d.media(), "download_days") * 86400L));
    r.addProperty("download_link", server.base + "/media/download/" + id + ".mp4");
    r.addProperty("download_link_valid_until", Data.iso(now + 3600));
    c.json(200, MetadataHandler.wrap(r));
  }

  // ---- media ----------------------------------------------------------------------------------

  private void media(Call c) throws IOException {
    if (c.seg(1).equals("thumbs") && c.seg(2).endsWith(".vtt")) {
      c.send(200, "text/vtt", thumbnailVtt().getBytes(StandardCharsets.UTF_8));
      return;
    }
    boolean download = c.seg(1).equals("download");
    if (download && !server.data.items.containsKey(c.seg(2).replace(".mp4", ""))) {
      c.error(404, "Not found");
      return;
    }
    String rel = download ? "download.mp4" : c.rest(1);
    Path root = server.dir.resolve("media").normalize();
    Path file = root.resolve(rel).normalize();
    if (!file.startsWith(root) || !Files.isRegularFile(file)) {
      c.error(404, "Not found");
      return;
    }
    byte[] bytes = Files.readAllBytes(file);
    Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(c.header("Range"));
    if (range.matches() && Long.parseLong(range.group(1)) < bytes.length) {
      int from = Integer.parseInt(range.group(1));
      int to = range.group(2).isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(range.group(2)), bytes.length - 1);
      c.ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
      c.send(206, type(rel), java.util.Arrays.copyOfRange(bytes, from, to + 1));
    } else {
      c.ex.getResponseHeaders().set("Accept-Ranges", "bytes");
      c.send(200, type(rel), bytes);
    }
  }

  private static String type(String name) {
    String ext = name.substring(name.lastIndexOf('.') + 1);
    switch (ext) {
      case "m3u8": return "application/vnd.apple.mpegurl";
      case "ts": return "video/mp2t";
      case "vtt": return "text/vtt";
      case "mp4": return "video/mp4";
      case "jpg": return "image/jpeg";
      case "png": return "image/png";
      default: return "application/octet-stream";
    }
  }

  /** One cue per sprite frame: the stream's duration split over the sprite's columns. */
  private String thumbnailVtt() {
    JsonObject m = server.data.media();
    int columns = num(m, "thumbnail_columns");
    int w = num(m, "thumbnail_width");
    int h = num(m, "thumbnail_height");
    double step = (double) num(m, "duration_seconds") / columns;
    String image = str(m, "thumbnails");
    StringBuilder vtt = new StringBuilder("WEBVTT\n");
    for (int i = 0; i < columns; i++) {
      vtt.append('\n').append(time(i * step)).append(" --> ").append(time((i + 1) * step)).append('\n')
          .append(image).append("#xywh=").append(i * w).append(",0,").append(w).append(',').append(h).append('\n');
    }
    return vtt.toString();
  }

  private static String time(double seconds) {
    long ms = Math.round(seconds * 1000);
    return String.format("%02d:%02d:%02d.%03d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000);
  }

  private void vast(Call c) {
    JsonObject item = server.data.items.get(c.q("content_id"));
    if (item == null) {
      c.error(404, "Unknown content");
      return;
    }
    String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<VAST version=\"3.0\"><Ad id=\"preroll-" + str(item, "id")
        + "\"><InLine><AdSystem>backend stand-in</AdSystem><AdTitle>Preroll for " + str(item, "title")
        + "</AdTitle><Impression><![CDATA[" + server.base + "/ads/impression]]></Impression><Creatives><Creative>"
        + "<Linear><Duration>00:00:04</Duration><MediaFiles><MediaFile delivery=\"progressive\" type=\"video/mp4\""
        + " width=\"320\" height=\"180\"><![CDATA[" + str(server.data.media(), "download")
        + "]]></MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>\n";
    c.send(200, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
  }

  // ---- heartbeat ------------------------------------------------------------------------------

  private void heartbeat(Call c) {
    Data d = server.data;
    if (!c.q("company_id").equals(d.conf("client_auth_id"))) {
      c.error(403, "Unknown company");
      return;
    }
    long stale = 3L * num(d.config, "heartbeat_interval_seconds");
    switch (c.seg(1)) {
      case "start_session": {
        String user = c.q("user_id");
        if (user.isEmpty() || !d.items.containsKey(c.q("content_id")) && d.programme(c.q("content_id")) == null) {
          c.error(400, "user_id and a known content_id are required");
          return;
        }
        long active = sessions.values().stream()
            .filter(s -> s.userId.equals(user) && !s.stopped && s.lastSeen > Data.now() - stale).count();
        if (active >= num(d.config, "max_streams_per_user")) {
          c.error(403, "Too many streams are playing on this account");
          return;
        }
        Session s = new Session(user, c.q("content_id"), c.q("content_type"), parse(c.q("play_head")));
        sessions.put(s.id, s);
        record(s);
        JsonObject o = new JsonObject();
        o.addProperty("session_id", s.id);
        c.json(200, MetadataHandler.wrap(o));
        return;
      }
      case "update_session":
      case "stop_session": {
        Session s = sessions.get(c.q("session_id"));
        if (s == null || s.stopped) {
          c.error(404, "Unknown or stopped session");
          return;
        }
        s.lastSeen = Data.now();
        if (c.seg(1).equals("update_session")) {
          s.playHead = parse(c.q("play_head"));
          record(s);
        } else {
          s.stopped = true;
        }
        JsonObject o = new JsonObject();
        o.addProperty("session_id", s.id);
        o.addProperty("play_head", s.playHead);
        c.json(200, MetadataHandler.wrap(o));
        return;
      }
      default:
        c.error(404, "Not found");
    }
  }

  private void record(Session s) {
    Map<String, long[]> mine = positions.computeIfAbsent(s.userId, k -> new ConcurrentHashMap<>());
    long[] old = mine.get(s.contentId);
    mine.put(s.contentId, new long[] {s.playHead, old == null ? Data.now() : old[1]});
  }

  private static long parse(String v) {
    try {
      return Long.parseLong(v);
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  // ---- now playing ----------------------------------------------------------------------------

  /** GET moov/current/{stream id} (or current-song/): the song the station plays now (its list repeats). */
  private void song(Call c) {
    String streamId = c.seg(2);
    JsonObject station = null;
    for (JsonObject item : server.data.items.values()) {
      if (item.has("songs") && (str(item, "moovDigitalId").equals(streamId) || str(item, "id").equals(streamId))) {
        station = item;
      }
    }
    if (station == null || !(c.seg(1).equals("current") || c.seg(1).equals("current-song"))) {
      c.error(404, "Unknown stream");
      return;
    }
    JsonObject song = Data.song(station, Data.now());
    long songId = Long.parseLong(str(station, "id")) * 100 + num(song, "index");
    JsonObject cover = new JsonObject();
    JsonObject cover2 = new JsonObject();
    for (String size : new String[] {"30", "60", "100", "200", "400", "600"}) {
      cover.addProperty(size, str(station, "image"));
      cover2.addProperty("cover" + size, str(station, "image"));
    }
    JsonObject g = new JsonObject();
    g.addProperty("guid", str(station, "moovDigitalId") + "-" + songId);
    g.addProperty("songID", songId);
    g.addProperty("artistID", Math.abs(str(song, "artist").hashCode()));
    g.addProperty("apiID", 1);
    JsonObject o = new JsonObject();
    o.addProperty("timestamp", song.get("start").getAsLong());
    o.addProperty("song", str(song, "song"));
    o.addProperty("title", str(song, "song"));
    o.addProperty("songID", songId);
    o.addProperty("artist", str(song, "artist"));
    o.addProperty("album", str(song, "album"));
    o.addProperty("duration", num(song, "duration"));
    o.add("cover", cover);
    o.add("cover2", cover2);
    o.addProperty("buy", "");
    o.addProperty("listen", "");
    o.addProperty("zetta", 0);
    o.addProperty("radioid", Long.parseLong(str(station, "id")));
    o.add("gselector", g);
    c.json(200, o);
  }
}
