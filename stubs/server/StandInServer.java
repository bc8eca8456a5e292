// Stand-in for the app's server (and the two WeChat sign-in addresses): a small in-memory HTTP server for tests and local runs.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Answers every MyUrl endpoint with the app's envelope {errorcode, errormsg, datetime, ticket, total, data}, computed
 * from the request and an in-memory store that starts from seed.json (what only the operators create).
 * The token comes as form field "ticket" (or header "ticket"/"token"); when fields "time" and "sign" come too, sign
 * must equal MyUrl.getSignature(time, ticket).
 */
public class StandInServer {
    static final int OK = 0, NOT_LOGGED_IN = 1101, GONE = 50000, BAD_INPUT = 40000, STOPPED = 44404;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    interface Api { Object call(Req r); }

    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /** One request: form fields (keys lower-cased), uploaded files, the caller's account (null if none). */
    static class Req {
        Map<String, String> p = new HashMap<>();
        List<byte[]> files = new ArrayList<>();
        List<String> fileNames = new ArrayList<>();
        Map<String, Object> me;
        String ticket = "", msg = "";
        int total = -1;

        String s(String k) { String v = p.get(k.toLowerCase()); return v == null ? "" : v.trim(); }
        int n(String k, int d) { try { return Integer.parseInt(s(k)); } catch (NumberFormatException e) { return d; } }
        String need(String k) { String v = s(k); if (v.isEmpty()) throw new Fail(BAD_INPUT, "缺少参数 " + k); return v; }
        Map<String, Object> user() { if (me == null) throw new Fail(NOT_LOGGED_IN, "请先登录"); return me; }
        String uid() { return me == null ? "" : str(me, "Id"); }
    }

    private final ServerSocket socket;
    private final Set<Socket> open = Collections.synchronizedSet(new HashSet<Socket>());
    private final Map<String, Api> api = new HashMap<>();
    private final Set<String> loginOnly = new HashSet<>();
    private final Map<String, List<Map<String, Object>>> db = new HashMap<>();
    private Map<String, Object> seed;
    private final Map<String, String> sms = new HashMap<>(), tokens = new HashMap<>(), wxTokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Set<String> likes = new HashSet<>(), reads = new HashSet<>();
    private final Random random = new Random();
    private String appId = System.getProperty("communitypost.appid", "YOUR_APP_ID");
    private int seq = 1000;
    private String stopped;

