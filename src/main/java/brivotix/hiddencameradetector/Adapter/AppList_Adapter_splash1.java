/*
 * RecyclerView adapter that lists apps from three parallel lists of links, names and icon URLs.
 * Each row shows the name and an icon loaded by Glide, and tapping it opens the link with an
 * ACTION_VIEW intent. The row count comes from dLink alone, so dName and dIcon must be at least as
 * long and index-aligned with it, or binding throws IndexOutOfBoundsException.
 */
package brivotix.hiddencameradetector.Adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import brivotix.hiddencameradetector.R;

public class AppList_Adapter_splash1 extends RecyclerView.Adapter<AppList_Adapter_splash1.MyViewHolder> {
    private Activity activity;

    ArrayList<String> dLink = new ArrayList<>();
    ArrayList<String> dName = new ArrayList<>();
    ArrayList<String> dIcon = new ArrayList<>();
    private static LayoutInflater inflater = null;
    int width;
    SparseBooleanArray mSparseBooleanArray;

    public AppList_Adapter_splash1(Activity dAct, ArrayList<String> dLinkUrl, ArrayList<String> dIcon, ArrayList<String> dName) {
        this.activity = dAct;
        this.dLink = dLinkUrl;
        this.dName = dName;
        this.dIcon = dIcon;
        mSparseBooleanArray = new SparseBooleanArray(dLink.size());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_appstore_splash, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.txtname.setText(dName.get(position));
        // Selecting the TextView is what lets a marquee ellipsize setting in the row layout scroll
        // a long name.
        holder.txtname.setSelected(true);
        // The launcher icon shows until the URL loads, then the loaded image cross-fades in.
        Glide.with(activity).load(dIcon.get(position)).placeholder(R.mipmap.ic_launcher).crossFade().into(holder.imgIcon);

        View itemView = holder.itemView;
        // The listener is replaced on every bind and captures the position passed to that bind.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(dLink.get(position));
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // ActivityNotFoundException means no installed app handles the link's URI; a toast
                // is shown instead of a crash.
                try {
                    activity.startActivity(myAppLinkToMarket);

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        System.gc();
    }

    @Override
    public int getItemCount() {
        return dLink.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgIcon;
        /**
         * Set once during construction, before the holder is bound, so it holds
         * RecyclerView.NO_POSITION (-1); binding uses its position argument instead.
         */
        public int position = getAdapterPosition();
        public TextView txtname;

        public MyViewHolder(View view) {
            super(view);
            imgIcon = (ImageView) view.findViewById(R.id.imglogo);
            txtname = (TextView) view.findViewById(R.id.txtname);
        }
    }
}
