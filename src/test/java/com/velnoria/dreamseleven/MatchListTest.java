/*
 * Drives MainActivity's match list against the mock server from ServerTestBase. Each test first
 * puts an answer for /api/getmatchInfo, or a failing MockResponse, into answers. It then builds
 * the activity, which fetches the list on its own, and uses waitFor to run the main looper until
 * the rows, the not-found panel or the error layout appear. The cases are filled rows with a tap
 * to the detail screen, an empty result, an HTTP 500 followed by a retry, a dropped connection,
 * and an offline start that sends nothing.
 */
package com.velnoria.dreamseleven;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import model.MatchInfoModel;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class MatchListTest extends ServerTestBase {

    /**
     * Wraps the given matches in the server's envelope: status "200" as a string and the array
     * under result. With no arguments the array is empty, which the not-found test relies on.
     */
    private void answerMatches(JsonObject... matches) {
        JsonArray result = new JsonArray();
        for (JsonObject match : matches) {
            result.add(match);
        }
        answer("/api/getmatchInfo", "{\"status\":\"200\",\"result\":" + result + "}");
    }

    /**
     * The cast throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowEachMatchAndATapOpensItsDetail() throws Exception {
        // The two matches differ only in matchStarttime. Every other field keeps match()'s "key
        // id" value, so the row for id 1 shows "matchTitle 1".
        answerMatches(match("1", "matchStarttime", "match in progress"), match("2", "matchStarttime", "18:30"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rvFeed);
        // The rows are bound only after the reply is handled on the main looper.
        waitFor(() -> list.getChildCount() == 2);

        View inProgress = list.getChildAt(0);
        View later = list.getChildAt(1);
        assertEquals("matchTitle 1", text(inProgress, R.id.lbl_tourn_name));
        assertEquals("s_team1Name 1", text(inProgress, R.id.team1name));
        assertEquals("s_team2Name 1", text(inProgress, R.id.team2name));
        assertEquals("match_desc 1", text(inProgress, R.id.lbl_game));
        assertEquals("match in progress", text(inProgress, R.id.lbl_game_time));
        // The clock icon is hidden when the start time reads "match in progress" and shown for
        // "18:30".
        assertEquals(View.GONE, inProgress.findViewById(R.id.imgtimeshowicon).getVisibility());
        assertEquals("18:30", text(later, R.id.lbl_game_time));
        assertEquals(View.VISIBLE, later.findViewById(R.id.imgtimeshowicon).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.loadingProgress).getVisibility());
        // The banner stub logs this under "Ads", so it being the first log shows that the list
        // screen loaded its banner.
        assertEquals("banner loaded", ShadowLog.getLogsForTag("Ads").get(0).msg);

        later.findViewById(R.id.action_game_item).performClick();
        // Pops the intent recorded by the click, so the detail screen is not built here. Its
        // "Result" extra carries the tapped match as a Parcelable.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(Matchdetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("matchTitle 2", detail.<MatchInfoModel.Result>getParcelableExtra("Result").getMatchTitle());
    }

    @Test
    public void anEmptyResultShowsTheNotFoundPanel() throws Exception {
        answerMatches();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        waitFor(() -> main.findViewById(R.id.rlnotfoundmatches).getVisibility() == View.VISIBLE);
        // An empty list counts as a success, so error_layout stays gone.
        assertEquals(View.GONE, main.findViewById(R.id.error_layout).getVisibility());
    }

    @Test
    public void anHttpErrorShowsTheErrorLayoutAndATapOnItRetries() throws Exception {
        // Set directly instead of through answer(), to give a 500 status with no body.
        answers.put("/api/getmatchInfo", new MockResponse().setResponseCode(500));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View error = main.findViewById(R.id.error_layout);
        waitFor(() -> error.getVisibility() == View.VISIBLE);

        // Swapped before the tap, so the retry gets the match list.
        answerMatches(match("1"));
        error.performClick();
        RecyclerView list = main.findViewById(R.id.rvFeed);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(View.GONE, error.getVisibility());
        // One request comes from the first load and one from the retry tap.
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void aFailedCallShowsTheErrorLayout() throws Exception {
        // DISCONNECT_AT_START closes the connection before any reply, so the call itself fails
        // rather than returning an HTTP error status.
        answers.put("/api/getmatchInfo", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        waitFor(() -> main.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        assertEquals("Error Fetching Data!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineShowsTheNoInternetMessageWithoutACall() {
        // Clears the active network, so ConnectivityNetwork.isConnected returns false. The request
        // count of 0 below shows the screen checks this before calling.
        goOffline();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // There is no waitFor here: the offline message must be there straight after setup.
        assertEquals(View.VISIBLE, main.findViewById(R.id.error_layout).getVisibility());
        assertEquals(app.getString(R.string.error_msg_no_internet), ((TextView) main.findViewById(R.id.errorMsg)).getText().toString());
        assertEquals(0, server.getRequestCount());
    }
}
