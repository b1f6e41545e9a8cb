/*
 * Stand-in for Wado's backend: uploads. The backend signs each OSS request for a signed-in user
 * (GetUploadSignatureService), the OSS bucket side (the Alibaba OSS SDK's PutObject, sent to
 * ApiConstants.ossEndpoint = http://localhost:<port>, which the SDK takes as the bucket's own
 * domain) keeps the bytes of requests it signed, and the confirm step
 * (ConfirmUploadService) publishes them as images served under /images/<object key>.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Uploads {

    static final int PARAMETERS_INVALID = 1002;
    static final int TOKEN_INVALID = 1003;

    static void register(Backend backend) {
        byte[] secret = Long.toHexString(System.nanoTime()).getBytes(StandardCharsets.UTF_8);
        Set<String> signatures = ConcurrentHashMap.newKeySet();
        Map<String, byte[]> objects = new ConcurrentHashMap<>();

        // GetUploadSignatureService: signs the OSS request text for a signed-in user
        backend.route("POST", "/file/signatures", request -> {
            if (backend.users.byToken(request.token) == null) {
                throw new Backend.ApiError(TOKEN_INVALID);
            }
            String content = request.param("contentToSign");
            if (content == null || request.param("type") == null) {
                throw new Backend.ApiError(PARAMETERS_INVALID);
            }
            String signature = sign(secret, content);
            signatures.add(signature);
            return Collections.singletonMap("signature", signature);
        });
        // ConfirmUploadService: publishes uploaded objects and answers their image urls; a
        // confirmed avatar becomes the user's
        backend.route("PUT", "/file/confirm", request -> {
            Map<String, Object> user = backend.users.byToken(request.token);
            if (user == null) {
                throw new Backend.ApiError(TOKEN_INVALID);
            }
            String names = request.param("fileNames");
            if (names == null || names.isEmpty()) {
                throw new Backend.ApiError(PARAMETERS_INVALID);
            }
            List<String> urls = new ArrayList<>();
            for (String name : names.split(",")) {
                byte[] bytes = objects.get(name);
                if (bytes == null) {
                    throw new Backend.ApiError(PARAMETERS_INVALID);
                }
                backend.images.put(name, bytes);
                urls.add(backend.imageUrl() + name);
            }
            if ("avatar".equals(request.param("type"))) {
                user.put("avatarUrl", urls.get(0));
            }
            return urls;
        });
        // OSS PutObject, the endpoint taken as the bucket's own domain: /<object key> (all keys
        // start with U<userId>/, see ImageUploader), raw bytes, "Authorization: OSS <key id>:<signature>"
        backend.server.createContext("/U", exchange -> {
            String key = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring(1), "UTF-8");
            backend.requests.add(exchange.getRequestMethod() + " /" + key);
            byte[] bytes = Backend.readAll(exchange.getRequestBody());
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            String signature = authorization == null ? "" : authorization.substring(authorization.indexOf(':') + 1);
            if (!exchange.getRequestMethod().equals("PUT") || !signatures.contains(signature)) {
                answerOss(exchange, 403, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>SignatureDoesNotMatch</Code>"
                        + "<Message>The request signature we calculated does not match the signature you provided.</Message>"
                        + "<RequestId>0</RequestId><HostId>localhost</HostId></Error>");
                return;
            }
            objects.put(key, bytes);
            exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(Arrays.hashCode(bytes)) + "\"");
            answerOss(exchange, 200, "");
        });
    }

    private static String sign(byte[] secret, String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void answerOss(HttpExchange exchange, int status, String xml) throws IOException {
        byte[] out = xml.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
        if (out.length > 0) {
            exchange.getResponseHeaders().set("Content-Type", "application/xml");
        }
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
