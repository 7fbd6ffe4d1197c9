/*
 * Shows each SlotEntry's channel as a text cell in a RecyclerView and reports clicks to one
 * optional Listener. Cells are plain TextViews made in code. The click handler is set once per
 * holder and reads the holder's position at click time, so the position stays right after items
 * move.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The horizontal promo list's adapter: one labelled cell per offer (its channel); a click reports
 * the cell's position.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {
    public interface Listener {
        void onItemClick(View view, int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView label;

        Holder(TextView label) {
            super(label);
            this.label = label;
        }
    }

    private final Context context;
    /**
     * Kept by reference: later changes to the list show only after the adapter is notified of
     * them.
     */
    private final List<SlotEntry> items;
    private Listener listener;

    public ItemAdapter(Context context, List<SlotEntry> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * May be called after cells exist, because each handler reads listener only when clicked.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView label = new TextView(context);
        label.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final Holder holder = new Holder(label);
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click is ignored.
                if (listener != null) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder is
                    // being removed, and the listener gets it as is.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.label.setText(items.get(position).getChannel());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
