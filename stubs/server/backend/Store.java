// Stand-in: replacement for the app's backend (www.service.example and the fixed-IP payment hosts), which
// cannot be had here. Holds the data in memory, seeded from data.json, and answers every endpoint a job calls.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Keeps each table of the seeded JSON document as a Gson array and changes it in place, so users,
 * orders, tickets, collections, views and transactions added by one call are seen by later calls
 * while the server runs; nothing is written back to the file. call strips the /api/index.php/
 * prefix, switches on the rest of the path, relies on q.get giving an empty string for an absent
 * field, and wraps most answers with ok or err, which both carry status, code and message. Rows
 * are found by linear scans that compare strings through v, which reads a missing or null field as
 * an empty string. New ids are one more than the largest numeric id in their table, and trade
 * numbers, ticket passwords and upload names share the seq counter. An order gets tickets, one per
 * unit bought, only when getOrderPayResultAPI reports success while the order is still unpaid.
 * BillPay needs an earlier BillQuery whose queryId, orderId, type and amount all match.
 */
class Store {
    private final JsonObject d;
    private final Map<String, byte[]> uploads = new HashMap<>();
    private long seq = System.currentTimeMillis() % 100000;

    Store(Path dataFile) throws IOException {
        d = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Answers one API call; null when the path is not an endpoint of the app. */
    JsonObject call(String path, Map<String, String> q) {
        String a = path.startsWith("/api/index.php/") ? path.substring("/api/index.php/".length()) : path;
        switch (a) {
            // 1. account
            case "Platwithoutvalidate/userLoginAPI": {
                JsonObject u = find("users", "login_name", q.get("login_name"));
                if (u == null || !v(u, "password").equals(q.get("password"))) return err("用户名或密码错误");
                return ok(one(pick(u, "user_id", "login_name", "mobile_num")));
            }
            case "Platwithoutvalidate/userRegisterAPI": {
                if (q.get("login_name").isEmpty() || q.get("password").isEmpty()) return err("用户名和密码不能为空");
                if (find("users", "login_name", q.get("login_name")) != null) return err("该用户名已被注册");
                JsonObject u = obj("user_id", nextId("users", "user_id"), "login_name", q.get("login_name"),
                        "password", q.get("password"), "mobile_num", "");
                add("users", u);
                return ok(one(pick(u, "user_id", "login_name")));
            }
            case "Clientwithoutvalidate/checkUserLoginNameAndMobile":
                return userByNameAndMobile(q) == null ? err("用户名与手机号不匹配") : ok(new JsonArray());
            case "Clientwithoutvalidate/resetPassByUserLoginNameAndMobile": {
                JsonObject u = userByNameAndMobile(q);
                if (u == null || q.get("password").isEmpty()) return err("用户名与手机号不匹配");
                u.addProperty("password", q.get("password"));
                return ok(one(pick(u, "user_id")));
            }
            case "Clientwithoutvalidate/sendSMS": {
                JsonObject r = new JsonObject();
                r.addProperty("code", "0");
                if (q.get("mobile").isEmpty() || q.get("text").isEmpty()) {
                    r.addProperty("status", "error");
                    r.addProperty("msg", "请求参数格式错误");
                    r.addProperty("detail", "手机号或短信内容为空");
                    return r;
                }
                JsonObject sms = obj("sid", String.valueOf(++seq), "mobile", q.get("mobile"), "text", q.get("text"), "created_at", now());
                add("sms", sms);
                System.out.println("backend: SMS to " + q.get("mobile") + ": " + q.get("text"));
                r.addProperty("status", "ok");
                r.addProperty("msg", "OK");
                r.addProperty("detail", "");
                r.add("result", pick(sms, "sid", "mobile"));
                return r;
            }
            case "Platclient/setMobileAPI": {
                JsonObject u = find("users", "user_id", q.get("user_id"));
                if (u == null || q.get("mobile_num").isEmpty()) return err("绑定手机失败");
                if (!smsCodeSent(q)) return err("验证码错误");
                u.addProperty("mobile_num", q.get("mobile_num"));
                return ok(new JsonArray());
            }
            case "Platclient/clearMobileAPI": {
                JsonObject u = find("users", "user_id", q.get("user_id"));
                if (u == null || !v(u, "mobile_num").equals(q.get("mobile_num"))) return err("手机号与绑定的号码不一致");
                if (!smsCodeSent(q)) return err("验证码错误");
                u.addProperty("mobile_num", "");
                return ok(new JsonArray());
            }
            case "Platclient/resetPwdAPI": {
                JsonObject u = find("users", "user_id", q.get("user_id"));
                if (u == null || !v(u, "password").equals(q.get("old_pwd"))) return err("原密码错误");
                if (q.get("new_pwd").isEmpty()) return err("新密码不能为空");
                u.addProperty("password", q.get("new_pwd"));
                return ok(new JsonArray());
            }
            case "Platwithoutvalidate/getServiceAPI": {
                JsonObject s = d.getAsJsonObject("services");
                return ok(s.has(q.get("service_id")) ? one(obj("content", v(s, q.get("service_id")))) : new JsonArray());
            }
            // 2. reference data and home
            case "Clientwithoutvalidate/getAreaDistrictAPI":
                return ok(d.get("areas"));
            case "Clientwithoutvalidate/getShopTypeAndSubtypeAPI":
                return ok(d.get("shop_types"));
            case "Platmenu/getMenuAPI":
                return ok(one(d.getAsJsonObject("menu")));
            case "Platadvertisement/getAdvListAPI": {
                JsonArray r = new JsonArray();
                for (JsonObject pos : list("ad_positions")) {
                    JsonArray advs = new JsonArray();
                    for (JsonObject ad : list("ads")) {
                        if (v(ad, "adv_position_id").equals(v(pos, "adv_position_id"))
                                && (v(ad, "area_id").isEmpty() || v(ad, "area_id").equals(q.get("areaId")))) {
                            advs.add(pick(ad, "id", "adv_url_type", "adv_url", "adv_img_url", "shop_type"));
                        }
                    }
                    JsonObject p = pick(pos, "adv_position_id", "adv_position_name");
                    p.add("advs", advs);
                    r.add(p);
                }
                return ok(r);
            }
            case "Clientwithoutvalidate/getActivityListAPI": {
                List<JsonObject> ev = eventsInOrder();
                JsonObject t = obj("activity_id", "1");
                for (int i = 1; i <= 5; i++) {
                    t.addProperty("activity_img" + i + "_url", i <= ev.size() ? v(ev.get(i - 1), "event_list_img_url") : "");
                    t.addProperty("event_id" + i, i <= ev.size() ? v(ev.get(i - 1), "event_id") : "");
                }
                return ok(one(t));
            }
            case "Clientwithoutvalidate/getGuessFavoritesAPI": {
                List<JsonObject> ps = select("products", p -> inArea(find("shops", "shop_id", v(p, "shop_id")), q.get("area_id")));
                ps.sort(Comparator.comparingInt((JsonObject p) -> Integer.parseInt(v(p, "sale_count"))).reversed());
                JsonArray r = new JsonArray();
                for (JsonObject p : ps) {
                    JsonObject item = productItem(p);
                    item.addProperty("distance", "");
                    r.add(item);
                }
                return ok(r);
            }
            case "Platevent/getEventListAPI": {
                JsonArray r = new JsonArray();
                for (JsonObject e : eventsInOrder()) {
                    r.add(pick(e, "event_id", "event_model_code", "event_title", "event_list_img", "event_list_img_url", "event_order"));
                }
                return ok(r);
            }
            case "Platevent/getEventDetailAPI": {
                JsonObject e = find("events", "event_id", q.get("event_id"));
                if (e == null) return err("活动不存在");
                JsonObject r = pick(e, "event_id", "event_model_code", "event_title", "event_detail", "event_list_img",
                        "event_list_img_url", "event_img1", "event_img1_url", "event_order", "is_open", "status_code");
                JsonArray ps = new JsonArray();
                for (JsonElement id : e.getAsJsonArray("product_ids")) {
                    ps.add(productItem(find("products", "product_id", id.getAsString())));
                }
                r.add("product", ps);
                return ok(one(r));
            }
            case "Platadvnotice/getAdvnoticeListAPI":
                return ok(d.get("notices"));
            // 3. shops and products
            case "Clientwithoutvalidate/getShopListAPI": {
                String type = q.get("shop_type");
                List<JsonObject> shops = select("shops", s -> inArea(s, q.get("area_id"))
                        && (q.get("district_id").isEmpty() || v(s, "district_id").equals(q.get("district_id")))
                        && (type.isEmpty() || type.equals("99999") || v(s, "shop_type").equals(type) || v(s, "subtype_id").equals(type))
                        && v(s, "shop_name").contains(q.get("shop_name")));
                if (!q.get("user_lat").isEmpty() && !q.get("user_lon").isEmpty()) {
                    shops.sort(Comparator.comparingDouble(s -> meters(s, q)));
                }
                JsonArray r = new JsonArray();
                for (JsonObject s : shops) r.add(shopItem(s, q));
                return ok(r);
            }
            case "Platshop/getShopDetailAPI": {
                JsonObject s = find("shops", "shop_id", q.get("shop_id"));
                if (s == null) return err("商家不存在");
                String uid = viewer(q, "0", v(s, "shop_id"));
                JsonObject r = shopItem(s, q);
                for (String k : new String[]{"shop_address", "shop_tel1", "shop_sale_flag", "shop_img1_url", "shop_img2_url",
                        "shop_img3_url", "shop_img4_url", "shop_img5_url"}) {
                    r.addProperty(k, v(s, k));
                }
                r.addProperty("collection_flag", collected(uid, "0", v(s, "shop_id")) ? "1" : "0");
                JsonArray ps = new JsonArray();
                for (JsonObject p : select("products", p -> v(p, "shop_id").equals(v(s, "shop_id")))) ps.add(productItem(p));
                r.add("products", ps);
                return ok(one(r));
            }
            case "Platproduct/getProductDetailAPI": {
                JsonObject p = find("products", "product_id", q.get("product_id"));
                if (p == null) return err("商品不存在");
                String uid = viewer(q, "1", v(p, "product_id"));
                JsonObject s = find("shops", "shop_id", v(p, "shop_id"));
                JsonObject r = pick(p, "product_id", "shop_id", "product_name", "product_img_url", "product_img1_url", "product_img2_url",
                        "product_img3_url", "product_img4_url", "product_img5_url", "product_introduction", "product_detail",
                        "product_price", "product_org_price", "sale_count", "activity_start_at", "activity_end_at");
                for (String k : new String[]{"shop_name", "shop_tel1", "shop_address", "shop_sale_flag"}) r.addProperty(k, v(s, k));
                r.addProperty("collection_flag", collected(uid, "1", v(p, "product_id")) ? "1" : "0");
                JsonArray rec = new JsonArray();
                for (JsonObject o : select("products", o -> v(o, "shop_id").equals(v(p, "shop_id")) && o != p)) rec.add(productItem(o));
                r.add("recommended_products", rec);
                return ok(one(r));
            }
            // 4. collections, history, search
            case "Platcollection/setCollectionAPI": {
                String uid = q.get("user_id"), type = q.get("collection_type"), id = q.get("collection_content_id");
                if (find("users", "user_id", uid) == null) return err("请先登录");
                if (content(type, id) == null) return err("收藏的内容不存在");
                boolean has = collected(uid, type, id);
                if (q.get("operation").equals("1") && !has) {
                    add("collections", obj("user_id", uid, "collection_type", type, "collection_content_id", id, "created_at", now()));
                } else if (q.get("operation").equals("0") && has) {
                    remove("collections", c -> same(c, uid, type, id));
                }
                return ok(one(obj("collection_flag", collected(uid, type, id) ? "1" : "0")));
            }
            case "Platcollection/getCollectionList":
            case "Platcollection/getHistoryList": {
                String type = q.get("collection_type");
                List<JsonObject> rows = select(a.endsWith("getHistoryList") ? "history" : "collections",
                        c -> v(c, "user_id").equals(q.get("user_id")) && v(c, "collection_type").equals(type));
                JsonArray r = new JsonArray();
                for (int i = rows.size() - 1; i >= 0; i--) {
                    JsonObject c = content(type, v(rows.get(i), "collection_content_id"));
                    if (c != null) r.add(item(type, c, q));
                }
                return ok(r);
            }
            case "Clientwithoutvalidate/searchTitleAPI": {
                String type = q.get("collection_type"), t = q.get("title");
                JsonArray r = new JsonArray();
                if (type.equals("0")) {
                    for (JsonObject s : select("shops", s -> inArea(s, q.get("area_id")) && v(s, "shop_name").contains(t))) r.add(item(type, s, q));
                } else if (type.equals("1")) {
                    for (JsonObject p : select("products", p -> inArea(find("shops", "shop_id", v(p, "shop_id")), q.get("area_id"))
                            && v(p, "product_name").contains(t))) r.add(item(type, p, q));
                } else if (type.equals("2")) {
                    for (JsonObject n : newsWhere(n -> inArea(n, q.get("area_id")) && v(n, "news_title").contains(t))) r.add(item(type, n, q));
                }
                return ok(r);
            }
            // 5. orders and payment
            case "Platorder/insertOrderAPI":
                return createOrder(q);
            case "Platorder/getOrderDetailAPI": {
                JsonObject o = order(q);
                return o == null ? err("订单不存在") : ok(one(o));
            }
            case "Platorder/getOrderNopayAPI":
            case "Platorder/getOrderPaidAPI": {
                boolean paid = a.endsWith("getOrderPaidAPI");
                JsonArray r = new JsonArray();
                List<JsonObject> os = select("orders", o -> v(o, "user_id").equals(q.get("user_id")) && v(o, "pay_status").equals("3") == paid);
                for (int i = os.size() - 1; i >= 0; i--) r.add(os.get(i));
                return ok(r);
            }
            case "Platorder/cancelOrder": {
                JsonObject o = order(q);
                if (o == null || !v(o, "pay_status").equals("0")) return err("该订单不能取消");
                o.addProperty("pay_status", "1");
                return ok(one(pick(o, "order_id", "pay_status")));
            }
            case "Clientpay/getOrderPayResultAPI":
                return payResult(q);
            case "Wxpay/unifiedOrder": {
                JsonObject o = order(q);
                if (o == null || !v(o, "pay_status").equals("0")) return err("该订单不能支付");
                JsonObject wx = d.getAsJsonObject("wxpay");
                JsonObject r = obj("appid", v(wx, "appid"), "noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())),
                        "package", "Sign=WXPay", "partnerid", v(wx, "partnerid"), "prepayid", "wx" + stamp() + (++seq),
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                StringBuilder sign = new StringBuilder();
                for (String k : new String[]{"appid", "noncestr", "package", "partnerid", "prepayid", "timestamp"}) {
                    sign.append(k).append('=').append(v(r, k)).append('&');
                }
                r.addProperty("sign", md5(sign.append("key=").append(v(wx, "key")).toString()));
                add("transactions", obj("kind", "wxpay", "order_id", v(o, "order_id"), "prepayid", v(r, "prepayid"), "created_at", now()));
                return ok(one(r));
            }
            // 6. tickets
            case "Platticket/getUnusedTicketListAPI":
            case "Platticket/getUsedTicketListAPI": {
                boolean used = a.endsWith("getUsedTicketListAPI");
                JsonArray r = new JsonArray();
                for (JsonObject t : select("tickets", t -> v(t, "user_id").equals(q.get("user_id")) && v(t, "tickets_status").equals("1") == used)) r.add(t);
                return ok(r);
            }
            case "Platticket/getTicketDetailFromListAPI": {
                JsonObject t = ticket(q);
                if (t == null) return err("订券不存在");
                return ticketDetail(find("orders", "order_id", v(t, "order_id")), v(t, "product_id"));
            }
            case "Platticket/getTicketDetailAPI": {
                JsonObject o = order(q);
                if (o == null) return err("订单不存在");
                return ticketDetail(o, q.get("product_id"));
            }
            case "Platticket/cancelTicket": {
                JsonObject t = ticket(q);
                if (t == null || !(v(t, "tickets_status").equals("0") || v(t, "tickets_status").equals("2"))) return err("该订券不能退款");
                t.addProperty("tickets_status", "3");
                t.addProperty("refund_start_dt", now());
                return ok(one(pick(t, "ticket_id", "tickets_status")));
            }
            // 7. news
            case "Platnewstype/getNewsTypeAPI":
                return ok(d.get("news_types"));
            case "Platnews/getNewsListAPI":
                return ok(newsItems(newsWhere(n -> inArea(n, q.get("area_id")))));
            case "Platnews/searchNewsListByCategoryIdAPI": {
                List<String> ids = new ArrayList<>();
                ids.add(q.get("category_id"));
                for (JsonObject c : list("news_types")) {
                    if (v(c, "category_id").equals(q.get("category_id"))) {
                        for (JsonElement sub : c.getAsJsonArray("sub_categorys")) ids.add(v(sub.getAsJsonObject(), "category_id"));
                    }
                }
                return ok(newsItems(newsWhere(n -> inArea(n, q.get("area_id")) && ids.contains(v(n, "category_id")))));
            }
            case "Platnews/searchNewsListByTitleAPI":
                return ok(newsItems(newsWhere(n -> inArea(n, q.get("area_id")) && v(n, "news_title").contains(q.get("news_title")))));
            case "Platnews/getNewsDetailAPI": {
                JsonObject n = find("news", "news_id", q.get("news_id"));
                if (n == null) return err("信息不存在");
                String uid = viewer(q, "2", v(n, "news_id"));
                n.addProperty("click_number", String.valueOf(Integer.parseInt(v(n, "click_number")) + 1));
                JsonObject r = pick(n, "news_id", "category_id", "news_title", "created_at", "news_detail", "news_contact_person",
                        "news_address", "news_tel", "news_email", "news_img_url", "click_number");
                r.addProperty("type_name", categoryName(v(n, "category_id")));
                r.addProperty("collection_flag", collected(uid, "2", v(n, "news_id")) ? "1" : "0");
                return ok(one(r));
            }
            case "Platnewsn/addNewsData": {
                if (find("users", "user_id", q.get("holder")) == null) return err("请先登录");
                if (q.get("news_title").isEmpty() || categoryName(q.get("parent_category_id")).isEmpty()) return err("发布信息不完整");
                JsonObject n = obj("news_id", nextId("news", "news_id"), "area_id", q.get("area_id"), "category_id", q.get("parent_category_id"),
                        "news_title", q.get("news_title"), "news_detail", q.get("news_detail"), "news_contact_person", q.get("news_contact_person"),
                        "news_address", "", "news_tel", q.get("news_tel"), "news_email", "", "news_img_url", q.get("news_img1"),
                        "created_at", now(), "click_number", "0", "holder", q.get("holder"));
                add("news", n);
                return ok(one(pick(n, "news_id")));
            }
            case "Platnewsn/getUserAddDateList": {
                List<JsonObject> mine = newsWhere(n -> v(n, "holder").equals(q.get("user_id")));
                int page = q.get("offset").isEmpty() ? 1 : Integer.parseInt(q.get("offset"));
                JsonArray r = new JsonArray();
                for (int i = (page - 1) * 10; i >= 0 && i < Math.min(page * 10, mine.size()); i++) {
                    JsonObject item = pick(mine.get(i), "news_id", "news_title", "created_at", "click_number");
                    item.addProperty("type_name", categoryName(v(mine.get(i), "category_id")));
                    r.add(item);
                }
                return ok(r);
            }
            // 8. water and gas bills
            case "/unipay/gbk/back/BillQuery.php":
                return billQuery(q);
            case "/unipay/gbk/back/BillPay.php": {
                JsonObject t = null;
                for (JsonObject x : select("transactions", x -> v(x, "kind").equals("billquery") && v(x, "queryId").equals(q.get("orig_qry_id"))
                        && v(x, "orderId").equals(q.get("order_id")) && v(x, "type").equals(q.get("type")))) t = x;
                if (t == null) return err("查询号码不正确");
                if (!v(t, "txnAmt").equals(q.get("txn_amt"))) return err("金额不正确");
                JsonObject r = obj("tn", stamp() + (++seq), "merId", v(d.getAsJsonObject("unipay"), "merId"), "orderId", v(t, "orderId"),
                        "txnAmt", v(t, "txnAmt"), "origQryId", v(t, "queryId"), "currencyCode", "156", "channelType", "08", "backUrl", "",
                        "txnTime", stamp(), "bussCode", v(t, "type"), "respCode", "00", "respMsg", "成功");
                JsonObject pay = pick(r, "tn", "orderId", "txnAmt", "origQryId");
                pay.addProperty("kind", "billpay");
                add("transactions", pay);
                return ok(r);
            }
            case "Unipay/addHistory": {
                JsonObject h = pick(q, "card_id", "bill_code", "user_id", "pay_result_detail", "user_mobile_num", "pay_sum", "pay_result", "pay_type");
                h.addProperty("pay_id", q.get("tn"));
                h.addProperty("pay_start_time", now());
                add("pay_history", h);
                if (q.get("pay_result").equals("1")) {
                    String type = q.get("pay_type").equals("1") ? "3" : "4";
                    for (JsonObject b : select("bills", b -> v(b, "usr_num").equals(q.get("card_id")) && v(b, "type").equals(type))) b.addProperty("paid", "1");
                }
                return ok(new JsonArray());
            }
            case "Unipay/getHistory": {
                List<JsonObject> rows = select("pay_history", h -> v(h, "user_id").equals(q.get("user_id")) && v(h, "pay_type").equals(q.get("pay_type")));
                JsonArray r = new JsonArray();
                for (int i = rows.size() - 1; i >= 0; i--) {
                    r.add(pick(rows.get(i), "card_id", "bill_code", "pay_id", "pay_start_time", "pay_sum", "pay_result", "pay_result_detail"));
                }
                return ok(r);
            }
            default:
                return null;
        }
    }

    /** The UnionPay demo TN server's answer: a fresh trade number as plain text. */
    String unipayTn() {
        String tn = stamp() + (++seq);
        add("transactions", obj("kind", "unipay", "tn", tn, "created_at", now()));
        return tn;
    }

    /** Keeps an uploaded image; returns the path it is served under. */
    String saveUpload(byte[] data, String ext) {
        String path = "/uploads/" + stamp() + (++seq) + "." + ext;
        uploads.put(path, data);
        return path;
    }

    byte[] upload(String path) {
        return uploads.get(path);
    }

    private JsonObject createOrder(Map<String, String> q) {
        JsonObject u = find("users", "user_id", q.get("user_id"));
        JsonObject s = find("shops", "shop_id", q.get("shop_id"));
        if (u == null || s == null) return err("下单失败");
        List<String> tokens = new ArrayList<>();
        for (String t : q.get("product_info").split("\\|")) if (!t.isEmpty()) tokens.add(t);
        JsonArray lines = new JsonArray();
        int count = 0;
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0; i + 1 < tokens.size(); i += 2) {
            JsonObject p = find("products", "product_id", tokens.get(i));
            int n = Integer.parseInt(tokens.get(i + 1));
            if (p == null || !v(p, "shop_id").equals(v(s, "shop_id")) || n < 0) return err("商品信息不正确");
            if (n == 0) continue;
            JsonObject line = pick(p, "product_id", "product_name", "product_price", "product_img_url");
            line.addProperty("buy_count", String.valueOf(n));
            line.addProperty("product_count", String.valueOf(n));
            lines.add(line);
            count += n;
            sum = sum.add(new BigDecimal(v(p, "product_price")).multiply(BigDecimal.valueOf(n)));
        }
        if (count == 0) return err("请选择商品");
        JsonObject o = obj("order_id", nextId("orders", "order_id"), "user_id", v(u, "user_id"), "shop_id", v(s, "shop_id"),
                "shop_type", v(s, "shop_type"), "shop_name", v(s, "shop_name"), "shop_tel", v(s, "shop_tel1"),
                "shop_list_img_url", v(s, "shop_list_img_url"), "shop_address", v(s, "shop_address"),
                "shop_introduction", v(s, "shop_introduction"), "order_contact_tel", v(u, "mobile_num"),
                "buy_count", String.valueOf(count), "buy_dt", now(), "buy_deadline_dt", format(new Date(System.currentTimeMillis() + 30 * 60000L)),
                "order_pay_sum", sum.setScale(2).toPlainString(), "order_discount", "0.00", "order_discount_id", "",
                "order_charge", "0.00", "order_charge_id", "", "pay_type", "", "pay_id", "", "pay_bank_code", "", "pay_sum", "",
                "pay_status", "0", "pay_time", "", "pay_result", "", "pay_result_detail", "", "status_code", "0",
                "extra_info_1", "", "extra_info_2", "", "extra_info_3", "", "extra_info_4", "", "extra_info_5", "");
        o.add("products", lines);
        add("orders", o);
        return ok(one(o));
    }

    /** Records the payment outcome the client reports; a paid order gets one ticket per unit bought. */
    private JsonObject payResult(Map<String, String> q) {
        JsonObject o = find("orders", "order_id", q.get("order_id"));
        if (o == null) return err("订单不存在");
        String reported = q.get("pay_result");
        boolean paid = reported.equals("success") || reported.equals("1");
        if (v(o, "pay_status").equals("0")) {
            for (String k : new String[]{"pay_sum", "pay_id", "pay_type", "pay_result_detail"}) o.addProperty(k, q.get(k));
            o.addProperty("pay_time", q.get("pay_time").isEmpty() ? now() : q.get("pay_time"));
            o.addProperty("pay_result", paid ? "1" : "0");
            if (paid) {
                o.addProperty("pay_status", "3");
                for (JsonElement e : o.getAsJsonArray("products")) {
                    JsonObject line = e.getAsJsonObject();
                    JsonObject p = find("products", "product_id", v(line, "product_id"));
                    int n = Integer.parseInt(v(line, "buy_count"));
                    p.addProperty("sale_count", String.valueOf(Integer.parseInt(v(p, "sale_count")) + n));
                    for (int i = 0; i < n; i++) {
                        add("tickets", obj("ticket_id", nextId("tickets", "ticket_id"), "order_id", v(o, "order_id"),
                                "user_id", v(o, "user_id"), "shop_id", v(o, "shop_id"), "product_id", v(p, "product_id"),
                                "shop_name", v(o, "shop_name"), "product_title", v(p, "product_name"), "product_sale_price", v(p, "product_price"),
                                "product_start_dt", v(p, "activity_start_at"), "product_end_dt", v(p, "activity_end_at"),
                                "tickets_status", "0", "ticket_pwd", String.valueOf(90000000 + ++seq),
                                "used_dt", "", "created_at", now()));
                    }
                }
            }
        }
        return ok(one(obj("order_id", v(o, "order_id"), "response_result", v(o, "pay_status").equals("3") ? "1" : "0")));
    }

    private JsonObject ticketDetail(JsonObject o, String productId) {
        JsonObject p = find("products", "product_id", productId);
        List<JsonObject> ts = select("tickets", t -> v(t, "order_id").equals(v(o, "order_id")) && v(t, "product_id").equals(productId));
        if (p == null || ts.isEmpty()) return err("订券不存在");
        JsonObject r = pick(o, "order_id", "order_contact_tel", "shop_name", "shop_address", "shop_tel");
        r.addProperty("product_name", v(p, "product_name"));
        r.addProperty("product_start_dt", v(p, "activity_start_at"));
        r.addProperty("product_end_dt", v(p, "activity_end_at"));
        String used = "";
        JsonArray items = new JsonArray();
        for (JsonObject t : ts) {
            items.add(pick(t, "ticket_id", "ticket_pwd", "tickets_status"));
            if (v(t, "used_dt").compareTo(used) > 0) used = v(t, "used_dt");
        }
        r.addProperty("used_dt", used);
        r.add("ticket_lists", items);
        return ok(one(r));
    }

    private JsonObject billQuery(Map<String, String> q) {
        JsonObject b = null;
        for (JsonObject x : select("bills", x -> v(x, "usr_num").equals(q.get("usr_num")) && v(x, "type").equals(q.get("type")))) b = x;
        JsonObject r = obj("orderId", stamp() + (++seq), "queryId", "Q" + stamp() + (++seq), "merId", v(d.getAsJsonObject("unipay"), "merId"),
                "txnTime", stamp(), "version", "5.0.0", "encoding", "UTF-8", "txnType", "77", "txnSubType", "01", "bizType", "000601",
                "accessType", "0", "signature", "", "signMethod", "01", "certId", "");
        if (b == null || v(b, "paid").equals("1")) {
            r.addProperty("respCode", "25");
            r.addProperty("respMsg", "没有查到账单");
            return ok(r);
        }
        String cents = v(b, "amount").replace(".", "");
        JsonArray form = new JsonArray();
        form.add(obj("name", "usr_num", "type", "string", "label", "用户编号", "value", v(b, "usr_num")));
        form.add(obj("name", "usr_name", "type", "string", "label", "户名", "value", v(b, "usr_name")));
        if (v(b, "type").equals("4")) {
            form.add(obj("name", "bill_code", "type", "string", "label", "账期", "value", v(b, "bill_code")));
            form.add(obj("name", "amountstr", "type", "string", "label", "欠费总金额(元)", "value", v(b, "amount")));
        } else {
            JsonArray detail = new JsonArray();
            detail.add(obj("label", "账期", "value", v(b, "bill_code")));
            detail.add(obj("label", "欠费金额(元)", "value", cents + ".00"));
            JsonObject option = obj("label", cents + ".00元", "amount", cents);
            option.add("detail", detail);
            JsonObject bills = obj("name", "bills", "type", "multibillstring", "label", "账单明细");
            JsonArray options = new JsonArray();
            options.add(option);
            bills.add("options", options);
            form.add(bills);
            form.add(obj("name", "amountstr", "type", "string", "label", "应缴金额(元)", "value", v(b, "amount")));
        }
        JsonObject info = obj("title", v(b, "type").equals("4") ? "水费账单" : "天然气费账单", "code", v(b, "usr_num"), "action", "pay");
        info.add("form", form);
        r.addProperty("billDetailInfo", info.toString());
        r.addProperty("respCode", "00");
        r.addProperty("respMsg", "成功");
        JsonObject t = pick(r, "orderId", "queryId");
        t.addProperty("kind", "billquery");
        t.addProperty("type", v(b, "type"));
        t.addProperty("txnAmt", cents);
        add("transactions", t);
        return ok(r);
    }

    // ---- helpers ----

    private JsonObject userByNameAndMobile(Map<String, String> q) {
        JsonObject u = find("users", "login_name", q.get("login_name"));
        return u != null && !q.get("mobile_num").isEmpty() && v(u, "mobile_num").equals(q.get("mobile_num")) ? u : null;
    }

    /** Whether sms_code is the text of the last SMS sent to mobile_num. */
    private boolean smsCodeSent(Map<String, String> q) {
        List<JsonObject> sent = select("sms", s -> v(s, "mobile").equals(q.get("mobile_num")));
        return !sent.isEmpty() && v(sent.get(sent.size() - 1), "text").equals(q.get("sms_code"));
    }

    private JsonObject order(Map<String, String> q) {
        JsonObject o = find("orders", "order_id", q.get("order_id"));
        return o != null && v(o, "user_id").equals(q.get("user_id")) ? o : null;
    }

    private JsonObject ticket(Map<String, String> q) {
        JsonObject t = find("tickets", "ticket_id", q.get("ticket_id"));
        return t != null && v(t, "user_id").equals(q.get("user_id")) ? t : null;
    }

    /** A detail request with a known user_id is recorded in that user's history (latest view last). */
    private String viewer(Map<String, String> q, String type, String id) {
        String uid = q.get("user_id");
        if (find("users", "user_id", uid) != null) {
            remove("history", h -> same(h, uid, type, id));
            add("history", obj("user_id", uid, "collection_type", type, "collection_content_id", id, "created_at", now()));
        }
        return uid;
    }

    private boolean collected(String uid, String type, String id) {
        return !select("collections", c -> same(c, uid, type, id)).isEmpty();
    }

    private static boolean same(JsonObject c, String uid, String type, String id) {
        return v(c, "user_id").equals(uid) && v(c, "collection_type").equals(type) && v(c, "collection_content_id").equals(id);
    }

    private JsonObject content(String type, String id) {
        switch (type) {
            case "0": return find("shops", "shop_id", id);
            case "1": return find("products", "product_id", id);
            case "2": return find("news", "news_id", id);
            default: return null;
        }
    }

    /** A row of the collection, history and search lists, by collection_type. */
    private JsonObject item(String type, JsonObject c, Map<String, String> q) {
        switch (type) {
            case "0": return shopItem(c, q);
            case "1": return productItem(c);
            default: return newsItems(List.of(c)).get(0).getAsJsonObject();
        }
    }

    private JsonObject shopItem(JsonObject s, Map<String, String> q) {
        JsonObject r = pick(s, "shop_id", "shop_name", "shop_list_img_url", "shop_introduction", "cost_avg", "shop_lat", "shop_lon");
        double m = meters(s, q);
        r.addProperty("distance", Double.isNaN(m) ? "" : m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000));
        r.addProperty("favorite_count", String.valueOf(select("collections",
                c -> v(c, "collection_type").equals("0") && v(c, "collection_content_id").equals(v(s, "shop_id"))).size()));
        return r;
    }

