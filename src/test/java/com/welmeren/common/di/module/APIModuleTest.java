/*
 * Builds the metadata OkHttpClient from APIModule's own factory methods and checks what the API
 * interceptor adds to a request. A recording interceptor answers every call itself, so each test
 * sees the request as it would leave the app without network access. The checks cover the key,
 * country and language query parameters, the Cookie and User-Agent headers, and how the No-Params
 * and Debug-API headers change them.
 */
package com.welmeren.common.di.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.welmeren.common.data.datasources.SharedPrefDataSource;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class APIModuleTest {

    /** Sends the request through the metadata client and returns it as it would leave the app. */
    private static Request send(Request.Builder request) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A fresh preference store with the country set to GB, which the cc parameter is expected
        // to carry.
        SharedPrefDataSource prefs = new SharedPrefDataSource(
                context.getSharedPreferences("test", Context.MODE_PRIVATE), null);
        prefs.setCountryCode("GB");
        APIModule module = new APIModule();
        // The client gets the logging interceptor and the API interceptor; its last two arguments
        // are left null.
        OkHttpClient client = module.createOkHttpClient(module.provideHttpLoggingInterceptor(),
                module.createApiInterceptor(prefs, module.getCookie("mobile", "1.0"), context, "agent"),
                null, null);
        List<Request> sent = new ArrayList<>();
        client.newBuilder().addInterceptor(chain -> {
            sent.add(chain.request());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("text/plain"), "")).build();
        }).build().newCall(request.url("http://127.0.0.1:18086/metadata/settings").build()).execute();
        // Exactly one call is made, so the first recorded request is the one returned.
        return sent.get(0);
    }

    @Test
    public void metadataRequestsCarryKeyCountryLanguageCookieAndAgent() throws Exception {
        Request request = send(new Request.Builder());

        // With no special headers the request carries the api key, GB, language en, a cookie built
        // from the mobile client type and version 1.0, and the given agent.
        assertEquals("test-api-key", request.url().queryParameter("key"));
        assertEquals("GB", request.url().queryParameter("cc"));
        assertEquals("en", request.url().queryParameter("lang"));
        assertEquals("customer_key=key; client_type=google/mobile; client_version=1.0", request.header("Cookie"));
        assertEquals("agent", request.header("User-Agent"));
    }

    @Test
    public void noParamsHeaderDropsTheQueryAndDebugKeyWidensTheCountry() throws Exception {
        // No-Params: true leaves out the query parameters but still sets User-Agent.
        Request plain = send(new Request.Builder().header("No-Params", "true"));
        assertNull(plain.url().queryParameter("key"));
        assertEquals("agent", plain.header("User-Agent"));

        // The Debug-API header's value replaces the api key, and the country becomes All instead
        // of GB.
        Request debug = send(new Request.Builder().header("Debug-API", "debug-key"));
        assertEquals("debug-key", debug.url().queryParameter("key"));
        assertEquals("All", debug.url().queryParameter("cc"));
    }
}
