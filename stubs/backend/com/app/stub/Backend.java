/*
 * Stand-in for the app's backend server (https://app-backend.example/), which can't be had here.
 *
 * A small working server on loopback: every app call is a POST with a JSON body, answered from
 * state held in memory that earlier calls made. Only the job categories and plans come from the
 * seed file stubs/backend/seed.json (category images from stubs/backend/category/). It speaks TLS
 * with the certificate for app-backend.example in stubs/backend/backend.p12, behind a Tunnel: the
 * app reaches it unchanged through the JVM settings -Dhttps.proxyHost=127.0.0.1
 * -Dhttps.proxyPort=PORT, and trusts it with -Djavax.net.ssl.trustStore=stubs/backend/backend.p12.
 *
 * Payment is a billing service the stand-in does not have: payment-verify hands back the URL of a
 * payment page that stays "payment pending" until a test calls markPaid(jobId, taskerId).
 */
package com.app.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {

    private static final DateTimeFormatter IN_DATE = new DateTimeFormatterBuilder().parseCaseInsensitive()
            .appendPattern("yyyy-M-d").toFormatter(Locale.US);
    private static final DateTimeFormatter IN_TIME = new DateTimeFormatterBuilder().parseCaseInsensitive()
            .appendPattern("h:mm a").toFormatter(Locale.US);
    private static final DateTimeFormatter DOTS = DateTimeFormatter.ofPattern("dd.MM.yyyy", Locale.US);
    private static final DateTimeFormatter DASHES = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.US);
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    private static final DateTimeFormatter POSTED = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US);
    private static final String THUMB = "/uploads/user_profile_pic/thumb/";

    /** A refused request: its message goes back under the endpoint's message key. */
    private static class Refusal extends Exception {
        Refusal(String message) {
            super(message);
        }
    }

    private interface Route {
        JSONObject handle(JSONObject in, String host) throws Exception;
    }

    private static class Endpoint {
        final String key;
        final Route route;

        Endpoint(String key, Route route) {
            this.key = key;
            this.route = route;
        }
    }

    private static class User {
        String id, type, firstName, lastName, email, phone, password;
        String address = "", postcode = "", image = "", gender = "", about = "", categories = "";
        String tagline = "", qualification = "", insurance = "", certificateExt = "";
        byte[] certificate;
    }

    private static class Job {
        String id, customerId, categoryId, planId, title, venu, zip, description, note, equipment, phone, email;
        String directTaskerId = "", taskerId = "";
        LocalDateTime when;
        boolean customerDone, taskerDone;

        boolean booked() {
            return !taskerId.isEmpty();
        }

        boolean completed() {
            return customerDone && taskerDone;
        }
    }

    private static class Application {
        String id, jobId, taskerId;
    }

    private static class Payment {
        String jobId, taskerId, customerId, cost, txnId;
        LocalDate date;
        boolean withdrawn;
    }

    private static class Review {
        String jobId, taskerId, customerId, comment;
        double rating;
        LocalDate date;
    }

    private final Path dir;
    private final HttpServer server;
    private final Tunnel tunnel;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, JSONObject> categories = new LinkedHashMap<>();
    private final Map<String, JSONObject> plans = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Job> jobs = new LinkedHashMap<>();
    private final Map<String, Application> applications = new LinkedHashMap<>();
    private final Map<String, Payment> payments = new LinkedHashMap<>();
    private final List<Review> reviews = new ArrayList<>();
    private final List<String> problems = new ArrayList<>();
    private final Map<String, String> resetCodes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final List<String> log = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    private Backend(Path dir, int port) throws IOException, JSONException {
        this.dir = dir;
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(dir.resolve("seed.json")), StandardCharsets.UTF_8));
        JSONArray cats = seed.optJSONArray("categories");
        for (int i = 0; i < cats.length(); i++) {
            categories.put(cats.optJSONObject(i).optString("id"), cats.optJSONObject(i));
        }
        JSONArray costs = seed.optJSONArray("plans");
        for (int i = 0; i < costs.length(); i++) {
            plans.put(costs.optJSONObject(i).optString("id"), costs.optJSONObject(i));
        }
        routes();
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server = https;
        server.createContext("/", this::exchange);
        server.start();
        tunnel = Tunnel.open(port, server.getAddress().getPort());
    }

    /** The TLS side of a server for app-backend.example, from the stand-in's own key store. */
    public static SSLContext tls() throws IOException {
        try (InputStream in = Files.newInputStream(Paths.get("stubs", "backend", "backend.p12"))) {
            char[] password = "stand-in".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(managers.getKeyManagers(), null, null);
            return context;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException("backend key store: " + e.getMessage(), e);
        }
    }

    /** Starts the stand-in on 127.0.0.1; port 0 picks a free port. */
    public static Backend start(int port) {
        try {
            return new Backend(Paths.get("stubs", "backend"), port);
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("backend stand-in could not start: " + e.getMessage(), e);
        }
    }

    /** The port of the stand-in's proxy, which the https.proxyPort setting names. */
    public int port() {
        return tunnel.port();
    }

    public void stop() {
        tunnel.close();
        server.stop(0);
    }

    /** The lines the stand-in logged, among them the mails it would have sent. */
    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    public static void main(String[] args) throws InterruptedException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Backend stand-in listening on 127.0.0.1:" + backend.port());
        Thread.currentThread().join();
    }

    /**
     * What the billing service would report once the customer paid: the job is booked to that
     * tasker with a payment record. Only tests call this; nothing in the server does.
     */
    public synchronized void markPaid(String jobId, String taskerId) {
        try {
            Job job = payable(jobId, taskerId);
            job.taskerId = taskerId;
            Payment p = new Payment();
            p.jobId = jobId;
            p.taskerId = taskerId;
            p.customerId = job.customerId;
            p.cost = plans.get(job.planId).optString("cost");
            p.txnId = "TXN" + (100000 + random.nextInt(900000));
            p.date = LocalDate.now();
            payments.put(jobId, p);
            note("PAYMENT " + p.txnId + " for job " + jobId + " to tasker " + taskerId);
        } catch (Refusal r) {
            throw new IllegalStateException(r.getMessage());
        }
    }

    private void note(String line) {
        System.out.println(line);
        log.add(line);
    }

    // ---------------------------------------------------------------------------------- HTTP

    private void routes() {
        endpoints.put("/usersApp/login", new Endpoint("msg", this::login));
        endpoints.put("/usersApp/create-account", new Endpoint("msg", this::createAccount));
        endpoints.put("/usersApp/reset-password", new Endpoint("msg", this::resetPassword));
        endpoints.put("/usersApp/check-otp-reset-password", new Endpoint("msg", this::checkResetCode));
        endpoints.put("/usersApp/change-password", new Endpoint("msg", this::changePassword));
        endpoints.put("/usersApp/edit-profile", new Endpoint("msg", this::editProfile));
        endpoints.put("/usersApp/updated-profile", new Endpoint("msg", this::updateProfile));
        endpoints.put("/usersApp/update-image", new Endpoint("msg", this::updateImage));
        endpoints.put("/usersApp/report-problem", new Endpoint("msg", this::reportProblem));
        endpoints.put("/usersApp/customer-dashboard-page", new Endpoint("msg", this::customerDashboard));
        endpoints.put("/customers-app/tasker-profile-view", new Endpoint("data", this::taskerHome));
        endpoints.put("/taskersApp/my-job-list", new Endpoint("data", this::taskerJobs));
        endpoints.put("/customers-app/job-apply", new Endpoint("message", this::apply));
        endpoints.put("/taskersApp/tasker-assign-job", new Endpoint("data", this::taskerAssignments));
        endpoints.put("/customers-app/tasker-job-complete-check", new Endpoint("data", this::taskerComplete));
        endpoints.put("/taskersApp/my-completed-jobs", new Endpoint("data", this::taskerCompletedJobs));
        endpoints.put("/customers-app/my-posted-jobs", new Endpoint("data", this::postedJobs));
        endpoints.put("/customers-app/job-cancel-check", new Endpoint("data", this::cancelJob));
        endpoints.put("/customers-app/accept_job", new Endpoint("data", this::jobsWithResponses));
        endpoints.put("/customers-app/applicants_list", new Endpoint("data", this::applicants));
        endpoints.put("/customers-app/payment-verify", new Endpoint("data", this::paymentLink));
        endpoints.put("/customers-app/accept-joblisting-tasker", new Endpoint("data", this::bookings));
        endpoints.put("/customers-app/customer-job-complite-check", new Endpoint("data", this::customerComplete));
        endpoints.put("/customers-app/tasker-profile-preview", new Endpoint("data", this::taskerPreview));
        endpoints.put("/customers-app/customer-review", new Endpoint("msg", this::review));
        endpoints.put("/customers-app/job-details", new Endpoint("data", this::jobDetails));
        endpoints.put("/customers-app/get-cost", new Endpoint("data", this::plans));
        endpoints.put("/customers-app/get-job-categories", new Endpoint("data", this::categories));
        endpoints.put("/CustomersApp/getUserCategories", new Endpoint("msg", this::userCategories));
        endpoints.put("/customers-app/customer-job-fetch", new Endpoint("data", this::fetchJob));
        endpoints.put("/customers-app/post-job", new Endpoint("message", (in, host) -> postJob(in, false)));
        endpoints.put("/taskers-app/directTaskerAssign", new Endpoint("message", (in, host) -> postJob(in, true)));
        endpoints.put("/customers-app/customer-job-edit", new Endpoint("data", this::editJob));
        endpoints.put("/customers-app/get-customer-payment", new Endpoint("data", this::customerPayments));
        endpoints.put("/taskersApp/get-tasker-payment", new Endpoint("data", this::taskerPayments));
        endpoints.put("/taskersApp/get-tasker-payment-withdraw", new Endpoint("data", this::withdraw));
        endpoints.put("/customers-app/my-review", new Endpoint("data", this::myReviews));
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) {
                host = "127.0.0.1:" + port();
            }
            if ("GET".equals(ex.getRequestMethod())) {
                get(ex, path, host);
                return;
            }
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null || !"POST".equals(ex.getRequestMethod())) {
                send(ex, 404, "application/json", fail("msg", "Unknown request " + path).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            JSONObject out;
            try {
                String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
                JSONObject in = new JSONObject(body.isEmpty() ? "{}" : body);
                synchronized (this) {
                    out = endpoint.route.handle(in, host);
                }
            } catch (Refusal r) {
                out = fail(endpoint.key, r.getMessage());
            } catch (JSONException e) {
                out = fail(endpoint.key, "Invalid request");
            }
            send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", "server error".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void get(HttpExchange ex, String path, String host) throws IOException {
        String[] parts = path.split("/");
        String last = parts.length > 0 ? parts[parts.length - 1] : "";
        if (path.startsWith("/webroot/uploads/category/") && parts.length == 5 && last.matches("[\\w.-]+")
                && Files.isRegularFile(dir.resolve("category").resolve(last))) {
            send(ex, 200, contentType(last), Files.readAllBytes(dir.resolve("category").resolve(last)));
            return;
        }
        byte[] image;
        synchronized (this) {
            image = path.startsWith(THUMB) ? images.get(last) : null;
        }
        if (image != null) {
            send(ex, 200, contentType(last), image);
            return;
        }
        if (path.startsWith("/payment/") && parts.length == 4) {
            boolean known, paid;
            synchronized (this) {
                Job job = jobs.get(parts[2]);
                Payment p = payments.get(parts[2]);
                known = job != null && users.containsKey(parts[3]);
                paid = p != null && p.taskerId.equals(parts[3]);
            }
            if (paid) {
                ex.getResponseHeaders().set("Location", "https://" + host + "/payment-success-app/" + parts[2]);
                send(ex, 302, "text/html", new byte[0]);
            } else if (known) {
                send(ex, 200, "text/html; charset=utf-8", page("Payment pending",
                        "Payment for job " + parts[2] + " is pending."));
            } else {
                send(ex, 404, "text/html; charset=utf-8", page("Not found", "No such payment."));
            }
            return;
        }
        if (path.startsWith("/payment-success-app/") && parts.length == 3) {
            send(ex, 200, "text/html; charset=utf-8", page("Payment successful",
                    "Payment for job " + parts[2] + " was successful."));
            return;
        }
        send(ex, 404, "text/html; charset=utf-8", page("Not found", "Nothing at " + path));
    }

    private static byte[] page(String title, String text) {
        return ("<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static String contentType(String file) {
        String f = file.toLowerCase(Locale.US);
        return f.endsWith(".png") ? "image/png" : f.endsWith(".gif") ? "image/gif" : "image/jpeg";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }

    // ------------------------------------------------------------------------------- helpers

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("success", "true");
    }

    private static JSONObject ok(String key, Object value) throws JSONException {
        return ok().put(key, value);
    }

    private static JSONObject fail(String key, String message) {
        try {
            return new JSONObject().put("success", "false").put(key, message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String need(JSONObject in, String key, String refusal) throws Refusal {
        String value = in.optString(key, "").trim();
        if (value.isEmpty()) {
            throw new Refusal(refusal);
        }
        return value;
    }

    private String id() {
        return String.valueOf(nextId++);
    }

    private User user(String id, String type) throws Refusal {
        User u = users.get(id);
        if (u == null || (type != null && !type.equals(u.type))) {
            throw new Refusal("C".equals(type) ? "Customer not found" : "T".equals(type) ? "Tasker not found" : "User not found");
        }
        return u;
    }

    private Job job(String id) throws Refusal {
        Job job = jobs.get(id);
        if (job == null) {
            throw new Refusal("Job not found");
        }
        return job;
    }

    private Application application(String jobId, String taskerId) {
        for (Application a : applications.values()) {
            if (a.jobId.equals(jobId) && a.taskerId.equals(taskerId)) {
                return a;
            }
        }
        return null;
    }

    /** A job this tasker applied for, not booked yet: what a payment may be made for. */
    private Job payable(String jobId, String taskerId) throws Refusal {
        Job job = job(jobId);
        user(taskerId, "T");
        if (job.booked()) {
            throw new Refusal("Job already assigned");
        }
        if (application(jobId, taskerId) == null) {
            throw new Refusal("This tasker has not applied for the job");
        }
        return job;
    }

    private List<Review> reviewsOf(String taskerId) {
        List<Review> list = new ArrayList<>();
        for (Review r : reviews) {
            if (r.taskerId.equals(taskerId)) {
                list.add(r);
            }
        }
        return list;
    }

    private double average(String taskerId) {
        List<Review> list = reviewsOf(taskerId);
        double sum = 0;
        for (Review r : list) {
            sum += r.rating;
        }
        return list.isEmpty() ? 0 : sum / list.size();
    }

    private String rate(String taskerId) {
        return reviewsOf(taskerId).isEmpty() ? "0" : String.format(Locale.US, "%.1f", average(taskerId));
    }

    /** A tasker's avg_rate: none yet, so empty, until the first review (as avg_rating in the applicants list). */
    private String averageRate(String taskerId) {
        return reviewsOf(taskerId).isEmpty() ? "" : rate(taskerId);
    }

    private int count(String taskerId, boolean completedOnly) {
        int n = 0;
        for (Job j : jobs.values()) {
            if (j.taskerId.equals(taskerId) && (!completedOnly || j.completed())) {
                n++;
            }
        }
        return n;
    }

    private String categoryNames(User tasker) {
        StringBuilder names = new StringBuilder();
        for (String id : tasker.categories.split(",")) {
            if (categories.containsKey(id)) {
                names.append(names.length() > 0 ? ", " : "").append(categories.get(id).optString("cat_name"));
            }
        }
        return names.toString();
    }

    private boolean inCategories(User tasker, String categoryId) {
        return tasker.categories.isEmpty() || ("," + tasker.categories + ",").contains("," + categoryId + ",");
    }

    private String catName(Job j) {
        return categories.get(j.categoryId).optString("cat_name");
    }

    private String tier(Job j) {
        return plans.get(j.planId).optString("service_name");
    }

    private String cost(Job j) {
        return plans.get(j.planId).optString("cost");
    }

    private static JSONObject person(JSONObject row, User u) throws JSONException {
        return row.put("image", u.image).put("first_name", u.firstName).put("last_name", u.lastName);
    }

    /** The row shape my-job-list and my-posted-jobs share. */
    private JSONObject jobRow(Job j) throws JSONException {
        return new JSONObject().put("id", j.id).put("date", j.when.format(DOTS)).put("time", j.when.format(TIME))
                .put("job_title", j.title).put("zip", j.zip).put("status", "A").put("job_status", j.completed() ? "C" : "O")
                .put("cost", new JSONObject().put("cost", cost(j))
                        .put("service_name", new JSONObject().put("service_name", tier(j))))
                .put("category", new JSONObject().put("cat_name", catName(j)))
                .put("direct_status", j.directTaskerId.isEmpty() ? "" : "Y");
    }

    private static JSONObject list(JSONArray rows, String none) throws Exception {
        if (rows.length() == 0) {
            throw new Refusal(none);
        }
        return ok("data", rows);
    }

    // ------------------------------------------------------------------------------ accounts

    private JSONObject login(JSONObject in, String host) throws Exception {
        String email = in.optString("email", "").trim();
        String password = in.optString("password", "");
        for (User u : users.values()) {
            if (u.email.equalsIgnoreCase(email) && u.password.equals(password)) {
                JSONObject data = person(new JSONObject().put("id", u.id), u).put("email", u.email)
                        .put("phone", u.phone).put("type", u.type);
                return ok("msg", "Login successful").put("data", data);
            }
        }
        throw new Refusal("Invalid email or password");
    }

    private User byEmail(String email) {
        for (User u : users.values()) {
            if (u.email.equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }

    private JSONObject createAccount(JSONObject in, String host) throws Exception {
        String type = in.optString("type", "");
        if (!type.equals("C") && !type.equals("T")) {
            throw new Refusal("Please choose customer or tasker");
        }
        User u = new User();
        u.type = type;
        u.firstName = need(in, "first_name", "Please enter first name");
        u.lastName = need(in, "last_name", "Please enter last name");
        u.email = need(in, "email", "Please enter email");
        if (!u.email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Refusal("Please enter a valid email");
        }
        u.phone = need(in, "phone", "Please enter phone number");
        u.password = need(in, "password", "Please enter password");
        if (byEmail(u.email) != null) {
            throw new Refusal("This email is already registered");
        }
        if (type.equals("C")) {
            u.address = in.optString("address", "").trim();
        } else {
            u.certificate = decode(need(in, "certificate", "Please upload your certificate"), "Invalid certificate file");
            u.certificateExt = need(in, "extension", "Please upload your certificate");
        }
        u.id = id();
        users.put(u.id, u);
        return ok("msg", "Account created successfully. Please log in.");
    }

    private static byte[] decode(String base64, String refusal) throws Refusal {
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(base64);
            if (bytes.length == 0) {
                throw new Refusal(refusal);
            }
            return bytes;
        } catch (IllegalArgumentException e) {
            throw new Refusal(refusal);
        }
    }

    private JSONObject resetPassword(JSONObject in, String host) throws Exception {
        User u = byEmail(need(in, "email", "Please enter email"));
        if (u == null) {
            throw new Refusal("No account found for this email");
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        resetCodes.put(u.email.toLowerCase(Locale.US), code);
        note("MAIL to " + u.email + ": your password reset code is " + code);
        return ok("msg", "A verification code has been sent to your email");
    }

    private JSONObject checkResetCode(JSONObject in, String host) throws Exception {
        String otp = need(in, "otp", "Please enter the verification code");
        String email = need(in, "email", "Please enter email").toLowerCase(Locale.US);
        String password = need(in, "password", "Please enter new password");
        User u = byEmail(email);
        if (u == null || !otp.equals(resetCodes.get(email))) {
            throw new Refusal("Invalid verification code");
        }
        resetCodes.remove(email);
        u.password = password;
        return ok("msg", "Password reset successfully. Please log in.");
    }

    private JSONObject changePassword(JSONObject in, String host) throws Exception {
        User u = user(in.optString("id"), null);
        if (!u.password.equals(in.optString("currentpassword", ""))) {
            throw new Refusal("Current password is incorrect");
        }
        u.password = need(in, "password", "Please enter new password");
        return ok("msg", "Password changed successfully");
    }

    // ------------------------------------------------------------------------------- profile

    private JSONObject editProfile(JSONObject in, String host) throws Exception {
        User u = user(in.optString("id"), null);
        JSONObject details = person(new JSONObject().put("id", u.id), u).put("email", u.email).put("phone", u.phone)
                .put("type", u.type).put("gender", u.gender).put("about", u.about).put("category_id", u.categories)
                .put("tagline", u.tagline).put("qualification", u.qualification).put("insurance", u.insurance)
                .put("address", u.address).put("postcode", u.postcode);
        return ok("user_details", details).put("category_details", categories(false));
    }

    private JSONObject updateProfile(JSONObject in, String host) throws Exception {
        User u = user(in.optString("id"), null);
        String first = need(in, "first_name", "Please enter first name");
        String last = need(in, "last_name", "Please enter last name");
        String phone = need(in, "phone_number", "Please enter phone number");
        if (u.type.equals("T")) {
            StringBuilder chosen = new StringBuilder();
            for (String id : in.optString("category", "").split(",")) {
                if (categories.containsKey(id.trim())) {
                    chosen.append(chosen.length() > 0 ? "," : "").append(id.trim());
                }
            }
            u.categories = chosen.toString();
            u.gender = in.optString("gender", u.gender);
            u.about = in.optString("about", u.about);
            u.tagline = in.optString("tagline", u.tagline);
            u.qualification = in.optString("qualification", u.qualification);
            u.insurance = in.optString("insurance", u.insurance);
        } else {
            u.address = in.optString("address", u.address);
            u.postcode = in.optString("postcode", u.postcode);
        }
        u.firstName = first;
        u.lastName = last;
        u.phone = phone;
        return ok("msg", "Profile updated successfully");
    }

    private JSONObject updateImage(JSONObject in, String host) throws Exception {
        User u = user(in.optString("id"), null);
        byte[] bytes = decode(need(in, "image", "Please choose an image"), "Invalid image");
        String ext = in.optString("extension", ".jpeg");
        if (!ext.matches("\\.[A-Za-z0-9]{1,5}")) {
            ext = ".jpeg";
        }
        String file = "user_" + u.id + "_" + id() + ext;
        images.put(file, bytes);
        u.image = file;
        return ok("msg", "Profile image updated successfully").put("link", THUMB + file);
    }

    private JSONObject reportProblem(JSONObject in, String host) throws Exception {
        User u = user(in.optString("user_id"), null);
        problems.add(u.id + ": " + need(in, "problem", "Please describe the problem"));
        return ok("msg", "Thank you, your problem has been reported");
    }

    // ------------------------------------------------------------------------------ customer

    private JSONObject customerDashboard(JSONObject in, String host) throws Exception {
        List<User> taskers = new ArrayList<>();
        for (User u : users.values()) {
            if (u.type.equals("T")) {
                taskers.add(u);
            }
        }
        Collections.sort(taskers, (a, b) -> {
            int byRating = Double.compare(average(b.id), average(a.id));
            return byRating != 0 ? byRating : Integer.compare(count(b.id, true), count(a.id, true));
        });
        JSONArray gurus = new JSONArray();
        for (User t : taskers.subList(0, Math.min(10, taskers.size()))) {
            gurus.put(person(new JSONObject().put("id", t.id), t).put("rating", rate(t.id))
                    .put("complited_job", String.valueOf(count(t.id, true))));
        }
        return ok("data_for_topguru", gurus).put("data_for_category", categories(true))
                .put("data_for_category_all", categories(false));
    }

    private JSONArray categories(boolean withImage) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject c : categories.values()) {
            JSONObject row = new JSONObject().put("id", c.optString("id")).put("cat_name", c.optString("cat_name"));
            list.put(withImage ? row.put("image", c.optString("image")) : row);
        }
        return list;
    }

    private JSONObject categories(JSONObject in, String host) throws Exception {
        return ok("data", categories(false));
    }

    private JSONObject userCategories(JSONObject in, String host) throws Exception {
        User u = user(in.optString("user_id"), null);
        JSONArray list = new JSONArray();
        for (JSONObject c : categories.values()) {
            if (u.type.equals("C") || inCategories(u, c.optString("id"))) {
                list.put(new JSONObject().put("id", c.optString("id")).put("cat_name", c.optString("cat_name")));
            }
        }
        return ok("categories", list);
    }

    private JSONObject plans(JSONObject in, String host) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject p : plans.values()) {
            list.put(new JSONObject().put("id", p.optString("id")).put("hours", p.optString("hours"))
                    .put("cost", p.optString("cost"))
                    .put("service_name", new JSONObject().put("service_name", p.optString("service_name"))));
        }
        return ok("data", list);
    }

    /** Reads and checks the job form the post, direct-hire and edit calls share. */
    private void fill(Job j, JSONObject in) throws Refusal {
        j.categoryId = in.optString("category_id", "").trim();
        if (!categories.containsKey(j.categoryId)) {
            throw new Refusal("Please select job category");
        }
        j.planId = in.optString("cost_id", "").trim();
        if (!plans.containsKey(j.planId)) {
            throw new Refusal("Please select job plan");
        }
        String date = need(in, "date", "Please select job date");
        String time = need(in, "time", "Please select job time");
        try {
            j.when = LocalDateTime.of(LocalDate.parse(date, IN_DATE), LocalTime.parse(time, IN_TIME));
        } catch (RuntimeException e) {
            throw new Refusal("Please select a valid job date and time");
        }
        j.title = need(in, "job_title", "Please enter job title");
        j.venu = need(in, "venu", "Please enter job venue");
        j.zip = need(in, "zip", "Please enter zip code");
        j.description = need(in, "job_description", "Please enter job description");
        j.phone = need(in, "phone", "Please enter phone number");
        j.note = in.optString("additional_note", "").trim();
        j.equipment = in.optString("equipment", "").trim();
        j.email = in.optString("email", "").trim();
    }

    private JSONObject postJob(JSONObject in, boolean direct) throws Exception {
        Job j = new Job();
        j.customerId = user(in.optString("user_id"), "C").id;
        fill(j, in);
        if (direct) {
            j.directTaskerId = user(in.optString("tasker_id"), "T").id;
        }
        j.id = id();
        jobs.put(j.id, j);
        return ok("message", direct ? "Your job has been sent to " + users.get(j.directTaskerId).firstName
                : "Job posted successfully");
    }

    private Job ownJob(String jobId, String customerId) throws Refusal {
        Job j = job(jobId);
        if (!j.customerId.equals(customerId)) {
            throw new Refusal("This job is not yours");
        }
        return j;
    }

    private JSONObject fetchJob(JSONObject in, String host) throws Exception {
        Job j = ownJob(in.optString("jobid"), in.optString("UserId"));
        JSONObject data = new JSONObject().put("category_id", j.categoryId).put("cost_id", j.planId)
                .put("date", j.when.format(ISO)).put("time", j.when.format(TIME)).put("job_title", j.title)
                .put("venu", j.venu).put("zip", j.zip).put("job_description", j.description)
                .put("additional_note", j.note).put("equipment", j.equipment).put("phone", j.phone).put("email", j.email);
        return ok("data", data);
    }

    private JSONObject editJob(JSONObject in, String host) throws Exception {
        Job j = ownJob(in.optString("Job_hid"), in.optString("user_id"));
        if (j.booked()) {
            throw new Refusal("This job is already assigned and can not be edited");
        }
        Job edited = new Job();
        fill(edited, in);
        j.categoryId = edited.categoryId;
        j.planId = edited.planId;
        j.when = edited.when;
        j.title = edited.title;
        j.venu = edited.venu;
        j.zip = edited.zip;
        j.description = edited.description;
        j.phone = edited.phone;
        j.note = edited.note;
        j.equipment = edited.equipment;
        j.email = edited.email;
        return ok("data", "Job updated successfully");
    }

    private JSONObject postedJobs(JSONObject in, String host) throws Exception {
        User c = user(in.optString("user_id"), "C");
        JSONArray rows = new JSONArray();
        for (Job j : jobs.values()) {
            if (j.customerId.equals(c.id)) {
                rows.put(jobRow(j).put("edit_delete_job", j.booked() ? "" : "edit")
                        .put("tasker_id", j.directTaskerId.isEmpty() ? "0" : j.directTaskerId));
            }
        }
        return list(rows, "You have not posted any jobs yet");
    }

    private JSONObject cancelJob(JSONObject in, String host) throws Exception {
        Job j = job(in.optString("Job_id"));
        if (j.booked()) {
            throw new Refusal("This job is already assigned and can not be deleted");
        }
        jobs.remove(j.id);
        applications.values().removeIf(a -> a.jobId.equals(j.id));
        return ok("data", "Job deleted successfully");
    }

    private JSONObject jobsWithResponses(JSONObject in, String host) throws Exception {
        User c = user(in.optString("user_id"), "C");
        JSONArray rows = new JSONArray();
        for (Job j : jobs.values()) {
            if (j.customerId.equals(c.id) && !j.completed()) {
                rows.put(new JSONObject().put("id", j.id).put("job_title", j.title));
            }
        }
        return list(rows, "No jobs found");
    }

    private JSONObject applicants(JSONObject in, String host) throws Exception {
        Job j = job(in.optString("job_id"));
        JSONArray rows = new JSONArray();
        for (Application a : applications.values()) {
            if (a.jobId.equals(j.id)) {
                User t = users.get(a.taskerId);
                int reviewCount = reviewsOf(t.id).size();
                String cats = categoryNames(t);
                rows.put(person(new JSONObject().put("user_id", t.id).put("job_id", j.id), t)
                        .put("avg_rating", averageRate(t.id)).put("zip", j.zip)
                        .put("cat_name", cats.isEmpty() ? catName(j) : cats)
                        .put("review_count", reviewCount == 0 ? "" : String.valueOf(reviewCount))
                        .put("apply_job_id", a.id).put("accepted_status", j.taskerId.equals(t.id) ? "Accepted" : "")
                        .put("job_status", j.completed() ? "C" : "O")
                        .put("direct_status", j.directTaskerId.isEmpty() ? "" : "Y"));
            }
        }
        return list(rows, "No responses for this job yet");
    }

    private JSONObject paymentLink(JSONObject in, String host) throws Exception {
        Job j = payable(in.optString("job_id"), in.optString("tasker_id"));
        return ok("data", "https://" + host + "/payment/" + j.id + "/" + in.optString("tasker_id"));
    }

    private JSONObject bookings(JSONObject in, String host) throws Exception {
        User c = user(in.optString("user_id"), "C");
        JSONArray rows = new JSONArray();
        for (Job j : jobs.values()) {
            if (j.customerId.equals(c.id) && j.booked()) {
                rows.put(person(new JSONObject().put("user_id", j.taskerId).put("job_id", j.id), users.get(j.taskerId))
                        .put("job_title", j.title).put("zip", j.zip).put("cat_name", catName(j))
                        .put("service_name", tier(j)).put("time", j.when.format(TIME)).put("date", j.when.format(ISO))
                        .put("job_status", j.completed() ? "C" : "O").put("customer_complite_status", j.customerDone ? "Y" : "")
                        .put("direct_status", j.directTaskerId.isEmpty() ? "" : "Y"));
            }
        }
        return list(rows, "No bookings found");
    }

    private JSONObject customerComplete(JSONObject in, String host) throws Exception {
        Job j = ownJob(in.optString("job_id"), in.optString("customer_id"));
        if (!j.booked()) {
            throw new Refusal("This job is not assigned yet");
        }
        if (j.customerDone) {
            throw new Refusal("You have already marked this job as completed");
        }
        j.customerDone = true;
        return ok("data", j.completed() ? "Job completed" : "Job marked as completed; waiting for the tasker");
    }

    private JSONObject taskerPreview(JSONObject in, String host) throws Exception {
        User t = user(in.optString("tasker_id"), "T");
        JSONObject data = person(new JSONObject(), t).put("gender", t.gender).put("about", t.about)
                .put("cat_name", categoryNames(t)).put("completed_task", String.valueOf(count(t.id, true)))
                .put("avg_rate", averageRate(t.id)).put("review", String.valueOf(reviewsOf(t.id).size()))
                .put("qualification", t.qualification).put("insurance", t.insurance).put("tagline", t.tagline);
        return ok("data", data);
    }

    private JSONObject review(JSONObject in, String host) throws Exception {
        Job j = ownJob(in.optString("job_id"), in.optString("customer_id"));
        String taskerId = in.optString("tasker_id");
        if (!j.booked() || !j.taskerId.equals(taskerId)) {
            throw new Refusal("This tasker did not do this job");
        }
        if (!j.completed()) {
            throw new Refusal("You can review the tasker once the job is completed");
        }
        double rating;
        try {
            rating = Double.parseDouble(in.optString("rating", ""));
        } catch (NumberFormatException e) {
            rating = 0;
        }
        if (rating <= 0 || rating > 5) {
            throw new Refusal("Please give rating");
        }
        String comment = need(in, "comment", "Please write review");
        for (Review r : reviews) {
            if (r.jobId.equals(j.id)) {
                throw new Refusal("You have already reviewed this job");
            }
        }
        Review r = new Review();
        r.jobId = j.id;
        r.taskerId = taskerId;
        r.customerId = j.customerId;
        r.rating = rating;
        r.comment = comment;
        r.date = LocalDate.now();
        reviews.add(r);
        return ok("msg", "Thank you for your review");
    }

    private JSONObject jobDetails(JSONObject in, String host) throws Exception {
        Job j = job(in.optString("job_id"));
        JSONObject data = new JSONObject().put("job_title", j.title).put("service_name", tier(j))
                .put("date", j.when.format(DOTS)).put("cat_name", catName(j)).put("venu", j.venu).put("phone", j.phone)
                .put("email", j.email).put("zip", j.zip).put("job_description", j.description)
                .put("additional_note", j.note).put("equipment", j.equipment);
        return ok("data", data);
    }

    private JSONObject customerPayments(JSONObject in, String host) throws Exception {
        User c = user(in.optString("userID"), "C");
        JSONArray rows = new JSONArray();
        for (Payment p : payments.values()) {
            if (p.customerId.equals(c.id)) {
                rows.put(new JSONObject().put("date", p.date.format(DASHES)).put("job_title", jobs.get(p.jobId).title)
                        .put("id", p.jobId).put("cost", p.cost).put("txn_id", p.txnId));
            }
        }
        return list(rows, "No payment history found");
    }

    private JSONObject myReviews(JSONObject in, String host) throws Exception {
        User u = user(in.optString("userID"), null);
        JSONArray rows = new JSONArray();
        for (Review r : reviews) {
            if (r.taskerId.equals(u.id) || r.customerId.equals(u.id)) {
                User c = users.get(r.customerId);
                Job j = jobs.get(r.jobId);
                rows.put(new JSONObject().put("tasker_id", r.taskerId).put("first_name", c.firstName)
                        .put("last_name", c.lastName).put("profile_image", c.image.isEmpty() ? "" : "https://" + host + THUMB + c.image)
                        .put("rating", String.valueOf(r.rating)).put("posted_date", r.date.format(POSTED))
                        .put("comment", r.comment).put("job_title", j.title)
                        .put("service_image", categories.get(j.categoryId).optString("image"))
                        .put("service_name", tier(j)).put("cat_name", catName(j)));
            }
        }
        return list(rows, "No reviews found");
    }

    // -------------------------------------------------------------------------------- tasker

    /** Open jobs this tasker may apply for: not booked, in the tasker's categories or sent to them. */
    private boolean openTo(Job j, User t) {
        if (j.booked() || j.completed()) {
            return false;
        }
        return j.directTaskerId.isEmpty() ? inCategories(t, j.categoryId) : j.directTaskerId.equals(t.id);
    }

    private JSONObject taskerHome(JSONObject in, String host) throws Exception {
        User t = user(in.optString("user_id"), "T");
        JSONArray trending = new JSONArray();
        List<Job> newest = new ArrayList<>(jobs.values());
        Collections.reverse(newest);
        for (Job j : newest) {
            boolean upcoming = j.taskerId.equals(t.id) && !j.completed() && j.when.isAfter(LocalDateTime.now());
            if ((upcoming || openTo(j, t)) && trending.length() < 10) {
                trending.put(new JSONObject().put("job_id", j.id).put("job_title", j.title).put("service_name", tier(j))
                        .put("cat_name", catName(j))
                        .put("new_job_status", upcoming ? "U" : application(j.id, t.id) != null ? "Applyed" : "Apply"));
            }
        }
        int total = count(t.id, false), completed = count(t.id, true);
        JSONObject data = person(new JSONObject(), t).put("avg_rate", averageRate(t.id))
                .put("review", String.valueOf(reviewsOf(t.id).size())).put("total_task", String.valueOf(total))
                .put("completed_task", String.valueOf(completed)).put("ongoing_task", String.valueOf(total - completed))
                .put("job", trending);
        return ok("data", data);
    }

    private JSONObject taskerJobs(JSONObject in, String host) throws Exception {
        User t = user(in.optString("id"), "T");
        JSONArray rows = new JSONArray();
        for (Job j : jobs.values()) {
            if (openTo(j, t)) {
                rows.put(jobRow(j).put("applyed_status", application(j.id, t.id) != null ? "Applyed" : "Apply"));
            }
        }
        if (rows.length() == 0) {
            throw new Refusal("No jobs found");
        }
        return ok("myjoblist", rows);
    }

    private JSONObject apply(JSONObject in, String host) throws Exception {
        User t = user(in.optString("user_id"), "T");
        Job j = job(in.optString("job_id"));
        if (application(j.id, t.id) != null) {
            throw new Refusal("Already applied the job");
        }
        if (!openTo(j, t)) {
            throw new Refusal(j.booked() ? "This job is already assigned" : "This job is not open to you");
        }
        Application a = new Application();
        a.id = id();
        a.jobId = j.id;
        a.taskerId = t.id;
        applications.put(a.id, a);
        return ok("message", "Job applied successfully");
    }

    private JSONObject taskerAssignments(JSONObject in, String host) throws Exception {
        User t = user(in.optString("tasker_id"), "T");
        JSONArray rows = new JSONArray();
        for (Job j : jobs.values()) {
            if (j.taskerId.equals(t.id)) {
                rows.put(person(new JSONObject().put("user_id", j.customerId).put("job_id", j.id), users.get(j.customerId))
                        .put("job_title", j.title).put("zip", j.zip).put("cat_name", catName(j))
                        .put("service_name", tier(j)).put("time", j.when.format(TIME)).put("date", j.when.format(DASHES))
                        .put("job_status", j.completed() ? "C" : "O").put("tasker_complite_status", j.taskerDone ? "Y" : "")
                        .put("apply_job_id", application(j.id, t.id).id)
                        .put("direct_status", j.directTaskerId.isEmpty() ? "" : "Y"));
            }
        }
        return list(rows, "No appointments found");
    }

    private JSONObject taskerComplete(JSONObject in, String host) throws Exception {
        Application a = applications.get(in.optString("apply_job_id"));
        if (a == null) {
            throw new Refusal("Job not found");
        }
        Job j = job(a.jobId);
        if (!j.taskerId.equals(a.taskerId)) {
            throw new Refusal("This job is not assigned to you");
        }
        if (j.taskerDone) {
            throw new Refusal("You have already marked this job as completed");
        }
        j.taskerDone = true;
        return ok("data", j.completed() ? "Job completed" : "Job marked as completed; waiting for the customer");
    }

    private JSONObject taskerCompletedJobs(JSONObject in, String host) throws Exception {
        User t = user(in.optString("user_id"), "T");
        JSONArray rows = new JSONArray();
        for (Job j : jobs.values()) {
            if (j.taskerId.equals(t.id) && j.completed()) {
                rows.put(new JSONObject().put("id", j.id).put("job_title", j.title).put("service_name", tier(j))
                        .put("date", j.when.format(DOTS)).put("cat_name", catName(j)).put("cost", cost(j))
                        .put("status", "A").put("time", j.when.format(TIME)).put("zip", j.zip));
            }
        }
        return list(rows, "No completed jobs found");
    }

    private JSONObject taskerPayments(JSONObject in, String host) throws Exception {
        User t = user(in.optString("tasker_id"), "T");
        JSONArray rows = new JSONArray();
        for (Payment p : payments.values()) {
            if (p.taskerId.equals(t.id)) {
                rows.put(new JSONObject().put("date", p.date.format(DASHES)).put("job_title", jobs.get(p.jobId).title)
                        .put("job_id", p.jobId).put("cost", p.cost).put("withdraw_status", p.withdrawn ? "Y" : "N"));
            }
        }
        return list(rows, "No payment history found");
    }

    private JSONObject withdraw(JSONObject in, String host) throws Exception {
        User t = user(in.optString("tasker_id"), "T");
        Payment p = payments.get(in.optString("job_id"));
        if (p == null || !p.taskerId.equals(t.id)) {
            throw new Refusal("No payment found for this job");
        }
        if (p.withdrawn) {
            throw new Refusal("Payment already withdrawn");
        }
        p.withdrawn = true;
        note("WITHDRAW " + p.cost + " for job " + p.jobId + " to tasker " + t.id);
        return ok("data", "Payment withdrawal requested");
    }
}
