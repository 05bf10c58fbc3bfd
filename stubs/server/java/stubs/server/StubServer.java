package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A replacement for the app's server, for local runs and tests. It serves the account, treatment,
 * fear diary, report and module download calls under /cobalt/ on 127.0.0.1, keeping all data in
 * memory, seeded from the files in the data directory: users.json, languages.json, privacy.json,
 * feardiaryquestions.json, content.json and the module files under files/&lt;moduleId&gt;/.
 * Nothing is written back to them.
 */
public class StubServer {

    private static final String BASE = "/cobalt/";

    /** Lower case, as routing compares lower-cased paths (the app mixes "Account" and "account"). */
    private static final String API = "api-m/fearfighterapi/";

    /**
     * files/&lt;moduleId&gt; is a module's download, a zip (the app takes the last path segment as the
     * module id); files/&lt;moduleId&gt;/&lt;path&gt; is one of its files, for streaming.
     */
    private static final Pattern FILES = Pattern.compile("files/(\\d+)(/.+)?");

    private static final Pattern PRIVACY = Pattern.compile(API + "account/privacyagreement/(\\d+)/(\\d+)");

    private static final Pattern MODULE_STATUS = Pattern.compile("treatment/modulestatus/(\\d+)");

    /** The only treatment this server holds; the app fixes it in its paths. */
    private static final String TREATMENT_ID = "14";

    /** Keys of a user record that never leave the server. */
    private static final String[] PRIVATE_KEYS = {"Password", "UserCode", "DOB", "ActivationCode"};

    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    /** HTML escaping off, so the privacy agreement's markup stays readable on the wire. */
    private final Gson mGson = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer mServer;

    private final ExecutorService mExecutor;

    private final File mDataDir;

    private final JsonArray mUsers;

    private final JsonArray mLanguages;

    private final JsonObject mPrivacyTexts;

    private final JsonObject mDiaryQuestions;

    private final Content mContent;

    /** Auth token to the user record it was issued for. */
    private final Map<String, JsonObject> mSessions = new HashMap<>();

    /** User id to that user's treatment state. */
    private final Map<Integer, UserProgress> mProgress = new HashMap<>();

    private StubServer(int port, File dataDir) throws IOException {
        mDataDir = dataDir;
        mUsers = read("users.json").getAsJsonArray();
        mLanguages = read("languages.json").getAsJsonArray();
        mPrivacyTexts = read("privacy.json").getAsJsonObject();
        mDiaryQuestions = read("feardiaryquestions.json").getAsJsonObject();
        mContent = new Content(read("content.json"));
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Calls are served in parallel, so a long download does not hold up the app's other calls.
        mExecutor = Executors.newCachedThreadPool();
        mServer.setExecutor(mExecutor);
        mServer.createContext(BASE, this::handle);
    }

    /**
     * Starts a server on 127.0.0.1. Port 0 picks a free port; dataDir holds the seed files.
     */
    public static StubServer start(int port, File dataDir) {
        try {
            StubServer server = new StubServer(port, dataDir);
            server.mServer.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the server on port " + port, e);
        }
    }

    /** The port the server listens on. */
    public int getPort() {
        return mServer.getAddress().getPort();
    }

