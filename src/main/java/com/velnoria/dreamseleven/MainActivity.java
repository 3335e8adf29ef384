/*
 * Home screen that fetches the match list through Retrofit and shows it with MatchListadapter.
 * onCreate binds views, loads a banner ad, reads the stored device id, wires swipe-to-refresh and
 * tap-to-retry listeners, then calls initViews. initViews either shows the no-internet error
 * layout or shows the spinner and calls loadJSON, which obtains the ApiService and enqueues the
 * request. MatchInfoCallBack stops both spinners, then shows the list, the not-found layout or the
 * error layout. Every successful non-empty response builds a new adapter instead of updating the
 * old one.
 */
package com.velnoria.dreamseleven;

import adapter.MatchListadapter;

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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import model.MatchInfoModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import services.Api;
import services.ApiService;

import utils.ConnectivityNetwork;
import utils.SharedPrefsUtils;
import utils.Utils;

public class MainActivity extends AppCompatActivity{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvFeed)
    RecyclerView recyclerView;
    @BindView(R.id.rlnotfoundmatches)
    LinearLayout mRLNotFoundMatches;
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;
    @BindView(R.id.loadingProgress)
    AVLoadingIndicatorView mLoadingProgress;
    @BindView(R.id.error_layout)
    LinearLayout mErrorLayout;
    @BindView(R.id.adView)
    AdView adView;

    /**
     * Replaced by each successful response; the adapter receives this same list instance.
     */
    private List<MatchInfoModel.Result> mMatchInfoList;
    private MatchListadapter mMatchInfoAdapter;
    /**
     * Assigned in loadJSON just before getAllmatchInfo reads it.
     */
    private ApiService mApiService;
    private Context mContext;
    public String deviceId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setupToolbar();
        adView=findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        mLoadingProgress = findViewById(R.id.loadingProgress);
        recyclerView = findViewById(R.id.rvFeed);
        swipeContainer = findViewById(R.id.swipeContainer);
        mErrorLayout=findViewById(R.id.error_layout);
        // Must be set before initViews, since the connectivity check, loadJSON and the listeners
        // all read mContext.
        mContext=MainActivity.this;
        deviceId = SharedPrefsUtils.getStringPreference(this,SharedPrefsUtils.DEVICEID);
        swipeContainer.setOnRefreshListener(new SwipeToRefreshListener(this));
        mErrorLayout.setOnClickListener(new ErrorLayoutListener(this));
        initViews();

    }

    /**
     * enqueue returns at once; Retrofit on Android runs the callback on the main thread, so the
     * callback may touch views.
     */
    private void getAllmatchInfo() {
        Call<MatchInfoModel> call = mApiService.getMatchinfo();
        call.enqueue(new MatchInfoCallBack(this));
    }

    private void initViews() {
        // When offline, the error layout is shown, and tapping it calls initViews again.
        if(Utils.checkNetconnectornot(mContext)){
            mErrorLayout.setVisibility(View.GONE);
            mLoadingProgress.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.smoothScrollToPosition(0);
            // Item changes won't resize the RecyclerView itself, which lets it skip a full layout
            // pass.
            recyclerView.setHasFixedSize(true);
            loadJSON();
        }else{
            TextView mMsgView=findViewById(R.id.errorMsg);
            mMsgView.setText(R.string.error_msg_no_internet);
            mErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadJSON(){
        try{
            mApiService = Api.getAPIService();
            getAllmatchInfo();
        }catch (Exception e){
            Log.d("Error", e.getMessage());
            Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    private void setRecyclerView(){
        // Builds a new adapter on every load, then scrolls to the top and ends any pull-to-refresh
        // spinner.
        mMatchInfoAdapter=new MatchListadapter(recyclerView,mContext,mMatchInfoList);
        recyclerView.setAdapter(mMatchInfoAdapter);
        recyclerView.smoothScrollToPosition(0);
        swipeContainer.setRefreshing(false);
    }

    private void setupToolbar(){
        TextView tvtoolbartitle = findViewById(R.id.toolbar_title);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        tvtoolbartitle.setText("Dream11todays");
        tvtoolbartitle.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/source-sans-pro/SourceSansPro-Regular.ttf"));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


    class SwipeToRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
        final MainActivity mActivity;
        SwipeToRefreshListener(MainActivity activity)
        {
            mActivity = activity;
        }
        @Override
        public void onRefresh() {
            // When offline, the spinner is stopped here; otherwise MatchInfoCallBack stops it.
            if(ConnectivityNetwork.isConnected(mActivity.mContext)){
                mActivity.loadJSON();
                // Shown as soon as the request is queued, before any result arrives.
                Toast.makeText(mActivity.mContext, "Re List Refreshed.", Toast.LENGTH_SHORT).show();
            }else {
                swipeContainer.setRefreshing(false);
                Toast.makeText(mActivity.mContext, "Not Connect to Internet", Toast.LENGTH_SHORT).show();
            }
        }
    }

    class ErrorLayoutListener implements View.OnClickListener {
        final MainActivity mActivity;

        ErrorLayoutListener(MainActivity activity)
        {
            mActivity = activity;
        }
        @Override
        public void onClick(View view) {
            // Retries through the same connectivity check as startup.
            mActivity.initViews();
            Toast.makeText(mActivity.mContext, "Tap to Refrace", Toast.LENGTH_SHORT).show();
        }
    }

    class MatchInfoCallBack implements Callback<MatchInfoModel> {
        final MainActivity mActivity;

        MatchInfoCallBack(MainActivity activity)
        {
            mActivity = activity;
        }
        @Override
        public void onResponse(Call<MatchInfoModel> call, Response<MatchInfoModel> response) {
            // Both spinners stop on every response, whatever its status.
            mActivity.mLoadingProgress.setVisibility(View.GONE);
            mActivity.swipeContainer.setRefreshing(false);
            if (response.isSuccessful()) {
                mActivity.mErrorLayout.setVisibility(View.GONE);
                // Writes the outer field directly, which setRecyclerView then hands to the new
                // adapter.
                mMatchInfoList = response.body().getResult();
                if(mMatchInfoList.size()>0){
                    mRLNotFoundMatches.setVisibility(View.GONE);
                    setRecyclerView();
                }else {
                    // An empty result shows the not-found layout and builds no adapter.
                    mRLNotFoundMatches.setVisibility(View.VISIBLE);
                }
            } else {
                // A non-2xx status shows the error layout, which the user can tap to retry.
                mActivity.mErrorLayout.setVisibility(View.VISIBLE);
            }
        }
        @Override
        public void onFailure(Call<MatchInfoModel> call, Throwable t) {
            // Network or conversion failures reset the same views as a response does and show the
            // error layout.
            mActivity.mLoadingProgress.setVisibility(View.GONE);
            mActivity.swipeContainer.setRefreshing(false);
            mActivity.mErrorLayout.setVisibility(View.VISIBLE);
            Toast.makeText(mActivity.mContext, "Error Fetching Data!", Toast.LENGTH_SHORT).show();
        }
    }

}
