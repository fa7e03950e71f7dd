/*
 * Shows a list of media files as cards for one tab, chosen by the tab title "Video", "Audio" or
 * "Photo". Binding fills each card with a thumbnail loaded through a private Picasso instance, the
 * file's duration read by a shared metadata retriever, and its name, date and size. A tap opens
 * the file in another app; a long press puts the hosting MainActivity into selection mode, after
 * which taps toggle files in its per-tab selected lists and keep its toolbar count current. The
 * adapter reads and writes MainActivity's fields directly, so it must be created with that
 * activity as context.
 */
package brivotix.hiddencameradetector.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import brivotix.hiddencameradetector.Activity.MainActivity;
import brivotix.hiddencameradetector.R;
import brivotix.hiddencameradetector.handler.PhotoRequestHandler;
import brivotix.hiddencameradetector.handler.VideoRequestHandler;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.RecyclerViewHolder> implements View.OnClickListener {
    /**
     * Picks the per-tab branch in binding, opening and selection; a title other than the three tab
     * names skips those branches, and a null one makes the string switches throw.
     */
    private String tabTitle = null;
    private Context context;
    private ArrayList<File> cardViewContent;
    /**
     * One retriever serves every bind: each card points it at its own file before reading the
     * duration, and it is released when the adapter detaches.
     */
    private MediaMetadataRetriever mediaRetriever;
    private Picasso picasso;
    private VideoRequestHandler videoRequestHandler;
    private PhotoRequestHandler photoRequestHandler;
    private MainActivity mainActivity;

    public RecyclerViewAdapter(Context context, ArrayList<File> cardViewContent, String tabTitle) {
        this.context = context;
        this.cardViewContent = cardViewContent;
        this.tabTitle = tabTitle;
        // The cast throws ClassCastException unless the context is a MainActivity, whose toolbar,
        // counter and selection lists the adapter uses.
        mainActivity = (MainActivity) context;
        mediaRetriever = new MediaMetadataRetriever();
        Picasso.Builder builder = new Picasso.Builder(context.getApplicationContext());
        videoRequestHandler = new VideoRequestHandler();
        builder.addRequestHandler(videoRequestHandler);
        photoRequestHandler = new PhotoRequestHandler();
        // Both handlers are registered on this instance, so a load string made of a handler's
        // scheme, a colon and a file path is served by that handler.
        picasso = builder.addRequestHandler(photoRequestHandler).build();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview, parent, false);
        return new RecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        setCardViewContent(holder, position);
        // Listeners are set on every bind and read the holder's adapter position when clicked, not
        // the position it was bound at, so a card moved since binding still acts on its present
        // file.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.isActionMode)
                    updateSelectedItems(holder, holder.getAdapterPosition());
                else
                    reproduceMedia(cardViewContent.get(holder.getAdapterPosition()).getPath());
            }
        });
        holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press during selection mode changes nothing but still returns true, so
                // the event is consumed.
                if (!MainActivity.isActionMode) {
                    MainActivity.isActionMode = true;
                    mainActivity.selectedItemsCounter = 0;
                    mainActivity.toolbar.inflateMenu(R.menu.contextual_menu);
                    mainActivity.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
                    // The toolbar's back arrow is routed to this adapter's onClick, which calls
                    // the activity's onBackPressed.
                    mainActivity.toolbar.setNavigationOnClickListener(RecyclerViewAdapter.this);
                    // Creates the three lists, indexed 0 Video, 1 Photo, 2 Audio, only when none
                    // exist yet; the long-pressed card then becomes the first selected item.
                    if (mainActivity.selectedItems.isEmpty()) for (int i = 0; i < 3; ++i) mainActivity.selectedItems.add(new ArrayList<File>());
                    updateSelectedItems(holder, holder.getAdapterPosition());
                }
                return true;
            }
        });

    }

    private void setCardViewContent(RecyclerViewHolder holder, int position) {
        switch (tabTitle) {
            case "Video": {
                picasso.load(videoRequestHandler.SCHEME + ":" + cardViewContent.get(position).getPath()).into(holder.thumbnail);
                // A file with no readable duration, such as a subtitle beside the videos, shows none.
                try {
                    mediaRetriever.setDataSource(cardViewContent.get(position).getPath());
                    // extractMetadata can return null, and parseInt then throws
                    // NumberFormatException, which the RuntimeException catch covers along with a
                    // failing setDataSource.
                    holder.fileDuration.setText(convertMillisToTimeString(Integer.parseInt(mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))));
                } catch (RuntimeException e) {
                    holder.fileDuration.setText("");
                }
                break;
            }
            case "Audio":
                holder.thumbnail.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                Picasso.with(context).load(R.drawable.ic_fab_mic).into(holder.thumbnail);
                // The padding, in pixels, shrinks the microphone icon inside the accent-coloured
                // background.
                holder.thumbnail.setPadding(25, 25, 25, 25);
                // Likewise for a file such as the album's cover art.
                try {
                    mediaRetriever.setDataSource(cardViewContent.get(position).getPath());
                    holder.fileDuration.setText(convertMillisToTimeString(Integer.parseInt(mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))));
                } catch (RuntimeException e) {
                    holder.fileDuration.setText("");
                }
                break;
            case "Photo":
                // Photos have no duration, so the field is removed from the layout rather than
                // left blank.
                holder.fileDuration.setVisibility(View.GONE);
                picasso.load(photoRequestHandler.SCHEME + ":" + cardViewContent.get(position).getPath()).into(holder.thumbnail);
                break;
        }
        // The regex drops everything from the first dot, so "clip.final.mp4" shows as "clip" and a
        // name starting with a dot shows empty.
        holder.fileName.setText(cardViewContent.get(position).getName().replaceAll("\\.(.*)", ""));
        // Uses the file's last-modified time, since File exposes no creation time.
        holder.creationDate.setText(new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.getDefault()).format(new Date(cardViewContent.get(position).lastModified())));
        holder.fileSize.setText(readableByteCount(cardViewContent.get(position).length()));
        // In selection mode a recycled card shows whether its new file is selected, not its old one.
        if (!mainActivity.selectedItems.isEmpty()) {
            // Uses the same index order as updateSelectedItems, so the colour check and the toggle
            // read the same list.
            int tab = tabTitle.equals("Video") ? 0 : tabTitle.equals("Photo") ? 1 : 2;
            holder.cardView.setBackgroundColor(mainActivity.getResources().getColor(mainActivity.selectedItems.get(tab).contains(cardViewContent.get(position)) ? R.color.colorAccent : R.color.cardview_light_background));
        }
    }

    @SuppressLint("WrongConstant")
    private void reproduceMedia(String path) {
        Uri uri = Uri.parse("file://" + path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // CLEAR_TASK takes effect only together with NEW_TASK, so the viewer starts in a fresh
        // task with any older activities in that task cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        switch (tabTitle) {
            case "Audio":
                intent.setDataAndType(uri, "audio/*");
                break;
            case "Video":
                intent.setDataAndType(uri, "video/*");
                break;
            case "Photo":
                intent.setDataAndType(uri, "image/*");
                break;
        }
        mainActivity.startActivity(intent);
    }
    private void updateSelectedItems(RecyclerViewHolder holder, int position) {
        switch (tabTitle) {
            case "Audio":
                addOrRemoveItemFromSelectedItems(holder, 2, position);
                break;
            case "Photo":
                addOrRemoveItemFromSelectedItems(holder, 1, position);
                break;
            case "Video":
                addOrRemoveItemFromSelectedItems(holder, 0, position);
                break;
        }
    }
    /**
     * Toggles one file: removing it restores the plain card colour and decrements the counter,
     * adding it tints the card and increments; nothing happens before the per-tab lists exist.
     */
    private void addOrRemoveItemFromSelectedItems(RecyclerViewHolder holder, int tab, int position) {
        if (!mainActivity.selectedItems.isEmpty()) {
            if (mainActivity.selectedItems.get(tab).contains(cardViewContent.get(position))) {
                // contains and indexOf compare by File.equals, that is by path, so a different
                // File object for the same path still matches.
                mainActivity.selectedItems.get(tab).remove(mainActivity.selectedItems.get(tab).indexOf(cardViewContent.get(position)));
                holder.cardView.setBackgroundColor(mainActivity.getResources().getColor(R.color.cardview_light_background));
                updateSelectedItemsCounter(false);
            } else {
                mainActivity.selectedItems.get(tab).add(cardViewContent.get(position));
                holder.cardView.setBackgroundColor(mainActivity.getResources().getColor(R.color.colorAccent));
                updateSelectedItemsCounter(true);
            }
        }
    }

    private void updateSelectedItemsCounter(boolean increment) {
        if (increment) ++mainActivity.selectedItemsCounter;
        else --mainActivity.selectedItemsCounter;
        // A count of 1 shows "1 " plus the singular string and 3 shows "3 " plus the plural one; 0
        // also takes the plural title before the back handling below runs.
        if (mainActivity.selectedItemsCounter == 1)
            mainActivity.toolbar.setTitle(mainActivity.selectedItemsCounter + " " + mainActivity.getString(R.string.item_selected));
        else
            mainActivity.toolbar.setTitle(mainActivity.selectedItemsCounter + " " + mainActivity.getString(R.string.items_selected));
        // Deselecting the last item hands control to the activity's onBackPressed, the same path
        // as the toolbar back arrow.
        if (mainActivity.selectedItemsCounter == 0)
            mainActivity.onBackPressed();
    }
    private String convertMillisToTimeString(int millis) {
        String secondsString , minutesString, hoursString;
        // Example: 3,725,000 ms gives 5 seconds, 62 % 60 = 2 minutes and 1 hour, returned as
        // "1:02:05"; 65,000 ms has no hours and returns "01:05". Integer division truncates, so
        // 999 ms shows "00:00".
        long seconds = (millis / 1000) % 60, minutes = (millis / (1000 * 60)) % 60, hours = (millis / (1000 * 60 * 60));
        if (seconds == 0) secondsString = "00";
        else if (seconds < 10) secondsString = "0" + seconds;
        else secondsString = seconds + "";
        if (minutes == 0) minutesString = "00";
        else if (minutes < 10) minutesString = "0" + minutes;
        else minutesString = minutes + "";
        if (hours == 0) hoursString = "0";
        else hoursString = hours + "";
        if (hours > 0) return hoursString + ":" + minutesString + ":" + secondsString;
        else return minutesString + ":" + secondsString;
    }
    private String readableByteCount(long bytes) {
        if (bytes < 1024) return bytes + " B";
        else {
            // exp counts whole powers of 1024: 1536 bytes gives a log ratio near 1.06, exp 1,
            // letter K and "1.50 KB"; 5,242,880 gives exp 2 and "5.00 MB". The letters reach E,
            // which covers the largest long.
            int exp = (int) (Math.log(bytes) / Math.log(1024));
            char pre = ("KMGTPE").charAt(exp - 1);
            // The default locale sets the decimal separator, so some locales show "1,50 KB".
            return String.format(Locale.getDefault(),"%.2f %sB", bytes / Math.pow(1024, exp), pre);
        }
    }

    @Override
    public void onClick(View v) {
        // Receives only the toolbar navigation arrow set during a long press and forwards it to
        // the activity's back handling.
        mainActivity.onBackPressed();

    }

    /**
     * MainActivity replaces the adapter on every tab change: free the retriever and Picasso's threads.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        try {
            mediaRetriever.release();
        } catch (Exception e) {
            // Newer SDKs declare an IOException here; there is nothing more to free then.
        }
        // Only the instance built in the constructor is shut down; the Picasso singleton used for
        // the audio icon is left running.
        picasso.shutdown();
    }

    @Override
    public int getItemCount() {
        // A null content list yields an empty list rather than a crash.
        return cardViewContent != null ? cardViewContent.size() : 0;
    }

    /**
     * Looks up the six card views once per inflated card, so rebinding a recycled card needs no
     * further findViewById calls.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        ImageView thumbnail;
        TextView fileDuration;
        TextView fileName;
        TextView creationDate;
        TextView fileSize;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.cardView);
            thumbnail = (ImageView) itemView.findViewById(R.id.ivThumbnail);
            fileDuration = (TextView) itemView.findViewById(R.id.tvFileDuration);
            fileName = (TextView) itemView.findViewById(R.id.tvFileName);
            creationDate = (TextView) itemView.findViewById(R.id.tvCreationDate);
            fileSize = (TextView) itemView.findViewById(R.id.tvFileSize);

        }
    }
}
