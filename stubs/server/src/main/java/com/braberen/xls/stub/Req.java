// A stand-in for the shop server: one request, its query parameters (and the fields of a JSON body).
package com.braberen.xls.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class Req {
    final String path;
    final Map<String, String> params;
    final JsonObject body;

    Req(String path, Map<String, String> params, JsonObject body) {
        this.path = path;
        this.params = params;
        this.body = body;
        if (body != null) for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getValue().isJsonPrimitive()) params.putIfAbsent(e.getKey(), e.getValue().getAsString());
        }
    }

    /** The parameter, or null when it was not sent. */
    String get(String name) { return params.get(name); }

    /** The parameter, which must be sent and not blank. */
    String need(String name, String what) {
        String v = params.get(name);
        if (v == null || v.isBlank()) throw new Fail("请输入" + what);
        return v.trim();
    }

    int num(String name, int dflt) {
        String v = params.get(name);
        if (v == null || v.isBlank()) return dflt;
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail("参数" + name + "不正确");
        }
    }

    Long id(String name) {
        String v = params.get(name);
        if (v == null || v.isBlank()) return null;
        try {
            return (long) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail("参数" + name + "不正确");
        }
    }
}
