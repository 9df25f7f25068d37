/*
 * Builds the equalizer screen in two steps. initViews first restores the five bars, the preset
 * spinner and the switch from "Pref"; initControl then attaches the listeners. After that, each
 * bar change stores all five levels, redraws the dB texts and the chart, and passes the levels to
 * the OnChangeEqualizer callback in FragmentEqualizerManager, which MyService sets while it runs.
 * A preset, whether picked from the spinner or from the options dialog, moves every bar, and each
 * move goes through that same bar listener.
 */
package com.dorredor.bassbooter.volumebooster.player2018.subscreen.frm_equalizer_manager;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.db.chart.model.LineSet;
import com.db.chart.view.ChartView;
import com.dorredor.bassbooter.volumebooster.player2018.R;
import com.dorredor.bassbooter.volumebooster.player2018.common.MyApplication;
import com.dorredor.bassbooter.volumebooster.player2018.dialog.DialogEqualizer;
import com.dorredor.bassbooter.volumebooster.player2018.model.EqualizerModel;
import com.dorredor.bassbooter.volumebooster.player2018.widgets.VerticalSeekBar;

import java.util.ArrayList;

/**
 * Five band bars of -15..+15 dB, stored in "Pref" as millibels under "band0".."band4" and sent to
 * FragmentEqualizerManager.onChangeEqualizer; presets set all five; the switch turns them off
 * (flat) and on.
 */
public class FragmentEqualizer extends Fragment {
    /**
     * The bars run from 0 to 2 * MAX_DB, that is 0 to 30, with 15 as 0 dB.
     */
    private static final int MAX_DB = 15;
    /**
     * Labels only, shown under the bars and on the chart's x axis; they set no equalizer
     * frequency.
     */
    private static final String[] FREQUENCIES = {"50Hz", "130Hz", "320Hz", "800Hz", "2kHz"};
    /**
     * The presets EqualizerAdapter has icons for, and their five band levels in dB.
     */
    private static final String[] PRESETS = {"Normal", "Classical", "Dance", "Flat", "Folk", "Heavy Metal", "Hip Hop", "Jazz", "Pop", "Rock"};
    /**
     * Row i belongs to PRESETS[i]; the values are in dB and become bar progress by adding MAX_DB,
     * so Rock (row 9) gives progress 20, 18, 14, 18, 20.
     */
    private static final int[][] PRESET_LEVELS = {
            {3, 0, 0, 0, 3},
            {5, 3, -2, 4, 4},
            {6, 0, 2, 4, 1},
            {0, 0, 0, 0, 0},
            {3, 0, 0, 2, -1},
            {4, 1, 9, 3, 0},
            {5, 3, 0, 1, 3},
            {4, 2, -2, 2, 5},
            {-1, 2, 5, 1, -2},
            {5, 3, -1, 3, 5}};

