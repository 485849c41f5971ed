// A stand-in for the shop server: the wallet (balance and its records, paying an order from it,
// transfers, withdrawals), bound cards, and the payment gateways' calls (Sand, Heli, card, WeChat,
// Alipay), which are billing stand-ins: they keep the payment but never complete it.
package com.braberen.xls.stub;

import com.braberen.xls.stub.Store.Card;
import com.braberen.xls.stub.Store.Member;
import com.braberen.xls.stub.Store.Order;
import com.braberen.xls.stub.Store.Pending;
import com.braberen.xls.stub.Store.Record;
import com.braberen.xls.stub.Store.Withdraw;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.*;

import static com.braberen.xls.stub.ShopServer.ok;
import static com.braberen.xls.stub.ShopServer.okData;
import static com.braberen.xls.stub.Store.money;

/**
 * Puts wallet, card and gateway handlers into ShopServer's route table. Balance changes go through
 * Store.credit, which appends a record holding the new balance, so a transfer writes two records
 * stamped with the same time. Each gateway call keeps a Pending under an id made of a prefix, a
 * timestamp and the next sequence number. Card calls also send a code to the card's phone, and the
 * confirm calls check it and use it up; they then either store the card for a binding or report
 * the payment as INIT. No path here marks a pending payment paid. payOrder is the one handler that
 * marks an order paid, taking the amount from the balance.
 */
final class WalletApi {
    private WalletApi() { }

    static void register(Map<String, ShopServer.Handler> r) {
        r.put("mobilePay/api/getBalance", (s, q) -> ok(Map.of("balance", money(s.auth(q).money))));
        r.put("mobilePay/api/getBankbooks", WalletApi::records);
        r.put("mobilePay/api/getName", WalletApi::payeeName);
        r.put("mobilePay/api/transferAccount", WalletApi::transfer);
        r.put("JmiMember/api/saveJbdSendNote", WalletApi::withdraw);
        r.put("JmiMember/api/getJbdSendNote", WalletApi::withdrawals);
        r.put("mobilePay/api/payOrder", WalletApi::payOrder);
        // billing stand-ins
        r.put("mobilePay/api/getAppBySandPay", WalletApi::sandPay);
        r.put("mobilePay/api/getOrderPay", WalletApi::sandResult);
        r.put("mobilePay/api/getAppByHelipay", WalletApi::heliPay);
        r.put("mobilePay/api/sdkPayQuery", (s, q) -> unpaid(s, s.auth(q), q.need("orderId", "订单号")));
        r.put("mobilePay/api/getAppByHeliFastpay", WalletApi::fastPay);
        r.put("mobilePay/api/firstPayconfirmPay", WalletApi::confirmWithCode);
        r.put("mobilePay/api/bindPayCard", WalletApi::bindCard);
        r.put("mobilePay/api/bindPayCardConfirm", WalletApi::confirmBind);
        r.put("mobilePay/api/getBindPayFt", WalletApi::boundCardPay);
        r.put("mobilePay/api/getBindPaySd", WalletApi::confirmWithCode);
        r.put("mobilePay/api/bindCardQuery", WalletApi::cards);
    }

    // ---- wallet ----

    /** The balance records, newest first, within dealStartTime..dealEndTime when sent. */
    static Map<String, Object> records(Store s, Req r) {
        Member m = s.auth(r);
        Long from = Store.dateFilter(r.get("dealStartTime"), false), to = Store.dateFilter(r.get("dealEndTime"), true);
        List<Record> list = new ArrayList<>();
        for (Record rec : s.records) {
            if (!rec.userCode.equals(m.userCode)) continue;
            if (from != null && rec.dealTime < from) continue;
            if (to != null && rec.dealTime > to) continue;
            list.add(rec);
        }
        Collections.reverse(list);
        List<Object> out = new ArrayList<>();
        for (Record rec : Store.page(list, r)) out.add(Map.of("notes", rec.notes, "money", money(rec.money),
                "balance", money(rec.balance), "dealTime", rec.dealTime));
        return ok(out);
    }

    static Member payee(Store s, Member m, String phone) {
        Member p = s.byPhone(phone == null ? "" : phone.trim());
        if (p == null) throw new Fail("收款会员不存在");
        if (p == m) throw new Fail("不能转账给自己");
        return p;
    }

    /** The payee's name (real name when certified, else nickname), so the payer can check it. */
    static Map<String, Object> payeeName(Store s, Req r) {
        Member p = payee(s, s.auth(r), r.need("mobiletele", "收款人手机号"));
        return ok(p.lastName != null && p.certificationStatus == 3 ? p.lastName : p.petName);
    }

