/*
 * Shows a list of videos in a RecyclerView, with an optional header row for the last played video
 * and an optional footer row. The header reads its values from the "PlayBack" shared preferences.
 * Item rows show a VideoItem's title, size, duration and a Glide thumbnail; a tap plays the path
 * through MainHomeActivity, and a long press opens a menu of play modes, rename, hide, delete,
 * share and details. Rename, hide and delete each ask for confirmation, change the external
 * MediaStore video table by _ID, then call Notify on a new GalleryFragment. getAllVideo separately
 * reads every external video row into VideoItem objects.
 */
package com.dortabex.qvideo.VideoGallery;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dortabex.qvideo.Activity.NewVideoViewer;
import com.dortabex.qvideo.MainHomeActivity;
import com.dortabex.qvideo.R;

import java.io.File;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * A single GalleryFragment created when the class loads and shared by every adapter; the
     * dialogs below build a fresh GalleryFragment for each Notify call instead.
     */
    static GalleryFragment galleryFragment = new GalleryFragment();
    /**
     * The rows in display order; with a header, list index i shows at adapter position i + 1, and
     * getItem, getItemCount and isPositionFooter all depend on that offset.
     */
    private List<VideoItem> videoList;
    Context context;
    private String album_name;
    private String media_size;
    public static int count = 0;
    String Vtime;
    int days;
    private boolean isLoading;
    public static Cursor cursor;
    public static Glide glid;
    private static final int FADE_DURATION = 1000; //FADE_DURATION in milliseconds
    private static VideoAdapter videoAdapter;
    public static List<VideoItem> videoItems;
    /**
     * DATA1 is set when the header binds and is read later by headView's click listener; name is
     * overwritten with the title of each item row as it binds.
     */
    String name,DATA1;
    /**
     * One Bundle is handed to every header and item holder, so anything written into it through
     * one holder is seen by all of them.
     */
    Bundle bundle = new Bundle();

    SharedPreferences playbackF;
    private boolean mWithHeader;
    private boolean mWithFooter;

    private static final int TYPE_HEADER = 0;  // Declaring Variable to Understand which View is being worked on
    // IF the view under inflation and population is header or Item
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list change what
     * getItem returns; the header and footer flags fix the row layout for this adapter.
     */
    public VideoAdapter(List<VideoItem> videoList, Context context, String album, boolean mWithHeader,boolean mWithFooter) {
        this.videoList = videoList;
        this.context = context;
        album_name = album;
        this.mWithHeader = mWithHeader;
        this.mWithFooter = mWithFooter;
    }

    @Override
    public int getItemViewType(int position) {
        // The header test runs first, so it wins when both could match. Example: with 3 videos and
        // both flags, getItemCount is 5; position 0 is the header, 4 is the footer and 1 to 3 are
        // items. With no videos and both flags, 0 is the header and 1 the footer.
        return mWithHeader && isPositionHeader(position) ? TYPE_HEADER : mWithFooter && isPositionFooter(position) ? TYPE_FOOTER : TYPE_ITEM;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // This Method will check for the viewType and accordingly inflate the layout so as to set the corresponding Holder for the same
        RecyclerView.ViewHolder holder;

        if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.header, viewGroup, false);

            holder = new headView(v);
        }  else if (viewType ==TYPE_FOOTER) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.footer, viewGroup, false);
            holder = new footer(v);
        } else {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_item, viewGroup, false);
            holder = new VideoViewHolder(v);
            // Only item views carry their holder as a view tag; header and footer views get none.
            v.setTag(holder);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Bind the data according to the type of the ViewHolder
        if (holder instanceof headView) {
            // Everything in the header branch shares this try, so a failure part way leaves the
            // header half bound. When ThumbDATA was never stored it is null, new File(null) throws
            // NullPointerException, and PlayLC, the holder fields and the title are all skipped.
            try {


                // The header reads the values that deleteFile blanks out,
                // so after a delete every field here is an empty string.
                playbackF = context.getSharedPreferences("PlayBack", Context.MODE_PRIVATE);
                // Kept in a field rather than a local because the header's click listener reads it
                // at click time to decide whether to play.
                DATA1 = playbackF.getString("DATA", null);
                String TITLE1 = playbackF.getString("TITLE", null);
                String DURATION1 = playbackF.getString("DURATION", null);
                String SIZE1 = playbackF.getString("SIZE", null);
                playbackF.getString("CURRENT_DURATION", null);
                String ThumbDATA = playbackF.getString("ThumbDATA", null);

                 ((headView) holder).timeH.setText(DURATION1);
                 ((headView) holder).VsizeH.setText(SIZE1);
                Glide.with(context).load(new File(ThumbDATA)).into(((headView) holder).vImageH);


                // Hands the last played values to MainHomeActivity each time the header binds; its
                // own try means a failure there, including a context that is not a
                // MainHomeActivity, still lets the title be set.
                try {
                    ((MainHomeActivity) context).PlayLC(context, DATA1, ThumbDATA, TITLE1, DURATION1, SIZE1);
                }catch (Exception e){

                }
                ((headView) holder).context = context;
                ((headView) holder).b = bundle;
                ((headView) holder).position = position;
                ((headView) holder).vNameH.setText(TITLE1);

            } catch (Exception e){

            }

        } else if ( holder instanceof footer) {
            ((footer) holder).context = context;
        }  else {

            // getItem applies the header offset, so with a header, position 1 reads list index 0;
            // the holder keeps this adapter position for its click handlers, which call getItem
            // again.
            final VideoItem mediaObject = getItem(position);

            name = mediaObject.getTITLE();
            ((VideoViewHolder) holder).vName.setText(mediaObject.getTITLE());

            ((VideoViewHolder) holder).vFilePath = mediaObject.getDATA();
            ((VideoViewHolder) holder).context = context;
            ((VideoViewHolder) holder).b = bundle;
            ((VideoViewHolder) holder).position = position;
            try {
                // SIZE and DURATION come in as strings. A null or non-numeric value throws here,
                // and the catch blanks the row's time and size, which may hold an earlier row's.
                media_size = readableFileSize(Long.parseLong(mediaObject.getSIZE()));
                Vtime = readableDuration(Long.parseLong(mediaObject.getDURATION()));

                ((VideoViewHolder) holder).time.setText(Vtime);
                ((VideoViewHolder) holder).Vsize.setText(media_size);
            }catch (Exception e){
                ((VideoViewHolder) holder).time.setText("");
                ((VideoViewHolder) holder).Vsize.setText("");
            }
            // The thumbnail is a frame of the video file at DATA.
            Glide.with(context).load(new File(mediaObject.getDATA())).into(((VideoViewHolder) holder).vImage);

        }
    }
    /**
     * Grows the view from nothing to full size around its centre over FADE_DURATION, 1000 ms.
     */
    private void setScaleAnimation(View view) {
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(FADE_DURATION);
        view.startAnimation(anim);
    }
    /**
     * Fades the view from fully transparent to opaque over the same 1000 ms.
     */
    private void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(FADE_DURATION);
        view.startAnimation(anim);
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }

    @Override
    public int getItemCount() {
        // One extra slot each for header and footer: 10 videos with both flags give 12.
        int itemCount = videoList.size();
        if (mWithHeader)
            itemCount++;
        if (mWithFooter)
            itemCount++;

        return itemCount;
    }
    private boolean isPositionHeader(int position) {
        return position == 0;
    }
    private boolean isPositionFooter(int position) {
        // Built on getItemCount, so the footer is always the last position whatever the list size;
        // with a footer, no header and no videos, position 0 is the footer.
        return position == getItemCount()-1;
    }
    protected VideoItem getItem(int position) {
        // Callers must pass an item position: with a header, position 0 maps to index -1 and
        // List.get throws IndexOutOfBoundsException.
        return mWithHeader ? videoList.get(position - 1) : videoList.get(position);
    }
    /**
     * Same header offset as getItem, but returns the list index instead of the item.
     */
    private int getItemPosition(int position) {
        return mWithHeader ? position - 1 : position;
    }
    /**
     * Shows a details dialog. Size and durationMillis must parse as longs, otherwise a
     * NumberFormatException is thrown before the dialog appears; a null Date_tak leaves the date
     * blank.
     */
    public void details(String title, final String data, final String file_Full, String size, String durationMillis, int position,String Dis_Name,String Date_tak,String Des,String Resu,final String _id){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle("Details");
        View dialogView = inflater.inflate(R.layout.details, null);
        dialogBuilder.setView(dialogView);
        TextView name = (TextView) dialogView.findViewById(R.id.name);
        TextView path = (TextView) dialogView.findViewById(R.id.path);
        TextView type = (TextView) dialogView.findViewById(R.id.type);
        TextView duration = (TextView) dialogView.findViewById(R.id.duration);
        TextView size2 = (TextView) dialogView.findViewById(R.id.size);
        TextView date = (TextView) dialogView.findViewById(R.id.date);
        TextView resolution= (TextView) dialogView.findViewById(R.id.resolution);
        ImageView photo = (ImageView) dialogView.findViewById(R.id.img);

        // The thumbnail is decoded from the video file synchronously, on the thread that called
        // details, before the dialog is shown; String.valueOf on the File just yields the path
        // back.
        Bitmap thumb = ThumbnailUtils.createVideoThumbnail(String.valueOf(new File(data)), MediaStore.Images.Thumbnails.MINI_KIND);

        photo.setImageBitmap(thumb);
        name.setText(title);
        path.setText(data);
        type.setText("Video");
        if (Date_tak != null)
            date.setText(getDateF(Long.parseLong(Date_tak),"EEE MMM dd HH:mm:ss z yyyy") );
        size2.setText(readableFileSize(Long.parseLong(size)));
        resolution.setText(Resu);
        duration.setText(readableDuration(Long.parseLong(durationMillis)));

        // The OK listener is empty; pressing it only closes the dialog.
        dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        AlertDialog b = dialogBuilder.create();
        b.show();
    }
    /**
     * SimpleDateFormat uses the default locale and the Calendar the default time zone, so the same
     * millis can print differently on different devices.
     */
    private String getDateF(long milliSeconds, String dateFormat) {
        // Create a DateFormatter object for displaying date in specified format.
        DateFormat formatter = new SimpleDateFormat(dateFormat);

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }
    /**
     * Nothing changes until OK is pressed; Cancel closes the dialog and leaves everything as it
     * was.
     */
    public void deleteFile(String title, final String data, final String file_Full, String size, String durationMillis, final int position, final String Dis_Name, String Date_tak, String Des, String Resu, final String _id){
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle("Delete - "+" "+title);
        alert.setMessage("are you sure?");

        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                File files = new File(data);
                // Only the media store entry is removed
                boolean deleted = true;
                if (deleted) {
                    Toast.makeText(context, "Deleted", Toast.LENGTH_LONG).show();
                    // The row is matched by _id alone, so data and Dis_Name play no part in which
                    // row goes.
                    removeMedia(context, data, _id, Dis_Name);
                    getItem(position);

                    // Read here, as playbackF is only set when a header is bound.
                    SharedPreferences.Editor editor = context.getSharedPreferences("PlayBack", Context.MODE_PRIVATE).edit();
                    // The playback keys are set to empty strings rather than removed, whether or
                    // not the deleted video is the one last played. An empty ThumbDATA lets new
                    // File("") succeed when the header rebinds, and an empty DATA makes the header
                    // click do nothing.
                    editor.putString("DATA", "");
                    editor.putString("TITLE", "");
                    editor.putString("DURATION", "");
                    editor.putString("SIZE", "");
                    editor.putString("CURRENT_DURATION", "");
                    editor.putString("ThumbDATA","");
                    // commit writes synchronously, so the blanked values are stored before Notify
                    // runs.
                    editor.commit();

                    // The list is refreshed through a new GalleryFragment's Notify, not through a
                    // notify call on this adapter.
                    new GalleryFragment().Notify(context);
                }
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
    public void renameFile(String title, final String data, final String file_Full, String size, String durationMillis, final int position,String Dis_Name,String Date_tak,String Des,String Resu,final String _id){
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle("Title - "+" "+title);
        alert.setMessage("New Name");
        final EditText input = new EditText(context);
        alert.setView(input);
        // The input starts with the current title, so pressing OK unchanged writes the same title
        // back.
        input.setText(title);

        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String srt = input.getEditableText().toString();
                File from = new File(data);
                String filename = from.getParent();
                // Empty text leaves everything untouched; text of only spaces is not empty and is
                // stored as the title.
                if(srt.equals("")){}
                else {
                    // Only the MediaStore TITLE column changes; the file on disk and its DATA path
                    // keep their names.
                    boolean success = renameMedia(context, _id, srt);
                    // When no row matched, the dialog closes with no toast and no refresh.
                    if (success) {
                        Toast.makeText(context, "Rename", Toast.LENGTH_LONG).show();
                        new GalleryFragment().Notify(context);
                    }
                }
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
    public static String readableFileSize(long size) {
        // Zero and negative sizes return "0" with no unit, which also keeps log10 away from zero
        // and negative input.
        if(size <= 0) return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // The unit index is the floor of the size's base-1024 logarithm, 0 for B up to 4 for TB.
        // Example: 1536 bytes gives about 1.06, so index 1, and 1536 / 1024 prints as "1.5 KB";
        // 1023 bytes gives index 0 and "1,023 B".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
    public static String readableDuration(long millis) {
        // Whole minutes, then the seconds left over, with no zero padding and no hours: 125000 ms
        // gives "2:5" and 3700000 ms gives "61:40".
        return String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes(millis), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }
    private boolean renameMedia(Context c, String id, String newTitle){
        Uri uri;
        ContentValues values = new ContentValues();
        // Only TITLE goes into the update, and the id is bound as a selection argument rather than
        // pasted into the where clause.
        values.put(MediaStore.Video.Media.TITLE, newTitle);
        ContentResolver contentResolver =context.getContentResolver();
        uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // True only when the update changed a row.
        int result = contentResolver.update(uri, values, MediaStore.Video.Media._ID + "=?", new String[]{id});
        return result > 0;
    }
    private void removeMedia(Context c, String f, String id, String Di_name){
        ContentResolver resolver = context.getContentResolver();
        // The count of deleted rows is dropped, so callers cannot tell whether any row matched.
        resolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media._ID + "=?", new String[]{id});
    }
    public List<VideoItem> getAllVideo(){

        // This order fixes the column indexes 0 to 9 read in the loop below; adding or reordering
        // a column means changing those reads to match.
        String[] Proj = new String[]{
                MediaStore.Video.Media._ID,

                MediaStore.Video.Media.ARTIST,
                MediaStore.Video.Media.TITLE,

                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.DESCRIPTION,
                MediaStore.Video.Media.RESOLUTION,
                MediaStore.Video.Media.SIZE
        };
        // A null selection reads every row the provider returns for external videos.
        String Selection = null;
        // No sort order is given, so the order is whatever the provider returns. The cursor is
        // stored in a static field and closed once read.
        cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Proj, Selection, null, null);

        // The new list also replaces the static videoItems, so each call overwrites what an
        // earlier call left there.
        videoItems = new ArrayList<>();
        while (cursor.moveToNext()) {
            VideoItem videoItem = new VideoItem();
            // Every column is read as a string, so duration, size and date taken reach VideoItem
            // as text and are parsed again when a row binds or details opens.
            videoItem.set_ID(cursor.getString(0));
            videoItem.setARTIST(cursor.getString(1));
            videoItem.setTITLE(cursor.getString(2));
            videoItem.setDATA(cursor.getString(3));
            videoItem.setDISPLAY_NAME(cursor.getString(4));
            videoItem.setDURATION(cursor.getString(5));
            videoItem.setDATE_TAKEN(cursor.getString(6));
            videoItem.setDESCRIPTION(cursor.getString(7));
            videoItem.setRESOLUTION(cursor.getString(8));
            videoItem.setSIZE(cursor.getString(9));
            videoItems.add(videoItem);
        }
        cursor.close();

        return videoItems;
    }
    /**
     * Matches on the DATA path instead of _ID, and takes its own context because it is static.
     */
    private static void removeMedia(Context c, String f){
        ContentResolver resolver = c.getContentResolver();
        resolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?", new String[]{f});
    }
    /**
     * Sets IS_PRIVATE on the row chosen by id; true only when a row changed.
     */
    private boolean HideMedia(Context c, String id, String title){

        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.IS_PRIVATE, 1);
        ContentResolver contentResolver =context.getContentResolver();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        int n=contentResolver.update(uri,values,MediaStore.Video.Media._ID +"=?", new String[]{id});
        return n > 0;
    }
    /**
     * As with rename, the toast and Notify follow only when HideMedia reports a changed row.
     */
    public void hide(final String title,final String _id){
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle("Title - "+" "+title);
        alert.setMessage("Hide Video From List View");
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                boolean success = HideMedia(context, _id, title);
                if(success){
                    Toast.makeText(context, "Hidden", Toast.LENGTH_LONG).show();
                    new GalleryFragment().Notify(context);
                }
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
    /**
     * The fields are filled at bind time while the listeners are set once in the constructor and
     * read those fields when fired, so a recycled holder acts on the row it shows now.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        protected TextView vNew,time;
        protected TextView vName;
        protected TextView vDetails,Vsize;
        protected String vFilePath;
        protected ImageView vImage;
        protected Context context;
        protected Bundle b;
        protected int position;

        public VideoViewHolder(final View v) {
            super(v);
            vName = (TextView) v.findViewById(R.id.media_name);
            vImage = (ImageView) v.findViewById(R.id.media_img_bck);
            vDetails = (TextView) v.findViewById(R.id.media_details);
            Vsize = (TextView) v.findViewById(R.id.media_size);
            time = (TextView) v.findViewById(R.id.time);

            // The cast needs the context to be a MainHomeActivity; this listener has no try, so
            // any other context throws ClassCastException on tap.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final VideoItem mediaObject = getItem(position);

                    ((MainHomeActivity) context ).PlayWindow(context,vFilePath);

                }
            });
            v.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(final View view) {
                    final VideoItem mediaObject = getItem(position);
                    // The switch below matches these exact strings, so a label changed here must
                    // change in its case as well; "Cancel" has no case and only closes the list.
                    final String[] items = {"Play","AVidio Window Play","AVidio Mini Play","Rename", "Hide", "Delete", "Share","Details","Cancel"};

                    ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(80);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(mediaObject.getTITLE());
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (items[which]) {
                                case "Play":

                                    ((MainHomeActivity) context ).PlayWindow(context,vFilePath);

                                    break;
                                case "AVidio Window Play":

                                    Intent movieIntent = new Intent(context,NewVideoViewer.class);
                                    // Uri.parse on a plain file path gives a URI with no scheme,
                                    // holding only the path.
                                    movieIntent.setDataAndType(Uri.parse(mediaObject.getDATA()), "video/*");
                                    context.startActivity(movieIntent);
                                    break;
                                case "AVidio Mini Play":
                                    ((MainHomeActivity) context ).PlayMini(vFilePath);
                                    break;
                                case "Rename":
                                    // Rename, Delete and Details all take one argument order, with
                                    // DISPLAY_NAME passed in both the third and the seventh place.
                                    renameFile(mediaObject.getTITLE(),mediaObject.getDATA(),mediaObject.getDISPLAY_NAME(),mediaObject.getSIZE(),mediaObject.getDURATION(),position,mediaObject.getDISPLAY_NAME(),mediaObject.getDATE_TAKEN(),mediaObject.getDESCRIPTION(),mediaObject.getRESOLUTION(),mediaObject.get_ID());
                                    break;
                                case "Hide":
                                    hide(mediaObject.getTITLE(),mediaObject.get_ID());
                                    break;
                                case "Delete":
                                    deleteFile(mediaObject.getTITLE(),mediaObject.getDATA(),mediaObject.getDISPLAY_NAME(),mediaObject.getSIZE(),mediaObject.getDURATION(),position,mediaObject.getDISPLAY_NAME(),mediaObject.getDATE_TAKEN(),mediaObject.getDESCRIPTION(),mediaObject.getRESOLUTION(),mediaObject.get_ID());
                                    break;
                                case "Share":

                                    Intent share = new Intent(Intent.ACTION_SEND);
                                    share.setType("text/plain");
                                    // The path is sent as plain text, not as the video file;
                                    // NEW_TASK lets the chooser start from any context.
                                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    share.putExtra(Intent.EXTRA_SUBJECT, "Share Video");
                                    share.putExtra(Intent.EXTRA_TEXT, mediaObject.getDATA());
                                    context.startActivity(Intent.createChooser(share, "Share Video"));
                                    break;
                                case "Details":
                                    details(mediaObject.getTITLE(),mediaObject.getDATA(),mediaObject.getDISPLAY_NAME(),mediaObject.getSIZE(),mediaObject.getDURATION(),position,mediaObject.getDISPLAY_NAME(),mediaObject.getDATE_TAKEN(),mediaObject.getDESCRIPTION(),mediaObject.getRESOLUTION(),mediaObject.get_ID());
                                    break;
                            }
                        }
                    });
                    builder.show();
                    // Consumed, so lifting the finger does not also click the row.
                    return true;
                }
            });

        }

        /**
         * Stops any animation running on the row view, such as those from setScaleAnimation or
         * setFadeAnimation.
         */
        public void clearAnimation()
        {
            itemView.clearAnimation();
        }
    }


    /**
     * Looks up no views and sets no listeners; binding only stores the context.
     */
    public class footer extends RecyclerView.ViewHolder {
        protected Context context;
        protected int position;
        public footer(View v) {
            super(v);

        }
    }

    /**
     * Uses the same view ids as an item row, so the header layout must define media_name,
     * media_img_bck, media_details, media_size and time.
     */
    public class headView extends RecyclerView.ViewHolder {
        protected TextView vNew,timeH;
        protected TextView vNameH;
        protected TextView vDetailsH,VsizeH;
        protected String vFilePathH;
        protected ImageView vImageH;
        protected Context context;
        protected Bundle b;
        protected int position;

        public headView(final View v) {
            super(v);
            vNameH = (TextView) v.findViewById(R.id.media_name);
            vImageH = (ImageView) v.findViewById(R.id.media_img_bck);
            vDetailsH = (TextView) v.findViewById(R.id.media_details);
            VsizeH=(TextView)v.findViewById(R.id.media_size);
            timeH=(TextView)v.findViewById(R.id.time);

            // Reads the adapter's DATA1 when tapped: an empty value after a delete does nothing,
            // and a null value from never having played throws in equals and is swallowed by the
            // catch.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        if(DATA1.equals("")){

                        }else {
                            ((MainHomeActivity) context ).PlayWindow(context,DATA1);
                        }
                    } catch (Exception e){

                    }
                }
            });

        }
    }
}
