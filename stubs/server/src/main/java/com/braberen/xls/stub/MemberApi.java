// A stand-in for the shop server: members (login, register, verify codes, passwords, info, phone),
// addresses and areas, bank certification, friends, achievements, share awards and the version.
package com.braberen.xls.stub;

import com.braberen.xls.stub.Store.Address;
import com.braberen.xls.stub.Store.Area;
import com.braberen.xls.stub.Store.Member;
import com.braberen.xls.stub.Store.Order;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.*;

import static com.braberen.xls.stub.ShopServer.ok;
import static com.braberen.xls.stub.Store.money;

final class MemberApi {
    private MemberApi() { }

    static void register(Map<String, ShopServer.Handler> r) {
        r.put("mobileLogin/api/gettoken", MemberApi::login);
        r.put("JmiMember/api/sendVerifyCode", MemberApi::sendVerifyCode);
        r.put("JmiMember/api/registerMember", MemberApi::registerMember);
        r.put("JmiMember/api/passwordReset", MemberApi::passwordReset);
        r.put("jsysuser/api/reSetPassword", MemberApi::resetPassword);
        r.put("JmiMember/api/changeLoginPhone", MemberApi::changeLoginPhone);
        r.put("JmiMember/api/getJmiMember", (s, q) -> ok(memberMap(s.auth(q))));
        r.put("JmiMember/api/saveInfo", MemberApi::saveInfo);
        r.put("JmiMember/api/saveBankInformation", MemberApi::saveBankInfo);
        r.put("JmiAddrBook/api/getJmiAddrBook", MemberApi::addresses);
        r.put("JmiAddrBook/api/saveJmiAddrBook", MemberApi::saveAddress);
        r.put("JmiAddrBook/api/deleteJmiAddrBook", MemberApi::deleteAddress);
        r.put("JmiAddrBook/api/setDefaultJmiAddrBook", MemberApi::setDefaultAddress);
        r.put("JmiAddrBook/api/getStateProvinces", MemberApi::provinces);
        r.put("JmiMember/api/getJmiMemberList", MemberApi::friends);
        r.put("JmiMember/api/getSumMember", MemberApi::friendCounts);
        r.put("loginform/api/showuserinfo", MemberApi::achievement);
        r.put("JbdBonus/api/getRecommendBonus", MemberApi::shareAwards);
        r.put("JmiMember/api/getUpgradeV", MemberApi::version);
    }

    // ---- account ----

