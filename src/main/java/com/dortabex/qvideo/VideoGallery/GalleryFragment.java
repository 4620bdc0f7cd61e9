package com.dortabex.qvideo.VideoGallery;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortabex.qvideo.R;

import java.util.List;

/**
 * Lists the device's videos in the order chosen in the settings, with the last played video as
 * header. The list, adapter and view are static, so Notify works on any instance.
 */
public class GalleryFragment extends Fragment {

    private static RecyclerView recyclerView;
    private static VideoAdapter videoAdapter;
    private static List<VideoItem> videoItemList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gallery, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = (RecyclerView) getActivity().findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        Notify(getActivity());
    }

    /**
     * Queries the videos again and shows them through a new adapter. The sort setting holds a
     * MediaQuery sort case, whose last word is the direction.
     */
    public void Notify(Context context) {
        String sort = PreferenceManager.getDefaultSharedPreferences(context).getString("prefSortOrder", "");
        new MediaQuery(context);
        videoItemList = MediaQuery.getAllVideo(sort, sort.substring(sort.lastIndexOf(' ') + 1));
        videoAdapter = new VideoAdapter(videoItemList, context, "Gallery", true, false);
        recyclerView.setAdapter(videoAdapter);
    }
}
