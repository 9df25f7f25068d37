/*
 * Inflates the frm_discover_2 layout as this fragment's entire view, with no arguments, listeners
 * or state of its own.
 */
package com.dorredor.bassbooter.volumebooster.player2018.subscreen.discover;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorredor.bassbooter.volumebooster.player2018.R;

public class FragmentDiscover2 extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.frm_discover_2, container, false);
    }
}