    /** The account is the login phone or the member code. */
    static Map<String, Object> login(Store s, Req r) {
        String account = r.need("userAccount", "账号").trim();
        Member m = s.byPhone(account);
        if (m == null) m = s.members.get(account);
        if (m == null) throw new Fail("账号不存在");
        if (!m.password.equals(r.get("password"))) throw new Fail("密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(token, m.userCode);
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("token", token);
        res.put("userName", m.loginPhone);
        res.put("member", memberMap(m));
        res.put("region_data", Map.of("version", s.data.areaVersion));
        return ok(res);
    }

    static Map<String, Object> sendVerifyCode(Store s, Req r) {
        s.sendCode(r.need("phone", "手机号"), r.num("type", 0));
        return ok("验证码已发送");
    }

    static Map<String, Object> registerMember(Store s, Req r) {
        String phone = r.need("loginPhone", "手机号");
        if (!Store.isPhone(phone)) throw new Fail("手机号格式不正确");
        if (s.byPhone(phone) != null) throw new Fail("该手机号已注册");
        String inviterCode = r.need("invitationCode", "推荐码");
        Member inviter = s.members.get(inviterCode);
        if (inviter == null) inviter = s.byPhone(inviterCode);
        if (inviter == null) throw new Fail("推荐码不存在");
        String password = checkedPassword(r.need("password", "密码"));
        s.checkCode(phone, r.need("verifyCode", "验证码"));
        Member m = new Member();
        m.userCode = String.valueOf(80000000 + s.members.size() + 1);
        while (s.members.containsKey(m.userCode)) m.userCode = String.valueOf(Long.parseLong(m.userCode) + 1);
        m.loginPhone = phone;
        m.password = password;
        m.payPassword = password; // the first pay password is the login password
        m.petName = phone.substring(0, 3) + "****" + phone.substring(7);
        m.inviter = inviter.userCode;
        m.created = System.currentTimeMillis();
        m.money = BigDecimal.ZERO;
        s.members.put(m.userCode, m);
        return ok(Map.of("userCode", m.userCode, "loginPhone", m.loginPhone));
    }

    static String checkedPassword(String p) {
        if (p.length() < 6 || p.length() > 20) throw new Fail("密码长度为6-20位");
        return p;
    }

    static Map<String, Object> passwordReset(Store s, Req r) {
        String phone = r.need("loginPhone", "手机号");
        Member m = s.byPhone(phone);
        if (m == null) throw new Fail("该手机号未注册");
        String password = checkedPassword(r.need("password", "新密码"));
        s.checkCode(phone, r.need("verifyCode", "验证码"));
        m.password = password;
        return ok("密码已重置");
    }

    /** passowrdType "0" is the login password, any other the pay password. */
    static Map<String, Object> resetPassword(Store s, Req r) {
        Member m = s.auth(r);
        boolean login = "0".equals(r.get("passowrdType"));
        String old = r.need("oldPassword", "原密码");
        String newPassword = checkedPassword(r.need("newPassword", "新密码"));
        if (!old.equals(login ? m.password : m.payPassword)) throw new Fail("原密码错误");
        if (login) m.password = newPassword; else m.payPassword = newPassword;
        return ok("密码已修改");
    }

    /** The code is the one sent to the new phone. */
    static Map<String, Object> changeLoginPhone(Store s, Req r) {
        Member m = s.auth(r);
        String phone = r.need("loginPhone", "新手机号");
        if (!Store.isPhone(phone)) throw new Fail("手机号格式不正确");
        if (s.byPhone(phone) != null) throw new Fail("该手机号已注册");
        s.checkCode(phone, r.need("verifyCode", "验证码"));
        m.loginPhone = phone;
        return ok("手机号已修改");
    }

    /** UserInfo.fromMap's keys, plus the personal data saveInfo keeps. */
    static Map<String, Object> memberMap(Member m) {
        Map<String, Object> map = new LinkedHashMap<>(m.personal);
        map.put("userCode", m.userCode);
        map.put("petName", m.petName);
        map.put("loginPhone", m.loginPhone);
        map.put("memberLevel", m.memberLevel);
        map.put("certificationStatus", m.certificationStatus);
        map.put("bank", m.bank);
        map.put("bankaddress", m.bankaddress);
        map.put("bankcard", m.bankcard);
        map.put("bankProvince", m.bankProvince);
        map.put("bankCity", m.bankCity);
        map.put("lastName", m.lastName);
        map.put("papernumber", m.papernumber);
        map.put("createTime", m.created);
        map.values().removeIf(Objects::isNull);
        return map;
    }

    private static final List<String> PERSONAL = List.of("sex", "birthday", "email", "qq", "wechat");

    /** The nickname, and any personal field that is sent. */
    static Map<String, Object> saveInfo(Store s, Req r) {
        Member m = s.auth(r);
        String pet = r.get("petName");
        if (pet != null) {
            if (pet.isBlank() || pet.trim().length() > 20) throw new Fail("昵称为1-20个字");
            m.petName = pet.trim();
        }
        for (String k : PERSONAL) if (r.get(k) != null) m.personal.put(k, r.get(k).trim());
        return ok(memberMap(m));
    }

    /** Certification is reviewed at once: complete and well-formed data passes (3), other data fails (2). */
    static Map<String, Object> saveBankInfo(Store s, Req r) {
        Member m = s.auth(r);
        if (m.certificationStatus == 3) throw new Fail("银行卡已认证，不能修改");
        String bank = r.need("bank", "开户银行"), card = r.need("bankcard", "银行卡号").replace(" ", "");
        String province = r.need("bankProvince", "开户省份");
        String name = r.need("lastName", "真实姓名"), id = r.need("papernumber", "身份证号");
        m.bank = bank;
        m.bankaddress = r.get("bankaddress");
        m.bankcard = card;
        m.bankProvince = province;
        m.bankCity = r.get("bankCity");
        m.lastName = name;
        m.papernumber = id;
        m.idCardFront = r.get("idCardFront");
        m.idCardBack = r.get("idCardBack");
        boolean good = card.matches("\\d{12,19}") && id.matches("\\d{17}[\\dXx]")
                && m.idCardFront != null && !m.idCardFront.isEmpty() && m.idCardBack != null && !m.idCardBack.isEmpty();
        m.certificationStatus = good ? 3 : 2;
        return ok(memberMap(m));
    }

    // ---- addresses and areas ----

    static Map<String, Object> addressMap(Address a) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("fabId", a.fabId);
        map.put("province", a.province);
        map.put("city", a.city);
        map.put("district", a.district);
        map.put("address", a.address);
        map.put("lastName", a.lastName);
        map.put("mobiletele", a.mobiletele);
        map.put("postalcode", a.postalcode);
        map.put("phone", a.phone);
        map.put("isDefault", a.isDefault);
        map.values().removeIf(Objects::isNull);
        return map;
    }

