/*
 * Binds Song items into rows from item_song showing title, artist text, duration and cover art
 * loaded through Picasso. For each row, binData compares the row position with the index of the
 * current song, found by looking up MyMediaManager.song in FragmentTractList.listSong. The
 * matching row swaps its duration for an equalizer animation that runs or stops according to
 * MyService.myMediaManager.isPlay(). Because these are static fields read at bind time, rows show
 * a new current song or play state only after they are rebound.
 */
package com.dorredor.bassbooter.volumebooster.player2018.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorredor.bassbooter.volumebooster.player2018.R;
import com.dorredor.bassbooter.volumebooster.player2018.common.Untils;
import com.dorredor.bassbooter.volumebooster.player2018.model.Song;
import com.dorredor.bassbooter.volumebooster.player2018.service.MyMediaManager;
import com.dorredor.bassbooter.volumebooster.player2018.service.MyService;
import com.dorredor.bassbooter.volumebooster.player2018.subscreen.FragmentTractList;
import com.squareup.picasso.Picasso;

import eu.gsottbauer.equalizerview.EqualizerView;

import java.util.List;

public class ListSongAdapter extends BaseRecyclerAdapter<Song, ListSongAdapter.ViewHolder> {
    public ListSongAdapter(Context mContext, List<Song> lst) {
        super(mContext, lst);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        holder.binData(list.get(i), i);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.item_song, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvArctis;
        private TextView tvDurations;
        private ImageView imSong;
        private EqualizerView equalizer;

        public ViewHolder(View itemView) {
            super(itemView);
            imSong = itemView.findViewById(R.id.imSong);
            tvName = itemView.findViewById(R.id.tvName);
            tvArctis = itemView.findViewById(R.id.tvArctis);
            tvDurations = itemView.findViewById(R.id.tvDuration);
            equalizer = itemView.findViewById(R.id.equalizer);

        }

        public void binData(Song song, int position) {
            // Concatenating with "" turns a null title or artist into the text "null" instead of
            // throwing.
            tvName.setText("" + song.getTitle());
            tvArctis.setText("" + song.getArctis());
            tvDurations.setText("" + Untils.converstTime(song.getDuration()));

            Uri uri = Uri.parse(song.getUriImage());

            // The placeholder shows while the image loads and stays if the URI cannot be loaded.
            Picasso.with(mContext).load(uri).placeholder(R.mipmap.ic_music).into(imSong);
            // The result is -1 when nothing is playing, which never equals a row position. The
            // comparison only holds when this adapter's list has the same order as
            // FragmentTractList.listSong.
            int currentSongIndext =MyMediaManager.song != null ?Untils.getIndexSong(MyMediaManager.song, FragmentTractList.listSong): -1;
            if (currentSongIndext == position) {
                // INVISIBLE rather than GONE keeps the duration's space, so the row does not shift
                // when the equalizer takes its place.
                tvDurations.setVisibility(View.INVISIBLE);
                equalizer.setVisibility(View.VISIBLE );

                // With no media manager, the bars keep whatever animation state the recycled view
                // last had.
                if (MyService.myMediaManager != null) {
                    if (MyService.myMediaManager.isPlay())
                        equalizer.animateBars();
                    else
                        equalizer.stopBars();
                }

            } else {
                // Recycled rows that were previously the current song are reset here.
                tvDurations.setVisibility(View.VISIBLE);
                equalizer.setVisibility(View.INVISIBLE);
            }

        }
    }
}
