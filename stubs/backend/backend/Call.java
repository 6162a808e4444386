/*
 * Backend stand-in (test side, not app code): one HTTP request to the stand-in server, with the
 * helpers the handlers use to read it (path segments, query, headers, body) and to answer it.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Call {

  final HttpExchange ex;
  final String method;
  /** Decoded path segments, the service prefix (metadata, stream, ...) first. */
  final List<String> seg = new ArrayList<>();
  final Map<String, String> query = new LinkedHashMap<>();
  private String body;
  boolean answered;

  Call(HttpExchange ex) {
    this.ex = ex;
    this.method = ex.getRequestMethod().toUpperCase();
    for (String s : ex.getRequestURI().getRawPath().split("/")) {
      if (!s.isEmpty()) seg.add(decode(s));
    }
    parseForm(ex.getRequestURI().getRawQuery(), query);
  }

  static String decode(String s) {
    return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
  }

  static void parseForm(String raw, Map<String, String> into) {
    if (raw == null || raw.isEmpty()) return;
    for (String pair : raw.split("&")) {
      if (pair.isEmpty()) continue;
      int eq = pair.indexOf('=');
      String k = eq < 0 ? pair : pair.substring(0, eq);
      String v = eq < 0 ? "" : pair.substring(eq + 1);
      into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
    }
  }

  /** The segments from index i on, joined with '/'. */
  String rest(int i) {
    return i >= seg.size() ? "" : String.join("/", seg.subList(i, seg.size()));
  }

  String seg(int i) {
    return i < seg.size() ? seg.get(i) : "";
  }

  String q(String name) {
    String v = query.get(name);
    return v == null ? "" : v;
  }

  String header(String name) {
    String v = ex.getRequestHeaders().getFirst(name);
    return v == null ? "" : v.trim();
  }

  /** The Authorization (or given) header without its "Bearer " prefix. */
  String bearer(String headerName) {
    String v = header(headerName);
    return v.regionMatches(true, 0, "Bearer ", 0, 7) ? v.substring(7).trim() : v;
  }

  String body() {
    if (body == null) {
      try (InputStream in = ex.getRequestBody()) {
        body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      } catch (IOException e) {
        body = "";
      }
    }
    return body;
  }

  /** The body as a JSON object (empty when it is no JSON object). */
  JsonObject json() {
    try {
      JsonElement e = JsonParser.parseString(body());
      return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    } catch (RuntimeException e) {
      return new JsonObject();
    }
  }

  /** Query, form body and JSON body fields as strings, for endpoints that take either form. */
  Map<String, String> params() {
    Map<String, String> all = new LinkedHashMap<>(query);
    String b = body().trim();
    if (b.startsWith("{")) {
      for (Map.Entry<String, JsonElement> e : json().entrySet()) {
        if (e.getValue().isJsonPrimitive()) all.put(e.getKey(), e.getValue().getAsString());
      }
    } else {
      parseForm(b, all);
    }
    return all;
  }

  void json(int status, JsonElement body) {
    send(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
  }

  void html(int status, String html) {
    send(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
  }

  void redirect(String location) {
    ex.getResponseHeaders().set("Location", location);
    send(303, "text/plain", new byte[0]);
  }

  /** The error body the app reads: message, error, and the same error inside "response". */
  void error(int status, String message) {
    JsonObject inner = new JsonObject();
    inner.addProperty("error", message);
    JsonObject o = new JsonObject();
    o.addProperty("message", message);
    o.addProperty("error", message);
    o.addProperty("code", status);
    o.add("response", inner);
    json(status, o);
  }

  void send(int status, String type, byte[] bytes) {
    if (answered) return;
    answered = true;
    try {
      ex.getResponseHeaders().set("Content-Type", type);
      boolean head = method.equals("HEAD");
      ex.sendResponseHeaders(status, head || bytes.length == 0 ? -1 : bytes.length);
      if (!head && bytes.length > 0) {
        try (OutputStream out = ex.getResponseBody()) {
          out.write(bytes);
        }
      }
    } catch (IOException ignored) {
      // the client went away
    } finally {
      ex.close();
    }
  }

  static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    in.transferTo(out);
    return out.toByteArray();
  }
}