    static Map<String, Object> addresses(Store s, Req r) {
        Member m = s.auth(r);
        List<Object> list = new ArrayList<>();
        for (Address a : s.addresses) if (a.userCode.equals(m.userCode) && "1".equals(a.isDefault)) list.add(addressMap(a));
        for (Address a : s.addresses) if (a.userCode.equals(m.userCode) && !"1".equals(a.isDefault)) list.add(addressMap(a));
        return ok(list);
    }

    static Address own(Store s, Member m, Long fabId) {
        if (fabId != null) for (Address a : s.addresses) if (a.fabId == fabId && a.userCode.equals(m.userCode)) return a;
        throw new Fail("地址不存在");
    }

    static void makeDefault(Store s, Address a) {
        for (Address o : s.addresses) if (o.userCode.equals(a.userCode)) o.isDefault = "0";
        a.isDefault = "1";
    }

    /** Without fabId a new address; with it, that address changed. */
    static Map<String, Object> saveAddress(Store s, Req r) {
        Member m = s.auth(r);
        Long fabId = r.id("fabId");
        Address a = fabId == null ? new Address() : own(s, m, fabId);
        String mobile = r.need("mobiletele", "手机号");
        if (!Store.isPhone(mobile)) throw new Fail("手机号格式不正确");
        Area province = findArea(s.data.areas, r.need("province", "省份"));
        Area city = province == null ? null : findArea(province.cities, r.need("city", "城市"));
        Area district = city == null ? null : findArea(city.districts, r.need("district", "区县"));
        if (district == null) throw new Fail("所在地区不正确");
        a.lastName = r.need("lastName", "收货人");
        a.address = r.need("address", "详细地址");
        a.mobiletele = mobile;
        a.province = r.get("province").trim();
        a.city = r.get("city").trim();
        a.district = r.get("district").trim();
        String postal = r.get("postalcode");
        a.postalcode = postal == null || postal.isBlank() || "000000".equals(postal) ? district.postalcode : postal;
        a.phone = r.get("phone");
        if (fabId == null) {
            a.fabId = s.next();
            a.userCode = m.userCode;
            a.isDefault = "0";
            s.addresses.add(a);
        }
        if ("1".equals(r.get("isDefault")) || s.defaultAddress(m.userCode) == a) makeDefault(s, a);
        else a.isDefault = "0";
        return ok(addressMap(a));
    }

    static Map<String, Object> deleteAddress(Store s, Req r) {
        Member m = s.auth(r);
        Address a = own(s, m, r.id("fabId"));
        s.addresses.remove(a);
        Address next = s.defaultAddress(m.userCode);
        if ("1".equals(a.isDefault) && next != null) makeDefault(s, next);
        return ok("地址已删除");
    }

    static Map<String, Object> setDefaultAddress(Store s, Req r) {
        Member m = s.auth(r);
        makeDefault(s, own(s, m, r.id("fabId")));
        return ok("已设为默认地址");
    }

    static Area findArea(List<Area> list, String id) {
        if (list != null) for (Area a : list) if (String.valueOf(a.id).equals(id) || a.code.equals(id)) return a;
        return null;
    }

    static Map<String, Object> provinces(Store s, Req r) {
        s.optional(r);
        List<Object> list = new ArrayList<>();
        for (Area p : s.data.areas) {
            List<Object> cities = new ArrayList<>();
            for (Area c : p.cities) {
                List<Object> districts = new ArrayList<>();
                for (Area d : c.districts) districts.add(Map.of("districtId", d.id, "districtName", d.name,
                        "districtCode", d.code, "postalcode", d.postalcode));
                cities.add(Map.of("cityId", c.id, "cityName", c.name, "cityCode", c.code, "jalDistricts", districts));
            }
            list.add(Map.of("stateProvinceId", p.id, "stateProvinceName", p.name, "stateProvinceCode", p.code, "jalCities", cities));
        }
        return ok(list);
    }

    // ---- friends, achievement, awards ----

