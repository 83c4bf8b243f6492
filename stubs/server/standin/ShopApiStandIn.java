// Stand-in for the app's API server: a small HTTP server on loopback, started in-process by the tests
// and by the start. It reads shop-data.json and computes each answer from the posted form, whose
// parameter r names the route:
//   goods/cats      the goods categories
//   rank/goods      cid, page: the category's goods, best sellers first
//   half/rounds     the half-price rounds
//   half/goods      round, page: the round's half-price goods
//   ddq/rounds      the rush-buy rounds; by the clock, the last round begun is current (status 1),
//                   earlier ones have begun (0), later ones are to come (2); hours past 24 are tomorrow's
//   ddq/goods       round: the round's goods, with the current round and whether this one has begun
//   nine/nav        the 9.9 navigation entries
//   nine/cats       the categories that have goods at 9.9 or less
//   nine/goods      cid, page: the category's goods at 9.9 or less, cheapest first
//   home/classify   the home page's classifies, the pick page (cid 0) first
//   home/modules    the pick page's modules and their entries
//   home/pick       page: the picked goods, as {"list": [...], "saving": the coupons' sum}
//   home/goods      cid, sort (0 as listed, 1 best sellers first, 2 cheapest first), page
//   home/float-ad   the home page's float ad
//   user/footprint  page: the goods browsed lately
//   home/agg-class  the category tree: categories with banner, jump and sub-classes
//   search/hot      the hot search words (assign 1: the word for the search boxes)
//   search/suggest  kw: up to 8 goods titles holding the word
//   search/goods    kw, page: the goods whose title holds the word or whose category it names
//   editor/page     the address of the editors' page, which it serves too (GET /editor.html)
//   user/login      account, password: a token for any non-empty pair (a stand-in for the sign-in
//                   service)
//   collect/list    token: the user's favourites (every user starts with the data's), overdue 1 when
//                   expired
//   collect/delete  token, ids (comma separated): removes those favourites, answers the rest
// Answers are {"status":0,"data":...}; paged lists add "total" (all matches) and hold PAGE_SIZE
// goods a page. A request it can't answer gets {"status":1,"msg":...}.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public class ShopApiStandIn {
    static final int PAGE_SIZE = 10;
    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, JsonArray> userFavorites = new HashMap<>();

    private ShopApiStandIn() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/shop-data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Starts on a free loopback port. */
    public static ShopApiStandIn start() throws IOException {
        return new ShopApiStandIn();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().equals("/editor.html")) {
            send(exchange, "text/html", Files.readAllBytes(Paths.get("stubs/server/editor.html")));
            return;
        }
        JsonObject answer;
        try {
            answer = answer(parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        } catch (RuntimeException e) {
            answer = new JsonObject();
            answer.addProperty("status", 1);
            answer.addProperty("msg", String.valueOf(e.getMessage()));
        }
        send(exchange, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(Map<String, String> form) {
        String route = form.getOrDefault("r", "");
        switch (route) {
            case "goods/cats":
                return ok(data.get("categories"));
            case "rank/goods":
                int cid = category(form.get("cid")).get("cid").getAsInt();
                return page(goods(g -> g.get("cid").getAsInt() == cid, bySales()), form);
            case "half/rounds":
                return ok(data.get("half_rounds"));
            case "half/goods":
                String round = form.get("round");
                return page(goods(g -> g.has("half_round") && g.get("half_round").getAsString().equals(round), null), form);
            case "nine/nav":
                return ok(data.get("nine_nav"));
            case "nine/cats":
                JsonArray nineCats = new JsonArray();
                for (JsonElement c : data.getAsJsonArray("categories")) {
                    String catId = c.getAsJsonObject().get("cid").getAsString();
                    if (!goods(g -> isNine(g) && g.get("cid").getAsString().equals(catId), null).isEmpty()) {
                        nineCats.add(c);
                    }
                }
                return ok(nineCats);
            case "nine/goods":
                String nineCid = category(form.get("cid")).get("cid").getAsString();
                return page(goods(g -> isNine(g) && g.get("cid").getAsString().equals(nineCid), byPrice()), form);
            case "user/login":
                if (form.getOrDefault("account", "").isEmpty() || form.getOrDefault("password", "").isEmpty()) {
                    throw new IllegalArgumentException("account and password are needed");
                }
                JsonObject user = new JsonObject();
                user.addProperty("token", "tk_" + form.get("account"));
                return ok(user);
            case "collect/list":
                return ok(favorites(form.get("token")));
            case "collect/delete":
                List<String> ids = Arrays.asList(form.get("ids").split(","));
                JsonArray kept = favorites(form.get("token"));
                for (int i = kept.size() - 1; i >= 0; i--) {
                    if (ids.contains(kept.get(i).getAsJsonObject().get("id").getAsString())) {
                        kept.remove(i);
                    }
                }
                return ok(kept);
            case "home/classify":
                JsonArray classifies = new JsonArray();
                JsonObject pick = new JsonObject();
                pick.addProperty("cid", 0);
                pick.addProperty("name", "精选");
                classifies.add(pick);
                classifies.addAll(data.getAsJsonArray("categories"));
                return ok(classifies);
            case "home/modules":
                return ok(data.get("home_modules"));
            case "home/pick":
                JsonObject picked = page(byIds(data.getAsJsonArray("pick")), form);
                JsonObject goodsPage = new JsonObject();
                goodsPage.add("list", picked.get("data"));
                int saving = 0;
                for (JsonElement g : picked.getAsJsonArray("data")) {
                    saving += g.getAsJsonObject().get("coupon_value").getAsInt();
                }
                goodsPage.addProperty("saving", saving);
                picked.add("data", goodsPage);
                return picked;
            case "home/goods":
                String homeCid = category(form.get("cid")).get("cid").getAsString();
                String sort = form.getOrDefault("sort", "0");
                return page(goods(g -> g.get("cid").getAsString().equals(homeCid),
                        sort.equals("1") ? bySales() : sort.equals("2") ? byPrice() : null), form);
            case "home/float-ad":
                return ok(data.get("float_ad"));
            case "user/footprint":
                return page(byIds(data.getAsJsonArray("footprint")), form);
            case "home/agg-class":
                return ok(data.get("categories"));
            case "search/hot":
                return ok(data.get("hot_words"));
            case "search/suggest":
                JsonArray words = new JsonArray();
                goods(g -> g.get("title").getAsString().contains(form.get("kw")), null).stream().limit(8)
                        .forEach(g -> words.add(g.get("title")));
                return ok(words);
            case "search/goods":
                String kw = form.get("kw");
                return page(goods(g -> g.get("title").getAsString().contains(kw) || categoryName(g).equals(kw), bySales()), form);
            case "editor/page":
                JsonObject page = new JsonObject();
                page.addProperty("url", baseUrl() + "editor.html");
                return ok(page);
            case "ddq/rounds":
                return ok(ddqRounds());
            case "ddq/goods":
                return ok(ddqGoods(form.get("round")));
            default:
                throw new IllegalArgumentException("unknown route " + route);
        }
    }

    // A user's favourites by token; a new user starts with the data file's
    private synchronized JsonArray favorites(String token) {
        if (token == null || !token.startsWith("tk_")) {
            throw new IllegalArgumentException("not logged in");
        }
        return userFavorites.computeIfAbsent(token, t -> {
            JsonArray list = new JsonArray();
            for (JsonElement f : data.getAsJsonArray("favorites")) {
                JsonElement id = f.getAsJsonObject().get("id");
                JsonObject g = goods(x -> x.get("id").equals(id), null).get(0).deepCopy();
                g.add("overdue", f.getAsJsonObject().get("overdue"));
                list.add(g);
            }
            return list;
        });
    }

    private JsonArray ddqRounds() {
        int now = LocalTime.now().getHour();
        int current = 0;
        for (JsonElement r : data.getAsJsonArray("ddq_rounds")) {
            int hour = r.getAsJsonObject().get("hour").getAsInt();
            if (hour <= now) {
                current = Math.max(current, hour);
            }
        }
        JsonArray rounds = new JsonArray();
        for (JsonElement r : data.getAsJsonArray("ddq_rounds")) {
            int hour = r.getAsJsonObject().get("hour").getAsInt();
            int status = hour == current ? 1 : hour < now ? 0 : 2;
            JsonObject round = new JsonObject();
            round.addProperty("round", r.getAsJsonObject().get("round").getAsString());
            round.addProperty("round_show", (hour >= 24 ? "明日" : "") + String.format("%02d:00 ", hour % 24)
                    + new String[]{"已开抢", "抢购中", "即将开抢"}[status]);
            round.addProperty("status", status);
            rounds.add(round);
        }
        return rounds;
    }

    private JsonObject ddqGoods(String round) {
        JsonObject answer = null;
        String current = null;
        for (JsonElement r : ddqRounds()) {
            if (r.getAsJsonObject().get("status").getAsInt() == 1) {
                current = r.getAsJsonObject().get("round").getAsString();
            }
            if (r.getAsJsonObject().get("round").getAsString().equals(round)) {
                answer = new JsonObject();
                answer.addProperty("is_started", r.getAsJsonObject().get("status").getAsInt() < 2 ? 1 : 0);
            }
        }
        if (answer == null) {
            throw new IllegalArgumentException("no round " + round);
        }
        answer.addProperty("current_round", current);
        JsonArray list = new JsonArray();
        goods(g -> g.has("ddq_round") && g.get("ddq_round").getAsString().equals(round), null).forEach(list::add);
        answer.add("list", list);
        return answer;
    }

    private String categoryName(JsonObject goods) {
        return category(goods.get("cid").getAsString()).get("name").getAsString();
    }

    private JsonObject category(String cid) {
        for (JsonElement c : data.getAsJsonArray("categories")) {
            if (c.getAsJsonObject().get("cid").getAsString().equals(cid)) {
                return c.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no category " + cid);
    }

    private List<JsonObject> goods(Predicate<JsonObject> filter, Comparator<JsonObject> order) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement g : data.getAsJsonArray("goods")) {
            if (filter.test(g.getAsJsonObject())) {
                found.add(g.getAsJsonObject());
            }
        }
        if (order != null) {
            found.sort(order);
        }
        return found;
    }

    private List<JsonObject> byIds(JsonArray ids) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement id : ids) {
            found.addAll(goods(g -> g.get("id").equals(id), null));
        }
        return found;
    }

    private static boolean isNine(JsonObject goods) {
        return goods.get("price").getAsDouble() <= 9.9;
    }

    private static Comparator<JsonObject> byPrice() {
        return Comparator.comparingDouble(g -> g.get("price").getAsDouble());
    }

    private static Comparator<JsonObject> bySales() {
        return Comparator.comparingInt((JsonObject g) -> g.get("sell_num").getAsInt()).reversed();
    }

    private static JsonObject ok(JsonElement content) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.add("data", content);
        return answer;
    }

    private static JsonObject page(List<JsonObject> all, Map<String, String> form) {
        int page = Integer.parseInt(form.getOrDefault("page", "1"));
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            slice.add(all.get(i));
        }
        JsonObject answer = ok(slice);
        answer.addProperty("total", all.size());
        return answer;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
