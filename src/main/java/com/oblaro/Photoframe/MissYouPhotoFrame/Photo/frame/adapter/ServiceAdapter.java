package com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.R;
import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.model.ServiceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists one row per ServiceModel with its logo and name; tapping a row opens that entry's play URL
 * with a VIEW intent, or says so when no app can open it.
 */
public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder> {
    private List<ServiceModel> mList = new ArrayList<>();
    Context context;

    public ServiceAdapter(Context context, List<ServiceModel> list) {
        this.context = context;
        this.mList.addAll(list);
    }

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * show only after another call; every row is then redrawn.
     */
    public void setmList(List<ServiceModel> list) {
        this.mList.clear();
        this.mList.addAll(list);
        notifyDataSetChanged();
    }

    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceViewHolder(LayoutInflater.from(this.context).inflate(R.layout.service_item, parent, false));
    }

    public void onBindViewHolder(ServiceViewHolder holder, int position) {
        // Glide loads the logo asynchronously, scoped to the adapter's context.
        Glide.with(this.context).load(this.mList.get(position).getApplicationLogoUrl()).into(holder.thumbnail);
        holder.mName.setText(this.mList.get(position).getApplicationName());
    }

    public int getItemCount() {
        return this.mList.size();
    }

    public class ServiceViewHolder extends RecyclerView.ViewHolder {
        private final ImageView thumbnail;
        private final TextView mName;

        public ServiceViewHolder(final View itemView) {
            super(itemView);
            this.thumbnail = itemView.findViewById(R.id.iv_app_service_logo);
            this.mName = itemView.findViewById(R.id.tv_app_service_name);
            // The position is read when the row is tapped, so a recycled holder opens the entry it
            // currently shows; a tap while the row has no position (mid-update) is ignored.
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    int position = ServiceViewHolder.this.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    String play_url = ServiceAdapter.this.mList.get(position).getApplicationPlayUrl();
                    try {
                        itemView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(play_url)));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(itemView.getContext(), "No app can open this link", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