    static String mask(String phone) { return phone.substring(0, 3) + "****" + phone.substring(7); }

    /** Members registered with this member's code; memberLevel (0, 2000) filters them. */
    static Map<String, Object> friends(Store s, Req r) {
        Member m = s.auth(r);
        Long level = r.id("memberLevel");
        List<Member> list = new ArrayList<>();
        for (Member f : s.friends(m.userCode)) if (level == null || f.memberLevel == level) list.add(f);
        list.sort(Comparator.comparingLong((Member f) -> f.created).reversed());
        int row = (Math.max(1, r.num("pageNum", 1)) - 1) * Math.max(1, r.num("pageSize", 10));
        List<Object> out = new ArrayList<>();
        for (Member f : Store.page(list, r)) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("MEMBER_LEVEL", String.valueOf(f.memberLevel));
            map.put("CREATE_TIME", f.created);
            map.put("LOGIN_PHONE", mask(f.loginPhone));
            map.put("PET_NAME", f.petName);
            map.put("GROUP_PV", money(s.ownPv(f.userCode).add(s.teamPv(f.userCode))));
            map.put("REC_QTY", s.friends(f.userCode).size());
            map.put("ROWNUM_", ++row);
            out.add(map);
        }
        return ok(out);
    }

    static Map<String, Object> friendCounts(Store s, Req r) {
        Member m = s.auth(r);
        int vip = 0, normal = 0;
        for (Member f : s.friends(m.userCode)) if (f.memberLevel == 2000) vip++; else normal++;
        return ok(List.of(Map.of("MEMBER_LEVEL", 0, "QTY", normal), Map.of("MEMBER_LEVEL", 2000, "QTY", vip)));
    }

    /** The team's PV (paid orders of every member below this one), its star, and its PV by month. */
    static Map<String, Object> achievement(Store s, Req r) {
        Member m = s.auth(r);
        BigDecimal total = BigDecimal.ZERO;
        TreeMap<String, BigDecimal> byMonth = new TreeMap<>(Comparator.reverseOrder());
        var fmt = new SimpleDateFormat("yyyy-MM");
        for (Member t : s.team(m.userCode)) for (Order o : s.paidOrders(t.userCode)) {
            total = total.add(o.pv);
            byMonth.merge(fmt.format(new Date(o.payTime)), o.pv, BigDecimal::add);
        }
        int star = 0;
        for (int t : s.data.starThresholds) if (total.compareTo(BigDecimal.valueOf(t)) >= 0) star++;
        List<Object> list = new ArrayList<>();
        byMonth.forEach((k, v) -> list.add(Map.of("period", k, "groupPv", money(v))));
        return ok(Map.of("star", Math.min(star, 8), "myGroupPv", money(total), "groupPvList", list));
    }

    /** One award for each paid order of a member this member recommended: the order's PV times the rate. */
    static Map<String, Object> shareAwards(Store s, Req r) {
        Member m = s.auth(r);
        BigDecimal rate = new BigDecimal(s.data.shareAwardRate);
        List<Order> paid = new ArrayList<>();
        for (Member f : s.friends(m.userCode)) paid.addAll(s.paidOrders(f.userCode));
        paid.sort(Comparator.comparingLong((Order o) -> o.payTime).reversed());
        List<Object> out = new ArrayList<>();
        for (Order o : Store.page(paid, r)) {
            Member f = s.members.get(o.userCode);
            out.add(Map.of("petName", f.petName, "userCode", f.userCode, "orderPv", money(o.pv),
                    "bonus", money(o.pv.multiply(rate)), "createTime", o.payTime, "memberOrderNo", o.memberOrderNo));
        }
        return ok(out);
    }

    // ---- version ----

    static String apkPath(Store s) { return "download/xls-" + s.data.version.versionName + ".apk"; }

    /** A newer version than the one sent offers the data file's version, whose package this server serves. */
    static Map<String, Object> version(Store s, Req r) {
        var v = s.data.version;
        Long code = r.id("versionCode");
        Map<String, Object> map = new LinkedHashMap<>();
        boolean newer = code == null || code < v.versionCode;
        map.put("versionRule", newer ? v.versionRule : "0");
        map.put("versionCode", v.versionCode);
        map.put("versionName", v.versionName);
        if (newer) {
            map.put("fileUrl", ShopServer.baseUrl() + apkPath(s));
            map.put("updateInfo", v.updateInfo);
        }
        return ok(map);
    }
}
