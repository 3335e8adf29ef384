/*
 * Builds Matchdetail from a parcelled Result made with ServerTestBase.match and checks what it
 * shows, then follows its key player and more teams buttons. open() pops the intent a tap started
 * and builds that screen from it, so each screen gets exactly the extras the detail screen sent.
 * The more teams screen fetches /api/getMoreteam from the mock server, so its answer is set before
 * the screen opens. ShadowLog.clear() before open() makes the next screen's ad logs start at index
 * 0, as assertInterstitialShown expects.
 */
package com.velnoria.dreamseleven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import utils.SharedPrefsUtils;

/**
 * The match detail screen and the key players and more teams screens that its buttons open.
 */
public class MatchScreensTest extends ServerTestBase {
    /**
     * Ten names with uneven spaces around the commas, so the rows below show each name trimmed.
     */
    private static final String XI = "P1, P2 ,P3,P4,P5,P6,P7,P8,P9,P10";

    /**
     * The match goes in under "Result", the same extra key that MatchListTest reads from a row
     * tap.
     */
    private Matchdetail detail(JsonObject match) {
        return Robolectric.buildActivity(Matchdetail.class,
                new Intent().putExtra("Result", result(match))).setup().get();
    }

    /** Opens the screen that a tap on the detail's button starts. */
    private <T extends Activity> T open(Matchdetail detail, int button, Class<T> screen) {
        detail.findViewById(button).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        // Fails the test if the button started a different screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Collects the text of each child, and throws if any child is not a TextView.
     */
    private static List<String> rows(LinearLayout list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    /**
     * Gives a row's current text color, which the tests compare with R.color.color_red to find the
     * players marked risky.
     */
    private int color(LinearLayout list, int row) {
        return ((TextView) list.getChildAt(row)).getCurrentTextColor();
    }

    private int red() {
        return ContextCompat.getColor(app, R.color.color_red);
    }

    /**
     * Expects the interstitial log before the banner log, both at the start of the "Ads" log.
     * Earlier screens in the same test must therefore have had their logs cleared.
     */
    private void assertInterstitialShown() {
        assertEquals("interstitial shown", ShadowLog.getLogsForTag("Ads").get(0).msg);
        assertEquals("banner loaded", ShadowLog.getLogsForTag("Ads").get(1).msg);
    }

    @Test
    public void detailShowsBothElevensNewsSquadsAndTheSuggestedTeam() {
        // team1player gets XI plus a blank entry and P12, and team2player is empty. riskyplayer
        // marks P3; Q1 is in neither team.
        Matchdetail detail = detail(match("4", "team1player", XI + ", ,P12", "team2player", "", "riskyplayer", "P3, Q1"));

        assertEquals("matchTitle 4", ((TextView) detail.findViewById(R.id.detailtoolbar_title)).getText().toString());
        assertEquals("s_team1Name 4 Playing 11", ((TextView) detail.findViewById(R.id.lblplaying11team1)).getText().toString());
        LinearLayout team1 = detail.findViewById(R.id.lnplaying111);
        List<String> team1Rows = rows(team1);
        // Only eleven rows result: P1 to P10, then Coming Soon, so P12 is not listed.
        assertEquals(11, team1Rows.size());
        // Single-digit numbers get two leading spaces ("  1. P1"), while two-digit ones get none
        // ("10. P10").
        assertEquals("  1. P1", team1Rows.get(0));
        assertEquals("  2. P2", team1Rows.get(1));
        assertEquals("10. P10", team1Rows.get(9));
        assertEquals(" ›› Coming Soon ‹‹ ", team1Rows.get(10));
        // Row 2 is P3, the name in riskyplayer, so it is red, while P2 at row 1 keeps its usual
        // color.
        assertEquals(red(), color(team1, 2));
        assertTrue(color(team1, 1) != red());
        // An empty team2player gives a single Coming Soon row.
        assertEquals(" ›› Coming Soon ‹‹ ", rows(detail.findViewById(R.id.lnplaying112)).get(0));
        // The news heading puts the short name in brackets after team1Name, and team2's news text
        // gets a "➯ " prefix.
        assertEquals("team1Name 4( s_team1Name 4 ) News", ((TextView) detail.findViewById(R.id.tvTextteam1News)).getText().toString());
        assertEquals("➯ team2News 4", ((TextView) detail.findViewById(R.id.tvnewsteam2changes)).getText().toString());
        assertEquals("team1squard 4", ((TextView) detail.findViewById(R.id.tvteam1squad)).getText().toString());
        // With the default image URL ("dream11teamimageUrl 4") the suggested team image shows and
        // its Coming Soon text is hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.dream11teamimage).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tvcommingsoonfordreamteam).getVisibility());
        assertInterstitialShown();

        detail.onSupportNavigateUp();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void anEmptySuggestedTeamShowsComingSoonAndHidesBothButtons() {
        // An empty image URL shows Coming Soon and also hides both the key player button and the
        // more teams button.
        Matchdetail detail = detail(match("5", "dream11teamimageUrl", ""));

        assertEquals(View.GONE, detail.findViewById(R.id.dream11teamimage).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvcommingsoonfordreamteam).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.getKeyPlayer).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.getMoreDream11team).getVisibility());
    }

