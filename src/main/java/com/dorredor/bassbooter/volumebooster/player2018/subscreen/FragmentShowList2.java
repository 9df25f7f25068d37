/*
 * Lists the songs of FragmentTractList.listSong inside DetailActivity and lets the user pick one.
 * The adapter holds a copy of that static list, so a tapped position indexes both. Tapping the
 * current song only calls the activity's imPagerOnclick; any other song is sent to MyService by
 * position and pushed to the activity's detail view first. showList refreshes the copy and scrolls
 * to the current song.
 */
package com.dorredor.bassbooter.volumebooster.player2018.subscreen;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorredor.bassbooter.volumebooster.player2018.R;
import com.dorredor.bassbooter.volumebooster.player2018.adapter.ListSongAdapter;
import com.dorredor.bassbooter.volumebooster.player2018.common.CRecyclerView;
import com.dorredor.bassbooter.volumebooster.player2018.common.RecyclerItemClickListener;
import com.dorredor.bassbooter.volumebooster.player2018.common.Untils;
import com.dorredor.bassbooter.volumebooster.player2018.model.Song;
import com.dorredor.bassbooter.volumebooster.player2018.screen.DetailActivity;
import com.dorredor.bassbooter.volumebooster.player2018.service.MyService;
import com.dorredor.bassbooter.volumebooster.player2018.service.ServiceConfig;

import java.util.ArrayList;

public class FragmentShowList2 extends Fragment {
    private CRecyclerView lvSongs;
    private ListSongAdapter songAdapter;
    private DetailActivity detailActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.frm_show_list_song_2,container,false);
        // The host is cast to DetailActivity and must be set before initData, because showList
        // asks it for the current song.
        detailActivity=(DetailActivity) getActivity();
        initView(view);
        initData();
        initControl();
        return view;
    }

    private void initView(View view) {
        lvSongs=view.findViewById(R.id.lvSongs);
    }

    private void initData() {
        songAdapter=new ListSongAdapter(getActivity(), new ArrayList<Song>());
        lvSongs.setAdapter(songAdapter);
        showList();
    }

    private void initControl() {
        lvSongs.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onItemClick(View view, int position) {
                Song song = detailActivity.getSong();
                // Songs are matched by id, and Long.compare returning 0 means equal ids. A null
                // current song always counts as a different one.
                if (song != null && Long.compare(song.getId(), FragmentTractList.listSong.get(position).getId()) == 0) {
                    detailActivity.imPagerOnclick();
                } else {
                    // The service receives the list position under POSITION_SONG, so it must index
                    // the same FragmentTractList.listSong the adapter copied.
                    Intent intent = new Intent(getContext(), MyService.class);
                    intent.putExtra(ServiceConfig.POSITION_SONG, position);
                    getContext().startService(intent);
                    updateSelect(FragmentTractList.listSong.get(position));
                    detailActivity.imPagerOnclick();
                }
            }
        }));
    }
    public void scrollToItem(Song song) {
        lvSongs.scrollToPosition(Untils.getIndexSong(song, FragmentTractList.listSong));
    }

    /**
     * Only redraws the rows already in the adapter; showList is needed when the song list itself
     * changed.
     */
    public void notifi() {
        songAdapter.notifyDataSetChanged();
    }

    /**
     * Clearing before addAll replaces the adapter's contents, so repeated calls don't duplicate
     * rows.
     */
    public void showList() {
        songAdapter.clear();
        songAdapter.addAll(FragmentTractList.listSong);
        scrollToItem(detailActivity.getSong());
    }
    public void updateSelect(Song song){
        detailActivity.onEventUpdateDetail(song);
    }
}
