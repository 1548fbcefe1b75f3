/*
 * Stand-in for the app's backend (stubs/server): a small working replacement of the remote API
 * server, its file upload host and the OSS bucket the app uploads to. It keeps its state in memory,
 * seeded from stubs/server/seed.json and the small files in stubs/server/media/. Start it with
 * BackendServer.start(port) (0 = any free port) or `main [port]`; point ConstantInfo.baseUrl at
 * url(), ConstantInfo.endpoint at url() without the trailing "/", ConstantInfo.osstpdz at
 * url() + bucket + "/".
 *
 * Envelope of every /api answer (HTTP 200): {"code":200,"message":"...","data":...}; wrong input
 * gives another code (400, 401 = no/unknown token, 404 = unknown id) with a message and no data.
 * Header "token" names the signed-in user (issued by the login calls). Lists marked "page" take
 * page (1-based, 10 per page) and answer {total, per_page, current_page, last_page, data[]}.
 * Paths beginning with "/" in seed data are turned into absolute URLs of this server.
 * Java API for tests: start(port), url(), stop(), smsCode(phone), feedback(). Seeded accounts:
 * 13800000001..4 / 123456 (4 has no baby yet, 3 is bound to WeChat; 2 and 3 were invited by 1).
 *
 * GET  api/judgePhoneExist?mobile           data true/false
 * POST api/sendMsg mobile                    issues a 6-digit code for that phone (no data: only the
 *                                            phone gets the code, and the calls below check it)
 * POST api/userMobileRegister mobile,password,code,invite_code(0 = none, else inviter's user id) -> LoginEntity
 * POST api/userPasswordLogin mobile,password -> LoginEntity (token, id, mobile, baby_name, ...)
 * POST api/userSmscodeLogin mobile,code      -> LoginEntity; a new phone gets a new account
 * POST api/userEditPassword mobile,password,code
 * POST api/getAccessToken code               WeChat auth code -> LoginEntity of the bound user, or
 *      {openid, nickname, headimgurl, unionid} without mobile/token (identity derived from the code)
 * POST api/threePartBindPhone mobile,code,openid,nickname,headimgurl,unionid -> LoginEntity
 *      (binds the WeChat identity to the account of that phone, or creates one)
 * POST api/userBabyInfoAdd baby_name,baby_sex(1|2),baby_brithday(yyyy-MM-dd)      [token]
 * POST api/changePhoneFirst mobile,code      mobile must be the signed-in user's   [token]
 * POST api/userBindMobile mobile,code        new phone, not used by another user   [token]
 * GET  api/getUserInfoDetails                MyPersonalEntity                       [token]
 *      level/stage from coins: s = total_score/50, level = min(12, s/5+1), stageNumber = s%5+1
 *      (5 at level 12), levelText = seed levelNames[level-1], avatar_frame only from level 2
 * POST api/userInfoCenterEdit nickname,avatar ("" = unchanged)                      [token]
 * POST api/userCodeAddCommit code            redeem code, each usable once          [token]
 * GET  api/getUserIntegralLogList?page       {userAllIntegral, listInfo: page of {remark,type(1 +,2 -),value,create_time}} [token]
 * GET  api/getUserStudyLogList?page          page of my check-ins (+ courseSectionInfo.title) [token]
 * GET  api/getUserMedalList                  [{title, medalList[{medalInfo{title,images}}]}] earned medals per group [token]
 * GET  api/myShareUserList?page              page of users I invited {wechat_nickname, wechat_avatar, amount} [token]
 * POST api/addFeedbackInfo content,wechat,pics[]                                   [token]
 * GET  api/uploadVersion                     AppUploadEntity
 * GET  api/getHomeConfigInfo                 {value: blocks}; block = {type 1 html|2 image|3 video|4 audio, content, videoType}
 * GET  api/getFirstBannerList                [{id, link_url}]
 * GET  api/firstClassifyListInfo             menus [{id, title, icon_url, type}]
 * GET  api/getCourseFirstClassify?menu_id    categories of a menu [{id, title}]
 * GET  api/getMyCourseTopClassify            "my course" categories [{id, title}]
 * GET  api/getCourseInfoListData?id&page     page of courses of a category or menu {id, title, sub_title, cover_image}
 * GET  api/getMyCourseInfoList?course_cate_id&page  page of {id, title, cover_image, checkNumber, courseSectionNumber}
 * GET  api/getCourseInfoDetails?id           CourseDetailEntity; can_check is always 0 (nothing is bought in the app)
 * GET  api/courseSharePosterInfo?id          ShareHBEntity for that course and the caller
 * GET  api/courseSectionInfoDetails?id       ClockMainInfoEntity: content, prev_id/next_id (0 = none), myCourseCheck of the caller
 * GET  api/getClockInfoList?course_section_id&page  page of check-ins (total = number of people), featured first
 * POST api/saveMyClockInfo urls[],content,id(0 = new, else my check-in),course_id,course_section_id -> {integral}
 *      (+10 coins for a new one); urls are split into audio (.wav .mp3 .aac .m4a .amr) and
 *      imageVideo (type 2 image by extension, else 1 video)                        [token]
 * POST api/courseCheckLikeInfo course_check_id   toggles my like -> {userNameArr (names), is_my_like} [token]
 * POST api/courseCheckCommentInfoAdd course_check_id,return_user_id(0 = top level),content
 *      -> all comments of that check-in {user_id, return_user_id, content, create_time,
 *         commentUserInfo{id,name,wechat_avatar}, returnUserInfo{id,name} (absent for top level)} [token]
 * POST api/updateImages  multipart, any part names -> absolute URLs of the stored files
 * GET  api/getOSSParams                      {accessKeyId, accessKeySecret, securityToken, expiration}
 * PUT  /<bucket>/<key>                       OSS PutObject (path-style; signature ignored): stores the object
 * GET  /<stored path>, /media/<file>, /privacy.html, /agreement.html
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class BackendServer {

    static class User {
        int id, baby_sex, parent_id;
        String mobile, password, name, avatar, baby_name, baby_brithday, openid, unionid, amount = "0.00", create_time;
    }

    static class Check {
        int id, user_id, section_id, is_selected;
        String text, create_time;
        List<String> urls = new ArrayList<>();
        List<Integer> likes = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
    }

    static class Comment {
        int user_id, return_user_id;
        String content, create_time;
    }

    static class Coin {
        int user_id, type, value;
        String remark, create_time;
    }

    static class Code {
        String code;
        int value;
        boolean used;
    }

    static class Seed {
        List<String> levelNames;
        String defaultAvatar, wxAvatar, avatarFrame, qrcode;
        JsonArray home, banners, menus, categories, myCategories, courses, medals;
        JsonObject version, pages;
        List<User> users;
        List<Coin> coins;
        List<Check> checks;
        List<Code> redeemCodes;
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final Gson GSON = new Gson();
    private static final int PER_PAGE = 10;
    private static final List<String> AUDIO = Arrays.asList("wav", "mp3", "aac", "m4a", "amr");
    private static final List<String> IMAGE = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");

    private final HttpServer server;
    private final File mediaDir;
    private final Seed seed;
    private final Map<Integer, JsonObject> courses = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> leaves = new HashMap<>();
    private final Map<Integer, Integer> leafCourse = new HashMap<>();
    private final Map<Integer, List<Integer>> courseLeaves = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Random random = new Random();
    private final String base;
    private int nextId = 1000;

    private BackendServer(int port) throws IOException {
        File seedFile = new File(System.getProperty("stub.seed", "stubs/server/seed.json"));
        mediaDir = new File(seedFile.getAbsoluteFile().getParentFile(), "media");
        try (InputStreamReader in = new InputStreamReader(Files.newInputStream(seedFile.toPath()), StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(in, Seed.class);
        }
        for (JsonElement c : seed.courses) {
            JsonObject course = c.getAsJsonObject();
            int courseId = course.get("id").getAsInt();
            courses.put(courseId, course);
            List<Integer> ids = new ArrayList<>();
            for (JsonElement s : course.getAsJsonArray("sections")) {
                JsonArray children = s.getAsJsonObject().getAsJsonArray("children");
                for (JsonElement leaf : children != null ? children : single(s)) {
                    int id = leaf.getAsJsonObject().get("id").getAsInt();
                    leaves.put(id, leaf.getAsJsonObject());
                    leafCourse.put(id, courseId);
                    ids.add(id);
                }
            }
            courseLeaves.put(courseId, ids);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    /** Base URL, e.g. "http://127.0.0.1:PORT/". */
    public String url() {
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    /** The SMS code last issued to that phone and not yet used, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Copies of the stored feedback entries {user_id, content, wechat, pics[]}. */
    public synchronized List<JsonObject> feedback() {
        return feedback.stream().map(JsonObject::deepCopy).collect(Collectors.toList());
    }

    public static void main(String[] args) throws IOException {
        System.out.println("backend at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        try {
            if (path.startsWith("/api/")) {
                JsonObject answer = new JsonObject();
                try {
                    JsonElement data = api(path.substring(5), params(ex, body), ex, body);
                    answer.addProperty("code", 200);
                    answer.addProperty("message", "操作成功");
                    answer.add("data", data);
                } catch (Fail f) {
                    answer.addProperty("code", f.code);
                    answer.addProperty("message", f.getMessage());
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if (ex.getRequestMethod().equals("PUT")) {
                // Every PUT body is stored under its raw path, with no check of the Authorization
                // header, the bucket or a Content-MD5 header. Alibaba Cloud OSS verifies the
                // request signature first, and it rejects a body whose MD5 does not match a given
                // Content-MD5.
                files.put(path, body);
                ex.getResponseHeaders().set("ETag", "\"" + hash("MD5", body).toUpperCase() + "\"");
                ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
                ex.sendResponseHeaders(200, -1);
                ex.close();
            } else {
                byte[] data = files.get(path);
                if (data == null && seed.pages.has(path.substring(1))) {
                    data = seed.pages.get(path.substring(1)).getAsString().getBytes(StandardCharsets.UTF_8);
                }
                if (data == null && path.matches("/media/[\\w.-]+") && new File(mediaDir, path.substring(7)).isFile()) {
                    data = Files.readAllBytes(new File(mediaDir, path.substring(7)).toPath());
                }
                if (data == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(path), data);
                }
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Query and url-encoded form parameters; a repeated key ("urls[]") keeps every value. */
    private static Map<String, List<String>> params(HttpExchange ex, byte[] body) throws UnsupportedEncodingException {
        Map<String, List<String>> map = new HashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String query = ex.getRequestURI().getRawQuery();
        String form = type != null && type.startsWith("application/x-www-form-urlencoded") ? new String(body, StandardCharsets.UTF_8) : "";
        for (String pair : ((query == null ? "" : query) + "&" + form).split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                map.computeIfAbsent(key, k -> new ArrayList<>()).add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static String contentType(String path) {
        switch (ext(path)) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "mp4": return "video/mp4";
            case "wav": return "audio/wav";
            case "mp3": return "audio/mpeg";
            case "m4a": return "audio/mp4";
            case "aac": return "audio/aac";
            case "html": return "text/html; charset=utf-8";
            default: return "application/octet-stream";
        }
    }

    // ---------------------------------------------------------------- API

    private JsonElement api(String name, Map<String, List<String>> p, HttpExchange ex, byte[] body) {
        String token = ex.getRequestHeaders().getFirst("token");
        User me = token == null || !tokens.containsKey(token) ? null : user(tokens.get(token));
        switch (name) {
            case "judgePhoneExist":
                return GSON.toJsonTree(byPhone(s(p, "mobile")) != null);
            case "sendMsg": {
                String mobile = s(p, "mobile");
                refuse(!mobile.matches("1\\d{10}"), 400, "手机号输入不合法");
                String code = String.valueOf(100000 + random.nextInt(900000));
                smsCodes.put(mobile, code);
                return null;
            }
            case "userMobileRegister": {
                String mobile = s(p, "mobile");
                int invite = i(p, "invite_code");
                refuse(byPhone(mobile) != null, 400, "该手机号已注册");
                refuse(s(p, "password").isEmpty(), 400, "请输入密码");
                refuse(invite != 0 && user(invite) == null, 400, "邀请码无效");
                useCode(mobile, s(p, "code"));
                User u = newUser(mobile, "用户" + mobile.substring(7), seed.defaultAvatar);
                u.password = s(p, "password");
                u.parent_id = invite;
                return login(u);
            }
            case "userPasswordLogin": {
                User u = byPhone(s(p, "mobile"));
                refuse(u == null || u.password == null || !u.password.equals(s(p, "password")), 400, "账号或密码错误");
                return login(u);
            }
            case "userSmscodeLogin": {
                String mobile = s(p, "mobile");
                useCode(mobile, s(p, "code"));
                User u = byPhone(mobile);
                return login(u != null ? u : newUser(mobile, "用户" + mobile.substring(7), seed.defaultAvatar));
            }
            case "userEditPassword": {
                User u = byPhone(s(p, "mobile"));
                refuse(u == null, 400, "该手机号未注册");
                refuse(s(p, "password").isEmpty(), 400, "请输入密码");
                useCode(u.mobile, s(p, "code"));
                u.password = s(p, "password");
                return null;
            }
            case "getAccessToken": {
                String code = s(p, "code");
                refuse(code.isEmpty(), 400, "授权失败");
                String openid = "o" + hash("SHA-1", ("openid:" + code).getBytes(StandardCharsets.UTF_8)).substring(0, 27);
                for (User u : seed.users) {
                    if (openid.equals(u.openid)) {
                        return login(u);
                    }
                }
                return obj("openid", openid, "unionid", "u" + hash("SHA-1", ("unionid:" + code).getBytes(StandardCharsets.UTF_8)).substring(0, 27),
                        "nickname", "微信用户" + openid.substring(1, 5), "headimgurl", abs(seed.wxAvatar));
            }
            case "threePartBindPhone": {
                String mobile = s(p, "mobile");
                String openid = s(p, "openid");
                refuse(openid.isEmpty(), 400, "微信授权信息缺失");
                User u = byPhone(mobile);
                refuse(u != null && u.openid != null && !u.openid.equals(openid), 400, "该手机号已绑定其他微信");
                useCode(mobile, s(p, "code"));
                if (u == null) {
                    u = newUser(mobile, s(p, "nickname"), s(p, "headimgurl"));
                }
                u.openid = openid;
                u.unionid = s(p, "unionid");
                return login(u);
            }
            case "userBabyInfoAdd": {
                User u = need(me);
                refuse(s(p, "baby_name").isEmpty() || !s(p, "baby_brithday").matches("\\d{4}-\\d{2}-\\d{2}")
                        || !s(p, "baby_sex").matches("[12]"), 400, "请完整填写宝宝信息");
                u.baby_name = s(p, "baby_name");
                u.baby_sex = i(p, "baby_sex");
                u.baby_brithday = s(p, "baby_brithday");
                return null;
            }
            case "changePhoneFirst": {
                User u = need(me);
                refuse(!s(p, "mobile").equals(u.mobile), 400, "请输入当前绑定的手机号");
                useCode(u.mobile, s(p, "code"));
                return null;
            }
            case "userBindMobile": {
                User u = need(me);
                String mobile = s(p, "mobile");
                User other = byPhone(mobile);
                refuse(other != null && other != u, 400, "该手机号已被其他账号绑定");
                useCode(mobile, s(p, "code"));
                u.mobile = mobile;
                return null;
            }
            case "getUserInfoDetails":
                return personal(need(me));
            case "userInfoCenterEdit": {
                User u = need(me);
                refuse(s(p, "nickname").isEmpty() && s(p, "avatar").isEmpty(), 400, "没有要修改的内容");
                u.name = s(p, "nickname").isEmpty() ? u.name : s(p, "nickname");
                u.avatar = s(p, "avatar").isEmpty() ? u.avatar : s(p, "avatar");
                return null;
            }
            case "userCodeAddCommit": {
                User u = need(me);
                Code c = seed.redeemCodes.stream().filter(x -> x.code.equals(s(p, "code")) && !x.used).findFirst().orElse(null);
                refuse(c == null, 400, "兑换码无效或已使用");
                c.used = true;
                addCoins(u, 1, c.value, "兑换码兑换");
                return null;
            }
            case "getUserIntegralLogList": {
                User u = need(me);
                List<JsonElement> rows = new ArrayList<>();
                for (int k = seed.coins.size() - 1; k >= 0; k--) {
                    Coin c = seed.coins.get(k);
                    if (c.user_id == u.id) {
                        rows.add(obj("remark", c.remark, "type", c.type, "value", c.value, "create_time", c.create_time));
                    }
                }
                return obj("userAllIntegral", score(u), "listInfo", page(rows, i(p, "page")));
            }
            case "getUserStudyLogList": {
                User u = need(me);
                List<JsonElement> rows = new ArrayList<>();
                for (int k = seed.checks.size() - 1; k >= 0; k--) {
                    if (seed.checks.get(k).user_id == u.id) {
                        rows.add(check(seed.checks.get(k), u));
                    }
                }
                return page(rows, i(p, "page"));
            }
            case "getUserMedalList": {
                User u = need(me);
                Map<String, JsonArray> groups = new LinkedHashMap<>();
                for (JsonElement e : seed.medals) {
                    JsonObject m = e.getAsJsonObject();
                    JsonArray list = groups.computeIfAbsent(str(m, "group"), g -> new JsonArray());
                    int have = str(m, "kind").equals("checks") ? checkCount(u.id) : score(u);
                    if (have >= m.get("need").getAsInt()) {
                        list.add(obj("medalInfo", obj("title", str(m, "title"), "images", abs(str(m, "images")))));
                    }
                }
                JsonArray out = new JsonArray();
                groups.forEach((title, list) -> out.add(obj("title", title, "medalList", list)));
                return out;
            }
            case "myShareUserList": {
                User u = need(me);
                List<JsonElement> rows = new ArrayList<>();
                for (User x : seed.users) {
                    if (x.parent_id == u.id) {
                        rows.add(obj("id", x.id, "wechat_nickname", x.name, "wechat_avatar", abs(x.avatar), "amount", x.amount, "create_time", x.create_time));
                    }
                }
                return page(rows, i(p, "page"));
            }
            case "addFeedbackInfo": {
                User u = need(me);
                refuse(s(p, "content").isEmpty(), 400, "请输入反馈内容");
                feedback.add(obj("user_id", u.id, "content", s(p, "content"), "wechat", s(p, "wechat"),
                        "pics", p.getOrDefault("pics[]", new ArrayList<>()), "create_time", now()));
                return null;
            }
            case "uploadVersion": {
                JsonObject v = seed.version.deepCopy();
                v.addProperty("downurl", abs(str(v, "downurl")));
                return v;
            }
            case "getHomeConfigInfo":
                return obj("value", blocks(seed.home));
            case "getFirstBannerList":
                return absolute(seed.banners, "link_url");
            case "firstClassifyListInfo":
                return absolute(seed.menus, "icon_url");
            case "getCourseFirstClassify": {
                int menu = i(p, "menu_id");
                refuse(find(seed.menus, menu) == null, 404, "菜单不存在");
                JsonArray out = new JsonArray();
                seed.categories.forEach(c -> {
                    if (c.getAsJsonObject().get("menu_id").getAsInt() == menu) {
                        out.add(obj("id", c.getAsJsonObject().get("id"), "title", c.getAsJsonObject().get("title")));
                    }
                });
                return out;
            }
            case "getMyCourseTopClassify":
                return seed.myCategories;
            case "getCourseInfoListData": {
                int id = i(p, "id");
                List<JsonElement> rows = new ArrayList<>();
                for (JsonObject c : courses.values()) {
                    JsonObject category = find(seed.categories, c.get("cate_id").getAsInt());
                    if (c.get("cate_id").getAsInt() == id || category != null && category.get("menu_id").getAsInt() == id) {
                        rows.add(obj("id", c.get("id"), "title", c.get("title"), "sub_title", c.get("sub_title"), "cover_image", abs(str(c, "cover_image"))));
                    }
                }
                return page(rows, i(p, "page"));
            }
            case "getMyCourseInfoList": {
                List<JsonElement> rows = new ArrayList<>();
                for (JsonObject c : courses.values()) {
                    if (c.get("my_cate_id").getAsInt() == i(p, "course_cate_id")) {
                        int id = c.get("id").getAsInt();
                        rows.add(obj("id", id, "title", c.get("title"), "cover_image", abs(str(c, "cover_image")),
                                "checkNumber", checkedLeaves(me, id), "courseSectionNumber", courseLeaves.get(id).size()));
                    }
                }
                return page(rows, i(p, "page"));
            }
            case "getCourseInfoDetails": {
                JsonObject c = course(i(p, "id"));
                int id = c.get("id").getAsInt();
                JsonArray sections = new JsonArray();
                for (JsonElement e : c.getAsJsonArray("sections")) {
                    JsonObject s = e.getAsJsonObject();
                    JsonObject row = obj("id", s.get("id"), "title", s.get("title"));
                    boolean all = true;
                    if (s.has("children")) {
                        JsonArray children = new JsonArray();
                        for (JsonElement ch : s.getAsJsonArray("children")) {
                            int leaf = ch.getAsJsonObject().get("id").getAsInt();
                            all &= myCheck(me, leaf) != null;
                            children.add(obj("id", leaf, "title", ch.getAsJsonObject().get("title"), "checked", myCheck(me, leaf) != null ? 1 : 0));
                        }
                        row.add("children", children);
                    } else {
                        all = myCheck(me, s.get("id").getAsInt()) != null;
                    }
                    row.addProperty("checked", all ? 1 : 0);
                    sections.add(row);
                }
                return obj("id", id, "title", c.get("title"), "cover_image", abs(str(c, "cover_image")),
                        "acronym_image", abs(str(c, "acronym_image")), "share_info", c.get("share_info"), "can_check", 0,
                        "checkNumber", checkedLeaves(me, id), "courseSectionNumber", courseLeaves.get(id).size(),
                        "courseSectionInfo", sections, "courseDataInfo", absolute(c.getAsJsonArray("materials"), "files_url"),
                        "infomation", blocks(c.getAsJsonArray("infomation")));
            }
            case "courseSharePosterInfo": {
                JsonObject c = course(i(p, "id"));
                return obj("id", c.get("id"), "title", c.get("title"), "sub_title", c.get("sub_title"),
                        "cover_image", abs(str(c, "cover_image")), "update_time", now(),
                        "share_user_name", me == null ? "" : me.name, "share_user_wechat_avatar", me == null ? null : abs(me.avatar),
                        "qrcode_url", abs(seed.qrcode) + "?course_id=" + c.get("id") + "&parent_id=" + (me == null ? 0 : me.id));
            }
            case "courseSectionInfoDetails": {
                int id = i(p, "id");
                refuse(!leaves.containsKey(id), 404, "小节不存在");
                JsonObject c = courses.get(leafCourse.get(id));
                List<Integer> order = courseLeaves.get(c.get("id").getAsInt());
                int at = order.indexOf(id);
                Check mine = myCheck(me, id);
                return obj("id", id, "course_id", c.get("id"), "title", leaves.get(id).get("title"),
                        "courseInfo", obj("id", c.get("id"), "title", c.get("title")),
                        "prev_id", at > 0 ? order.get(at - 1) : 0, "next_id", at < order.size() - 1 ? order.get(at + 1) : 0,
                        "content", blocks(leaves.get(id).getAsJsonArray("content")), "myCourseCheck", mine == null ? null : check(mine, me));
            }
            case "getClockInfoList": {
                int id = i(p, "course_section_id");
                refuse(!leaves.containsKey(id), 404, "小节不存在");
                List<JsonElement> rows = seed.checks.stream().filter(c -> c.section_id == id)
                        .sorted(Comparator.comparingInt((Check c) -> -c.is_selected).thenComparingInt(c -> -c.id))
                        .map(c -> check(c, me)).collect(Collectors.toList());
                return page(rows, i(p, "page"));
            }
            case "saveMyClockInfo": {
                User u = need(me);
                int id = i(p, "id");
                int section = i(p, "course_section_id");
                List<String> urls = p.getOrDefault("urls[]", new ArrayList<>());
                refuse(s(p, "content").isEmpty() && urls.isEmpty(), 400, "请输入打卡内容");
                Check c;
                if (id == 0) {
                    refuse(!leaves.containsKey(section) || leafCourse.get(section) != i(p, "course_id"), 404, "小节不存在");
                    refuse(myCheck(u, section) != null, 400, "本节已打卡，请编辑原打卡");
                    c = new Check();
                    c.id = ++nextId;
                    c.user_id = u.id;
                    c.section_id = section;
                    c.create_time = now();
                    seed.checks.add(c);
                    addCoins(u, 1, 10, "打卡奖励");
                } else {
                    c = seed.checks.stream().filter(x -> x.id == id && x.user_id == u.id).findFirst().orElse(null);
                    refuse(c == null, 404, "打卡不存在");
                }
                c.text = s(p, "content");
                c.urls = new ArrayList<>(urls);
                return obj("integral", id == 0 ? 10 : 0);
            }
            case "courseCheckLikeInfo": {
                User u = need(me);
                Check c = checkById(i(p, "course_check_id"));
                if (!c.likes.remove(Integer.valueOf(u.id))) {
                    c.likes.add(u.id);
                }
                return check(c, u).get("courseCheckLikeInfo");
            }
            case "courseCheckCommentInfoAdd": {
                User u = need(me);
                Check c = checkById(i(p, "course_check_id"));
                int to = i(p, "return_user_id");
                refuse(s(p, "content").isEmpty(), 400, "请输入评论内容");
                refuse(to != 0 && user(to) == null, 404, "回复的用户不存在");
                Comment m = new Comment();
                m.user_id = u.id;
                m.return_user_id = to;
                m.content = s(p, "content");
                m.create_time = now();
                c.comments.add(m);
                return check(c, u).get("courseCheckCommentInfo");
            }
            case "updateImages": {
                // multipart: split at the boundary, keep every part that carries a file name
                JsonArray out = new JsonArray();
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
                for (String part : b.find() ? new String(body, StandardCharsets.ISO_8859_1).split("\r\n--" + Pattern.quote(b.group(1))) : new String[0]) {
                    int head = part.indexOf("\r\n\r\n");
                    Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
                    if (f.find()) {
                        String e = ext(f.group(1));
                        String path = "/upload/" + UUID.randomUUID().toString().replace("-", "").substring(0, 16) + (e.isEmpty() ? "" : "." + e);
                        files.put(path, part.substring(head + 4).getBytes(StandardCharsets.ISO_8859_1));
                        out.add(abs(path));
                    }
                }
                refuse(out.size() == 0, 400, "请选择要上传的文件");
                return out;
            }
            case "getOSSParams":
                // In this stub the key ID, secret and security token are new random values on
                // every call, and no request here is checked against them. Real STS credentials
                // are issued by Alibaba Cloud, and OSS refuses a request that is signed with any
                // other credentials.
                return obj("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""),
                        "accessKeySecret", UUID.randomUUID().toString().replace("-", ""),
                        "securityToken", UUID.randomUUID().toString() + UUID.randomUUID(),
                        "expiration", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(new Date(System.currentTimeMillis() + 3600_000)));
            default:
                throw new Fail(404, "接口不存在");
        }
    }

    // ---------------------------------------------------------------- helpers

    private static void refuse(boolean when, int code, String message) {
        if (when) {
            throw new Fail(code, message);
        }
    }

    private static String s(Map<String, List<String>> p, String key) {
        List<String> v = p.get(key);
        return v == null ? "" : v.get(0).trim();
    }

    private static int i(Map<String, List<String>> p, String key) {
        refuse(!s(p, key).matches("-?\\d{0,9}"), 400, "参数" + key + "不正确");
        return s(p, key).isEmpty() ? 0 : Integer.parseInt(s(p, key));
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : null;
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    /** A JSON object from key/value pairs; null values are left out. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            if (kv[k + 1] != null) {
                o.add((String) kv[k], kv[k + 1] instanceof JsonElement ? (JsonElement) kv[k + 1] : GSON.toJsonTree(kv[k + 1]));
            }
        }
        return o;
    }

    private static JsonObject find(JsonArray list, int id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String ext(String path) {
        String name = path.replaceAll("[?#].*", "");
        name = name.substring(name.lastIndexOf('/') + 1);
        return name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
    }

    private static String hash(String algorithm, byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Server-relative paths ("/media/x.png") become absolute URLs of this server. */
    private String abs(String url) {
        return url != null && url.startsWith("/") ? base + url.substring(1) : url;
    }

    /** A copy of list whose field key holds absolute URLs. */
    private JsonArray absolute(JsonArray list, String key) {
        JsonArray out = list.deepCopy();
        out.forEach(e -> e.getAsJsonObject().addProperty(key, abs(str(e.getAsJsonObject(), key))));
        return out;
    }

    /** Content blocks: type 1 html stays, types 2-4 (image, video, audio) carry a URL. */
    private JsonArray blocks(JsonArray list) {
        JsonArray out = list.deepCopy();
        out.forEach(e -> {
            if (e.getAsJsonObject().get("type").getAsInt() != 1) {
                e.getAsJsonObject().addProperty("content", abs(str(e.getAsJsonObject(), "content")));
            }
        });
        return out;
    }

    private JsonObject page(List<JsonElement> rows, int page) {
        int current = Math.max(1, page);
        JsonArray data = new JsonArray();
        rows.stream().skip((long) (current - 1) * PER_PAGE).limit(PER_PAGE).forEach(data::add);
        return obj("total", rows.size(), "per_page", PER_PAGE, "current_page", current,
                "last_page", Math.max(1, (rows.size() + PER_PAGE - 1) / PER_PAGE), "data", data);
    }

    private User user(int id) {
        return seed.users.stream().filter(u -> u.id == id).findFirst().orElse(null);
    }

    private User byPhone(String mobile) {
        return seed.users.stream().filter(u -> mobile.equals(u.mobile)).findFirst().orElse(null);
    }

    private static User need(User me) {
        refuse(me == null, 401, "请先登录");
        return me;
    }

    private User newUser(String mobile, String name, String avatar) {
        User u = new User();
        u.id = seed.users.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        u.mobile = mobile;
        u.name = name;
        u.avatar = avatar;
        u.create_time = now();
        seed.users.add(u);
        return u;
    }

    /** The code must be the one last issued to that phone; it is used up on success. */
    private void useCode(String mobile, String code) {
        refuse(code.isEmpty() || !code.equals(smsCodes.get(mobile)), 400, "验证码不正确");
        smsCodes.remove(mobile);
    }

    private JsonObject course(int id) {
        refuse(!courses.containsKey(id), 404, "课程不存在");
        return courses.get(id);
    }

    private Check checkById(int id) {
        return seed.checks.stream().filter(c -> c.id == id).findFirst().orElseThrow(() -> new Fail(404, "打卡不存在"));
    }

    private Check myCheck(User me, int section) {
        return me == null ? null : seed.checks.stream().filter(c -> c.user_id == me.id && c.section_id == section).findFirst().orElse(null);
    }

    private int checkedLeaves(User me, int courseId) {
        return (int) courseLeaves.get(courseId).stream().filter(id -> myCheck(me, id) != null).count();
    }

    private int checkCount(int userId) {
        return (int) seed.checks.stream().filter(c -> c.user_id == userId).count();
    }

    private int score(User u) {
        return seed.coins.stream().filter(c -> c.user_id == u.id).mapToInt(c -> c.type == 1 ? c.value : -c.value).sum();
    }

    private void addCoins(User u, int type, int value, String remark) {
        Coin c = new Coin();
        c.user_id = u.id;
        c.type = type;
        c.value = value;
        c.remark = remark;
        c.create_time = now();
        seed.coins.add(c);
    }

    private JsonObject userJson(User u) {
        return obj("id", u.id, "parent_id", u.parent_id, "name", u.name, "wechat_nickname", u.name, "wechat_avatar", abs(u.avatar),
                "wechat_openid", u.openid, "wechat_unionid", u.unionid, "mobile", u.mobile, "baby_name", u.baby_name,
                "baby_sex", u.baby_sex, "baby_brithday", u.baby_brithday, "total_score", score(u),
                "clock_number", checkCount(u.id), "course_check_number", checkCount(u.id),
                "share_number", seed.users.stream().filter(x -> x.parent_id == u.id).count(), "create_time", u.create_time);
    }

    private JsonObject login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        JsonObject o = userJson(u);
        o.addProperty("token", token);
        return o;
    }

    private JsonObject personal(User u) {
        int steps = score(u) / 50;
        int level = Math.min(12, steps / 5 + 1);
        JsonObject o = userJson(u);
        o.addProperty("level", level);
        o.addProperty("stageNumber", level == 12 ? 5 : steps % 5 + 1);
        o.addProperty("levelText", seed.levelNames.get(level - 1));
        if (level >= 2) {
            o.addProperty("avatar_frame", abs(seed.avatarFrame));
        }
        return o;
    }

    /** A check-in as both lists and myCourseCheck carry it, seen by viewer (may be null). */
    private JsonObject check(Check c, User viewer) {
        User u = user(c.user_id);
        JsonArray audio = new JsonArray();
        JsonArray imageVideo = new JsonArray();
        for (String url : c.urls) {
            if (AUDIO.contains(ext(url))) {
                audio.add(abs(url));
            } else {
                imageVideo.add(obj("type", IMAGE.contains(ext(url)) ? 2 : 1, "linkurl", abs(url)));
            }
        }
        JsonArray names = new JsonArray();
        c.likes.forEach(id -> names.add(user(id).name));
        JsonArray comments = new JsonArray();
        for (Comment m : c.comments) {
            User from = user(m.user_id);
            User to = m.return_user_id == 0 ? null : user(m.return_user_id);
            comments.add(obj("user_id", m.user_id, "return_user_id", m.return_user_id, "content", m.content, "create_time", m.create_time,
                    "commentUserInfo", obj("id", from.id, "name", from.name, "wechat_avatar", abs(from.avatar)),
                    "returnUserInfo", to == null ? null : obj("id", to.id, "name", to.name)));
        }
        return obj("id", c.id, "user_id", c.user_id, "course_section_id", c.section_id, "is_selected", c.is_selected, "create_time", c.create_time,
                "userInfo", obj("id", u.id, "name", u.name, "wechat_nickname", u.name, "wechat_avatar", abs(u.avatar),
                        "course_check_number", checkCount(u.id)),
                "courseSectionInfo", obj("id", c.section_id, "title", leaves.get(c.section_id).get("title")),
                "content", obj("text", c.text, "audio", audio, "imageVideo", imageVideo),
                "courseCheckLikeInfo", obj("userNameArr", names, "is_my_like", viewer != null && c.likes.contains(viewer.id) ? 1 : 0),
                "courseCheckCommentInfo", comments);
    }
}
