// A stand-in for the shop server: its in-memory state (members, tokens, verify codes, products,
// carts, orders, wallets, messages ...), loaded from shop-data.json and reset from it.
package com.braberen.xls.stub;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;

/**
 * Holds the stub's whole state in plain maps and lists with no locking of its own; ShopServer
 * takes this instance's monitor around handlers, file lookups, reset and lastCode. reset parses
 * shop-data.json with Gson, clears the collections, restarts the id sequence at 1000 and rebuilds
 * the state. Products are keyed by pttId, each member gets an opening-balance record, and
 * addresses, seeded orders and answered messages are loaded; orders seeded with status "2" are
 * marked paid one minute after their order time. The helpers reject bad input by throwing Fail,
 * which ShopServer turns into an error answer. For example, amount accepts only positive values
 * with at most two decimals, and team follows invitations recursively through every level.
 */
final class Store {

    // ---- the data file's shapes ----
    static class Data {
        Version version; String areaVersion; List<Area> areas; List<Cat> categories; List<String> banners;
        List<Product> products; List<Bank> banks; List<Announcement> announcements; List<MsgType> messageTypes;
        Express express; String freight; String shareAwardRate; List<Integer> starThresholds;
        List<Member> members; List<Address> addresses; List<SeedOrder> orders; List<SeedMsg> messages;
    }
    static class Version { int versionCode; String versionName; String versionRule; String updateInfo; }
    static class Area { int id; String name; String code; String postalcode; List<Area> cities; List<Area> districts; }
    static class Cat { String id; String name; List<Cat> subCategories; }
    static class Product {
        long pttId; String productNo, productName, productDesc, intro, price, vipPrice, pv, limitNum, category, subCategory;
        int stock; List<String> orderTypes; List<String> images;
    }
    static class Bank { String code; String name; List<String> bins; }
    static class Announcement { String aaNo, subject, checkerName, createTime, content; }
    static class MsgType { String key; String display_val; }
    static class Express { String type, name, prefix; }
    static class SeedOrder { String userCode, orderType, orderTime, status; List<Line> lines; }
    /** A member's message that the shop has answered; times as "yyyy-MM-dd HH:mm:ss". */
    static class SeedMsg { String uniNo, userCode, classNo, subject, content, issueTime, replyContent, replyTime; int status; }

    // ---- the state ----
    static class Member {
        String userCode, loginPhone, password, payPassword, petName, inviter, createTime;
        int memberLevel, certificationStatus;
        String bank, bankaddress, bankcard, bankProvince, bankCity, lastName, papernumber, idCardFront, idCardBack;
        String balance;
        transient BigDecimal money;
        transient long created;
        transient Map<String, String> personal = new LinkedHashMap<>();
    }
    static class Address {
        long fabId; String userCode, province, city, district, address, lastName, mobiletele, postalcode, phone, isDefault;
    }
    static class CartLine { long sclId, scId, pttId; String userCode, orderType, teamType, companyCode; int qty, isCheck, isShipments; }
    static class Line { long pttId; int qty; BigDecimal price, pv; }
    static class Order {
        long moId; String memberOrderNo, userCode, orderType, status, isShipments = "0", invoiceStatus = "0", expNo;
        long orderTime, payTime; Address address; List<Line> lines = new ArrayList<>(); BigDecimal amount, fee, pv;
        Map<String, Object> invoice;
    }
    static class Record { String userCode, notes; BigDecimal money, balance; long dealTime; }
    static class Withdraw { String userCode, status; BigDecimal amount; long createTime; }
    static class Card { String bindId, userCode, bankId, bankCard, name, idCard, phone; }
    /** A card binding or a card/gateway payment waiting for its verify code or for the payer. */
    static class Pending { String orderId, userCode, kind, phone, amount, ref; Card card; long time; }
    static class Msg { String uniNo, userCode, classNo, subject, content, replyContent; long issueTime, replyTime; int status; List<String> photos = new ArrayList<>(); }
    static class Code { String code; int type; long time; }

    Data data;
    final Map<String, Member> members = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();          // token -> userCode
    final Map<String, Code> codes = new HashMap<>();             // phone -> the code to check
    final Map<String, String> lastCodes = new HashMap<>();       // phone -> the last code sent
    final Map<Long, Product> products = new LinkedHashMap<>();
    final List<Address> addresses = new ArrayList<>();
    final List<CartLine> cart = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Record> records = new ArrayList<>();
    final List<Withdraw> withdrawals = new ArrayList<>();
    final List<Card> cards = new ArrayList<>();
    final Map<String, Pending> pending = new HashMap<>();
    final List<Msg> msgs = new ArrayList<>();
    final Map<String, String> readAnnouncements = new HashMap<>(); // userCode + "/" + aaNo -> read mark (UNI_NO)
    final Map<String, byte[]> uploads = new HashMap<>();          // image path -> bytes posted with messages
    final Map<String, Map<String, Object>> invoices = new HashMap<>(); // memberOrderNo -> invoice
    long seq = 1000;

