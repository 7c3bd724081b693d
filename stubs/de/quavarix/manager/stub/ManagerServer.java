/*
 * Stand-in for the Quavarix manager server (not available here): a small HTTP server on this
 * machine's loopback that does the work the app's QuavarixManagerApi expects of the real one.
 * - POST login: checks the JSON {username, password} against the user it was started with and
 *   hands out a token in the "authorization" response header (401 otherwise).
 * - POST app/reader/sync: accepts only the token handed out (401 otherwise), gunzips the body when
 *   Content-Encoding is gzip, parses the JSON and keeps it.
 * - POST bugreports: parses the JSON bug report and keeps it.
 * - GET app/dispatcher/time: answers the time of its own clock.
 * Start it by hand with: java -cp <classes and gson> de.quavarix.manager.stub.ManagerServer PORT USER PASSWORD
 */
package de.quavarix.manager.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

public class ManagerServer {
  public static final String BASE_PATH = "/api/v1/";

  private final String user;
  private final String password;
  private final HttpServer server;
  private volatile String token;
  public final List<JsonElement> syncs = new CopyOnWriteArrayList<>();
  public final List<JsonElement> bugReports = new CopyOnWriteArrayList<>();

  public ManagerServer(int port, String user, String password) throws IOException {
    this.user = user;
    this.password = password;
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext(BASE_PATH, this::handle);
  }

  public ManagerServer start() {
    server.start();
    return this;
  }

  public void stop() {
    server.stop(0);
  }

  /** Base URL the app's API is built on, e.g. http://127.0.0.1:PORT/api/v1/ */
  public String url() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH;
  }

  public String getToken() {
    return token;
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
    String method = exchange.getRequestMethod();
    try {
      if (method.equals("POST") && path.equals("login")) {
        JsonObject login = JsonParser.parseString(body(exchange)).getAsJsonObject();
        if (user.equals(string(login, "username")) && password.equals(string(login, "password"))) {
          token = "Bearer " + UUID.randomUUID();
          exchange.getResponseHeaders().add("authorization", token);
          reply(exchange, 200, "");
        } else {
          reply(exchange, 401, "");
        }
      } else if (method.equals("POST") && path.equals("app/reader/sync")) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (token == null || !token.equals(auth)) {
          reply(exchange, 401, "");
          return;
        }
        syncs.add(JsonParser.parseString(body(exchange)));
        reply(exchange, 200, "");
      } else if (method.equals("POST") && path.equals("bugreports")) {
        bugReports.add(JsonParser.parseString(body(exchange)));
        reply(exchange, 200, "");
      } else if (method.equals("GET") && path.equals("app/dispatcher/time")) {
        JsonObject time = new JsonObject();
        time.addProperty("time", System.currentTimeMillis());
        reply(exchange, 200, time.toString());
      } else {
        reply(exchange, 404, "");
      }
    } catch (RuntimeException e) {
      reply(exchange, 400, String.valueOf(e.getMessage()));
    }
  }

  private static String string(JsonObject o, String name) {
    return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
  }

  private static String body(HttpExchange exchange) throws IOException {
    InputStream in = exchange.getRequestBody();
    if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
      in = new GZIPInputStream(in);
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    for (int n; (n = in.read(buffer)) > 0; ) {
      out.write(buffer, 0, n);
    }
    return out.toString("UTF-8");
  }

  private static void reply(HttpExchange exchange, int code, String body) throws IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().add("Content-Type", "application/json");
    exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
    if (bytes.length > 0) {
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(bytes);
      }
    }
    exchange.close();
  }

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
    ManagerServer server = new ManagerServer(port, args.length > 1 ? args[1] : "user",
        args.length > 2 ? args[2] : "password").start();
    System.out.println("Manager server stand-in at " + server.url());
  }
}
