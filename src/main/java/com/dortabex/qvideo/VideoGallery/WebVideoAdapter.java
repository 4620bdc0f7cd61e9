/*
 * Binds web-gallery videos to rows, with an optional header showing the album name and an optional
 * footer. A tap opens No_BrowserVideo and a long press opens a Play, Rename, Delete and Share
 * menu. Rename and Delete go through the WifiFragment that sits in the activity's fragment
 * container at that moment. That fragment changes the stored rows and reloads the grid, while this
 * adapter never edits its own list, so context must be a FragmentActivity for those two actions.
 */
package com.dortabex.qvideo.VideoGallery;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dortabex.qvideo.Activity.No_BrowserVideo;
import com.dortabex.qvideo.R;

import java.util.List;

/**
 * Recycler adapter for the web gallery's rows, with view types 0 header, 1 item and 2 footer as in
 * VideoAdapter. With a header, list index = adapter position - 1.
 */
public class WebVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private final List<VideoItem> videoList;
    private final Context context;
    private final String album;
    private final boolean withHeader, withFooter;

    public WebVideoAdapter(List<VideoItem> videoList, Context context, String album, boolean withHeader, boolean withFooter) {
        this.videoList = videoList;
        this.context = context;
        this.album = album;
        this.withHeader = withHeader;
        this.withFooter = withFooter;
    }

    @Override
    public int getItemViewType(int position) {
        // With both extras and 3 videos the count is 5: position 0 is the header, positions 1 to 3
        // are items and position 4 is the footer; with an empty list the count is 2, giving only
        // the header and the footer.
        return withHeader && position == 0 ? TYPE_HEADER : withFooter && position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return videoList.size() + (withHeader ? 1 : 0) + (withFooter ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header uses the platform one-line layout, which is why its text is bound through
        // android.R.id.text1.
        int layout = viewType == TYPE_HEADER ? android.R.layout.simple_list_item_1 : viewType == TYPE_FOOTER ? R.layout.footer : R.layout.video_item;
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; views are
        // looked up again on every bind instead of being cached.
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(album);
        } else if (type == TYPE_ITEM) {
            // Only item rows reach this line, because header and footer rows get no listeners, so
            // the index stays inside videoList.
            final VideoItem video = videoList.get(withHeader ? position - 1 : position);
            ((TextView) holder.itemView.findViewById(R.id.media_name)).setText(video.getTITLE());
            ((TextView) holder.itemView.findViewById(R.id.media_size)).setText(video.getSIZE() + " MB");
            ((TextView) holder.itemView.findViewById(R.id.time)).setText(video.getDURATION());
            // Listeners are set again on each bind because rows are recycled, and each click acts
            // on the video bound last to that row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play(video);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    menu(video);
                    return true;
                }
            });
        }
    }

    private void play(VideoItem video) {
        // No_BrowserVideo, as shown, reads only the title and data extras; the id and size extras
        // ride along unused there.
        Intent movieIntent = new Intent(context, No_BrowserVideo.class);
        movieIntent.putExtra("title", video.getTITLE());
        movieIntent.putExtra("id", video.get_ID());
        movieIntent.putExtra("size", video.getSIZE());
        movieIntent.putExtra("data", video.getDATA());
        context.startActivity(movieIntent);
    }

    private void menu(final VideoItem video) {
        final String[] items = {"Play", "Rename", "Delete", "Share"};
        new AlertDialog.Builder(context).setTitle(video.getTITLE()).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Matching on the label instead of on which keeps each action tied to its text if
                // items are reordered.
                switch (items[which]) {
                    case "Play":
                        play(video);
                        break;
                    case "Rename":
                        rename(video);
                        break;
                    case "Delete":
                        // The grid reloads only when DeleteFile reports success, so a failed
                        // delete leaves the rows as they were.
                        if (fragment().DeleteFile(context, video.get_ID())) {
                            fragment().initVideonotifyDataSetChanged(context);
                        }
                        break;
                    case "Share":
                        // Share sends the DATA link as plain text, not the cached file.
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_SUBJECT, "Share Video");
                        share.putExtra(Intent.EXTRA_TEXT, video.getDATA());
                        context.startActivity(Intent.createChooser(share, "Share Video"));
                        break;
                }
            }
        }).show();
    }

    private void rename(final VideoItem video) {
        final EditText input = new EditText(context);
        input.setText(video.getTITLE());
        new AlertDialog.Builder(context).setTitle("Rename " + video.getTITLE()).setView(input)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String title = input.getEditableText().toString();
                        // An empty title is ignored; the text is not trimmed, so a title of only
                        // spaces is still applied.
                        if (!title.equals("") && fragment().RenameFile(context, video.get_ID(), title)) {
                            fragment().initVideonotifyDataSetChanged(context);
                        }
                    }
                }).setNegativeButton("CANCEL", null).show();
    }

    /**
     * The web gallery fragment that shows this adapter, whose column count the reload keeps.
     */
    private WifiFragment fragment() {
        // This looks the fragment up on each action, so Rename and Delete need the container to
        // hold a WifiFragment at that time.
        return (WifiFragment) ((FragmentActivity) context).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