    Store() { reset(); }

    /** Drops all state and loads the data file again. */
    void reset() {
        try (var in = new InputStreamReader(Objects.requireNonNull(Store.class.getResourceAsStream("/shop-data.json")), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(in, Data.class);
        } catch (Exception e) {
            throw new IllegalStateException("shop-data.json: " + e, e);
        }
        for (var c : List.of(members, tokens, codes, lastCodes, products, pending, readAnnouncements, uploads, invoices)) c.clear();
        for (var c : List.of(addresses, cart, orders, records, withdrawals, cards, msgs)) c.clear();
        seq = 1000;
        for (Product p : data.products) products.put(p.pttId, p);
        for (Member m : data.members) {
            m.created = time(m.createTime);
            m.money = BigDecimal.ZERO;
            if (m.personal == null) m.personal = new LinkedHashMap<>();
            members.put(m.userCode, m);
            credit(m, new BigDecimal(m.balance), "期初余额", m.created);
        }
        for (Address a : data.addresses) { a.fabId = next(); addresses.add(a); }
        for (SeedOrder so : data.orders) {
            Order o = newOrder(members.get(so.userCode), so.orderType, defaultAddress(so.userCode), so.lines, time(so.orderTime));
            if ("2".equals(so.status)) markPaid(o, o.orderTime + 60_000);
        }
        for (SeedMsg sm : data.messages) {
            Msg m = new Msg();
            m.uniNo = sm.uniNo; m.userCode = sm.userCode; m.classNo = sm.classNo; m.subject = sm.subject; m.content = sm.content;
            m.issueTime = time(sm.issueTime); m.replyContent = sm.replyContent; m.replyTime = time(sm.replyTime); m.status = sm.status;
            msgs.add(m);
        }
    }

    // ---- helpers ----
    long next() { return ++seq; }

    static String money(BigDecimal v) { return v.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    static BigDecimal amount(String s, String what) {
        try {
            BigDecimal v = new BigDecimal(s.trim());
            if (v.signum() <= 0 || v.scale() > 2) throw new Fail(what + "不正确");
            return v;
        } catch (NumberFormatException | NullPointerException e) {
            throw new Fail(what + "不正确");
        }
    }

    static long time(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime();
        } catch (ParseException | NullPointerException e) {
            return System.currentTimeMillis();
        }
    }

    /** Reads a date filter: millis, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" or "yyyy-MM"; an end date reaches the end of its day or month. */
    static Long dateFilter(String s, boolean end) {
        if (s == null || s.isBlank()) return null;
        s = s.trim();
        if (s.matches("\\d{10,}")) return Long.parseLong(s);
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM"}) {
            try {
                var fmt = new SimpleDateFormat(f);
                fmt.setLenient(false);
                var cal = Calendar.getInstance();
                cal.setTime(fmt.parse(s));
                if (end && f.equals("yyyy-MM-dd")) { cal.add(Calendar.DAY_OF_MONTH, 1); cal.add(Calendar.MILLISECOND, -1); }
                if (end && f.equals("yyyy-MM")) { cal.add(Calendar.MONTH, 1); cal.add(Calendar.MILLISECOND, -1); }
                return cal.getTimeInMillis();
            } catch (ParseException ignored) { }
        }
        throw new Fail("日期格式不正确");
    }

    static boolean isPhone(String s) { return s != null && s.matches("1\\d{10}"); }

    Member byPhone(String phone) {
        for (Member m : members.values()) if (m.loginPhone.equals(phone)) return m;
        return null;
    }

    /** Sends (keeps and prints) a new 6-digit code for the phone. */
    String sendCode(String phone, int type) {
        if (!isPhone(phone)) throw new Fail("手机号格式不正确");
        Code c = new Code();
        c.code = String.format("%06d", new Random().nextInt(1_000_000));
        c.type = type;
        c.time = System.currentTimeMillis();
        codes.put(phone, c);
        lastCodes.put(phone, c.code);
        System.out.println("[shop-server] verify code for " + phone + ": " + c.code);
        return c.code;
    }

    /** Checks and uses up the code last sent to the phone (valid 10 minutes). */
    void checkCode(String phone, String code) {
        Code c = phone == null ? null : codes.get(phone);
        if (c == null || code == null || !c.code.equals(code.trim())) throw new Fail("验证码错误");
        if (System.currentTimeMillis() - c.time > 10 * 60_000) throw new Fail("验证码已过期，请重新获取");
        codes.remove(phone);
    }

