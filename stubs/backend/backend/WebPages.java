/*
 * Backend stand-in (test side, not app code): the MM-auth web pages the app opens in its WebView
 * (mm_auth_domain, prefix /mmauth-web/). Plain HTML forms: sign-in and sign-up end at
 * .../login-success or .../register-success whose page body is the token JSON the app reads;
 * account (with sign-out ending at .../logout-success), plan picker, pair a TV, forgot password
 * and the policy pages.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static backend.Data.str;

final class WebPages {

  private final BackendServer server;
  /** One-time codes of the success pages -> the token JSON they show. */
  private final Map<String, String> results = new ConcurrentHashMap<>();

  WebPages(BackendServer server) {
    this.server = server;
  }

  void handle(Call c) {
    AccountHandler accounts = server.accounts;
    Map<String, String> p = c.params();
    boolean post = c.method.equals("POST");
    String page = c.rest(1);
    String token = p.getOrDefault("access_token", "");
    JsonObject me = accounts.userOf(token);
    switch (page) {
      case "login":
        if (post) {
          JsonObject u = accounts.login(p.getOrDefault("email", ""), p.getOrDefault("password", ""));
          if (u != null) {
            success(c, "login-success", accounts.issue(Data.num(u, "id")));
            return;
          }
        }
        c.html(200, page("Sign in", (post ? error("These credentials do not match our records.") : "")
            + "<form method=\"post\" action=\"login\">" + hidden(p, "email", "password")
            + input("email", "E-mail", "email", p.getOrDefault("email", ""))
            + input("password", "Password", "password", "")
            + "<button type=\"submit\">Sign in</button></form>"
            + "<p><a href=\"register\">Create an account</a> · <a href=\"forgot-password\">Forgot your password?</a></p>"));
        return;
      case "register":
        if (post) {
          String name = p.getOrDefault("name", "");
          String email = p.getOrDefault("email", "");
          String password = p.getOrDefault("password", "");
          JsonObject errors = accounts.signupErrors(name, email, password, p.getOrDefault("password_confirmation", ""));
          if (errors == null) {
            JsonObject u = accounts.createUser(name, email, password, p.getOrDefault("ref", ""));
            success(c, "register-success", accounts.issue(Data.num(u, "id")));
            return;
          }
          StringBuilder list = new StringBuilder();
          for (Map.Entry<String, JsonElement> e : errors.entrySet()) {
            for (JsonElement m : e.getValue().getAsJsonArray()) list.append(error(m.getAsString()));
          }
          c.html(200, registerForm(p, list.toString()));
          return;
        }
        c.html(200, registerForm(p, ""));
        return;
      case "login-success":
      case "register-success": {
        String json = results.remove(p.getOrDefault("code", ""));
        if (json == null) c.html(404, page("Expired", error("This page has expired. Please sign in again.")));
        else c.html(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + esc(json) + "</body></html>");
        return;
      }
      case "account": {
        if (me == null) {
          c.redirect(server.base + "/mmauth-web/login?flow=login");
          return;
        }
        StringBuilder subs = new StringBuilder();
        for (JsonElement s : accounts.subscriptions(Data.num(me, "id"))) {
          subs.append("<li>").append(esc(str(s.getAsJsonObject(), "product_name"))).append(" until ")
              .append(esc(str(s.getAsJsonObject(), "valid_until"))).append("</li>");
        }
        c.html(200, page("My account", "<p>" + esc(str(me, "name")) + "<br>" + esc(str(me, "email")) + "</p>"
            + "<h2>Subscriptions</h2>" + (subs.length() == 0 ? "<p>No subscription.</p>" : "<ul>" + subs + "</ul>")
            + "<p><a href=\"logout?access_token=" + esc(token) + "\">Sign out</a></p>"));
        return;
      }
      case "logout":
        if (me != null) accounts.revoke(token);
        c.redirect(server.base + "/mmauth-web/logout-success");
        return;
      case "logout-success":
        c.html(200, page("Signed out", "<p>You are signed out.</p>"));
        return;
      case "":
        c.html(200, page("Choose a plan", plans()));
        return;
      case "pair": {
        String message = "";
        if (post && me != null) {
          message = accounts.acceptUserCode(p.getOrDefault("user_code", ""), me)
              ? "<p class=\"ok\">Your TV is now signed in.</p>" : error("That code is wrong or has expired.");
        }
        c.html(200, page("Pair a TV", me == null
            ? "<p>Please <a href=\"login?flow=login\">sign in</a> first.</p>"
            : message + "<form method=\"post\" action=\"pair\">" + hidden(p, "user_code")
                + input("user_code", "Code shown on your TV", "text", p.getOrDefault("user_code", ""))
                + "<button type=\"submit\">Pair</button></form>"));
        return;
      }
      case "forgot-password":
        // Unlike a real password-reset service, nothing is sent here: a POST only shows the
        // confirmation text with the escaped address.
        c.html(200, page("Forgot your password?", post
            ? "<p>If an account exists for " + esc(p.getOrDefault("email", "")) + ", we have sent it a reset link.</p>"
            : "<form method=\"post\" action=\"forgot-password\">" + input("email", "E-mail", "email", "")
                + "<button type=\"submit\">Send reset link</button></form>"));
        return;
      default:
        break;
    }
    JsonObject policy = page.startsWith("policies/") ? server.data.pages.getAsJsonObject(c.seg(2)) : null;
    if (policy == null) {
      c.html(404, page("Not found", "<p>No such page.</p>"));
      return;
    }
    String lang = p.getOrDefault("lang", "en").split("[-_]")[0];
    JsonObject text = policy.has(lang) ? policy.getAsJsonObject(lang) : policy.getAsJsonObject("en");
    c.html(200, page(str(text, "title"), "<p>" + esc(str(text, "text")) + "</p>"));
  }

  /** Keeps the token JSON under a one-time code and sends the WebView to the success page. */
  private void success(Call c, String page, JsonObject tokens) {
    String code = UUID.randomUUID().toString();
    results.put(code, tokens.toString());
    c.redirect(server.base + "/mmauth-web/" + page + "?code=" + code);
  }

  private String registerForm(Map<String, String> p, String errors) {
    return page("Create an account", errors + "<form method=\"post\" action=\"register\">"
        + hidden(p, "name", "email", "password", "password_confirmation", "marketing")
        + input("name", "Name", "text", p.getOrDefault("name", ""))
        + input("email", "E-mail", "email", p.getOrDefault("email", ""))
        + input("password", "Password", "password", "")
        + input("password_confirmation", "Confirm password", "password", "")
        + "<label><input type=\"checkbox\" name=\"marketing\" value=\"1\"> Send me news</label>"
        + "<button type=\"submit\">Create account</button></form>"
        + "<p><a href=\"login?flow=login\">I already have an account</a></p>");
  }

  /** Each product plan as a button that tells the app (AndroidCallbacks.planPicked) its store id. */
  private String plans() {
    StringBuilder b = new StringBuilder();
    for (JsonElement e : server.data.products.getAsJsonArray("products")) {
      JsonObject product = e.getAsJsonObject();
      b.append("<h2>").append(esc(str(product, "name"))).append("</h2><p>").append(esc(str(product, "description"))).append("</p>");
      for (JsonElement plan : product.getAsJsonArray("plans")) {
        String sku = str(plan.getAsJsonObject(), "external_id");
        b.append("<p><button onclick=\"pick('").append(esc(sku)).append("')\">").append(esc(str(plan.getAsJsonObject(), "name")))
            .append(" <span data-sku=\"").append(esc(sku)).append("\"></span></button></p>");
      }
    }
    return b + "<script>function pick(s){if(window.AndroidCallbacks)AndroidCallbacks.planPicked(s);}"
        + "window.addEventListener('updatePricesEvent',function(e){(e.detail||[]).forEach(function(p){"
        + "var el=document.querySelector('[data-sku=\"'+p.plan_sku+'\"]');if(el)el.textContent=p.plan_price;});});</script>";
  }

  private static String page(String title, String body) {
    return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
        + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;margin:1em}label,input,button{display:block;margin:.4em 0}"
        + ".error{color:#b00020}.ok{color:#1b5e20}</style></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
  }

  private static String error(String message) {
    return "<p class=\"error\">" + esc(message) + "</p>";
  }

  private static String input(String name, String label, String type, String value) {
    return "<label for=\"" + name + "\">" + esc(label) + "</label><input id=\"" + name + "\" name=\"" + name
        + "\" type=\"" + type + "\" value=\"" + esc(value) + "\">";
  }

  /** The request's other fields (the app's query: platform, cc, lang, device...) carried along. */
  private static String hidden(Map<String, String> p, String... skip) {
    StringBuilder b = new StringBuilder();
    outer:
    for (Map.Entry<String, String> e : p.entrySet()) {
      for (String s : skip) if (s.equals(e.getKey())) continue outer;
      b.append("<input type=\"hidden\" name=\"").append(esc(e.getKey())).append("\" value=\"").append(esc(e.getValue())).append("\">");
    }
    return b.toString();
  }

  static String esc(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
  }

  void reset() {
    results.clear();
  }
}
