/*
 * Shows one image per MoreteamModel.Result in a RecyclerView, inflating a list_more_team row for
 * each item. Each picture is loaded with Glide from SharedPrefsUtils.BASEURL followed by the
 * item's image path. Rows carry no click handling, and finallogo serves as both placeholder and
 * error image.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velnoria.dreamseleven.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import model.MoreteamModel;

import utils.SharedPrefsUtils;

public class MoreTeamAdapter extends RecyclerView.Adapter<MoreTeamAdapter.MyViewHolder> {
    private List<MoreteamModel.Result> teamList;
    private RecyclerView mRecyclerView;
    private Context mContext;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        final MoreTeamAdapter mMoreTeamAdapter;
        public ImageView dream11teamimage;

        public MyViewHolder(MoreTeamAdapter mMoreTeamAdapter, View view) {
            super(view);
            this.mMoreTeamAdapter = mMoreTeamAdapter;
            // Caches the row's single image view so binding does no lookup.
            dream11teamimage = view.findViewById(R.id.dream11teamimage);
        }
    }
    public MoreTeamAdapter(RecyclerView recyclerView,Context mContext, List<MoreteamModel.Result> teamList) {
        this.mContext = mContext;
        this.teamList = teamList;
        this.mRecyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return teamList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final MoreteamModel.Result result = teamList.get(position);
        // Logs the full address at error level before loading; plain concatenation turns a null
        // path into the text "null".
        Log.e("IMG",SharedPrefsUtils.BASEURL+result.getDream11teamimageUrl());
        Glide.with(mContext)
                .load(SharedPrefsUtils.BASEURL+result.getDream11teamimageUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.finallogo)
                        .error(R.drawable.finallogo)).into(holder.dream11teamimage);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_more_team, parent, false);

        return new MyViewHolder(this, itemView);

    }
    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so holders are never shared between positions.
        return position;
    }
}
