/*
 * Binds Quote articles to RecyclerView rows inflated from fossol_list_item. The adapter's items
 * list is read by binding, by the item count and by each holder's click handler. Replacing the
 * list therefore changes what a tap sends as well as what is shown.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.circleimage.Quote;

import ma.educapp.constitution2011.R;
import ma.educapp.constitution2011.activities.FasslActivity;

/**
 * Rows of articles, text over chapter. A tapped row opens FasslActivity on the whole list
 * ("array"), at the row's position ("id"), in the list's mode.
 */
public final class FossolAdapter extends RecyclerView.Adapter<FossolAdapter.RowHolder> {

    public final Context context;
    /**
     * Not final: a tap sends whichever list this field holds at the moment of the tap.
     */
    public ArrayList<Quote> items;
    public final String mode;

    public FossolAdapter(Context context, ArrayList<Quote> items, String mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params resolve.
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fossol_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        Quote quote = this.items.get(position);
        holder.text.setText(quote.text);
        // The second view shows the article's chapter, which Quote keeps in author.
        holder.author.setText(quote.author);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * An inner, non-static class, so onClick can reach the adapter's context, items and mode.
     */
    public final class RowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView text;
        public final TextView author;

        public RowHolder(View view) {
            super(view);
            this.text = view.findViewById(R.id.fossol_text);
            this.author = view.findViewById(R.id.fossol_author);
            // The listener is set once per holder, not on each bind, so a recycled row keeps it
            // and reads its position only when tapped.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, FasslActivity.class);
            // ArrayList and Quote are both Serializable, so the whole list fits in one extra.
            intent.putExtra("array", items);
            // The position is read at tap time, so it matches the row's current place in items
            // even after the holder was recycled.
            intent.putExtra("id", getBindingAdapterPosition());
            intent.putExtra("mode", mode);
            context.startActivity(intent);
        }
    }
}
