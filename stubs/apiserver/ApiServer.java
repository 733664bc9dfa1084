package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the app's API server (it can't be had here): an HTTP server on the loopback address, at a free
 * port, answering the calls the app makes on its start's paths from the users, videos and A/B values in data.json
 * beside it.
 * The For You feed and a user's own and liked videos come in pages (max_cursor is the offset of the next page);
 * covers and avatars are plain placeholder pictures it draws itself; any other path is 404.
 */
public final class ApiServer {
    /** Cover: a solid indigo rectangle in the video's frame; avatar: a solid orange disc. */
    private static final byte[] COVER = png(90, 160, 0xFF3949AB, false);
    private static final byte[] AVATAR = png(64, 64, 0xFFFB8C00, true);

    private final HttpServer server;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> videos = new LinkedHashMap<>();
    /** The A/B values (key to value) and their meta and cache versions. */
    private JsonObject abtest;
    /** The query of each A/B common request received, in order. */
    public final List<Map<String, String>> abtestQueries = new CopyOnWriteArrayList<>();
    /** The form fields of each policy notice approval received, in order. */
    public final List<Map<String, String>> approvals = new CopyOnWriteArrayList<>();

    public ApiServer() throws IOException {
        try (Reader in = new InputStreamReader(ApiServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            JsonObject data = JsonParser.parseReader(in).getAsJsonObject();
            for (JsonElement user : data.getAsJsonArray("users")) {
                users.put(text(user.getAsJsonObject(), "uid"), user.getAsJsonObject());
            }
            for (JsonElement video : data.getAsJsonArray("videos")) {
                videos.put(text(video.getAsJsonObject(), "aweme_id"), video.getAsJsonObject());
            }
            abtest = data.getAsJsonObject("abtest");
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The API base URL to give the app (the setting minilite.api.base_url). */
    public String baseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean post = "POST".equals(exchange.getRequestMethod());
        Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Picture URLs name this server as the request reached it.
        String origin = "http://" + exchange.getRequestHeaders().getFirst("Host");
        JsonObject answer = null;
        if (post && path.equals("/lite/v2/feed/fyp/")) {
            // A refresh (pull_type 1) starts again at the first page.
            long cursor = "1".equals(query.get("pull_type")) ? 0 : number(query.get("max_cursor"));
            answer = page(new ArrayList<>(videos.values()), cursor, query, origin);
        } else if (!post && path.equals("/lite/v2/user/detail/other/")) {
            JsonObject user = findUser(query);
            if (user != null) {
                answer = status(0);
                answer.add("user", user(user, origin));
            }
        } else if (!post && path.equals("/lite/v2/public/item/list/")) {
            JsonObject user = findUser(query);
            if (user != null) {
                List<JsonObject> posts = new ArrayList<>();
                for (JsonObject video : videos.values()) {
                    if (text(video, "author").equals(text(user, "uid"))) {
                        posts.add(video);
                    }
                }
                posts.sort(Comparator.comparingLong((JsonObject video) -> video.get("create_time").getAsLong()).reversed());
                answer = page(posts, number(query.get("max_cursor")), query, origin);
            }
        } else if (!post && path.equals("/lite/v1/relation/like-items")) {
            JsonObject user = findUser(query);
            if (user != null) {
                List<JsonObject> liked = new ArrayList<>();
                for (JsonElement id : user.getAsJsonArray("likes")) {
                    liked.add(videos.get(id.getAsString()));
                }
                answer = page(liked, number(query.get("max_cursor")), query, origin);
            }
        } else if (!post && path.equals("/aweme/v1/abtest/param/")) {
            // The full A/B config: each value under its key as {"val": value}.
            abtestQueries.add(query);
            JsonObject values = new JsonObject();
            for (Map.Entry<String, JsonElement> param : abtest.getAsJsonObject("params").entrySet()) {
                JsonObject value = new JsonObject();
                value.add("val", param.getValue());
                values.add(param.getKey(), value);
            }
            answer = status(0);
            answer.add("data", values);
            answer.add("meta_version", abtest.get("meta_version"));
            answer.add("cache_version", abtest.get("cache_version"));
        } else if (post && path.equals("/aweme/v1/policy/notice/approve/")) {
            approvals.add(params(body));
            answer = status(0);
        } else if (!post && path.startsWith("/image/")) {
            String name = path.substring("/image/".length());
            byte[] picture = name.startsWith("cover/") && videos.containsKey(id(name, "cover/")) ? COVER
                    : name.startsWith("avatar/") && users.containsKey(id(name, "avatar/")) ? AVATAR : null;
            send(exchange, picture == null ? 404 : 200, "image/png", picture == null ? new byte[0] : picture);
            return;
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        if (answer == null) {
            // No such user: the app's error answer, with no user and no list.
            answer = status(1);
            answer.addProperty("status_msg", "user not found");
        }
        send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The user that user_id, sec_user_id or unique_id names, or null. */
    private JsonObject findUser(Map<String, String> query) {
        for (JsonObject user : users.values()) {
            if (text(user, "uid").equals(query.get("user_id")) || text(user, "sec_uid").equals(query.get("sec_user_id"))
                    || text(user, "unique_id").equals(query.get("unique_id"))) {
                return user;
            }
        }
        return null;
    }

    /** The count videos from offset cursor on; max_cursor is where the next page starts. */
    private JsonObject page(List<JsonObject> list, long cursor, Map<String, String> query, String origin) {
        int from = (int) Math.min(Math.max(cursor, 0), list.size());
        int to = (int) Math.min(from + number(query.get("count")), list.size());
        JsonArray items = new JsonArray();
        for (JsonObject video : list.subList(from, to)) {
            items.add(item(video, origin));
        }
        JsonObject page = status(0);
        page.addProperty("has_more", to < list.size() ? 1 : 0);
        page.addProperty("min_cursor", from);
        page.addProperty("max_cursor", to);
        page.add("aweme_list", items);
        return page;
    }

    private JsonObject item(JsonObject video, String origin) {
        String id = text(video, "aweme_id");
        JsonObject item = new JsonObject();
        item.addProperty("aweme_id", id);
        item.addProperty("desc", text(video, "desc"));
        item.add("create_time", video.get("create_time"));
        item.add("author", user(users.get(text(video, "author")), origin));
        JsonObject statistics = new JsonObject();
        statistics.add("digg_count", video.get("digg_count"));
        statistics.add("play_count", video.get("play_count"));
        item.add("statistics", statistics);
        // No one signs in here, so the viewer has liked nothing.
        item.addProperty("user_digged", 0);
        JsonObject media = new JsonObject();
        media.add("cover", url("cover/" + id, origin + "/image/cover/" + id + ".png"));
        JsonObject play = url("video/" + id, origin + "/video/" + id + ".mp4");
        play.addProperty("url_key", id);
        media.add("play_addr", play);
        media.add("width", video.get("width"));
        media.add("height", video.get("height"));
        media.add("duration", video.get("duration"));
        item.add("video", media);
        return item;
    }

    private JsonObject user(JsonObject user, String origin) {
        JsonObject out = new JsonObject();
        for (String key : new String[] {"uid", "sec_uid", "unique_id", "nickname", "signature", "following_count",
                "follower_count", "show_favorite_list"}) {
            out.add(key, user.get(key));
        }
        out.add("avatar_thumb", url("avatar/" + text(user, "uid"), origin + "/image/avatar/" + text(user, "uid") + ".png"));
        long favorited = 0;
        for (JsonObject video : videos.values()) {
            if (text(video, "author").equals(text(user, "uid"))) {
                favorited += video.get("digg_count").getAsLong();
            }
        }
        out.addProperty("total_favorited", favorited);
        return out;
    }

    private static JsonObject url(String uri, String url) {
        JsonObject model = new JsonObject();
        model.addProperty("uri", uri);
        JsonArray list = new JsonArray();
        list.add(url);
        model.add("url_list", list);
        return model;
    }

    private static JsonObject status(int code) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", code);
        return answer;
    }

    private static String text(JsonObject object, String key) {
        return object.get(key).getAsString();
    }

    private static String id(String name, String prefix) {
        return name.substring(prefix.length()).replace(".png", "");
    }

    private static long number(String value) {
        return value == null ? 0 : Long.parseLong(value);
    }

    /** The fields of a query string or a form body. */
    private static Map<String, String> params(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int equals = pair.indexOf('=');
                params.put(URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8),
                        equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return Collections.unmodifiableMap(params);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A PNG (8-bit RGBA) of one solid shape in argb: the whole frame, or a disc in it on transparent. */
    private static byte[] png(int width, int height, int argb, boolean disc) {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            pixels.write(0);
            for (int x = 0; x < width; x++) {
                double dx = x + 0.5 - width / 2.0;
                double dy = y + 0.5 - height / 2.0;
                int color = !disc || dx * dx + dy * dy <= width * width / 4.0 ? argb : 0;
                pixels.writeBytes(new byte[] {(byte) (color >> 16), (byte) (color >> 8), (byte) color, (byte) (color >>> 24)});
            }
        }
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(deflated)) {
            pixels.writeTo(out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[] {8, 6, 0, 0, 0}).array());
        chunk(png, "IDAT", deflated.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        png.writeBytes(name);
        png.writeBytes(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
