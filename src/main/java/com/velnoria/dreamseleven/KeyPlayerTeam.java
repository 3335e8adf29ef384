/*
 * Shows the key players of both teams for one match, taken from a MatchInfoModel.Result passed as
 * a Parcelable extra under "KeyPlayerArray". onCreate loads an interstitial that is shown as soon
 * as it arrives and a banner ad, binds the views, then runs playing11set and setImplayer.
 * setImplayer splits each team's comma-separated key-player string and hands the lists to
 * addPlayerRows, which appends one numbered TextView per name to that team's LinearLayout. Names
 * also found in the risky-player list are coloured red; that list is held in the shared
 * mRiskyplayerList field, which must be filled before addPlayerRows runs.
 */
package com.velnoria.dreamseleven;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Arrays;
import java.util.List;

import model.MatchInfoModel;

public class KeyPlayerTeam extends AppCompatActivity {
    @BindView(R.id.player_toolabar)
    Toolbar toolbar;
    @BindView(R.id.tvimpPlayerdevider)
    TextView tvimpPlayerdevider;
    @BindView(R.id.tvimpplayerteam1)
    TextView tvimpplayerteam1;
    @BindView(R.id.tvteam1Implayers)
    LinearLayout lnteam1Implayers;
    @BindView(R.id.tvimpplayerteam2)
    TextView tvimpplayerteam2;
    @BindView(R.id.tvteam2Implayers)
    LinearLayout lnteam2Implayers;
    @BindView(R.id.adView_keyplayer)
    AdView adView_keyplayer;
    List<String> mRiskyplayerList;
    /**
     * Stays null when the Intent has no such extra, and the setup methods then throw
     * NullPointerException on first use.
     */
    MatchInfoModel.Result mMatchInfoModelResult;
    private InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyplayer);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shows the interstitial over this screen the moment loading finishes, whenever
                // that is.
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(adRequest);

        // Binding needs the layout from setContentView already in place; the findViewById calls
        // below assign the same views again.
        ButterKnife.bind(this);
        setupToolbar();
        adView_keyplayer=findViewById(R.id.adView_keyplayer);
        adView_keyplayer.loadAd(new AdRequest.Builder().build());

        if(getIntent() != null){
            mMatchInfoModelResult = getIntent().getParcelableExtra("KeyPlayerArray");
        }
        tvimpPlayerdevider=findViewById(R.id.tvimpPlayerdevider);
        tvimpplayerteam1=findViewById(R.id.tvimpplayerteam1);
        lnteam1Implayers=findViewById(R.id.tvteam1Implayers);
        tvimpplayerteam2=findViewById(R.id.tvimpplayerteam2);
        lnteam2Implayers=findViewById(R.id.tvteam2Implayers);
        playing11set();
        setImplayer();
    }
    private void playing11set(){
        // The pattern splits on commas and trims spaces around them, so "A , B,C" gives [A, B, C].
        // Trailing empty pieces are dropped, so "A,B," gives [A, B], but an empty string gives
        // [""].
        List<String> mTeam1PlayerArray = Arrays.asList(mMatchInfoModelResult.getTeam1player().split("\\s*,\\s*"));
        List<String> mTeam2PlayerArray = Arrays.asList(mMatchInfoModelResult.getTeam2player().split("\\s*,\\s*"));
        mRiskyplayerList = Arrays.asList(mMatchInfoModelResult.getRiskyplayer().split("\\s*,\\s*"));

        String team1Title = mMatchInfoModelResult.getSTeam1Name() + " Playing 11";
        String team2Title = mMatchInfoModelResult.getSTeam2Name() + " Playing 11";
    }
    private void setImplayer(){
        // Splitting again here keeps setImplayer from depending on playing11set having run first.
        mRiskyplayerList = Arrays.asList(mMatchInfoModelResult.getRiskyplayer().split("\\s*,\\s*"));
        List<String> mImpplayerteam1Array = Arrays.asList(mMatchInfoModelResult.getImpplayerteam1().split("\\s*,\\s*"));
        List<String> mImpplayerteam2Array = Arrays.asList(mMatchInfoModelResult.getImpplayerteam2().split("\\s*,\\s*"));
        tvimpPlayerdevider.setText("Key Players");
        tvimpplayerteam1.setText(mMatchInfoModelResult.getSTeam1Name());
        tvimpplayerteam2.setText(mMatchInfoModelResult.getSTeam2Name());

        addPlayerRows(mImpplayerteam1Array,lnteam1Implayers);
        addPlayerRows(mImpplayerteam2Array,lnteam2Implayers);
    }
    private void addPlayerRows(List<String> mTeamPlayerArray, LinearLayout linearLayout){
        // TextView.setText runs its filters, so each row, including its number prefix, is cut to
        // 25 characters; one filter array is shared by all rows.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(25);
        int i=0;
        while (i < mTeamPlayerArray.size()){
            TextView tvplayers=new TextView(this);
            // Incrementing right away makes i the 1-based row number for the rest of the body,
            // with i-1 as the list index.
            i=i+1;
            tvplayers.setFilters(filterArray);
            // An empty entry means the list is not published yet
            if (mTeamPlayerArray.get(i-1).isEmpty())
            {
                tvplayers.setText(" ›› Coming Soon ‹‹ ");
                tvplayers.setTextSize(13);
                tvplayers.setPadding(0,50,0,50);
                tvplayers.setGravity(Gravity.CENTER);
                tvplayers.setTextColor(ContextCompat.getColor(this, R.color.color_green));
                tvplayers.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                linearLayout.addView(tvplayers);
                // Stops at the first empty name and keeps rows already added; an input of ""
                // yields a single Coming Soon row, which skips the risky check and styling below.
                break;
            }else {
                // Numbers below 10 get two leading spaces so they line up with two-digit ones: "
                // 9. X" and "10. Y".
                if(i>9){
                    tvplayers.setText(i + ". " + mTeamPlayerArray.get(i - 1));
                }else{
                    tvplayers.setText("  "+i + ". " + mTeamPlayerArray.get(i - 1));
                }

            }
            // Exact, case-sensitive match against the trimmed risky names; unmatched rows keep the
            // default text colour.
            if (mRiskyplayerList.contains(mTeamPlayerArray.get(i-1))) {
                tvplayers.setTextColor(ContextCompat.getColor(this, R.color.color_red));
            }
            tvplayers.setTextSize(13);
            // setPadding takes pixels, not density-independent units.
            tvplayers.setPadding(5,12,5,12);
            tvplayers.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            linearLayout.addView(tvplayers);
        }
    }

    private void setupToolbar(){
        TextView tvmPlayer = findViewById(R.id.keyplayer_title);
        toolbar = findViewById(R.id.player_toolabar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        tvmPlayer.setText("Teamkeyplayers");
        tvmPlayer.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/source-sans-pro/SourceSansPro-Regular.ttf"));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's Up arrow acts like Back, returning to the previous screen.
        onBackPressed();
        return true;
    }

}