    // ---------------------------------------------------------------- start / stop / API for tests

    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (Exception e) {
            throw new RuntimeException("stand-in server could not start", e);
        }
    }

    private StandInServer(int port) throws Exception {
        reset();
        routes();
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::accept, "stand-in-server");
        t.setDaemon(true);
        t.start();
    }

    public String baseUrl() { return "http://127.0.0.1:" + socket.getLocalPort() + "/"; }
    public String fileBaseUrl() { return baseUrl() + "files/"; }
    /** Stands for "https://api.weixin.qq.com/": serves sns/oauth2/access_token and sns/userinfo below it. */
    public String wechatBaseUrl() { return baseUrl() + "weixin/"; }
    /** Forgets everything users made: the store is the seed again. */
    public synchronized void reset() {
        try (InputStreamReader reader = new InputStreamReader(seedStream(), StandardCharsets.UTF_8)) {
            seed = norm(GSON.fromJson(reader, new TypeToken<Map<String, Object>>() {}.getType()));
        } catch (Exception e) {
            throw new RuntimeException("seed.json could not be read", e);
        }
        db.clear();
        sms.clear();
        tokens.clear();
        wxTokens.clear();
        files.clear();
        stopped = null;
        load();
    }

    private static InputStream seedStream() throws Exception {
        InputStream in = StandInServer.class.getResourceAsStream("/server/seed.json");
        return in != null ? in : new FileInputStream(new File("stubs/server/seed.json"));
    }

    public synchronized String lastSmsCode(String phone) { return sms.get(phone); }
    /** Makes every API call answer 44404 (the server stopping the app) with the message; null lifts it. */
    public synchronized void stopApp(String message) { stopped = message; }
    public void stop() {
        try { socket.close(); } catch (Exception ignored) { }
        synchronized (open) { for (Socket c : open) try { c.close(); } catch (Exception ignored) { } }
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server: " + s.baseUrl() + "  files: " + s.fileBaseUrl() + "  wechat: " + s.wechatBaseUrl());
        Thread.currentThread().join(); // the server threads are daemons: keep the JVM up
    }

    // ---------------------------------------------------------------- HTTP plumbing

    // A plain HTTP/1.1 loop: the JDK's HttpServer answers 400 to the app's "//Account/Login" request lines.
    private void accept() {
        while (!socket.isClosed()) {
            try {
                final Socket c = socket.accept();
                open.add(c);
                Thread t = new Thread(() -> serve(c), "stand-in-connection");
                t.setDaemon(true);
                t.start();
            } catch (Exception e) {
                if (!socket.isClosed()) e.printStackTrace();
            }
        }
    }

    private void serve(Socket c) {
        try (Socket closing = c; InputStream in = new BufferedInputStream(c.getInputStream()); OutputStream out = c.getOutputStream()) {
            for (String line; (line = readLine(in)) != null && !line.isEmpty(); ) {
                String[] req = line.split(" ");
                Map<String, String> headers = new HashMap<>();
                for (String h; (h = readLine(in)) != null && !h.isEmpty(); ) {
                    int i = h.indexOf(':');
                    if (i > 0) headers.put(h.substring(0, i).trim().toLowerCase(), h.substring(i + 1).trim());
                }
                if ("100-continue".equalsIgnoreCase(headers.get("expect"))) out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
                    for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) body.write(readN(in, n));
                    while (!readLine(in).isEmpty()) { }
                } else if (headers.containsKey("content-length")) {
                    body.write(readN(in, Integer.parseInt(headers.get("content-length"))));
                }
                Object[] resp = handle(req[0], req.length > 1 ? req[1] : "/", headers, body.toByteArray());
                byte[] b = (byte[]) resp[2];
                out.write(("HTTP/1.1 " + resp[0] + (resp[0].equals(200) ? " OK" : " Error") + "\r\nContent-Type: " + resp[1]
                        + "\r\nContent-Length: " + b.length + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.write(b);
                out.flush();
                if ("close".equalsIgnoreCase(headers.get("connection"))) break;
            }
        } catch (Exception ignored) {
            // connection closed by the client
        } finally {
            open.remove(c);
        }
    }

    private static String readLine(InputStream in) throws Exception {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        for (int ch; (ch = in.read()) != '\n'; ) {
            if (ch < 0) return bo.size() == 0 ? null : bo.toString("ISO-8859-1");
            if (ch != '\r') bo.write(ch);
        }
        return bo.toString("ISO-8859-1");
    }

    private static byte[] readN(InputStream in, int n) throws Exception {
        byte[] b = new byte[n];
        for (int off = 0, k; off < n; off += k) if ((k = in.read(b, off, n - off)) < 0) throw new java.io.EOFException();
        return b;
    }

    /** Returns {status, content type, body}. */
    private Object[] handle(String method, String target, Map<String, String> headers, byte[] body) {
        try {
            int q = target.indexOf('?');
            String path = (q < 0 ? target : target.substring(0, q)).replaceAll("^https?://[^/]*", "").replaceAll("/{2,}", "/");
            if (path.startsWith("/files/")) return serveFile(URLDecoder.decode(path.substring(7), "UTF-8"));
            if (path.equalsIgnoreCase("/Repair/Records")) return new Object[]{200, "text/html; charset=utf-8", repairs().getBytes(StandardCharsets.UTF_8)};
            Req r = new Req();
            parseForm(q < 0 ? null : target.substring(q + 1), r.p);
            String type = headers.get("content-type");
            if (type != null && type.toLowerCase().startsWith("multipart/")) parseMultipart(body, type, r);
            else parseForm(new String(body, StandardCharsets.UTF_8), r.p);
            String json;
            synchronized (this) {
                json = path.startsWith("/weixin/") ? wechat(path.substring(7), r) : call(path, r, headers);
            }
            System.out.println("[stand-in] " + method + " " + path + " " + r.p.keySet() + " -> " + (json.length() > 160 ? json.substring(0, 160) + "..." : json));
            return new Object[]{200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8)};
        } catch (Exception e) {
            e.printStackTrace();
            return new Object[]{500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8)};
        }
    }

    private String call(String path, Req r, Map<String, String> headers) {
        Api a = api.get(path.toLowerCase());
        Map<String, Object> env = new LinkedHashMap<>();
        Object data = "";
        int code = OK;
        try {
            if (a == null) throw new Fail(GONE, "接口不存在 " + path);
            if (stopped != null) throw new Fail(STOPPED, stopped);
            String ticket = r.s("ticket");
            if (ticket.isEmpty()) ticket = r.s("token");
            if (ticket.isEmpty()) ticket = nz(headers.get("ticket"));
            if (ticket.isEmpty()) ticket = nz(headers.get("token"));
            boolean signed = r.s("sign").isEmpty() || r.s("sign").equals(sig(r.s("time"), ticket));
            Map<String, Object> acc = signed && tokens.containsKey(ticket) ? find("account", tokens.get(ticket)) : null;
            if (acc != null && !truth(acc.get("IsCancel"))) r.me = acc;
            if (loginOnly.contains(path.toLowerCase()) && r.me == null) throw new Fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
            data = a.call(r);
        } catch (Fail f) {
            code = f.code;
            r.msg = f.getMessage();
        }
        env.put("errorcode", code);
        env.put("errormsg", r.msg);
        env.put("datetime", now());
        env.put("ticket", r.ticket);
        env.put("total", r.total >= 0 ? r.total : data instanceof List ? ((List<?>) data).size() : 0);
        env.put("data", data == null ? "" : data);
        return GSON.toJson(env);
    }

    /** The repair-records page (维修记录) that the app shows in a WebView: the seeded records as plain HTML. */
    private synchronized String repairs() {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>维修记录</title></head><body>");
        for (Map<String, Object> m : where("repair")) html.append("<p>").append(str(m, "Title")).append(" ").append(str(m, "Status")).append(" ").append(str(m, "CreateTime")).append("</p>");
        return html.append("</body></html>").toString();
    }

    private Object[] serveFile(String name) throws Exception {
        byte[] b = files.get(name);
        if (b == null && name.startsWith("qr/")) b = qr(name.substring(3).replaceAll("\\.png$", ""));
        if (b == null) return new Object[]{404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)};
        String n = name.toLowerCase();
        String type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".apk") ? "application/vnd.android.package-archive"
                : n.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        return new Object[]{200, type, b};
    }

    private static void parseForm(String s, Map<String, String> into) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i <= 0) continue;
            into.put(URLDecoder.decode(kv.substring(0, i), "UTF-8").toLowerCase(), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: parts with a filename are files (kept in order), the others form fields. */
    private static void parseMultipart(byte[] body, String type, Req r) {
        String boundary = type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, sep, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = head.replaceAll("(?is).*\\bname=\"([^\"]*)\".*", "$1");
            if (head.matches("(?is).*filename=\"[^\"]*\".*")) {
                r.files.add(content);
                r.fileNames.add(head.replaceAll("(?is).*filename=\"([^\"]*)\".*", "$1"));
            } else {
                r.p.put(name.toLowerCase(), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- WeChat sign-in (two addresses)

    private String wechat(String path, Req r) {
        Map<String, Object> o = new LinkedHashMap<>();
        if (path.startsWith("/sns/oauth2/access_token")) {
            // Any non-empty code is accepted any number of times, and the same code always yields
            // the same token, openid and unionid, all taken from its MD5; WeChat takes a code only
            // once and only for minutes after issuing it, and checks the appid and secret sent
            // alongside, which are ignored here.
            String code = r.s("code");
            if (code.isEmpty()) { o.put("errcode", 40029); o.put("errmsg", "invalid code"); return GSON.toJson(o); }
            String h = md5(code), token = "at" + h;
            wxTokens.put(token, h);
            o.put("access_token", token);
            // expires_in is reported, but the token never lapses here: it stays in wxTokens until
            // reset, while WeChat's access token stops working after that many seconds.
            o.put("expires_in", 7200);
            o.put("refresh_token", "rt" + h);
            o.put("openid", "o" + h.substring(0, 20));
            o.put("scope", "snsapi_userinfo");
            o.put("unionid", "u" + h.substring(0, 20));
        } else if (path.startsWith("/sns/userinfo")) {
            // Only access_token is read; WeChat's sns/userinfo also takes the openid (and
            // optionally lang), which is ignored here, so any token issued above gets an answer.
            String h = wxTokens.get(r.s("access_token"));
            if (h == null) { o.put("errcode", 40001); o.put("errmsg", "invalid access_token"); return GSON.toJson(o); }
            o.put("openid", "o" + h.substring(0, 20));
            o.put("nickname", "微信用户" + h.substring(0, 4));
            o.put("sex", 1);
            o.put("province", "");
            o.put("city", "");
            o.put("country", "CN");
            List<Map<String, Object>> heads = table("headImage");
            // headimgurl points at the first seeded head image among this server's files, where
            // WeChat gives a link to the user's own picture on its image host.
            o.put("headimgurl", heads.isEmpty() ? "" : fileBaseUrl() + str(heads.get(0), "Url"));
            o.put("privilege", new ArrayList<>());
            o.put("unionid", "u" + h.substring(0, 20));
        } else {
            // WeChat also offers sns/oauth2/refresh_token and sns/auth; neither is served here, so
            // a call to either gets this error object.
            o.put("errcode", 40066);
            o.put("errmsg", "invalid url");
        }
        return GSON.toJson(o);
    }

    // ---------------------------------------------------------------- store helpers

    private void load() {
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            if (e.getValue() instanceof List) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Object o : (List<?>) e.getValue()) rows.add(cast(o));
                db.put(e.getKey(), rows);
            }
        }
        for (Map<String, Object> a : table("account")) {
            if (a.containsKey("PlainPassword")) a.put("Password", sig(str(a, "MobilePhone"), str(a, "PlainPassword")));
        }
        Map<String, Object> f = cast(seed.get("files"));
        if (f != null) for (Map.Entry<String, Object> e : f.entrySet()) files.put(e.getKey(), Base64.getDecoder().decode(e.getValue().toString()));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object o) { return (Map<String, Object>) o; }

    /** Gson reads every JSON number as a double: whole numbers become ints again. */
    @SuppressWarnings("unchecked")
    private static <T> T norm(Object o) {
        if (o instanceof Double && ((Double) o) == Math.rint((Double) o) && Math.abs((Double) o) < 1e9) return (T) Integer.valueOf(((Double) o).intValue());
        if (o instanceof Map) { Map<String, Object> m = new LinkedHashMap<>(); for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) m.put(e.getKey(), norm(e.getValue())); return (T) m; }
        if (o instanceof List) { List<Object> l = new ArrayList<>(); for (Object x : (List<Object>) o) l.add(norm(x)); return (T) l; }
        return (T) o;
    }

    List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> t = db.get(name);
        if (t == null) db.put(name, t = new ArrayList<>());
        return t;
    }

    Map<String, Object> find(String table, String id) {
        for (Map<String, Object> m : table(table)) if (str(m, "Id").equals(id)) return m;
        return null;
    }

    Map<String, Object> get(String table, String id) {
        Map<String, Object> m = find(table, id);
        if (m == null || truth(m.get("IsRemoved"))) throw new Fail(GONE, "内容不存在或已删除");
        return m;
    }

    Map<String, Object> insert(String table, Object... kv) {
        Map<String, Object> m = rec(kv);
        m.put("Id", String.valueOf(++seq));
        m.put("CreateTime", now());
        table(table).add(0, m);
        return m;
    }

    List<Map<String, Object>> where(String table, Object... kv) {
        List<Map<String, Object>> out = new ArrayList<>();
        rows:
        for (Map<String, Object> m : table(table)) {
            if (truth(m.get("IsRemoved"))) continue;
            for (int i = 0; i < kv.length; i += 2) if (!str(m, (String) kv[i]).equals(String.valueOf(kv[i + 1]))) continue rows;
            out.add(m);
        }
        return out;
    }

    static Map<String, Object> rec(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String str(Map<String, Object> m, String k) { Object v = m == null ? null : m.get(k); return v == null ? "" : v.toString(); }
    static int num(Map<String, Object> m, String k) { try { return Integer.parseInt(str(m, k)); } catch (NumberFormatException e) { return 0; } }
    static boolean truth(Object o) { return o != null && ("true".equals(o.toString()) || "1".equals(o.toString())); }
    static String nz(String s) { return s == null ? "" : s; }
    static void add(Map<String, Object> m, String k, int d) { m.put(k, Math.max(0, num(m, k) + d)); }
    static String now() { return time(System.currentTimeMillis()); }
    static String time(long millis) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis)); }

    /** One page of a list (pageno from 1, pagesize), with the envelope's total set to the full size. */
    static <T> List<T> page(Req r, List<T> all) {
        r.total = all.size();
        int size = Math.max(1, r.n("pagesize", 20)), from = (Math.max(1, r.n("pageno", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Keeps rows whose given fields contain the search words of mutliword (empty = all). */
    static List<Map<String, Object>> search(Req r, List<Map<String, Object>> rows, String... fields) {
        String w = r.s("mutliword");
        if (w.isEmpty()) return rows;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : rows) for (String f : fields) if (str(m, f).contains(w)) { out.add(m); break; }
        return out;
    }

    /** Moves the row with Id == fromId to the front (lists opened from another screen start with that item). */
    static List<Map<String, Object>> first(Req r, List<Map<String, Object>> rows) {
        String id = r.s("fromId");
        for (int i = 0; i < rows.size(); i++) if (str(rows.get(i), "Id").equals(id)) { rows.add(0, rows.remove(i)); break; }
        return rows;
    }

    static List<String> ids(String s) {
        List<String> out = new ArrayList<>();
        for (String x : s.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Same as MyUrl.getSignature(a, b): bubble sort of {a, b, AppId} by char code (empty never swaps), joined, MD5. */
    String sig(String a, String b) {
        String[] s = {a, b, appId};
        for (int i = 0; i < s.length - 1; i++)
            for (int j = 0; j < s.length - i - 1; j++)
                if (!s[j].isEmpty() && !s[j + 1].isEmpty() && s[j].compareTo(s[j + 1]) > 0) { String t = s[j]; s[j] = s[j + 1]; s[j + 1] = t; }
        return md5(s[0] + s[1] + s[2]);
    }

    private byte[] qr(String name) throws Exception {
        String text = name.startsWith("account/") ? baseUrl() + "Account/Share?CodeAccountId=" + name.substring(8) : name;
        BitMatrix bm = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(bm.getWidth(), bm.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < bm.getWidth(); x++) for (int y = 0; y < bm.getHeight(); y++) img.setRGB(x, y, bm.get(x, y) ? 0 : 0xFFFFFF);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bo);
        return bo.toByteArray();
    }

    // ---------------------------------------------------------------- accounts

    private String newTicket(Map<String, Object> acc) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, str(acc, "Id"));
        return t;
    }

    private void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(sms.get(phone))) throw new Fail(BAD_INPUT, "验证码错误");
    }

    private Map<String, Object> byPhone(String phone) {
        for (Map<String, Object> a : table("account")) if (str(a, "MobilePhone").equals(phone) && !truth(a.get("IsCancel"))) return a;
        return null;
    }

    private Map<String, Object> register(Req r) {
        String phone = r.need("mobilePhone");
        checkCode(phone, r.s("code"));
        if (!r.need("password").equals(r.s("confirmpassword"))) throw new Fail(BAD_INPUT, "两次密码不一致");
        if (byPhone(phone) != null) throw new Fail(BAD_INPUT, "该手机号已注册");
        sms.remove(phone);
        Map<String, Object> a = insert("account", "MobilePhone", phone, "Password", r.s("password"),
                "NickName", r.s("nickname").isEmpty() ? "用户" + phone.substring(Math.max(0, phone.length() - 4)) : r.s("nickname"),
                "HeadImage", r.s("headimgurl"), "Name", "", "Sex", r.n("sex", 0), "IsAuthenticat", false, "IntegralTotal", 0,
                "MedalName", "", "OpenId", r.s("openid"), "UnionId", r.s("unionid"), "InviterId", r.s("codeaccountId"));
        a.put("QRCode", "qr/account/" + str(a, "Id") + ".png");
        earn(a, "register", "注册奖励");
        Map<String, Object> inviter = find("account", r.s("codeaccountId"));
        if (inviter != null) earn(inviter, "invite", "邀请好友注册");
        return a;
    }

    /** Points for an action, as the seed's "earn" table gives them. */
    private void earn(Map<String, Object> acc, String action, String title) {
        int n = num(cast(seed.get("earn")), action);
        if (n <= 0 || acc == null) return;
        add(acc, "IntegralTotal", n);
        insert("integral", "AccountId", str(acc, "Id"), "Status", 1, "Title", title, "Number", n);
    }

    private Map<String, Object> mine(Map<String, Object> a) {
        String id = str(a, "Id");
        int unread = 0;
        for (Map<String, Object> m : messages(id)) if (!reads.contains(str(m, "Id") + ":" + id)) unread++;
        return rec("Id", id, "HeadImage", str(a, "HeadImage"), "Name", str(a, "Name"), "NickName", str(a, "NickName"),
                "Sex", num(a, "Sex"), "IsAuthenticat", truth(a.get("IsAuthenticat")), "QRCode", str(a, "QRCode"),
                "MobilePhone", str(a, "MobilePhone"), "SubscribeTotal", where("follow", "AccountId", id).size(),
                "FansTotal", where("follow", "ToId", id).size(), "IntegralTotal", num(a, "IntegralTotal"),
                "UnReadTotal", unread, "MedalName", str(a, "MedalName"));
    }

    private boolean follows(String me, String other) { return !me.isEmpty() && !where("follow", "AccountId", me, "ToId", other).isEmpty(); }

    // ---------------------------------------------------------------- views of stored objects

    /** Object behind a type code: 1 article, 2 works, 3 help, 4 activity entry, 5 comment, 6/7/8 activity. */
    private static String tableOf(String type) {
        switch (type) {
            case "1": return "article";
            case "2": return "works";
            case "3": return "help";
            case "4": return "entry";
            case "5": return "comment";
            default: return "activity";
        }
    }

    private boolean liked(Req r, String type, Object id) { return likes.contains(type + ":" + id + ":" + r.uid()); }
    private boolean collected(Req r, String type, Object id) { return !r.uid().isEmpty() && !where("collect", "AccountId", r.uid(), "Type", type, "FromId", id).isEmpty(); }
    private boolean shielded(Req r, String type, Object id) { return !r.uid().isEmpty() && !where("shield", "AccountId", r.uid(), "Type", type, "FromId", id).isEmpty(); }

    private List<Map<String, Object>> visible(Req r, String type, List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : rows) if (!shielded(r, type, m.get("Id"))) out.add(m);
        return out;
    }

    private Map<String, Object> share(Map<String, Object> v, String title, String content, String image, String type) {
        v.put("ShareTitle", title);
        v.put("ShareContent", content.length() > 60 ? content.substring(0, 60) : content);
        v.put("ShareUrl", baseUrl() + "Share?type=" + type + "&id=" + v.get("Id"));
        v.put("ShareImageUrl", image);
        return v;
    }

    private static String firstFile(Map<String, Object> m) {
        String p = str(m, "PreviewImage");
        return !p.isEmpty() ? p : str(m, "FileUrl").split(",")[0];
    }

    /** Works, help posts and activity entries (CommunityBean / HelpChildBean / ActivityBean). */
    private Map<String, Object> post(Req r, Map<String, Object> w, String type) {
        Map<String, Object> v = new LinkedHashMap<>(w);
        Map<String, Object> a = find("account", str(w, "AccountId"));
        boolean anon = truth(w.get("IsAnonymous"));
        String id = str(w, "Id");
        v.put("NickName", anon ? "匿名用户" : str(a, "NickName"));
        v.put("HeadImage", anon ? "" : str(a, "HeadImage"));
        v.put("CreateUserId", str(w, "AccountId"));
        v.put("CreateUserNickName", str(v, "NickName"));
        v.put("MobilePhone", truth(w.get("IsPublishTell")) ? str(a, "MobilePhone") : "");
        v.put("FromId", id);
        v.put("PublishTime", str(w, "CreateTime"));
        v.put("IsPoint", liked(r, type, id));
        v.put("IsCollect", collected(r, type, id));
        v.put("IsSubscribe", follows(r.uid(), str(w, "AccountId")));
        v.put("IsShow", !anon && !str(w, "AccountId").equals(r.uid()));
        v.put("IsTipoff", !r.uid().isEmpty() && !where("tipoff", "AccountId", r.uid(), "Type", type, "FromId", id).isEmpty());
        v.put("IsBest", !str(w, "BestCommentId").isEmpty());
        v.put("PointTotal", String.valueOf(num(w, "PointTotal")));
        v.put("CommentTotal", String.valueOf(num(w, "CommentTotal")));
        v.put("FileTotal", num(w, "FileTotal"));
        v.put("FilesType", String.valueOf(Math.max(1, num(w, "FilesType"))));
        v.put("TopicName", str(find("topic", str(w, "TopicId")), "Name"));
        v.put("HelpCataLogName", str(find("helpCatalog", str(w, "HelpCataLogId")), "Name"));
        Map<String, Object> best = find("comment", str(w, "BestCommentId"));
        v.put("BestComment", best == null ? null : rec("Id", str(best, "Id"), "AccountId", str(best, "AccountId"),
                "NickName", str(find("account", str(best, "AccountId")), "NickName"), "Content", str(best, "Content"),
                "PointTotal", String.valueOf(num(best, "PointTotal")), "IsPoint", liked(r, "5", best.get("Id"))));
        Map<String, Object> act = find("activity", str(w, "ActivityId"));
        if (act != null) v.put("Title", str(act, "Title"));
        for (String k : new String[]{"TopicId", "HelpCataLogId", "Location", "FileUrl", "PreviewImage", "Content", "ActivityId", "Title"}) v.put(k, str(v, k));
        return share(v, str(v, "NickName") + "的分享", str(w, "Content"), firstFile(w), type);
    }

    private Map<String, Object> comment(Req r, Map<String, Object> c, boolean withChilds) {
        Map<String, Object> a = find("account", str(c, "AccountId"));
        Map<String, Object> v = rec("Id", str(c, "Id"), "AccountId", str(c, "AccountId"), "HeadImage", str(a, "HeadImage"),
                "NickName", str(a, "NickName"), "CreateTime", str(c, "CreateTime"), "Content", str(c, "Content"),
                "FilesType", Math.max(1, num(c, "FilesType")), "FileTotal", num(c, "FileTotal"), "FileUrl", str(c, "FileUrl"),
                "PreviewImage", str(c, "PreviewImage"), "IsPoint", liked(r, "5", c.get("Id")),
                "PointTotal", String.valueOf(num(c, "PointTotal")), "IsAnonymous", false, "IsBest", truth(c.get("IsBest")),
                "childs", new ArrayList<>());
        if (withChilds) {
            List<Object> ch = new ArrayList<>();
            List<Map<String, Object>> rows = where("comment", "ParentId", str(c, "Id"));
            Collections.reverse(rows);
            for (Map<String, Object> x : rows) ch.add(comment(r, x, false));
            v.put("childs", ch);
        }
        return v;
    }

    /** One row of the home feed (HomeTab1Bean) for an article (1), works (2) or help post (3). */
    private Map<String, Object> feed(Req r, Map<String, Object> m, int type) {
        Map<String, Object> a = find("account", str(m, "AccountId"));
        boolean anon = truth(m.get("IsAnonymous"));
        String file = firstFile(m);
        int[] wh = size(file);
        String catalogId = type == 1 ? str(m, "CataLogId") : type == 2 ? str(m, "TopicId") : str(m, "HelpCataLogId");
        String catalog = type == 1 ? str(m, "CataLogName") : str(find(type == 2 ? "topic" : "helpCatalog", catalogId), "Name");
        return rec("Id", str(m, "Id"), "Type", type, "FromId", str(m, "Id"), "FilesType", Math.max(1, num(m, "FilesType")),
                "LinkUrl", str(m, "LinkUrl"), "Title", str(m, "Title"), "Content", str(m, "Content").replaceAll("<[^>]+>", ""), "FileUrl", str(m, "FileUrl"),
                "PreviewImage", str(m, "PreviewImage"), "FileTotal", Math.max(num(m, "FileTotal"), str(m, "FileUrl").isEmpty() ? 0 : str(m, "FileUrl").split(",").length),
                "ImageWidth", num(m, "ImageWidth") > 0 ? num(m, "ImageWidth") : wh[0], "ImageHeight", num(m, "ImageHeight") > 0 ? num(m, "ImageHeight") : wh[1],
                "PointTotal", num(m, "PointTotal"), "CommentTotal", num(m, "CommentTotal"), "CataLogId", catalogId, "CataLogName", catalog,
                "Mark", str(m, "Mark"), "PublishTime", str(m, "PublishTime").isEmpty() ? str(m, "CreateTime") : str(m, "PublishTime"),
                "CreateTime", str(m, "CreateTime"), "AccountId", str(m, "AccountId"), "HeadImage", anon ? "" : str(a, "HeadImage"),
                "NickName", anon ? "匿名用户" : str(a, "NickName"), "Location", str(m, "Location"), "IsAnonymous", anon,
                "IsSolve", truth(m.get("IsSolve")), "IsPoint", liked(r, String.valueOf(type), m.get("Id")));
    }

    /** Width and height of a stored image (0 x 0 without a file, 300 x 400 when it is not one). */
    private int[] size(String file) {
        if (file.isEmpty()) return new int[]{0, 0};
        try {
            BufferedImage img = files.containsKey(file) ? ImageIO.read(new ByteArrayInputStream(files.get(file))) : null;
            if (img != null) return new int[]{img.getWidth(), img.getHeight()};
        } catch (Exception ignored) { }
        return new int[]{300, 400};
    }

    /** Subscription feed row (HomeTab3Bean): a works or help post with its newest comment. */
    private Map<String, Object> subscribed(Req r, Map<String, Object> m, int type) {
        Map<String, Object> f = feed(r, m, type);
        f.put("FileType", f.get("FilesType"));
        List<Map<String, Object>> cs = where("comment", "Type", type, "FromId", str(m, "Id"), "ParentId", "");
        Map<String, Object> c = cs.isEmpty() ? null : cs.get(0);
        f.put("CommentId", str(c, "Id"));
        f.put("CommentAccountId", str(c, "AccountId"));
        f.put("CommentNickName", str(find("account", str(c, "AccountId")), "NickName"));
        f.put("CommentContent", str(c, "Content"));
        f.put("CommentPointTotal", num(c, "PointTotal"));
        f.put("CommentIsPoint", c != null && liked(r, "5", c.get("Id")));
        return f;
    }

    private List<Object> subscribedOf(Req r, Set<String> accounts) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : table("works")) if (accounts.contains(str(m, "AccountId")) && !truth(m.get("IsRemoved"))) rows.add(m);
        for (Map<String, Object> m : table("help")) if (accounts.contains(str(m, "AccountId")) && !truth(m.get("IsRemoved")) && !truth(m.get("IsAnonymous"))) rows.add(m);
        rows.sort(byTime());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : page(r, search(r, rows, "Content"))) out.add(subscribed(r, m, table("works").contains(m) ? 2 : 3));
        return out;
    }

    static Comparator<Map<String, Object>> byTime() { return (a, b) -> str(b, "CreateTime").compareTo(str(a, "CreateTime")); }

    private Map<String, Object> activity(Req r, Map<String, Object> a) {
        // collect/share type: 6 questionnaire, 7 vote, 8 selection (the prize collection itself is not collected: 4)
        String id = str(a, "Id"), type = num(a, "Type") == 1 ? "4" : String.valueOf(num(a, "Type") + 4);
        Map<String, Object> v = rec("Id", id, "Url", str(a, "Url"), "Title", str(a, "Title"), "Number", num(a, "Number"),
                "Introduction", str(a, "Introduction"), "ActivityStatus", num(a, "ActivityStatus"), "IsExist", partook(r, id),
                "IsCollect", collected(r, type, id), "IsShow", truth(a.get("IsShow")), "IsMultiple", truth(a.get("IsMultiple")),
                "VoteNumber", 0);
        List<Object> opts = new ArrayList<>();
        int votes = 0;
        for (Object o : list(a.get("Options"))) {
            Map<String, Object> op = cast(o);
            votes += num(op, "Number");
            opts.add(rec("OptionId", str(op, "OptionId"), "Name", str(op, "Name"), "Url", str(op, "Url"), "Number", num(op, "Number"),
                    "IsVoted", !where("partake", "AccountId", r.uid(), "ActivityId", id, "OptionId", str(op, "OptionId")).isEmpty(),
                    "Content", str(op, "Content")));
        }
        v.put("VoteNumber", votes);
        v.put("VotingOptions", opts);
        return share(v, str(a, "Title"), str(a, "Title"), str(a, "Url"), type);
    }

    private boolean partook(Req r, String activityId) { return !r.uid().isEmpty() && !where("partake", "AccountId", r.uid(), "ActivityId", activityId).isEmpty(); }

    static List<?> list(Object o) { return o instanceof List ? (List<?>) o : new ArrayList<>(); }

    private Map<String, Object> activityRow(Map<String, Object> a) {
        List<Object> opts = new ArrayList<>();
        for (Object o : list(a.get("Options"))) opts.add(rec("Name", str(cast(o), "Name"), "Url", str(cast(o), "Url")));
        // Options goes out as JSON text: the app parses it from getOptions() + "".
        return rec("Id", str(a, "Id"), "Title", str(a, "Title"), "Number", num(a, "Number"), "Type", num(a, "Type"),
                "Url", str(a, "Url"), "Options", GSON.toJson(opts));
    }

    private List<Map<String, Object>> messages(String accountId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : table("message")) if (str(m, "AccountId").isEmpty() || str(m, "AccountId").equals(accountId)) out.add(m);
        return out;
    }

    private Map<String, Object> message(Req r, Map<String, Object> m) {
        return rec("Id", str(m, "Id"), "Type", num(m, "Type"), "FilesType", Math.max(1, num(m, "FilesType")), "Title", str(m, "Title"),
                "Content", str(m, "Content"), "CreateTime", str(m, "CreateTime"), "IsRead", reads.contains(str(m, "Id") + ":" + r.uid()),
                "FromId", str(m, "FromId").isEmpty() ? str(m, "Id") : str(m, "FromId"));
    }

    private void notify(String to, String from, int type, Map<String, Object> obj, String title) {
        if (to.isEmpty() || to.equals(from)) return;
        insert("message", "AccountId", to, "Type", type, "FilesType", Math.max(1, num(obj, "FilesType")), "Title", title,
                "Content", str(obj, "Content"), "FromId", str(obj, "Id"));
    }

    private static Map<String, Object> goods(Map<String, Object> g) {
        return rec("Id", str(g, "Id"), "Name", str(g, "Name"), "Image", str(g, "Image"), "Integral", num(g, "Integral"),
                "ExchangeStartTime", str(g, "ExchangeStartTime"), "ExchangeEndTime", str(g, "ExchangeEndTime"),
                "SurplusTotal", num(g, "SurplusTotal"), "Content", str(g, "Content"));
    }

    private List<Object> views(Req r, List<Map<String, Object>> rows, String type) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : page(r, rows)) out.add(post(r, m, type));
        return out;
    }

    private Map<String, Object> createPost(Req r, String table, Object... extra) {
        Map<String, Object> m = insert(table, extra);
        m.put("AccountId", r.uid());
        m.put("Content", r.s("content"));
        m.put("FilesType", r.n("type", 1));
        m.put("FileTotal", r.n("filetotal", ids(r.s("fileurl")).size()));
        m.put("FileUrl", String.join(",", ids(r.s("fileurl"))));
        m.put("AttachmentKey", r.s("attachmentkey"));
        m.put("Location", r.s("location"));
        m.put("PreviewImage", r.n("type", 1) == 2 ? str(cast(seed.get("config")), "VideoPreviewImage") : "");
        m.put("PointTotal", 0);
        m.put("CommentTotal", 0);
        return m;
    }

    private void remove(Req r, String table) {
        for (String id : ids(r.need("ids"))) {
            Map<String, Object> m = find(table, id);
            if (m != null && str(m, "AccountId").equals(r.uid())) m.put("IsRemoved", true);
        }
    }

    private void setBest(Req r, String table) {
        Map<String, Object> p = get(table, r.need("id"));
        if (!str(p, "AccountId").equals(r.uid())) throw new Fail(GONE, "只有作者可以设置精选");
        Map<String, Object> c = get("comment", r.need("commentId"));
        Map<String, Object> old = find("comment", str(p, "BestCommentId"));
        if (old != null) old.put("IsBest", false);
        c.put("IsBest", true);
        p.put("BestCommentId", str(c, "Id"));
        if (table.equals("help")) p.put("IsSolve", true);
        notify(str(c, "AccountId"), r.uid(), table.equals("help") ? 3 : 2, p, "你的评论被设为精选");
    }

    // ---------------------------------------------------------------- endpoints

    private void on(String path, boolean login, Api a) {
        api.put(path.toLowerCase(), a);
        if (login) loginOnly.add(path.toLowerCase());
    }

    private void routes() {
        // accounts
        on("/VerificationCode/SendCode", false, r -> {
            String phone = r.need("mobilephone");
            if (!phone.matches("\\d{11}")) throw new Fail(BAD_INPUT, "手机号格式不正确");
            String code = String.format("%06d", random.nextInt(1000000));
            sms.put(phone, code);
            System.out.println("[stand-in] SMS code for " + phone + ": " + code);
            r.msg = "验证码已发送";
            return "";
        });
        on("/Account/Register", false, r -> { register(r); r.msg = "注册成功"; return ""; });
        on("/Account/Login", false, r -> {
            Map<String, Object> a = byPhone(r.need("mobilephone"));
            if (a == null && !where("account", "MobilePhone", r.s("mobilephone"), "IsCancel", true).isEmpty()) throw new Fail(BAD_INPUT, "该账号已注销");
            if (a == null || !str(a, "Password").equals(r.s("password"))) throw new Fail(BAD_INPUT, "手机号或密码错误");
            r.ticket = newTicket(a);
            r.msg = "登录成功";
            return "";
        });
        on("/Account/IsBinding", false, r -> {
            Map<String, Object> a = null;
            for (Map<String, Object> x : table("account")) if (str(x, "UnionId").equals(r.need("unionid")) && !truth(x.get("IsCancel"))) a = x;
            return rec("isBind", a != null, "ticket", a == null ? "" : newTicket(a));
        });
        on("/Account/Bind", false, r -> {
            Map<String, Object> a = byPhone(r.need("mobilePhone"));
            if (a == null) a = register(r);
            else {
                checkCode(str(a, "MobilePhone"), r.s("code"));
                sms.remove(str(a, "MobilePhone"));
                a.put("OpenId", r.s("openid"));
                a.put("UnionId", r.need("unionid"));
            }
            r.ticket = newTicket(a);
            r.msg = "绑定成功";
            return r.ticket;
        });
        on("/Account/Get", true, r -> mine(r.me));
        on("/Account/ModifyPassword", true, r -> {
            if (!str(r.me, "Password").equals(r.s("oldpassword"))) throw new Fail(BAD_INPUT, "原密码错误");
            if (!r.need("password").equals(r.s("confirmpassword"))) throw new Fail(BAD_INPUT, "两次密码不一致");
            r.me.put("Password", r.s("password"));
            r.msg = "修改成功";
            return "";
        });
        on("/Account/ForgetPassword", false, r -> {
            Map<String, Object> a = byPhone(r.need("mobilePhone"));
            if (a == null) throw new Fail(BAD_INPUT, "该手机号未注册");
            checkCode(str(a, "MobilePhone"), r.s("code"));
            if (!r.need("password").equals(r.s("confirmpassword"))) throw new Fail(BAD_INPUT, "两次密码不一致");
            sms.remove(str(a, "MobilePhone"));
            a.put("Password", r.s("password"));
            r.msg = "密码已重置";
            return "";
        });
        on("/Account/ModifyNickName", true, r -> { r.me.put("NickName", r.need("nickname")); return ""; });
        on("/Account/ModifyHeadImage", true, r -> { r.me.put("HeadImage", r.need("url")); return ""; });
        on("/Account/SetAuthenticat", true, r -> {
            checkCode(str(r.me, "MobilePhone"), r.s("code"));
            r.me.put("Name", r.need("name"));
            r.me.put("IdentityFront", r.need("identityfront"));
            r.me.put("IdentityBehind", r.need("identitybehind"));
            r.me.put("IsAuthenticat", true);
            return "";
        });
        on("/Account/SetCancel", true, r -> {
            r.me.put("IsCancel", true);
            tokens.values().removeAll(Collections.singleton(r.uid()));
            r.msg = "账号已注销";
            return "";
        });
        on("/Account/GetHeadImage", false, r -> {
            Map<String, Object> a = find("account", r.need("CodeAccountId"));
            if (a == null) throw new Fail(GONE, "用户不存在");
            return rec("HeadImage", str(a, "HeadImage"), "NickName", str(a, "NickName"));
        });
        on("/Account/Detail", true, r -> {
            Map<String, Object> a = get("account", r.need("accountId"));
            String id = str(a, "Id");
            int points = 0;
            List<Map<String, Object>> posts = where("works", "AccountId", id);
            for (Map<String, Object> m : posts) points += num(m, "PointTotal");
            for (Map<String, Object> m : where("help", "AccountId", id)) if (!truth(m.get("IsAnonymous"))) { posts.add(m); points += num(m, "PointTotal"); }
            return rec("Id", id, "NickName", str(a, "NickName"), "HeadImage", str(a, "HeadImage"), "FansTotal", where("follow", "ToId", id).size(),
                    "SubscribeTotal", where("follow", "AccountId", id).size(), "PointTotal", points, "PublishTotal", posts.size(),
                    "IsSubscribe", follows(r.uid(), id), "IsShow", !id.equals(r.uid()));
        });
        on("/Account/GetsForData", true, r -> {
            int type = r.n("type", 1);
            List<Object> out = new ArrayList<>();
            List<Map<String, Object>> rows = type == 2 ? where("follow", "ToId", r.uid()) : where("follow", "AccountId", r.uid());
            List<Map<String, Object>> people = new ArrayList<>();
            for (Map<String, Object> f : rows) {
                String other = str(f, type == 2 ? "AccountId" : "ToId");
                Map<String, Object> a = find("account", other);
                if (a != null && !truth(a.get("IsCancel")) && (type != 3 || follows(other, r.uid()))) people.add(a);
            }
            for (Map<String, Object> a : page(r, people))
                out.add(rec("AccountId", str(a, "Id"), "NickName", str(a, "NickName"), "HeadImage", str(a, "HeadImage"),
                        "FansTotal", where("follow", "ToId", str(a, "Id")).size(), "IsSubscribe", follows(r.uid(), str(a, "Id"))));
            return out;
        });
        on("/Attention/Subscribe", true, r -> {
            String to = get("account", r.need("accountId")).get("Id").toString();
            if (to.equals(r.uid())) throw new Fail(GONE, "不能关注自己");
            if (!follows(r.uid(), to)) { insert("follow", "AccountId", r.uid(), "ToId", to); }
            r.msg = "关注成功";
            return "";
        });
        on("/Attention/CancelSubscribe", true, r -> {
            table("follow").removeAll(where("follow", "AccountId", r.uid(), "ToId", r.need("accountId")));
            r.msg = "已取消关注";
            return "";
        });
        on("/AccountSubscribe/Gets", true, r -> {
            Set<String> to = new HashSet<>();
            for (Map<String, Object> f : where("follow", "AccountId", r.uid())) to.add(str(f, "ToId"));
            return subscribedOf(r, to);
        });
        on("/AccountSubscribe/GetAccount", true, r -> subscribedOf(r, Collections.singleton(r.need("accountId"))));

        // operator-made lists and config
        on("/ParameterConfig/Get", false, r -> seed.get("config"));
        on("/AppVersionInfo/Get", false, r -> seed.containsKey("appVersion") ? seed.get("appVersion") : "");
        on("/Topic/Gets", false, r -> table("topic"));
        on("/HelpCataLog/Gets", false, r -> table("helpCatalog"));
        on("/HeadImage/Gets", true, r -> page(r, table("headImage")));
        on("/Advertisement/Gets", false, r -> table("advert"));
        on("/ActivityAdvertisement/Gets", false, r -> table("activityAdvert"));
        on("/Feedback/Create", true, r -> { insert("feedback", "AccountId", r.uid(), "Content", r.need("content")); r.msg = "感谢您的反馈"; return ""; });
        on("/Site/Gets", false, r -> {
            double lon = Double.parseDouble(r.s("longitude").isEmpty() ? "0" : r.s("longitude"));
            double lat = Double.parseDouble(r.s("latitude").isEmpty() ? "0" : r.s("latitude"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> s : search(r, table("site"), "Name", "Address")) {
                Map<String, Object> v = new LinkedHashMap<>(s);
                double la = Double.parseDouble(str(s, "Latitude")), lo = Double.parseDouble(str(s, "Longitude"));
                double d = Math.acos(Math.min(1, Math.sin(Math.toRadians(lat)) * Math.sin(Math.toRadians(la))
                        + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(la)) * Math.cos(Math.toRadians(lo - lon)))) * 6371;
                v.put("Latitude", la);
                v.put("Longitude", lo);
                v.put("Distance", (int) Math.round(d));
                out.add(v);
            }
            out.sort(Comparator.comparingInt(v -> num(v, "Distance")));
            return out;
        });

        // uploads
        on("/File/Upload", true, r -> {
            if (r.files.isEmpty()) throw new Fail(BAD_INPUT, "没有文件");
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < r.files.size(); i++) {
                String n = r.fileNames.get(i), ext = n.contains(".") ? n.substring(n.lastIndexOf('.')).toLowerCase() : "";
                String key = String.valueOf(++seq), path = "upload/" + key + ext;
                files.put(path, r.files.get(i));
                out.add(rec("Url", path, "AttachmentKey", key));
            }
            return out;
        });

        // works (community posts)
        on("/Works/Create", true, r -> {
            Map<String, Object> m = createPost(r, "works", "TopicId", r.s("topicId"));
            earn(r.me, "works", "发布作品");
            r.msg = "发布成功";
            return str(m, "Id");
        });
        on("/Works/Get", false, r -> post(r, get("works", r.need("Id")), "2"));
        on("/Works/Gets", false, r -> {
            List<Map<String, Object>> rows = visible(r, "2", search(r, r.s("topicId").isEmpty() ? where("works") : where("works", "TopicId", r.s("topicId")), "Content"));
            return views(r, first(r, rows), "2");
        });
        on("/Works/MyGets", true, r -> views(r, where("works", "AccountId", r.uid()), "2"));
        on("/Works/Remove", true, r -> { remove(r, "works"); return ""; });
        on("/Works/SetBest", true, r -> { setBest(r, "works"); return ""; });

        // help posts
        on("/Help/Create", true, r -> {
            Map<String, Object> m = createPost(r, "help", "HelpCataLogId", r.need("helpcatalogId"),
                    "IsAnonymous", truth(r.s("isanonymous")), "IsPublishTell", truth(r.s("Ispublishtell")), "IsSolve", false);
            earn(r.me, "help", "发布求助");
            r.msg = "发布成功";
            return str(m, "Id");
        });
        on("/Help/Get", false, r -> post(r, get("help", r.need("Id")), "3"));
        on("/Help/Gets", false, r -> {
            List<Map<String, Object>> rows = r.s("helpcatalogId").isEmpty() ? where("help") : where("help", "HelpCataLogId", r.s("helpcatalogId"));
            if (!r.s("isSolve").isEmpty()) rows.removeIf(m -> truth(m.get("IsSolve")) != truth(r.s("isSolve")));
            rows = visible(r, "3", search(r, rows, "Content"));
            if (r.n("ordertime", 0) > 0) {
                String since = time(System.currentTimeMillis() - r.n("ordertime", 0) * 86400000L);
                rows.removeIf(m -> str(m, "CreateTime").compareTo(since) < 0);
            }
            if (r.n("order", 0) == 1) rows.sort(byTime());
            if (r.n("order", 0) == 2) rows.sort((a, b) -> num(b, "PointTotal") - num(a, "PointTotal"));
            if (r.n("order", 0) == 3) rows.sort((a, b) -> num(b, "CommentTotal") - num(a, "CommentTotal"));
            return views(r, first(r, rows), "3");
        });
        on("/Help/MyGets", true, r -> views(r, where("help", "AccountId", r.uid()), "3"));
        on("/Help/Remove", true, r -> { remove(r, "help"); return ""; });
        on("/Help/SetBest", true, r -> { setBest(r, "help"); return ""; });

        // articles and the home feed
        on("/Article/Get", false, r -> {
            Map<String, Object> m = get("article", r.need("Id"));
            add(m, "ReadTotal", 1);
            List<Object> more = new ArrayList<>();
            for (Map<String, Object> o : where("article", "CataLogId", str(m, "CataLogId")))
                if (o != m && more.size() < 3) more.add(rec("Id", str(o, "Id"), "Title", str(o, "Title"), "Image", firstFile(o), "Type", Math.max(1, num(o, "FilesType"))));
            Map<String, Object> v = rec("Id", str(m, "Id"), "Title", str(m, "Title"), "Content", str(m, "Content"), "PublishTime", str(m, "PublishTime"),
                    "ReadTotal", num(m, "ReadTotal"), "PointTotal", num(m, "PointTotal"), "CommentTotal", num(m, "CommentTotal"),
                    "IsCollect", collected(r, "1", m.get("Id")), "IsPoint", liked(r, "1", m.get("Id")), "FilesType", Math.max(1, num(m, "FilesType")),
                    "CataLogName", str(m, "CataLogName"), "FileUrl", str(m, "FileUrl"), "PreviewImage", str(m, "PreviewImage"),
                    "Type", Math.max(1, num(m, "FilesType")), "ArticleRecommendList", more);
            return share(v, str(m, "Title"), str(m, "Title"), firstFile(m), "1");
        });
        on("/Article/Gets", false, r -> {
            List<Map<String, Object>> rows = r.s("catalogId").isEmpty() ? where("article") : where("article", "CataLogId", r.s("catalogId"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : page(r, first(r, visible(r, "1", search(r, rows, "Title", "Content"))))) out.add(feed(r, m, 1));
            return out;
        });
        on("/HomePageInfo/Gets", false, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            rows.addAll(visible(r, "1", where("article")));
            rows.addAll(visible(r, "2", where("works")));
            rows.addAll(visible(r, "3", where("help")));
            rows.sort((a, b) -> (str(b, "PublishTime") + str(b, "CreateTime")).compareTo(str(a, "PublishTime") + str(a, "CreateTime")));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : page(r, search(r, rows, "Title", "Content")))
                out.add(feed(r, m, table("article").contains(m) ? 1 : table("works").contains(m) ? 2 : 3));
            return out;
        });

        // comments
        on("/Comment/Create", true, r -> {
            String type = r.need("type"), from = r.need("fromId"), parent = r.s("parentId");
            Map<String, Object> target = get(tableOf(type), from);
            if (!parent.isEmpty()) get("comment", parent);
            Map<String, Object> c = insert("comment", "AccountId", r.uid(), "Type", type, "FromId", from, "ParentId", parent,
                    "Content", r.s("content"), "FilesType", r.n("filestype", 1), "FileTotal", r.n("filetotal", 0),
                    "FileUrl", String.join(",", ids(r.s("fileurl"))), "AttachmentKey", r.s("attachmentkey"), "PointTotal", 0);
            add(target, "CommentTotal", 1);
            earn(r.me, "comment", "发表评论");
            notify(parent.isEmpty() ? str(target, "AccountId") : str(find("comment", parent), "AccountId"), r.uid(),
                    "3".equals(type) ? 3 : 2, target, parent.isEmpty() ? "你的内容有新评论" : "你的评论有新回复");
            r.msg = "评论成功";
            return comment(r, c, true);
        });
        on("/Comment/Gets", false, r -> {
            String from = r.need("fromId");
            // fromId may be a comment's Id (ids are unique over all tables): then its replies are listed.
            List<Map<String, Object>> rows = find("comment", from) != null ? where("comment", "ParentId", from)
                    : where("comment", "Type", r.s("type"), "FromId", from, "ParentId", "");
            if (r.n("orderBy", 1) == 2) rows.sort((a, b) -> num(b, "PointTotal") - num(a, "PointTotal"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : page(r, rows)) out.add(comment(r, c, true));
            return out;
        });
        on("/Comment/MyGets", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : page(r, where("comment", "AccountId", r.uid()))) {
                Map<String, Object> t = find(tableOf(str(c, "Type")), str(c, "FromId"));
                String title = str(t, "Title").isEmpty() ? str(t, "Content") : str(t, "Title");
                out.add(rec("Id", str(c, "Id"), "FromId", str(c, "FromId"), "AccountId", r.uid(), "Name", str(r.me, "Name"),
                        "CreateTime", str(c, "CreateTime"), "Content", str(c, "Content"), "IsShielding", false, "ParentId", str(c, "ParentId"),
                        "Type", num(c, "Type"), "IsBest", truth(c.get("IsBest")), "PointTotal", num(c, "PointTotal"),
                        "NickName", str(r.me, "NickName"), "HeadImage", str(r.me, "HeadImage"), "FilesType", Math.max(1, num(t, "FilesType")),
                        "FileTotal", num(c, "FileTotal"), "FileUrl", str(c, "FileUrl"), "AttachmentKey", str(c, "AttachmentKey"),
                        "PreviewImage", str(c, "PreviewImage"), "Status", 1, "FromTitle", title));
            }
            return out;
        });
        on("/Comment/Remove", true, r -> {
            for (String id : ids(r.need("ids"))) {
                Map<String, Object> c = find("comment", id);
                if (c == null || !str(c, "AccountId").equals(r.uid()) || truth(c.get("IsRemoved"))) continue;
                c.put("IsRemoved", true);
                add(find(tableOf(str(c, "Type")), str(c, "FromId")), "CommentTotal", -1);
            }
            return "";
        });

        // likes, collections, shielding, reports, shares
        on("/Point/Create", true, r -> {
            String type = r.need("type"), key = type + ":" + r.need("fromId") + ":" + r.uid();
            Map<String, Object> m = get(tableOf(type), r.s("fromId"));
            if (!likes.add(key)) throw new Fail(GONE, "已经点过赞了");
            add(m, "PointTotal", 1);
            notify(str(m, "AccountId"), r.uid(), "3".equals(type) ? 3 : 2, m, "有人赞了你的内容");
            return "";
        });
        on("/Point/Cancel", true, r -> {
            String type = r.need("type"), key = type + ":" + r.need("fromId") + ":" + r.uid();
            Map<String, Object> m = get(tableOf(type), r.s("fromId"));
            if (likes.remove(key)) add(m, "PointTotal", -1);
            return "";
        });
        on("/Collect/Create", true, r -> {
            String type = r.need("type"), from = r.need("fromId");
            get(tableOf(type), from);
            if (!collected(r, type, from)) insert("collect", "AccountId", r.uid(), "Type", type, "FromId", from);
            r.msg = "收藏成功";
            return "";
        });
        on("/Collect/DetailCancel", true, r -> {
            table("collect").removeAll(where("collect", "AccountId", r.uid(), "Type", r.need("type"), "FromId", r.need("id")));
            r.msg = "已取消收藏";
            return "";
        });
        on("/Collect/Cancel", true, r -> {
            for (String id : ids(r.need("ids"))) table("collect").removeAll(where("collect", "AccountId", r.uid(), "Id", id));
            return "";
        });
        on("/Collect/Gets", true, r -> {
            String type = r.need("type");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : page(r, where("collect", "AccountId", r.uid(), "Type", type))) {
                Map<String, Object> m = find(tableOf(type), str(c, "FromId"));
                if (m == null) continue;
                Map<String, Object> v = type.equals("1") ? feed(r, m, 1) : num(m, "Type") > 0 && tableOf(type).equals("activity") ? activityRow(m) : post(r, m, type);
                if (tableOf(type).equals("activity")) { v.put("Content", str(m, "Title")); v.put("FileUrl", str(m, "Url")); v.put("PreviewImage", str(m, "Url")); }
                v.put("Id", str(c, "Id"));
                v.put("FromId", str(m, "Id"));
                v.put("Type", Integer.parseInt(type));
                v.put("FilesType", Math.max(1, num(m, "FilesType")));
                v.put("CreateTime", str(c, "CreateTime"));
                if (!v.containsKey("CreateUserId")) { v.put("CreateUserId", str(m, "AccountId")); v.put("CreateUserNickName", str(find("account", str(m, "AccountId")), "NickName")); }
                for (String k : new String[]{"AccountId", "HeadImage", "CataLogId", "CataLogName", "Location", "PublishTime"}) v.put(k, str(v, k));
                v.put("IsSolve", truth(m.get("IsSolve")));
                v.put("IsAnonymous", truth(m.get("IsAnonymous")));
                out.add(v);
            }
            return out;
        });
        on("/Shielding/Create", true, r -> {
            insert("shield", "AccountId", r.uid(), "Type", r.need("type"), "FromId", r.need("fromId"), "Content", r.s("content"));
            r.msg = "将减少此类内容推荐";
            return "";
        });
        on("/Tipoff/Create", true, r -> {
            insert("tipoff", "AccountId", r.uid(), "Type", r.need("type"), "FromId", r.need("fromId"), "Content", r.s("content"));
            r.msg = "举报成功";
            return "";
        });
        on("/Share/Create", false, r -> {
            insert("share", "AccountId", r.uid(), "Type", r.s("type"), "FromId", r.s("fromId"), "ShareType", r.s("sharetype"));
            return "";
        });

        // messages
        on("/Message/Gets", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : page(r, messages(r.uid()))) out.add(message(r, m));
            return out;
        });
        on("/Message/Get", true, r -> {
            for (Map<String, Object> m : messages(r.uid()))
                if (str(m, "Id").equals(r.need("fromId")) || str(m, "FromId").equals(r.s("fromId"))) { reads.add(str(m, "Id") + ":" + r.uid()); return message(r, m); }
            throw new Fail(GONE, "消息不存在");
        });
        on("/Message/SetRead", true, r -> { reads.add(r.need("Id") + ":" + r.uid()); return ""; });
        on("/Message/SetAllRead", true, r -> { for (Map<String, Object> m : messages(r.uid())) reads.add(str(m, "Id") + ":" + r.uid()); return ""; });
        on("/Message/GetExistUnRead", true, r -> String.valueOf(num(mine(r.me), "UnReadTotal") > 0));

        // activities
        on("/Activity/Gets", false, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : page(r, r.s("activitystatus").isEmpty() ? where("activity") : where("activity", "ActivityStatus", r.s("activitystatus")))) out.add(activityRow(a));
            return out;
        });
        on("/ActivityRecommend/Gets", false, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : where("activity", "Recommend", true)) out.add(activityRow(a));
            return out;
        });
        on("/Activity/Get", false, r -> activity(r, get("activity", r.need("id"))));
        on("/Questionnaire/Get", false, r -> activity(r, get("activity", r.need("id"))));
        on("/Vote/Get", false, r -> activity(r, get("activity", r.need("id"))));
        on("/Selection/Get", false, r -> activity(r, get("activity", r.need("id"))));
        on("/Activity/Explain", false, r -> str(get("activity", r.need("id")), "Explain"));
        on("/Activity/Result", false, r -> str(get("activity", r.need("id")), "Result"));
        on("/Partake/Gets", true, r -> {
            List<Object> out = new ArrayList<>();
            Set<String> seen = new HashSet<>();
            for (Map<String, Object> p : where("partake", "AccountId", r.uid()))
                if (seen.add(str(p, "ActivityId")) && find("activity", str(p, "ActivityId")) != null) out.add(activityRow(find("activity", str(p, "ActivityId"))));
            return page(r, out);
        });
        on("/Solicitation/Gets", false, r -> {
            List<Map<String, Object>> rows = r.s("ActivityId").isEmpty() ? where("entry") : where("entry", "ActivityId", r.s("ActivityId"));
            if (r.n("OrderBy", 1) == 2) rows.sort((a, b) -> num(b, "PointTotal") - num(a, "PointTotal"));
            return views(r, rows, "4");
        });
        on("/Solicitation/Create", true, r -> {
            Map<String, Object> a = get("activity", r.need("activityId"));
            if (num(a, "ActivityStatus") != 2) throw new Fail(GONE, "活动未在进行中");
            createPost(r, "entry", "ActivityId", str(a, "Id"));
            if (!partook(r, str(a, "Id"))) add(a, "Number", 1);
            insert("partake", "AccountId", r.uid(), "ActivityId", str(a, "Id"));
            r.msg = "提交成功";
            return "";
        });
        on("/Solicitation/Get", false, r -> post(r, get("entry", r.need("id")), "4"));
        on("/Subject/Get", false, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object o : list(get("activity", r.need("activityId")).get("Subjects"))) out.add(cast(o));
            out.sort(Comparator.comparingInt(s -> num(s, "SortIndex")));
            return out;
        });
        on("/Answer/Create", true, r -> {
            Map<String, Object> a = get("activity", r.need("activityId"));
            if (partook(r, str(a, "Id"))) throw new Fail(GONE, "您已提交过问卷");
            if (num(a, "ActivityStatus") != 2) throw new Fail(GONE, "活动未在进行中");
            insert("partake", "AccountId", r.uid(), "ActivityId", str(a, "Id"), "Result", r.need("result"));
            add(a, "Number", 1);
            r.msg = "提交成功";
            return "";
        });
        on("/VoteResults/Create", true, r -> vote(r, get("activity", r.need("activityId")), ids(r.need("optionsIds"))));
        on("/Selection/Create", true, r -> {
            String opt = r.need("optionId");
            for (Map<String, Object> a : where("activity"))
                for (Object o : list(a.get("Options"))) if (str(cast(o), "OptionId").equals(opt)) return vote(r, a, Collections.singletonList(opt));
            throw new Fail(GONE, "选项不存在");
        });

        // points and goods
        on("/Rule/Get", true, r -> {
            int today = 0;
            String day = now().substring(0, 10);
            for (Map<String, Object> i : where("integral", "AccountId", r.uid(), "Status", 1)) if (str(i, "CreateTime").startsWith(day)) today += num(i, "Number");
            return rec("HeadImgurl", str(r.me, "HeadImage"), "Total", num(r.me, "IntegralTotal"), "ToDayTotal", today, "RuleType", seed.get("rules"));
        });
        on("/Integral/Gets", true, r -> {
            int status = r.n("status", 0);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> i : page(r, status == 0 ? where("integral", "AccountId", r.uid()) : where("integral", "AccountId", r.uid(), "Status", status)))
                out.add(rec("Status", num(i, "Status"), "Title", str(i, "Title"), "CreateTime", str(i, "CreateTime"), "Number", num(i, "Number")));
            return out;
        });
        on("/Goods/Gets", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> g : page(r, where("goods", "Type", r.n("type", 0)))) out.add(goods(g));
            return out;
        });
        on("/Goods/Get", true, r -> goods(get("goods", r.need("id"))));
        on("/ExchangeRecords/Create", true, r -> {
            Map<String, Object> g = get("goods", r.need("goodsId"));
            String t = now();
            if (num(g, "SurplusTotal") <= 0) throw new Fail(GONE, "已兑换完");
            if (t.compareTo(str(g, "ExchangeStartTime")) < 0 || !str(g, "ExchangeEndTime").isEmpty() && t.compareTo(str(g, "ExchangeEndTime")) > 0) throw new Fail(GONE, "不在兑换时间内");
            if (num(r.me, "IntegralTotal") < num(g, "Integral")) throw new Fail(GONE, "积分不足");
            add(r.me, "IntegralTotal", -num(g, "Integral"));
            add(g, "SurplusTotal", -1);
            insert("integral", "AccountId", r.uid(), "Status", 2, "Title", "兑换" + str(g, "Name"), "Number", num(g, "Integral"));
            insert("exchange", "AccountId", r.uid(), "GoodsId", str(g, "Id"), "Name", str(g, "Name"), "Image", str(g, "Image"),
                    "Number", num(g, "Integral"), "IsUse", false, "ValidStartTime", str(g, "ValidStartTime"), "ValideEndTime", str(g, "ValideEndTime"),
                    "CodeUrl", "qr/" + UUID.randomUUID().toString().replace("-", "").substring(0, 12) + ".png");
            r.msg = "兑换成功";
            return "";
        });
        on("/ExchangeRecords/Gets", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> e : page(r, where("exchange", "AccountId", r.uid())))
                out.add(rec("Name", str(e, "Name"), "Image", str(e, "Image"), "Number", num(e, "Number"), "IsUse", truth(e.get("IsUse")),
                        "ValidStartTime", str(e, "ValidStartTime"), "ValideEndTime", str(e, "ValideEndTime"), "CodeUrl", str(e, "CodeUrl")));
            return out;
        });
    }

    /** Vote (single/multiple choice) or selection: once per user and activity; a second time answers 50000. */
    private Object vote(Req r, Map<String, Object> a, List<String> options) {
        if (num(a, "ActivityStatus") != 2) throw new Fail(GONE, "活动未在进行中");
        if (partook(r, str(a, "Id"))) throw new Fail(GONE, "您已经投过票了");
        if (options.isEmpty() || options.size() > 1 && !truth(a.get("IsMultiple"))) throw new Fail(BAD_INPUT, "请选择选项");
        List<Map<String, Object>> chosen = new ArrayList<>();
        for (Object o : list(a.get("Options"))) if (options.contains(str(cast(o), "OptionId"))) chosen.add(cast(o));
        if (chosen.size() != options.size()) throw new Fail(GONE, "选项不存在");
        for (Map<String, Object> op : chosen) {
            add(op, "Number", 1);
            insert("partake", "AccountId", r.uid(), "ActivityId", str(a, "Id"), "OptionId", str(op, "OptionId"));
        }
        add(a, "Number", 1);
        r.msg = "投票成功";
        return "";
    }
}
