/*
 * Base for the Robolectric tests that talk to the app server. Before each test it starts a
 * MockWebServer whose dispatcher looks each request path up in answers, and after each test it
 * shuts the server down. Subclasses fill answers with answer() or answers.put(), build a screen,
 * and call waitFor until the reply's effect shows. match() and result() build a match's JSON and
 * parsed model, and bodyOf() reads what the app sent.
 */
package com.velnoria.dreamseleven;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import model.MatchInfoModel;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.SharedPrefsUtils;

/**
 * Runs the tests with the app server at SharedPrefsUtils.BASEURL: a MockWebServer on its port that
 * answers each path with what the test put in answers (404 otherwise).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    /**
     * The JSON field names of a match. match() gives each one a distinct value, so a field read
     * into the wrong place shows up in the assertions.
     */
    static final String[] MATCH_KEYS = {"id", "matchTitle", "match_desc", "team1Name", "team2Name", "s_team1Name",
            "s_team2Name", "matchStarttime", "team1Image", "team2Image", "team1player", "team2player", "riskyplayer",
            "impplayerteam1", "impplayerteam2", "team1News", "team2News", "dream11teamimageUrl",
            "dream11teamimageUrlthumb", "team1squard", "team2squard", "is_publish", "createDate"};

    final MockWebServer server = new MockWebServer();
    /**
     * Concurrent because the dispatcher reads it on the server's thread while a test may replace
     * an entry mid-test to change later replies.
     */
    final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Keyed by the request's full path, which includes any query string.
                MockResponse answer = answers.get(request.getPath());
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        // Using BASEURL's port lets the app's Retrofit client reach this server unchanged. start
        // throws if that port is already taken.
        server.start(HttpUrl.get(SharedPrefsUtils.BASEURL).port());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    void answer(String path, String body) {
        answers.put(path, new MockResponse().setBody(body));
    }

    /** The body of the next request to path, skipping the requests to other paths. */
    String bodyOf(String path) throws InterruptedException {
        // Each takeRequest waits up to 10 s and returns null on timeout, which ends the loop.
        // Taken requests are consumed, so a later bodyOf sees only newer requests.
        for (RecordedRequest request; (request = server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().equals(path)) {
                return request.getBody().readUtf8();
            }
        }
        throw new AssertionError("no request to " + path);
    }

    /** A match whose every value is its key and id, but for the key/value pairs given. */
    static JsonObject match(String id, String... pairs) {
        JsonObject match = new JsonObject();
        for (String key : MATCH_KEYS) {
            match.addProperty(key, key + " " + id);
        }
        // Overwrites the loop's "id 9"-style value with the bare id.
        match.addProperty("id", id);
        // Reads the pairs two at a time as key and value, so match("4", "team2player", "") gives
        // an empty team2player. An odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) {
            match.addProperty(pairs[i], pairs[i + 1]);
        }
        return match;
    }

    static MatchInfoModel.Result result(JsonObject match) {
        return new Gson().fromJson(match, MatchInfoModel.Result.class);
    }

    void goOffline() {
        // With no active network, ConnectivityNetwork.isConnected returns false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Runs the main looper, where network replies arrive, until done holds (at most 10 s). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 400 rounds of 25 ms give the 10 s cap. The sleep lets OkHttp's threads deliver replies,
        // and idle runs the callbacks they post to the main looper.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a condition that turns true in the last round still
        // passes.
        assertTrue("timed out", done.getAsBoolean());
    }
}
