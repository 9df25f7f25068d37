/*
 * Shows bass, virtualizer and reverb controls, restores their saved settings, and reports each
 * change to the static listener FragmentEqualizerManager.onChangeEqualizer and to MyApplication's
 * preferences. onCreateView binds the views with ButterKnife, then initViews restores the stored
 * values, then initControl attaches the listeners. Bass and virtualizer are stored as (progress +
 * 1) * (1000 / max) and turned back into steps by the inverse formula, while reverb is stored as
 * the spinner position. Every change is saved even when no listener is registered, so the next
 * time the view is created it starts from the last choice.
 */
package com.dorredor.bassbooter.volumebooster.player2018.subscreen.frm_equalizer_manager;

import android.media.audiofx.PresetReverb;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorredor.bassbooter.volumebooster.player2018.R;
import com.dorredor.bassbooter.volumebooster.player2018.common.MyApplication;
import com.dorredor.bassbooter.volumebooster.player2018.widgets.AnalogController;

public class FragmentBassBooster extends Fragment {

    /**
     * Builds the fragment with an empty argument Bundle; nothing in this class reads arguments.
     */
    public static FragmentBassBooster newInstance() {

        Bundle args = new Bundle();

        FragmentBassBooster fragment = new FragmentBassBooster();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These fields are filled by FragmentBassBooster_ViewBinding when ButterKnife.bind runs and
     * are null before that.
     */
    @BindView(R.id.analog_bass)
    AnalogController bassController;
    @BindView(R.id.analog_3d)
    AnalogController virtualizerController;
    @BindView(R.id.spinner_reverb)
    Spinner spinnerReverb;
    @BindView(R.id.tv_reverb_value)
    TextView tvReverb;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frm_bass_booster, container, false);
        // Binding has to come before initViews and initControl, because both dereference the bound
        // controllers and spinner.
        ButterKnife.bind(this, view);
        initViews();
        // Listeners are attached only after restoration, so the dial positions set in initViews
        // are applied before any dial listener exists.
        initControl();
        return view;
    }

    private void initControl() {
        // Adding 1 keeps the lowest step above zero. With a maximum of 10, step 0 gives 1 * 100 =
        // 100 and step 9 gives 10 * 100 = 1000, so a stored 0 can only mean that nothing was
        // saved.
        bassController.setOnProgressChangedListener(new AnalogController.onProgressChangedListener() {
            @Override
            public void onProgressChanged(int curProgress) {
                Log.e("Bass", curProgress + "");
                // Any exception from the callback or from the preference write is caught and
                // discarded.
                try {
                    if (FragmentEqualizerManager.onChangeEqualizer != null)
                        FragmentEqualizerManager.onChangeEqualizer.changeBass((curProgress + 1) * (1000 / bassController.getMaxProgress()));
                    MyApplication.getEditor().putInt("bass_boost", ((curProgress + 1) * (1000 / bassController.getMaxProgress()))).commit();
                } catch (Exception e) {
                }
            }
        });
        virtualizerController.setOnProgressChangedListener(new AnalogController.onProgressChangedListener() {
            @Override
            public void onProgressChanged(int curProgress) {
                Log.e("Virsualizer", curProgress + "");
                try {
                    // The virtualizer uses the same scaling and null check as bass, stored under
                    // the key "virtualizer".
                    if (FragmentEqualizerManager.onChangeEqualizer != null)
                        FragmentEqualizerManager.onChangeEqualizer.changeVirtualizer((curProgress + 1) * (1000 / virtualizerController.getMaxProgress()));
                    MyApplication.getEditor().putInt("virtualizer", ((curProgress + 1) * (1000 / virtualizerController.getMaxProgress()))).commit();
                } catch (Exception e) {
                }
            }
        });
        spinnerReverb.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The label beside the row mirrors the text of the selected spinner item.
                tvReverb.setText(spinnerReverb.getItemAtPosition(i).toString());
                // The item text is matched against fixed English labels from R.array.reverb to
                // pick a PresetReverb constant. A label outside these cases sends nothing, though
                // its position is still saved below.
                switch (spinnerReverb.getItemAtPosition(i).toString()) {
                    case "None":
                        if (FragmentEqualizerManager.onChangeEqualizer != null)
                            FragmentEqualizerManager.onChangeEqualizer.changeReverb(PresetReverb.PRESET_NONE);
                        break;
                    case "Large Hall":
                        if (FragmentEqualizerManager.onChangeEqualizer != null)
                            FragmentEqualizerManager.onChangeEqualizer.changeReverb(PresetReverb.PRESET_LARGEHALL);
                        break;
                    case "Large Room":
                        if (FragmentEqualizerManager.onChangeEqualizer != null)
                            FragmentEqualizerManager.onChangeEqualizer.changeReverb(PresetReverb.PRESET_LARGEROOM);
                        break;
                    case "Medium Hall":
                        if (FragmentEqualizerManager.onChangeEqualizer != null)
                            FragmentEqualizerManager.onChangeEqualizer.changeReverb(PresetReverb.PRESET_MEDIUMHALL);
                        break;
                    case "Medium Room":
                        if (FragmentEqualizerManager.onChangeEqualizer != null)
                            FragmentEqualizerManager.onChangeEqualizer.changeReverb(PresetReverb.PRESET_MEDIUMROOM);
                        break;
                    case "Small Room":
                        if (FragmentEqualizerManager.onChangeEqualizer != null)
                            FragmentEqualizerManager.onChangeEqualizer.changeReverb(PresetReverb.PRESET_SMALLROOM);
                        break;
                    case "Plate":
                        if (FragmentEqualizerManager.onChangeEqualizer != null)
                            FragmentEqualizerManager.onChangeEqualizer.changeReverb(PresetReverb.PRESET_PLATE);
                        break;

                    default:
                        break;
                }
                // The position is stored rather than the preset, so initViews can select it again
                // directly; this depends on R.array.reverb keeping its order.
                MyApplication.getEditor().putInt("reverb", i).commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void initViews() {
        // Each spinner row uses the items_text_spinner layout, with its text placed in
        // tv_text_items.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.items_text_spinner, R.id.tv_text_items, getResources().getStringArray(R.array.reverb));
        spinnerReverb.setAdapter(adapter);

        spinnerReverb.setSelection(0);
        // Restores the saved position, falling back to the first item when no "reverb" key exists.
        spinnerReverb.setSelection(MyApplication.getSharedPreferences().getInt("reverb", 0));

        // Stored values are scaled to 0..1000; convert back to controller steps
        int bassBoster = MyApplication.getSharedPreferences().getInt("bass_boost", 0);
        // A stored 0 means nothing was saved, so the controller keeps its own starting position.
        if (bassBoster != 0) {

            // This inverts the save: with a maximum of 10, a stored 500 gives 500 / 100 - 1 = 4.
            // Integer division makes the result exact only for values saved with the same maximum.
            bassController.setProgress(bassBoster / (1000 / bassController.getMaxProgress()) - 1);
        }

        int virtualizeVal = MyApplication.getSharedPreferences().getInt("virtualizer", 0);
        if (virtualizeVal != 0) {
            virtualizerController.setProgress(virtualizeVal / (1000 / virtualizerController.getMaxProgress()) - 1);
        }
    }

    /**
     * A tap anywhere on the reverb row opens the spinner's dropdown, as if the spinner itself had
     * been clicked.
     */
    @OnClick(R.id.ll_reverb)
    void onSelectReverb() {
        spinnerReverb.performClick();
    }
}
