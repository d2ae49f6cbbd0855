/*
 * onCreateViewHolder inflates a poster cell, and the ViewHolder looks up its image and title once.
 * onBindViewHolder then fills that cell for a position, using the item's name and its vertical
 * urls. The list is kept by reference, so later changes to it show only after the adapter is
 * notified.
 */
package quarilia.appTech.dijju.movies;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import quarilia.appTech.dijju.R;
import quarilia.appTech.dijju.movies.movie.home.justAddedMessages;

import java.util.List;

/**
 * The movie grid: each cell shows an item's vertical poster and its name.
 */
public class fullListAdapter extends RecyclerView.Adapter<fullListAdapter.ViewHolder> {
    private final Context context;
    private final List<justAddedMessages> list;

    public fullListAdapter(Context context, List<justAddedMessages> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the cell the parent's layout params but
        // leaves adding it to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.poster_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        justAddedMessages message = list.get(position);
        holder.title.setText(message.getMovieName());
        // posterLoader sets a placeholder and tags the view with the chosen url before loading. A
        // recycled cell that is bound again therefore never keeps the late poster of its earlier
        // item.
        posterLoader.show(holder.poster, message.getImageUrlVertical(), message.getDriveImageUrlVertical());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** A poster cell, shared with the web series grid. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView poster;
        public final TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.posterImage);
            title = itemView.findViewById(R.id.posterTitle);
        }
    }
}
