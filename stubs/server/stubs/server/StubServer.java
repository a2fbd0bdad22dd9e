// Stand-in for the app's server, which cannot be had here. Own code written from the app's callers
// (../shared/notes/server-api.md): it serves the roots /zbwms/ (main), /zbwmsEntry/ (register and
// feedback), /zbwmsManage/ (version check and download), /MessageManager/ (messages) and /wms/
// (printer help) on one port of this machine, and works on the data of Store, seeded from
// stubs/server/seed.json and kept in memory while it runs. Every reply is HTTP 200.
// Start: java stubs.server.StubServer [port, default 8087] [seed file]
package stubs.server;

import static stubs.server.Json.obj;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    private final HttpServer http;
    public final Store store;
    private final Path filesDir;

    public StubServer(int port, Path seed) throws IOException {
        store = Store.load(seed);
        filesDir = seed.toAbsolutePath().getParent().resolve("files");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port, Paths.get("stubs/server/seed.json"));
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8087;
        StubServer server = new StubServer(port, Paths.get(args.length > 1 ? args[1] : "stubs/server/seed.json"));
        server.http.start();
        System.out.println("stub server on http://127.0.0.1:" + server.port() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            Map<String, String> p = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), p);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                Map<String, byte[]> files = Multipart.parse(body, type, p);
                store.uploads.putAll(files);
                reply(exchange, "application/json", new Gson().toJson(obj("result", true, "message", "上传成功", "data", obj("list", files.keySet()))));
                return;
            }
            parseForm(new String(body, StandardCharsets.UTF_8), p);
            route(exchange, path, p);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, "application/json", new Gson().toJson(obj("result", false, "message", "服务器错误: " + e)));
        }
    }

    private void route(HttpExchange exchange, String path, Map<String, String> p) throws IOException {
        Object out;
        switch (path) {
            case "/zbwms/APP/appIsLogined": out = store.isLogined(p); break;
            case "/zbwms/APP/appLogin": out = store.login(p); break;
            case "/zbwms/APP/appLogout": out = store.logout(p); break;
            case "/zbwms/APP/resetPassword": out = store.resetPassword(p); break;
            case "/zbwms/APP/Basics/findBasics": out = ok(store.findBasics(p)); break;
            case "/zbwms/APP/Basics/findBasics2": out = ok(store.findBasics2(p)); break;
            case "/zbwms/APP/Bill/findBillCode": out = ok(obj("billCode", store.nextBillCode(Json.toInt(p.get("categoriesID"))))); break;
            case "/zbwms/APP/Basics/findAllWarehouse":
                out = list(Store.where(store.table("warehouses"), w -> Store.contains(w, "warehouseName", p.get("search")))); break;
            case "/zbwms/APP/Basics/findAllBillType": out = list(store.billTypes(Json.toInt(p.get("categoriesID")), p.get("search"))); break;
            case "/zbwms/APP/Basics/findAllBillGroup":
                out = ok(obj("billGroupList", Store.where(store.table("billGroups"), g -> Store.contains(g, "groupName", p.get("search"))))); break;
            case "/zbwms/APP/Basics/findAllGoodType":
                out = list(Store.where(store.table("goodsTypes"), g -> Store.contains(g, "goodsTypeName", p.get("search")))); break;
            case "/zbwms/APP/Basics/findAllUnit": out = list(store.table("units")); break;
            case "/zbwms/APP/Basics/addGood": out = store.addGood(p); break;
            case "/zbwms/APP/Basics/findAllGoodsByGoodType": out = list(store.findGoods(p)); break;
            case "/zbwms/APP/Basics/findAllGoodsByGoodBarcode": out = store.findGoodsByBarcode(p); break;
            case "/zbwms/APP/Basics/findAllLocation": out = list(store.findLocations(p)); break;
            case "/zbwms/APP/Basics/findAllWarehouseByUserID": out = ok(obj("warehouseList", store.table("warehouses"))); break;
            case "/zbwms/APP/Bill/saveBill": out = store.saveBill(p); break;
            case "/zbwms/APP/Bill/findAllBill": out = list(store.findBills(p)); break;
            case "/zbwms/APP/Bill/findAllBillDetailByBillID": out = ok(store.billDetails(p)); break;
            case "/zbwms/APP/Bill/auditBill": out = store.audit(p, false); break;
            case "/zbwms/APP/Bill/resetAuditBill": out = store.audit(p, true); break;
            case "/zbwms/APP/Stock/findAllInventoryGoods": out = list(store.inventoryGoods(p)); break;
            case "/zbwms/APP/Stock/findWarehouseGoods": out = list(store.warehouseGoods(p)); break;
            case "/zbwms/APP/StockChangeDetail/findAll": out = list(store.stockChanges(p)); break;
            case "/zbwms/APP/StockChangeDetail/findAllBean": out = list(store.changedGoods(p)); break;
            case "/zbwms/APP/StockChangeDetail/findAllDetail": out = list(store.goodsChanges(p)); break;
            case "/zbwms/APP/InventoryWarning/findAllInventoryWarningGoods": out = list(store.warnings(p)); break;
            case "/zbwms/APP/InventoryWarning/findTotalWarningNum": out = store.warningCount(); break;
            case "/zbwms/APP/Statistics/totalGoodsNumByMonth": out = list(store.monthly(p, "goods")); break;
            case "/zbwms/APP/Statistics/totalGoodsTypeNumByMonth": out = list(store.monthly(p, "goodsType")); break;
            case "/zbwms/APP/Statistics/totalBillTypeNumByMonth": out = list(store.monthly(p, "billType")); break;
            case "/zbwmsEntry/register": out = store.register(p); break;
            case "/zbwmsEntry/APP/FeedBack/saveOpinon":
                store.table("feedback").add(obj("uid", p.get("uid"), "groupCode", p.get("groupCode"), "feedback", p.get("feedback"),
                        "contactMode", p.get("contactMode")));
                out = obj("result", true, "message", "提交成功"); break;
            case "/zbwmsManage/App/findNewAppVesion": out = store.newerVersion(p); break;
            case "/MessageManager/SendMessage/findMessageFromId": out = list(store.messagesAfter(p)); break;
            case "/zbwms/License": reply(exchange, "text/html", store.license); return;
            case "/wms/PrinterHepler": reply(exchange, "text/html", store.printerHelp); return;
            default: serveFile(exchange, path); return;
        }
        // an empty body when there is nothing to send (the version check with no newer version)
        reply(exchange, "application/json", out == null ? "" : new Gson().toJson(out));
    }

    static JsonObject ok(JsonObject data) {
        return obj("result", true, "message", "", "data", data);
    }

    static JsonObject list(List<JsonObject> rows) {
        return ok(obj("list", rows));
    }

    /** Uploaded bill pictures (/zbwms/upload/name) and the update package (/zbwmsManage/...) */
    private void serveFile(HttpExchange exchange, String path) throws IOException {
        byte[] content = null;
        if (path.startsWith("/zbwms/upload/")) {
            content = store.uploads.get(URLDecoder.decode(path.substring("/zbwms/upload/".length()), "UTF-8"));
        } else if (path.startsWith("/zbwmsManage/") && path.endsWith(Json.str(store.latestVersion, "storagePath"))) {
            File file = filesDir.resolve(Json.str(store.latestVersion, "file")).toFile();
            content = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        }
        if (content == null) {
            reply(exchange, "application/json", new Gson().toJson(obj("result", false, "message", "找不到 " + path)));
            return;
        }
        send(exchange, "application/octet-stream", content);
    }

    private static void reply(HttpExchange exchange, String type, String text) throws IOException {
        send(exchange, type + ";charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] content) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, content.length == 0 ? -1 : content.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content);
        }
    }

    static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
