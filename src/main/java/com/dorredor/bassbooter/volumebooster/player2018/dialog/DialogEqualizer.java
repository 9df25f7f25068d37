/*
 * Shows a list of equalizer presets in a dialog and reports which row the user taps. Callers chain
 * setData and setOnItemSelect before the dialog is shown, because onCreate reads the list once to
 * build the adapter and the tap handler calls the listener without a null check. Tapping the view
 * with id layout closes the dialog.
 */
package com.dorredor.bassbooter.volumebooster.player2018.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorredor.bassbooter.volumebooster.player2018.R;
import com.dorredor.bassbooter.volumebooster.player2018.adapter.EqualizerAdapter;
import com.dorredor.bassbooter.volumebooster.player2018.common.CRecyclerView;
import com.dorredor.bassbooter.volumebooster.player2018.common.RecyclerItemClickListener;
import com.dorredor.bassbooter.volumebooster.player2018.model.EqualizerModel;

import java.util.ArrayList;

public class DialogEqualizer extends Dialog {

    private ArrayList<EqualizerModel> arrEqualizer = new ArrayList<>();
    private OnSelectItems onSelectItems;
    private EqualizerAdapter adapter;

    public interface OnSelectItems {
        void onSelectItems(int position);
    }

    public DialogEqualizer setData(ArrayList<EqualizerModel> data) {
        // Keeps the caller's list itself, so the adapter built later sees that same instance.
        arrEqualizer = data;
        return this;
    }

    public DialogEqualizer setOnItemSelect(OnSelectItems onSelectItems) {
        this.onSelectItems = onSelectItems;
        return this;
    }

    public DialogEqualizer(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @BindView(R.id.rcv_equalizer)
    CRecyclerView rcvEqualizer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_equalizer);
        // Binding must come before initViews, which uses rcvEqualizer.
        ButterKnife.bind(this);
        initViews();
        initControl();

    }

    private void initControl() {

        rcvEqualizer.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes the adapter position straight through, and the dialog stays open after a
                // selection.
                onSelectItems.onSelectItems(position);
            }
        }));
    }

    private void initViews() {
        // Built once, so calling setData after onCreate does not update the adapter.
        adapter = new EqualizerAdapter(getContext(), arrEqualizer);
        rcvEqualizer.setAdapter(adapter);
    }

    @OnClick(R.id.layout)
    void onLayout() {
        dismiss();
    }
}
