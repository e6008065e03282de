package gameserver;

import android.graphics.Bitmap;

import cn.smssdk.SMSSDK;

import com.garreren.gsdk.core.QRcode;

import com.google.zxing.WriterException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telnorel.base.util.CryptoUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the game's servers (not rebuilt here): one HTTP server on 127.0.0.1:80 that answers
 * every endpoint the SDK calls, whatever host name it was called by (stubs/hosts points them all at
 * this machine), from the request and its own memory, in the JSON shapes the SDK parses. The
 * switches and the newest main version are fields that the example and the tests set; a phone that
 * scans a WeChat QR code is the request /wx/scan?uuid=..&name=..
 */
public class GameServer {
    private static GameServer instance;
    private final HttpServer server;
    private final Random random = new Random();

    public volatile boolean AutoLogin = true, SmsOpen = true, AccountlawOpen = true, BeforePay = false;
    /** logintypeByChannel's answer: 1 picture QR code, anything else the web QR page */
    public volatile int LoginType = 1;
    /** the real-name mode answered with -200: 1 must verify, 2 may skip */
    public volatile int IdMode = 1;
    /** per game id: {version code, version name, url} */
    public final Map<String, String[]> MainVersions = new HashMap<>();
    /** each role report as received */
    public final List<String> Roles = new ArrayList<>();

    public static class Account {
        public String uid, name, phone, password, idcard, idname;
        public int age = -1, changes;
        public boolean closed;
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> phones = new HashMap<>(), wxNames = new HashMap<>(), uuids = new HashMap<>(),
            smsCodes = new HashMap<>(), saves = new HashMap<>();
    private final Map<String, JSONObject> orders = new HashMap<>();
    /** when each number was last sent a code: no new code while one sent within the minute is unused */
    private final Map<String, Long> smsTimes = new HashMap<>();
    private int nextUid = 10001, nextOrder = 1;

    /** Starts the server once and gives back the running one; its memory is cleared on each call. */
    public static synchronized GameServer Start() throws IOException {
        if (instance == null)
            instance = new GameServer();
        instance.Reset();
        return instance;
    }

    /** Stops the server, as a server that is down; the next Start starts a new one. */
    public static synchronized void Stop() {
        if (instance != null)
            instance.server.stop(0);
        instance = null;
    }

    private GameServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", this::Handle);
        server.start();
    }

    public synchronized void Reset() {
        AutoLogin = SmsOpen = AccountlawOpen = true;
        BeforePay = false;
        LoginType = IdMode = 1;
        MainVersions.clear();
        Roles.clear();
        accounts.clear();
        phones.clear();
        wxNames.clear();
        uuids.clear();
        smsCodes.clear();
        smsTimes.clear();
        saves.clear();
        orders.clear();
    }

    public synchronized Account GetAccount(String uid) {
        return accounts.get(uid);
    }

    /** The account a phone number registered, or a WeChat name logged in, or null. */
    public synchronized Account FindAccount(String phoneOrName) {
        String uid = phones.containsKey(phoneOrName) ? phones.get(phoneOrName) : wxNames.get(phoneOrName);
        return uid == null ? null : accounts.get(uid);
    }

    /** The SMS code sent to a number by sendsms, as a phone would read it. */
    public synchronized String SmsCode(String phone) {
        return smsCodes.get(phone);
    }