    static Map<String, Object> transfer(Store s, Req r) {
        Member m = s.auth(r);
        Member p = payee(s, m, r.need("mobiletele", "收款人手机号"));
        BigDecimal amount = Store.amount(r.get("money"), "转账金额");
        s.checkPayPassword(m, r.get("paypassword"));
        if (m.money.compareTo(amount) < 0) throw new Fail("余额不足");
        long now = System.currentTimeMillis();
        s.credit(m, amount.negate(), "转账给 " + MemberApi.mask(p.loginPhone), now);
        s.credit(p, amount, "收到 " + MemberApi.mask(m.loginPhone) + " 的转账", now);
        return ok(Map.of("balance", money(m.money)));
    }

    /** A withdrawal (whole yuan) to the certified bank card: the balance is lowered at once, the record waits (status 0). */
    static Map<String, Object> withdraw(Store s, Req r) {
        Member m = s.auth(r);
        BigDecimal amount = Store.amount(r.get("amount"), "提现金额");
        s.checkPayPassword(m, r.get("password"));
        if (m.certificationStatus != 3) throw new Fail("请先完成银行卡认证");
        if (m.money.compareTo(amount) < 0) throw new Fail("余额不足");
        long now = System.currentTimeMillis();
        s.credit(m, amount.negate(), "提现", now);
        Withdraw w = new Withdraw();
        w.userCode = m.userCode; w.amount = amount; w.status = "0"; w.createTime = now;
        s.withdrawals.add(w);
        return ok(Map.of("balance", money(m.money)));
    }

    static Map<String, Object> withdrawals(Store s, Req r) {
        Member m = s.auth(r);
        List<Withdraw> list = new ArrayList<>();
        for (Withdraw w : s.withdrawals) if (w.userCode.equals(m.userCode)) list.add(0, w);
        List<Object> out = new ArrayList<>();
        for (Withdraw w : Store.page(list, r)) out.add(Map.of("amount", money(w.amount), "status", w.status,
                "createTime", w.createTime, "bankcard", tail(m.bankcard)));
        return ok(out);
    }

    static String tail(String card) { return card == null || card.length() < 4 ? "" : card.substring(card.length() - 4); }

    /** Pays an unpaid order (orderId: its number or moId) from the balance; a pay password, when sent, is checked. */
    static Map<String, Object> payOrder(Store s, Req r) {
        Member m = s.auth(r);
        Order o = ShopApi.own(s, m, r.need("orderId", "订单号"));
        if ("2".equals(o.status)) throw new Fail("订单已支付");
        if ("3".equals(o.status)) throw new Fail("订单已关闭");
        for (String k : new String[]{"payPassword", "paypassword", "password"}) {
            if (r.get(k) != null) s.checkPayPassword(m, r.get(k));
        }
        if (m.money.compareTo(o.amount) < 0) throw new Fail("余额不足");
        long now = System.currentTimeMillis();
        s.credit(m, o.amount.negate(), "订单支付 " + o.memberOrderNo, now);
        s.markPaid(o, now);
        return ok(Map.of("memberOrderNo", o.memberOrderNo, "status", o.status, "balance", money(m.money)));
    }

    // ---- billing stand-ins: every payment stays unpaid ----

    /** Keeps a gateway payment: of an own order (orderId) or a recharge of orderAmount. */
    static Pending pending(Store s, Member m, Req r, String kind, String prefix) {
        Pending p = new Pending();
        p.orderId = prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + s.next();
        p.userCode = m.userCode;
        p.kind = kind;
        p.time = System.currentTimeMillis();
        String ref = r.get("orderId");
        Order o = null;
        if (ref != null && !ref.isBlank()) for (Order x : s.orders) {
            if (x.userCode.equals(m.userCode) && (x.memberOrderNo.equals(ref) || String.valueOf(x.moId).equals(ref))) o = x;
        }
        if (o != null) {
            if (!"1".equals(o.status)) throw new Fail("订单不是待付款状态");
            p.ref = o.memberOrderNo;
            p.amount = money(o.amount);
        } else {
            p.amount = money(Store.amount(r.get("orderAmount"), "金额"));
        }
        s.pending.put(p.orderId, p);
        return p;
    }

    static Pending own(Store s, Member m, String orderId, String... kinds) {
        Pending p = s.pending.get(orderId);
        if (p == null || !p.userCode.equals(m.userCode) || !Arrays.asList(kinds).contains(p.kind)) throw new Fail("支付订单不存在");
        return p;
    }

    /** A gateway result that is never paid: retCode 0000 (query done), orderStatus INIT. */
    static Map<String, Object> unpaid(Store s, Member m, String orderId) {
        own(s, m, orderId, "heli", "fastpay", "bindpay");
        Map<String, Object> res = okData(Map.of("orderId", orderId, "retCode", "0000", "orderStatus", "INIT"));
        res.put("resultMessage", "支付未完成");
        return res;
    }