    @BindView(R.id.tv_50hz)
    TextView tvBand1;
    @BindView(R.id.tv_130hz)
    TextView tvBand2;
    @BindView(R.id.tv_320hz)
    TextView tvBand3;
    @BindView(R.id.tv_800hz)
    TextView tvBand4;
    @BindView(R.id.tv_2khz)
    TextView tvBand5;
    @BindView(R.id.tv_fre_band_1)
    TextView tvFrequency1;
    @BindView(R.id.tv_fre_band_2)
    TextView tvFrequency2;
    @BindView(R.id.tv_fre_band_3)
    TextView tvFrequency3;
    @BindView(R.id.tv_fre_band_4)
    TextView tvFrequency4;
    @BindView(R.id.tv_fre_band_5)
    TextView tvFrequency5;
    @BindView(R.id.tv_options)
    TextView tvOptions;
    @BindView(R.id.seekbar_50hz)
    VerticalSeekBar seekBarBand1;
    @BindView(R.id.seekbar_130hz)
    VerticalSeekBar seekBarBand2;
    @BindView(R.id.seekbar_320hz)
    VerticalSeekBar seekBarBand3;
    @BindView(R.id.seekbar_800hz)
    VerticalSeekBar seekBarBand4;
    @BindView(R.id.seekbar_2khz)
    VerticalSeekBar seekBarBand5;
    @BindView(R.id.sw_equalizer)
    Switch swEqualizer;
    @BindView(R.id.ll_coasting)
    LinearLayout llCoasting;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.chart_view)
    ChartView chartView;

    /**
     * Index i in seekBars, in tvBands and in the key "band"+i refers to the same band.
     */
    private VerticalSeekBar[] seekBars;
    private TextView[] tvBands;

    public static FragmentEqualizer newInstance() {
        Bundle args = new Bundle();
        FragmentEqualizer fragment = new FragmentEqualizer();
        // An empty argument bundle; nothing in this class reads it.
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frm_equalizer, container, false);
        ButterKnife.bind(this, view);
        // The stored state is restored before initControl attaches the listeners, so nothing is
        // sent or stored again.
        initViews();
        initControl();
        return view;
    }

    private void initViews() {
        seekBars = new VerticalSeekBar[]{seekBarBand1, seekBarBand2, seekBarBand3, seekBarBand4, seekBarBand5};
        tvBands = new TextView[]{tvBand1, tvBand2, tvBand3, tvBand4, tvBand5};
        TextView[] tvFrequencies = {tvFrequency1, tvFrequency2, tvFrequency3, tvFrequency4, tvFrequency5};
        short[] levels = new short[seekBars.length];
        for (int i = 0; i < seekBars.length; i++) {
            // Stored values are in millibels, so -300 gives progress -3 + 15 = 12.
            levels[i] = (short) MyApplication.getSharedPreferences().getInt("band" + i, 0);
            tvFrequencies[i].setText(FREQUENCIES[i]);
            seekBars[i].setMax(2 * MAX_DB);
            // No listener is attached yet, so this restore neither stores nor sends anything.
            seekBars[i].setProgress(levels[i] / 100 + MAX_DB);
        }
        showLevels(levels);
        int preset = MyApplication.getSharedPreferences().getInt("preset", 0);
        spinner.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.items_text_spinner, R.id.tv_text_items, PRESETS));
        spinner.setSelection(preset);
        tvOptions.setText(PRESETS[preset]);
        // Defaults to true, so with nothing stored the equalizer starts switched on, matching the
        // default in BaseActivity.getEqualizerBandLevel.
        swEqualizer.setChecked(MyApplication.getSharedPreferences().getBoolean("equalizer_enable", true));
        setBarsEnabled(swEqualizer.isChecked());
    }

    private void initControl() {
        SeekBar.OnSeekBarChangeListener onBandChange = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reads all five bars, not just the one that moved, so the stored and sent levels
                // always describe the whole set.
                short[] levels = getLevels();
                for (int i = 0; i < levels.length; i++) {
                    MyApplication.getEditor().putInt("band" + i, levels[i]);
                }
                // commit writes the five keys together, on this thread.
                MyApplication.getEditor().commit();
                showLevels(levels);
                // Fires on every step of a drag and on each setProgress call, so the service
                // follows the bars as they move.
                sendLevels();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        for (VerticalSeekBar seekBar : seekBars) {
            seekBar.setOnSeekBarChangeListener(onBandChange);
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner reports its restored selection once it is laid out; only a new
                // choice sets the bars, so levels moved by hand after a preset stay.
                if (i != MyApplication.getSharedPreferences().getInt("preset", 0)) selectPreset(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        swEqualizer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only the switch flag is stored; the band keys keep their levels for when the
                // switch is turned back on.
                MyApplication.getEditor().putBoolean("equalizer_enable", isChecked).commit();
                setBarsEnabled(isChecked);
                // Off sends flat levels (0 mB on every band), and on sends the bars' levels again.
                sendLevels();
            }
        });
    }

    private short[] getLevels() {
        short[] levels = new short[seekBars.length];
        for (int i = 0; i < seekBars.length; i++) {
            // Progress 20 gives (20 - 15) * 100 = 500 mB, that is +5 dB.
            levels[i] = (short) ((seekBars[i].getProgress() - MAX_DB) * 100);
        }
        return levels;
    }

    /**
     * Band texts in dB and the chart of the five levels.
     */
    private void showLevels(short[] levels) {
        float[] values = new float[levels.length];
        for (int i = 0; i < levels.length; i++) {
            // Integer division happens before the float store: 500 / 100 gives 5. Bar levels are
            // whole hundreds, so nothing is lost.
            values[i] = levels[i] / 100;
            // A plus sign is added only above 0, so 0 shows "0dB" and -300 shows "-3dB".
            tvBands[i].setText((levels[i] > 0 ? "+" : "") + levels[i] / 100 + "dB");
        }
        LineSet lineSet = new LineSet(FREQUENCIES, values);
        lineSet.setColor(getResources().getColor(R.color.colorYellow)).setThickness(4f);
        // Clears the previous line before the new one is drawn, and the y axis is fixed at -15..15
        // so the scale does not shift with the data.
        chartView.reset();
        chartView.setAxisBorderValues(-MAX_DB, MAX_DB);
        chartView.addData(lineSet);
        chartView.show();
    }

    /**
     * Sends the bars' levels, or flat levels while the equalizer is off.
     */
    private void sendLevels() {
        if (FragmentEqualizerManager.onChangeEqualizer != null) {
            // A new short array is all zeros, which is the flat setting.
            short[] levels = swEqualizer.isChecked() ? getLevels() : new short[seekBars.length];
            FragmentEqualizerManager.onChangeEqualizer.changeEqualizer(levels[0], levels[1], levels[2], levels[3], levels[4]);
        }
    }

    private void setBarsEnabled(boolean enabled) {
        for (VerticalSeekBar seekBar : seekBars) {
            seekBar.setEnabled(enabled);
        }
        // Yellow marks the equalizer as on, and white as off.
        ivSwitch.setColorFilter(getResources().getColor(enabled ? R.color.colorYellow : R.color.colorWhite));
    }

    private void selectPreset(int preset) {
        // Stored before setSelection, so the spinner's listener finds an equal stored value and
        // does not call selectPreset a second time.
        MyApplication.getEditor().putInt("preset", preset).commit();
        tvOptions.setText(PRESETS[preset]);
        spinner.setSelection(preset);
        for (int i = 0; i < seekBars.length; i++) {
            // Each bar whose progress changes fires onBandChange, which stores and sends all five
            // current bars; bars not yet moved still hold their old values, so only the last call
            // carries the whole preset.
            seekBars[i].setProgress(PRESET_LEVELS[preset][i] + MAX_DB);
        }
    }

    @OnClick(R.id.ll_coasting)
    void onClickCoasting() {
        // Tapping the row opens the spinner's dropdown.
        spinner.performClick();
    }

    @OnClick(R.id.iv_switch)
    void onSwitch() {
        // setChecked fires the switch's listener, which stores and sends the levels just as a tap
        // on the switch itself does.
        swEqualizer.setChecked(!swEqualizer.isChecked());
    }

    @OnClick(R.id.btn_options)
    void onOptions() {
        // Built in PRESETS order, so the position the dialog returns is the preset index.
        ArrayList<EqualizerModel> presets = new ArrayList<>();
        for (String name : PRESETS) {
            presets.add(new EqualizerModel(name));
        }
        final DialogEqualizer dialogEqualizer = new DialogEqualizer(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        dialogEqualizer.setData(presets).setOnItemSelect(new DialogEqualizer.OnSelectItems() {
            @Override
            public void onSelectItems(int position) {
                selectPreset(position);
                // Dismissed only after selectPreset has moved the bars.
                dialogEqualizer.dismiss();
            }
        }).show();
    }
}
