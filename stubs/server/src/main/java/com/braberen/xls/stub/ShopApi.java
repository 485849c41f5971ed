// A stand-in for the shop server: home, categories and products, the cart, orders, invoices and
// logistics.
package com.braberen.xls.stub;

import com.braberen.xls.stub.Store.Address;
import com.braberen.xls.stub.Store.Cat;
import com.braberen.xls.stub.Store.CartLine;
import com.braberen.xls.stub.Store.Line;
import com.braberen.xls.stub.Store.Member;
import com.braberen.xls.stub.Store.Order;
import com.braberen.xls.stub.Store.Product;

import java.math.BigDecimal;
import java.util.*;

import static com.braberen.xls.stub.ShopServer.ok;
import static com.braberen.xls.stub.ShopServer.okData;
import static com.braberen.xls.stub.Store.money;

final class ShopApi {
    private ShopApi() { }

    static void register(Map<String, ShopServer.Handler> r) {
        r.put("mobileCart/api/getFirstNew", ShopApi::home);
        r.put("mobileCart/api/getProCate", ShopApi::categories);
        r.put("mobileCart/api/getProductListNew", ShopApi::products);
        r.put("mobileCart/api/getProducts", ShopApi::product);
        r.put("mobileCart/api/addToCart", ShopApi::addToCart);
        r.put("mobileCart/api/getCartOrderList", ShopApi::cart);
        r.put("mobileCart/api/editCartpty", ShopApi::editCart);
        r.put("mobileCart/api/deleCartproduct", ShopApi::deleteCart);
        r.put("jpoShoppingCartOrderListform/api/mobileEditCartOrderNew", ShopApi::genOrder);
        r.put("jpoMemberOrderform/api/addJpoMemberOrder", ShopApi::commitOrder);
        r.put("jpoMemberOrders/api/orderAll", ShopApi::orders);
        r.put("jpoMemberOrders/api/deleteMobileOrderInfo", ShopApi::deleteOrder);
        r.put("JmiMember/api/saveInvoice", ShopApi::saveInvoice);
        r.put("JmiMember/api/getJmiInvoice", ShopApi::invoice);
        r.put("JmiMember/api/getNewJmiInvoice", ShopApi::lastInvoice);
        r.put("mobileCart/api/getLogisticsByMobile", ShopApi::logistics);
    }

    // ---- products ----

    static List<Map<String, String>> images(Product p) {
        List<Map<String, String>> list = new ArrayList<>();
        for (String i : p.images) list.add(Map.of("imageLink", i));
        return list;
    }