    @Test
    public void keyPlayersListsEachTeamsKeyPlayers() {
        // Team 1 has K1 and K2, with K2 marked risky, and team 2 has none.
        Matchdetail detail = detail(match("6", "impplayerteam1", "K1, K2", "impplayerteam2", "", "riskyplayer", "K2"));
        ShadowLog.clear();
        KeyPlayerTeam keyPlayers = open(detail, R.id.getKeyPlayer, KeyPlayerTeam.class);

        assertEquals("Key Players", ((TextView) keyPlayers.findViewById(R.id.tvimpPlayerdevider)).getText().toString());
        assertEquals("s_team2Name 6", ((TextView) keyPlayers.findViewById(R.id.tvimpplayerteam2)).getText().toString());
        LinearLayout team1 = keyPlayers.findViewById(R.id.tvteam1Implayers);
        assertEquals(2, team1.getChildCount());
        assertEquals("  1. K1", rows(team1).get(0));
        // K2 at row 1 is the one named in riskyplayer.
        assertEquals(red(), color(team1, 1));
        assertTrue(color(team1, 0) != red());
        assertEquals(" ›› Coming Soon ‹‹ ", rows(keyPlayers.findViewById(R.id.tvteam2Implayers)).get(0));
        assertInterstitialShown();
    }

    @Test
    public void moreTeamsShowsOneImageATeamOfThatMatch() throws Exception {
        // The image paths are relative and get joined to BASEURL by the screen.
        answer("/api/getMoreteam", "{\"status\":\"200\",\"result\":[{\"dream11teamimageUrl\":\"t/a.png\"},{\"dream11teamimageUrl\":\"t/b.png\"}]}");
        Matchdetail detail = detail(match("7"));
        ShadowLog.clear();
        Moreteamdream11 moreTeams = open(detail, R.id.getMoreDream11team, Moreteamdream11.class);
        RecyclerView list = moreTeams.findViewById(R.id.rvFeed);
        waitFor(() -> list.getChildCount() == 2);

        // The request body is the match id from the detail's match, form-encoded.
        assertEquals("matchId=7", bodyOf("/api/getMoreteam"));
        // Each full image URL, BASEURL followed by the path, is logged under "IMG" in list order.
        assertEquals(SharedPrefsUtils.BASEURL + "t/a.png", ShadowLog.getLogsForTag("IMG").get(0).msg);
        assertEquals(SharedPrefsUtils.BASEURL + "t/b.png", ShadowLog.getLogsForTag("IMG").get(1).msg);
        assertInterstitialShown();
    }

    @Test
    public void moreTeamsShowsTheNotFoundPanelWhenEmptyAndTheErrorLayoutOnAnHttpError() throws Exception {
        // Built directly, with only the matchId extra and no detail screen.
        Intent intent = new Intent().putExtra("matchId", "8");
        answer("/api/getMoreteam", "{\"status\":\"200\",\"result\":[]}");
        Moreteamdream11 empty = Robolectric.buildActivity(Moreteamdream11.class, intent).setup().get();
        waitFor(() -> empty.findViewById(R.id.rlnotfoundmatches).getVisibility() == View.VISIBLE);

        // The same intent with a new answer, so the second screen's request gets a 500.
        answers.put("/api/getMoreteam", new MockResponse().setResponseCode(500));
        Moreteamdream11 failed = Robolectric.buildActivity(Moreteamdream11.class, intent).setup().get();
        waitFor(() -> failed.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        // On an HTTP error the not-found panel stays hidden, so the two states do not overlap.
        assertEquals(View.GONE, failed.findViewById(R.id.rlnotfoundmatches).getVisibility());
    }
}
