/*
 * Backend stand-in (test side, not app code): accounts. Users (data/users.json, plus sign-ups)
 * with checked passwords, MM-auth tokens (/mmauth/, V1 paths and V3 paths under the company
 * uuid), the e-mail auth service (/auth/), purchases and the user's subscriptions (/purchase/:
 * nobody is subscribed until a receipt is accepted), the product list (/entitlement/, old and v2
 * APIs), the watchlist (/watchlist/v1) and referrals. All state is in memory.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static backend.Data.num;
import static backend.Data.str;

final class AccountHandler {

  private static final class Token {
    final int userId;
    final String refresh;
    volatile long expires;

    Token(int userId, String refresh, long expires) {
      this.userId = userId;
      this.refresh = refresh;
      this.expires = expires;
    }
  }

  final Map<Integer, JsonObject> users = new ConcurrentHashMap<>();
  private final Map<String, Token> access = new ConcurrentHashMap<>();
  private final Map<String, Integer> refresh = new ConcurrentHashMap<>();
  private final Map<String, Integer> loginTokens = new ConcurrentHashMap<>();
  private final Map<Integer, List<JsonObject>> subscriptions = new ConcurrentHashMap<>();
  private final Map<String, Integer> receipts = new ConcurrentHashMap<>();
  private final Map<String, Map<String, JsonObject>> watchlists = new ConcurrentHashMap<>();
  /** device code -> {user_code, expires, user (once a signed-in user accepted it)}. */
  private final Map<String, JsonObject> deviceCodes = new ConcurrentHashMap<>();
  private final SecureRandom random = new SecureRandom();
  private final BackendServer server;

  AccountHandler(BackendServer server) {
    this.server = server;
  }

  void reset() {
    users.clear();
    for (JsonElement e : server.data.users.getAsJsonArray("users")) {
      JsonObject u = e.getAsJsonObject().deepCopy();
      users.put(num(u, "id"), u);
    }
    for (Map<?, ?> m : List.of(access, refresh, loginTokens, subscriptions, receipts, watchlists, deviceCodes)) {
      m.clear();
    }
  }

  // ---- users and tokens -------------------------------------------------------------------------

  JsonObject userByEmail(String email) {
    for (JsonObject u : users.values()) if (str(u, "email").equalsIgnoreCase(email.trim())) return u;
    return null;
  }

  /** A user by id or uuid. */
  JsonObject user(String idOrUuid) {
    for (JsonObject u : users.values()) {
      if (str(u, "id").equals(idOrUuid) || str(u, "uuid").equals(idOrUuid)) return u;
    }
    return null;
  }

  JsonObject login(String email, String password) {
    JsonObject u = userByEmail(email);
    return u != null && str(u, "password").equals(password) ? u : null;
  }

  /** The user an unexpired access token belongs to, or null. */
  JsonObject userOf(String accessToken) {
    Token t = access.get(accessToken);
    return t == null || t.expires < Data.now() ? null : users.get(t.userId);
  }

  /** A new access/refresh token pair for the user, in the MM-auth token body. */
  JsonObject issue(int userId) {
    long seconds = num(server.data.config, "access_token_seconds");
    String at = "at-" + UUID.randomUUID();
    String rt = "rt-" + UUID.randomUUID();
    access.put(at, new Token(userId, rt, Data.now() + seconds));
    refresh.put(rt, userId);
    JsonObject o = new JsonObject();
    o.addProperty("token_type", "Bearer");
    o.addProperty("expires_in", seconds);
    o.addProperty("expires_at", Data.date(Data.now() + seconds));
    o.addProperty("access_token", at);
    o.addProperty("refresh_token", rt);
    o.addProperty("device", "");
    return o;
  }

  void revoke(String accessToken) {
    Token t = access.remove(accessToken);
    if (t != null) refresh.remove(t.refresh);
  }

  void expireAccessTokens() {
    access.values().forEach(t -> t.expires = 0);
  }

  /** Validation errors of a sign-up (the MMAuthResponse errors shape), or null when it is fine. */
  JsonObject signupErrors(String name, String email, String password, String confirmation) {
    List<String> emailErrors = new ArrayList<>();
    List<String> passwordErrors = new ArrayList<>();
    if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) emailErrors.add("The email must be a valid email address.");
    else if (userByEmail(email) != null) emailErrors.add("The email has already been taken.");
    if (password.length() < 8) passwordErrors.add("The password must be at least 8 characters.");
    if (!password.equals(confirmation)) passwordErrors.add("The password confirmation does not match.");
    JsonObject errors = new JsonObject();
    errors.add("email", Data.array(emailErrors));
    errors.add("password", Data.array(passwordErrors));
    if (name.trim().isEmpty()) errors.add("name", Data.array(List.of("The name field is required.")));
    return emailErrors.isEmpty() && passwordErrors.isEmpty() && !errors.has("name") ? null : errors;
  }

  JsonObject createUser(String name, String email, String password, String referredBy) {
    int id = users.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
    JsonObject u = new JsonObject();
    u.addProperty("id", id);
    u.addProperty("uuid", String.format("u-%04d", id));
    u.addProperty("name", name.trim());
    u.addProperty("email", email.trim());
    u.addProperty("password", password);
    u.addProperty("created_at", Data.date(Data.now()));
    u.addProperty("account_type", "regular");
    u.addProperty("referral_code", name.replaceAll("[^A-Za-z]", "").toUpperCase(Locale.ROOT) + id);
    if (!referredBy.isEmpty()) u.addProperty("referred_by", referredBy);
    users.put(id, u);
    return u;
  }

  /** The user as MM-auth shows it (MmUser), without the password. */
  JsonObject publicUser(JsonObject u) {
    JsonObject o = new JsonObject();
    o.addProperty("id", num(u, "id"));
    o.addProperty("uuid", str(u, "uuid"));
    o.addProperty("company_id", num(server.data.config, "company_id"));
    o.addProperty("name", str(u, "name"));
    o.addProperty("email", str(u, "email"));
    o.addProperty("email_verified_at", str(u, "created_at"));
    o.add("legacy_account_code", JsonNull.INSTANCE);
    o.addProperty("created_at", str(u, "created_at"));
    o.add("created_by", JsonNull.INSTANCE);
    o.addProperty("updated_at", str(u, "created_at"));
    o.add("updated_by", JsonNull.INSTANCE);
    return o;
  }

  // ---- subscriptions ----------------------------------------------------------------------------

  /** The user's subscriptions still valid now (ApiSubscription list). */
  synchronized JsonArray subscriptions(int userId) {
    JsonArray a = new JsonArray();
    for (JsonObject s : subscriptions.getOrDefault(userId, List.of())) {
      if (s.get("until").getAsLong() > Data.now()) {
        JsonObject copy = s.deepCopy();
        copy.remove("until");
        a.add(copy);
      }
    }
    return a;
  }

  /** Entitlement names of a user's valid subscriptions (none for an unknown user). */
  List<String> entitlements(String userId) {
    List<String> out = new ArrayList<>();
    JsonObject u = user(userId);
    if (u != null) subscriptions(num(u, "id")).forEach(s -> out.add(str(s.getAsJsonObject(), "entitlement_name")));
    return out;
  }

  synchronized void subscribe(int userId, String provider, String productName, String entitlement, long until) {
    JsonObject s = new JsonObject();
    s.addProperty("provider", provider);
    s.addProperty("product_name", productName);
    s.addProperty("entitlement_name", entitlement);
    s.addProperty("valid_until", Data.iso(until));
    s.addProperty("until", until);
    List<JsonObject> mine = subscriptions.computeIfAbsent(userId, k -> new ArrayList<>());
    mine.removeIf(old -> str(old, "entitlement_name").equals(entitlement));
    mine.add(s);
  }

  synchronized void unsubscribe(int userId) {
    subscriptions.remove(userId);
  }

  // ---- dispatch ---------------------------------------------------------------------------------

  void handle(Call c) {
    switch (c.seg(0)) {
      case "auth": auth(c); break;
      case "mmauth": mmAuth(c); break;
      case "purchase": purchase(c); break;
      case "entitlement": entitlement(c); break;
      default: watchlist(c); break;
    }
  }

  // ---- e-mail auth service (AuthenticationDataSource) --------------------------------------------

  private void auth(Call c) {
    Map<String, String> p = c.params();
    String email = p.getOrDefault("email", p.getOrDefault("username", ""));
    JsonObject o = new JsonObject();
    switch (c.rest(1)) {
      case "login": {
        JsonObject u = login(email, p.getOrDefault("password", ""));
        o.addProperty("success", u != null);
        if (email.isEmpty() || p.getOrDefault("password", "").isEmpty()) {
          o.addProperty("messages", "0");
        } else if (u == null) {
          o.addProperty("messages", "1");
        } else {
          String token = "lt-" + UUID.randomUUID();
          loginTokens.put(token, num(u, "id"));
          JsonArray subs = subscriptions(num(u, "id"));
          o.addProperty("token", token);
          o.addProperty("messages", "1000");
          o.addProperty("account_code", str(u, "id"));
          o.addProperty("plan_code", subs.size() == 0 ? "" : str(subs.get(0).getAsJsonObject(), "product_name"));
          o.addProperty("subscribed", String.valueOf(subs.size() > 0));
        }
        c.json(200, o);
        return;
      }
      case "authenticate": {
        String token = p.getOrDefault("token", p.getOrDefault("login_token", p.getOrDefault("loginToken", "")));
        Integer id = loginTokens.get(token);
        o.addProperty("authenticated", id != null);
        o.addProperty("message", id != null ? "1000" : "1");
        if (id != null) {
          JsonArray subs = subscriptions(id);
          o.addProperty("account_code", String.valueOf(id));
          o.addProperty("plan_code", subs.size() == 0 ? "" : str(subs.get(0).getAsJsonObject(), "product_name"));
        }
        c.json(200, o);
        return;
      }
      case "register": {
        String password = p.getOrDefault("password", "");
        JsonObject errors = signupErrors(p.getOrDefault("name", ""), email, password, password);
        o.addProperty("success", errors == null);
        if (errors == null) {
          o.addProperty("account_code", str(createUser(p.getOrDefault("name", ""), email, password, ""), "id"));
        } else {
          StringBuilder m = new StringBuilder();
          errors.entrySet().forEach(e -> e.getValue().getAsJsonArray().forEach(x -> m.append(x.getAsString()).append('\n')));
          o.addProperty("messages", m.toString().trim());
        }
        c.json(200, o);
        return;
      }
      case "renew-session": {
        String token = p.getOrDefault("login_token", p.getOrDefault("loginToken", p.getOrDefault("token", "")));
        Integer id = loginTokens.get(token);
        String account = p.getOrDefault("account_code", p.getOrDefault("accountCode", ""));
        if (id == null || !String.valueOf(id).equals(account)) {
          o.addProperty("status", "401");
          o.addProperty("reason", "Your session has expired, please sign in again.");
          c.json(401, o);
        } else {
          o.addProperty("success", true);
          o.addProperty("accountType", str(users.get(id), "account_type"));
          c.json(200, o);
        }
        return;
      }
      default:
        c.error(404, "Not found");
    }
  }

  // ---- MM-auth ------------------------------------------------------------------------------------

  private void mmAuth(Call c) {
    // V3 paths sit under the company uuid; V1 paths do not
    int from = c.seg(1).equals(server.data.conf("client_uuid_key")) ? 2 : 1;
    String path = c.rest(from);
    JsonObject me = userOf(c.bearer("Authorization"));
    JsonObject body = c.json();
    switch (path) {
      case "api/auth/login":
      case "login": {
        JsonObject u = login(str(body, body.has("email") ? "email" : "username"), str(body, "password"));
        if (u == null) {
          message(c, 401, "Unauthorized");
        } else {
          JsonObject t = issue(num(u, "id"));
          t.addProperty("message", "Login successful");
          c.json(200, t);
        }
        return;
      }
      case "api/auth/signup":
      case "register": {
        String password = str(body, "password");
        JsonObject errors = signupErrors(str(body, "name"), str(body, "email"), password, str(body, "password_confirmation"));
        JsonObject o = new JsonObject();
        if (errors == null) createUser(str(body, "name"), str(body, "email"), password, str(body, "referral_code"));
        o.addProperty("message", errors == null ? "Successfully created user!" : "The given data was invalid.");
        o.add("errors", errors != null ? errors : emptyErrors());
        c.json(errors == null ? 201 : 422, o);
        return;
      }
      case "api/auth/user":
      case "account":
      case "api/auth/logout":
      case "logout": {
        if (me == null) {
          message(c, 401, "Unauthenticated.");
          return;
        }
        if (path.endsWith("logout")) revoke(c.bearer("Authorization"));
        if (path.equals("account")) {
          JsonObject o = new JsonObject();
          o.add("data", publicUser(me));
          c.json(200, o);
        } else {
          c.json(200, publicUser(me));
        }
        return;
      }
      case "check-session":
        if (me == null) message(c, 401, "Unauthenticated.");
        else message(c, 200, "Session is valid");
        return;
      case "refresh": {
        String rt = c.header("refresh-token").isEmpty() ? c.bearer("Authorization") : c.header("refresh-token");
        Integer id = refresh.remove(rt);
        if (id == null) {
          message(c, 401, "Invalid refresh token");
        } else {
          access.entrySet().removeIf(e -> e.getValue().refresh.equals(rt));
          c.json(200, issue(id));
        }
        return;
      }
      case "restore": {
        // an expired (not revoked) access token may be exchanged for a new pair
        Token t = access.get(c.bearer("Authorization"));
        if (t == null) {
          message(c, 401, "Unauthenticated.");
        } else {
          revoke(c.bearer("Authorization"));
          c.json(200, issue(t.userId));
        }
        return;
      }
      case "device/code":
      case "devices/code": {
        String code = UUID.randomUUID().toString();
        JsonObject d = new JsonObject();
        d.addProperty("device_code", code);
        d.addProperty("user_code", userCode());
        d.addProperty("expires_in", 600);
        d.addProperty("interval", 5);
        d.addProperty("verification_url", server.base + "/mmauth-web/pair");
        d.addProperty("verification_uri", server.base + "/mmauth-web/pair");
        d.addProperty("verification_uri_complete", server.base + "/mmauth-web/pair?user_code=" + str(d, "user_code"));
        JsonObject kept = d.deepCopy();
        kept.addProperty("expires", Data.now() + 600);
        deviceCodes.put(code, kept);
        if (path.equals("devices/code")) {
          JsonObject o = new JsonObject();
          o.add("data", d);
          c.json(200, o);
        } else {
          c.json(200, d);
        }
        return;
      }
      default:
        break;
    }
    if (path.equals("device/check") || path.startsWith("devices/check")) {
      String code = !c.seg(from + 2).isEmpty() ? c.seg(from + 2)
          : !c.q("device_code").isEmpty() ? c.q("device_code")
          : str(body, body.has("device_code") ? "device_code" : body.has("deviceCode") ? "deviceCode" : "code");
      deviceCheck(c, code);
    } else if (path.startsWith("users/") && path.contains("/referrals/saasquatch")) {
      referrals(c, me, c.seg(from + 1), path.endsWith("/code"));
    } else {
      c.error(404, "Not found");
    }
  }

  private static JsonObject emptyErrors() {
    JsonObject e = new JsonObject();
    e.add("email", new JsonArray());
    e.add("password", new JsonArray());
    return e;
  }

  private static void message(Call c, int status, String message) {
    JsonObject o = new JsonObject();
    o.addProperty("message", message);
    c.json(status, o);
  }

  private String userCode() {
    String letters = "BCDFGHJKLMNPQRSTVWXZ";
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < 6; i++) b.append(letters.charAt(random.nextInt(letters.length())));
    return b.toString();
  }

  /** A signed-in user accepts a TV's user code on the pair page. */
  boolean acceptUserCode(String userCode, JsonObject user) {
    for (JsonObject d : deviceCodes.values()) {
      if (str(d, "user_code").equalsIgnoreCase(userCode.trim()) && d.get("expires").getAsLong() > Data.now()) {
        d.addProperty("user", num(user, "id"));
        return true;
      }
    }
    return false;
  }

  private void deviceCheck(Call c, String code) {
    JsonObject d = deviceCodes.get(code);
    JsonObject o = new JsonObject();
    if (d == null || d.get("expires").getAsLong() < Data.now()) {
      o.addProperty("error", "expired_token");
      c.json(400, o);
    } else if (!d.has("user")) {
      o.addProperty("error", "authorization_pending");
      c.json(400, o);
    } else {
      deviceCodes.remove(code);
      c.json(200, issue(num(d, "user")));
    }
  }

  /** The referral code of a user, or the page of people who signed up with it. */
  private void referrals(Call c, JsonObject me, String userId, boolean code) {
    JsonObject u = user(userId);
    if (me == null) {
      message(c, 401, "Unauthenticated.");
      return;
    }
    if (u == null || num(u, "id") != num(me, "id")) {
      message(c, 403, "This action is unauthorized.");
      return;
    }
    String ref = str(u, "referral_code");
    if (code) {
      JsonObject o = new JsonObject();
      o.addProperty("referral_code", ref);
      o.addProperty("referral_link", server.base + "/mmauth-web/register?ref=" + ref);
      c.json(200, o);
      return;
    }
    List<JsonObject> referred = new ArrayList<>();
    for (JsonObject other : users.values()) if (!ref.isEmpty() && str(other, "referred_by").equals(ref)) referred.add(other);
    referred.sort((a, b) -> Integer.compare(num(a, "id"), num(b, "id")));
    int per = num(server.data.config, "referrals_per_page");
    int last = Math.max(1, (referred.size() + per - 1) / per);
    int page = Math.max(1, c.q("page").matches("\\d+") ? Integer.parseInt(c.q("page")) : 1);
    JsonArray list = new JsonArray();
    for (int i = (page - 1) * per; i < Math.min(referred.size(), page * per); i++) {
      String[] name = str(referred.get(i), "name").split(" ", 2);
      JsonObject r = new JsonObject();
      r.addProperty("first_name", name[0]);
      r.addProperty("last_name", name.length > 1 ? name[1] : "");
      r.addProperty("sign_up_at", str(referred.get(i), "created_at"));
      list.add(r);
    }
    JsonObject meta = new JsonObject();
    meta.addProperty("current_page", page);
    meta.addProperty("last_page", last);
    meta.addProperty("per_page", per);
    meta.addProperty("from", list.size() == 0 ? 0 : (page - 1) * per + 1);
    meta.addProperty("to", list.size() == 0 ? 0 : (page - 1) * per + list.size());
    meta.addProperty("total", referred.size());
    JsonObject data = new JsonObject();
    data.add("referrals", list);
    data.add("metadata", meta);
    JsonObject o = new JsonObject();
    o.add("data", data);
    c.json(200, o);
  }

  // ---- purchases --------------------------------------------------------------------------------

  /**
   * Every purchase call is signed: Token = md5(userId + Token-Expiry + encryption_key), and carries
   * the user's MM-auth bearer token (or the user has an e-mail auth session). Returns the user, or
   * null after answering the error.
   */
  private JsonObject purchaser(Call c) {
    String userId = c.q("userId");
    String expiry = c.header("Token-Expiry");
    long exp = expiry.matches("\\d+") ? Long.parseLong(expiry) : 0;
    if (exp < Data.now() || !c.header("Token").equalsIgnoreCase(
        BackendServer.md5(userId + expiry + server.data.conf("encryption_key")))) {
      c.error(403, "Invalid or expired token");
      return null;
    }
    JsonObject me = userOf(c.bearer("Authorization"));
    JsonObject signedIn = user(userId);
    if (me == null && signedIn != null && loginTokens.containsValue(num(signedIn, "id"))) {
      // signed in through the e-mail auth service (no MM-auth token): that session stands for the user
      me = signedIn;
    }
    if (c.rest(1).equals("receipt-exists")) {
      // asked before sign-in too (a store purchase waiting for an account)
      return me != null ? me : new JsonObject();
    }
    if (me == null || !str(me, "id").equals(userId)) {
      c.error(401, "Unauthenticated.");
      return null;
    }
    return me;
  }

  private void purchase(Call c) {
    JsonObject me = purchaser(c);
    if (me == null) return;
    JsonObject body = c.json();
    JsonObject meta = body.has("metadata") && body.get("metadata").isJsonObject() ? body.getAsJsonObject("metadata") : new JsonObject();
    String receipt = !str(meta, "token").isEmpty() ? str(meta, "token") : str(meta, "receipt-data");
    switch (c.rest(1)) {
      case "user/status":
        c.json(200, subscriptions(num(me, "id")));
        return;
      case "receipt-exists": {
        JsonObject o = new JsonObject();
        o.addProperty("receipt_exists", !receipt.isEmpty() && receipts.containsKey(receipt));
        c.json(200, o);
        return;
      }
      case "purchase/add": {
        JsonObject plan = plan(str(meta, "subscriptionId"));
        JsonObject errors = new JsonObject();
        if (receipt.isEmpty() || str(body, "signature").isEmpty() && !str(body, "provider").equals("samsung")) {
          errors.addProperty("receipt", "The purchase receipt is missing or unsigned.");
        } else if (plan == null) {
          errors.addProperty("subscriptionId", "Unknown product: " + str(meta, "subscriptionId"));
        } else if (receipts.containsKey(receipt) && receipts.get(receipt) != num(me, "id")) {
          errors.addProperty("receipt", "This purchase belongs to another account.");
        }
        if (errors.size() > 0) {
          JsonObject o = new JsonObject();
          o.add("errors", errors);
          c.json(422, o);
          return;
        }
        receipts.put(receipt, num(me, "id"));
        long days = str(plan, "period").equals("year") ? 365 : 31;
        subscribe(num(me, "id"), str(body, "provider"), str(plan, "name"), str(plan, "product"), Data.now() + days * 86400);
        c.json(200, subscriptions(num(me, "id")));
        return;
      }
      default:
        c.error(404, "Not found");
    }
  }

  /** The plan with this store id, with its product's shortname as "product"; or null. */
  private JsonObject plan(String externalId) {
    for (JsonElement p : server.data.products.getAsJsonArray("products")) {
      for (JsonElement plan : p.getAsJsonObject().getAsJsonArray("plans")) {
        if (!externalId.isEmpty() && str(plan.getAsJsonObject(), "external_id").equals(externalId)) {
          JsonObject copy = plan.getAsJsonObject().deepCopy();
          copy.addProperty("product", str(p.getAsJsonObject(), "shortname"));
          return copy;
        }
      }
    }
    return null;
  }

  // ---- products ---------------------------------------------------------------------------------

  private void entitlement(Call c) {
    Data d = server.data;
    JsonArray products = d.products.getAsJsonArray("products");
    if (c.rest(1).equals("entitlements")) {
      // old API: GET entitlements?merchant=&company_id=
      if (!c.q("company_id").equals(d.conf("client_auth_id"))) {
        c.error(403, "Unknown company");
        return;
      }
      JsonArray out = new JsonArray();
      for (JsonElement e : products) {
        JsonObject p = e.getAsJsonObject();
        JsonObject ent = new JsonObject();
        ent.addProperty("id", num(p, "id"));
        ent.addProperty("company_id", num(d.config, "company_id"));
        ent.addProperty("title", str(p, "name"));
        ent.addProperty("shortname", str(p, "shortname"));
        ent.addProperty("description", str(p, "description"));
        ent.addProperty("disclaimer", str(p, "disclaimer"));
        ent.addProperty("image", str(p, "background_image"));
        ent.addProperty("status", "active");
        ent.addProperty("order", num(p, "order"));
        JsonObject iap = new JsonObject();
        iap.addProperty("id", num(p, "id"));
        iap.addProperty("merchant", c.q("merchant"));
        JsonArray skus = new JsonArray();
        p.getAsJsonArray("plans").forEach(plan -> skus.add(str(plan.getAsJsonObject(), "external_id")));
        iap.add("skus", skus);
        iap.add("entitlement", ent);
        out.add(iap);
      }
      c.json(200, out);
    } else if (c.seg(1).equals("v2") && c.seg(3).equals("entitlements")) {
      // v2: GET v2/{company uuid}/entitlements?platform=&country=, x-api-key header
      if (!c.header("x-api-key").equals(d.conf("api_key")) || !c.seg(2).equals(d.conf("client_uuid_key"))) {
        c.error(401, "Invalid API key or company");
        return;
      }
      Map<String, JsonObject> byPeriod = new LinkedHashMap<>();
      for (JsonElement e : products) {
        JsonObject p = e.getAsJsonObject();
        List<String> countries = Data.list(p, "countries");
        if (!countries.isEmpty() && countries.stream().noneMatch(c.q("country")::equalsIgnoreCase)) continue;
        for (JsonElement plan : p.getAsJsonArray("plans")) {
          String period = str(plan.getAsJsonObject(), "period");
          JsonObject group = byPeriod.computeIfAbsent(period, k -> {
            JsonObject g = new JsonObject();
            g.addProperty("display_order", k.equals("month") ? 1 : k.equals("year") ? 2 : 3);
            g.add("entitlements", new JsonArray());
            return g;
          });
          JsonObject iap = p.deepCopy();
          for (String drop : new String[] {"id", "order", "countries", "plans"}) iap.remove(drop);
          JsonArray plans = new JsonArray();
          plans.add(plan);
          iap.add("plans", plans);
          group.getAsJsonArray("entitlements").add(iap);
        }
      }
      JsonObject data = new JsonObject();
      byPeriod.forEach(data::add);
      JsonObject o = new JsonObject();
      o.add("data", data);
      c.json(200, o);
    } else {
      c.error(404, "Not found");
    }
  }

  // ---- watchlist --------------------------------------------------------------------------------

  /** /watchlist/v1: GET ?client_id&user_id lists, POST adds, DELETE ?user_id&content_id removes. */
  private void watchlist(Call c) {
    if (!c.rest(0).equals("watchlist/v1")) {
      c.error(404, "Not found");
      return;
    }
    Map<String, String> p = c.params();
    String userId = p.getOrDefault("user_id", p.getOrDefault("userId", ""));
    if (userId.isEmpty()) {
      c.error(400, "user_id is required");
      return;
    }
    Map<String, JsonObject> mine = watchlists.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    switch (c.method) {
      case "GET": {
        if (!p.getOrDefault("client_id", "").equals(server.data.conf("client_auth_id"))) {
          c.error(403, "Unknown client");
          return;
        }
        JsonArray a = new JsonArray();
        synchronized (mine) {
          mine.values().forEach(a::add);
        }
        c.json(200, a);
        return;
      }
      case "POST": {
        String id = p.getOrDefault("content_id", p.getOrDefault("contentId", p.getOrDefault("slug", "")));
        JsonObject item = server.data.items.get(id);
        if (item == null) {
          c.error(404, "Unknown content: " + id);
          return;
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("content_id", id);
        entry.addProperty("user_id", userId);
        entry.addProperty("title", p.getOrDefault("title", str(item, "title")));
        entry.addProperty("created_at", Data.date(Data.now()));
        synchronized (mine) {
          mine.put(id, entry);
        }
        c.json(201, entry);
        return;
      }
      case "DELETE": {
        JsonObject removed;
        synchronized (mine) {
          removed = mine.remove(p.getOrDefault("content_id", ""));
        }
        if (removed == null) c.error(404, "Not in the watchlist");
        else c.json(200, removed);
        return;
      }
      default:
        c.error(405, "Method not allowed");
    }
  }

  List<String> watchlist(String userId) {
    Map<String, JsonObject> mine = watchlists.getOrDefault(userId, Map.of());
    synchronized (mine) {
      return new ArrayList<>(mine.keySet());
    }
  }
}
