/*
 * Displays a list of matches in a RecyclerView. It inflates one list_card row per
 * MatchInfoModel.Result and fills it with the tournament title, both team names, a description,
 * the start-time text and two team logos fetched by Glide. Tapping a row opens Matchdetail with
 * that row's Result attached under the key "Result". The list is kept as the same instance the
 * caller passes, so every count and bind reads it directly and it must not be null.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnoria.dreamseleven.Matchdetail;
import com.velnoria.dreamseleven.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import model.MatchInfoModel;

public class MatchListadapter extends RecyclerView.Adapter<MatchListadapter.MyViewHolder> {
    private List<MatchInfoModel.Result> matchList;
    private RecyclerView mRecyclerView;
    private Context mContext;
    /**
     * Looks up each row's child views once when the row is inflated, so binding only sets values
     * on the cached references.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        MatchListadapter mMatchInfoAdapter;
        public TextView tourname,team1name,team2name,lefttime,lbl_game;
        public ImageView team1image,team2image,imgtimeshowicon;
        public RelativeLayout action_game_item;

        public MyViewHolder(MatchListadapter mMatchInfoAdapter, View view) {
            super(view);
            this.mMatchInfoAdapter = mMatchInfoAdapter;
            tourname = view.findViewById(R.id.lbl_tourn_name);
            team1name= view.findViewById(R.id.team1name);
            team2name= view.findViewById(R.id.team2name);
            lefttime= view.findViewById(R.id.lbl_game_time);
            lbl_game=view.findViewById(R.id.lbl_game);

            team1image= view.findViewById(R.id.team1image);
            team2image= view.findViewById(R.id.team2image);
            action_game_item= view.findViewById(R.id.action_game_item);
            imgtimeshowicon=view.findViewById(R.id.imgtimeshowicon);
        }
    }
    public MatchListadapter(RecyclerView recyclerView,Context mContext, List<MatchInfoModel.Result> matchList) {
        this.mContext = mContext;
        this.matchList = matchList;
        this.mRecyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return matchList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Declared final so the click listener created below can capture it; each bind installs a
        // fresh listener tied to the item now at this position.
        final MatchInfoModel.Result result=matchList.get(position);
        holder.tourname.setText(result.getMatchTitle());
        holder.tourname.setSelected(true);
        holder.team1name.setText(result.getSTeam1Name());
        holder.team2name.setText(result.getSTeam2Name());
        holder.lbl_game.setText(result.getMatchDesc());
        // Exact, case-sensitive match on the start-time text; only in that case is the clock icon
        // hidden, while both branches show the same text.
        if(result.getMatchStarttime().equals("match in progress")){
            holder.imgtimeshowicon.setVisibility(View.GONE);
            holder.lefttime.setText(result.getMatchStarttime());
        }else {
            holder.lefttime.setText(result.getMatchStarttime());
        }
        // One options object serves both logos: Glide shows finallogo while an image loads and
        // finallogo2 if loading fails.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.finallogo);
        options.error(R.drawable.finallogo2);
        // into() cancels any earlier request on the same ImageView, so a rebound row does not
        // receive a stale logo.
        Glide.with(mContext)
                .load(result.getTeam2Image())
                .apply(options)
                .into(holder.team2image);
        Glide.with(mContext)
                .load(result.getTeam1Image())
                .apply(options)
                .into(holder.team1image);
        holder.action_game_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mContext, Matchdetail.class);
                mIntent.putExtra("Result", result);
                mContext.startActivity(mIntent);
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_card, parent, false);

        return new MyViewHolder(this, itemView);

    }
    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is only reused for
        // the same position; onCreateViewHolder ignores viewType and inflates the same layout for
        // all of them.
        return position;
    }
}