    /** A product as the lists give it: Product's names, its images under "images" (Gson) and "imageList" (fromMap). */
    static Map<String, Object> productMap(Product p, String tier) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("pttId", p.pttId);
        map.put("productNo", p.productNo);
        map.put("productName", p.productName);
        map.put("productDesc", p.productDesc);
        map.put("price", money(Store.price(p, tier)));
        map.put("pv", p.pv);
        map.put("orderType", tier);
        map.put("companyCode", "CN");
        map.put("limitNum", p.limitNum);
        map.put("uuids", "1");
        map.put("stock", p.stock);
        map.put("categoryId", p.category);
        map.put("subCategoryId", p.subCategory);
        map.put("images", images(p));
        map.put("imageList", images(p));
        return map;
    }

    /** The price tier: "4" (VIP prices) only for a VIP member that asks for it; "1" otherwise. */
    static String tier(Member m, String orderType) {
        return "4".equals(orderType) && m != null && m.memberLevel == 2000 ? "4" : "1";
    }

    static boolean sold(Product p, String tier) { return p.orderTypes == null || p.orderTypes.contains(tier); }

    static List<Object> categoryList(Store s, String tier, int perSub) {
        List<Object> cats = new ArrayList<>();
        for (Cat c : s.data.categories) {
            List<Object> subs = new ArrayList<>();
            for (Cat sub : c.subCategories) {
                List<Object> products = new ArrayList<>();
                for (Product p : s.products.values()) {
                    if (sub.id.equals(p.subCategory) && sold(p, tier) && products.size() < perSub) products.add(productMap(p, tier));
                }
                subs.add(Map.of("id", sub.id, "name", sub.name, "products", products));
            }
            cats.add(Map.of("id", c.id, "name", c.name, "subCategory", subs));
        }
        return cats;
    }

    static String tierOf(Store s, String userCode) {
        Member m = userCode == null ? null : s.members.get(userCode);
        return m != null && m.memberLevel == 2000 ? "4" : "1";
    }

    static Map<String, Object> home(Store s, Req r) {
        List<Object> banners = new ArrayList<>();
        for (String b : s.data.banners) banners.add(Map.of("imgUrl", Map.of("imageLink", b)));
        return okData(Map.of("category", categoryList(s, tierOf(s, r.get("userCode")), 6), "banner", banners));
    }

    static Map<String, Object> categories(Store s, Req r) {
        return okData(Map.of("category", categoryList(s, tierOf(s, r.get("userCode")), Integer.MAX_VALUE)));
    }

    static Set<String> ids(String csv) {
        Set<String> set = new HashSet<>();
        if (csv != null) for (String id : csv.split(",")) if (!id.isBlank()) set.add(id.trim());
        return set;
    }

    /** Filters: categoryIds, sCategoryIds (ids or names), tradeName (part of the name), orderType; then pageNum/pageSize. */
    static Map<String, Object> products(Store s, Req r) {
        String tier = tier(s.optional(r), r.get("orderType"));
        Set<String> cats = ids(r.get("categoryIds")), subs = ids(r.get("sCategoryIds"));
        String name = r.get("tradeName") == null ? "" : r.get("tradeName").trim();
        List<Product> list = new ArrayList<>();
        for (Product p : s.products.values()) {
            if (!sold(p, tier)) continue;
            if (!cats.isEmpty() && !cats.contains(p.category)) continue;
            if (!subs.isEmpty() && !subs.contains(p.subCategory) && !subs.contains(subName(s, p))) continue;
            if (!name.isEmpty() && !p.productName.contains(name)) continue;
            list.add(p);
        }
        List<Object> out = new ArrayList<>();
        for (Product p : Store.page(list, r)) {
            Map<String, Object> row = productMap(p, tier);
            row.put("jpmProductSaleNew", sale(s, p));
            out.add(row);
        }
        return ok(out);
    }

    static String subName(Store s, Product p) {
        for (Cat c : s.data.categories) for (Cat sub : c.subCategories) if (sub.id.equals(p.subCategory)) return sub.name;
        return "";
    }

    /** One product (sclId is its pttId) with its detail under jpmProductSaleNew: images, intro HTML, category. */
    static Map<String, Object> product(Store s, Req r) {
        Long id = r.id("sclId");
        Product p = id == null ? null : s.products.get(id);
        if (p == null) throw new Fail("商品不存在");
        String tier = tier(s.optional(r), r.get("orderType"));
        if (!sold(p, tier)) tier = "4".equals(tier) ? "1" : "4";
        Map<String, Object> map = productMap(p, tier);
        map.remove("images");
        map.remove("imageList");
        map.put("jpmProductSaleNew", sale(s, p));
        return ok(List.of(map));
    }

    /** A product's sale detail: images, intro HTML and its category (the classic page groups a list's rows by its name). */
    static Map<String, Object> sale(Store s, Product p) {
        String catName = "";
        for (Cat c : s.data.categories) if (c.id.equals(p.category)) catName = c.name;
        return Map.of("productNo", p.productNo, "productName", p.productName,
                "briefIntroduction", p.intro, "jpmProductSaleImageList", images(p),
                "jpmProduct", Map.of("productCategory", p.category, "productCategoryName", catName,
                        "statisticsCategoryName", subName(s, p)));
    }

    // ---- cart ----

    static void checkQty(Product p, int qty) {
        if (qty < 1) throw new Fail("数量不正确");
        if (qty > p.stock) throw new Fail(p.stock == 0 ? "商品已售罄" : "库存不足，仅剩" + p.stock + "件");
        int limit = p.limitNum == null ? 0 : Integer.parseInt(p.limitNum);
        if (limit > 0 && qty > limit) throw new Fail("该商品限购" + limit + "件");
    }

    static CartLine line(Store s, Member m, Long sclId) {
        if (sclId != null) for (CartLine l : s.cart) if (l.sclId == sclId && l.userCode.equals(m.userCode)) return l;
        throw new Fail("购物车中没有该商品");
    }

    static Map<String, Object> addToCart(Store s, Req r) {
        Member m = s.auth(r);
        Long id = r.id("productId");
        Product p = s.product(id == null ? -1 : id);
        String tier = Store.tier(r.get("orderType"));
        if ("4".equals(tier) && m.memberLevel != 2000) throw new Fail("仅VIP会员可购买该专区商品");
        if (!sold(p, tier)) throw new Fail("该商品不在此专区销售");
        int qty = r.num("qty", 1);
        CartLine line = null;
        Long scId = null;
        for (CartLine l : s.cart) if (l.userCode.equals(m.userCode) && l.orderType.equals(tier)) {
            scId = l.scId;
            if (l.pttId == p.pttId) line = l;
        }
        checkQty(p, qty + (line == null ? 0 : line.qty));
        if (line == null) {
            line = new CartLine();
            line.sclId = s.next();
            line.scId = scId != null ? scId : s.next();
            line.userCode = m.userCode;
            line.pttId = p.pttId;
            line.orderType = tier;
            s.cart.add(line);
        }
        line.qty += qty;
        line.teamType = r.get("teamType");
        line.companyCode = r.get("companyCode");
        line.isCheck = r.num("isCheck", 1);
        line.isShipments = r.num("isShipments", 0);
        return ok(Map.of("sclId", line.sclId, "scId", line.scId, "qty", line.qty));
    }

    /** The member's carts (one per price tier), each with its lines under cartProduct; orderType and isCheck filter. */
    static Map<String, Object> cart(Store s, Req r) {
        Member m = s.auth(r);
        String type = r.get("orderType");
        String check = r.get("isCheck");
        Map<Long, List<Object>> carts = new LinkedHashMap<>();
        Map<Long, String> tiers = new HashMap<>();
        for (CartLine l : s.cart) {
            if (!l.userCode.equals(m.userCode)) continue;
            if (type != null && !type.isEmpty() && !Store.tier(type).equals(l.orderType)) continue;
            if (check != null && !check.isEmpty() && r.num("isCheck", 0) != l.isCheck) continue;
            Map<String, Object> row = productMap(s.product(l.pttId), l.orderType);
            row.put("sclId", l.sclId);
            row.put("scId", l.scId);
            row.put("qty", l.qty);
            row.put("isCheck", l.isCheck);
            carts.computeIfAbsent(l.scId, k -> new ArrayList<>()).add(row);
            tiers.put(l.scId, l.orderType);
        }
        List<Object> out = new ArrayList<>();
        carts.forEach((scId, rows) -> out.add(Map.of("scId", scId, "orderType", tiers.get(scId), "cartProduct", rows)));
        return ok(out);
    }

    /** A quantity of 0 takes the line out of the cart. */
    static Map<String, Object> editCart(Store s, Req r) {
        Member m = s.auth(r);
        CartLine l = line(s, m, r.id("sclId"));
        int qty = r.num("qty", -1);
        if (qty == 0) {
            s.cart.remove(l);
            return ok("已删除");
        }
        checkQty(s.product(l.pttId), qty);
        l.qty = qty;
        return ok(Map.of("sclId", l.sclId, "qty", l.qty));
    }

    /** sclId removes one line; scId alone empties that cart. */
    static Map<String, Object> deleteCart(Store s, Req r) {
        Member m = s.auth(r);
        Long sclId = r.id("sclId"), scId = r.id("scId");
        if (sclId != null) s.cart.remove(line(s, m, sclId));
        else if (scId != null) s.cart.removeIf(l -> l.userCode.equals(m.userCode) && l.scId == scId);
        else throw new Fail("请选择要删除的商品");
        return ok("已删除");
    }

    /** Settles the cart: checks stock, marks every line for the order (isCheck 1); the order itself is addJpoMemberOrder. */
    static Map<String, Object> genOrder(Store s, Req r) {
        Member m = s.auth(r);
        int count = 0;
        BigDecimal total = BigDecimal.ZERO;
        for (CartLine l : s.cart) if (l.userCode.equals(m.userCode)) {
            Product p = s.product(l.pttId);
            try {
                checkQty(p, l.qty);
            } catch (Fail f) {
                throw new Fail(p.productName + "：" + f.getMessage());
            }
            l.isCheck = 1;
            count++;
            total = total.add(Store.price(p, l.orderType).multiply(BigDecimal.valueOf(l.qty)));
        }
        if (count == 0) throw new Fail("购物车是空的");
        return ok(Map.of("count", count, "amount", money(total)));
    }

    /** One order for each cart of the checked lines, to address fabId: stock taken, lines out of the cart. */
    static Map<String, Object> commitOrder(Store s, Req r) {
        Member m = s.auth(r);
        Long fabId = r.id("fabId");
        if (fabId == null) throw new Fail("请选择收货地址");
        Address a = MemberApi.own(s, m, fabId);
        Map<Long, List<CartLine>> carts = new LinkedHashMap<>();
        for (CartLine l : s.cart) if (l.userCode.equals(m.userCode) && l.isCheck == 1) carts.computeIfAbsent(l.scId, k -> new ArrayList<>()).add(l);
        if (carts.isEmpty()) throw new Fail("请先选择商品");
        for (List<CartLine> lines : carts.values()) for (CartLine l : lines) {
            Product p = s.product(l.pttId);
            if (l.qty > p.stock) throw new Fail(p.productName + "：库存不足");
        }
        Address copy = new Address();
        copy.fabId = a.fabId; copy.province = a.province; copy.city = a.city; copy.district = a.district;
        copy.address = a.address; copy.lastName = a.lastName; copy.mobiletele = a.mobiletele; copy.postalcode = a.postalcode;
        List<String> numbers = new ArrayList<>();
        List<Long> ids = new ArrayList<>();
        for (List<CartLine> lines : carts.values()) {
            List<Line> ls = new ArrayList<>();
            for (CartLine l : lines) {
                Line x = new Line();
                x.pttId = l.pttId; x.qty = l.qty;
                ls.add(x);
                s.product(l.pttId).stock -= l.qty;
            }
            Order o = s.newOrder(m, lines.get(0).orderType, copy, ls, System.currentTimeMillis());
            numbers.add(o.memberOrderNo);
            ids.add(o.moId);
            s.cart.removeAll(lines);
        }
        return ok(Map.of("memberOrderNo", numbers, "moId", ids));
    }

    // ---- orders ----

    static Map<String, Object> orderMap(Store s, Order o) {
        Map<String, Object> map = o.address == null ? new LinkedHashMap<>() : MemberApi.addressMap(o.address);
        map.remove("isDefault");
        map.put("moId", o.moId);
        map.put("memberOrderNo", o.memberOrderNo);
        map.put("orderUserCode", o.userCode);
        map.put("status", o.status);
        map.put("orderType", o.orderType);
        map.put("orderTime", o.orderTime);
        if (o.payTime > 0) map.put("payTime", o.payTime);
        map.put("isShipments", o.isShipments);
        map.put("amount2", money(o.amount));
        map.put("pv", money(o.pv));
        map.put("invoiceStatus", o.invoiceStatus);
        map.put("jpoMemberOrderFee", List.of(Map.of("feeType", "运费", "fee", money(o.fee))));
        List<Object> rows = new ArrayList<>();
        for (Line l : o.lines) {
            Map<String, Object> row = productMap(s.product(l.pttId), o.orderType);
            row.put("price", money(l.price));
            row.put("pv", money(l.pv));
            row.put("qty", l.qty);
            rows.add(row);
        }
        map.put("jpoMemberOrderList", rows);
        return map;
    }

    static Order own(Store s, Member m, String no) {
        for (Order o : s.orders) if (o.userCode.equals(m.userCode) && (o.memberOrderNo.equals(no) || String.valueOf(o.moId).equals(no))) return o;
        throw new Fail("订单不存在");
    }

    /** memberOrderNo gives that order; else status (1 unpaid, 2 paid, 3 closed; empty or 0 all), orderType,
     *  isShipments and orderTime (months back; 0 all) filter, newest first, by pageNum/pageSize. */
    static Map<String, Object> orders(Store s, Req r) {
        Member m = s.auth(r);
        String no = r.get("memberOrderNo");
        if (no != null && !no.isBlank()) return ok(List.of(orderMap(s, own(s, m, no.trim()))));
        int status = r.num("status", 0), months = r.num("orderTime", 0);
        String type = r.get("orderType"), ship = r.get("isShipments");
        Calendar from = Calendar.getInstance();
        from.add(Calendar.MONTH, -months);
        List<Order> list = new ArrayList<>();
        for (Order o : s.orders) {
            if (!o.userCode.equals(m.userCode)) continue;
            if (status != 0 && !String.valueOf(status).equals(o.status)) continue;
            if (type != null && !type.isEmpty() && !Store.tier(type).equals(o.orderType)) continue;
            if (ship != null && !ship.isEmpty() && !ship.equals(o.isShipments)) continue;
            if (months > 0 && o.orderTime < from.getTimeInMillis()) continue;
            list.add(o);
        }
        list.sort(Comparator.comparingLong((Order o) -> o.orderTime).reversed());
        List<Object> out = new ArrayList<>();
        for (Order o : Store.page(list, r)) out.add(orderMap(s, o));
        return ok(out);
    }

    /** Unpaid and closed orders can go; an unpaid one gives its stock back. */
    static Map<String, Object> deleteOrder(Store s, Req r) {
        Member m = s.auth(r);
        Long moId = r.id("moId");
        Order o = own(s, m, moId == null ? "" : String.valueOf(moId));
        if ("2".equals(o.status)) throw new Fail("已付款的订单不能删除");
        if ("1".equals(o.status)) for (Line l : o.lines) s.product(l.pttId).stock += l.qty;
        s.orders.remove(o);
        return ok("订单已删除");
    }

    // ---- invoices, logistics ----

    static final List<String> INVOICE_TEXT = List.of("comName", "taxNum", "email", "officePhone", "officeAddress", "bankAddress", "bankcard");

    /** An invoice for a paid order (ReceiptInfo's names); invoiceTitle 2 (company) needs the tax number. */
    static Map<String, Object> saveInvoice(Store s, Req r) {
        Member m = s.auth(r);
        Order o = own(s, m, r.need("memberOrderNo", "订单号"));
        if (!"2".equals(o.status)) throw new Fail("订单未付款，不能申请发票");
        if (!"0".equals(o.invoiceStatus)) throw new Fail("该订单已申请发票");
        r.need("comName", "发票抬头");
        if (r.num("invoiceTitle", 1) == 2) r.need("taxNum", "税号");
        String email = r.get("email");
        if (email != null && !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("邮箱格式不正确");
        Map<String, Object> inv = new LinkedHashMap<>();
        inv.put("memberOrderNo", o.memberOrderNo);
        inv.put("invoiceType", r.num("invoiceType", 1));
        inv.put("invoiceTitle", r.num("invoiceTitle", 1));
        inv.put("content", r.num("content", 1));
        for (String k : INVOICE_TEXT) if (r.get(k) != null && !r.get(k).isBlank()) inv.put(k, r.get(k).trim());
        Long fabId = r.id("fabId");
        if (fabId != null) inv.put("fabId", MemberApi.own(s, m, fabId).fabId);
        inv.put("userCode", m.userCode);
        inv.put("createTime", System.currentTimeMillis());
        s.invoices.put(o.memberOrderNo, inv);
        o.invoiceStatus = "1";
        return ok("发票申请已提交");
    }

    static Map<String, Object> invoice(Store s, Req r) {
        Member m = s.auth(r);
        Order o = own(s, m, r.need("memberOrderNo", "订单号"));
        Map<String, Object> inv = s.invoices.get(o.memberOrderNo);
        if (inv == null) throw new Fail("该订单未申请发票");
        return okData(inv);
    }

    /** The member's latest invoice (of invoiceType when sent), to fill a new request; no data when none. */
    static Map<String, Object> lastInvoice(Store s, Req r) {
        Member m = s.auth(r);
        Long type = r.id("invoiceType");
        Map<String, Object> last = null;
        for (Map<String, Object> inv : s.invoices.values()) {
            if (!m.userCode.equals(inv.get("userCode"))) continue;
            if (type != null && ((Integer) inv.get("invoiceType")) != type.intValue()) continue;
            if (last == null || (Long) inv.get("createTime") >= (Long) last.get("createTime")) last = inv;
        }
        return last == null ? ok("暂无发票信息") : okData(last);
    }

    /** A paid order's parcel (express company and number); none before payment. */
    static Map<String, Object> logistics(Store s, Req r) {
        Member m = s.auth(r);
        Order o = own(s, m, r.need("memberOrderNo", "订单号"));
        if (o.expNo == null) return ok(List.of());
        var e = s.data.express;
        return ok(List.of(Map.of("type", e.type, "name", e.name, "postid", List.of(o.expNo))));
    }
}