    /** The member that the request's token belongs to; the userId/userCode sent must be that member's. */
    Member auth(Req r) {
        String token = r.get("token");
        String user = r.get("userId") != null ? r.get("userId") : r.get("userCode");
        String code = token == null ? null : tokens.get(token);
        if (code == null || (user != null && !user.equals(code))) throw new Fail(Fail.LOGIN, "登录已失效，请重新登录");
        return members.get(code);
    }

    /** The member for a request that may also come without a login; null then. */
    Member optional(Req r) {
        return r.get("token") == null || r.get("token").isEmpty() ? null : auth(r);
    }

    void credit(Member m, BigDecimal delta, String notes, long when) {
        m.money = m.money.add(delta);
        Record rec = new Record();
        rec.userCode = m.userCode; rec.notes = notes; rec.money = delta; rec.balance = m.money; rec.dealTime = when;
        records.add(rec);
    }

    void checkPayPassword(Member m, String password) {
        if (password == null || password.isEmpty()) throw new Fail("请输入支付密码");
        if (!password.equals(m.payPassword)) throw new Fail("支付密码错误");
    }

    Address defaultAddress(String userCode) {
        Address first = null;
        for (Address a : addresses) if (a.userCode.equals(userCode)) {
            if ("1".equals(a.isDefault)) return a;
            if (first == null) first = a;
        }
        return first;
    }

    Product product(long pttId) {
        Product p = products.get(pttId);
        if (p == null) throw new Fail("商品不存在");
        return p;
    }

    static String tier(String orderType) { return "4".equals(orderType) ? "4" : "1"; }

    static BigDecimal price(Product p, String orderType) {
        return new BigDecimal("4".equals(orderType) && p.vipPrice != null ? p.vipPrice : p.price);
    }

    Order newOrder(Member m, String orderType, Address address, List<Line> lines, long when) {
        Order o = new Order();
        o.moId = next();
        o.memberOrderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(when)) + o.moId;
        o.userCode = m.userCode;
        o.orderType = tier(orderType);
        o.status = "1";
        o.orderTime = when;
        o.address = address;
        o.amount = BigDecimal.ZERO; o.pv = BigDecimal.ZERO;
        for (Line l : lines) {
            Product p = product(l.pttId);
            Line c = new Line();
            c.pttId = l.pttId; c.qty = l.qty; c.price = price(p, o.orderType); c.pv = new BigDecimal(p.pv);
            o.lines.add(c);
            o.amount = o.amount.add(c.price.multiply(BigDecimal.valueOf(c.qty)));
            o.pv = o.pv.add(c.pv.multiply(BigDecimal.valueOf(c.qty)));
        }
        o.fee = new BigDecimal(data.freight);
        o.amount = o.amount.add(o.fee);
        orders.add(o);
        return o;
    }

    void markPaid(Order o, long when) {
        o.status = "2";
        o.payTime = when;
        o.expNo = data.express.prefix + (7_000_000_000L + o.moId * 7919);
    }

    /** Members that registered with this member's code (one level down). */
    List<Member> friends(String userCode) {
        List<Member> list = new ArrayList<>();
        for (Member m : members.values()) if (userCode.equals(m.inviter)) list.add(m);
        return list;
    }

    /** This member's downline, every level. */
    List<Member> team(String userCode) {
        List<Member> list = new ArrayList<>();
        for (Member f : friends(userCode)) { list.add(f); list.addAll(team(f.userCode)); }
        return list;
    }

    List<Order> paidOrders(String userCode) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) if (o.userCode.equals(userCode) && "2".equals(o.status)) list.add(o);
        return list;
    }

    BigDecimal ownPv(String userCode) {
        BigDecimal pv = BigDecimal.ZERO;
        for (Order o : paidOrders(userCode)) pv = pv.add(o.pv);
        return pv;
    }

    BigDecimal teamPv(String userCode) {
        BigDecimal pv = BigDecimal.ZERO;
        for (Member m : team(userCode)) pv = pv.add(ownPv(m.userCode));
        return pv;
    }

    /** The bank code of a card number, from the banks' card prefixes; "OTHER" when none matches. */
    String bankOf(String cardNo) {
        for (Bank b : data.banks) for (String bin : b.bins) if (cardNo.startsWith(bin)) return b.code;
        return "OTHER";
    }

    static <T> List<T> page(List<T> list, Req r) {
        int num = r.num("pageNum", 1), size = r.num("pageSize", 10);
        if (num < 1) num = 1;
        if (size < 1) size = 10;
        int from = (num - 1) * size;
        if (from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }
}
