/*
 * Inflates the lyrics-song layout and returns it after calling its view, data and control setup
 * hooks in that order.
 */
package com.dorredor.bassbooter.volumebooster.player2018.subscreen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorredor.bassbooter.volumebooster.player2018.R;

public class FragmentLyricsSong extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.frm_lyrics_song,container,false);
        initView();
        initData();
        initControl();
        return view;
    }

    private void initControl() {
    }

    private void initData() {
    }
    private void initView() {
    }
}
