package com.zennezo.learntamilthroughenglish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Rows of English, Tamil and a heart that is filled when the row's index in allEnglish is one of
 * favoriteIds. filter() narrows the shown rows, which the filtered arrays then hold.
 */
public class SentenceAdapter extends BaseAdapter {

    Context context;
    String[] english, tamil, sounds, allEnglish;
    /** Absolute indexes into allEnglish as strings, or null. The caller keeps it up to date. */
    String[] favoriteIds;
    String[] filteredEnglish, filteredTamil, filteredSounds;

    public SentenceAdapter(Context context, String[] english, String[] tamil, String[] sounds, String[] favoriteIds, String[] allEnglish) {
        this.context = context;
        this.english = english;
        this.tamil = tamil;
        this.sounds = sounds;
        this.favoriteIds = favoriteIds;
        this.allEnglish = allEnglish;
        filteredEnglish = english;
        filteredTamil = tamil;
        filteredSounds = sounds;
    }

    /** Keeps the rows whose lowercased English contains text; an empty text keeps them all. */
    public void filter(String text) {
        List<String> englishRows = new ArrayList<>(), tamilRows = new ArrayList<>(), soundRows = new ArrayList<>();
        for (int i = 0; i < english.length; i++) {
            if (english[i].toLowerCase(Locale.getDefault()).contains(text)) {
                englishRows.add(english[i]);
                tamilRows.add(tamil[i]);
                soundRows.add(sounds[i]);
            }
        }
        filteredEnglish = englishRows.toArray(new String[0]);
        filteredTamil = tamilRows.toArray(new String[0]);
        filteredSounds = soundRows.toArray(new String[0]);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return filteredEnglish.length;
    }

    @Override
    public Object getItem(int position) {
        return filteredEnglish[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return row(context, convertView, parent, filteredEnglish[position], filteredTamil[position], favoriteIds != null
                && Arrays.asList(favoriteIds).contains("" + Arrays.asList(allEnglish).indexOf(filteredEnglish[position])));
    }

    /** A list_row showing the texts, with the heart filled when favorite. */
    static View row(Context context, View convertView, ViewGroup parent, String english, String tamil, boolean favorite) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_row, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.english)).setText(english);
        ((TextView) convertView.findViewById(R.id.tamil)).setText(tamil);
        ((ImageView) convertView.findViewById(R.id.imageView)).setImageResource(
                favorite ? R.drawable.baseline_favorite_24 : R.drawable.baseline_favorite_border_24);
        return convertView;
    }
}
