// Stand-in for the salon's backend server (not available): HTTP routing over the in-memory Store on 127.0.0.1.
package salon.backend;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    static final Logger LOG = Logger.getLogger("salon.backend");

    /** An answer with an HTTP error code and {error_code, error_description, ...extra}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status; final String code; final JsonObject extra;
        ApiError(int status, String code, String description) { this(status, code, description, new JsonObject()); }
        ApiError(int status, String code, String description, JsonObject extra) {
            super(description); this.status = status; this.code = code; this.extra = extra;
        }
    }

    /** A parsed request: query or body fields in p, the path id, the headers. */
    static final class Req {
        final JsonObject p; final String id; final HttpExchange ex;
        Req(JsonObject p, String id, HttpExchange ex) { this.p = p; this.id = id; this.ex = ex; }
    }

    private record Route(String method, Pattern path, boolean auth, BiFunction<JsonObject, Req, JsonObject> handler) { }

    private final HttpServer http;
    private final Store store;
    private final List<Route> routes = new ArrayList<>();

    private BackendServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        Store s = store;
        open("POST", "/api/auth/request-code/", s::requestCode);
        open("POST", "/api/auth/register", s::register);
        on("GET", "/api/users/details", s::userDetails);
        on("POST", "/api/auth/change-profile", s::changeProfile);
        on("POST", "/api/auth/logout", s::logout);
        on("POST", "/api/devices/register-fcm-token", s::registerFcm);
        on("POST", "/api/users/save-date-tnc-shown", s::tncShown);
        on("POST", "/api/pop-ups/send-promotion-email", s::promotionEmail);
        on("GET", "/api/etc/get-refferal-credit", s::referralCredit);
        on("GET", "/api/skills/", s::skills);
        on("GET", "/api/products/", s::products);
        on("GET", "/api/v3/banners/get-banners", s::banners);
        on("GET", "/api/v2/promotions/get-available-promotion", s::promotions);
        on("GET", "/api/users/get-vouchers", s::vouchers);
        on("GET", "/api/etc/get-promotion-banner-with-session", s::popupForUser);
        on("GET", "/api/pop-ups/(\\d+)", s::popup);
        on("GET", "/api/users/payments/get-unpaid-cancellation-fee/", s::unpaidFees);
        on("GET", "/api/happy-hours/get-by-products/", s::happyHoursByProducts);
        on("GET", "/api/happy-hours/", s::happyHours);
        on("GET", "/api/happy-hours/details/(\\d+)/", s::happyHour);
        on("POST", "/api/locations/customer-location-update", s::locationUpdate);
        on("GET", "/api/users/get-partners", s::partners);
        on("POST", "/api/partners/get-availabilities", s::availabilities);
        on("POST", "/api/v3/bookings/preview", s::preview);
        on("POST", "/api/bookings/validate-promotion-code", s::validatePromotion);
        on("POST", "/api/v3/bookings/add", s::addBooking);
        on("POST", "/api/v3/bookings/change-time", s::changeTime);
        on("POST", "/api/booking-requests/create", s::createRequest);
        on("GET", "/api/booking-requests/(\\d+)", s::bookingRequest);
        on("POST", "/api/booking-requests/cancel", s::cancelRequest);
        on("GET", "/api/bookings/sync", s::syncBookings);
        on("GET", "/api/bookings/get-booking-to-review", s::bookingToReview);
        on("GET", "/api/bookings/(\\d+)/", s::booking);
        on("GET", "/api/bookings/(\\d+)/calculate-eta", s::eta);
        on("POST", "/api/bookings/cancel", s::cancelBooking);
        on("POST", "/api/bookings/modify-payment-method", s::modifyPaymentMethod);
        on("GET", "/api/partners/get-location", s::partnerLocation);
        on("GET", "/api/health-checks", s::healthChecks);
        on("GET", "/api/booking-reviews/(\\d+)/get-review-questions", s::reviewQuestions);
        on("POST", "/api/booking-reviews/client-review-v2", s::review);
        on("POST", "/api/booking-reviews/client-review-photo", s::reviewPhotos);
        on("POST", "/api/preferred-partners/set", (u, r) -> s.preferredPartner(u, r, true));
        on("POST", "/api/preferred-partners/remove", (u, r) -> s.preferredPartner(u, r, false));
        on("GET", "/api/preferred-partners/", s::preferredPartners);
        on("POST", "/api/users/payments/pay-with-(dana|gopay|ovo|shopee-pay|va|mandiri-virtual-account|bni-va)", s::pay);
        on("POST", "/api/users/payments/(ovo|shopee-pay)-payment-status", s::paymentStatus);
        on("POST", "/api/bookings/tip-by-credit-card", s::tipByCard);
        on("POST", "/api/payments/save-card", s::saveCard);
        on("POST", "/api/payments/delete-card", s::deleteCard);
        on("GET", "/api/gift-vouchers", s::giftVouchers);
        on("GET", "/api/gift-vouchers/(\\d+)", s::giftVoucher);
        on("POST", "/api/gift-vouchers/redeem/", s::redeemGiftVoucher);
        on("GET", "/api/gift-vouchers/orders", s::orders);
        on("GET", "/api/gift-vouchers/orders/(\\d+)", s::order);
        on("POST", "/api/gift-vouchers/orders/add/", s::addOrder);
        on("POST", "/api/gift-vouchers/orders/cancel/", s::cancelOrder);
        on("GET", "/api/v2/stamps/rewards", s::rewards);
        on("POST", "/api/stamps/redeem-pregenerated-voucher", s::redeemReward);
        on("GET", "/api/users/get-stamps-validity", s::stampsValidity);
        on("POST", "/api/chat-rooms/message-sent", s::messageSent);
        http.createContext("/", this::handle);
    }

    private void on(String method, String path, BiFunction<JsonObject, Req, JsonObject> h) {
        routes.add(new Route(method, Pattern.compile(path), true, h));
    }

    private void open(String method, String path, BiFunction<JsonObject, Req, JsonObject> h) {
        routes.add(new Route(method, Pattern.compile(path), false, h));
    }

    /** Starts the server on 127.0.0.1 at the given port (0 = a free port), seeded from seed.json. */
    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            BackendServer server = new BackendServer(http, new Store());
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port(); }

    public void stop() { http.stop(0); }

    /** The last verification code sent to this mobile number by /api/auth/request-code/, or null. */
    public String lastCode(String mobile) { return store.lastCode(mobile); }

    /** Links a booking to the chat room opened for it on the chat server (Qiscus), as the salon's server does once a partner is assigned. */
    public void linkChatRoom(int booking, long room) { store.linkChatRoom(booking, room); }

    /** Issues a new code for a gift voucher, as the salon's server does once an order for it is paid. */
    public String issueGiftCode(int giftVoucher) { return store.issueGiftCode(giftVoucher); }

    /** Moves a booking to a status (Booking.Status ordinal) as the partner's app reports it: departed, arrived, started, completed. */
    public void partnerUpdate(int booking, int status) { store.partnerUpdate(booking, status); }

    /** Time running out on a pending booking request, as its expiry passes with no partner found. */
    public void expireRequest(int request) { store.expireRequest(request); }

    /** Adds a patient's laboratory result (a PDF URL) to a booking, as the medical officer's app uploads it. */
    public void labResult(int booking, String name, String identificationNumber, String resultUrl) { store.labResult(booking, name, identificationNumber, resultUrl); }

    /** A booking's review as the salon's staff see it: {rating, notes, review_answers, review_photos}. */
    public String review(int booking) { return store.review(booking); }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject out;
        try {
            String path = ex.getRequestURI().getRawPath();
            Route route = null;
            Matcher m = null;
            for (Route r : routes) {
                Matcher rm = r.path.matcher(path);
                if (r.method.equals(ex.getRequestMethod()) && rm.matches()) { route = r; m = rm; break; }
            }
            if (route == null) throw new ApiError(404, "not_found", "No such endpoint: " + ex.getRequestMethod() + " " + path);
            Req req = new Req(params(ex), m.groupCount() > 0 ? m.group(1) : null, ex);
            synchronized (store) {
                JsonObject user = route.auth ? store.authenticate(req) : null;
                if (!route.auth) store.checkToken(req);
                out = route.handler.apply(user, req);
            }
        } catch (ApiError e) {
            status = e.status;
            out = e.extra.deepCopy();
            out.addProperty("error_code", e.code);
            out.addProperty("error_description", e.getMessage());
        } catch (RuntimeException e) {
            LOG.warning("request failed: " + e);
            status = 500;
            out = new JsonObject();
            out.addProperty("error_code", "server_error");
            out.addProperty("error_description", "Sorry, we had trouble processing your request.");
        }
        byte[] body = new GsonBuilder().serializeNulls().disableHtmlEscaping().create().toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    /** Query fields (GET), or the JSON, form or multipart body (POST); repeated names become arrays. */
    private static JsonObject params(HttpExchange ex) throws IOException {
        JsonObject p = new JsonObject();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) addForm(p, query);
        if (!"POST".equals(ex.getRequestMethod())) return p;
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(p, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (type.contains("x-www-form-urlencoded")) {
            addForm(p, new String(body, StandardCharsets.UTF_8));
        } else if (body.length > 0) {
            JsonElement json;
            try {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                throw new ApiError(400, "invalid_json", "The request body is not JSON.");
            }
            if (!json.isJsonObject()) throw new ApiError(400, "invalid_json", "The request body is not a JSON object.");
            json.getAsJsonObject().entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
        }
        return p;
    }

    private static void addForm(JsonObject p, String form) {
        for (String pair : form.split("&")) {
            if (pair.startsWith("?")) pair = pair.substring(1);
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            add(p, k, v);
        }
    }

    private static void add(JsonObject p, String k, String v) {
        if (!p.has(k)) { p.addProperty(k, v); return; }
        JsonElement old = p.get(k);
        JsonArray a = old.isJsonArray() ? old.getAsJsonArray() : new JsonArray();
        if (!old.isJsonArray()) a.add(old);
        a.add(v);
        p.add(k, a);
    }

    /** Text parts become fields; a file part adds its file name under its part name. */
    private static void multipart(JsonObject p, byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            String value = part.substring(split + 4).replaceAll("\r\n$", "");
            String key = name.group(1).replace("[]", "");
            if (file.find()) {
                if (value.isEmpty()) throw new ApiError(400, "empty_file", "The uploaded file " + file.group(1) + " is empty.");
                add(p, key, file.group(1));
            } else {
                add(p, key, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
