// Stand-in for the SDK's game server: a small HTTP server on loopback that answers the five
// endpoints of MjhUrlConfig. It reads the body as MjhParamsFor writes it, checks the sign with
// appKey, and keeps each accepted request by endpoint so that a run can read what reached it.
package com.milalor.sdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SdkServer {
    /** The app key that signs are checked with. */
    public volatile String appKey;
    /** 1 sends new orders to the SDK's own pay dialog, 0 to the channel. */
    public volatile int switchPay = 0;
    /** false answers a pay page request with none (an empty paydata), as when no pay way is open. */
    public volatile boolean payPages = true;

    private final Map<String, List<JSONObject>> received = new ConcurrentHashMap<>();
    private final Map<String, String> accounts = new HashMap<>();
    private final Map<String, JSONObject> bills = new HashMap<>();
    private HttpServer http;
    private int port;

    public SdkServer(String appKey) {
        this.appKey = appKey;
    }

    /** Listens on loopback (port 0 takes a free one) and returns the base URL of the endpoints. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/jhapi/client/", this::handle);
        http.start();
        this.port = http.getAddress().getPort();
        return "http://127.0.0.1:" + this.port + "/";
    }

    public int port() {
        return port;
    }

    public void stop() {
        http.stop(0);
    }

    /** The accepted requests to one endpoint, such as "updateRole.do", oldest first. */
    public List<JSONObject> received(String endpoint) {
        return received.computeIfAbsent(endpoint, k -> new CopyOnWriteArrayList<>());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        String reply;
        try {
            if (endpoint.equals("payPage")) {
                reply = "<html><body>" + ex.getRequestURI().getQuery() + "</body></html>";
            } else {
                reply = answer(endpoint, new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).toString();
            }
        } catch (Exception e) {
            reply = "{\"code\":500,\"msg\":\"" + e.getClass().getSimpleName() + "\"}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JSONObject answer(String endpoint, String body) throws Exception {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        JSONObject data = new JSONObject(URLDecoder.decode(form.get("data"), "UTF-8"));
        if (!sign(data).equals(form.get("sign"))) {
            return new JSONObject().put("code", 403).put("msg", "签名错误");
        }
        JSONObject out = new JSONObject();
        switch (endpoint) {
            case "activate.do":
            case "updateRole.do":
                break;
            case "login.do":
                String user = data.getString("user_id");
                boolean first = !accounts.containsKey(user);
                if (first) {
                    accounts.put(user, String.valueOf(100000 + accounts.size() + 1));
                }
                out.put("account_id", accounts.get(user));
                out.put("token", UUID.randomUUID().toString().replace("-", ""));
                out.put("ext", new JSONObject().put("channel_user", user).put("first_login", first));
                break;
            case "payRequest.do":
                String bill = "JH" + System.currentTimeMillis() + bills.size();
                bills.put(bill, data);
                out.put("jh_bill_no", bill);
                out.put("switch_pay", switchPay);
                out.put("ext", new JSONObject().put("cp_order_id", data.optString("cp_order_id")));
                break;
            case "jhPayRequest.do":
                String billNo = data.optString("jh_bill_no");
                if (!bills.containsKey(billNo)) {
                    return new JSONObject().put("code", 404).put("msg", "订单不存在");
                }
                String url = "http://127.0.0.1:" + port + "/jhapi/client/payPage?jh_bill_no=" + billNo
                        + "&pay_way=" + data.optInt("pay_way");
                JSONArray pages = payPages ? new JSONArray().put(new JSONObject().put("url", url)) : new JSONArray();
                out.put("pay_args", new JSONObject().put("paydata", pages));
                out.put("pay_way", data.optInt("pay_way"));
                break;
            default:
                return new JSONObject().put("code", 404).put("msg", "no such endpoint");
        }
        received(endpoint).add(data);
        JSONObject reply = new JSONObject().put("code", 200).put("msg", "ok");
        return out.length() > 0 ? reply.put("data", out) : reply;
    }

    /** The lowercase MD5 of the sorted key=value pairs followed by the app key. */
    private String sign(JSONObject data) throws Exception {
        StringBuilder s = new StringBuilder();
        TreeSet<String> keys = new TreeSet<>();
        for (Iterator<String> it = data.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        for (String key : keys) {
            s.append(key).append('=').append(data.get(key));
        }
        s.append(appKey);
        byte[] md5 = MessageDigest.getInstance("MD5").digest(s.toString().getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, md5));
    }
}
