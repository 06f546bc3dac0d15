/*
 * Stand-in for the app's server and its version service, which can't be had here. JDK only:
 *   java stubs/backend/Backend.java PORT [DATA]      (DATA: stubs/backend/data.txt)
 * Answers are JSON as BaseResponse reads them: {"code":0,"msg":"..","datas":[..]}; code 0 is success.
 *   POST /sem-app/app/login          account, password: checks the password, hands out an appKey
 *   GET  /sem-app/app/region         the region of the account whose appKey comes with the request
 *   GET  /sem-app/app/resourceCount  region: that region's resources counted per type
 *   GET  /appserives/Services.aspx   appId: that app's latest version
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;

public class Backend {

    /** The data file's lines, split at ';'. */
    static List<String[]> data = new ArrayList<>();
    /** Each appKey handed out, to its account's line. */
    static final Map<String, String[]> sessions = Collections.synchronizedMap(new HashMap<>());

    public static void main(String[] args) throws IOException {
        for (String line : Files.readAllLines(Paths.get(args.length > 1 ? args[1] : "stubs/backend/data.txt"))) {
            data.add(line.split(";"));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", Backend::handle);
        server.start();
        System.out.println("Backend on http://127.0.0.1:" + args[0] + "/sem-app/");
    }

    static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : ((query == null ? "" : query) + "&" + form).split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String path = exchange.getRequestURI().getPath();
        String[] account = sessions.get(params.getOrDefault("appKey", ""));
        List<String> datas = new ArrayList<>();
        String answer = null;
        if (path.equals("/sem-app/app/login")) {
            answer = "账号或密码错误";
            for (String[] line : lines("account")) {
                // account;ACCOUNT;PASSWORD;PHONE;RIGHTS;REGION CODE;REGION NAME
                if (line[1].equals(params.get("account")) && line[2].equals(params.get("password"))) {
                    String appKey = UUID.randomUUID().toString();
                    sessions.put(appKey, line);
                    datas.add(String.format("{\"appKey\":\"%s\",\"auth\":\"%s\",\"phone\":\"%s\"}", appKey, line[4], line[3]));
                }
            }
        } else if (path.equals("/appserives/Services.aspx")) {
            answer = "没有这个应用";
            for (String[] line : lines("version")) {
                // version;APPID;VERSION CODE;VERSION NAME;DOWNLOAD ADDRESS
                if (line[1].equals(params.get("appId"))) {
                    datas.add(String.format("{\"versionCode\":%s,\"versionName\":\"%s\",\"url\":\"%s\"}", line[2], line[3], line[4]));
                }
            }
        } else if (account == null) {
            answer = "未登录或登录已失效";
        } else if (path.equals("/sem-app/app/region")) {
            datas.add(String.format("{\"region\":\"%s\",\"name\":\"%s\"}", account[5], account[6]));
        } else if (path.equals("/sem-app/app/resourceCount")) {
            for (String type : new String[] {"scenery", "hotel", "travel", "guide", "cultureVenues"}) {
                // resource;REGION CODE;TYPE;NAME
                long total = lines("resource").stream()
                        .filter(line -> line[1].equals(params.get("region")) && line[2].equals(type)).count();
                datas.add(String.format("{\"type\":\"%s\",\"total\":%d}", type, total));
            }
        } else {
            answer = "没有这个接口：" + path;
        }
        // An answer with data succeeds; one without carries the reason.
        boolean success = !datas.isEmpty() || answer == null;
        byte[] body = String.format("{\"code\":%d,\"msg\":\"%s\",\"datas\":[%s]}", success ? 0 : 1,
                success ? "成功" : answer, String.join(",", datas)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** The data file's lines of one kind: account, resource or version. */
    static List<String[]> lines(String kind) {
        List<String[]> lines = new ArrayList<>();
        for (String[] line : data) {
            if (line[0].equals(kind)) {
                lines.add(line);
            }
        }
        return lines;
    }
}
