// A stand-in for the shop server: message types, the member's messages (posted with images; the
// data file's are answered), announcements with their read marks, and the unread replies' count.
package com.braberen.xls.stub;

import com.braberen.xls.stub.Store.Announcement;
import com.braberen.xls.stub.Store.Member;
import com.braberen.xls.stub.Store.Msg;
import com.google.gson.JsonElement;

import java.util.*;

import static com.braberen.xls.stub.ShopServer.ok;
import static com.braberen.xls.stub.ShopServer.okData;

final class MessageApi {
    /** Msg.STATUS of a message that waits for its reply; 3 is replied and unread, 9 replied and read. */
    static final int WAITING = 1;

    private MessageApi() { }

    static void register(Map<String, ShopServer.Handler> r) {
        r.put("amMessages/api/mobileMesCategory", MessageApi::types);
        r.put("amMessages/api/mobileSearchMessage2", MessageApi::messages);
        r.put("amMessages/api/mobile/addMessage", MessageApi::addMessage);
        r.put("amMessages/api/getNotReadedMsg", MessageApi::unread);
        r.put("amMessages/api/readedAmMessage", MessageApi::markRead);
        r.put("announce/api/mobileAnnounce", MessageApi::announcements);
        r.put("announce/api/mobileAnnounceByaaNo", MessageApi::announcement);
    }

    static Map<String, Object> types(Store s, Req r) {
        s.optional(r);
        List<Object> out = new ArrayList<>();
        for (Store.MsgType t : s.data.messageTypes) out.add(Map.of("key", t.key, "display_val", t.display_val));
        return ok(out);
    }

    static Map<String, Object> msgMap(Msg m) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("UNI_NO", m.uniNo);
        map.put("ISSUE_TIME", m.issueTime);
        map.put("SUBJECT", m.subject);
        map.put("CONTENT", m.content);
        map.put("MSG_CLASS_NO", m.classNo);
        map.put("STATUS", m.status);
        if (m.replyContent != null) {
            map.put("REPLY_CONTENT", m.replyContent);
            map.put("REPLY_TIME", m.replyTime);
        }
        List<Object> photos = new ArrayList<>();
        for (String p : m.photos) photos.add(Map.of("FILE_NAME", ShopServer.baseUrl() + p));
        map.put("photo", photos);
        return map;
    }

    /** The member's messages, newest first; mesCategory (a type key) filters. */
    static Map<String, Object> messages(Store s, Req r) {
        Member m = s.auth(r);
        String type = r.get("mesCategory");
        List<Msg> list = new ArrayList<>();
        for (Msg msg : s.msgs) {
            if (msg.userCode.equals(m.userCode) && (type == null || type.isEmpty() || type.equals(msg.classNo))) list.add(0, msg);
        }
        List<Object> out = new ArrayList<>();
        for (Msg msg : Store.page(list, r)) out.add(msgMap(msg));
        return ok(out);
    }

    /** AddMsgRequest as JSON: the type, subject, content, and images as photo[].photoBase64, kept and served. */
    static Map<String, Object> addMessage(Store s, Req r) {
        Member m = s.auth(r);
        String type = r.need("MSG_CLASS_NO", "留言类型");
        if (s.data.messageTypes.stream().noneMatch(t -> t.key.equals(type))) throw new Fail("留言类型不正确");
        Msg msg = new Msg();
        msg.uniNo = "M" + s.next();
        msg.userCode = m.userCode;
        msg.classNo = type;
        msg.subject = r.need("SUBJECT", "标题");
        msg.content = r.need("CONTENT", "内容");
        msg.issueTime = System.currentTimeMillis();
        msg.status = WAITING;
        if (r.body != null && r.body.has("photo") && r.body.get("photo").isJsonArray()) {
            for (JsonElement e : r.body.getAsJsonArray("photo")) {
                if (!e.isJsonObject() || !e.getAsJsonObject().has("photoBase64")) continue;
                String b64 = e.getAsJsonObject().get("photoBase64").getAsString();
                b64 = b64.substring(b64.indexOf(',') + 1);
                byte[] bytes;
                try {
                    bytes = Base64.getMimeDecoder().decode(b64);
                } catch (IllegalArgumentException ex) {
                    throw new Fail("图片格式不正确");
                }
                String contentType = Files.contentType(bytes);
                String path = "msg/" + msg.uniNo + "-" + (msg.photos.size() + 1) + "." + contentType.substring(6).replace("jpeg", "jpg");
                s.uploads.put(path, bytes);
                msg.photos.add(path);
            }
        }
        s.msgs.add(msg);
        return ok(msgMap(msg));
    }

    static boolean read(Store s, Member m, Announcement a) { return s.readAnnouncements.containsKey(m.userCode + "/" + a.aaNo); }

    static Map<String, Object> unread(Store s, Req r) {
        Member m = s.auth(r);
        int n = 0;
        for (Msg msg : s.msgs) if (msg.userCode.equals(m.userCode) && msg.status == 3) n++;
        return okData(Map.of("notReaded", n));
    }

    /** uniNo: a replied message of the member (3 becomes 9), or an announcement's AANO. */
    static Map<String, Object> markRead(Store s, Req r) {
        Member m = s.auth(r);
        String no = r.need("uniNo", "消息编号");
        for (Msg msg : s.msgs) if (msg.userCode.equals(m.userCode) && msg.uniNo.equals(no)) {
            if (msg.status == 3) msg.status = 9;
            return ok("已读");
        }
        for (Announcement a : s.data.announcements) if (a.aaNo.equals(no)) {
            s.readAnnouncements.putIfAbsent(m.userCode + "/" + a.aaNo, "R" + s.next());
            return ok("已读");
        }
        throw new Fail("消息不存在");
    }

    /** Message's names; UNI_NO is the member's read mark, absent while unread. */
    static Map<String, Object> announcementMap(Store s, Member m, Announcement a) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("AANO", a.aaNo);
        map.put("SUBJECT", a.subject);
        map.put("CHECKER_NAME", a.checkerName);
        map.put("CREATE_TIME", Store.time(a.createTime));
        map.put("CONTENT", a.content);
        String mark = s.readAnnouncements.get(m.userCode + "/" + a.aaNo);
        if (mark != null) map.put("UNI_NO", mark);
        return map;
    }

    /** Newest first; reply_status 1 gives the unread ones only, 2 the read ones, any other value all. */
    static Map<String, Object> announcements(Store s, Req r) {
        Member m = s.auth(r);
        int status = r.num("reply_status", 0);
        List<Announcement> list = new ArrayList<>();
        for (Announcement a : s.data.announcements) {
            if (status == 1 && read(s, m, a) || status == 2 && !read(s, m, a)) continue;
            list.add(a);
        }
        list.sort(Comparator.comparingLong((Announcement a) -> Store.time(a.createTime)).reversed());
        List<Object> out = new ArrayList<>();
        for (Announcement a : Store.page(list, r)) out.add(announcementMap(s, m, a));
        return ok(out);
    }

    /** One announcement; reading it marks it read for the member. */
    static Map<String, Object> announcement(Store s, Req r) {
        Member m = s.auth(r);
        String no = r.need("aaNo", "公告编号");
        for (Announcement a : s.data.announcements) if (a.aaNo.equals(no)) {
            s.readAnnouncements.putIfAbsent(m.userCode + "/" + a.aaNo, "R" + s.next());
            return ok(announcementMap(s, m, a));
        }
        throw new Fail("公告不存在");
    }
}
