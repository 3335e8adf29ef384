/*
 * Shows the details of one match, taken from the MatchInfoModel.Result passed in the "Result"
 * parcelable extra. onCreate inflates the layout and binds the views twice, first through
 * ButterKnife and then again with findViewById on the same IDs. Only after that does it read the
 * result, because every setup method dereferences mMatchInfoModelResult. playing11set fills
 * mRiskyplayerList before it builds any player row, since addPlayerRows checks each name against
 * that list. Alongside the content, the activity loads a banner and an interstitial. Two buttons
 * pass either the match id or the whole result on to other screens.
 */
package com.velnoria.dreamseleven;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.Arrays;
import java.util.List;

import model.MatchInfoModel;

import utils.SharedPrefsUtils;

/**
 * Implements the rewarded-video listener so that rewardAds can register the activity itself to
 * receive the ad callbacks.
 */
public class Matchdetail extends AppCompatActivity  implements RewardedVideoAdListener{
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.detailtoolbar_title)
    TextView mToolbarTitleTextView;
    TextView lblplaying11team1,lblplaying11team2,tvTextteam1News,tvTextteam2News,tvnewsteam1changes,tvnewsteam2changes,
            tvteam1squad,tvteam2squad,tvcommingsoonfordreamteam;

    LinearLayout lnplaying111,lnplaying112;
    ImageView team1Imagelogo,team2Imagelogo;
     /**
      * Match data from the launching intent; it is null until onCreate reads it.
      */
     MatchInfoModel.Result mMatchInfoModelResult;
    /**
     * Names drawn in red. playing11set and setImplayer each replace it with a fresh split of
     * getRiskyplayer().
     */
    List<String> mRiskyplayerList;
    @BindView(R.id.dream11teamimage)
    ImageView dream11teamimage;
    @BindView(R.id.adView_detail)
    AdView adView_detail;
    @BindView(R.id.getMoreDream11team)
    Button getMoreDream11team;
    @BindView(R.id.getKeyPlayer)
    Button btnKeyPlayer;

    private InterstitialAd interstitialAd;
    private RewardedVideoAd mRewardedVideoAd;


    /**
     * Adds one numbered TextView per name to the given layout, in list order, and paints names
     * found in mRiskyplayerList red. mRiskyplayerList must therefore be set before this runs.
     */
    private void addPlayerRows(List<String> list, LinearLayout linearLayout) {
        for (int i = 0; i < list.size(); i++) {
            TextView tv = new TextView(this);
            InputFilter[] fArray = new InputFilter[1];
            int j = i+1;

            // The filter caps the displayed text at 25 characters including the number prefix. "
            // 3. " uses 5 of them, leaving 20 for the name.
            fArray[0] = new InputFilter.LengthFilter(25);
            tv.setFilters(fArray);
            if (!list.get(i).isEmpty()){
                // Single-digit numbers get two leading spaces so they line up with two-digit ones,
                // e.g. "  9. X" above "10. Y".
                if(j>9){
                    tv.setText(j+". "+list.get(i));
                }else{
                    tv.setText("  "+j+". "+list.get(i));
                }
                // This is an exact, case-sensitive string match against the split risky names.
                if (mRiskyplayerList.contains(list.get(i))){
                    tv.setTextColor(ContextCompat.getColor(this, R.color.color_red));
                }
                tv.setTextSize(13);
                tv.setPadding(5, 12, 5, 12);
                tv.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                linearLayout.addView(tv);
            }else {
                tv.setText(" ›› Coming Soon ‹‹ ");
                tv.setTextSize(13);
                tv.setPadding(0, 50, 0, 50);
                tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                tv.setTextColor(ContextCompat.getColor(this, R.color.color_green));
                tv.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                linearLayout.addView(tv);
                return;
            }
        }
    }

    private void playing11set(){
        // The regex also swallows spaces around each comma, so "A , B,C" becomes [A, B, C].
        // Trailing empty pieces are dropped by split, but leading and trailing spaces of the whole
        // string stay.
        List<String> team1List =
                Arrays.asList(mMatchInfoModelResult.getTeam1player().split("\\s*,\\s*"));
        List<String> team2List =
                Arrays.asList(mMatchInfoModelResult.getTeam2player().split("\\s*,\\s*"));
        mRiskyplayerList =
                Arrays.asList(mMatchInfoModelResult.getRiskyplayer().split("\\s*,\\s*"));

        lblplaying11team1.setText(mMatchInfoModelResult.getSTeam1Name()+" Playing 11");
        lblplaying11team2.setText(mMatchInfoModelResult.getSTeam2Name()+" Playing 11");

        addPlayerRows(team1List,lnplaying111);
        addPlayerRows(team2List,lnplaying112);

        Glide.with(Matchdetail.this).load(mMatchInfoModelResult.getTeam1Image()).into(team1Imagelogo);
        Glide.with(Matchdetail.this).load(mMatchInfoModelResult.getTeam2Image()).into(team2Imagelogo);
    }

    private void setDream11Team(){
        // An empty image path hides the team image and both buttons and shows the coming-soon text
        // instead. Otherwise the buttons keep whatever visibility the layout gives them.
        if (mMatchInfoModelResult.getDream11teamimageUrl().equals("")){
            getMoreDream11team.setVisibility(View.GONE);
            btnKeyPlayer.setVisibility(View.GONE);
            dream11teamimage.setVisibility(View.GONE);
            tvcommingsoonfordreamteam.setVisibility(View.VISIBLE);
        }else{
            dream11teamimage.setVisibility(View.VISIBLE);
            tvcommingsoonfordreamteam.setVisibility(View.GONE);
            // The image URL is BASEURL followed by the stored path. The same logo is shown while
            // the image loads and if the load fails.
            Glide.with(this).load(SharedPrefsUtils.BASEURL+mMatchInfoModelResult.getDream11teamimageUrl()).
                    apply(new RequestOptions().placeholder(R.drawable.finallogo).error(R.drawable.finallogo)).into(dream11teamimage);
        }

    }

    /**
     * Splits the risky list again into the field, and splits each team's important-player string
     * with the same comma rule.
     */
    private void setImplayer(){
         mRiskyplayerList =
                Arrays.asList(mMatchInfoModelResult.getRiskyplayer().split("\\s*,\\s*"));

        List<String> team1ImpList =
                Arrays.asList(mMatchInfoModelResult.getImpplayerteam1().split("\\s*,\\s*"));
        List<String> team2ImpList =
                Arrays.asList(mMatchInfoModelResult.getImpplayerteam2().split("\\s*,\\s*"));
    }

    private void setNewsplaying11(){
        tvTextteam1News.setText(mMatchInfoModelResult.getTeam1Name()+"( "+mMatchInfoModelResult.getSTeam1Name()+" ) News");
        tvTextteam2News.setText(mMatchInfoModelResult.getTeam2Name()+"( "+mMatchInfoModelResult.getSTeam2Name()+" ) News");

        // When either team has news, both lines are written. So team1 news "X" with empty team2
        // news shows "➯ X" and a bare "➯ ". When both are empty, the layout's text is left as it
        // is.
        if (!mMatchInfoModelResult.getTeam1News().equals("")|| !mMatchInfoModelResult.getTeam2News().equals("")){
            tvnewsteam1changes.setText("➯ "+mMatchInfoModelResult.getTeam1News());
            tvnewsteam2changes.setText("➯ "+mMatchInfoModelResult.getTeam2News());
        }

        tvteam1squad.setText(mMatchInfoModelResult.getTeam1squard());
        tvteam2squad.setText(mMatchInfoModelResult.getTeam2squard());
    }

    private void setupToolbar() {
        // setSupportActionBar has to come before the getSupportActionBar calls below; without it
        // they return null.
        mToolbar = findViewById(R.id.toolbar);
        mToolbarTitleTextView = findViewById(R.id.detailtoolbar_title);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbarTitleTextView.setText(mMatchInfoModelResult.getMatchTitle());
        mToolbarTitleTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/source-sans-pro/SourceSansPro-Regular.ttf"));
        // Hides the action bar's own title so the match title appears only in the custom TextView.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }
    /**
     * The up arrow behaves like the back button. Returning true marks the navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    /**
     * Device id read from shared preferences in onCreate; it stays empty until then.
     */
    public String deviceId="";

    private void show_moreTeamactivity(){
        Intent intent=new Intent(this,Moreteamdream11.class);
        // The next screen receives only the match id, under the "matchId" key.
        intent.putExtra("matchId",mMatchInfoModelResult.getId());
        startActivity(intent);
    }

    private void show_keyTeamactivity(){
        Intent intent=new Intent(this,KeyPlayerTeam.class);
        // Passes the whole parcelable result, not just its key players, under the "KeyPlayerArray"
        // key.
        intent.putExtra("KeyPlayerArray",mMatchInfoModelResult);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matchdetail);

        // The interstitial is loaded right away, and the listener below displays it as soon as
        // loading finishes.
        interstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));

        AdRequest adRequest = new AdRequest.Builder()
                .build();

