package com.brireno.moneyfeed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import com.brireno.moneyfeed.api.ApiService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.Callable;

import stubserver.ApiStubServer;

/**
 * Base of the tests: one stub API server for the whole run, on the port of the API setting that
 * the build gives (moneyfeed.api.url, set before the app starts), with the version files and the
 * APK reached through it as the HTTPS and HTTP proxy, its certificate trusted.
 */
public abstract class StubServerTest {

    protected static final String API_URL = System.getProperty(MyApplication.API_URL_PROPERTY);
    protected static final ApiStubServer STUB;

    static {
        try {
            // The stub listens on the port of the configured API address, so the app's own API
            // calls reach it with no proxy involved.
            STUB = new ApiStubServer(URI.create(API_URL).getPort());
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        // Plain HTTP calls from the app go through the stub's main port. HTTPS is proxied through
        // a separate tunnel port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(STUB.port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(STUB.tunnelPort()));
        try {
            // new File(URI) accepts only a file: URI, so stub.p12 must sit as a plain file beside
            // ApiStubServer's class, not inside a jar.
            System.setProperty("javax.net.ssl.trustStore", new File(ApiStubServer.class.getResource("stub.p12").toURI()).getPath());
        } catch (URISyntaxException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("javax.net.ssl.trustStorePassword", ApiStubServer.KEYSTORE_PASSWORD);
    }

    /** The one ApiService of the run is built on the stub, whatever setting a test tries. */
    @Before
    public void buildApiOnStub() {
        // Building the service here, before any test changes the API setting, ties it to the stub
        // address for the whole run.
        ApiService.Factory.build();
    }

    @After
    public void restoreApiSetting() {
        // Some tests point the API setting elsewhere. Putting the build's value back keeps later
        // tests on the stub.
        System.setProperty(MyApplication.API_URL_PROPERTY, API_URL);
    }

    protected static void grantSplashPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE);
    }

    /** Taps the view and lets the main looper run what the tap posted (ButterKnife's debounce). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is 10000 ms. The condition is checked before the deadline, so a condition
        // that becomes true on the last idle still passes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Sleeping gives background work, such as network answers, time to post results before
            // the next idle.
            Thread.sleep(10);
        }
    }
}