    private JsonObject productItem(JsonObject p) {
        JsonObject r = pick(p, "product_id", "product_name", "product_price", "product_org_price", "sale_count", "product_img_url");
        r.addProperty("product_list_img_url", v(p, "product_img_url"));
        r.addProperty("shop_name", v(find("shops", "shop_id", v(p, "shop_id")), "shop_name"));
        return r;
    }

    private JsonArray newsItems(List<JsonObject> news) {
        JsonArray r = new JsonArray();
        for (JsonObject n : news) {
            JsonObject item = pick(n, "news_id", "news_title", "created_at", "news_img_url", "click_number");
            item.addProperty("type_name", categoryName(v(n, "category_id")));
            r.add(item);
        }
        return r;
    }

    /** News matching the filter, newest first. */
    private List<JsonObject> newsWhere(Predicate<JsonObject> filter) {
        List<JsonObject> r = select("news", filter);
        r.sort(Comparator.comparing((JsonObject n) -> v(n, "created_at")).thenComparing(n -> Integer.parseInt(v(n, "news_id"))).reversed());
        return r;
    }

    private String categoryName(String id) {
        for (JsonObject c : list("news_types")) {
            if (v(c, "category_id").equals(id)) return v(c, "category_name");
            for (JsonElement sub : c.getAsJsonArray("sub_categorys")) {
                if (v(sub.getAsJsonObject(), "category_id").equals(id)) return v(sub.getAsJsonObject(), "category_name");
            }
        }
        return "";
    }