// Show the interstitial as soon as it has loaded
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(adRequest);

        // Binding has to follow setContentView because it looks the views up in the inflated
        // layout. The findViewById calls below then reassign the same fields from the same IDs.
        ButterKnife.bind(this);

        lblplaying11team1=findViewById(R.id.lblplaying11team1);
        lblplaying11team2=findViewById(R.id.lblplaying11team2);
        lnplaying111=findViewById(R.id.lnplaying111);
        lnplaying112=findViewById(R.id.lnplaying112);
        team1Imagelogo=findViewById(R.id.team1Imagelogo);
        team2Imagelogo=findViewById(R.id.team2Imagelogo);
        tvTextteam1News=findViewById(R.id.tvTextteam1News);
        tvTextteam2News=findViewById(R.id.tvTextteam2News);
        tvnewsteam1changes=findViewById(R.id.tvnewsteam1changes);
        tvnewsteam2changes=findViewById(R.id.tvnewsteam2changes);
        tvteam1squad=findViewById(R.id.tvteam1squad);
        tvteam2squad=findViewById(R.id.tvteam2squad);
        dream11teamimage=findViewById(R.id.dream11teamimage);
        tvcommingsoonfordreamteam=findViewById(R.id.tvcommingsoonfordreamteam);

        getMoreDream11team=findViewById(R.id.getMoreDream11team);
        btnKeyPlayer=findViewById(R.id.getKeyPlayer);

        // Reads the stored device id into the field.
        deviceId= SharedPrefsUtils.getStringPreference(this,SharedPrefsUtils.DEVICEID);

        // Must be read before any of the setup calls below, since each of them dereferences the
        // result.
        mMatchInfoModelResult=getIntent().getParcelableExtra("Result");
        adView_detail=findViewById(R.id.adView_detail);
        adView_detail.loadAd(new AdRequest.Builder().build());

        setupToolbar();
        // playing11set runs before setImplayer and sets the risky list that its own player rows
        // depend on.
        playing11set();
        setDream11Team();
        setNewsplaying11();
        setImplayer();

        getMoreDream11team.setOnClickListener(new MoreDream11teamListener(this));
        btnKeyPlayer.setOnClickListener(new KeyPlayerListener(this));
    }

    /**
     * Holds the activity and forwards each click to show_moreTeamactivity.
     */
    class MoreDream11teamListener implements View.OnClickListener {
        final Matchdetail mActivity;

        MoreDream11teamListener(Matchdetail matchdetail){
            mActivity=matchdetail;
        }
        @Override
        public void onClick(View view) {
            mActivity.show_moreTeamactivity();
        }
    }

    /**
     * Same pattern as the listener above, forwarding clicks to show_keyTeamactivity.
     */
    class KeyPlayerListener implements View.OnClickListener {
        final Matchdetail mActivity;

        KeyPlayerListener(Matchdetail matchdetail){
            mActivity=matchdetail;
        }
        @Override
        public void onClick(View view) {
            mActivity.show_keyTeamactivity();
        }
    }

    /**
     * Gets the rewarded-video instance with an activity context, registers this activity for its
     * callbacks, then starts a load. onRewardedVideoAdLoaded shows the ad once the load completes.
     */
    private void rewardAds(){

        // Use an activity context to get the rewarded video instance.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
    }

    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // No space separates the label and the type, so type "coins" with amount 10 reads
        // "Download to Earncoins  amount: 10".
        Toast.makeText(this, "Download to Earn" + reward.getType() + "  amount: " +
                reward.getAmount(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Toast.makeText(this, "onRewardedVideoAdLeftApplication",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Toast.makeText(this, "onRewardedVideoAdClosed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Toast.makeText(this, "onRewardedVideoAdFailedToLoad", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Toast.makeText(this, "onRewardedVideoAdLoaded", Toast.LENGTH_SHORT).show();
        // Checks that the ad reports itself loaded before showing it.
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Toast.makeText(this, "onRewardedVideoAdOpened", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoStarted() {
        Toast.makeText(this, "onRewardedVideoStarted", Toast.LENGTH_SHORT).show();
    }
}