    private void Handle(HttpExchange exchange) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Map<String, String> p = Params(exchange.getRequestURI().getRawQuery());
            p.putAll(Params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            String path = exchange.getRequestURI().getPath();
            synchronized (this) {
                if (path.equals("/wx/qr.png")) {
                    out = Png("http://wx.login-service.example/wx/scan?uuid=" + p.get("uuid"));
                    type = "image/png";
                } else {
                    String answer = Route(path.substring(path.lastIndexOf('/') + 1), path, p);
                    if (answer.startsWith("<"))
                        type = "text/html; charset=utf-8";
                    out = answer.getBytes(StandardCharsets.UTF_8);
                }
            }
            System.out.println("GameServer " + path + " " + p + " -> " + (type.startsWith("image") ? "png" : new String(out, StandardCharsets.UTF_8)));
        } catch (Exception e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private String Route(String api, String path, Map<String, String> p) throws JSONException, WriterException {
        long now = System.currentTimeMillis() / 1000;
        Account a = accounts.get(p.containsKey("uid") ? p.get("uid") : p.get("UID"));
        switch (api) {
            case "gettimestamp":
                return Long.toString(now);
            case "getautologin":
                return Status(AutoLogin ? 1 : 0);
            case "BeforePay":
                return Status(BeforePay ? 1 : 0);
            case "GetSMSOpen":
                return Status(1).replace("}", ",\"data\":" + (SmsOpen ? 1 : 0) + "}");
            case "GetAccountlawOpen":
                return Status(1).replace("}", ",\"data\":" + (AccountlawOpen ? 1 : 0) + "}");
            case "logintypeByChannel":
                return Status(1).replace("}", ",\"data\":" + LoginType + "}");
            case "agreement":
            case "privatelaw":
            case "accountlaw":
            case "share":
                return "<html><body><h1>" + api + "</h1><p>Page served by the game server stand-in.</p></body></html>";
            // WeChat login
            case "game-islogin":
            case "game-isweblogin": {
                Account wx = accounts.get(uuids.get(p.get("uuid")));
                if (wx == null)
                    return Stauts(0, null);
                if (wx.closed)
                    return Stauts(-6, null);
                JSONObject account = new JSONObject().put("AccountID", Integer.parseInt(wx.uid)).put("AccountName", wx.name)
                        .put("LoginTime", LocalDate.now().toString());
                return Stauts(1, new JSONObject().put("game", p.containsKey("GameID") ? p.get("GameID") : "")
                        .put("Account", account).put("_token", Token(wx.uid, now)));
            }
            case "qr-login":
                return Stauts(1, new JSONObject().put("url", "http://wx.login-service.example/wx/qr.png?uuid=" + p.get("uuid")));
            case "qr-weblogin":
                return Stauts(1, new JSONObject().put("url", "http://wx.login-service.example/wx/qr-page?uuid=" + p.get("uuid")));
            case "qr-page":
                return "<html><body><img src=\"qr.png?uuid=" + p.get("uuid") + "\"/></body></html>";
            case "scan":
                uuids.put(p.get("uuid"), WxAccount(p.get("name")).uid);
                return Stauts(1, null);
            case "phone-callback": {
                // the auth code stands for the WeChat user who agreed on the phone
                Account wx = WxAccount("wx-" + p.get("Code"));
                if (wx.closed)
                    return Stauts(-6, null);
                return Stauts(1, new JSONObject().put("uid", Integer.parseInt(wx.uid)).put("_token", Token(wx.uid, now)));
            }
            // phone number accounts
            case "sendsms": {
                String phone = p.get("phonenum");
                if (phone == null || phone.isEmpty())
                    return Status(0);
                if (smsCodes.containsKey(phone) && now - smsTimes.get(phone) < 60)
                    return Status(-1);
                smsTimes.put(phone, now);
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                System.out.println("GameServer SMS code for " + phone + ": " + code);
                return Status(1);
            }
            case "regist": {
                String phone = p.get("phonenum");
                if (!IsMobile(phone))
                    return Status(-1);
                if (!GoodPassword(p.get("password")))
                    return Status(-2);
                if (!CodeOk(phone, p.get("code")))
                    return Status(-3);
                if (phones.containsKey(phone))
                    return Status(-5);
                Account n = NewAccount(phone);
                n.phone = phone;
                n.password = p.get("password");
                phones.put(phone, n.uid);
                smsCodes.remove(phone);
                return LoggedIn(n, now);
            }
            case "login": {
                Account n = accounts.get(phones.get(p.get("phonenum")));
                if (n == null)
                    return Status(-1);
                if (!n.password.equals(p.get("password")))
                    return Status(-2);
                if (n.closed)
                    return Status(-6);
                return LoggedIn(n, now);
            }
            case "restorepass": {
                String phone = p.get("phonenum");
                if (!IsMobile(phone))
                    return Status(-1);
                if (!GoodPassword(p.get("password")))
                    return Status(-3);
                if (!CodeOk(phone, p.get("code")))
                    return Status(-4);
                Account n = accounts.get(phones.get(phone));
                if (n == null)
                    return Status(-5);
                n.password = p.get("password");
                smsCodes.remove(phone);
                return Status(1);
            }
            case "changepass": {
                Account n = accounts.get(phones.get(p.get("phonenum")));
                if (n == null)
                    return Status(-1);
                if (!n.password.equals(p.get("oldpassword")))
                    return Status(-2);
                if (!GoodPassword(p.get("password")))
                    return Status(-3);
                n.password = p.get("password");
                return Status(1);
            }
            // real-name check
            case "checkidcardbygamev2": {
                if (a == null || a.closed)
                    return Status(-100);
                if (a.age < 0)
                    return Status(-200).replace("}", ",\"data\":{\"mode\":" + IdMode + ",\"limit\":1}}");
                if (a.age < 8)
                    return Status(0);
                if (a.age >= 18)
                    return Status(1);
                if ("1".equals(p.get("beforepay")) && Long.parseLong(p.get("totalpay")) > (a.age < 16 ? 200 : 400))
                    return Status(-100);
                return "{\"status\":2,\"data\":" + a.age + ",\"limit\":1}";
            }
            case "setidcardv2":
            case "EditNameCertification": {
                boolean edit = api.startsWith("Edit");
                String idcard = edit ? p.get("IDCard") : p.get("idcard"), name = edit ? p.get("Name") : p.get("idname");
                if (a == null)
                    return Status(-100);
                if (!edit && a.age >= 0)
                    return Status(-10);
                if (edit && a.age < 0)
                    return Status(-100);
                if (edit && a.changes <= 0)
                    return Status(-500);
                if (edit && idcard.equals(a.idcard) && name.equals(a.idname))
                    return Status(-80);
                int age = Age(idcard);
                if (age < 0)
                    return Status(-50);
                if (name == null || name.length() < 2 || name.length() > 14 || name.matches(".*\\d.*"))
                    return Status(edit ? -60 : -400);
                if (age < 8)
                    return Status(0);
                if (edit)
                    a.changes--;
                else
                    a.changes = 3;
                a.idcard = idcard;
                a.idname = name;
                a.age = age;
                return age >= 18 ? Status(1) : "{\"status\":2,\"data\":" + age + "}";
            }
            case "GetNameCertification":
                if (a == null || a.age < 0)
                    return Status(0);
                return Status(1).replace("}", ",\"data\":" + new JSONObject().put("IDCard", a.idcard).put("Name", a.idname)
                        .put("Num", a.changes).put("Age", a.age) + "}");
            case "idcardpage":
                return "<html><body><form method=\"post\" action=\"setidcardv2\"><input type=\"hidden\" name=\"logintype\" value=\""
                        + p.get("logintype") + "\"/><input type=\"hidden\" name=\"uid\" value=\"" + p.get("uid")
                        + "\"/><input name=\"idname\"/><input name=\"idcard\"/><input type=\"submit\"/></form></body></html>";
            case "shutdownaccount":
                if (a == null || a.idcard == null || !a.idcard.equalsIgnoreCase(p.get("idcard")))
                    return Status(0);
                a.closed = true;
                return Status(1);
            // payment
            case "create": {
                JSONObject payInfo = new JSONObject(p.get("payinfo"));
                String id = "ORD" + now + String.format("%04d", nextOrder++);
                orders.put(id, new JSONObject().put("propid", payInfo.getString("PropID")).put("paid", false)
                        .put("price", payInfo.getLong("PriceInCurrency")).put("uid", p.get("uid")));
                return Status(1).replace("}", ",\"data\":{\"orderid\":\"" + id + "\"}}");
            }
            case "checkorder": {
                JSONObject order = orders.get(p.get("orderid"));
                return order == null ? Status(0) : Status(1).replace("}", ",\"data\":" + order + "}");
            }
            // save data, role data, upgrade
            case "savedata":
                saves.put(p.get("uid") + ":" + p.get("type"), p.get("data"));
                return Status(1);
            case "loaddata": {
                String data = saves.get(p.get("uid") + ":" + p.get("type"));
                return data == null ? Status(0) : Status(1).replace("}", ",\"data\":" + JSONObject.quote(data) + "}");
            }
            case "reportrole":
                Roles.add(p.get("uid") + "/" + p.get("serverid") + "/" + p.get("characterid") + ": " + p.get("role"));
                return Status(1);
            case "mainversion": {
                String[] v = MainVersions.get(p.get("gid"));
                if (v == null)
                    v = new String[]{"0", "", ""};
                return Status(1).replace("}", ",\"data\":" + new JSONObject().put("VersionCode", Integer.parseInt(v[0]))
                        .put("VersionName", v[1]).put("Url", v[2]) + "}");
            }
            default:
                // the channel's pay notification: /pay/callback/{gid}/{platform}?orderid=..
                if (path.startsWith("/pay/callback/") && orders.containsKey(p.get("orderid"))) {
                    orders.get(p.get("orderid")).put("paid", true);
                    return "success";
                }
                return Status(-404);
        }
    }

    private Account NewAccount(String name) {
        Account n = new Account();
        n.uid = Integer.toString(nextUid++);
        n.name = name;
        accounts.put(n.uid, n);
        return n;
    }

    private Account WxAccount(String name) {
        if (!wxNames.containsKey(name))
            wxNames.put(name, NewAccount(name).uid);
        return accounts.get(wxNames.get(name));
    }

    private boolean CodeOk(String phone, String code) {
        return code != null && (code.equals(smsCodes.get(phone)) || SMSSDK.CheckCode(phone, code));
    }

    private static boolean IsMobile(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    private static boolean GoodPassword(String password) {
        return password != null && password.length() >= 6 && password.length() <= 20;
    }

    private static String LoggedIn(Account n, long now) throws JSONException {
        return Status(1).replace("}", ",\"data\":" + new JSONObject().put("uid", n.uid).put("_token", Token(n.uid, now)) + "}");
    }

    private static JSONObject Token(String uid, long now) throws JSONException {
        return new JSONObject().put("time", now).put("token", CryptoUtil.MD5(uid + now));
    }

    /** Age in whole years from an 18-character ID number with a valid check digit, or -1. */
    public static int Age(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]"))
            return -1;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++)
            sum += (id.charAt(i) - '0') * weights[i];
        if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(id.charAt(17)))
            return -1;
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return birth.isAfter(LocalDate.now()) ? -1 : Period.between(birth, LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static String Status(int status) {
        return "{\"status\":" + status + "}";
    }

    /** the WeChat login service's answers spell the key "stauts" */
    private static String Stauts(int status, JSONObject data) throws JSONException {
        JSONObject obj = new JSONObject().put("stauts", status);
        if (data != null)
            obj.put("data", data);
        return obj.toString();
    }

    private static Map<String, String> Params(String query) {
        Map<String, String> p = new HashMap<>();
        if (query == null || query.isEmpty())
            return p;
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0)
                p.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return p;
    }

    /** The QR code of text as a PNG, drawn by the app's own QRcode. */
    private static byte[] Png(String text) throws WriterException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        QRcode.createQRBitmap(text, 200, 200).compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }
}
