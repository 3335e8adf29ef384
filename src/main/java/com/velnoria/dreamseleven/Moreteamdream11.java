/*
 * Shows the list of team entries for one match, fetched from the server with Retrofit. onCreate
 * reads the match id from the launching intent, sets up the ads and toolbar, then calls initViews,
 * which checks connectivity and either shows the error layout or goes through loadJSON and
 * getMoreteam to enqueue the request. MoreteamModelCallback then shows the list, the not-found
 * layout or the error layout. Swipe-to-refresh and tapping the error layout both rerun the same
 * load, sharing matchId, mApiService and mMoreTeamResult.
 */
package com.velnoria.dreamseleven;

import adapter.MoreTeamAdapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import model.MoreteamModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import services.Api;
import services.ApiService;

import utils.ConnectivityNetwork;
import utils.Utils;

public class Moreteamdream11 extends AppCompatActivity{

    Context mContext;

    ApiService mApiService;

    @BindView(R.id.loadingProgress)
    AVLoadingIndicatorView mLoadingProgress;

    @BindView(R.id.error_layout)
    LinearLayout mErrorLayout;

    @BindView(R.id.rlnotfoundmatches)
    LinearLayout mRLNotFoundMatches;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.rvFeed)
    RecyclerView recyclerView;

    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;

    private MoreTeamAdapter mMoreTeamAdapter;

    /**
     * Replaced on each successful response, and setRecyclerView builds a new adapter from it.
     */
    List<MoreteamModel.Result> mMoreTeamResult;

    @BindView(R.id.adView_more)
    AdView adView_more;

    private InterstitialAd interstitialAd;

    TextView detailtoolbar_title;

    /**
     * Read once in onCreate and sent with every fetch, refreshes included.
     */
    private String matchId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moreteamdream11);

        // Create the interstitial.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Add ad listener.
        interstitialAd.setAdListener(new AdListener() {
            // The ad is shown as soon as it finishes loading, so it can cover the list whenever
            // the load completes.
            @Override
            public void onAdLoaded() {
                // Show ad if it is loaded.
                interstitialAd.show();
            }
        });
        // Begin loading your interstitial.

        interstitialAd.loadAd(adRequest);
        // Must come after setContentView, because it fills the @BindView fields through
        // Moreteamdream11_ViewBinding; the findViewById calls below assign the same views again.
        ButterKnife.bind(this);
        mContext = this;

        // The launching intent must carry extras with a "matchId" string, which getMoreTeam
        // receives unchanged.
        matchId = getIntent().getExtras().getString("matchId");
        setupToolbar();

        // Load ads into Banner Ads
        adView_more = findViewById(R.id.adView_more);
        adView_more.loadAd(new AdRequest.Builder().build());

        mLoadingProgress=findViewById(R.id.loadingProgress);
        mErrorLayout=findViewById(R.id.error_layout);
        swipeContainer=findViewById(R.id.swipeContainer);
        recyclerView=findViewById(R.id.rvFeed);
        // Runs only after the views are assigned, since initViews toggles mErrorLayout and
        // mLoadingProgress and configures recyclerView.
        initViews();
        swipeContainer.setOnRefreshListener(new SwipeRefreshListener());
        mErrorLayout.setOnClickListener(new ErrorLayoutListener());
    }

    private void initViews() {


        // When online, the progress indicator stays visible until MoreteamModelCallback hides it;
        // when offline, the request is skipped and only the error layout with its message is
        // shown.
        if(Utils.checkNetconnectornot(mContext)){
            mErrorLayout.setVisibility(View.GONE);
            mLoadingProgress.setVisibility(View.VISIBLE);

            // A new layout manager is set on each call, including retries from the error layout.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.smoothScrollToPosition(0);
            recyclerView.setHasFixedSize(true);
            loadJSON();
        }else {
            TextView errorMsg = findViewById(R.id.errorMsg);
            errorMsg.setText(R.string.error_msg_no_internet);
            mErrorLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The service is fetched on every load. Exceptions thrown while getting it or creating the
     * call are shown as a toast, while request failures arrive later in
     * MoreteamModelCallback.onFailure.
     */
    private void loadJSON() {
        try {
            mApiService = Api.getAPIService();
            getMoreteam();
        }catch (Exception e){
            Log.d("Error", e.getMessage());
            Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    private void getMoreteam() {
        Call<MoreteamModel> call=mApiService.getMoreTeam(matchId);
        call.enqueue(new MoreteamModelCallback());
    }

    /**
     * Replaces any earlier adapter with one built from the latest result, scrolls to the top and
     * stops the swipe indicator.
     */
    private void setRecyclerView(){
        mMoreTeamAdapter= new MoreTeamAdapter(recyclerView,mContext,mMoreTeamResult);
        recyclerView.setAdapter(mMoreTeamAdapter);
        recyclerView.smoothScrollToPosition(0);
        swipeContainer.setRefreshing(false);
    }

    @Override
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }

    class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener{

        @Override
        public void onRefresh() {

            // A refresh does not show mLoadingProgress; the swipe indicator stays until the
            // callback clears it. When offline, it is cleared here at once.
            if (ConnectivityNetwork.isConnected(mContext)) {
                loadJSON();
                Toast.makeText(mContext, "Re List Refreshed.", Toast.LENGTH_SHORT).show();
            }else{
                swipeContainer.setRefreshing(false);
                Toast.makeText(mContext, "Not Connect to Internet", Toast.LENGTH_SHORT).show();
            }
        }
    }

    class ErrorLayoutListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            // Going through initViews rechecks connectivity and shows the progress indicator
            // before reloading.
            initViews();
            Toast.makeText(mContext, "Tap to Refrace", Toast.LENGTH_SHORT).show();
        }
    }

    class MoreteamModelCallback implements Callback<MoreteamModel>{

        @Override
        public void onResponse(Call<MoreteamModel> call, Response<MoreteamModel> response) {
            // Both outcomes first hide the progress indicator and stop the swipe indicator, so a
            // refresh never stays spinning.
            mLoadingProgress.setVisibility(View.GONE);
            swipeContainer.setRefreshing(false);
            if (response.isSuccessful()) {
                mErrorLayout.setVisibility(View.GONE);
                mMoreTeamResult = response.body().getResult();
                // An empty result shows the not-found layout and leaves the current adapter as it
                // was.
                if(mMoreTeamResult.size()>0){
                    mRLNotFoundMatches.setVisibility(View.GONE);
                    setRecyclerView();
                }else{
                    mRLNotFoundMatches.setVisibility(View.VISIBLE);
                }

            } else {
                // A non-successful HTTP status shows the error layout; tapping it retries through
                // ErrorLayoutListener.
                mErrorLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFailure(Call<MoreteamModel> call, Throwable t) {
            mLoadingProgress.setVisibility(View.GONE);
            swipeContainer.setRefreshing(false);
            mErrorLayout.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, "Error Fetching Data!", Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * setSupportActionBar must come before the getSupportActionBar calls. The default title is
     * hidden so that only the custom TextView, with its font loaded from assets, shows the title.
     */
    private void setupToolbar() {

        detailtoolbar_title=findViewById(R.id.detailtoolbar_title);
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        detailtoolbar_title.setText("Dream11teams");
        detailtoolbar_title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/source-sans-pro/SourceSansPro-Regular.ttf"));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
}
