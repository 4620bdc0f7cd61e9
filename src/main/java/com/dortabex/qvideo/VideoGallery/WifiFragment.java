/*
 * Shows the video entries that WebDBHelper stores as a grid, filters them by title as the user
 * types, and opens a typed link in BrowserVideo. onActivityCreated reads the column count from
 * preferences, wires the floating button to the link dialog, then calls initVideo, which builds
 * the list, adapter and grid, and then addTextListener. The recycler view, adapter and full list
 * are static, so they are shared by all instances; initVideonotifyDataSetChanged reloads them from
 * the database but depends on initVideo having already set recyclerView. DeleteFile and RenameFile
 * change database rows without touching the grid.
 */
package com.dortabex.qvideo.VideoGallery;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dortabex.qvideo.Activity.BrowserVideo;
import com.dortabex.qvideo.Database.WebDBHelper;
import com.dortabex.qvideo.R;

import java.util.ArrayList;
import java.util.List;

public class WifiFragment extends Fragment {

    private static RecyclerView recyclerView;
    private static WebVideoAdapter videoAdapter;
    /**
     * Holds the full database list; the search filter only reads it, so clearing the query brings
     * every item back.
     */
    private static List<VideoItem> videoItemList;
    FloatingActionButton webLink;
    EditText search;
    /**
     * Number of grid columns, 3 unless the preference holds a number; it must be at least 2,
     * because GridLayoutManager throws for items whose span of 2 exceeds the column count.
     */
    int GridValue = 3;
    String GridValueCK = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public static WifiFragment newInstance() {
        return new WifiFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Button btnScan = (Button) getActivity().findViewById(R.id.wifiScan);

        // "NULL" is the value returned when the preference has never been set.
        GridValueCK = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("prefGridFrequency", "NULL");

        if (GridValueCK != "NULL") {
            // Integer.parseInt throws NumberFormatException if the stored preference is not a
            // plain integer.
            GridValue = Integer.parseInt(GridValueCK);
        }

        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        webLink = (FloatingActionButton) getActivity().findViewById(R.id.fabWEB);
        webLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onWebLoader();
            }
        });

        // Runs after the preference read so the column count is set before the grid manager is
        // built.
        initVideo();
        addTextListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_wifi, container, false);
    }


    private void initVideo() {
        search = (EditText) getActivity().findViewById(R.id.search);
        recyclerView = (RecyclerView) getActivity().findViewById(R.id.recyclerView);
        videoItemList = new ArrayList<>();

        WebDBHelper mydb = new WebDBHelper(getContext());
        videoItemList = mydb.getListData();
        videoAdapter = new WebVideoAdapter(videoItemList, getActivity(), "Web Gallery", true, false);
        // With 3 columns, an item of type 0 or 2 takes two cells, which leaves one cell in that
        // row for a type 1 item.
        GridLayoutManager glm = new GridLayoutManager(getActivity(), GridValue);
        // view types 0 and 2 span two columns, everything else one
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // This reads the static field, so when the search listener swaps in a new adapter,
                // the spans follow the list that is now shown.
                switch (videoAdapter.getItemViewType(position)) {
                    case 0:
                    case 2:
                        return 2;
                    case 1:
                        return 1;
                    default:
                        return 1;
                }
            }
        });

        recyclerView.setLayoutManager(glm);
        // Tells RecyclerView that adapter changes never alter its own size, so it skips a full
        // relayout on each update.
        recyclerView.setHasFixedSize(true);
        // Keeps up to 1000 off-screen item views bound instead of returning them to the recycled
        // pool.
        recyclerView.setItemViewCacheSize(1000);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setAdapter(videoAdapter);
    }

    public void onWebLoader() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle("Web Video Play");
        alert.setMessage("Enter Video Link");
        final EditText input = new EditText(getActivity());
        alert.setView(input);
        input.setText("http://");
        alert.setPositiveButton("Play", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String srt = input.getEditableText().toString();
                if (!srt.equals("")) {
                    Intent sendIntent = new Intent(getActivity(), BrowserVideo.class);
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, srt);
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);

                } else {
                    Toast.makeText(getActivity(), "Enter Video link", Toast.LENGTH_LONG).show();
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
     * Registered by onActivityCreated once initVideo has set search.
     */
    public void addTextListener() {
        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable et) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence query, int start, int before,
                                      int count) {

                // Query and titles are both lowercased and trimmed, so " Cat" matches "My cat
                // video"; an empty query matches every title, because contains("") is true.
                query = query.toString().toLowerCase().trim();
                final List<VideoItem> filteredList = new ArrayList<>();
                for (int i = 0; i < videoItemList.size(); i++) {

                    final String text = videoItemList.get(i).getTITLE().toLowerCase().trim();
                    if (text.contains(query)) {

                        filteredList.add(videoItemList.get(i));
                    }
                }
                // Each keystroke builds a fresh adapter over the filtered list instead of changing
                // the existing one.
                videoAdapter = new WebVideoAdapter(filteredList, getActivity(), "Web Gallery", true, false);
                recyclerView.setAdapter(videoAdapter);
            }
        });
    }


    /**
     * Uses the given context rather than getActivity, so it can be called with any context, but it
     * reuses the recyclerView set by initVideo and resets its layout and adapter.
     */
    public void initVideonotifyDataSetChanged(Context context) {
        videoItemList = null;
        WebDBHelper mydb = new WebDBHelper(context);
        videoItemList = mydb.getListData();
        videoAdapter = new WebVideoAdapter(videoItemList, context, "Web Gallery", true, false);
        GridLayoutManager glm = new GridLayoutManager(context, GridValue);
        // view types 0 and 2 span two columns, everything else one
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (videoAdapter.getItemViewType(position)) {
                    case 0:
                    case 2:
                        return 2;
                    case 1:
                        return 1;
                    default:
                        return 1;
                }
            }
        });

        recyclerView.setLayoutManager(glm);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(1000);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setAdapter(videoAdapter);
        videoAdapter.notifyDataSetChanged();

    }


    /**
     * vid must be a decimal integer, or Integer.valueOf throws NumberFormatException; returns true
     * when deleteContact reports at least one row removed.
     */
    public boolean DeleteFile(Context context, String vid) {

        WebDBHelper mydb = new WebDBHelper(context);
        int ck = mydb.deleteContact(Integer.valueOf(vid));

        return ck > 0;
    }



    public boolean RenameFile(Context context, String vid, String rename) {

        WebDBHelper mydb = new WebDBHelper(context);
        // Same vid parsing as DeleteFile; the result of UpdateDB is returned unchanged, and the
        // grid is not reloaded.
        return mydb.UpdateDB(Integer.valueOf(vid), rename);
    }


    public class device {
        CharSequence name;

        public void setName(CharSequence name) {
            this.name = name;
        }

        public CharSequence getName() {
            return name;

        }
    }
}