    static Map<String, Object> sandPay(Store s, Req r) {
        Member m = s.auth(r);
        Pending p = pending(s, m, r, "sand", "SD");
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("agent_bill_id", p.orderId);
        order.put("mer_order_no", p.orderId);
        order.put("order_amt", p.amount);
        order.put("goods_name", p.ref != null ? "订单 " + p.ref : "余额充值");
        order.put("create_time", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(p.time)));
        order.put("notifyUrl", ShopServer.baseUrl() + "pay/" + p.orderId);
        order.put("channelType", r.get("channelType") == null ? "" : r.get("channelType"));
        return okData(order);
    }

    /** Sand's result: orderStatus "1" (in hand), never "0" (paid). */
    static Map<String, Object> sandResult(Store s, Req r) {
        String no = r.need("trxNo", "订单号");
        Pending p = s.pending.get(no);
        if (p == null || !"sand".equals(p.kind)) throw new Fail("支付订单不存在");
        return okData(Map.of("orderStatus", "1", "remark", "未支付"));
    }

    /** Heli (also WeChat/Alipay by channelType): a QR code to pay that nobody pays. */
    static Map<String, Object> heliPay(Store s, Req r) {
        Member m = s.auth(r);
        Pending p = pending(s, m, r, "heli", "HL");
        return okData(Map.of("qrcode", ShopServer.baseUrl() + "pay/" + p.orderId, "resultMessage", "待支付", "orderId", p.orderId));
    }

    static Card checkedCard(Req r) {
        Card c = new Card();
        c.bankCard = r.need("bankCard", "银行卡号").replace(" ", "");
        c.name = r.need("name", "持卡人姓名");
        c.idCard = r.need("idCard", "身份证号");
        c.phone = r.need("phone", "预留手机号");
        if (!c.bankCard.matches("\\d{12,19}")) throw new Fail("银行卡号不正确");
        if (!c.idCard.matches("\\d{17}[\\dXx]")) throw new Fail("身份证号不正确");
        if (!Store.isPhone(c.phone)) throw new Fail("手机号格式不正确");
        return c;
    }

    /** Paying with a card not bound: the code goes to the card's phone; data is the payment id. */
    static Map<String, Object> fastPay(Store s, Req r) {
        Member m = s.auth(r);
        Card c = checkedCard(r);
        Pending p = pending(s, m, r, "fastpay", "FP");
        p.card = c;
        p.phone = c.phone;
        s.sendCode(c.phone, 9);
        return okData(p.orderId);
    }

    /** The code of a card payment is checked; the payment then stays unpaid. */
    static Map<String, Object> confirmWithCode(Store s, Req r) {
        Member m = s.auth(r);
        String id = r.need("orderId", "订单号");
        Pending p = own(s, m, id, "fastpay", "bindpay");
        s.checkCode(p.phone, r.need("validateCode", "验证码"));
        return unpaid(s, m, id);
    }

    static Map<String, Object> bindCard(Store s, Req r) {
        Member m = s.auth(r);
        Card c = checkedCard(r);
        for (Card k : s.cards) if (k.userCode.equals(m.userCode) && k.bankCard.equals(c.bankCard)) throw new Fail("该银行卡已绑定");
        Pending p = new Pending();
        p.orderId = "BC" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + s.next();
        p.userCode = m.userCode;
        p.kind = "bind";
        p.card = c;
        p.phone = c.phone;
        p.time = System.currentTimeMillis();
        s.pending.put(p.orderId, p);
        s.sendCode(c.phone, 9);
        return okData(p.orderId);
    }

    static Map<String, Object> confirmBind(Store s, Req r) {
        Member m = s.auth(r);
        Pending p = own(s, m, r.need("orderId", "订单号"), "bind");
        s.checkCode(p.phone, r.need("validateCode", "验证码"));
        Card c = p.card;
        c.bindId = "B" + s.next();
        c.userCode = m.userCode;
        c.bankId = s.bankOf(c.bankCard);
        s.cards.add(c);
        s.pending.remove(p.orderId);
        return ok("绑卡成功");
    }

    /** Paying with a bound card (bindId): the code goes to its phone; data is the payment id. */
    static Map<String, Object> boundCardPay(Store s, Req r) {
        Member m = s.auth(r);
        String bindId = r.need("bindId", "银行卡");
        Card card = null;
        for (Card c : s.cards) if (c.userCode.equals(m.userCode) && c.bindId.equals(bindId)) card = c;
        if (card == null) throw new Fail("银行卡未绑定");
        Pending p = pending(s, m, r, "bindpay", "BP");
        p.card = card;
        p.phone = card.phone;
        s.sendCode(card.phone, 9);
        return okData(p.orderId);
    }

    static Map<String, Object> cards(Store s, Req r) {
        Member m = s.auth(r);
        List<Object> out = new ArrayList<>();
        for (Card c : s.cards) if (c.userCode.equals(m.userCode)) {
            out.add(Map.of("bindId", c.bindId, "bankId", c.bankId, "lastNo", tail(c.bankCard), "phone", c.phone));
        }
        return okData(out);
    }
}
