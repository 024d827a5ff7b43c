package com.zennezo.learntamilthroughenglish;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Rows over the caller's own lists, which it refills in place. Row i's heart is filled while
 * favoriteIndexes holds favoriteIds.get(i).
 */
public class FavoritesAdapter extends ArrayAdapter<String> {

    List<String> tamil, favoriteIndexes, favoriteIds;

    public FavoritesAdapter(Context context, List<String> english, List<String> tamil, List<String> sounds,
                            List<String> favoriteIndexes, List<String> favoriteIds) {
        super(context, R.layout.list_row, english);
        this.tamil = tamil;
        this.favoriteIndexes = favoriteIndexes;
        this.favoriteIds = favoriteIds;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return SentenceAdapter.row(getContext(), convertView, parent, getItem(position), tamil.get(position),
                favoriteIndexes.contains(favoriteIds.get(position)));
    }
}
