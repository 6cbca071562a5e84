// Stand-in for the salon's backend server (not available): in-memory state seeded from seed.json, and the endpoints' work.
package salon.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import salon.backend.BackendServer.ApiError;
import salon.backend.BackendServer.Req;

final class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    // Booking.Status ordinals
    static final int NEW = 1, ASSIGNED = 2, STARTED = 6, COMPLETED = 7, CANCELED = 8;
    static final int CASH = 1, CREDIT_CARD = 2;

    private final JsonObject seed, cfg;
    private final Map<Integer, JsonObject> skills = new LinkedHashMap<>(), products = new LinkedHashMap<>(),
        partners = new LinkedHashMap<>(), giftVouchers = new LinkedHashMap<>(), happyHours = new LinkedHashMap<>(),
        rewards = new LinkedHashMap<>(), popups = new LinkedHashMap<>(), users = new LinkedHashMap<>(),
        bookings = new LinkedHashMap<>(), requests = new LinkedHashMap<>(), orders = new LinkedHashMap<>();
    private final List<JsonObject> fees = new ArrayList<>();
    private final Map<Integer, String> transactions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Integer> giftCodes = new HashMap<>();
    private final Set<String> usedGiftCodes = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    Store() {
        seed = loadSeed();
        cfg = seed.getAsJsonObject("settings");
        for (JsonElement e : seed.getAsJsonArray("skills")) skills.put(i(e, "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            def(p, "picture_url", "https://img.salon.example/product-" + i(p, "id") + ".png");
            def(p, "description", s(p, "name"));
            def(p, "is_active", true); def(p, "visible_to_client", true); def(p, "group", 0);
            def(p, "equipments", ""); def(p, "display_time", i(p, "time_needed"));
            if (!p.has("discounted_price")) p.add("discounted_price", JsonNull.INSTANCE);
            if (!p.has("product_photos")) p.add("product_photos", new JsonArray());
            products.put(i(p, "id"), p);
        }
        for (JsonElement e : seed.getAsJsonArray("partners")) partners.put(i(e, "partner_id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("gift_vouchers")) giftVouchers.put(i(e, "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("gift_voucher_codes")) giftCodes.put(s(e, "code").toUpperCase(), i(e, "gift_voucher"));
        for (JsonElement e : seed.getAsJsonArray("happy_hours")) happyHours.put(i(e, "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("rewards")) rewards.put(i(e, "reward_id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("popups")) popups.put(i(e, "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = newUser(s(e, "name"), s(e, "mobile_number"));
            users.remove(i(u, "id"));
            e.getAsJsonObject().entrySet().forEach(f -> u.add(f.getKey(), f.getValue()));
            users.put(i(u, "id"), u);
            grantStamps(u, i(u, "number_of_stamps"));
        }
        for (JsonElement e : seed.getAsJsonArray("bookings")) {
            JsonObject b = e.getAsJsonObject();
            LocalDateTime t = LocalDate.now().plusDays(i(b, "days_from_now")).atTime(LocalTime.parse(s(b, "at")));
            JsonObject u = users.get(i(b, "user"));
            double balance = d(u, "balance");
            JsonObject q = quote(u, b.getAsJsonArray("items"), t, null, i(b, "payment_method_preference"), null);
            JsonObject bk = newBooking(u, q, t, b, i(b, "payment_method_preference"), i(b, "partner"));
            bk.addProperty("status", i(b, "status"));
            if (b(b, "unpaid_cancellation_fee")) fees.add(obj("id", newId(), "user", i(u, "id"), "booking", i(bk, "id"), "value", i(cfg, "cancellation_fee"), "paid", false));
            u.addProperty("balance", balance);
        }
    }

    private static JsonObject loadSeed() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in != null) return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return JsonParser.parseString(Files.readString(Path.of("stubs/salon/backend/seed.json"))).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found", e);
        }
    }

    String lastCode(String mobile) { synchronized (this) { return codes.get(mobile); } }

    String issueGiftCode(int giftVoucher) { synchronized (this) { String c = "GIFT-" + newId(); giftCodes.put(c, giftVoucher); return c; } }

    void linkChatRoom(int booking, long room) { synchronized (this) { bookings.get(booking).addProperty("qiscus_room_id", String.valueOf(room)); } }

    void partnerUpdate(int booking, int status) { synchronized (this) { bookings.get(booking).addProperty("status", status); } }

    void expireRequest(int request) { synchronized (this) { requests.get(request).addProperty("expires", TIME.format(LocalDateTime.now().minusSeconds(1))); } }

    String review(int booking) {
        synchronized (this) {
            JsonObject bk = bookings.get(booking);
            return obj("rating", bk.get("rating"), "notes", bk.get("review_notes"), "review_answers", bk.get("review_answers"), "review_photos", bk.get("review_photos")).toString();
        }
    }

    void labResult(int booking, String name, String idNumber, String url) {
        synchronized (this) {
            JsonObject bk = bookings.get(booking);
            if (!bk.has("patients")) bk.add("patients", new JsonArray());
            bk.getAsJsonArray("patients").add(obj("id", newId(), "name", name, "identification_number", idNumber, "result", url));
        }
    }

    // ---- JSON helpers ----
    static int i(JsonElement o, String k) { JsonElement v = o.getAsJsonObject().get(k); return v == null || v.isJsonNull() ? 0 : v.getAsInt(); }
    static double d(JsonElement o, String k) { JsonElement v = o.getAsJsonObject().get(k); return v == null || v.isJsonNull() ? 0 : v.getAsDouble(); }
    static String s(JsonElement o, String k) { JsonElement v = o.getAsJsonObject().get(k); return v == null || v.isJsonNull() ? null : v.getAsString(); }
    static boolean b(JsonElement o, String k) { JsonElement v = o.getAsJsonObject().get(k); return v != null && !v.isJsonNull() && v.getAsBoolean(); }
    static boolean has(JsonObject o, String k) {
        JsonElement v = o.get(k);
        return v != null && !v.isJsonNull() && (!v.isJsonPrimitive() || !v.getAsString().isEmpty());
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) o.add((String) kv[n], json(kv[n + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof Number n) return new com.google.gson.JsonPrimitive(n);
        if (v instanceof Boolean bo) return new com.google.gson.JsonPrimitive(bo);
        if (v instanceof LocalDateTime t) return new com.google.gson.JsonPrimitive(TIME.format(t));
        if (v instanceof Iterable<?> it) { JsonArray a = new JsonArray(); it.forEach(x -> a.add(json(x))); return a; }
        return new com.google.gson.JsonPrimitive(v.toString());
    }

    private static void def(JsonObject o, String k, Object v) { if (!o.has(k)) o.add(k, json(v)); }

    static LocalDateTime time(String v) {
        if (v == null || v.isEmpty()) throw new ApiError(400, "invalid_time", "Please choose a time.");
        try {
            return v.length() >= 19 ? LocalDateTime.parse(v.substring(0, 19)) : LocalDate.parse(v.substring(0, 10)).atStartOfDay();
        } catch (RuntimeException e) {
            throw new ApiError(400, "invalid_time", "The time " + v + " is not valid.");
        }
    }

    private static int num(JsonObject p, String k) {
        if (!has(p, k)) throw new ApiError(400, "missing_" + k, "The field " + k + " is required.");
        try { return p.get(k).getAsInt(); } catch (RuntimeException e) { throw new ApiError(400, "invalid_" + k, "The field " + k + " is not a number."); }
    }

    private int newId() { return ++nextId; }

    private static String rupiah(double v) { return String.format("Rp %,d", (long) v).replace(',', '.'); }

    // ---- authentication and users ----
    void checkToken(Req r) {
        String token = has(r.p, "token") ? s(r.p, "token") : r.ex.getRequestHeaders().getFirst("token");
        if (!s(cfg, "api_token").equals(token)) throw new ApiError(401, "invalid_token", "This app is not allowed to use the service.");
    }

    JsonObject authenticate(Req r) {
        checkToken(r);
        String key = has(r.p, "session_key") ? s(r.p, "session_key") : r.ex.getRequestHeaders().getFirst("session_key");
        for (JsonObject u : users.values()) if (key != null && key.equals(s(u, "session_key"))) return u;
        throw new ApiError(403, "invalid_session", "Your session has expired.");
    }

    private JsonObject newUser(String name, String mobile) {
        int id = users.isEmpty() ? 1 : users.keySet().stream().max(Integer::compare).get() + 1;
        JsonObject u = obj("id", id, "name", name, "mobile_number", mobile, "referral_code", "REF" + (1000 + id),
            "balance", 0, "bca_va_number", String.format("3901%08d", id), "number_of_stamps", 0, "is_active", false,
            "profile_completion_credit", i(cfg, "profile_completion_credit"), "email", null, "gender", null, "birthday", null,
            "referral_credit", i(cfg, "referral_credit"), "date_tnc_shown", null, "preferred", new JsonArray(),
            "vouchers", new JsonArray(), "stamp_grants", new JsonArray(), "card", null, "profile_credited", false);
        users.put(id, u);
        return u;
    }

    private static JsonObject userJson(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "mobile_number", "referral_code", "balance", "bca_va_number", "number_of_stamps",
            "is_active", "profile_completion_credit", "email", "gender", "birthday"}) o.add(k, u.get(k));
        return o;
    }

    JsonObject requestCode(JsonObject none, Req r) {
        String mobile = s(r.p, "mobile");
        if (mobile == null || !mobile.matches("\\+?\\d{8,15}")) throw new ApiError(400, "invalid_mobile", "Please enter a valid mobile number.");
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(mobile, code);
        BackendServer.LOG.info("SMS to " + mobile + ": your verification code is " + code);
        System.out.println("[backend] SMS to " + mobile + ": verification code " + code);
        return obj("message", "The verification code has been sent.");
    }

    JsonObject register(JsonObject none, Req r) {
        String mobile = s(r.p, "mobile"), name = s(r.p, "name");
        if (mobile == null || name == null || name.isBlank()) throw new ApiError(400, "missing_fields", "Please enter your name and mobile number.");
        if (has(r.p, "code")) {
            if (!s(r.p, "code").equals(codes.get(mobile))) throw new ApiError(400, "invalid_code", "The verification code is not correct.");
            codes.remove(mobile);
        } else if (!has(r.p, "twitter_session")) {
            throw new ApiError(400, "missing_code", "Please enter the verification code.");
        }
        JsonObject u = users.values().stream().filter(x -> mobile.equals(s(x, "mobile_number"))).findFirst().orElse(null);
        if (u == null) u = newUser(name, mobile);
        u.addProperty("name", name);
        u.addProperty("session_key", UUID.randomUUID().toString());
        if (has(r.p, "fcm_key")) u.add("fcm_key", r.p.get("fcm_key"));
        if (has(r.p, "gcm_key")) u.add("fcm_key", r.p.get("gcm_key"));
        JsonObject out = userJson(u);
        popups.values().stream().filter(p -> b(p, "is_active")).findFirst().ifPresent(p -> out.addProperty("popup_id", i(p, "id")));
        out.add("session_key", u.get("session_key"));
        out.addProperty("referral_credit", String.valueOf(i(u, "referral_credit")));
        out.add("money_back_guarantee", cfg.get("money_back_guarantee"));
        out.add("categories", seed.get("categories"));
        out.add("skills", skillList());
        out.add("new_products", productList());
        out.add("bookings", bookingList(u));
        return out;
    }

    JsonObject userDetails(JsonObject u, Req r) {
        JsonObject out = userJson(u);
        out.add("date_tnc_shown", u.get("date_tnc_shown"));
        out.addProperty("has_payment_data", !u.get("card").isJsonNull());
        return out;
    }

    JsonObject changeProfile(JsonObject u, Req r) {
        String name = s(r.p, "name"), email = s(r.p, "email");
        if (name == null || name.isBlank()) throw new ApiError(400, "invalid_name", "Please enter your name.");
        if (email != null && !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, "invalid_email", "Please enter a valid email address.");
        u.addProperty("name", name);
        if (email != null && !email.isEmpty()) u.addProperty("email", email);
        if (has(r.p, "gender")) u.addProperty("gender", num(r.p, "gender") == 1 ? "m" : "f");
        if (has(r.p, "birthday")) u.addProperty("birthday", TIME.format(time(s(r.p, "birthday"))).substring(0, 10));
        if (b(r.p, "register_to_stamps") && !b(u, "is_active")) {
            u.addProperty("is_active", true);
            grantStamps(u, i(cfg, "welcome_stamps"));
        }
        JsonObject out = userJson(u);
        if (!b(u, "profile_credited") && has(u, "email") && has(u, "gender") && has(u, "birthday")) {
            u.addProperty("profile_credited", true);
            u.addProperty("balance", d(u, "balance") + i(u, "profile_completion_credit"));
            out = userJson(u);
            out.addProperty("profile_completed", "Your profile is complete. " + rupiah(i(u, "profile_completion_credit")) + " has been added to your balance.");
        }
        return out;
    }

    JsonObject logout(JsonObject u, Req r) { u.add("session_key", JsonNull.INSTANCE); return new JsonObject(); }

    JsonObject registerFcm(JsonObject u, Req r) {
        if (!has(r.p, "fcm_key")) throw new ApiError(400, "missing_fcm_key", "The field fcm_key is required.");
        u.add("fcm_key", r.p.get("fcm_key"));
        u.addProperty("notification_enabled", b(r.p, "notification_enabled"));
        return new JsonObject();
    }

    JsonObject tncShown(JsonObject u, Req r) { u.add("date_tnc_shown", json(LocalDateTime.now())); return new JsonObject(); }

    JsonObject promotionEmail(JsonObject u, Req r) {
        String email = s(r.p, "email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, "invalid_email", "Please enter a valid email address.");
        if (!popups.containsKey(num(r.p, "pop_up"))) throw new ApiError(404, "popup_not_found", "This offer is no longer available.");
        u.addProperty("email", email);
        return userJson(u);
    }

    JsonObject referralCredit(JsonObject u, Req r) { return obj("referral_credit", String.valueOf(i(u, "referral_credit"))); }

    JsonObject locationUpdate(JsonObject u, Req r) {
        u.add("lat", r.p.get("lat"));
        u.add("long", r.p.get("long"));
        return new JsonObject();
    }

    // ---- catalogue and content ----
    private JsonArray skillList() {
        JsonArray a = new JsonArray();
        skills.values().forEach(k -> a.add(obj("id", i(k, "id"), "name", s(k, "name"), "description", s(k, "description"), "min_price", d(k, "min_price"))));
        return a;
    }

    private JsonObject product(int id) {
        JsonObject p = products.get(id).deepCopy();
        LocalDateTime now = LocalDateTime.now();
        p.addProperty("has_active_happy_hour", happyHours.values().stream().anyMatch(h -> b(h, "is_active")
            && !now.isBefore(time(s(h, "start_date"))) && now.isBefore(time(s(h, "end_date"))) && hhPrice(h, id) != null));
        return p;
    }

    private JsonArray productList() {
        JsonArray a = new JsonArray();
        products.values().stream().filter(p -> b(p, "is_active")).forEach(p -> a.add(product(i(p, "id"))));
        return a;
    }

    JsonObject skills(JsonObject u, Req r) { return obj("skills", skillList()); }

    JsonObject products(JsonObject u, Req r) { return obj("categories", seed.get("categories"), "new_products", productList()); }

    private boolean current(JsonObject o) {
        LocalDateTime now = LocalDateTime.now();
        return b(o, "is_active") && !now.isBefore(time(s(o, "start_date"))) && now.isBefore(time(s(o, "end_date")));
    }

    JsonObject banners(JsonObject u, Req r) {
        JsonArray a = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            JsonObject bn = e.getAsJsonObject().deepCopy();
            if (!current(bn)) continue;
            promotion(i(bn, "promotion_id")).ifPresent(p -> bn.add("promotion", p));
            a.add(bn);
        }
        return obj("banners", a);
    }

    private java.util.Optional<JsonObject> promotion(int id) {
        for (JsonElement e : seed.getAsJsonArray("promotions")) if (i(e, "id") == id) return java.util.Optional.of(e.getAsJsonObject());
        return java.util.Optional.empty();
    }

    JsonObject promotions(JsonObject u, Req r) {
        JsonArray a = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("promotions")) if (current(e.getAsJsonObject()) && b(e, "visible_to_client")) a.add(e);
        return obj("promotions", a);
    }

    JsonObject vouchers(JsonObject u, Req r) {
        JsonArray a = new JsonArray();
        for (JsonElement e : u.getAsJsonArray("vouchers")) {
            JsonObject v = e.getAsJsonObject();
            if (b(v, "used") || !current(v)) continue;
            a.add(obj("id", i(v, "id"), "code", s(v, "code"), "start_date", s(v, "start_date"), "end_date", s(v, "end_date"),
                "is_active", true, "voucher_template", v.get("voucher_template")));
        }
        return obj("vouchers", a);
    }

    JsonObject popupForUser(JsonObject u, Req r) {
        JsonObject p = popups.values().stream().filter(x -> b(x, "is_active")).findFirst().orElse(null);
        return obj("popup", p);
    }

    JsonObject popup(JsonObject u, Req r) {
        JsonObject p = popups.get(Integer.parseInt(r.id));
        if (p == null) throw new ApiError(404, "popup_not_found", "This offer is no longer available.");
        return p;
    }

    JsonObject unpaidFees(JsonObject u, Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject f : fees) {
            if (i(f, "user") != i(u, "id") || b(f, "paid")) continue;
            a.add(obj("id", i(f, "id"), "status", 1, "type", 1, "purpose", 1, "value", d(f, "value"), "booking", bookingJson(bookings.get(i(f, "booking")))));
        }
        return obj("unpaid_cancellation_fee_payments", a);
    }

    // ---- happy hours ----
    private static Double hhPrice(JsonObject h, int productId) {
        for (JsonElement e : h.getAsJsonArray("products")) if (i(e, "product") == productId) return d(e, "happy_hour_price");
        return null;
    }

    private static boolean inHappyHour(JsonObject h, LocalDateTime t) {
        if (!b(h, "is_active") || t.isBefore(time(s(h, "start_date"))) || !t.isBefore(time(s(h, "end_date")))) return false;
        for (JsonElement e : h.getAsJsonArray("blackout_dates")) if (e.getAsString().startsWith(t.toLocalDate().toString())) return false;
        boolean day = false;
        for (JsonElement e : h.getAsJsonArray("days")) day |= e.getAsInt() == t.getDayOfWeek().getValue();
        LocalTime lt = t.toLocalTime();
        return day && !lt.isBefore(LocalTime.parse(s(h, "start_time"))) && lt.isBefore(LocalTime.parse(s(h, "end_time")));
    }

    private JsonObject happyHourJson(JsonObject h) {
        JsonObject o = h.deepCopy();
        JsonArray ps = new JsonArray();
        for (JsonElement e : h.getAsJsonArray("products"))
            ps.add(obj("id", i(e, "id"), "product", product(i(e, "product")), "happy_hour_price", d(e, "happy_hour_price")));
        o.add("products", ps);
        return o;
    }

    JsonObject happyHoursByProducts(JsonObject u, Req r) {
        Set<Integer> ids = new HashSet<>();
        JsonElement p = r.p.get("products");
        if (p != null && p.isJsonArray()) p.getAsJsonArray().forEach(e -> ids.add(e.getAsInt()));
        else if (p != null) ids.add(p.getAsInt());
        JsonArray a = new JsonArray();
        for (JsonObject h : happyHours.values())
            if (current(h) && ids.stream().anyMatch(id -> hhPrice(h, id) != null)) a.add(happyHourJson(h));
        return obj("happy_hours", a);
    }

    JsonObject happyHours(JsonObject u, Req r) {
        JsonArray a = new JsonArray();
        happyHours.values().stream().filter(this::current).forEach(h -> a.add(happyHourJson(h)));
        return obj("happy_hours", a);
    }

    JsonObject happyHour(JsonObject u, Req r) {
        JsonObject h = happyHours.get(Integer.parseInt(r.id));
        if (h == null) throw new ApiError(404, "happy_hour_not_found", "This happy hour is no longer available.");
        return happyHourJson(h);
    }

    // ---- partners, schedules, coverage ----
    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private void checkArea(double lat, double lon) {
        JsonObject area = cfg.getAsJsonObject("service_area");
        if (km(lat, lon, d(area, "lat"), d(area, "long")) > d(area, "radius_km"))
            throw new ApiError(400, "out_of_service_area", "Sorry, we don't serve your area yet.", obj("reason", "no_coverage"));
    }

    private void checkTime(LocalDateTime t, boolean force) {
        if (!t.isAfter(LocalDateTime.now())) throw new ApiError(400, "invalid_time", "Please choose a time in the future.");
        LocalTime lt = t.toLocalTime();
        if (!force && (lt.isBefore(LocalTime.parse(s(cfg, "open"))) || !lt.isBefore(LocalTime.parse(s(cfg, "close")))))
            throw new ApiError(400, "out_of_operational_hour", "The time you chose is outside our operating hours (" + s(cfg, "open") + "-" + s(cfg, "close") + ").",
                obj("alternative_times", new JsonObject(), "reason", "out_of_operational_hour"));
    }

    private JsonObject partnerJson(JsonObject p) {
        JsonObject o = obj("id", i(p, "id"), "partner_id", i(p, "partner_id"), "name", s(p, "name"), "gender", s(p, "gender"),
            "mobile_number", s(p, "mobile_number"), "photo", s(p, "photo"), "salutation", s(p, "salutation"), "is_vaccinated", b(p, "is_vaccinated"),
            "str_number", s(p, "str_number"), "average_rating", d(p, "average_rating"), "average_rating_display", String.format("%.1f", d(p, "average_rating")),
            "lat", d(p, "lat"), "long", d(p, "long"));
        if (has(p, "last_antigen_date")) o.add("last_antigen_date", p.get("last_antigen_date"));
        List<JsonObject> checks = healthChecks(i(p, "partner_id"));
        if (!checks.isEmpty()) o.add("health_check", checks.get(0));
        return o;
    }

    private List<JsonObject> healthChecks(int partnerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("health_checks")) if (i(e, "partner") == partnerId) out.add(e.getAsJsonObject());
        out.sort((x, y) -> s(y, "created").compareTo(s(x, "created")));
        return out;
    }

    private static boolean hasSkill(JsonObject p, int skill) {
        for (JsonElement e : p.getAsJsonArray("skills")) if (e.getAsInt() == skill) return true;
        return false;
    }

    /** Partners with the skill who cover the location, nearest first. */
    private List<JsonObject> candidates(int skill, double lat, double lon) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : partners.values())
            if (hasSkill(p, skill) && km(lat, lon, d(p, "lat"), d(p, "long")) <= d(cfg, "partner_coverage_km")) out.add(p);
        out.sort((x, y) -> Double.compare(km(lat, lon, d(x, "lat"), d(x, "long")), km(lat, lon, d(y, "lat"), d(y, "long"))));
        return out;
    }

    /** Works that day, between schedule start and end, and has no active booking overlapping [t, t + minutes). */
    private boolean free(JsonObject p, LocalDateTime t, int minutes, int exceptBooking) {
        JsonObject sc = p.getAsJsonObject("schedule");
        boolean day = false;
        for (JsonElement e : sc.getAsJsonArray("days")) day |= e.getAsInt() == t.getDayOfWeek().getValue();
        LocalDateTime end = t.plusMinutes(minutes);
        if (!day || t.toLocalTime().isBefore(LocalTime.parse(s(sc, "start"))) || end.isAfter(t.toLocalDate().atTime(LocalTime.parse(s(sc, "end")))))
            return false;
        return !busy(p, t, minutes, exceptBooking);
    }

    private boolean busy(JsonObject p, LocalDateTime t, int minutes, int exceptBooking) {
        for (JsonObject bk : bookings.values()) {
            if (i(bk, "partner") != i(p, "partner_id") || i(bk, "id") == exceptBooking || i(bk, "status") < NEW || i(bk, "status") > STARTED) continue;
            LocalDateTime bs = time(s(bk, "time"));
            if (t.isBefore(bs.plusMinutes(i(bk, "duration"))) && bs.isBefore(t.plusMinutes(minutes))) return true;
        }
        return false;
    }

    /** Free start times of the partners from the given day on: {"yyyy-MM-dd": ["yyyy-MM-ddTHH:mm:ss", ...]}. */
    private JsonObject slots(List<JsonObject> ps, LocalDate from, int days, int minutes, int exceptBooking) {
        Map<String, TreeSet<String>> map = new TreeMap<>();
        LocalDateTime now = LocalDateTime.now();
        for (int n = 0; n < days; n++) {
            LocalDate day = from.plusDays(n);
            for (LocalDateTime t = day.atTime(LocalTime.parse(s(cfg, "open"))); t.isBefore(day.atTime(LocalTime.parse(s(cfg, "close")))); t = t.plusMinutes(i(cfg, "slot_minutes"))) {
                if (!t.isAfter(now)) continue;
                for (JsonObject p : ps) if (free(p, t, minutes, exceptBooking)) map.computeIfAbsent(day.toString(), k -> new TreeSet<>()).add(TIME.format(t));
            }
        }
        JsonObject o = new JsonObject();
        map.forEach((k, v) -> o.add(k, json(v)));
        return o;
    }

    /**
     * The 400 answer when nobody is free: alternative times, the nearest earlier and later slot that day, another product
     * of the quote [q]'s skill that a partner is free for then (none when q is null), and a lost-booking number.
     */
    private ApiError fullyBooked(List<JsonObject> ps, LocalDateTime t, int minutes, int exceptBooking, JsonObject q) {
        JsonObject alt = slots(ps, t.toLocalDate(), 3, minutes, exceptBooking);
        JsonObject earlier = null, later = null;
        JsonElement today = alt.get(t.toLocalDate().toString());
        if (today != null) for (JsonElement e : today.getAsJsonArray()) {
            LocalDateTime st = time(e.getAsString());
            JsonObject p = ps.stream().filter(x -> free(x, st, minutes, exceptBooking)).findFirst().get();
            JsonObject sug = obj("request_time", e.getAsString(), "partner", obj("name", s(p, "name"), "photo", s(p, "photo"), "partner_id", i(p, "partner_id")));
            if (st.isBefore(t)) earlier = sug;
            else if (later == null) later = sug;
        }
        JsonObject product = null;
        if (q != null) for (JsonObject p : products.values()) {
            JsonArray items = q.getAsJsonArray("items");
            boolean chosen = items.asList().stream().anyMatch(e -> i(e, "product_id") == i(p, "id"));
            int need = i(p, "time_needed") * i(items.get(0), "quantity"); // booked at the quantity of the first item
            if (product == null && !chosen && i(p, "skill_id") == i(q, "skill") && b(p, "is_active") && ps.stream().anyMatch(x -> free(x, t, need, exceptBooking)))
                product = obj("id", i(p, "id"), "name", s(p, "name"), "price", d(p, "price"));
        }
        return new ApiError(400, "fully_booked", "Sorry, all our partners are fully booked at that time. Please choose another time.",
            obj("reason", "no_partner", "alternative_times", alt, "earlier_time_suggestion", earlier, "later_time_suggestion", later,
                "alternative_product", product, "lost_booking_number", "LB" + newId()));
    }

    /** Partners in range with the product's skill who have served this user before (a completed booking of theirs). */
    JsonObject partners(JsonObject u, Req r) {
        JsonObject product = products.get(num(r.p, "product_ids"));
        if (product == null) throw new ApiError(404, "product_not_found", "This service is no longer available.");
        double lat = d(r.p, "lat"), lon = d(r.p, "long");
        checkArea(lat, lon);
        JsonArray a = new JsonArray();
        for (JsonObject p : candidates(i(product, "skill_id"), lat, lon)) {
            if (bookings.values().stream().noneMatch(bk -> i(bk, "user") == i(u, "id") && i(bk, "partner") == i(p, "partner_id") && i(bk, "status") == COMPLETED)) continue;
            JsonObject o = obj("partner_id", i(p, "partner_id"), "name", s(p, "name"), "photo", s(p, "photo"),
                "last_rating", (int) Math.round(d(p, "average_rating")), "is_vaccinated", b(p, "is_vaccinated"));
            if (has(p, "last_antigen_date")) o.add("last_antigen_date", p.get("last_antigen_date"));
            a.add(o);
        }
        return obj("partners", a);
    }

    JsonObject availabilities(JsonObject u, Req r) {
        JsonObject p = partners.get(num(r.p, "partner"));
        if (p == null) throw new ApiError(404, "partner_not_found", "This partner is no longer available.");
        int minutes = i(quote(u, r.p.getAsJsonArray("items"), null, null, 0, null), "duration");
        return slots(List.of(p), time(s(r.p, "time")).toLocalDate(), i(cfg, "availability_days"), minutes, 0);
    }

    JsonObject partnerLocation(JsonObject u, Req r) {
        JsonObject p = partners.get(num(r.p, "id"));
        if (p == null) throw new ApiError(404, "partner_not_found", "This partner is no longer available.");
        return obj("lat", d(p, "lat"), "long", d(p, "long"));
    }

    JsonObject healthChecks(JsonObject u, Req r) {
        if (!partners.containsKey(num(r.p, "partner"))) throw new ApiError(404, "partner_not_found", "This partner is no longer available.");
        return obj("health_checks", json(healthChecks(num(r.p, "partner"))));
    }

    // ---- pricing ----
    /** Prices the items at time t (null: no happy hour) with an optional promotion code and reward. */
    private JsonObject quote(JsonObject u, JsonArray items, LocalDateTime t, String promo, int paymentMethod, Integer rewardId) {
        if (items == null || items.isEmpty()) throw new ApiError(400, "no_products", "Please choose at least one service.");
        JsonObject reward = rewardId == null ? null : rewards.get(rewardId);
        if (rewardId != null && reward == null) throw new ApiError(404, "reward_not_found", "This reward is no longer available.");
        if (reward != null && (!b(u, "is_active") || i(u, "number_of_stamps") < i(reward, "stamps_to_redeem")))
            throw new ApiError(400, "insufficient_stamps", "You don't have enough stamps for this reward.");
        JsonArray out = new JsonArray(), lines = new JsonArray();
        Map<Integer, Double> hhLeft = new HashMap<>();
        double subtotal = 0;
        int skill = 0, minutes = 0;
        boolean rewardUsed = false;
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            int pid = it.has("product") ? i(it, "product") : i(it, "product_id"), qty = it.has("quantity") ? i(it, "quantity") : 1;
            JsonObject p = products.get(pid);
            if (p == null || !b(p, "is_active")) throw new ApiError(400, "invalid_product", "One of the chosen services is no longer available.");
            if (qty < 1) throw new ApiError(400, "invalid_quantity", "The quantity must be at least 1.");
            if (skill == 0) skill = i(p, "skill_id");
            else if (skill != i(p, "skill_id")) throw new ApiError(400, "mixed_services", "Please book one kind of service at a time.");
            minutes += i(p, "time_needed") * qty;
            double unit = has(p, "discounted_price") ? d(p, "discounted_price") : d(p, "price"), hhDisc = 0, rewardDisc = 0;
            for (JsonObject h : happyHours.values()) {
                Double hp = hhPrice(h, pid);
                if (t == null || hp == null || !inHappyHour(h, t)) continue;
                double left = hhLeft.computeIfAbsent(i(h, "id"), k -> d(h, "maximum_discount_value"));
                hhDisc = Math.min(left, Math.max(0, unit - hp) * qty);
                hhLeft.put(i(h, "id"), left - hhDisc);
                break;
            }
            if (reward != null && !rewardUsed && i(reward, "product_id") == pid) { rewardDisc = unit - hhDisc / qty; rewardUsed = true; }
            double line = unit * qty - hhDisc - rewardDisc;
            subtotal += line;
            JsonObject oi = obj("product_id", pid, "quantity", qty, "original_price", Math.round(unit * qty), "happy_hour_discount", hhDisc);
            if (hhDisc > 0 || rewardDisc > 0) oi.addProperty("discounted_price", Math.round(line));
            out.add(oi);
            lines.add(obj("product", pid, "quantity", qty, "price", line, "happy_hour_discount", hhDisc));
        }
        if (reward != null && !rewardUsed) throw new ApiError(400, "reward_not_applicable", "This reward is not valid for the chosen services.");
        double discount = promo == null || promo.isEmpty() ? 0 : promoDiscount(u, promo, skill, subtotal, t, paymentMethod);
        double transport = subtotal < d(cfg, "free_transport_min") && subtotal > 0 ? d(cfg, "transportation_cost") : 0;
        double surcharge = t != null && !t.toLocalTime().isBefore(LocalTime.parse(s(cfg, "surcharge_from"))) ? d(cfg, "surcharge") : 0;
        double due = Math.max(0, subtotal - discount) + transport + surcharge, balanceUsed = Math.min(d(u, "balance"), due);
        return obj("items", out, "lines", lines, "skill", skill, "duration", minutes, "price", subtotal, "discount", discount,
            "transportation_cost", transport, "surcharge", surcharge, "balance", d(u, "balance"), "balance_used", balanceUsed,
            "amount_to_collect", due - balanceUsed, "cancellation_fee", i(cfg, "cancellation_fee"));
    }

    /** A promotion or one of the user's vouchers, checked for dates, skill, minimum and payment method. */
    private double promoDiscount(JsonObject u, String code, int skill, double subtotal, LocalDateTime t, int paymentMethod) {
        JsonObject promo = null, tmpl = null;
        for (JsonElement e : seed.getAsJsonArray("promotions")) if (code.equalsIgnoreCase(s(e, "code"))) promo = e.getAsJsonObject();
        if (promo == null) for (JsonElement e : u.getAsJsonArray("vouchers")) if (code.equalsIgnoreCase(s(e, "code")) && !b(e, "used")) {
            promo = e.getAsJsonObject();
            tmpl = promo.getAsJsonObject("voucher_template");
        }
        if (promo == null) throw new ApiError(400, "invalid_promotion_code", "The promotion code " + code + " is not valid.");
        LocalDateTime at = t == null ? LocalDateTime.now() : t;
        if (!b(promo, "is_active") || at.isBefore(time(s(promo, "start_date"))) || !at.isBefore(time(s(promo, "end_date"))))
            throw new ApiError(400, "promotion_expired", "The promotion " + code + " is not valid at that time.");
        JsonObject rules = tmpl == null ? promo : tmpl;
        boolean skillOk = false;
        for (JsonElement e : rules.getAsJsonArray("skill_ids")) skillOk |= e.getAsInt() == skill;
        if (!skillOk) throw new ApiError(400, "promotion_not_applicable", "The promotion " + code + " is not valid for this service.");
        double min = tmpl == null ? d(promo, "min_price") : d(tmpl, "minimum_price");
        if (subtotal < min) throw new ApiError(400, "minimum_price_not_met", "The promotion " + code + " needs an order of at least " + rupiah(min) + ".");
        JsonElement methods = rules.get(tmpl == null ? "payment_methods" : "allowed_payment_methods");
        if (methods != null && !methods.isJsonNull()) {
            boolean ok = false;
            for (JsonElement e : methods.getAsJsonArray()) ok |= e.getAsInt() == paymentMethod;
            if (!ok) throw new ApiError(400, "payment_method_not_allowed", "The promotion " + code + " is not valid for this payment method.");
        }
        if (tmpl != null) return Math.min(d(tmpl, "value"), subtotal);
        if (promo.has("discount_percent")) return Math.min(subtotal * d(promo, "discount_percent") / 100, promo.has("max_discount") ? d(promo, "max_discount") : subtotal);
        return Math.min(d(promo, "discount_amount"), subtotal);
    }

    private JsonObject priced(JsonObject q, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, q.get(k));
        return o;
    }

    JsonObject validatePromotion(JsonObject u, Req r) {
        String code = s(r.p, "promotion_code");
        if (code == null || code.isBlank()) throw new ApiError(400, "invalid_promotion_code", "Please enter a promotion code.");
        LocalDateTime t = time(s(r.p, "time"));
        JsonObject q = quote(u, r.p.getAsJsonArray("products"), t, code.trim(), i(r.p, "payment_method_preference"), null);
        return priced(q, "price", "cancellation_fee", "amount_to_collect", "balance_used", "discount", "items");
    }

    // ---- booking ----
    private boolean unpaidFee(JsonObject u) { return fees.stream().anyMatch(f -> i(f, "user") == i(u, "id") && !b(f, "paid")); }

    private List<JsonObject> byGender(List<JsonObject> ps, String gender) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : ps) if (gender == null || gender.equalsIgnoreCase(s(p, "gender"))) out.add(p);
        return out;
    }

    JsonObject preview(JsonObject u, Req r) {
        if (unpaidFee(u)) throw new ApiError(400, "has_unpaid_booking", "Please pay your unpaid cancellation fee before making a new booking.");
        double lat = d(r.p, "lat"), lon = d(r.p, "long");
        checkArea(lat, lon);
        LocalDateTime t = time(s(r.p, "time"));
        JsonObject q = quote(u, r.p.getAsJsonArray("products"), t, null, 0, null);
        int skill = i(q, "skill"), minutes = i(q, "duration");
        List<JsonObject> cands = candidates(skill, lat, lon);
        JsonObject out = priced(q, "cancellation_fee", "surcharge", "transportation_cost", "items", "price", "balance", "amount_to_collect", "balance_used", "discount");
        out.addProperty("type", cands.isEmpty() ? "Partner" : s(cands.get(0), "salutation"));
        if (has(r.p, "partner")) {
            JsonObject p = partners.get(num(r.p, "partner"));
            if (p == null || !hasSkill(p, skill)) throw new ApiError(404, "partner_not_found", "This partner doesn't offer this service.");
            checkTime(t, false);
            if (!free(p, t, minutes, 0)) throw new ApiError(400, "partner_unavailable", s(p, "name") + " is not available at that time.");
            return out;
        }
        checkTime(t, false);
        List<JsonObject> pool = b(r.p, "filter_by_gender") ? byGender(cands, s(r.p, "gender_preference")) : cands;
        List<JsonObject> favorites = new ArrayList<>(), farFavorites = new ArrayList<>();
        for (JsonElement e : u.getAsJsonArray("preferred")) {
            JsonObject p = partners.get(e.getAsInt());
            if (p == null || !hasSkill(p, skill)) continue;
            if (!cands.contains(p)) farFavorites.add(p);
            else if (!free(p, t, minutes, 0)) favorites.add(p);
            else { favorites.clear(); farFavorites.clear(); break; }
        }
        if (pool.stream().noneMatch(p -> free(p, t, minutes, 0))) {
            if (cands.stream().anyMatch(p -> free(p, t, minutes, 0)))
                throw new ApiError(400, "other_partners_available", "No " + s(r.p, "gender_preference") + " partner is free at that time, but others are. Book with them?");
            throw fullyBooked(cands, t, minutes, 0, q);
        }
        if (!favorites.isEmpty()) out.add("unavailable_favorite_partners", json(favorites.stream().map(this::partnerJson).toList()));
        if (!farFavorites.isEmpty()) out.add("out_of_coverage_partners", json(farFavorites.stream().map(this::partnerJson).toList()));
        return out;
    }

    private JsonObject newBooking(JsonObject u, JsonObject q, LocalDateTime t, JsonObject b, int pm, Integer partner) {
        int id = newId();
        JsonArray items = new JsonArray();
        for (JsonElement e : q.getAsJsonArray("lines")) { JsonObject l = e.getAsJsonObject().deepCopy(); l.addProperty("id", newId()); items.add(l); }
        JsonObject bk = obj("id", id, "user", i(u, "id"), "code", "SL" + id, "time", t, "status", partner == null ? NEW : ASSIGNED,
            "partner", partner, "items", items, "duration", i(q, "duration"), "price", d(q, "price"), "discount", d(q, "discount"),
            "amount_to_collect", d(q, "amount_to_collect"), "balance_used", d(q, "balance_used"), "address", s(b, "address"),
            "lat", b.get("lat"), "long", b.get("long"), "promo_code", has(b, "promotion_code") ? s(b, "promotion_code") : "",
            "payment_method_preference", pm, "cancellation_fee", 0, "cashback_value", 0, "tip_amount", 0,
            "surcharge_fee", d(q, "surcharge"), "transportation_cost", d(q, "transportation_cost"), "stamps_redemption_id", 0,
            "notes", has(b, "notes") ? s(b, "notes") : "", "rating", 0, "is_paid", false, "skill", i(q, "skill"));
        bookings.put(id, bk);
        u.addProperty("balance", d(u, "balance") - d(q, "balance_used"));
        return bk;
    }

    JsonObject bookingJson(JsonObject bk) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "code", "time", "duration", "price", "amount_to_collect", "discount", "balance_used", "address",
            "lat", "long", "promo_code", "payment_method_preference", "cancellation_fee", "cashback_value", "tip_amount", "surcharge_fee",
            "transportation_cost", "stamps_redemption_id", "rating", "is_paid"}) o.add(k, bk.get(k));
        o.add("int_status", bk.get("status"));
        o.add("payment_method", bk.get("payment_method_preference"));
        JsonArray items = new JsonArray();
        for (JsonElement e : bk.getAsJsonArray("items"))
            items.add(obj("id", i(e, "id"), "quantity", i(e, "quantity"), "product", product(i(e, "product")), "price", d(e, "price"), "happy_hour_discount", d(e, "happy_hour_discount")));
        o.add("items", items);
        JsonObject p = partners.get(i(bk, "partner"));
        o.add("partner", p == null ? JsonNull.INSTANCE : partnerJson(p));
        boolean fav = false;
        for (JsonElement e : users.get(i(bk, "user")).getAsJsonArray("preferred")) fav |= e.getAsInt() == i(bk, "partner");
        o.addProperty("is_preferred_partner", fav);
        o.addProperty("is_favorite_partner", fav);
        o.addProperty("qiscus_room_id", has(bk, "qiscus_room_id") ? s(bk, "qiscus_room_id") : "");
        LocalDateTime t = time(s(bk, "time"));
        boolean done = i(bk, "status") == COMPLETED;
        o.add("started", done ? json(t) : JsonNull.INSTANCE);
        o.add("completed", done ? json(t.plusMinutes(i(bk, "duration"))) : JsonNull.INSTANCE);
        o.add("antigen_metadatas", JsonNull.INSTANCE);
        o.add("patients", bk.has("patients") ? bk.get("patients") : JsonNull.INSTANCE);
        return o;
    }

    private JsonArray bookingList(JsonObject u) {
        JsonArray a = new JsonArray();
        bookings.values().stream().filter(bk -> i(bk, "user") == i(u, "id")).forEach(bk -> a.add(bookingJson(bk)));
        return a;
    }

    private JsonObject withLists(JsonObject out, JsonObject bk) {
        JsonObject skill = skills.get(i(bk, "skill"));
        out.add("do_list", skill == null ? new JsonArray() : skill.get("do_list"));
        out.add("dont_do_list", skill == null ? new JsonArray() : skill.get("dont_do_list"));
        return out;
    }

    private void checkCash(int pm, int skill, double amount) {
        boolean disabled = false;
        for (JsonElement e : cfg.getAsJsonArray("cash_disabled_skills")) disabled |= e.getAsInt() == skill;
        if (pm == CASH && (disabled || amount >= d(cfg, "cash_limit")))
            throw new ApiError(400, "digital_payment_method_only", "Cash is not available for this booking. Please choose a digital payment method.");
    }

    JsonObject addBooking(JsonObject u, Req r) {
        JsonObject b = r.p.getAsJsonObject("booking");
        if (b == null) throw new ApiError(400, "missing_booking", "The field booking is required.");
        if (unpaidFee(u)) throw new ApiError(400, "has_unpaid_booking", "Please pay your unpaid cancellation fee before making a new booking.");
        double lat = d(b, "lat"), lon = d(b, "long");
        checkArea(lat, lon);
        LocalDateTime t = time(s(b, "time"));
        checkTime(t, false);
        int pm = i(b, "payment_method_preference");
        Integer rewardId = has(b, "reward_id") ? i(b, "reward_id") : null;
        JsonObject q = quote(u, r.p.getAsJsonArray("items"), t, s(b, "promotion_code"), pm, rewardId);
        int minutes = i(q, "duration");
        JsonObject partner;
        if (has(b, "partner")) {
            partner = partners.get(i(b, "partner"));
            if (partner == null || !hasSkill(partner, i(q, "skill"))) throw new ApiError(404, "partner_not_found", "This partner doesn't offer this service.");
            checkCash(pm, i(q, "skill"), d(q, "amount_to_collect")); // the chosen partner takes digital payments only
            if (!free(partner, t, minutes, 0)) throw new ApiError(400, "partner_already_booked", s(partner, "name") + " has just been booked at that time.");
        } else {
            List<JsonObject> cands = candidates(i(q, "skill"), lat, lon);
            List<JsonObject> pool = new ArrayList<>(byGender(cands, s(b, "gender_preference")));
            pool.addAll(cands);
            partner = pool.stream().filter(p -> free(p, t, minutes, 0)).findFirst().orElseThrow(() -> fullyBooked(cands, t, minutes, 0, q));
        }
        JsonObject bk = newBooking(u, q, t, b, pm, i(partner, "partner_id"));
        if (has(b, "promotion_code")) for (JsonElement e : u.getAsJsonArray("vouchers"))
            if (s(b, "promotion_code").trim().equalsIgnoreCase(s(e, "code"))) e.getAsJsonObject().addProperty("used", true);
        if (rewardId != null) {
            useStamps(u, i(rewards.get(rewardId), "stamps_to_redeem"));
            bk.addProperty("stamps_redemption_id", newId());
        }
        return withLists(bookingJson(bk), bk);
    }

    private JsonObject ownBooking(JsonObject u, int id) {
        JsonObject bk = bookings.get(id);
        if (bk == null || i(bk, "user") != i(u, "id")) throw new ApiError(404, "booking_not_found", "This booking was not found.");
        return bk;
    }

    JsonObject changeTime(JsonObject u, Req r) {
        JsonObject bk = ownBooking(u, num(r.p, "booking"));
        if (i(bk, "status") < NEW || i(bk, "status") > 3) throw new ApiError(400, "booking_not_changeable", "This booking can no longer be changed.");
        if (LocalDateTime.now().plusHours(i(cfg, "min_change_hours")).isAfter(time(s(bk, "time"))))
            throw new ApiError(400, "too_late_to_change", "The time can only be changed until " + i(cfg, "min_change_hours") + " hours before the booking.");
        LocalDateTime t = time(s(r.p, "time"));
        checkTime(t, false);
        int minutes = i(bk, "duration");
        JsonObject partner;
        if (has(r.p, "partner")) {
            partner = partners.get(num(r.p, "partner"));
            if (partner == null) throw new ApiError(404, "partner_not_found", "This partner is no longer available.");
            if (!free(partner, t, minutes, i(bk, "id"))) throw new ApiError(400, "partner_unavailable", s(partner, "name") + " is not available at that time.");
        } else {
            List<JsonObject> pool = new ArrayList<>();
            if (partners.containsKey(i(bk, "partner"))) pool.add(partners.get(i(bk, "partner")));
            List<JsonObject> cands = candidates(i(bk, "skill"), d(bk, "lat"), d(bk, "long"));
            pool.addAll(cands);
            partner = pool.stream().filter(p -> free(p, t, minutes, i(bk, "id"))).findFirst().orElseThrow(() -> fullyBooked(cands, t, minutes, i(bk, "id"), null));
        }
        bk.add("time", json(t));
        bk.addProperty("partner", i(partner, "partner_id"));
        bk.addProperty("status", ASSIGNED);
        return obj("booking", bookingJson(bk));
    }

    JsonObject createRequest(JsonObject u, Req r) {
        double lat = d(r.p, "lat"), lon = d(r.p, "long");
        checkArea(lat, lon);
        LocalDateTime t = time(s(r.p, "time"));
        checkTime(t, b(r.p, "force"));
        JsonObject q = quote(u, r.p.getAsJsonArray("items"), t, null, i(r.p, "payment_method_preference"), null);
        if (has(r.p, "partner")) {
            JsonObject p = partners.get(num(r.p, "partner"));
            if (p == null) throw new ApiError(404, "partner_not_found", "This partner is no longer available.");
            if (busy(p, t, i(q, "duration"), 0)) throw new ApiError(400, "partner_already_booked", s(p, "name") + " already has a booking at that time.");
        }
        int id = newId();
        JsonObject rq = obj("id", id, "user", i(u, "id"), "time", t, "quote", q, "body", r.p.deepCopy(), "booking", null, "canceled", false,
            "expires", LocalDateTime.now().plusSeconds(i(cfg, "request_expiry_seconds")));
        requests.put(id, rq);
        assign(u, rq);
        return obj("booking_request_id", id, "expiration_date", s(rq, "expires"));
    }

    /** Gives a pending request the asked partner if free on schedule, else the nearest free partner. */
    private void assign(JsonObject u, JsonObject rq) {
        if (!rq.get("booking").isJsonNull() || b(rq, "canceled")) return;
        JsonObject q = rq.getAsJsonObject("quote"), body = rq.getAsJsonObject("body");
        LocalDateTime t = time(s(rq, "time"));
        List<JsonObject> pool = new ArrayList<>();
        if (has(body, "partner") && partners.containsKey(i(body, "partner"))) pool.add(partners.get(i(body, "partner")));
        pool.addAll(candidates(i(q, "skill"), d(body, "lat"), d(body, "long")));
        for (JsonObject p : pool) if (free(p, t, i(q, "duration"), 0) || (b(body, "force") && !busy(p, t, i(q, "duration"), 0) && p == pool.get(0))) {
            JsonObject bk = newBooking(u, q, t, body, i(body, "payment_method_preference"), i(p, "partner_id"));
            rq.addProperty("booking", i(bk, "id"));
            return;
        }
    }

    JsonObject bookingRequest(JsonObject u, Req r) {
        JsonObject rq = requests.get(Integer.parseInt(r.id));
        if (rq == null || i(rq, "user") != i(u, "id")) throw new ApiError(404, "request_not_found", "This booking request was not found.");
        if (b(rq, "canceled")) throw new ApiError(400, "request_canceled", "This booking request was canceled.");
        assign(u, rq);
        if (rq.get("booking").isJsonNull()) {
            if (LocalDateTime.now().isAfter(time(s(rq, "expires"))))
                throw new ApiError(400, "request_expired", "No partner accepted your request in time.");
            JsonObject body = rq.getAsJsonObject("body");
            return obj("booking_request", obj("id", i(rq, "id"), "booking", obj("time", s(rq, "time"), "address", s(body, "address"), "int_status", 10)));
        }
        JsonObject bk = bookings.get(i(rq, "booking"));
        return withLists(obj("booking_request", obj("id", i(rq, "id"), "booking", bookingJson(bk))), bk);
    }

    JsonObject cancelRequest(JsonObject u, Req r) {
        JsonObject rq = requests.get(num(r.p, "booking_request"));
        if (rq == null || i(rq, "user") != i(u, "id")) throw new ApiError(404, "request_not_found", "This booking request was not found.");
        rq.addProperty("canceled", true);
        if (!rq.get("booking").isJsonNull()) bookings.get(i(rq, "booking")).addProperty("status", CANCELED);
        return new JsonObject();
    }

    JsonObject syncBookings(JsonObject u, Req r) { return obj("bookings", bookingList(u)); }

    JsonObject booking(JsonObject u, Req r) {
        JsonObject bk = ownBooking(u, Integer.parseInt(r.id));
        JsonObject out = withLists(bookingJson(bk), bk);
        out.add("notes", json(s(bk, "notes").isEmpty() ? List.of() : List.of(s(bk, "notes"))));
        return out;
    }

    JsonObject eta(JsonObject u, Req r) {
        JsonObject bk = ownBooking(u, Integer.parseInt(r.id));
        JsonObject p = partners.get(i(bk, "partner"));
        if (p == null) throw new ApiError(400, "no_partner", "No partner is assigned yet.");
        double minutes = km(d(p, "lat"), d(p, "long"), d(bk, "lat"), d(bk, "long")) / d(cfg, "speed_kmh") * 60;
        return obj("duration", (int) Math.ceil(minutes) + 5 + " mins");
    }

    JsonObject bookingToReview(JsonObject u, Req r) {
        JsonObject last = null;
        for (JsonObject bk : bookings.values())
            if (i(bk, "user") == i(u, "id") && i(bk, "status") == COMPLETED && i(bk, "rating") == 0) last = bk;
        return obj("booking", last == null ? null : bookingJson(last));
    }

    JsonObject cancelBooking(JsonObject u, Req r) {
        JsonObject bk = ownBooking(u, num(r.p, "id"));
        String reason = s(r.p, "reason");
        if (reason == null || reason.trim().length() < 5) throw new ApiError(400, "invalid_reason", "Please tell us why you cancel (at least 5 characters).");
        if (i(bk, "status") < NEW || i(bk, "status") > 5) throw new ApiError(400, "booking_not_cancellable", "This booking can no longer be canceled.");
        bk.addProperty("status", CANCELED);
        bk.addProperty("cancel_reason", reason);
        u.addProperty("balance", d(u, "balance") + d(bk, "balance_used"));
        if (!bk.get("partner").isJsonNull() && LocalDateTime.now().plusHours(i(cfg, "free_cancel_hours")).isAfter(time(s(bk, "time")))) {
            bk.addProperty("cancellation_fee", i(cfg, "cancellation_fee"));
            fees.add(obj("id", newId(), "user", i(u, "id"), "booking", i(bk, "id"), "value", i(cfg, "cancellation_fee"), "paid", false));
        }
        return obj("booking", bookingJson(bk));
    }

    JsonObject modifyPaymentMethod(JsonObject u, Req r) {
        JsonObject bk = ownBooking(u, num(r.p, "booking"));
        int pm = num(r.p, "payment_method_preference");
        if (pm < 1 || pm > 13) throw new ApiError(400, "invalid_payment_method", "This payment method is not available.");
        if (b(bk, "is_paid") || i(bk, "status") >= COMPLETED) throw new ApiError(400, "booking_not_changeable", "The payment method of this booking can no longer be changed.");
        checkCash(pm, i(bk, "skill"), d(bk, "amount_to_collect"));
        bk.addProperty("payment_method_preference", pm);
        return new JsonObject();
    }

    // ---- reviews and preferred partners ----
    JsonObject reviewQuestions(JsonObject u, Req r) {
        ownBooking(u, Integer.parseInt(r.id));
        return obj("questions", seed.get("review_questions"));
    }

    JsonObject review(JsonObject u, Req r) {
        JsonObject bk = ownBooking(u, num(r.p, "booking"));
        int rating = num(r.p, "rating");
        if (rating < 1 || rating > 5) throw new ApiError(400, "invalid_rating", "Please rate from 1 to 5 stars.");
        if (i(bk, "status") != COMPLETED) throw new ApiError(400, "booking_not_completed", "Only completed bookings can be reviewed.");
        if (i(bk, "rating") != 0) throw new ApiError(400, "already_reviewed", "This booking has already been reviewed.");
        bk.addProperty("rating", rating);
        bk.add("review_notes", r.p.get("notes"));
        bk.add("review_answers", r.p.get("review_answers"));
        return new JsonObject();
    }

    JsonObject reviewPhotos(JsonObject u, Req r) {
        JsonObject bk = ownBooking(u, num(r.p, "booking"));
        if (i(bk, "rating") == 0) throw new ApiError(400, "not_reviewed", "Please review the booking before adding photos.");
        JsonElement photos = r.p.get("photos");
        int count = photos == null ? 0 : photos.isJsonArray() ? photos.getAsJsonArray().size() : 1;
        if (count == 0 || count > 2) throw new ApiError(400, "invalid_photos", "Please add one or two photos.");
        bk.addProperty("review_photos", count);
        return new JsonObject();
    }

    JsonObject preferredPartner(JsonObject u, Req r, boolean set) {
        int id = num(r.p, "partner");
        if (!partners.containsKey(id)) throw new ApiError(404, "partner_not_found", "This partner is no longer available.");
        JsonArray pref = u.getAsJsonArray("preferred");
        pref.remove(new com.google.gson.JsonPrimitive(id));
        if (set) pref.add(id);
        return new JsonObject();
    }

    JsonObject preferredPartners(JsonObject u, Req r) {
        Set<Integer> ids = new java.util.LinkedHashSet<>();
        u.getAsJsonArray("preferred").forEach(e -> ids.add(e.getAsInt()));
        bookings.values().stream().filter(bk -> i(bk, "user") == i(u, "id") && partners.containsKey(i(bk, "partner"))).forEach(bk -> ids.add(i(bk, "partner")));
        JsonArray a = new JsonArray();
        for (int id : ids) {
            JsonObject p = partners.get(id);
            a.add(obj("id", i(p, "id"), "name", s(p, "name"), "photo", s(p, "photo"), "average_rating", d(p, "average_rating"),
                "partner_id", id, "is_preferred", u.getAsJsonArray("preferred").contains(new com.google.gson.JsonPrimitive(id)), "salutation", s(p, "salutation")));
        }
        return obj("preferred_partner_list", a);
    }

    // ---- payments (billing: nothing is ever paid here) ----
    JsonObject pay(JsonObject u, Req r) {
        String method = r.id, ref = "TX" + newId();
        if (has(r.p, "voucher_order")) {
            JsonObject o = ownOrder(u, num(r.p, "voucher_order"));
            if (i(o, "status") != 10) throw new ApiError(400, "order_not_payable", "This order can no longer be paid.");
            o.addProperty("payment_method", method.equals("shopee-pay") ? 6 : method.equals("ovo") ? 5 : 4);
            return payAnswer(u, method, ref, d(o, "price"));
        }
        JsonObject bk = ownBooking(u, num(r.p, "booking"));
        if (b(bk, "is_paid")) throw new ApiError(400, "already_paid", "This booking has already been paid.");
        if (i(bk, "status") == CANCELED) throw new ApiError(400, "booking_canceled", "This booking was canceled.");
        int tip = has(r.p, "tip_amount") ? num(r.p, "tip_amount") : 0;
        if (tip < 0) throw new ApiError(400, "invalid_tip", "The tip can't be negative.");
        bk.addProperty("tip_amount", tip);
        transactions.put(i(bk, "id"), ref);
        return payAnswer(u, method, ref, d(bk, "amount_to_collect") + tip);
    }

    private JsonObject payAnswer(JsonObject u, String method, String ref, double amount) {
        String page = "https://payment.example/" + method + "/checkout?reference=" + ref;
        return switch (method) {
            case "dana", "gopay" -> obj("url", page);
            case "shopee-pay" -> obj("redirect_url_app", page);
            case "ovo" -> obj("status", "New");
            case "mandiri-virtual-account" -> obj("bill_key", String.format("%012d", i(u, "id") * 1000L + nextId % 1000), "biller_code", "70012", "amount_to_collect", amount);
            case "bni-va" -> obj("va_number", String.format("988%013d", i(u, "id")), "amount_to_collect", amount);
            default -> obj("va_number", s(u, "bca_va_number"), "amount_to_collect", amount);
        };
    }

    JsonObject paymentStatus(JsonObject u, Req r) {
        JsonObject bk = ownBooking(u, num(r.p, "booking"));
        if (!transactions.containsKey(i(bk, "id"))) throw new ApiError(400, "transaction_not_found", "We couldn't find a payment for this booking.");
        return obj("status", "New");
    }

    JsonObject tipByCard(JsonObject u, Req r) {
        ownBooking(u, num(r.p, "booking"));
        if (u.get("card").isJsonNull()) throw new ApiError(400, "no_saved_card", "Please add a credit card first.");
        throw new ApiError(400, "payment_failed", "Your card payment could not be processed.");
    }

    JsonObject saveCard(JsonObject u, Req r) {
        String suffix = s(r.p, "card_suffix"), token = s(r.p, "card_token"), bin = s(r.p, "bin_number");
        int month = num(r.p, "expiration_month"), year = num(r.p, "expiration_year");
        if (token == null || token.isEmpty() || suffix == null || !suffix.matches("\\d{4}") || bin == null || !bin.matches("\\d{6}|\\d{8}") || month < 1 || month > 12 || year < LocalDate.now().getYear())
            throw new ApiError(400, "invalid_card", "The card details are not valid.");
        JsonObject card = obj("card_suffix", suffix, "card_token", token, "expiration_month", month, "expiration_year", year);
        u.add("card", card);
        return card.deepCopy();
    }

    JsonObject deleteCard(JsonObject u, Req r) {
        if (u.get("card").isJsonNull()) throw new ApiError(404, "card_not_found", "There is no saved card.");
        u.add("card", JsonNull.INSTANCE);
        return new JsonObject();
    }

    // ---- gift vouchers and orders ----
    JsonObject giftVouchers(JsonObject u, Req r) {
        JsonArray a = new JsonArray();
        giftVouchers.values().stream().filter(g -> b(g, "is_active")).forEach(a::add);
        return obj("gift_vouchers", a);
    }

    JsonObject giftVoucher(JsonObject u, Req r) {
        JsonObject g = giftVouchers.get(Integer.parseInt(r.id));
        if (g == null) throw new ApiError(404, "gift_voucher_not_found", "This gift voucher is no longer available.");
        return g;
    }

    JsonObject redeemGiftVoucher(JsonObject u, Req r) {
        String code = s(r.p, "voucher_code") == null ? "" : s(r.p, "voucher_code").trim().toUpperCase();
        Integer gv = giftCodes.get(code);
        if (gv == null) throw new ApiError(400, "invalid_voucher_code", "The voucher code is not valid.");
        if (!usedGiftCodes.add(code)) throw new ApiError(400, "voucher_already_redeemed", "This voucher code has already been redeemed.");
        LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
        JsonObject v = obj("id", newId(), "code", code, "start_date", now, "end_date", now.plusDays(i(cfg, "voucher_validity_days")),
            "is_active", true, "voucher_template", giftVouchers.get(gv).get("voucher_template"));
        u.getAsJsonArray("vouchers").add(v);
        return v.deepCopy();
    }

    private JsonObject ownOrder(JsonObject u, int id) {
        JsonObject o = orders.get(id);
        if (o == null || i(o, "user") != i(u, "id")) throw new ApiError(404, "order_not_found", "This order was not found.");
        if (i(o, "status") == 10 && LocalDateTime.now().isAfter(time(s(o, "expiration_time")))) o.addProperty("status", 40);
        return o;
    }

    private static JsonObject orderJson(JsonObject o) { JsonObject c = o.deepCopy(); c.remove("user"); return c; }

    JsonObject orders(JsonObject u, Req r) {
        JsonArray a = new JsonArray();
        new ArrayList<>(orders.values()).stream().filter(o -> i(o, "user") == i(u, "id")).forEach(o -> a.add(orderJson(ownOrder(u, i(o, "id")))));
        return obj("voucher_orders", a);
    }

    JsonObject order(JsonObject u, Req r) { return orderJson(ownOrder(u, Integer.parseInt(r.id))); }

    JsonObject addOrder(JsonObject u, Req r) {
        JsonObject g = giftVouchers.get(num(r.p, "gift_voucher"));
        if (g == null || !b(g, "is_active")) throw new ApiError(404, "gift_voucher_not_found", "This gift voucher is no longer available.");
        int qty = num(r.p, "quantity");
        if (qty < 1 || qty > 10) throw new ApiError(400, "invalid_quantity", "You can order 1 to 10 vouchers at a time.");
        String email = s(r.p, "recipient_email");
        if (email != null && !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, "invalid_email", "Please enter a valid email address.");
        int id = newId();
        LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
        JsonObject o = obj("id", id, "user", i(u, "id"), "created_time", now, "number", "GVO-" + id, "gift_voucher_data", g, "quantity", qty,
            "price", d(g, "price") * qty, "status", 10, "payment_method", 4, "expiration_time", now.plusHours(i(cfg, "order_expiry_hours")),
            "recipient_email", email == null || email.isEmpty() ? null : email);
        orders.put(id, o);
        return orderJson(o);
    }

    JsonObject cancelOrder(JsonObject u, Req r) {
        JsonObject o = ownOrder(u, num(r.p, "voucher_order"));
        if (i(o, "status") != 10) throw new ApiError(400, "order_not_cancellable", "This order can no longer be canceled.");
        o.addProperty("status", 30);
        return orderJson(o);
    }

    // ---- stamps and rewards ----
    private void grantStamps(JsonObject u, int n) {
        if (n <= 0) return;
        u.getAsJsonArray("stamp_grants").add(obj("left", n, "expiration_date", LocalDate.now().plusDays(i(cfg, "stamps_validity_days")).atStartOfDay()));
        int total = 0;
        for (JsonElement e : u.getAsJsonArray("stamp_grants")) total += i(e, "left");
        u.addProperty("number_of_stamps", total);
    }

    private void useStamps(JsonObject u, int n) {
        for (JsonElement e : u.getAsJsonArray("stamp_grants")) {
            int take = Math.min(n, i(e, "left"));
            e.getAsJsonObject().addProperty("left", i(e, "left") - take);
            n -= take;
        }
        int total = 0;
        for (JsonElement e : u.getAsJsonArray("stamp_grants")) total += i(e, "left");
        u.addProperty("number_of_stamps", total);
    }

    JsonObject rewards(JsonObject u, Req r) {
        JsonArray a = new JsonArray();
        rewards.values().forEach(w -> { JsonObject c = w.deepCopy(); c.remove("image_url"); a.add(c); });
        return obj("rewards", a, "is_registered", b(u, "is_active"));
    }

    JsonObject redeemReward(JsonObject u, Req r) {
        JsonObject w = rewards.get(num(r.p, "reward_id"));
        if (w == null) throw new ApiError(404, "reward_not_found", "This reward is no longer available.");
        if (i(w, "product_id") > 0) throw new ApiError(400, "reward_needs_booking", "This reward is redeemed by booking its service.");
        if (!b(u, "is_active")) throw new ApiError(400, "not_registered", "Please join the stamps programme first.");
        if (i(u, "number_of_stamps") < i(w, "stamps_to_redeem")) throw new ApiError(400, "insufficient_stamps", "You don't have enough stamps for this reward.");
        useStamps(u, i(w, "stamps_to_redeem"));
        return obj("customer", obj("stamps_remaining", i(u, "number_of_stamps")), "reward", obj("reward_id", i(w, "reward_id"), "extra_data", obj("image_url", s(w, "image_url"))));
    }

    JsonObject stampsValidity(JsonObject u, Req r) {
        JsonArray a = new JsonArray();
        for (JsonElement e : u.getAsJsonArray("stamp_grants"))
            if (i(e, "left") > 0) a.add(obj("stamps_to_expire", i(e, "left"), "expiration_date", s(e, "expiration_date")));
        return obj("expiration_journals", a);
    }

    JsonObject messageSent(JsonObject u, Req r) {
        if (!has(r.p, "room_id") || !partners.containsKey(num(r.p, "partner_id"))) throw new ApiError(400, "invalid_room", "The chat room is not valid.");
        u.addProperty("messages_sent", i(u, "messages_sent") + 1);
        return new JsonObject();
    }
}
