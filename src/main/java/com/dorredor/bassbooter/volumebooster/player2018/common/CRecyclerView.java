/*
 * A RecyclerView that each of its three constructors sets up the same way: a vertical linear
 * layout, a fixed size and the default item animator. This gives views created from XML or in code
 * the same setup. setDivider is optional and adds a vertical divider decoration.
 */
package com.dorredor.bassbooter.volumebooster.player2018.common;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.dorredor.bassbooter.volumebooster.player2018.widgets.DividerItemDecoration;

public class CRecyclerView extends RecyclerView {
    public CRecyclerView(Context context) {
        super(context);
        init();
    }

    public CRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {

        setLayoutManager(new LinearLayoutManager(getContext()));
        // Tells the RecyclerView that adapter changes do not change its own size, so it skips
        // relayout of itself on item updates.
        setHasFixedSize(true);
        setItemAnimator(new DefaultItemAnimator());


    }

    public void setDivider() {
        // Each call adds another decoration, so calling it twice draws every divider twice.
        addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

    }


}
