/*
 * Shows a list of video entries in a RecyclerView, drawing a detail row for each item and a
 * spinner row for each null entry, and calls a load-more callback when scrolling nears the end.
 * The caller supplies the list and the RecyclerView; the scroll listener added in the constructor
 * sets isLoading before triggering, and the caller must call setLoaded after appending items so
 * the next trigger can happen. Tapping a row opens No_BrowserVideo for that entry, while a long
 * press offers play, delete, delete-all and share. Deleting removes a file and its WebDBHelper
 * row; delete-all clears the database and then the video cache directory.
 */
package com.dortabex.qvideo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dortabex.qvideo.Activity.No_BrowserVideo;
import com.dortabex.qvideo.Control.Utils;
import com.dortabex.qvideo.Database.WebDBHelper;
import com.dortabex.qvideo.HomeVideoList.OnLoadMoreListener;
import com.dortabex.qvideo.VideoGallery.History;
import com.dortabex.qvideo.VideoGallery.VideoItem;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType: a null list entry maps to VIEW_TYPE_LOADING and
     * any other entry to VIEW_TYPE_ITEM.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    /**
     * The caller's list object itself is held, so items the caller adds or removes appear here
     * once it notifies the adapter.
     */
    List<VideoItem> userList;
    Context context;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Set true right after a trigger and cleared only by setLoaded, so one approach to the end
     * fires the callback once.
     */
    private boolean isLoading;
    /**
     * Number of rows before the end at which the load-more trigger fires.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    /**
     * name is overwritten on every bind with the bound item's title.
     */
    String name, media_size, Vtime;

    /**
     * Constructor
     *
     * @param context
     */
    public HistoryAdapter(Context context, List<VideoItem> userList, RecyclerView recyclerView) {
        this.context = context;
        this.userList = userList;
        this.mRecyclerView = recyclerView;
        // The cast needs a LinearLayoutManager (a GridLayoutManager also qualifies) to be set
        // before construction; the listener keeps this manager even if the RecyclerView's manager
        // is replaced later.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Example: with 10 items and the last visible index 5, 10 <= 5 + 5, so the trigger
                // fires; isLoading is set even when no listener is registered, and further
                // triggers then wait for setLoaded.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                    isLoading = true;
                }
            }
        });
    }


    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    RecyclerView mRecyclerView;

    @Override
    public int getItemViewType(int position) {
        // A null entry is the placeholder the caller inserts while more items load.
        VideoItem mediaObject = userList.get(position);
        return mediaObject == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    /**
     * Create a new RecyclerView.ViewHolder
     *
     * @param parent
     * @param viewType determines the type of underlying data
     * @return a new RecyclerView.ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_TYPE_ITEM) {
            // The parent is passed for layout parameters but the row is not attached, since
            // RecyclerView attaches it itself.
            View itemView = LayoutInflater.from(context).inflate(R.layout.history_list, parent, false);
            viewHolder = new UserViewHolder(itemView);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.progressbar, parent, false);
            viewHolder = new LoadingViewHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // position is captured by the listeners below at bind time, so a click reads whatever item
        // sits at that index when the click happens.
        if (holder instanceof UserViewHolder) {
            final VideoItem user = userList.get(position);
            final UserViewHolder userViewHolder = (UserViewHolder) holder;
            userViewHolder.vName.setText(user.getTITLE());
            name = user.getTITLE();
            userViewHolder.time.setText(user.getDURATION());
            userViewHolder.vFilePath = user.getDATA();
            // SIZE is shown with a fixed MB suffix and is not converted here.
            userViewHolder.Vsize.setText(user.getSIZE() + " MB");
            userViewHolder.date.setText(user.getDATE_TAKEN());

            // The row layout is tagged with the position it was bound at.
            userViewHolder.mainRel.setTag(position);
            userViewHolder.mainRel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoItem mediaObject = userList.get(position);
                    // Opens the player with the entry's title, id, size and data path as extras.
                    Intent movieIntent = new Intent(context, No_BrowserVideo.class);
                    movieIntent.putExtra("title", mediaObject.getTITLE());
                    movieIntent.putExtra("id", mediaObject.get_ID());
                    movieIntent.putExtra("size", mediaObject.getSIZE());
                    movieIntent.putExtra("data", mediaObject.getDATA());
                    context.startActivity(movieIntent);
                }
            });
            userViewHolder.mainRel.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final VideoItem mediaObject = userList.get(position);
                    final String[] items = {"Play", "Delete", "Delete All", "Share", "Cancel"};
                    // A 40 ms vibration marks the long press before the dialog appears.
                    Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(40);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(mediaObject.getTITLE());
                    builder.setItems(items, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            // the user clicked on items[which]
                            switch (items[which]) {
                                case "Play":
                                    Intent movieIntent = new Intent(context, No_BrowserVideo.class);
                                    movieIntent.putExtra("title", mediaObject.getTITLE());
                                    movieIntent.putExtra("id", mediaObject.get_ID());
                                    movieIntent.putExtra("size", mediaObject.getSIZE());
                                    movieIntent.putExtra("data", mediaObject.getDATA());
                                    context.startActivity(movieIntent);
                                    break;
                                case "Delete":
                                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                                    alert.setTitle("Delete -  " + mediaObject.getTITLE());
                                    alert.setMessage("are you sure?");

                                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            // The file removed is the one at the description of
                                            // the item bound at this position, and the database
                                            // row is the one matching the clicked item's id.
                                            deleteFile(context, mediaObject.getTITLE(), mediaObject.get_ID(), user.getDESCRIPTION());
                                            // The item leaves the list, and every row is bound
                                            // again so that each click finds its own item.
                                            userList.remove(mediaObject);
                                            notifyDataSetChanged();
                                            Toast.makeText(context, "Deleted", Toast.LENGTH_LONG).show();
                                        }
                                    });

                                    alert.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.cancel();
                                        }
                                    });

                                    AlertDialog alertDialog = alert.create();
                                    alertDialog.show();
                                    break;
                                case "Share":
                                    // The data path is sent as plain text rather than the video
                                    // file; NEW_TASK lets the chooser start from a context that is
                                    // not an activity.
                                    Intent share = new Intent(Intent.ACTION_SEND);
                                    share.setType("text/plain");
                                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                    // To assign a subject name, it can help user to select
                                    // in the share application.
                                    share.putExtra(Intent.EXTRA_SUBJECT, "Share Video");
                                    share.putExtra(Intent.EXTRA_TEXT, mediaObject.getDATA());
                                    context.startActivity(Intent.createChooser(share, "Share Video"));
                                    break;
                                case "Delete All":
                                    AlertDialog.Builder alert2 = new AlertDialog.Builder(context);
                                    alert2.setTitle("Delete All");
                                    alert2.setMessage("are you sure?");
                                    alert2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            // All database rows are removed first; the cache
                                            // directory follows only if that succeeds.
                                            deleteAllFile(context);
                                            // The history shows the rows left, read again from
                                            // the database through a new adapter.
                                            if (context instanceof History) {
                                                // Removes every scroll listener on the RecyclerView,
                                                // including the one this adapter added, before the
                                                // history is reloaded.
                                                mRecyclerView.clearOnScrollListeners();
                                                ((History) context).init(context);
                                            }
                                        }
                                    });

                                    alert2.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.cancel();
                                        }
                                    });

                                    AlertDialog alertDialog2 = alert2.create();
                                    alertDialog2.show();
                                    break;
                                case "Cancel":
                                    break;
                            }
                        }
                    });
                    builder.show();
                    // Consumed, so lifting the finger does not also click the row.
                    return true;
                }
            });
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;

            // The placeholder row shows an endless spinner because no progress value is known.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * @return the size of the dataset (defaults to 0)
     */
    @Override
    public int getItemCount() {
        int itemCount = 0;
        // A null list counts as empty, so the RecyclerView shows no rows.
        if (userList == null) {
            itemCount = 0;
        } else {
            itemCount = userList.size();
        }
        return itemCount;
    }


    /**
     * Must be called after the caller finishes appending, or the scroll listener never calls
     * load-more again.
     */
    public void setLoaded() {
        isLoading = false;
    }


    /**
     * Cache of the children views for a list item.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views are looked up once when the row is inflated and reused on every later bind.
         */
        RelativeLayout mainRel;

        protected int position;
        protected Context context;
        protected Bundle b;
        /**
         * Holds the bound item's data path, set on each bind.
         */
        protected String vFilePath;
        protected TextView vName, vNew, Vsize, time, date;
        protected TextView vDetails;
        protected ImageView vImage;
        protected CardView card_view;

        /**
         * Constructor
         *
         * @param v
         */
        public UserViewHolder(View v) {
            super(v);

            vName = (TextView) v.findViewById(R.id.media_name);
            vImage = (ImageView) v.findViewById(R.id.media_img_bck);
            vDetails = (TextView) v.findViewById(R.id.media_details);
            Vsize = (TextView) v.findViewById(R.id.media_size);
            time = (TextView) v.findViewById(R.id.time);
            date = (TextView) v.findViewById(R.id.date);


            mainRel = (RelativeLayout) v.findViewById(R.id.mainRel);

            card_view = (CardView) v.findViewById(R.id.card_view);


        }
    }

    /**
     * Holds the spinner of the placeholder row shown for a null entry.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }
    }

    private String readableFileSize(long size) {
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // digitGroups is the power of 1024 below size: 1536 gives log10(1536)/log10(1024) ≈ 1.06,
        // truncated to 1, so 1536/1024 = 1.5 and the result is "1.5 KB". Sizes of zero or less
        // return "0" before the logarithm is taken.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }


    public void renameFile(String title, String data) {
        // Shows a dialog whose text field starts with the current title so the user can edit it.
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle("Rename " + title);
        alert.setMessage("Your Name");

        // Set an EditText view to get user input
        final EditText input = new EditText(context);
        alert.setView(input);
        input.setText(title);

        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String newName = input.getEditableText().toString();

            }
        });

        alert.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD_MR1)
    public static Bitmap retrieveVideoFrameFromVideo(String videoPath)
            throws Throwable {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            // From API 14 the overload taking a headers map is used, here with an empty map; older
            // versions take the path alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            else
                mediaMetadataRetriever.setDataSource(videoPath);
            // The no-argument call lets the retriever pick the frame, and the result may be null
            // if none can be decoded.
            bitmap = mediaMetadataRetriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is rethrown as a Throwable whose message appends the cause's message;
            // the cause itself is not attached.
            throw new Throwable(
                    "Exception in retrieveVideoFrameFromVideo(String videoPath)"
                            + e.getMessage());

        } finally {
            // Runs on success and on failure, so the retriever's native resources are freed either
            // way.
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }
        }
        return bitmap;
    }

    public boolean deleteFile(Context context, String title, String _id, String _DATA) {

        // DeleteCache always returns true, so the database row is removed whether or not the file
        // was deleted.
        boolean action = DeleteCache(_DATA);


        if (action) {
            DeleteFile(context, _id);
        }
        return action;
    }

    public boolean DeleteFile(Context context, String vid) {
        try {
            WebDBHelper mydb = new WebDBHelper(context);
            // Integer.valueOf throws on a non-numeric id; that and any database error land in the
            // empty catch, and true is returned regardless.
            mydb.deleteContact(Integer.valueOf(vid));
        } catch (Exception e) {
        }
        return true;
    }


    private boolean startVideo1(String UrlB) {
        // Delegates to DeleteCache, so it also deletes the file at the given path.
        return DeleteCache(UrlB);
    }


    public boolean DeleteCache(String proxyUrl) {
        try {
            String s = proxyUrl.replaceAll("file://", "");
            File f = new File(s);
            // The result of delete is ignored, so a missing or locked file goes unreported.
            f.delete();

        } catch (Exception e) {
        }
        return true;
    }

    public void deleteAllFile(Context context) {

        // A new helper is created on each call rather than kept between calls.
        WebDBHelper mydb = new WebDBHelper(context);
        // The cache directory is cleaned only when the database reports that all rows were
        // deleted. The caller refreshes the list.
        if (mydb.deleteAll()) {
            try {
                // This uses the adapter's own context field rather than the context parameter.
                Utils.cleanVideoCacheDir(this.context);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
