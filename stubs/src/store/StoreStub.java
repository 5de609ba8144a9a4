/*
 * Stand-in for the app store's server, which can't be had here: a small HTTP server on 127.0.0.1
 * that answers every ApiService call (mobile.php?action=...) from stubs/store-data.json.
 * Its login is the subscription gate: it knows no paid subscriber until a test's own call to
 * addSubscriber adds one, and every catalog call wants a token that its login issued.
 */
package store;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StoreStub {

  private static StoreStub shared;

  private final JsonObject data;
  private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
  /** The action of each call received, in order. */
  public final List<String> actions = new CopyOnWriteArrayList<>();
  private HttpServer server;
  private int port;

  private StoreStub(String dataFile) throws IOException {
    try (Reader in = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
      data = JsonParser.parseReader(in).getAsJsonObject();
    }
  }

  private void listen(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", this::handle);
    server.start();
    this.port = server.getAddress().getPort();
  }

  /**
   * The server of this JVM, started on first use (on the port of the system property
   * store.api.url when it is set, else on a free one, which the property then names), or again
   * after stop (on the same port, with the same data, subscribers and tokens).
   */
  public static synchronized StoreStub shared() throws IOException {
    if (shared == null) {
      String given = System.getProperty("store.api.url");
      shared = new StoreStub("stubs/store-data.json");
      shared.listen(given == null ? 0 : URI.create(given).getPort());
      System.setProperty("store.api.url", shared.url());
    } else if (shared.server == null) {
      shared.listen(shared.port);
    }
    return shared;
  }

  /** Stops listening; calls then find no server until shared() starts it again. */
  public static synchronized void stop() {
    if (shared != null && shared.server != null) {
      shared.server.stop(0);
      shared.server = null;
    }
  }

  public String url() {
    return "http://127.0.0.1:" + port + "/api/";
  }

  /** The served data; a test may change it (the config's theme, say) between calls. */
  public JsonObject data() {
    return data;
  }

  /** Adds a paid subscriber whose subscription is active until the given date (yyyy-MM-dd). */
  public void addSubscriber(String code, String phone, String name, String end) {
    JsonArray subscribers = data.getAsJsonArray("subscribers");
    JsonObject s = new JsonObject();
    s.addProperty("id", subscribers.size() + 1);
    s.addProperty("code", code);
    s.addProperty("phone", phone);
    s.addProperty("name", name);
    s.addProperty("subscription_status", "active");
    s.addProperty("subscription_end", end);
    subscribers.add(s);
  }

  private void handle(HttpExchange ex) throws IOException {
    Map<String, String> q = query(ex.getRequestURI().getRawQuery());
    JsonObject body = new JsonObject();
    if ("POST".equals(ex.getRequestMethod())) {
      JsonElement e = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
      if (e.isJsonObject()) body = e.getAsJsonObject();
    }
    String action = q.getOrDefault("action", "");
    actions.add(action);
    JsonObject subscriber = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("Authorization")));
    boolean open = action.equals("config") || action.equals("login") || action.equals("check-version");
    if (!ex.getRequestURI().getPath().endsWith("/mobile.php")) {
      send(ex, 404, error("لا يوجد مسار كهذا"));
    } else if (!open && subscriber == null) {
      send(ex, 401, error("رمز الدخول غير صالح"));
    } else {
      switch (action) {
        case "config": send(ex, 200, config(q.get("distributor_id"))); break;
        case "login": login(ex, body); break;
        case "apps": send(ex, 200, apps()); break;
        case "search": send(ex, 200, search(q.getOrDefault("q", ""))); break;
        case "app": appDetail(ex, q.get("id")); break;
        case "download": download(ex, body); break;
        case "update-device": updateDevice(ex, subscriber, body); break;
        case "check-version": send(ex, 200, version()); break;
        default: send(ex, 404, error("إجراء غير معروف: " + action));
      }
    }
  }

  private JsonObject config(String distributorId) {
    JsonObject c = data.getAsJsonObject("config").deepCopy();
    JsonObject overrides = data.getAsJsonObject("distributors").getAsJsonObject(String.valueOf(distributorId));
    if (overrides != null) overrides.entrySet().forEach(e -> c.add(e.getKey(), e.getValue()));
    return c;
  }

  private void login(HttpExchange ex, JsonObject req) throws IOException {
    String code = str(req, "code").trim();
    String phone = str(req, "phone").trim();
    JsonObject found = null;
    for (JsonElement e : data.getAsJsonArray("subscribers")) {
      JsonObject s = e.getAsJsonObject();
      if ((!code.isEmpty() && code.equals(str(s, "code"))) || (code.isEmpty() && !phone.isEmpty() && phone.equals(str(s, "phone")))) {
        found = s;
      }
    }
    if (found == null) {
      send(ex, 401, error("كود الاشتراك أو رقم الجوال غير مسجّل"));
      return;
    }
    String end = str(found, "subscription_end");
    if (!"active".equals(str(found, "subscription_status")) || end.isEmpty() || LocalDate.parse(end).isBefore(LocalDate.now())) {
      send(ex, 403, error("الاشتراك غير فعال أو منتهٍ"));
      return;
    }
    recordDevice(found, req);
    String token = UUID.randomUUID().toString();
    tokens.put("Bearer " + token, found);
    JsonObject sub = new JsonObject();
    for (String k : new String[] {"id", "code", "name", "subscription_status", "subscription_end"}) sub.add(k, found.get(k));
    JsonObject cfg = new JsonObject();
    JsonObject c = config(null);
    for (String k : new String[] {"app_name", "logo_url", "theme_color", "theme_mode", "version", "theme"}) cfg.add(k, c.get(k));
    JsonObject out = new JsonObject();
    out.addProperty("success", true);
    out.addProperty("token", token);
    out.add("subscriber", sub);
    out.add("config", cfg);
    send(ex, 200, out);
  }

  private JsonArray allApps() {
    JsonArray out = new JsonArray();
    for (JsonElement e : data.getAsJsonArray("apps")) out.add(item(e.getAsJsonObject()));
    return out;
  }

  /** An app as the list calls give it: the AppItem fields, with its category's name. */
  private JsonObject item(JsonObject app) {
    JsonObject it = new JsonObject();
    for (String k : new String[] {"id", "app_name", "description", "version", "icon_url", "apk_size", "download_count", "bundle_id", "added_at", "updated_at"}) {
      if (app.has(k)) it.add(k, app.get(k));
    }
    it.addProperty("category", categoryName(app.get("category_id").getAsInt()));
    return it;
  }

  private String categoryName(int id) {
    for (JsonElement e : data.getAsJsonArray("categories")) {
      if (e.getAsJsonObject().get("id").getAsInt() == id) return str(e.getAsJsonObject(), "name");
    }
    return "";
  }

  private JsonObject apps() {
    JsonArray sections = new JsonArray();
    for (JsonElement e : data.getAsJsonArray("categories")) {
      JsonObject cat = e.getAsJsonObject();
      JsonArray apps = new JsonArray();
      for (JsonElement a : data.getAsJsonArray("apps")) {
        if (a.getAsJsonObject().get("category_id").getAsInt() == cat.get("id").getAsInt()) apps.add(item(a.getAsJsonObject()));
      }
      if (apps.size() == 0) continue;
      JsonObject section = new JsonObject();
      section.add("category_id", cat.get("id"));
      section.add("name", cat.get("name"));
      section.addProperty("icon", "");
      section.addProperty("image", "");
      section.add("apps", apps);
      sections.add(section);
    }
    JsonObject out = new JsonObject();
    out.add("data", allApps());
    out.add("sections", sections);
    return out;
  }

  private JsonObject search(String query) {
    String needle = query.trim().toLowerCase(Locale.ROOT);
    JsonArray found = new JsonArray();
    for (JsonElement e : data.getAsJsonArray("apps")) {
      JsonObject a = e.getAsJsonObject();
      String text = String.join("\n", str(a, "app_name"), str(a, "display_name"), str(a, "description"), str(a, "display_description"));
      if (!needle.isEmpty() && text.toLowerCase(Locale.ROOT).contains(needle)) found.add(item(a));
    }
    JsonObject out = new JsonObject();
    out.add("data", found);
    out.add("sections", new JsonArray());
    return out;
  }

  private JsonObject find(String id) {
    for (JsonElement e : data.getAsJsonArray("apps")) {
      if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
    }
    return null;
  }

  private void appDetail(HttpExchange ex, String id) throws IOException {
    JsonObject app = find(String.valueOf(id));
    if (app == null) {
      send(ex, 404, error("التطبيق غير موجود"));
      return;
    }
    JsonObject detail = app.deepCopy();
    detail.remove("category_id");
    detail.addProperty("category", categoryName(app.get("category_id").getAsInt()));
    JsonObject out = new JsonObject();
    out.add("data", detail);
    send(ex, 200, out);
  }

  private void download(HttpExchange ex, JsonObject req) throws IOException {
    JsonObject app = req.has("app_id") ? find(req.get("app_id").getAsString()) : null;
    JsonObject out = new JsonObject();
    out.addProperty("success", app != null);
    if (app == null) {
      out.addProperty("error", "التطبيق غير موجود");
      send(ex, 404, out);
      return;
    }
    out.add("download_url", app.get("apk_url"));
    send(ex, 200, out);
  }

  private void updateDevice(HttpExchange ex, JsonObject subscriber, JsonObject req) throws IOException {
    recordDevice(subscriber, req);
    JsonObject out = new JsonObject();
    out.addProperty("success", true);
    out.addProperty("message", "تم تحديث بيانات الجهاز");
    send(ex, 200, out);
  }

  private static void recordDevice(JsonObject subscriber, JsonObject req) {
    subscriber.addProperty("device_model", str(req, "device_model"));
    subscriber.addProperty("android_version", str(req, "android_version"));
  }

  private JsonObject version() {
    JsonObject c = data.getAsJsonObject("config");
    JsonObject out = new JsonObject();
    for (String k : new String[] {"latest_version", "min_version", "update_url", "force_update"}) out.add(k, c.get(k));
    return out;
  }

  private static JsonObject error(String text) {
    JsonObject o = new JsonObject();
    o.addProperty("success", false);
    o.addProperty("error", text);
    return o;
  }

  private static String str(JsonObject o, String key) {
    JsonElement e = o.get(key);
    return e == null || e.isJsonNull() ? "" : e.getAsString();
  }

  private static Map<String, String> query(String raw) {
    Map<String, String> q = new HashMap<>();
    if (raw == null) return q;
    for (String pair : raw.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
    }
    return q;
  }

  private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
    byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    ex.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(bytes);
    }
  }
}
