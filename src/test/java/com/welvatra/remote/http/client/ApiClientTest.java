package com.welvatra.remote.http.client;

import static org.junit.Assert.*;

import android.content.pm.ApplicationInfo;
import com.calendar.common.util.thread.executor.ExecutorHolder;
import java.net.InetAddress;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import remoteapi.ApiService;
import retrofit2.Call;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * Response shape matching the single text field of the JSON body.
     */
    static class Msg { String text; }
    interface Svc { @GET("hello") Call<Msg> hello(); }

    private final MockWebServer server = new MockWebServer();

    @Before public void up() throws Exception { server.start(InetAddress.getByName("127.0.0.1"), 0); }
    @After public void down() throws Exception { server.shutdown(); }

    private boolean bodyLogged() {
        // Searches everything logged through android.util.Log for the body marker, which appears
        // only if the response body itself was logged.
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg != null && l.msg.contains("hi-body-42"));
    }

    @Test public void callsServerConvertsAndLogsBodyOnlyWhenDebuggable() throws Exception {
        ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
        // The ApplicationInfo is the application's own instance, so the client sees this flag
        // change.
        info.flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        server.enqueue(new MockResponse().setBody("{\"text\":\"hi-body-42\"}"));
        OkHttpClient[] built = new OkHttpClient[1];
        Svc svc = new ApiClient<Svc>(server.url("/").toString(), Svc.class) {
            // configureBuilder is the subclass hook, and calling build here captures the client's
            // settings without changing them.
            @Override public void configureBuilder(OkHttpClient.Builder b) { built[0] = b.build(); }
        }.createService();
        assertEquals("hi-body-42", svc.hello().execute().body().text);
        // The relative path hello is resolved against the base URL /.
        assertEquals("/hello", server.takeRequest().getPath());
        assertFalse(bodyLogged());

        info.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        server.enqueue(new MockResponse().setBody("{\"text\":\"hi-body-42\"}"));
        new ApiClient<Svc>(server.url("/").toString(), Svc.class).createService().hello().execute();
        assertTrue(bodyLogged());
        // These checks use the client captured from the first ApiClient: 30-second connect, read
        // and write timeouts, and the dispatcher from ExecutorHolder, so HTTP calls run on that
        // shared executor.
        assertEquals(30_000, built[0].connectTimeoutMillis());
        assertEquals(30_000, built[0].readTimeoutMillis());
        assertEquals(30_000, built[0].writeTimeoutMillis());
        assertSame(ExecutorHolder.getInstance().getDispatcher(), built[0].dispatcher());
    }

    @Test public void contextClientServesApiService() {
        Object s = new ContextApiClient(RuntimeEnvironment.getApplication(), server.url("/").toString()).createService();
        assertTrue(s instanceof ApiService);
    }
}
