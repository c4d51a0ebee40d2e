/*
 * Checks both network paths of AppBaseInteractor against real servers: postImage uploads a file to
 * a throwaway local HTTP server, and execute runs Retrofit calls on the stub API of the run. The
 * local server records each request's content type, token header and body in a list and answers
 * 200 only on /upload, so a test can see what was sent and how a failing status is reported.
 * Extending StubServerTest makes the API service point at the stub before each test.
 */
package com.brireno.moneyfeed.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.brireno.moneyfeed.BizException;
import com.brireno.moneyfeed.StubServerTest;
import com.brireno.moneyfeed.api.ResponseData;
import com.brireno.moneyfeed.entity.requestE.SmsAuthCodeReq;
import com.brireno.moneyfeed.interactor.LoginInteractor;
import com.brireno.moneyfeed.module.share.IAppState;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class AppBaseInteractorTest extends StubServerTest {

    /**
     * Declares a path the stub does not serve, giving execute a plain HTTP error to report.
     */
    interface MissingApi {
        @GET("api/app/missing")
        Call<ResponseData<Object>> missing();
    }

    @Test
    public void postImageSendsTheFileAndGivesTheAnswersText() throws Exception {
        List<String> seen = new ArrayList<>();
        // Port 0 lets the system choose a free port, read back below to build the address.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = readAll(exchange.getRequestBody());
            // A missing header prints as null, so the first entry shows whether any token header
            // was sent.
            seen.add(exchange.getRequestHeaders().getFirst("Content-Type") + " " + exchange.getRequestHeaders().getFirst("token") + " " + new String(body, "UTF-8"));
            byte[] answer = ("{\"path\":\"/img/1.png\",\"size\":" + body.length + "}").getBytes("UTF-8");
            // Every path except /upload gets 500 with the same body, so the null result below
            // comes from the status alone.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/upload") ? 200 : 500, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort();
            File image = File.createTempFile("image", ".png");
            Files.write(image.toPath(), "PNGDATA".getBytes("UTF-8"));
            AppBaseInteractor interactor = new AppBaseInteractor();

            // The size field echoes the body length: PNGDATA is seven bytes, hence size 7. This
            // call passes a path string; the later ones pass a File.
            assertEquals("{\"path\":\"/img/1.png\",\"size\":7}", interactor.postImage(url + "/upload", image.getPath()));
            assertEquals("application/octet-stream null PNGDATA", seen.get(0));
            // Only once a token is set in the app state does the upload carry it in the token
            // header.
            IAppState.Factory.build().setToken("tk");
            assertEquals("{\"path\":\"/img/1.png\",\"size\":7}", interactor.postImage(url + "/upload", image));
            assertEquals("application/octet-stream tk PNGDATA", seen.get(1));
            // A 500 answer makes postImage give null instead of throwing.
            assertNull(interactor.postImage(url + "/broken", image));
        } finally {
            server.stop(0);
        }
    }

    /**
     * Reads the stream to its end in 4096-byte chunks and returns every byte read.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void executeTurnsRefusalsIntoBizExceptionAndBadStatusIntoIOException() throws Exception {
        try {
            // An empty SMS request is refused by the stub with a code and text, which execute
            // raises as a BizException carrying both.
            new LoginInteractor().smsCode(new SmsAuthCodeReq());
            fail();
        } catch (BizException e) {
            assertEquals("1001", e.getCode());
            assertEquals("手机号不能为空", e.getMessage());
        }
        try {
            // A 404 is a transport failure rather than an API refusal, so execute throws an
            // IOException whose message joins status code and reason, here 404:Not Found.
            new AppBaseInteractor().execute(Helpers.apiHelper().createApiService(MissingApi.class).missing());
            fail();
        } catch (IOException e) {
            assertEquals("404:Not Found", e.getMessage());
        }
    }
}