    /** Stops listening at once and drops the worker threads. */
    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    /**
     * Arguments: port [dataDir]. dataDir defaults to stubs/server/data under the working
     * directory. Prints the base URL the app should use.
     */
    public static void main(String[] args) {
        if (args.length < 1) {
            System.err.println("usage: StubServer port [dataDir]");
            System.exit(2);
        }
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/server/data");
        StubServer server = start(Integer.parseInt(args[0]), dataDir);
        System.out.println("http://127.0.0.1:" + server.getPort() + BASE);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(BASE.length());
            Matcher files = FILES.matcher(path);
            if (files.matches()) {
                sendFiles(exchange, files.group(1), files.group(2));
                return;
            }
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            JsonObject answer;
            synchronized (this) {
                answer = route(exchange, path.toLowerCase(Locale.ROOT), body);
            }
            send(exchange, 200, answer);
        } catch (HttpError e) {
            send(exchange, e.mCode, answer(false, e.getMessage(), null));
        } catch (RuntimeException e) {
            // The body did not have the shape the call expects.
            send(exchange, 400, answer(false, "Bad request: " + e.getMessage(), null));
        } finally {
            exchange.close();
        }
    }

    private JsonObject route(HttpExchange exchange, String path, String body) {
        String call = exchange.getRequestMethod() + " " + path;
        Headers headers = exchange.getRequestHeaders();
        switch (call) {
            case "POST " + API + "account/login":
                return login(form(body));
            case "POST " + API + "account/register":
                return register(form(body));
            case "POST " + API + "account/forgotpassword":
                return forgotPassword(form(body));
            case "GET " + API + "account/languages":
                requireTreatment(form(exchange.getRequestURI().getRawQuery()).get("treatmentId"));
                return answer(true, "", mLanguages);
            case "GET " + API + "account/viewprofile":
                return answer(true, "", userData(user(headers), null));
            case "POST " + API + "account/updateprofile":
                return updateProfile(user(headers), form(body));
            case "POST " + API + "account/logout":
                user(headers);
                mSessions.remove(headers.getFirst("Authorization"));
                return answer(true, "You have been logged out.", null);
            case "POST " + API + "account/privacyagreementaccepted":
                user(headers).addProperty("IsPolicyAgreed", true);
                return answer(true, "", null);
            case "GET " + API + "treatment/modules":
                return moduleAnswer(exchange, progress(user(headers)), 0);
            case "POST " + API + "treatment/modules":
                return moduleSync(exchange, progress(user(headers)), body);
            case "GET " + API + "treatment/feardiaryentries":
                return answer(true, "", progress(user(headers)).diaryEntries());
            case "POST " + API + "treatment/feardiaryentries":
                UserProgress diaryOwner = progress(user(headers));
                diaryOwner.applyDiarySync(new JsonParser().parse(body).getAsJsonArray());
                return answer(true, "", diaryOwner.diaryEntries());
            case "GET " + API + "treatment/feardiaryquestions":
                user(headers);
                return answer(true, "", mDiaryQuestions);
            case "GET " + API + "treatment/questionnaireresponse":
                return answer(true, "", progress(user(headers)).mReports);
            case "POST treatment/userpurchasehistory":
                return purchases(progress(user(headers)), new JsonParser().parse(body).getAsJsonArray());
            default:
                break;
        }
        Matcher privacy = PRIVACY.matcher(path);
        if (call.startsWith("GET ") && privacy.matches()) {
            requireTreatment(privacy.group(2));
            JsonElement text = mPrivacyTexts.get(privacy.group(1));
            return text == null ? answer(false, "No privacy agreement in this language.", null)
                    : answer(true, "", text);
        }
        Matcher status = MODULE_STATUS.matcher(path);
        if (call.startsWith("GET ") && status.matches()) {
            return moduleStatus(progress(user(headers)), Integer.parseInt(status.group(1)));
        }
        throw new HttpError(404, "No such call: " + call);
    }

    private JsonObject login(Map<String, String> form) {
        JsonObject user = null;
        String code = form.get("UserCode");
        if (code != null) {
            user = findUser("UserCode", code, false);
            if (user == null) {
                return answer(false, "The user code is not valid.", null);
            }
        } else {
            user = findUser("UserName", form.get("UserName"), true);
            if (user == null || !UserProgress.text(user, "Password").equals(form.get("Password"))) {
                return answer(false, "The user name or password is incorrect.", null);
            }
        }
        return answer(true, "", userData(user, newSession(user)));
    }

    private JsonObject register(Map<String, String> form) {
        for (String field : new String[]{"Language", "FirstName", "LastName", "EmailAddress", "UserName", "Password"}) {
            if (form.get(field) == null || form.get(field).trim().isEmpty()) {
                return answer(false, field + " is required.", null);
            }
        }
        if (!form.get("Password").equals(form.get("ConfirmPassword"))) {
            return answer(false, "The passwords do not match.", null);
        }
        if (findUser("UserName", form.get("UserName"), true) != null) {
            return answer(false, "This user name is already taken.", null);
        }
        // The app sends the language's name as the list shows it; an id is taken too.
        JsonObject language = null;
        for (JsonElement element : mLanguages) {
            JsonObject candidate = element.getAsJsonObject();
            if (UserProgress.text(candidate, "Lan_Language").equalsIgnoreCase(form.get("Language").trim())
                    || UserProgress.text(candidate, "Lan_Id").equals(form.get("Language").trim())) {
                language = candidate;
            }
        }
        if (language == null) {
            return answer(false, "Unknown language.", null);
        }
        int userId = 0;
        for (JsonElement element : mUsers) {
            userId = Math.max(userId, element.getAsJsonObject().get("UserId").getAsInt());
        }
        JsonObject user = new JsonObject();
        user.addProperty("UserId", userId + 1);
        for (String field : new String[]{"UserName", "Password", "FirstName", "LastName", "EmailAddress", "DOB", "ActivationCode"}) {
            if (form.get(field) != null) {
                user.addProperty(field, form.get(field).trim());
            }
        }
        user.add("LanguageId", language.get("Lan_Id"));
        // The registration form cannot be sent without ticking the terms.
        user.addProperty("IsPolicyAgreed", true);
        mUsers.add(user);
        return answer(true, "Registration successful.", userData(user, newSession(user)));
    }

    private JsonObject forgotPassword(Map<String, String> form) {
        if (findUser("EmailAddress", form.get("EmailAddress"), true) == null) {
            return answer(false, "This e-mail address is not registered.", null);
        }
        return answer(true, "Instructions to reset your password have been sent to your e-mail address.", null);
    }

    private JsonObject updateProfile(JsonObject user, Map<String, String> form) {
        if (!UserProgress.text(user, "Password").equals(form.get("Password"))) {
            return answer(false, "The current password is incorrect.", null);
        }
        for (String field : new String[]{"FirstName", "LastName", "EmailAddress"}) {
            if (form.get(field) == null || form.get(field).trim().isEmpty()) {
                return answer(false, field + " is required.", null);
            }
        }
        for (String field : new String[]{"FirstName", "LastName", "EmailAddress"}) {
            user.addProperty(field, form.get(field).trim());
        }
        return answer(true, "Your profile has been updated.", userData(user, null));
    }

    private JsonObject moduleSync(HttpExchange exchange, UserProgress progress, String body) {
        JsonObject sync;
        try {
            sync = new JsonParser().parse(body).getAsJsonObject();
        } catch (JsonSyntaxException | IllegalStateException e) {
            // Status code 2 tells the app that its payload was malformed.
            return moduleAnswer(exchange, progress, 2);
        }
        // Status code 1 asks the app to fetch the modules again, as it synced ones we do not have.
        return moduleAnswer(exchange, progress, progress.applyModuleSync(sync, mContent) ? 0 : 1);
    }

    private JsonObject moduleAnswer(HttpExchange exchange, UserProgress progress, int statusCode) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "127.0.0.1:" + getPort();
        }
        JsonObject answer = answer(true, "", mContent.dataFor(progress, "http://" + host + "/cobalt"));
        answer.getAsJsonObject("Status").addProperty("StatusCode", statusCode);
        return answer;
    }

    private JsonObject moduleStatus(UserProgress progress, int moduleId) {
        JsonObject module = mContent.module(moduleId);
        if (module == null) {
            return answer(false, "No such module.", new JsonArray());
        }
        String product = UserProgress.text(module, "ProductName");
        JsonObject status = new JsonObject();
        status.addProperty("Id", moduleId);
        status.addProperty("IsLocked", mContent.isSold(module) && !progress.mPurchases.contains(product));
        if (!product.isEmpty()) {
            status.addProperty("ProdcutName", product);
        }
        JsonArray data = new JsonArray();
        data.add(status);
        return answer(true, "", data);
    }

    private JsonObject purchases(UserProgress progress, JsonArray orders) {
        for (JsonElement order : orders) {
            String product = UserProgress.text(order.getAsJsonObject(), "ProductName");
            if (product.isEmpty()) {
                return answer(false, "ProductName is required.", null);
            }
            progress.mPurchases.add(product);
        }
        return answer(true, "", null);
    }

    /**
     * Answers a module's download (a zip of its folder, for its user only) or one of its files
     * (open, since media players stream without the app's headers), honouring a Range request.
     */
    private void sendFiles(HttpExchange exchange, String moduleId, String filePath) throws IOException {
        File folder = new File(new File(mDataDir, "files"), moduleId);
        byte[] bytes;
        String type;
        if (filePath == null) {
            synchronized (this) {
                user(exchange.getRequestHeaders());
                if (mContent.module(Integer.parseInt(moduleId)) == null) {
                    throw new HttpError(404, "No such module: " + moduleId);
                }
            }
            bytes = zip(folder);
            type = "application/zip";
        } else {
            File file = new File(folder, filePath.substring(1));
            if (filePath.contains("..") || !file.isFile()) {
                throw new HttpError(404, "No such file: " + moduleId + filePath);
            }
            bytes = Files.readAllBytes(file.toPath());
            type = URLConnection.guessContentTypeFromName(file.getName());
        }
        int start = 0;
        int end = bytes.length - 1;
        int code = 200;
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher matcher = range == null ? null : RANGE.matcher(range.trim());
        if (matcher != null && matcher.matches()) {
            start = Integer.parseInt(matcher.group(1));
            if (!matcher.group(2).isEmpty()) {
                end = Math.min(end, Integer.parseInt(matcher.group(2)));
            }
            if (start > end) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
                exchange.sendResponseHeaders(416, -1);
                return;
            }
            code = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + bytes.length);
        }
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        // A length of 0 would mean "chunked" to the JDK server; -1 sends no body.
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : end - start + 1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes, start, end - start + 1);
        }
    }

    /**
     * Zips a folder's files under their paths relative to it. The bytes come out the same on every
     * call, so a resumed download continues the same archive.
     */
    private static byte[] zip(File folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            addToZip(zip, folder, "");
        }
        return bytes.toByteArray();
    }

    private static void addToZip(ZipOutputStream zip, File folder, String prefix) throws IOException {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                addToZip(zip, file, prefix + file.getName() + "/");
            } else {
                ZipEntry entry = new ZipEntry(prefix + file.getName());
                entry.setTime(file.lastModified());
                zip.putNextEntry(entry);
                zip.write(Files.readAllBytes(file.toPath()));
                zip.closeEntry();
            }
        }
    }

    /** The user the request's Authorization token belongs to; 401 when there is none. */
    private JsonObject user(Headers headers) {
        JsonObject user = mSessions.get(headers.getFirst("Authorization"));
        if (user == null) {
            throw new HttpError(401, "Authorization has been denied for this request.");
        }
        return user;
    }

    private UserProgress progress(JsonObject user) {
        int userId = user.get("UserId").getAsInt();
        UserProgress progress = mProgress.get(userId);
        if (progress == null) {
            progress = new UserProgress();
            mProgress.put(userId, progress);
        }
        return progress;
    }

    private String newSession(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        mSessions.put(token, user);
        return token;
    }

    /** The user as the app's UserData reads it, with the token when one is given. */
    private JsonObject userData(JsonObject user, String token) {
        JsonObject data = user.deepCopy();
        for (String key : PRIVATE_KEYS) {
            data.remove(key);
        }
        if (token != null) {
            data.addProperty("AuthToken", token);
        }
        JsonObject language = UserProgress.find(mLanguages, "Lan_Id", user.get("LanguageId"));
        data.addProperty("LanguageISO", language == null ? "" : UserProgress.text(language, "Lan_ISO"));
        data.addProperty("IsUserDischarged", user.has("DischargeUser"));
        if (!data.has("IsPolicyAgreed")) {
            data.addProperty("IsPolicyAgreed", false);
        }
        return data;
    }

    private JsonObject findUser(String key, String value, boolean ignoreCase) {
        // An empty value would match every user that lacks the key.
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        for (JsonElement element : mUsers) {
            String stored = UserProgress.text(element.getAsJsonObject(), key);
            if (ignoreCase ? stored.equalsIgnoreCase(value.trim()) : stored.equals(value.trim())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static void requireTreatment(String treatmentId) {
        if (!TREATMENT_ID.equals(treatmentId)) {
            throw new HttpError(404, "No such treatment: " + treatmentId);
        }
    }

    /** The app's response shape: Status {IsSuccess, Message} and, when there is one, Data. */
    private static JsonObject answer(boolean success, String message, JsonElement data) {
        JsonObject status = new JsonObject();
        status.addProperty("IsSuccess", success);
        status.addProperty("Message", message);
        JsonObject answer = new JsonObject();
        answer.add("Status", status);
        if (data != null) {
            answer.add("Data", data);
        }
        return answer;
    }

    private void send(HttpExchange exchange, int code, JsonObject answer) throws IOException {
        byte[] bytes = mGson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Decodes a form body or query string; a field sent twice keeps its last value. */
    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return fields;
        }
        try {
            for (String pair : encoded.split("&")) {
                int equals = pair.indexOf('=');
                String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
                fields.put(name, equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return fields;
    }

    private JsonElement read(String name) throws IOException {
        byte[] bytes = Files.readAllBytes(new File(mDataDir, name).toPath());
        return new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) > 0) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    /** Ends a call with an HTTP error status and a Status message. */
    private static final class HttpError extends RuntimeException {

        private static final long serialVersionUID = 1L;

        private final int mCode;

        HttpError(int code, String message) {
            super(message);
            mCode = code;
        }
    }
}
