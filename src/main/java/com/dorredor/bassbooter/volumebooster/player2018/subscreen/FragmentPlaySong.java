/*
 * Shows the current song's cover image and spins the layout around it. onCreateView stores the
 * host as a DetailActivity, so the fragment can only live in that activity, then finds the views,
 * loads the rotate animation and sets the cover. initView must run before initData because
 * rotateImage and setImageSong use the views it finds.
 */
package com.dorredor.bassbooter.volumebooster.player2018.subscreen;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dorredor.bassbooter.volumebooster.player2018.R;
import com.dorredor.bassbooter.volumebooster.player2018.model.Song;
import com.dorredor.bassbooter.volumebooster.player2018.screen.DetailActivity;
import com.squareup.picasso.Picasso;

public class FragmentPlaySong extends Fragment {

    private ImageView imSong;
    private View loDetail;
    private Animation animation;
    private DetailActivity detailActivity;
    private Song song;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.frm_play_song,container,false);
        detailActivity=(DetailActivity)getActivity();
        initView(view);
        initData();
        initControl();
        return view;
    }

    private void initView(View view) {
        imSong=view.findViewById(R.id.imSong);
        loDetail=view.findViewById(R.id.loDetail);
    }
    private void initData(){
        animation= AnimationUtils.loadAnimation(getActivity(),R.anim.rotate);
        rotateImage(true);
        setImageSong(song);
    }
    private void initControl(){

    }

    /**
     * Reads the URI from detailActivity.getSong(), so the host must have a current song before the
     * view is created. Picasso shows the round white placeholder until the image loads.
     */
    public void setImageSong(Song song) {
        Uri uri = Uri.parse(detailActivity.getSong().getUriImage());
        Picasso.with(getContext()).load(uri).placeholder(R.drawable.round_stroke_white).into(imSong);
    }
    /**
     * true attaches the animation to loDetail; false cancels it, and a later true attaches it
     * again.
     */
    public void rotateImage(boolean rotate){
        if(rotate){
            loDetail.setAnimation(animation);
        }else{
            animation.cancel();
        }
    }
}
