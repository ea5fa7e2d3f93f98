// Stands in for the app's music API server (REST): answers every call from the sample catalogue.json beside it.
package localapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * A small HTTP server on 127.0.0.1. The app's API paths are served under /v3.1/ (any prefix before
 * the known parts is tolerated), the radio channel list under /files/radio/nowplaying.json, and
 * the placeholder images, audio and news page under /images, /media and /news. Every URL in an
 * answer points back at this server, at the host and port the request was sent to.
 *
 * Tests: {@code LocalApiServer s = LocalApiServer.start(0); s.baseUrl(); ... s.stop();}
 */
public final class LocalApiServer {

    public static final int DEFAULT_PORT = 8089;
    public static final String API_PATH = "/v3.1/";
    /** Search answers hold at most this many results of each type; search-all holds them all. */
    static final int SEARCH_LIMIT_PER_TYPE = 10;

    private static final Gson GSON = new Gson();
    private static final List<String> ROOTS = Arrays.asList("gmc-ui", "tracks", "search", "playlists",
            "artists", "files", "images", "media", "news");
    private static final List<String> SEARCH_TYPES = Arrays.asList("artist", "album", "playlist", "track");
    private static final Map<String, Integer> COLOURS = new HashMap<>();

    static {
        COLOURS.put("track", 0x1E63B4);    // blue
        COLOURS.put("album", 0x2E8B3C);    // green
        COLOURS.put("artist", 0xE07A1F);   // orange
        COLOURS.put("playlist", 0x7B3FA8); // purple
        COLOURS.put("category", 0x138A8A); // teal
        COLOURS.put("radio", 0xC62828);    // red
        COLOURS.put("news", 0x616161);     // grey
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<Integer, JsonObject> artists = new TreeMap<>();
    private final Map<Integer, JsonObject> albums = new TreeMap<>();
    private final Map<Integer, JsonObject> tracks = new TreeMap<>();
    /** Catalogue playlists and the old-site user playlists, by id. */
    private final Map<Integer, JsonObject> playlists = new TreeMap<>();
    private final Map<Integer, JsonObject> categories = new TreeMap<>();
    private final Map<Integer, JsonObject> news = new TreeMap<>();
    private final JsonObject catalogue;
    private final Map<String, byte[]> images = new HashMap<>();
    private final byte[] silentWav = silentWav(8000, 2);

    private LocalApiServer(String host, int port, JsonObject catalogue) throws IOException {
        this.catalogue = catalogue;
        index(catalogue.getAsJsonArray("artists"), artists);
        index(catalogue.getAsJsonArray("albums"), albums);
        index(catalogue.getAsJsonArray("tracks"), tracks);
        index(catalogue.getAsJsonArray("playlists"), playlists);
        index(catalogue.getAsJsonArray("categories"), categories);
        index(catalogue.getAsJsonArray("news"), news);
        for (JsonElement user : catalogue.getAsJsonArray("users")) {
            index(user.getAsJsonObject().getAsJsonArray("playlists"), playlists);
        }
        for (Map.Entry<String, Integer> colour : COLOURS.entrySet()) {
            images.put(colour.getKey(), solidPng(colour.getValue(), 96, 96));
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "localapi");
            t.setDaemon(true);
            return t;
        });
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1 at the given port (0 picks a free one) with the shipped catalogue. */
    public static LocalApiServer start(int port) throws IOException {
        return start("127.0.0.1", port);
    }

