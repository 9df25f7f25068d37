/*
 * Shows the current song's title and arctis text and a play button above a three-page pager, keeps
 * them in step with the Song and EvenBusService posts from MyService, and turns its buttons into
 * commands for the service. Playback control goes through control: while no notification is shown,
 * it starts MyService with the band levels and the song's index, and otherwise it sends
 * ServiceConfig broadcasts. The activity is registered with EventBus from onCreate until
 * onDestroy, so updates also arrive while it is in the background.
 */
package com.dorredor.bassbooter.volumebooster.player2018.screen;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorredor.bassbooter.volumebooster.player2018.R;
import com.dorredor.bassbooter.volumebooster.player2018.adapter.CustomFragmentPagerAdapter;
import com.dorredor.bassbooter.volumebooster.player2018.common.MyApplication;
import com.dorredor.bassbooter.volumebooster.player2018.common.Untils;
import com.dorredor.bassbooter.volumebooster.player2018.model.EvenBusService;
import com.dorredor.bassbooter.volumebooster.player2018.model.Song;
import com.dorredor.bassbooter.volumebooster.player2018.service.MyService;
import com.dorredor.bassbooter.volumebooster.player2018.service.ServiceConfig;
import com.dorredor.bassbooter.volumebooster.player2018.subscreen.FragmentLyricsSong;
import com.dorredor.bassbooter.volumebooster.player2018.subscreen.FragmentPlaySong;
import com.dorredor.bassbooter.volumebooster.player2018.subscreen.FragmentShowList2;
import com.dorredor.bassbooter.volumebooster.player2018.subscreen.FragmentTractList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Now playing: pages 0 list, 1 art, 2 lyrics, with the player's buttons. It follows the service's
 * songs and play state through EventBus.
 */
public class DetailActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private TextView tvName;
    private TextView tvArctis;
    private ImageView imPlay;
    private FragmentShowList2 fragmentShowList2;
    private FragmentPlaySong fragmentPlaySong;
    private Song song;

    public Song getSong() {
        return song;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // The extra must hold a Song, because the lines below call getTitle on it without a null
        // check.
        song = (Song) getIntent().getSerializableExtra(ServiceConfig.PUT_SONG_TO_DETAIL);
        viewPager = findViewById(R.id.view_pager);
        tvName = findViewById(R.id.tvName);
        tvArctis = findViewById(R.id.tvArctis);
        imPlay = findViewById(R.id.imPlay);
        fragmentShowList2 = new FragmentShowList2();
        fragmentPlaySong = new FragmentPlaySong();
        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(fragmentShowList2, "");
        adapter.addFragment(fragmentPlaySong, "");
        adapter.addFragment(new FragmentLyricsSong(), "");
        viewPager.setAdapter(adapter);
        // A limit equal to the page count (3) keeps all three fragments alive once they are
        // created, so the getView checks below stay true after the first layout.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        // Opens on the art page, index 1, rather than on the list.
        viewPager.setCurrentItem(1);
        tvName.setText("" + song.getTitle());
        tvArctis.setText("" + song.getArctis());
        // Only the pause icon is set here, otherwise the layout's image stays; myMediaManager is
        // null until the service has been created once.
        if (MyService.myMediaManager != null && MyService.myMediaManager.isPlay()) {
            imPlay.setImageResource(R.mipmap.ic_pause_notify);
        }
        imPlay.setOnClickListener(this);
        findViewById(R.id.imNext).setOnClickListener(this);
        findViewById(R.id.imPrevious).setOnClickListener(this);
        findViewById(R.id.iv_equalizer).setOnClickListener(this);
        findViewById(R.id.imBack).setOnClickListener(this);
        // Registered last, after every view and fragment field is set, because the subscribers use
        // them.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Switches between the list page and the art page.
     */
    public void imPagerOnclick() {
        // From page 0 it goes to page 1; from page 1 or 2 it goes to page 0.
        viewPager.setCurrentItem(viewPager.getCurrentItem() == 0 ? 1 : 0);
    }

    @Subscribe
    public void onEventUpdateDetail(Song song) {
        // Kept so that getSong and control use the song the service is playing now.
        this.song = song;
        tvName.setText("" + song.getTitle());
        tvArctis.setText("" + song.getArctis());
        // The pages get their views on the pager's first layout; until then they show the song
        // from getSong() when they are made.
        if (fragmentPlaySong.getView() != null) fragmentPlaySong.setImageSong(song);
        if (fragmentShowList2.getView() != null) {
            fragmentShowList2.notifi();
            fragmentShowList2.scrollToItem(song);
        }
    }

    @Subscribe
    public void onEventClick(EvenBusService evenBusService) {
        switch (evenBusService.getMsg()) {
            case ServiceConfig.EVE_START_SERVICE:
            case ServiceConfig.EVE_PLAY:
                imPlay.setImageResource(R.mipmap.ic_pause_notify);
                if (fragmentPlaySong.getView() != null) fragmentPlaySong.rotateImage(true);
                break;
            case ServiceConfig.EVE_PAUSE:
            case ServiceConfig.EVE_CLOSE_NOTIFI:
                imPlay.setImageResource(R.mipmap.ic_play_notify);
                if (fragmentPlaySong.getView() != null) fragmentPlaySong.rotateImage(false);
                break;
            default:
                // Other messages, such as the ACITION_SEEK_TO position posted once a second, leave
                // the button and the list untouched.
                return;
        }
        // Redraws the list after every play-state change.
        if (fragmentShowList2.getView() != null) fragmentShowList2.notifi();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imPlay:
                control(ServiceConfig.ACITON_PLAY, null);
                break;
            case R.id.imNext:
                // The "next" and "previous" texts matter only when control has to start the
                // service; a running service acts on the broadcast action alone.
                control(ServiceConfig.ACITON_NEXT, "next");
                break;
            case R.id.imPrevious:
                control(ServiceConfig.ACITON_PREVIOUS, "previous");
                break;
            case R.id.iv_equalizer:
                // With EventBus's default POSTING mode, subscribers run inside post, so they have
                // handled the message before finish is called.
                EventBus.getDefault().post(new EvenBusService(ServiceConfig.EVE_SHOW_EQUALIZER, ""));
                finish();
                break;
            case R.id.imBack:
                finish();
                break;
        }
    }

    /**
     * As FragmentTractList's bottom bar: a running service gets the broadcast, otherwise it is
     * started on the current song, moved on by next.
     */
    private void control(String action, String next) {
        if (MyService.CLOSENOTIFI) {
            Intent intent = new Intent(this, MyService.class);
            intent.putExtra(ServiceConfig.EQUALIZER_SETUP, MyApplication.getGson().toJson(getEqualizerBandLevel()));
            // The service plays from this index: for a song at index 4, "next" makes
            // onStartCommand call moveTo(5).
            intent.putExtra(ServiceConfig.POSITION_SONG, Untils.getIndexSong(song, FragmentTractList.listSong));
            if (next != null) intent.putExtra(ServiceConfig.ACITON_NEXT, next);
            startService(intent);
        } else {
            ServiceConfig.broadcastIntent(this, action, "");
        }
    }
}
