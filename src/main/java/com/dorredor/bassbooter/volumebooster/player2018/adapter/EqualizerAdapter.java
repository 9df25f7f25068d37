/*
 * Adapts a list of EqualizerModel entries into RecyclerView rows from items_equalizer, each
 * showing an icon and a name. onCreateViewHolder inflates a row and wraps it in a ViewHolder that
 * looks up its two views once. onBindViewHolder passes the item at the given position to bindData,
 * which picks the icon by the item's name and sets the label. The list and inflater are the
 * inherited fields list and layoutInflater.
 */
package com.dorredor.bassbooter.volumebooster.player2018.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorredor.bassbooter.volumebooster.player2018.R;
import com.dorredor.bassbooter.volumebooster.player2018.model.EqualizerModel;

import java.util.List;

public class EqualizerAdapter extends BaseRecyclerAdapter<EqualizerModel, EqualizerAdapter.ViewHolder> {

    public EqualizerAdapter(Context mContext, List<EqualizerModel> lst) {
        super(mContext, lst);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // The position comes from the RecyclerView and must be a valid index into list, so list
        // must not change size without the adapter being notified.
        holder.bindData(list.get(i));

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the row's XML layout parameters apply
        // while leaving the RecyclerView to attach the view itself.
        View view = layoutInflater.inflate(R.layout.items_equalizer, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivIcon;
        private TextView name;

        public ViewHolder(View view) {
            super(view);

            // Views are looked up once per holder, so each later bind only sets values on the
            // cached references.
            ivIcon = view.findViewById(R.id.iv_items);
            name = view.findViewById(R.id.tv_equalizer);
        }

        public void bindData(EqualizerModel item) {
            // Matching is exact and case-sensitive. Only these ten names set an icon; any other
            // clears the one a recycled row still shows.
            switch (item.getName()) {
                case "Normal":
                    // Only the "Normal" preset takes its icon from mipmap; the others use drawable
                    // resources.
                    ivIcon.setImageResource(R.mipmap.ic_volume);
                    break;
                case "Classical":
                    ivIcon.setImageResource(R.drawable.ic_preset_classical);
                    break;
                case "Dance":
                    ivIcon.setImageResource(R.drawable.ic_preset_dance);
                    break;
                case "Flat":
                    ivIcon.setImageResource(R.drawable.ic_preset_flat);
                    break;
                case "Folk":
                    ivIcon.setImageResource(R.drawable.ic_preset_folk);
                    break;
                case "Heavy Metal":
                    ivIcon.setImageResource(R.drawable.ic_preset_heavy_metal);
                    break;
                case "Hip Hop":
                    ivIcon.setImageResource(R.drawable.ic_preset_hiphop);
                    break;
                case "Jazz":
                    ivIcon.setImageResource(R.drawable.ic_preset_jazz);
                    break;
                case "Pop":
                    ivIcon.setImageResource(R.drawable.ic_preset_pop);
                    break;
                case "Rock":
                    ivIcon.setImageResource(R.drawable.ic_preset_rock);
                    break;
                default:
                    ivIcon.setImageDrawable(null);
                    break;
            }
            name.setText(item.getName() == null?"":item.getName());

        }
    }
}