    public static LocalApiServer start(String host, int port) throws IOException {
        return new LocalApiServer(host, port, loadCatalogue());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT" */
    public String origin() {
        return "http://127.0.0.1:" + port();
    }

    /** The API base URL, "http://127.0.0.1:PORT/v3.1/", as the app's BASE_API_URL. */
    public String baseUrl() {
        return origin() + API_PATH;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Usage: LocalApiServer [port [bind-host]]; defaults 8089 and 127.0.0.1. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        LocalApiServer s = start(args.length > 1 ? args[1] : "127.0.0.1", port);
        System.out.println("Local music API at " + s.baseUrl()
                + " (radio: " + s.origin() + "/files/radio/nowplaying.json)");
    }

    // ---------------------------------------------------------------- catalogue

    /** From the class path (localapi/catalogue.json), else from the source tree. */
    static JsonObject loadCatalogue() throws IOException {
        InputStream in = LocalApiServer.class.getResourceAsStream("catalogue.json");
        if (in == null) {
            for (String path : new String[]{"stubs/localapi/catalogue.json", "../stubs/localapi/catalogue.json"}) {
                if (new File(path).isFile()) {
                    in = new FileInputStream(path);
                    break;
                }
            }
        }
        if (in == null) throw new IOException("catalogue.json not found on the class path or in stubs/localapi/");
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, JsonObject.class);
        }
    }

    private static void index(JsonArray array, Map<Integer, JsonObject> into) {
        for (JsonElement e : array) into.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        return o.get(key).getAsInt();
    }

    private List<JsonObject> albumsOf(int artistId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject album : albums.values()) if (num(album, "artist") == artistId) list.add(album);
        return list;
    }

    private List<JsonObject> tracksOfAlbum(int albumId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : tracks.values()) if (num(t, "album") == albumId) list.add(t);
        return list;
    }

    private List<JsonObject> tracksOfArtist(int artistId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : tracks.values()) if (num(albums.get(num(t, "album")), "artist") == artistId) list.add(t);
        return list;
    }

    private List<JsonObject> tracksOf(JsonArray ids) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject t = tracks.get(id.getAsInt());
            if (t != null) list.add(t);
        }
        return list;
    }

    private JsonObject artistOf(JsonObject track) {
        return artists.get(num(albums.get(num(track, "album")), "artist"));
    }

    private JsonObject userByNameOrEmail(String nameOrEmail) {
        for (JsonElement e : catalogue.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (nameOrEmail.trim().equalsIgnoreCase(str(u, "username"))
                    || nameOrEmail.trim().equalsIgnoreCase(str(u, "email"))) return u;
        }
        return null;
    }

    // ---------------------------------------------------------------- JSON builders

    /** A JSON object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v != null) o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static String image(String origin, String kind, Object id) {
        return origin + "/images/" + kind + "/" + id + ".png";
    }

    /** A track's resource: its audio URL on this server, ending in /<track id>. */
    static String trackResource(String origin, int id) {
        return origin + "/media/tracks/" + id;
    }

    static String page(String kind, Object id) {
        return "gmc-ui/pages/" + kind + "/" + id;
    }

    private static JsonObject gmcImage(String url) {
        return obj("GmcUi_Image", obj("url", url));
    }

    private static JsonObject action(String type, String resource, String pageType, boolean banner, JsonObject track) {
        return obj("GmcUi_Action", obj("type", type, "resource", resource, "expectedPageType", pageType,
                "expectedPageHasBannerImage", String.valueOf(banner),
                "trackInfo", track == null ? null : obj("GmcUi_Track", track)));
    }

    private static JsonObject openPage(String resource, boolean banner) {
        return action("ActionTypeOpenPage", resource, "PageTypeStandardPage", banner, null);
    }

    /** GmcUiTrack (snake_case keys), with the playlist it is listed in when there is one. */
    private JsonObject trackInfo(String origin, JsonObject t, JsonObject playlist) {
        int id = num(t, "id");
        JsonObject album = albums.get(num(t, "album"));
        JsonObject artist = artistOf(t);
        return obj("id", id, "type", "track", "resource", trackResource(origin, id), "name", str(t, "title"),
                "track_photo_url", image(origin, "track", id),
                "artist_id", num(artist, "id"), "artist_name", str(artist, "name"),
                "artist_photo_url", image(origin, "artist", num(artist, "id")),
                "album_id", num(album, "id"), "album_name", str(album, "title"),
                "album_artwork_url", image(origin, "album", num(album, "id")),
                "playlist_id", playlist == null ? 0 : num(playlist, "id"),
                "playlist_name", playlist == null ? null : str(playlist, "name"),
                "playlist_artwork_url", playlist == null ? null : image(origin, "playlist", num(playlist, "id")),
                "playback_time", str(t, "time"));
    }

    /** The body of a widget item (ApiWidgetItem). */
    private static JsonObject item(String imageUrl, String title, String subtitle, String rightTitle, JsonObject action) {
        return obj("image", obj("GmcUi_Image", obj("url", imageUrl, "title", title, "subtitle", subtitle)),
                "title", title, "subtitle", subtitle, "rightTitle", rightTitle, "action", action);
    }

    private JsonObject trackItem(String origin, JsonObject t, JsonObject playlist) {
        JsonObject info = trackInfo(origin, t, playlist);
        return item(image(origin, "track", num(t, "id")), str(t, "title"), str(artistOf(t), "name"), str(t, "time"),
                action("ActionTypePlayTrack", str(info, "resource"), "PageTypeStandardPage", false, info));
    }

    private JsonObject albumItem(String origin, JsonObject a) {
        return item(image(origin, "album", num(a, "id")), str(a, "title"), str(artists.get(num(a, "artist")), "name"),
                String.valueOf(num(a, "year")),
                action("ActionTypeOpenPage", page("album", num(a, "id")), "PageTypeAlbumPage", false, null));
    }

    private JsonObject artistItem(String origin, JsonObject a) {
        int id = num(a, "id");
        return item(image(origin, "artist", id), str(a, "name"), counts(id), null, openPage(page("artist", id), true));
    }

    private JsonObject playlistItem(String origin, JsonObject p) {
        return item(image(origin, "playlist", num(p, "id")), str(p, "name"), str(p, "description"),
                p.getAsJsonArray("tracks").size() + " Tracks", openPage(page("playlist", num(p, "id")), true));
    }

    private JsonObject categoryItem(String origin, JsonObject c) {
        return item(image(origin, "category", num(c, "id")), str(c, "title"), str(c, "description"), null,
                openPage(page("category", num(c, "id")), true));
    }

    private JsonObject newsItem(String origin, JsonObject n) {
        return item(image(origin, "news", num(n, "id")), str(n, "title"), str(n, "text"), null,
                action("ActionTypeOpenURL", origin + "/news/" + num(n, "id"), null, false, null));
    }

    private String counts(int artistId) {
        return albumsOf(artistId).size() + " Albums, " + tracksOfArtist(artistId).size() + " Tracks";
    }

    /** Items for a featured reference "kind:id" or "kind:*". */
    private List<JsonObject> refItems(String origin, String ref) {
        String kind = ref.substring(0, ref.indexOf(':'));
        String id = ref.substring(ref.indexOf(':') + 1);
        Map<Integer, JsonObject> source = "track".equals(kind) ? tracks : "album".equals(kind) ? albums
                : "artist".equals(kind) ? artists : "playlist".equals(kind) ? catalogPlaylists()
                : "category".equals(kind) ? categories : news;
        List<JsonObject> entities = new ArrayList<>();
        if ("*".equals(id)) {
            entities.addAll(source.values());
        } else {
            entities.add(source.get(Integer.parseInt(id)));
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject e : entities) {
            items.add("track".equals(kind) ? trackItem(origin, e, null) : "album".equals(kind) ? albumItem(origin, e)
                    : "artist".equals(kind) ? artistItem(origin, e) : "playlist".equals(kind) ? playlistItem(origin, e)
                    : "category".equals(kind) ? categoryItem(origin, e) : newsItem(origin, e));
        }
        return items;
    }

    /**
     * A carousel or stacked widget; kind is rowsCarousel, tilesCarousel, circlesCarousel,
     * featuresCarousel, tilesStacked or rowsStacked.
     */
    private static JsonObject widget(String kind, String title, JsonObject seeAllLink, List<JsonObject> items) {
        String name = Character.toUpperCase(kind.charAt(0)) + kind.substring(1) + "Widget";
        String attributesKey = "circlesCarousel".equals(kind)
                ? "GmcUi_RowsCirclesWidgetAttributes" : "GmcUi_" + name + "Attributes";
        JsonArray wrapped = new JsonArray();
        for (JsonObject item : items) wrapped.add(obj("GmcUi_" + name + "Item", item));
        JsonObject body = obj("attributes", obj(attributesKey, obj("title", title, "seeAllLink", seeAllLink)),
                "items", wrapped);
        return obj("title", title, "GmcUi_Widget", obj("type", "." + kind + "Widget", kind + "Widget",
                obj("GmcUi_" + name, body)));
    }

    private static JsonObject labelWidget(String id, String title, String subtitle) {
        return obj("title", title, "GmcUi_Widget", obj("type", ".labelWidget", "labelWidget",
                obj("GmcUi_LabelWidget", obj("attributes", obj("GmcUi_LabelWidgetAttributes",
                        obj("id", id, "title", title, "subtitle", subtitle))))));
    }

    private static JsonObject imageWidget(String id, String title, String subtitle, String url) {
        return obj("title", title, "GmcUi_Widget", obj("type", ".imageWidget", "imageWidget",
                obj("GmcUi_ImageWidget", obj("attributes", obj("GmcUi_ImageWidgetAttributes",
                        obj("id", id, "title", title, "subtitle", subtitle, "image", gmcImage(url)))))));
    }

    private static JsonObject seeAll(String title, String resource) {
        return obj("GmcUi_Link", obj("title", title, "action", openPage(resource, true)));
    }

    private static JsonObject standardPage(String id, String title, String bannerUrl, List<JsonObject> widgets) {
        JsonObject attributes = obj("GmcUi_StandardPageAttributes", obj("title", title, "bannerImage", gmcImage(bannerUrl)));
        return obj("GmcUi_Page", obj("id", id, "type", "PageTypeStandardPage", "standardPage",
                obj("GmcUi_StandardPage", obj("attributes", attributes, "widgets", GSON.toJsonTree(widgets)))));
    }

    // ---------------------------------------------------------------- pages

    JsonObject featuredPage(String origin) {
        List<JsonObject> widgets = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("featured")) {
            JsonObject w = e.getAsJsonObject();
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement ref : w.getAsJsonArray("items")) items.addAll(refItems(origin, ref.getAsString()));
            widgets.add(widget(str(w, "widget"), str(w, "title"), null, items));
        }
        return standardPage("featured", "Featured", image(origin, "news", 0), widgets);
    }

    JsonObject albumPage(String origin, int id) {
        JsonObject album = albums.get(id);
        if (album == null) return null;
        JsonObject artist = artists.get(num(album, "artist"));
        JsonArray albumTracks = new JsonArray();
        int number = 0;
        for (JsonObject t : tracksOfAlbum(id)) {
            JsonObject info = trackInfo(origin, t, null);
            albumTracks.add(obj("GmcUi_AlbumPageTrack", obj("id", num(t, "id"), "title", str(t, "title"),
                    "playbackTime", str(t, "time"), "urlSlug", str(t, "title").toLowerCase(Locale.US).replace(' ', '-'),
                    "trackNumber", ++number,
                    "action", action("ActionTypePlayTrack", str(info, "resource"), "PageTypeStandardPage", false, info))));
        }
        List<JsonObject> more = new ArrayList<>();
        for (JsonObject other : albumsOf(num(artist, "id"))) if (num(other, "id") != id) more.add(albumItem(origin, other));
        List<JsonObject> widgets = new ArrayList<>();
        if (!more.isEmpty()) widgets.add(widget("tilesCarousel", "More by " + str(artist, "name"), null, more));
        JsonObject attributes = obj("GmcUi_AlbumPageAttributes", obj("title", str(album, "title"),
                "subtitle", str(artist, "name"), "subtitleAction", openPage(page("artist", num(artist, "id")), true),
                "artworkImage", gmcImage(image(origin, "album", id)), "tracks", albumTracks));
        return obj("GmcUi_Page", obj("id", String.valueOf(id), "type", "PageTypeAlbumPage", "albumPage",
                obj("GmcUi_AlbumPage", obj("attributes", attributes, "widgets", GSON.toJsonTree(widgets)))));
    }

    JsonObject artistPage(String origin, int id, boolean allTracks) {
        JsonObject artist = artists.get(id);
        if (artist == null) return null;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : tracksOfArtist(id)) rows.add(trackItem(origin, t, null));
        List<JsonObject> widgets = new ArrayList<>();
        if (allTracks) {
            widgets.add(widget("rowsStacked", "All Tracks", null, rows));
        } else {
            widgets.add(widget("rowsStacked", "Top Tracks", seeAll("See all", page("artist", id) + "/tracks"),
                    rows.subList(0, Math.min(5, rows.size()))));
            List<JsonObject> albumItems = new ArrayList<>();
            for (JsonObject a : albumsOf(id)) albumItems.add(albumItem(origin, a));
            widgets.add(widget("tilesCarousel", "Albums", null, albumItems));
        }
        return standardPage(String.valueOf(id), str(artist, "name"), image(origin, "artist", id), widgets);
    }

    JsonObject playlistPage(String origin, int id) {
        JsonObject p = playlists.get(id);
        if (p == null) return null;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : tracksOf(p.getAsJsonArray("tracks"))) rows.add(trackItem(origin, t, p));
        String cover = image(origin, "playlist", id);
        return standardPage(String.valueOf(id), str(p, "name"), cover, Arrays.asList(
                imageWidget(String.valueOf(id), str(p, "name"), str(p, "description"), cover),
                widget("rowsStacked", "Tracks", null, rows)));
    }

    JsonObject categoryPage(String origin, String idOrTitle) {
        JsonObject c = null;
        for (JsonObject each : categories.values()) {
            if (idOrTitle.equals(String.valueOf(num(each, "id"))) || idOrTitle.equalsIgnoreCase(str(each, "title"))) c = each;
        }
        if (c == null) return null;
        List<JsonObject> tiles = new ArrayList<>();
        for (JsonElement pid : c.getAsJsonArray("playlists")) tiles.add(playlistItem(origin, playlists.get(pid.getAsInt())));
        return standardPage(String.valueOf(num(c, "id")), str(c, "title"), image(origin, "category", num(c, "id")),
                Arrays.asList(labelWidget(String.valueOf(num(c, "id")), str(c, "title"), str(c, "description")),
                        widget("tilesStacked", "Playlists", null, tiles)));
    }

    /** The page for a user playlist posted as a FirebasePlaylist: its tracks in the posted order. */
    JsonObject userPlaylistPage(String origin, JsonObject posted) {
        String id = str(posted, "id");
        String title = str(posted, "title");
        String cover = str(posted, "imageurl") != null ? str(posted, "imageurl") : image(origin, "playlist", 0);
        List<JsonObject> rows = new ArrayList<>();
        JsonArray ids = posted.has("trackIds") && posted.get("trackIds").isJsonArray()
                ? posted.getAsJsonArray("trackIds") : new JsonArray();
        for (JsonObject t : tracksOf(ids)) rows.add(trackItem(origin, t, null));
        return standardPage(id, title, cover, Arrays.asList(
                imageWidget(id, title, str(posted, "subtitle"), cover),
                widget("rowsStacked", "Tracks", null, rows)));
    }

    // ---------------------------------------------------------------- lists

    JsonObject track(String origin, int id) {
        JsonObject t = tracks.get(id);
        return t == null ? null : trackInfo(origin, t, null);
    }

    /** SearchResult list grouped by search_type (artist, album, playlist, track); type null = all types. */
    JsonArray search(String origin, String term, String type, int limitPerType) {
        String needle = term == null ? "" : term.trim().toLowerCase(Locale.US);
        JsonArray results = new JsonArray();
        if (needle.isEmpty()) return results;
        for (String kind : SEARCH_TYPES) {
            if (type != null && !type.equalsIgnoreCase(kind)) continue;
            Map<Integer, JsonObject> source = "artist".equals(kind) ? artists : "album".equals(kind) ? albums
                    : "track".equals(kind) ? tracks : catalogPlaylists();
            int count = 0;
            for (JsonObject e : source.values()) {
                String name = str(e, "artist".equals(kind) || "playlist".equals(kind) ? "name" : "title");
                if (count == limitPerType || !name.toLowerCase(Locale.US).contains(needle)) continue;
                count++;
                int id = num(e, "id");
                if ("artist".equals(kind)) {
                    results.add(result(page("artist", id), image(origin, kind, id), name, kind, "Artist", counts(id), null));
                } else if ("album".equals(kind)) {
                    results.add(result(page("album", id), image(origin, kind, id), name, kind,
                            str(artists.get(num(e, "artist")), "name"), tracksOfAlbum(id).size() + " Tracks", null));
                } else if ("playlist".equals(kind)) {
                    results.add(result(page("playlist", id), image(origin, kind, id), name, kind,
                            str(e, "description"), e.getAsJsonArray("tracks").size() + " Tracks", null));
                } else {
                    results.add(result(trackResource(origin, id), image(origin, kind, id), name, kind,
                            str(artistOf(e), "name"), str(e, "time"), trackInfo(origin, e, null)));
                }
            }
        }
        return results;
    }

    private static JsonObject result(String action, String image, String name, String type, String subtitle,
                                     String extra, JsonObject track) {
        return obj("action_url", action, "image_url", image, "name", name, "search_type", type,
                "subtitle", subtitle, "extra_info", extra, "track_info", track);
    }

    private Map<Integer, JsonObject> catalogPlaylists() {
        Map<Integer, JsonObject> map = new TreeMap<>();
        for (JsonElement e : catalogue.getAsJsonArray("playlists")) map.put(num(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        return map;
    }

    /** Playlist list of an old-site user (username or email), with or without their tracks. */
    JsonArray userPlaylists(String origin, String nameOrEmail, boolean withTracks) {
        JsonArray list = new JsonArray();
        JsonObject user = nameOrEmail == null ? null : userByNameOrEmail(nameOrEmail);
        if (user == null) return list;
        for (JsonElement e : user.getAsJsonArray("playlists")) {
            JsonObject p = e.getAsJsonObject();
            int id = num(p, "id");
            JsonArray trackList = null;
            if (withTracks) {
                trackList = new JsonArray();
                for (JsonObject t : tracksOf(p.getAsJsonArray("tracks"))) trackList.add(trackInfo(origin, t, p));
            }
            list.add(obj("artwork_url", image(origin, "playlist", id), "description", str(p, "description"), "id", id,
                    "name", str(p, "name"), "resource", page("playlist", id), "tracks", trackList));
        }
        return list;
    }

    JsonArray allArtists(String origin) {
        JsonArray list = new JsonArray();
        for (JsonObject a : artists.values()) {
            int id = num(a, "id");
            list.add(obj("id", id, "name", str(a, "name"), "photo_url", image(origin, "artist", id),
                    "resource", page("artist", id), "num_albums", albumsOf(id).size(),
                    "num_tracks", tracksOfArtist(id).size()));
        }
        return list;
    }

    /** {"channels": [Channel...]} with the Channel field names ("new" for _new). */
    JsonObject radio(String origin) {
        JsonArray channels = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("radio")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            String nid = str(c, "nid");
            c.addProperty("imageThumb", image(origin, "radio", nid));
            c.addProperty("imageFull", image(origin, "radio", nid));
            c.add("mounts", obj("high", obj("url", origin + "/media/radio/" + nid + "/high")));
            channels.add(c);
        }
        return obj("channels", channels);
    }

    /** The verses of the shabad sung in a track: an array, empty for tracks with none. */
    JsonArray verses(int trackId) {
        JsonObject t = tracks.get(trackId);
        if (t == null) return null;
        return t.has("verses") ? t.getAsJsonArray("verses").deepCopy() : new JsonArray();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            route(exchange);
        } catch (RuntimeException e) {
            send(exchange, 500, "application/json; charset=utf-8", bytes(obj("error", String.valueOf(e)).toString()));
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        String origin = "http://" + (host != null ? host : "127.0.0.1:" + port());
        List<String> s = segments(ex.getRequestURI().getRawPath());
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        boolean post = "POST".equalsIgnoreCase(ex.getRequestMethod());
        int r = 0;
        while (r < s.size() && !ROOTS.contains(s.get(r))) r++;
        s = s.subList(r, s.size());
        String root = s.isEmpty() ? "" : s.get(0);
        JsonElement answer = null;

        if ("images".equals(root) && s.size() == 3) {
            byte[] png = images.get(s.get(1));
            // The id in the path is ignored: each kind of item gets one solid-colour square, and
            // unknown kinds get the grey news square, unlike the real service, which gives each
            // item its own artwork.
            send(ex, 200, "image/png", png != null ? png : images.get("news"));
            return;
        } else if ("media".equals(root)) {
            // Every path under /media, whether a track or a radio mount, gets the same two seconds
            // of silent 8 kHz audio, unlike the real service, which streams the recording or
            // channel the path names.
            send(ex, 200, "audio/wav", silentWav);
            return;
        } else if ("news".equals(root) && s.size() == 2 && isInt(s.get(1)) && news.containsKey(Integer.parseInt(s.get(1)))) {
            JsonObject n = news.get(Integer.parseInt(s.get(1)));
            send(ex, 200, "text/html; charset=utf-8", bytes("<html><head><title>" + str(n, "title")
                    + "</title></head><body><h1>" + str(n, "title") + "</h1><p>" + str(n, "text") + "</p></body></html>"));
            return;
        } else if ("files".equals(root) && s.size() == 3 && "radio".equals(s.get(1)) && "nowplaying.json".equals(s.get(2))) {
            answer = radio(origin);
        } else if ("gmc-ui".equals(root) && s.size() >= 3 && "pages".equals(s.get(1))) {
            String kind = s.get(2);
            String id = s.size() > 3 ? s.get(3) : null;
            if (post && "userplaylist".equals(kind) && s.size() == 3) {
                answer = userPlaylistPage(origin, GSON.fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class));
            } else if ("custom".equals(kind) && "featured".equals(id) && s.size() == 4) {
                answer = featuredPage(origin);
            } else if ("album".equals(kind) && s.size() == 4 && isInt(id)) {
                answer = albumPage(origin, Integer.parseInt(id));
            } else if ("artist".equals(kind) && isInt(id) && (s.size() == 4 || s.size() == 5 && "tracks".equals(s.get(4)))) {
                answer = artistPage(origin, Integer.parseInt(id), s.size() == 5);
            } else if ("playlist".equals(kind) && s.size() == 4 && isInt(id)) {
                answer = playlistPage(origin, Integer.parseInt(id));
            } else if ("category".equals(kind) && s.size() == 4) {
                answer = categoryPage(origin, id);
            }
        } else if ("tracks".equals(root) && s.size() == 2 && isInt(s.get(1))) {
            answer = track(origin, Integer.parseInt(s.get(1)));
        } else if ("tracks".equals(root) && s.size() == 3 && isInt(s.get(1)) && "verses".equals(s.get(2))) {
            answer = verses(Integer.parseInt(s.get(1)));
        } else if ("search".equals(root) && s.size() == 1) {
            answer = search(origin, q.get("q"), null, SEARCH_LIMIT_PER_TYPE);
        } else if ("search".equals(root) && s.size() == 2 && "all".equals(s.get(1)) && q.get("type") != null) {
            answer = search(origin, q.get("q"), q.get("type"), Integer.MAX_VALUE);
        } else if ("playlists".equals(root) && s.size() == 1) {
            answer = userPlaylists(origin, q.get("user"), Boolean.parseBoolean(q.get("include_tracks")));
        } else if ("artists".equals(root) && s.size() == 1) {
            answer = allArtists(origin);
        }

        if (answer == null) {
            send(ex, 404, "application/json; charset=utf-8", bytes(obj("error", "not found: " + ex.getRequestURI()).toString()));
        } else {
            send(ex, 200, "application/json; charset=utf-8", bytes(answer.toString()));
        }
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static List<String> segments(String rawPath) throws UnsupportedEncodingException {
        List<String> list = new ArrayList<>();
        for (String part : (rawPath == null ? "" : rawPath).split("/")) {
            if (!part.isEmpty()) list.add(URLDecoder.decode(part.replace("+", "%2B"), "UTF-8"));
        }
        return list;
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static boolean isInt(String s) {
        return s != null && s.matches("-?\\d{1,9}");
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- placeholder media

    /** A w x h PNG of one solid RGB colour. */
    static byte[] solidPng(int rgb, int w, int h) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0); // filter: none
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16 & 0xFF);
                raw.write(rgb >> 8 & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(zipped)) {
            z.write(raw.toByteArray());
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(header);
        ihdr.writeInt(w);
        ihdr.writeInt(h);
        ihdr.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB, no interlace
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", header.toByteArray());
        chunk(png, "IDAT", zipped.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    /** A silent 8-bit mono PCM WAV file. */
    static byte[] silentWav(int sampleRate, int seconds) {
        int size = sampleRate * seconds;
        byte[] wav = new byte[44 + size];
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(wav).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put(bytes("RIFF")).putInt(36 + size).put(bytes("WAVE")).put(bytes("fmt ")).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(sampleRate).putInt(sampleRate)
                .putShort((short) 1).putShort((short) 8).put(bytes("data")).putInt(size);
        Arrays.fill(wav, 44, wav.length, (byte) 0x80);
        return wav;
    }
}