    private List<JsonObject> eventsInOrder() {
        List<JsonObject> r = list("events");
        r.sort(Comparator.comparingInt(e -> Integer.parseInt(v(e, "event_order"))));
        return r;
    }

    private static boolean inArea(JsonObject o, String areaId) {
        return areaId.isEmpty() || v(o, "area_id").equals(areaId);
    }

    /** Distance in metres from the user's position sent in the request, NaN without one. */
    private static double meters(JsonObject s, Map<String, String> q) {
        if (q.get("user_lat").isEmpty() || q.get("user_lon").isEmpty()) return Double.NaN;
        double la1 = Math.toRadians(Double.parseDouble(q.get("user_lat"))), la2 = Math.toRadians(Double.parseDouble(v(s, "shop_lat")));
        double dLon = Math.toRadians(Double.parseDouble(v(s, "shop_lon")) - Double.parseDouble(q.get("user_lon")));
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private List<JsonObject> list(String name) {
        return select(name, o -> true);
    }

    private void add(String name, JsonObject o) {
        d.getAsJsonArray(name).add(o);
    }

    private List<JsonObject> select(String name, Predicate<JsonObject> filter) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray(name)) if (filter.test(e.getAsJsonObject())) r.add(e.getAsJsonObject());
        return r;
    }

    private void remove(String name, Predicate<JsonObject> filter) {
        d.getAsJsonArray(name).asList().removeIf(e -> filter.test(e.getAsJsonObject()));
    }

    private JsonObject find(String name, String key, String value) {
        List<JsonObject> r = select(name, o -> v(o, key).equals(value));
        return r.isEmpty() ? null : r.get(0);
    }

    private String nextId(String name, String key) {
        long max = 0;
        for (JsonObject o : list(name)) max = Math.max(max, Long.parseLong(v(o, key)));
        return String.valueOf(max + 1);
    }

    static String v(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, v(src, k));
        return o;
    }

    private static JsonObject pick(Map<String, String> src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, src.get(k));
        return o;
    }

    private static JsonArray one(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private static JsonObject ok(JsonElement result) {
        JsonObject r = obj("status", "ok", "code", "0", "message", "成功");
        r.add("result", result);
        return r;
    }

    private static JsonObject err(String message) {
        return obj("status", "error", "code", "1", "message", message);
    }

    private static String now() {
        return format(new Date());
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    private static String stamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    private static String md5(String s) {
        try {
            StringBuilder r = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) r.append(String.format("%02X", b));
            return r.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
