// Part of the stand-in for the app's server (see StubServer): the data it holds, loaded from the
// seed file and changed by the app's calls while the server runs. Written from the app's callers.
package stubs.server;

import static stubs.server.Json.dbl;
import static stubs.server.Json.num;
import static stubs.server.Json.obj;
import static stubs.server.Json.str;
import static stubs.server.Json.toInt;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Predicate;

public final class Store {

    static final String[] CATEGORY_NAMES = {"", "入库单据", "出库单据", "盘点单据", "调拨单据"};
    static final String[] CODE_PREFIX = {"", "IB", "OB", "CB", "TB"};

    final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    public final JsonObject latestVersion;
    final String license;
    final String printerHelp;
    /** organisation code + "/" + user name → androidID of the device holding the login */
    public final Map<String, String> sessions = new HashMap<>();
    /** stored upload name → file content */
    public final Map<String, byte[]> uploads = new HashMap<>();

    Store(Reader seed) {
        JsonObject root = new JsonParser().parse(seed).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
            if (entry.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : entry.getValue().getAsJsonArray()) {
                    rows.add(e.getAsJsonObject());
                }
                tables.put(entry.getKey(), rows);
            }
        }
        for (String name : new String[]{"bills", "billDetails", "billFiles", "stockChanges", "stock", "feedback"}) {
            tables.putIfAbsent(name, new ArrayList<JsonObject>());
        }
        latestVersion = root.getAsJsonObject("latestVersion");
        license = root.get("license").getAsString();
        printerHelp = root.get("printerHelp").getAsString();
    }

    static Store load(Path seed) throws IOException {
        try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            return new Store(reader);
        }
    }

    public List<JsonObject> table(String name) {
        return tables.get(name);
    }

    public static List<JsonObject> where(List<JsonObject> rows, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    public static JsonObject byId(List<JsonObject> rows, int id) {
        for (JsonObject row : rows) {
            if (num(row, "databaseID") == id) {
                return row;
            }
        }
        return null;
    }

    static int nextId(List<JsonObject> rows) {
        int max = 0;
        for (JsonObject row : rows) {
            max = Math.max(max, num(row, "databaseID"));
        }
        return max + 1;
    }

    static boolean contains(JsonObject row, String key, String part) {
        if (part == null || part.trim().isEmpty() || part.equals("null")) {
            return true;
        }
        String value = str(row, key);
        return value != null && value.contains(part.trim());
    }

    static List<JsonObject> page(List<JsonObject> rows, Map<String, String> p) {
        int size = toInt(p.get("rows"));
        if (size <= 0) {
            return rows;
        }
        int from = (Math.max(1, toInt(p.get("page"))) - 1) * size;
        return from >= rows.size() ? new ArrayList<JsonObject>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    static String iso(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /** A bill date the app typed (yyyy-MM-dd, yyyy/MM/dd or with a time) as yyyy-MM-dd; today when unreadable. */
    static String day(String text) {
        if (text != null) {
            String t = text.trim().replace('/', '-');
            if (t.matches("\\d{4}-\\d{1,2}-\\d{1,2}.*")) {
                String[] parts = t.split("[- T]");
                return String.format(Locale.US, "%s-%02d-%02d", parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
            }
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** The day as an instant at noon UTC, so that it shows as the same day in any time zone near it. */
    static String dayInstant(String day) {
        return day + "T12:00:00Z";
    }

    // ---------------------------------------------------------------- accounts

    JsonObject user(Map<String, String> p) {
        final String org = p.get("groupCode");
        final String name = p.get("username");
        List<JsonObject> found = where(table("users"), u -> str(u, "groupCode").equals(org) && str(u, "userName").equals(name));
        return found.isEmpty() ? null : found.get(0);
    }

    JsonObject isLogined(Map<String, String> p) {
        String device = sessions.get(p.get("groupCode") + "/" + p.get("username"));
        return obj("result", device != null && !device.equals(p.get("androidID")));
    }

    JsonObject login(Map<String, String> p) {
        JsonObject user = user(p);
        if (user == null || !str(user, "password").equals(p.get("password"))) {
            return obj("Ok", false, "Err", "用户名或密码错误", "Message", "用户名或密码错误");
        }
        sessions.put(p.get("groupCode") + "/" + p.get("username"), p.get("androidID"));
        final int role = num(user, "roleID");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : where(table("roleOperateItems"), i -> num(i, "roleID") == role)) {
            items.add(obj("appMenuID", num(item, "appMenuID"), "operateCode", str(item, "operateCode"), "isSelected", 1));
        }
        List<JsonObject> menus = new ArrayList<>();
        for (JsonObject menu : table("menus")) {
            JsonObject m = menu.deepCopy();
            m.addProperty("RoleId", role);
            menus.add(m);
        }
        return obj("Ok", true, "Err", "", "Message", "登录成功",
                "user", obj("databaseID", num(user, "databaseID"), "userName", str(user, "userName"), "realName", str(user, "realName")),
                "mob", menus, "roleOperateItems", items);
    }

    JsonObject logout(Map<String, String> p) {
        sessions.remove(p.get("groupCode") + "/" + p.get("username"));
        return obj("result", true);
    }

    JsonObject resetPassword(Map<String, String> p) {
        JsonObject user = byId(table("users"), toInt(p.get("uid")));
        if (user == null || !str(user, "userName").equals(p.get("username"))) {
            return obj("result", "fail", "msg", "用户不存在");
        }
        if (!str(user, "password").equals(p.get("oldPassword"))) {
            return obj("result", "fail", "msg", "原密码错误");
        }
        String newPassword = p.get("newPassword");
        if (newPassword == null || newPassword.isEmpty()) {
            return obj("result", "fail", "msg", "新密码不能为空");
        }
        user.addProperty("password", newPassword);
        return obj("result", "success", "msg", "密码已修改");
    }

    JsonObject register(Map<String, String> p) {
        final String code = p.get("groupCode") == null ? "" : p.get("groupCode").trim();
        String name = p.get("groupName") == null ? "" : p.get("groupName").trim();
        if (code.isEmpty() || name.isEmpty()) {
            return obj("result", false, "message", "组织名称和组织代码不能为空");
        }
        if (!where(table("organisations"), o -> str(o, "groupCode").equalsIgnoreCase(code)).isEmpty()) {
            return obj("result", false, "message", "组织代码已存在");
        }
        table("organisations").add(obj("groupCode", code, "groupName", name, "liaisonName", p.get("liaisonName"),
                "phone", p.get("phone"), "mail", p.get("mail"), "registerWay", p.get("registerWay")));
        // 新组织的管理员：账号 admin，初始密码为联系电话（未填时为组织代码）
        String phone = p.get("phone") == null || p.get("phone").trim().isEmpty() ? code : p.get("phone").trim();
        String realName = p.get("liaisonName") == null || p.get("liaisonName").trim().isEmpty() ? "管理员" : p.get("liaisonName").trim();
        table("users").add(obj("databaseID", nextId(table("users")), "groupCode", code, "userName", "admin", "realName", realName,
                "password", phone, "roleID", 1));
        return obj("result", true, "message", "注册成功，管理员账号 admin，初始密码为联系电话");
    }

    // ---------------------------------------------------------------- base data

    List<JsonObject> billTypes(int category, String search) {
        return where(table("billTypes"), b -> (category <= 0 || num(b, "categoriesID") == category) && contains(b, "billTypeName", search));
    }

    String nextBillCode(int category) {
        final String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        final String prefix = CODE_PREFIX[Math.max(0, Math.min(4, category))] + "-" + today + "-";
        int count = where(table("bills"), b -> str(b, "billCode").startsWith(prefix)).size();
        return prefix + (count + 1);
    }

    JsonObject findBasics(Map<String, String> p) {
        final String org = p.get("groupCode");
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject u : where(table("users"), u -> str(u, "groupCode").equals(org))) {
            users.add(obj("databaseID", num(u, "databaseID"), "userName", str(u, "userName"), "realName", str(u, "realName")));
        }
        return obj("billTypeList", billTypes(toInt(p.get("categoriesID")), null), "warehouseList", table("warehouses"),
                "userList", users, "goodsTypeList", table("goodsTypes"));
    }

    JsonObject findBasics2(Map<String, String> p) {
        int category = toInt(p.get("categoriesID"));
        JsonObject data = new JsonObject();
        JsonArray wanted = new JsonParser().parse(p.get("actionListJson") == null ? "[]" : p.get("actionListJson")).getAsJsonArray();
        for (JsonElement key : wanted) {
            switch (key.getAsString()) {
                case "billTypeList": Json.put(data, "billTypeList", billTypes(category, null)); break;
                case "billGroupList": Json.put(data, "billGroupList", table("billGroups")); break;
                case "warehouseList": Json.put(data, "warehouseList", table("warehouses")); break;
                case "billCode": data.addProperty("billCode", nextBillCode(category)); break;
                default: break;
            }
        }
        return data;
    }

    JsonObject goodsRow(JsonObject goods, int warehouseID) {
        JsonObject type = byId(table("goodsTypes"), num(goods, "goodsType"));
        JsonObject row = goods.deepCopy();
        row.remove("goodsPurchaseCost");
        row.addProperty("goodsID", num(goods, "databaseID"));
        row.addProperty("goodsTypeName", type == null ? "" : str(type, "goodsTypeName"));
        row.addProperty("goodsTotalNum", stockOf(num(goods, "databaseID"), warehouseID));
        JsonObject warehouse = byId(table("warehouses"), warehouseID);
        if (warehouse != null) {
            row.addProperty("warehouseID", warehouseID);
            row.addProperty("warehouseName", str(warehouse, "warehouseName"));
            row.addProperty("warehouseCode", str(warehouse, "warehouseCode"));
        }
        return row;
    }

    List<JsonObject> findGoods(Map<String, String> p) {
        final int type = toInt(p.get("goodsType"));
        final String search = p.get("search");
        int warehouseID = toInt(p.get("warehouseID"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : where(table("goods"), g -> (type <= 0 || num(g, "goodsType") == type)
                && (contains(g, "goodsName", search) || contains(g, "goodsCode", search) || contains(g, "goodsBarcode", search)))) {
            rows.add(goodsRow(g, warehouseID));
        }
        return page(rows, p);
    }

    JsonObject findGoodsByBarcode(Map<String, String> p) {
        final String code = p.get("barcode") == null ? "" : p.get("barcode").trim();
        List<JsonObject> found = where(table("goods"), g -> code.equals(str(g, "goodsBarcode")));
        if (found.isEmpty()) {
            found = where(table("goods"), g -> code.equals(str(g, "goodsCode")));
        }
        if (found.isEmpty()) {
            return obj("result", false, "message", "未找到条码为 " + code + " 的物料");
        }
        return obj("result", true, "data", obj("object", goodsRow(found.get(0), toInt(p.get("warehouseID")))));
    }

    List<JsonObject> findLocations(Map<String, String> p) {
        final int warehouseID = toInt(p.get("warehouseID"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : where(table("locations"), l -> warehouseID <= 0 || num(l, "warehouseID") == warehouseID)) {
            JsonObject row = l.deepCopy();
            row.addProperty("warehouseName", str(byId(table("warehouses"), num(l, "warehouseID")), "warehouseName"));
            rows.add(row);
        }
        return page(rows, p);
    }

    JsonObject addGood(Map<String, String> p) {
        final String code = p.get("goodsCode") == null ? "" : p.get("goodsCode").trim();
        if (code.isEmpty()) {
            return obj("result", false, "message", "物料编码不能为空");
        }
        if (!where(table("goods"), g -> code.equals(str(g, "goodsCode"))).isEmpty()) {
            return obj("result", false, "message", "物料编码已存在");
        }
        JsonObject goods = obj("databaseID", nextId(table("goods")), "goodsName", p.get("goodsName"), "goodsCode", code,
                "goodsSpec", p.get("goodsSpec"), "goodsType", toInt(p.get("goodsType")), "goodsUnit", p.get("goodsUnit"),
                "goodsBarcode", code, "maxInventory", parseDouble(p.get("maxInventory")),
                "minInventory", parseDouble(p.get("minInventory")), "goodsPurchaseCost", 0);
        table("goods").add(goods);
        return obj("result", true, "message", "添加成功");
    }

    static double parseDouble(String text) {
        try {
            return text == null || text.trim().isEmpty() ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- stock

    JsonObject stockRow(final int goodsID, final int warehouseID, boolean create) {
        for (JsonObject s : table("stock")) {
            if (num(s, "goodsID") == goodsID && num(s, "warehouseID") == warehouseID) {
                return s;
            }
        }
        if (!create) {
            return null;
        }
        JsonObject row = obj("goodsID", goodsID, "warehouseID", warehouseID, "num", 0);
        table("stock").add(row);
        return row;
    }

    /** Stock of the goods in one warehouse, or in all warehouses when warehouseID is 0 */
    public double stockOf(int goodsID, int warehouseID) {
        double total = 0;
        for (JsonObject s : table("stock")) {
            if (num(s, "goodsID") == goodsID && (warehouseID <= 0 || num(s, "warehouseID") == warehouseID)) {
                total += dbl(s, "num");
            }
        }
        return total;
    }

    // ---------------------------------------------------------------- bills

    public JsonObject saveBill(Map<String, String> p) {
        int category = toInt(p.get("categoriesID"));
        if (category < 1 || category > 4) {
            return obj("result", false, "message", "单据类别错误");
        }
        int warehouseID = toInt(p.get("warehouseID"));
        if (warehouseID <= 0) {
            warehouseID = toInt(p.get("receivingWarehouseID")) > 0 ? toInt(p.get("receivingWarehouseID")) : toInt(p.get("shipmentWarehouseID"));
        }
        JsonObject warehouse = byId(table("warehouses"), warehouseID);
        if (warehouse == null) {
            return obj("result", false, "message", "请选择仓库");
        }
        JsonArray lines;
        try {
            lines = new JsonParser().parse(p.get("billDetailListStr")).getAsJsonArray();
        } catch (RuntimeException e) {
            return obj("result", false, "message", "单据明细格式错误");
        }
        if (lines.size() == 0) {
            return obj("result", false, "message", "请选择物料");
        }
        JsonObject billType = byId(table("billTypes"), toInt(p.get("billType")));
        JsonObject creator = byId(table("users"), toInt(p.get("uid")));
        int billID = nextId(table("bills"));
        String billCode = nextBillCode(category);
        String billDate = day(p.get("billDate"));
        JsonObject bill = obj("databaseID", billID, "billCode", billCode, "categoriesID", category,
                "billType", toInt(p.get("billType")), "billTypeName", billType == null ? p.get("billTypeName") : str(billType, "billTypeName"),
                "billDate", billDate, "warehouseID", warehouseID, "warehouseName", str(warehouse, "warehouseName"),
                "department", p.get("department"), "departmentID", toInt(p.get("departmentID")),
                "goodsUse", p.get("goodsUse"), "receiver", p.get("receiver"), "receiverID", toInt(p.get("receiverID")),
                "notes", p.get("notes"), "auditStatus", 1, "auditOpinion", p.get("auditOpinion"),
                "creatorID", toInt(p.get("uid")), "creatorName", p.get("creatorName") != null ? p.get("creatorName")
                        : creator == null ? "" : str(creator, "realName"), "deliverID", toInt(p.get("deliverID")),
                "createdTime", iso(new Date()));
        int detailID = nextId(table("billDetails"));
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            int goodsID = num(line, "goodsID") > 0 ? num(line, "goodsID") : num(line, "databaseID");
            JsonObject goods = byId(table("goods"), goodsID);
            if (goods == null) {
                return obj("result", false, "message", "物料不存在: " + goodsID);
            }
            double goodsNum = dbl(line, "goodsNum");
            JsonObject detail = obj("databaseID", detailID++, "billID", billID, "goodsID", goodsID,
                    "goodsName", str(goods, "goodsName"), "goodsCode", str(goods, "goodsCode"), "goodsSpec", str(goods, "goodsSpec"),
                    "goodsUnit", str(goods, "goodsUnit"), "goodsNum", goodsNum, "warehouseID", warehouseID,
                    "warehouseName", str(warehouse, "warehouseName"), "locationID", num(line, "locationID"),
                    "locationCode", str(line, "locationCode"));
            table("billDetails").add(detail);
            postStock(bill, goods, detail, category);
        }
        if (p.get("fileNameListStr") != null) {
            for (JsonElement name : new JsonParser().parse(p.get("fileNameListStr")).getAsJsonArray()) {
                if (uploads.containsKey(name.getAsString())) {
                    table("billFiles").add(obj("databaseID", nextId(table("billFiles")), "billID", billID,
                            "fileName", name.getAsString(), "filePath", "upload/" + name.getAsString()));
                }
            }
        }
        table("bills").add(bill);
        return obj("result", true, "message", "保存成功", "data", obj("billCode", billCode, "billID", billID));
    }

    /** In adds, out takes away, check sets the counted quantity; a transfer names no target, so it moves nothing. */
    private void postStock(JsonObject bill, JsonObject goods, JsonObject detail, int category) {
        if (category == 4) {
            return;
        }
        JsonObject stock = stockRow(num(goods, "databaseID"), num(bill, "warehouseID"), true);
        double before = dbl(stock, "num");
        double goodsNum = dbl(detail, "goodsNum");
        double change = category == 1 ? goodsNum : category == 2 ? -goodsNum : goodsNum - before;
        if (change == 0) {
            return;
        }
        stock.addProperty("num", before + change);
        JsonObject type = byId(table("goodsTypes"), num(goods, "goodsType"));
        table("stockChanges").add(obj("databaseID", nextId(table("stockChanges")), "billID", num(bill, "databaseID"),
                "billCode", str(bill, "billCode"), "billDate", str(bill, "billDate"), "categoriesID", category,
                "billType", num(bill, "billType"), "billTypeName", str(bill, "billTypeName"),
                "outInType", change > 0 ? 1 : 2, "changeNum", Math.abs(change), "goodsID", num(goods, "databaseID"),
                "goodsName", str(goods, "goodsName"), "goodsCode", str(goods, "goodsCode"), "goodsSpec", str(goods, "goodsSpec"),
                "goodsUnit", str(goods, "goodsUnit"), "goodsType", num(goods, "goodsType"),
                "goodsTypeName", type == null ? "" : str(type, "goodsTypeName"),
                "warehouseID", num(bill, "warehouseID"), "warehouseName", str(bill, "warehouseName"),
                "locationCode", str(detail, "locationCode"), "department", str(bill, "department")));
    }

    public JsonObject billOut(JsonObject bill) {
        JsonObject out = bill.deepCopy();
        out.addProperty("billDate", dayInstant(str(bill, "billDate")));
        return out;
    }

    List<JsonObject> findBills(final Map<String, String> p) {
        final int category = toInt(p.get("categoriesID"));
        final int status = toInt(p.get("auditStatus"));
        final int receiver = toInt(p.get("receiverID"));
        final int type = toInt(p.get("billType"));
        final String start = blank(p.get("startDate")) ? null : day(p.get("startDate"));
        final String end = blank(p.get("endDate")) ? null : day(p.get("endDate"));
        List<JsonObject> found = where(table("bills"), b -> (category <= 0 || num(b, "categoriesID") == category)
                && (status <= 0 || num(b, "auditStatus") == status) && (receiver <= 0 || num(b, "receiverID") == receiver)
                && (type <= 0 || num(b, "billType") == type) && contains(b, "billCode", p.get("billCode"))
                && (start == null || str(b, "billDate").compareTo(start) >= 0) && (end == null || str(b, "billDate").compareTo(end) <= 0));
        found.sort(Comparator.comparingInt((JsonObject b) -> num(b, "databaseID")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : page(found, p)) {
            out.add(billOut(b));
        }
        return out;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty() || s.equals("null");
    }

    JsonObject billDetails(Map<String, String> p) {
        final int billID = toInt(p.get("billID"));
        List<JsonObject> details = where(table("billDetails"), d -> num(d, "billID") == billID);
        return obj("billDetailList", details, "list", details, "billFilesList", where(table("billFiles"), f -> num(f, "billID") == billID));
    }

    JsonObject audit(Map<String, String> p, boolean reset) {
        JsonObject bill = byId(table("bills"), toInt(p.get("billID")));
        if (bill == null) {
            return obj("result", false, "message", "单据不存在");
        }
        if (!reset && num(bill, "auditStatus") == 3) {
            return obj("result", false, "message", "单据已审核，不能重复审核");
        }
        if (reset && num(bill, "auditStatus") != 3) {
            return obj("result", false, "message", "单据未审核通过，不能反审核");
        }
        JsonObject auditor = byId(table("users"), toInt(p.get("uid")));
        bill.addProperty("auditStatus", reset ? 1 : Math.max(2, Math.min(3, toInt(p.get("auditStatus")))));
        if (p.get("auditOpinion") != null) {
            bill.addProperty("auditOpinion", p.get("auditOpinion"));
        }
        bill.addProperty("auditUserID", reset ? null : toInt(p.get("uid")));
        bill.addProperty("auditUserName", reset || auditor == null ? null : str(auditor, "realName"));
        bill.addProperty("auditDate", reset ? null : iso(new Date()));
        return obj("result", true, "message", reset ? "反审核成功" : "审核成功");
    }

    // ---------------------------------------------------------------- stock reports

    JsonObject inventoryRow(JsonObject goods, double total, JsonObject warehouse) {
        JsonObject type = byId(table("goodsTypes"), num(goods, "goodsType"));
        JsonObject row = obj("goodsID", num(goods, "databaseID"), "goodsName", str(goods, "goodsName"),
                "goodsCode", str(goods, "goodsCode"), "goodsSpec", str(goods, "goodsSpec"),
                "goodsTypeName", type == null ? "" : str(type, "goodsTypeName"), "goodsUnit", str(goods, "goodsUnit"),
                "goodsBarcode", str(goods, "goodsBarcode"), "goodsTotalNum", total,
                "maxInventory", dbl(goods, "maxInventory"), "minInventory", dbl(goods, "minInventory"));
        if (warehouse != null) {
            row.addProperty("warehouseID", num(warehouse, "databaseID"));
            row.addProperty("warehouseName", str(warehouse, "warehouseName"));
        }
        return row;
    }

    Predicate<JsonObject> goodsFilter(final Map<String, String> p) {
        final int type = toInt(p.get("goodsType"));
        return g -> (type <= 0 || num(g, "goodsType") == type) && contains(g, "goodsName", p.get("goodsName"))
                && contains(g, "goodsCode", p.get("goodsCode")) && contains(g, "goodsSpec", p.get("goodsSpec"));
    }

    List<JsonObject> inventoryGoods(Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : where(table("goods"), goodsFilter(p))) {
            rows.add(inventoryRow(g, stockOf(num(g, "databaseID"), 0), null));
        }
        return page(rows, p);
    }

    List<JsonObject> warehouseGoods(Map<String, String> p) {
        int goodsID = toInt(p.get("goodsID"));
        JsonObject goods = byId(table("goods"), goodsID);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : table("stock")) {
            if (num(s, "goodsID") == goodsID) {
                rows.add(obj("warehouseID", num(s, "warehouseID"), "warehouseName", str(byId(table("warehouses"), num(s, "warehouseID")), "warehouseName"),
                        "goodsTotalNum", dbl(s, "num"), "goodsUnit", goods == null ? "" : str(goods, "goodsUnit")));
            }
        }
        return rows;
    }

    JsonObject changeOut(JsonObject change) {
        JsonObject out = change.deepCopy();
        out.addProperty("billDate", dayInstant(str(change, "billDate")));
        return out;
    }

    List<JsonObject> stockChanges(final Map<String, String> p) {
        final int type = toInt(p.get("goodsType"));
        final int billType = toInt(p.get("billType"));
        final int warehouse = toInt(p.get("warehouseID"));
        final int outIn = toInt(p.get("outIntype"));
        final String start = blank(p.get("startDate")) ? null : day(p.get("startDate"));
        final String end = blank(p.get("endDate")) ? null : day(p.get("endDate"));
        List<JsonObject> found = where(table("stockChanges"), c -> (type <= 0 || num(c, "goodsType") == type)
                && (outIn <= 0 || num(c, "outInType") == outIn)
                && (billType <= 0 || num(c, "billType") == billType) && (warehouse <= 0 || num(c, "warehouseID") == warehouse)
                && contains(c, "goodsName", p.get("goodsName"))
                && (start == null || str(c, "billDate").compareTo(start) >= 0) && (end == null || str(c, "billDate").compareTo(end) <= 0));
        found.sort(Comparator.comparingInt((JsonObject c) -> num(c, "databaseID")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : page(found, p)) {
            out.add(changeOut(c));
        }
        return out;
    }

    List<JsonObject> changedGoods(Map<String, String> p) {
        Map<Integer, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject c : table("stockChanges")) {
            rows.putIfAbsent(num(c, "goodsID"), obj("goodsID", num(c, "goodsID"), "goodsName", str(c, "goodsName"),
                    "goodsCode", str(c, "goodsCode"), "goodsSpec", str(c, "goodsSpec"), "goodsUnit", str(c, "goodsUnit")));
        }
        return page(new ArrayList<>(rows.values()), p);
    }

    List<JsonObject> goodsChanges(Map<String, String> p) {
        final int goodsID = toInt(p.get("goodsID"));
        final int outIn = toInt(p.get("ouyIntype"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : page(where(table("stockChanges"), c -> num(c, "goodsID") == goodsID && (outIn <= 0 || num(c, "outInType") == outIn)), p)) {
            out.add(changeOut(c));
        }
        return out;
    }

    List<JsonObject> warnings(Map<String, String> p) {
        final int warehouse = toInt(p.get("warehouseID"));
        final int warningType = toInt(p.get("warningType"));
        Predicate<JsonObject> goodsOk = goodsFilter(p);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : table("stock")) {
            JsonObject goods = byId(table("goods"), num(s, "goodsID"));
            if (goods == null || !goodsOk.test(goods) || (warehouse > 0 && num(s, "warehouseID") != warehouse)) {
                continue;
            }
            int state = warningState(goods, dbl(s, "num"));
            if (state != 0 && (warningType <= 0 || warningType == state)) {
                rows.add(inventoryRow(goods, dbl(s, "num"), byId(table("warehouses"), num(s, "warehouseID"))));
            }
        }
        return page(rows, p);
    }

    /** 1: below the minimum, 2: above the maximum, 0: within (a limit of 0 is not set) */
    static int warningState(JsonObject goods, double stock) {
        if (dbl(goods, "minInventory") > 0 && stock < dbl(goods, "minInventory")) {
            return 1;
        }
        if (dbl(goods, "maxInventory") > 0 && stock > dbl(goods, "maxInventory")) {
            return 2;
        }
        return 0;
    }

    JsonObject warningCount() {
        int lack = 0;
        int excess = 0;
        for (JsonObject s : table("stock")) {
            JsonObject goods = byId(table("goods"), num(s, "goodsID"));
            int state = goods == null ? 0 : warningState(goods, dbl(s, "num"));
            lack += state == 1 ? 1 : 0;
            excess += state == 2 ? 1 : 0;
        }
        return obj("excessNum", excess, "lackNum", lack);
    }

    // ---------------------------------------------------------------- monthly statistics

    /** key: "goods", "goodsType" or "billType"; type 1 sums the amount, 2 the quantity. */
    List<JsonObject> monthly(Map<String, String> p, String key) {
        final String month = String.format(Locale.US, "%04d-%02d", toInt(p.get("year")), toInt(p.get("month")));
        final int outIn = toInt(p.get("outIntype"));
        final int warehouse = toInt(p.get("warehoseIDStr"));
        boolean amount = toInt(p.get("type")) != 2;
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject c : where(table("stockChanges"), c -> str(c, "billDate").startsWith(month)
                && (outIn <= 0 || num(c, "outInType") == outIn) && (warehouse <= 0 || num(c, "warehouseID") == warehouse))) {
            JsonObject goods = byId(table("goods"), num(c, "goodsID"));
            double value = dbl(c, "changeNum") * (amount ? (goods == null ? 0 : dbl(goods, "goodsPurchaseCost")) : 1);
            String group = key.equals("goods") ? "g" + num(c, "goodsID") : key.equals("goodsType") ? str(c, "goodsTypeName") : str(c, "billTypeName");
            JsonObject row = groups.get(group);
            if (row == null) {
                row = key.equals("goods") ? obj("goodsID", num(c, "goodsID"), "goodsName", str(c, "goodsName"), "goodsUnit", str(c, "goodsUnit"))
                        : key.equals("goodsType") ? obj("goodsTypeName", str(c, "goodsTypeName")) : obj("billTypeName", str(c, "billTypeName"));
                row.addProperty("totalValue", BigDecimal.ZERO);
                groups.put(group, row);
            }
            row.addProperty("totalValue", row.get("totalValue").getAsBigDecimal().add(BigDecimal.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP));
        }
        List<JsonObject> rows = new ArrayList<>(groups.values());
        rows.sort(Comparator.comparing((JsonObject r) -> r.get("totalValue").getAsBigDecimal()).reversed());
        return key.equals("goods") && rows.size() > 10 ? rows.subList(0, 10) : rows;
    }

    // ---------------------------------------------------------------- version and messages

    /** The latest version, or null when the asked version is the latest */
    JsonObject newerVersion(Map<String, String> p) {
        return str(latestVersion, "vesionCode").equals(p.get("vesionCode")) ? null : latestVersion;
    }

    List<JsonObject> messagesAfter(Map<String, String> p) {
        final int id = toInt(p.get("id"));
        return where(table("messages"), m -> num(m, "databaseID") > id);
    }
}
