/*
 * Binds a list of webContact into the same poster cell and fullListAdapter.ViewHolder that the
 * movie grid uses, so both grids depend on R.layout.poster_item and its two views. Only the text
 * and the urls that are bound differ.
 */
package quarilia.appTech.dijju.movies.webseries;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import quarilia.appTech.dijju.R;
import quarilia.appTech.dijju.movies.fullListAdapter;
import quarilia.appTech.dijju.movies.posterLoader;

import java.util.List;

/**
 * The web series grid: each cell shows a series' vertical poster, its key and its season name.
 */
public class webAdapter extends RecyclerView.Adapter<fullListAdapter.ViewHolder> {
    private final Context context;
    private final List<webContact> list;

    public webAdapter(Context context, List<webContact> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public fullListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new fullListAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.poster_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull fullListAdapter.ViewHolder holder, int position) {
        webContact contact = list.get(position);
        // The title is two lines, key then season name, for example "Show\nSeason 3"; a null part
        // prints as "null".
        holder.title.setText(contact.getKey() + "\n" + contact.getSeasonName());
        // Vertical urls, as in the movie grid; posterLoader picks the drive one when the
        // preference says so.
        posterLoader.show(holder.poster, contact.getPosterVerticalUrl(), contact.getDrivePosterVerticalUrl());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
