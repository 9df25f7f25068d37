/*
 * Shows a song list loaded by MyMedia in a recycler view, with a bottom bar for the current song,
 * and drives playback by starting MyService or by broadcasting actions to it. After the layout is
 * inflated, initData and initControl run only if a "check permission" setting already exists.
 * initData then loads songs on a background task into the static listSong and the adapter.
 * EventBus delivers play-state messages and Song objects, which update the play icon, the bottom
 * bar, the elapsed-time text and the list's scroll position. Tapping a new row opens
 * DetailActivity, fills the bottom bar and starts the service with that row's index and the
 * equalizer levels as JSON.
 */
package com.dorredor.bassbooter.volumebooster.player2018.subscreen;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorredor.bassbooter.volumebooster.player2018.R;
import com.dorredor.bassbooter.volumebooster.player2018.adapter.ListSongAdapter;
import com.dorredor.bassbooter.volumebooster.player2018.common.CRecyclerView;
import com.dorredor.bassbooter.volumebooster.player2018.common.MyApplication;
import com.dorredor.bassbooter.volumebooster.player2018.common.RecyclerItemClickListener;
import com.dorredor.bassbooter.volumebooster.player2018.common.Untils;
import com.dorredor.bassbooter.volumebooster.player2018.model.EvenBusService;
import com.dorredor.bassbooter.volumebooster.player2018.model.MyMedia;
import com.dorredor.bassbooter.volumebooster.player2018.model.SettingsFucn;
import com.dorredor.bassbooter.volumebooster.player2018.model.Song;
import com.dorredor.bassbooter.volumebooster.player2018.screen.BaseActivity;
import com.dorredor.bassbooter.volumebooster.player2018.screen.DetailActivity;
import com.dorredor.bassbooter.volumebooster.player2018.screen.MainActivity;
import com.dorredor.bassbooter.volumebooster.player2018.service.MyService;
import com.dorredor.bassbooter.volumebooster.player2018.service.ServiceConfig;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentTractList extends Fragment implements View.OnClickListener {
    /**
     * Static, so every instance shares it and other classes can read it. Row positions,
     * MyService.position and Untils.getIndexSong all index into this list. onPostExecute replaces
     * it with a new list rather than clearing it.
     */
    public static ArrayList<Song> listSong = new ArrayList<>();
    private CRecyclerView lvSong;
    private LinearLayout loDetails;
    private RelativeLayout loBottom;
    private TextView tvName;
    private ImageView imSong;
    private TextView tvDurations;
    private TextView tvArctis;
    private TextView tvNoSong;
    private ImageView imPrevious;
    private ImageView imPlay;
    private ImageView imNext;
    private ListSongAdapter adapter;
    /**
     * The running load task; initData cancels the previous one before starting another.
     */
    private loadSongAsyncTask loadSongAsyncTask;
    /**
     * Last elapsed-time value from the event bus default case, shown through Untils.converstTime.
     */
    private int currentDuration = 0;
    /**
     * The song shown in the bottom bar. initData, row taps and Song events set it, and it is used
     * for the same-row check and for the index sent with play, next and previous.
     */
    private Song song;

    /**
     * Set on a row tap and cleared 500 ms later by a posted Runnable.
     */
    private boolean isClick;
    /**
     * Cast once in onCreateView; initData and the previous and next handlers read the current song
     * and equalizer levels from it, so the cast fails under any other host activity.
     */
    private MainActivity mainActivity;

    public static FragmentTractList newInstance() {

        // The fragment reads no arguments, so the bundle stays empty.
        Bundle args = new Bundle();
        FragmentTractList fragment = new FragmentTractList();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frm_tract_list, container, false);

        Log.e("Frm", "TractList");
        mainActivity = ((MainActivity) getActivity());
        initView(view);

        // Without the saved setting, the views are found but get no adapter, data or listeners.
        // initData writes the setting when it is missing, so a call to initData from elsewhere
        // lets later views take this path.
        if (Untils.getSetting(getActivity(), "check permission") != null) {
            initData();
            initControl();
        }
        return view;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration spans onCreate to onDestroy, paired with the unregister there; both
        // @Subscribe methods depend on it.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    //EVen bus
    @Subscribe
    public void onEventClick(EvenBusService service) {
        // The four state messages differ only in the icon. "play song" and "start service" show
        // pause, while "pause song" and "close notification" show play, and each then redraws the
        // rows and scrolls to the current song. Any other message is taken as elapsed time, with
        // its content parsed as an integer of the kind Untils.converstTime formats.
        switch (service.getMsg()) {
            case "play song":
                imPlay.setImageResource(R.mipmap.ic_pause_notify);
                adapter.notifyDataSetChanged();
                lvSong.scrollToPosition(Untils.getIndexSong(song, listSong));
                break;
            case "pause song":
                imPlay.setImageResource(R.mipmap.ic_play_notify);
                adapter.notifyDataSetChanged();
                lvSong.scrollToPosition(Untils.getIndexSong(song, listSong));
                break;
            case "close notification":
                imPlay.setImageResource(R.mipmap.ic_play_notify);
                adapter.notifyDataSetChanged();
                lvSong.scrollToPosition(Untils.getIndexSong(song, listSong));
                break;
            case "start service":
                imPlay.setImageResource(R.mipmap.ic_pause_notify);
                adapter.notifyDataSetChanged();
                lvSong.scrollToPosition(Untils.getIndexSong(song, listSong));
                break;
            default:
                currentDuration = Integer.parseInt(service.getContent().toString());
                tvDurations.setText(Untils.converstTime(currentDuration));
                break;
        }
    }

    /**
     * Redraws all rows and scrolls to the song's index in listSong, as found by
     * Untils.getIndexSong.
     */
    public void updateAdapter(Song song) {
        adapter.notifyDataSetChanged();
        lvSong.scrollToPosition(Untils.getIndexSong(song, listSong));
    }

    @Subscribe
    public void onEventUpdateDetail(Song song) {
        this.song = song;
        setloDetails(song, true);
    }

    private void initView(View view) {
        lvSong = view.findViewById(R.id.lvSong);
        loDetails = view.findViewById(R.id.loDetails);
        tvName = view.findViewById(R.id.tvName);
        imSong = view.findViewById(R.id.imSong);
        tvDurations = view.findViewById(R.id.tvDuration);
        tvArctis = view.findViewById(R.id.tvArctis);
        tvNoSong = view.findViewById(R.id.tvNoSong);
        imPrevious = view.findViewById(R.id.imPrevious);
        imPlay = view.findViewById(R.id.imPlay);
        imNext = view.findViewById(R.id.imNext);
        loBottom = view.findViewById(R.id.lo_bottom);
    }

    /**
     * Makes sure the permission setting exists, installs an empty adapter and restarts the
     * background load. It then restores the bottom bar from MainActivity's song, which also opens
     * DetailActivity, or else from listSong at MyService.position. The load is asynchronous, so
     * listSong read here still holds whatever the last finished load stored.
     */
    public void initData() {
        if (Untils.getSetting(getActivity(), "check permission") == null) {
            Untils.saveSettings(getActivity(), "check permission", new SettingsFucn("check permission"));
        }
        // Starts empty; onPostExecute adds the loaded songs.
        adapter = new ListSongAdapter(getActivity(), new ArrayList<>());
        lvSong.setAdapter(adapter);

        //new load data
        if (loadSongAsyncTask != null) loadSongAsyncTask.cancel(true);
        loadSongAsyncTask = new loadSongAsyncTask(getActivity());
        loadSongAsyncTask.execute();

        //nếu trong main detail-> setdetails và update adapter
        if (mainActivity.getSong() != null) {
            song = mainActivity.getSong();
            openDetailActivity(song);
            setloDetails(mainActivity.getSong(), true);

        } else if (!MyService.CLOSENOTIFI) {
            try {
                // An index out of range or an empty list throws here and is swallowed, which
                // leaves the bottom bar unchanged.
                song = listSong.get(MyService.position);
                setloDetails(song, true);
            } catch (Exception e) {
            }
        }
    }

    /**
     * With visibility false nothing happens, so this method never hides the bar. Otherwise it
     * fills the title, the getArctis text and the artwork, sets the play icon, and scrolls the
     * list to the song.
     */
    public void setloDetails(Song song, boolean visibility) {
        if (!visibility) {
            return;
        }

        tvName.setSelected(true);

        //show visibility
        loDetails.setVisibility(View.VISIBLE);
        tvName.setText("" + song.getTitle());
        tvArctis.setText("" + song.getArctis());
        Picasso.with(getContext()).load(song.getUriImage()).placeholder(R.mipmap.ic_mediaplayer_nowplaying_play)
                .into(imSong);

        // With no media manager, the icon keeps its previous image.
        if (MyService.myMediaManager != null) {
            if (!MyService.myMediaManager.isPlay()) {
                imPlay.setImageResource(R.mipmap.ic_play_notify);
            } else {
                imPlay.setImageResource(R.mipmap.ic_pause_notify);
            }
        }

        //adater notify
        updateAdapter(song);
    }


    /**
     * Sets the row-tap handler and routes the bottom bar and the three buttons to onClick.
     */
    public void initControl() {
        lvSong.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onItemClick(View view, int position) {

                // ignore repeated clicks within 500 ms
                if (isClick) return;
                isClick = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isClick = false;
                    }
                }, 500);
                // Tapping the row of the song already shown does not restart it. The ids match, so
                // the tap reuses the bottom bar's click, which opens DetailActivity.
                if (song != null) {
                    if (Long.compare(song.getId(), listSong.get(position).getId()) == 0) {
                        loBottom.callOnClick();
                        return;
                    }
                }

                //set loDetail cho main frm
                //update adapter trong main
                //gửi tới notification manager với intent, gáng vtris  duration bằng không
                song = listSong.get(position);
                openDetailActivity(song);
                setloDetails(song, true);
                // Starts the service through the parent activity when the host is embedded in one,
                // and otherwise through the host itself.
                Activity host = (Activity) getContext();
                Activity context = host.getParent();
                if (context == null) context = (Activity) getContext();
                ContextWrapper cw = new ContextWrapper(context);
                Intent intent = new Intent(getActivity(), MyService.class);

                // Equalizer band levels travel as a Gson JSON string; the row position tells the
                // service which listSong entry to use.
                intent.putExtra("equalizer_setup", MyApplication.getGson().toJson(((BaseActivity) getActivity()).getEqualizerBandLevel()));
                intent.putExtra("position song", position);
                cw.startService(intent);
                // The elapsed time is reset at once instead of waiting for the next duration
                // event.
                tvDurations.setText("00:00");
            }

        }));

        loBottom.setOnClickListener(this);
        imPlay.setOnClickListener(this);
        imNext.setOnClickListener(this);
        imPrevious.setOnClickListener(this);
    }

    //Mở detail
    public void openDetailActivity(Song song) {
        // The song goes in as an intent extra, which compiles only because Song is Parcelable or
        // Serializable.
        Intent intent = new Intent(getContext(), DetailActivity.class);
        intent.putExtra("put song to main detail", song);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // Each transport button has two paths. When MyService.CLOSENOTIFI is true, it starts
        // MyService with the equalizer JSON and the current song's index; previous and next also
        // add an "action next" extra. Otherwise it sends ServiceConfig.broadcastIntent with the
        // matching action.
        switch (view.getId()) {
            case R.id.imPrevious:
                if (MyService.CLOSENOTIFI) {
                    // The icon switches here before any event confirms playback.
                    imPlay.setImageResource(R.mipmap.ic_pause_notify);
                    Intent intent = new Intent(getContext(), MyService.class);
                    intent.putExtra("equalizer_setup", MyApplication.getGson().toJson(mainActivity.getEqualizerBandLevel()));
                    intent.putExtra("position song", Untils.getIndexSong(song, listSong));
                    intent.putExtra("action next", "previous");

                    getContext().startService(intent);
                } else {
                    ServiceConfig.broadcastIntent(getContext(), "action previous", "");
                }

                break;
            case R.id.imPlay:
                if (MyService.CLOSENOTIFI) {
                    Intent intent = new Intent(getContext(), MyService.class);
                    intent.putExtra("equalizer_setup", MyApplication.getGson().toJson(((BaseActivity) getActivity()).getEqualizerBandLevel()));
                    intent.putExtra("position song", Untils.getIndexSong(song, listSong));
                    getContext().startService(intent);
                } else {
                    ServiceConfig.broadcastIntent(getActivity(), "action play", "");
                }
                break;
            case R.id.imNext:
                if (MyService.CLOSENOTIFI) {
                    imPlay.setImageResource(R.mipmap.ic_pause_notify);
                    Intent intent = new Intent(getContext(), MyService.class);
                    intent.putExtra("equalizer_setup", MyApplication.getGson().toJson(mainActivity.getEqualizerBandLevel()));
                    intent.putExtra("position song", Untils.getIndexSong(song, listSong));
                    intent.putExtra("action next", "next");
                    getContext().startService(intent);
                } else {
                    ServiceConfig.broadcastIntent(getContext(), "action next", "");
                }
                break;

            case R.id.lo_bottom:
                // Opens details for the current song.
                openDetailActivity(song);
                break;
        }
    }


    /**
     * Loads songs off the UI thread through MyMedia. The pre and post steps run on the UI thread
     * and touch the fragment's views.
     */
    private class loadSongAsyncTask extends AsyncTask<Void, Void, ArrayList<Song>> {
        private Context context;

        public loadSongAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The no-song message shows while loading and stays if the result is empty.
            tvNoSong.setVisibility(View.VISIBLE);
            lvSong.setVisibility(View.INVISIBLE);
        }

        @Override
        protected ArrayList<Song> doInBackground(Void... voids) {
            // Runs on a worker thread, using the activity passed in from initData as context.
            MyMedia myMedia = new MyMedia(context);
            return myMedia.getAllListSong();
        }

        @Override
        protected void onPostExecute(ArrayList<Song> songs) {

            //set visibility
            if (songs == null || songs.size() != 0) {
                tvNoSong.setVisibility(View.INVISIBLE);
                lvSong.setVisibility(View.VISIBLE);
            }

            //update adapter
            listSong = new ArrayList<>();
            listSong.addAll(songs);
            // Rows appear only after this call, because the adapter was created empty in initData.
            adapter.addAll(songs);
        }
    }
}
