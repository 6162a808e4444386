/*
 * Backend stand-in (test side, not app code): the one small server that stands in for every
 * backend service the app calls, on http://127.0.0.1:18086 (JDK HTTP server, no framework). It
 * serves a small catalogue from stubs/backend/data/*.json and media from stubs/backend/media and
 * computes each answer from the request. Tests start it in-process (start(), stop(), the switches
 * below); `main` runs it standalone. Prefixes: /metadata/ (MetadataHandler), /stream/, /download/,
 * /media/, /drm/, /heartbeat/, /ads/, /moov/ (PlaybackHandler), /auth/, /mmauth/, /purchase/,
 * /entitlement/, /watchlist/ (AccountHandler), /mmauth-web/ (WebPages).
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

  public static final int DEFAULT_PORT = 18086;

  private static BackendServer running;

  final Path dir;
  final String base;
  final Data data;
  final MetadataHandler metadata = new MetadataHandler(this);
  final PlaybackHandler playback = new PlaybackHandler(this);
  final AccountHandler accounts = new AccountHandler(this);
  final WebPages web = new WebPages(this);
  private final HttpServer http;
  private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
    Thread t = new Thread(r, "backend-stand-in");
    t.setDaemon(true);
    return t;
  });

  // switches (see the public static methods)
  volatile String country;
  volatile Integer minimumVersion;
  volatile Integer playerTimeout;
  final Set<String> blockedCountries = ConcurrentHashMap.newKeySet();

  private BackendServer(int port) throws IOException {
    dir = locate();
    http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
    base = "http://127.0.0.1:" + http.getAddress().getPort();
    data = new Data(dir, base);
    country = data.conf("country");
    accounts.reset();
    http.createContext("/", ex -> serve(new Call(ex)));
    http.setExecutor(pool);
    http.start();
  }

  // ---- starting and stopping ------------------------------------------------------------------

  /** Starts the server on 127.0.0.1:18086 (or returns the one already running). */
  public static BackendServer start() {
    return start(DEFAULT_PORT);
  }

  /** Starts the server on the given port (0 = any free one), or returns the one already running. */
  public static synchronized BackendServer start(int port) {
    if (running == null) {
      try {
        running = new BackendServer(port);
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
    return running;
  }

  public static synchronized void stop() {
    if (running != null) {
      running.http.stop(0);
      running.pool.shutdownNow();
      running = null;
    }
  }

  /** The server's address, e.g. http://127.0.0.1:18086 (no trailing slash). */
  public static String baseUrl() {
    return get().base;
  }

  private static BackendServer get() {
    BackendServer s = running;
    if (s == null) throw new IllegalStateException("The backend stand-in is not running: call start()");
    return s;
  }

  // ---- switches for tests ---------------------------------------------------------------------

  /** Back to the data files' state: settings, users, sessions, subscriptions, watchlists. */
  public static void reset() {
    BackendServer s = get();
    s.country = s.data.conf("country");
    s.minimumVersion = null;
    s.playerTimeout = null;
    s.blockedCountries.clear();
    s.accounts.reset();
    s.playback.reset();
    s.web.reset();
  }

  /** The country check/ip reports (and check/region uses when the app sends no cc). */
  public static void setCountry(String countryCode) {
    get().country = countryCode;
  }

  /** Marks a country as allowed or not in check/region, beside data/region.json's blocked list. */
  public static void setRegionAllowed(String countryCode, boolean allowed) {
    String cc = countryCode.toUpperCase(Locale.ROOT);
    if (allowed) get().blockedCountries.remove(cc);
    else get().blockedCountries.add(cc);
  }

  /** The minimum app version (settings "minimum app version" and the start-up file). */
  public static void setMinimumVersion(int versionCode) {
    get().minimumVersion = versionCode;
  }

  /** The players' "are you still watching" time in seconds (settings "player_timeout"). */
  public static void setPlayerTimeout(int seconds) {
    get().playerTimeout = seconds;
  }

  /** Gives a user (by e-mail) a subscription to an entitlement for a month, as an accepted receipt would. */
  public static void setSubscription(String email, String entitlement) {
    JsonObject u = user(email);
    get().accounts.subscribe(Data.num(u, "id"), "google", entitlement, entitlement, Data.now() + 31 * 86400L);
  }

  /** Removes every subscription of a user (by e-mail). */
  public static void clearSubscriptions(String email) {
    get().accounts.unsubscribe(Data.num(user(email), "id"));
  }

  /** Makes every MM-auth access token expired, so check-session answers 401 and refresh is needed. */
  public static void expireAccessTokens() {
    get().accounts.expireAccessTokens();
  }

  // ---- what tests may read --------------------------------------------------------------------

  /** The id (as the app stores it) of the user with this e-mail. */
  public static String userId(String email) {
    return Data.str(user(email), "id");
  }

  /** A fresh MM-auth access token for the user, as a sign-in would give. */
  public static String signIn(String email) {
    return Data.str(get().accounts.issue(Data.num(user(email), "id")), "access_token");
  }

  /** The content ids on a user's watchlist, in the order they were added. */
  public static List<String> watchlist(String userId) {
    return get().accounts.watchlist(userId);
  }

  /** Heartbeat sessions of a user not stopped yet, as content ids. */
  public static List<String> activeSessions(String userId) {
    return get().playback.sessions.values().stream()
        .filter(s -> s.userId.equals(userId) && !s.stopped).map(s -> s.contentId).toList();
  }

  /** A value of data/config.json, e.g. "encryption_key", "api_key", "client_auth_id". */
  public static String config(String key) {
    return get().data.conf(key);
  }

  private static JsonObject user(String email) {
    JsonObject u = get().accounts.userByEmail(email);
    if (u == null) throw new IllegalArgumentException("No such user: " + email);
    return u;
  }

  // ---- serving --------------------------------------------------------------------------------

  private void serve(Call c) {
    try {
      switch (c.seg(0)) {
        case "metadata": metadata.handle(c); break;
        case "stream":
        case "download":
        case "media":
        case "drm":
        case "heartbeat":
        case "ads":
        case "moov": playback.handle(c); break;
        case "auth":
        case "mmauth":
        case "purchase":
        case "entitlement":
        case "watchlist": accounts.handle(c); break;
        case "mmauth-web": web.handle(c); break;
        default: c.error(404, "Not found");
      }
    } catch (Exception e) {
      e.printStackTrace();
      c.error(500, "Server error: " + e);
    } finally {
      c.send(404, "text/plain", new byte[0]);
    }
  }

  static String md5(String text) {
    try {
      StringBuilder sb = new StringBuilder();
      for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
        sb.append(String.format("%02x", b & 0xff));
      }
      return sb.toString();
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  /** stubs/backend: the backend.dir property, else found from the working or the class folder. */
  private static Path locate() {
    String prop = System.getProperty("backend.dir");
    if (prop != null) return Paths.get(prop);
    Path from = null;
    try {
      // Under Robolectric's class loader the class may have no usable code source: the working
      // folder decides.
      java.security.CodeSource source = BackendServer.class.getProtectionDomain().getCodeSource();
      if (source != null) from = Paths.get(source.getLocation().toURI());
    } catch (URISyntaxException | RuntimeException ignored) {
      // the working folder alone
    }
    for (Path p : new Path[] {Paths.get("").toAbsolutePath(), from}) {
      for (; p != null; p = p.getParent()) {
        if (Files.isDirectory(p.resolve("stubs/backend/data"))) return p.resolve("stubs/backend");
        if (Files.isDirectory(p.resolve("data")) && Files.isDirectory(p.resolve("media"))) return p;
      }
    }
    throw new IllegalStateException("stubs/backend not found: set -Dbackend.dir");
  }

  /** Runs the stand-in on its own: java ... backend.BackendServer [port]. */
  public static void main(String[] args) throws InterruptedException {
    start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
    System.out.println("Backend stand-in on " + baseUrl() + " (data: " + running.dir + ")");
    Thread.currentThread().join();
  }
}
