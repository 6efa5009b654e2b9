/*
 * Stand-in for the app's server (not the real service): a small HTTP/HTTPS server, JDK + Gson only, that answers
 * the endpoints the app calls on its six host names from stubs/server/data.json. The data is held in memory, so
 * what the app posts (questions, answers, reservations, plans, word records, logins, profile changes) lasts until
 * the JVM ends. The login's verification code is printed to stdout instead of being sent by SMS (a stand-in for
 * the sign-in service). It reads requests off plain sockets because com.sun.net.httpserver refuses the ad's
 * request (a raw '{' in its query).
 * Alone, from the project's root: java -cp <gson jar> -Djdk.net.hosts.file=stubs/server/hosts
 * -Dstub.keystore=target/stub-ssl/server.p12 stubs/server/StudyServer.java (mvn generate-test-resources makes that
 * PKCS12 file, password changeit).
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StudyServer {
    private static final String API = "https://www.study-api.example/", LIVE = "http://www.live-courses.example/";
    private static final Gson GSON = new Gson();
    /** What rv holds when a request fails: an empty list, null, 0, or (when null here) the reason. */
    private static final JsonElement LIST = new JsonArray(), NONE = JsonNull.INSTANCE, ZERO = new JsonPrimitive(0);
    private static final int PAGE = 10;
    private static final Comparator<JsonObject> NEWEST = Comparator.comparingInt(o -> -n(o, "id"));
    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final Map<String, String> CODES = new HashMap<>();
    private static final Random RANDOM = new SecureRandom();
    private static JsonObject db;

    interface Handler {
        Object answer(Map<String, String> p);
    }

    private static class Route {
        final JsonElement empty;
        final Handler handler;

        Route(JsonElement empty, Handler handler) {
            this.empty = empty;
            this.handler = handler;
        }
    }

    /** A request answered with an rc other than 200. */
    private static class Fail extends RuntimeException {
        final int rc;

        Fail(int rc, String reason) {
            super(reason);
            this.rc = rc;
        }
    }

    public static synchronized void start() {
        if (System.getProperty("stubs.server.started") != null) {
            return;
        }
        try {
            db = GSON.fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                    StandardCharsets.UTF_8), JsonObject.class);
            routes();
            InetAddress address = InetAddress.getByName("www.study-api.example");
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "study-server");
                t.setDaemon(true);
                return t;
            });
            listen(pool, new ServerSocket(80, 50, address), false);
            listen(pool, tls().getServerSocketFactory().createServerSocket(443, 50, address), true);
            System.setProperty("stubs.server.started", address.getHostAddress());
        } catch (Exception e) {
            throw new IllegalStateException("the stand-in server did not start", e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("StudyServer (stand-in for the app's server) runs on " + System.getProperty("stubs.server.started") + ", ports 80 and 443");
        Thread.currentThread().join();
    }

    private static SSLContext tls() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(Objects.requireNonNull(System.getProperty("stub.keystore"), "-Dstub.keystore is not set"))) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private static void listen(ExecutorService pool, ServerSocket server, boolean https) {
        pool.execute(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    pool.execute(() -> serve(socket, https));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    /** One request per connection, answered with "Connection: close". */
    private static void serve(Socket socket, boolean https) {
        try (Socket s = socket) {
            s.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] request = line(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String h = line(in); !h.isEmpty(); h = line(in)) {
                int colon = h.indexOf(':');
                headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
            }
            byte[] body = new byte[Integer.parseInt(headers.getOrDefault("content-length", "0"))];
            new DataInputStream(in).readFully(body);
            String host = headers.getOrDefault("host", "").replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            String json = dispatch((https ? "https://" : "http://") + host, request[1], new String(body, StandardCharsets.UTF_8));
            byte[] out = (json == null ? "{\"rc\":404,\"rv\":\"no such endpoint\"}" : json).getBytes(StandardCharsets.UTF_8);
            OutputStream o = s.getOutputStream();
            o.write(("HTTP/1.1 " + (json == null ? "404 Not Found" : "200 OK") + "\r\nContent-Type: application/json; charset=utf-8\r\n"
                    + "Content-Length: " + out.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            o.write(out);
            o.flush();
        } catch (IOException | RuntimeException e) {
            // a client that went away or sent no request: nothing to answer
        }
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c == -1) {
                throw new IOException("connection closed");
            }
            if (c != '\r') {
                b.append((char) c);
            }
        }
        return b.toString();
    }

    /** Answers {"rc":…,"rv":…} for a known host and path, null otherwise. */
    private static synchronized String dispatch(String origin, String target, String body) {
        int q = target.indexOf('?');
        Route route = ROUTES.get(origin + (q < 0 ? target : target.substring(0, q)).replaceAll("/+", "/"));
        if (route == null) {
            return null;
        }
        JsonObject out = new JsonObject();
        try {
            Map<String, String> p = new HashMap<>();
            if (q >= 0) {
                form(target.substring(q + 1), p);
            }
            form(body, p);
            for (String key : new String[]{"data", "param"}) {
                if (p.getOrDefault(key, "").trim().startsWith("{")) {
                    json(p.get(key), p);
                }
            }
            out.add("rv", GSON.toJsonTree(route.handler.answer(p)));
            out.addProperty("rc", 200);
        } catch (Fail e) {
            out.add("rv", route.empty == null ? new JsonPrimitive(e.getMessage()) : route.empty);
            out.addProperty("rc", e.rc);
        } catch (RuntimeException e) {
            out.add("rv", route.empty == null ? new JsonPrimitive("bad request") : route.empty);
            out.addProperty("rc", 400);
        }
        return GSON.toJson(out);
    }

    private static void form(String text, Map<String, String> p) {
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.putIfAbsent(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void json(String text, Map<String, String> p) {
        for (Map.Entry<String, JsonElement> e : GSON.fromJson(text, JsonObject.class).entrySet()) {
            if (!e.getValue().isJsonNull()) {
                p.putIfAbsent(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        }
    }

    private static void on(JsonElement empty, Handler handler, String... urls) {
        for (String url : urls) {
            ROUTES.put(url, new Route(empty, handler));
        }
    }

    private static void routes() {
        // questions and answers
        on(LIST, p -> {
            Stream<JsonObject> all = rows("questions").map(StudyServer::question);
            switch (need(p, "type")) {
                case "HOT":
                    return page(all.sorted(Comparator.comparingInt((JsonObject o) -> -n(o, "answer_count"))
                            .thenComparingInt(o -> -n(o, "view_count")).thenComparing(NEWEST)), p);
                case "NEW":
                    return page(all.sorted(NEWEST), p);
                case "NOSOLVE":
                    return page(all.filter(o -> n(o, "answer_count") == 0).sorted(NEWEST), p);
                case "-1":
                    String find = need(p, "search_str").toLowerCase(Locale.ROOT);
                    return page(all.filter(o -> s(o, "content").toLowerCase(Locale.ROOT).contains(find)).sorted(NEWEST), p);
                default:
                    throw new Fail(400, "unknown type");
            }
        }, API + "studyabroad/questionList.php");
        on(NONE, p -> {
            JsonObject q = must("questions", "id", need(p, "question_id"));
            q.addProperty("view_count", n(q, "view_count") + 1);
            return question(q);
        }, API + "studyabroad/getQuestionDetailById.php");
        on(LIST, p -> {
            String id = s(must("questions", "id", need(p, "question_id")), "id");
            return page(rows("answers").filter(a -> s(a, "question_id").equals(id)).sorted(NEWEST)
                    .map(a -> author(pick(a, "id", "uid", "content", "createtime"))), p);
        }, API + "studyabroad/answerList.php");
        on(null, p -> {
            return add("questions", "id", "uid", user(p).get("uid"), "content", need(p, "content"), "view_count", 0, "createtime", now());
        }, API + "studyabroad/userAddQuestion.php");
        on(null, p -> {
            JsonElement uid = user(p).get("uid");
            JsonElement question = must("questions", "id", need(p, "question_id")).get("id");
            return add("answers", "id", "question_id", question, "uid", uid, "content", need(p, "content"), "createtime", now());
        }, API + "studyabroad/userAddAnswer.php");
        on(LIST, p -> {
            String uid = s(user(p), "uid");
            String type = need(p, "type");
            Predicate<JsonObject> mine = q -> type.equals("QUESTION") ? s(q, "uid").equals(uid) : rows("answers")
                    .anyMatch(a -> s(a, "uid").equals(uid) && s(a, "question_id").equals(s(q, "id")));
            if (!type.equals("QUESTION") && !type.equals("ANSWER")) {
                throw new Fail(400, "unknown type");
            }
            return list(rows("questions").filter(mine).sorted(NEWEST).map(StudyServer::question));
        }, API + "studyabroad/userJoinQuestionList.php");

        // schools, cases, articles, courses, contact, ad
        String[] school = {"id", "name", "name_jp", "price", "people", "img"};
        on(LIST, p -> list(rows("schools").map(o -> pick(o, school))), API + "studyabroad/schoolList.php");
        on(LIST, p -> {
            String cid = need(p, "cid");
            return nonEmpty(list(rows("schools").filter(o -> s(o, "cid").equals(cid)).map(o -> pick(o, school))), "cid");
        }, API + "more/JPschoolList.php");
        on(NONE, p -> pick(must("schools", "id", need(p, "school_id")), "introduction", "claim", "offer"),
                API + "studyabroad/SchoolDetail.php");
        on(LIST, p -> table("cases"), API + "studyabroad/caseList.php");
        on(LIST, p -> {
            long timer = Long.parseLong(p.getOrDefault("timer", "0"));
            String type = need(p, "type");
            return list(rows("articles").filter(a -> s(a, "type").equals(type))
                    .filter(a -> Long.parseLong(s(a, "timer")) > timer)
                    .sorted(Comparator.comparingLong(a -> -Long.parseLong(s(a, "timer"))))
                    .limit(Integer.parseInt(p.getOrDefault("num", "10"))).map(a -> pick(a, "title", "icon", "timer", "summary")));
        }, "http://www.study-app.example/news/getNewsList.php");
        on(LIST, p -> {
            String cid = need(p, "cid");
            return nonEmpty(list(rows("course_tags").filter(t -> cid.equals("0") || s(t, "cid").equals(cid)).map(t -> {
                JsonObject o = pick(t, "tag");
                o.add("data", list(rows(t.getAsJsonArray("data")).map(c -> pick(c, "lid", "title", "oprice", "dprice"))));
                return o;
            })), "cid");
        }, API + "lesson/getList.php");
        on(LIST, p -> {
            String lid = need(p, "lid");
            return rows("course_tags").flatMap(t -> rows(t.getAsJsonArray("data"))).filter(c -> s(c, "lid").equals(lid))
                    .findFirst().orElseThrow(() -> new Fail(404, "unknown lid")).get("lessons");
        }, API + "lesson/getLessonInfo.php");
        on(NONE, p -> db.get("contact"), API + "more/contactInformation.php");
        on(LIST, p -> {
            Set<String> paths = GSON.fromJson(need(p, "path"), JsonObject.class).keySet();
            return nonEmpty(list(rows("ads").filter(a -> paths.contains(s(a, "path"))).map(a -> pick(a, "pic", "url"))), "path");
        }, "http://www.ads.example/ad/getAd.php");
        on(null, p -> add("feedback", "id", "contact", p.getOrDefault("contact", ""), "content", need(p, "content"),
                "type", p.getOrDefault("type", "")), "https://www.studyapp.example/more/feedback.php");

        // open classes
        on(LIST, p -> list(rows("open_classes").map(c -> room(c, p.getOrDefault("uid", "0")))),
                LIVE + "live/getPublicLessonRoomData", LIVE + "live/public_lesson_room_list");
        on(NONE, p -> {
            JsonObject c = must("open_classes", "room_id", need(p, "room_id"));
            JsonObject o = pick(c, "room_id", "detail_image_data");
            o.add("room_title", c.get("title"));
            o.addProperty("start_time", s(c, "start_time"));
            o.addProperty("is_reserve", reserved(p.getOrDefault("uid", "0"), s(c, "room_id")) ? "Y" : "N");
            return o;
        }, LIVE + "live/getLiveDetailById");
        on(null, p -> reserved(need(p, "uid"), s(must("open_classes", "room_id", need(p, "room_id")), "room_id"))
                ? "IS_RESERVE" : "NOT_RESERVE", LIVE + "live/chekeUserIsReserveLiveLesson");
        on(null, p -> {
            String room = s(must("open_classes", "room_id", need(p, "room_id")), "room_id");
            JsonElement uid = user(p).get("uid");
            if (!reserved(uid.getAsString(), room)) {
                add("reservations", null, "uid", uid, "room_id", room);
            }
            return "IS_RESERVE";
        }, LIVE + "live/user_reserve_live_lesson");

        // word study: plans, books, words
        on(NONE, p -> {
            JsonObject home = new JsonObject(), learn = new JsonObject();
            learn.add("rv", plans(p.getOrDefault("uid", "0")));
            home.add("learn_data", learn);
            return home;
        }, LIVE + "Apicommon/appHome");
        on(LIST, p -> plans(s(user(p), "uid")), API + "learn/getNewPlanning.php");
        on(LIST, p -> {
            String uid = s(user(p), "uid");
            return list(rows("books").map(b -> s(b, "category_name")).distinct().map(name -> {
                JsonObject category = new JsonObject();
                category.addProperty("category_name", name);
                category.add("rows", list(rows("books").filter(b -> s(b, "category_name").equals(name)).map(b -> {
                    JsonObject row = pick(b, "bid", "name");
                    row.addProperty("words", b.getAsJsonArray("words").size());
                    row.addProperty("isadd", rows("plans").anyMatch(x -> s(x, "uid").equals(uid) && s(x, "bid").equals(s(b, "bid"))) ? 1 : 0);
                    return row;
                })));
                return category;
            }));
        }, API + "newlearn/addBookPlanList.php");
        on(null, p -> {
            JsonElement uid = user(p).get("uid"), bid = must("books", "bid", need(p, "bid")).get("bid");
            if (rows("plans").noneMatch(x -> s(x, "uid").equals(uid.getAsString()) && s(x, "bid").equals(bid.getAsString()))) {
                boolean first = rows("plans").noneMatch(x -> s(x, "uid").equals(uid.getAsString()) && n(x, "isset") == 1);
                add("plans", null, "uid", uid, "bid", bid, "count", 4, "isset", first ? 1 : 0,
                        "learned", new JsonArray(), "cut", new JsonArray());
            }
            return "ok";
        }, API + "newlearn/addBookPlan.php");
        on(null, p -> {
            JsonObject plan = plan(p);
            rows("plans").filter(x -> s(x, "uid").equals(s(plan, "uid"))).forEach(x -> x.addProperty("isset", x == plan ? 1 : 0));
            return "ok";
        }, API + "learn/setDayWords.php");
        on(NONE, p -> {
            JsonObject book = must("books", "bid", need(p, "bid")), o = pick(book, "version");
            o.add("list", book.get("words"));
            return o;
        }, API + "book/getBookWords.php");
        JsonObject ended = new JsonObject();
        ended.addProperty("isend", 1);
        ended.add("list", new JsonArray());
        on(ended, p -> {
            JsonObject plan = plan(p), o = new JsonObject();
            List<String> left = todo(plan);
            o.addProperty("isend", left.size() <= n(plan, "count") ? 1 : 0);
            o.add("list", GSON.toJsonTree(today(plan)));
            return o;
        }, API + "learn/getPlanWords.php");
        on(null, p -> {
            JsonObject plan = plan(p);
            String wid = word(plan, need(p, "wid"));
            List<String> book = words(plan);
            // the end of a day's list: the book's words up to wid are passed, and the next day starts after them
            if (p.getOrDefault("isEnd", "0").equals("1")) {
                book.subList(0, book.indexOf(wid) + 1).forEach(w -> put(plan.getAsJsonArray("learned"), w));
            }
            return "ok";
        }, API + "learn/wordRecord.php");
        on(null, p -> {
            JsonObject plan = plan(p);
            String wid = word(plan, need(p, "wid"));
            put(plan.getAsJsonArray("cut"), wid);
            return "ok";
        }, API + "newlearn/userCutWord.php");

        // login and profile
        on(ZERO, p -> {
            String mobile = need(p, "mobile");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            CODES.put(mobile, code);
            System.out.println("verification code for " + mobile + ": " + code);
            return 0;
        }, API + "user/verfity.php");
        on(ZERO, p -> {
            String mobile = need(p, "mobile");
            if (!need(p, "code").equals(CODES.get(mobile))) {
                throw new Fail(401, "wrong code");
            }
            CODES.remove(mobile);
            JsonObject u = find("users", "mobile", mobile);
            return u != null ? n(u, "uid") : Integer.parseInt(add("users", "uid", "mobile", mobile, "sex", "0",
                    "avatar", "www.study-app.example/avatar/default.png"));
        }, API + "login/register.php");
        on(NONE, p -> pick(user(p), "uid", "mobile", "nickname", "sex", "avatar"), API + "user/personalCenterList.php");
        on(null, p -> {
            JsonObject u = user(p);
            Map<String, String> changes = new HashMap<>();
            for (String key : new String[]{"nickname", "sex"}) {
                if (p.containsKey(key)) {
                    changes.put(key, need(p, key));
                }
            }
            if (changes.isEmpty()) {
                throw new Fail(400, "bad update");
            }
            changes.forEach(u::addProperty);
            return "ok";
        }, "http://www.study-app.example/user/personalCenterUpdate.php", "http://www.app-server.example/user/personalCenterUpdate.php");
    }

    private static JsonObject question(JsonObject q) {
        JsonObject o = pick(q, "id", "uid", "content", "view_count", "createtime");
        o.addProperty("answer_count", rows("answers").filter(a -> s(a, "question_id").equals(s(q, "id"))).count());
        return author(o);
    }

    private static JsonObject author(JsonObject o) {
        JsonObject u = find("users", "uid", s(o, "uid"));
        if (u != null) {
            o.add("nickname", u.get("nickname"));
            o.add("avatar", u.get("avatar"));
        }
        return o;
    }

    private static JsonObject room(JsonObject c, String uid) {
        JsonObject o = pick(c, "room_id", "title", "start_time", "live_type", "teacher_name", "teacher_avatar", "student_code", "user_count");
        o.addProperty("reserve_count", rows("reservations").filter(r -> s(r, "room_id").equals(s(c, "room_id"))).count());
        o.addProperty("is_reserve", reserved(uid, s(c, "room_id")) ? "Y" : "N");
        return o;
    }

    private static boolean reserved(String uid, String room) {
        return rows("reservations").anyMatch(r -> s(r, "uid").equals(uid) && s(r, "room_id").equals(room));
    }

    private static JsonArray plans(String uid) {
        return list(rows("plans").filter(x -> s(x, "uid").equals(uid)).map(x -> {
            JsonObject book = must("books", "bid", s(x, "bid")), o = pick(x, "bid", "count", "isset");
            o.add("name", book.get("name"));
            o.addProperty("words", book.getAsJsonArray("words").size());
            o.addProperty("checkCount", words(x).stream().filter(w -> has(x.getAsJsonArray("learned"), w) || has(x.getAsJsonArray("cut"), w)).count());
            return o;
        }));
    }

    private static JsonObject plan(Map<String, String> p) {
        String uid = s(user(p), "uid"), bid = need(p, "bid");
        return rows("plans").filter(x -> s(x, "uid").equals(uid) && s(x, "bid").equals(bid)).findFirst()
                .orElseThrow(() -> new Fail(404, "no such plan"));
    }

    /** The plan's words after the last day's end, in the book's order (a day's list stays as it is when a word of it is cut). */
    private static List<String> todo(JsonObject plan) {
        return words(plan).stream().filter(w -> !has(plan.getAsJsonArray("learned"), w))
                .collect(Collectors.toList());
    }

    private static List<String> today(JsonObject plan) {
        List<String> left = todo(plan);
        return new ArrayList<>(left.subList(0, Math.min(n(plan, "count"), left.size())));
    }

    private static List<String> words(JsonObject plan) {
        return rows(must("books", "bid", s(plan, "bid")).getAsJsonArray("words")).map(w -> s(w, "wid")).collect(Collectors.toList());
    }

    private static String word(JsonObject plan, String wid) {
        if (!words(plan).contains(wid)) {
            throw new Fail(404, "unknown wid");
        }
        return wid;
    }

    private static JsonObject user(Map<String, String> p) {
        JsonObject u = find("users", "uid", need(p, "uid"));
        if (u == null) {
            throw new Fail(401, "not logged in");
        }
        return u;
    }

    private static String need(Map<String, String> p, String key) {
        String value = p.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new Fail(400, "missing " + key);
        }
        return value;
    }

    private static JsonArray page(Stream<JsonObject> all, Map<String, String> p) {
        int start = Integer.parseInt(p.getOrDefault("start_count", "0"));
        return list(all.skip((long) start * PAGE).limit(PAGE));
    }

    private static JsonArray nonEmpty(JsonArray a, String key) {
        if (a.size() == 0) {
            throw new Fail(404, "unknown " + key);
        }
        return a;
    }

    private static JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    private static Stream<JsonObject> rows(String name) {
        return rows(table(name));
    }

    private static Stream<JsonObject> rows(JsonArray a) {
        return StreamSupport.stream(a.spliterator(), false).map(JsonElement::getAsJsonObject);
    }

    private static JsonObject find(String name, String key, String value) {
        return rows(name).filter(o -> s(o, key).equals(value)).findFirst().orElse(null);
    }

    private static JsonObject must(String name, String key, String value) {
        JsonObject o = find(name, key, value);
        if (o == null) {
            throw new Fail(404, "unknown " + key);
        }
        return o;
    }

    /** Adds a row of key/value pairs, with a new number under idKey unless it is null; answers that number. */
    private static String add(String name, String idKey, Object... pairs) {
        JsonObject o = new JsonObject();
        if (idKey != null) {
            o.addProperty(idKey, rows(name).mapToInt(x -> n(x, idKey)).max().orElse(0) + 1);
        }
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        }
        table(name).add(o);
        return idKey == null ? "" : s(o, idKey);
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                o.add(key, from.get(key).deepCopy());
            }
        }
        return o;
    }

    private static JsonArray list(Stream<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int n(JsonObject o, String key) {
        return o.get(key).getAsInt();
    }

    private static boolean has(JsonArray a, String value) {
        return StreamSupport.stream(a.spliterator(), false).anyMatch(e -> e.getAsString().equals(value));
    }

    private static void put(JsonArray a, String value) {
        if (!has(a, value)) {
            a.add(value);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
