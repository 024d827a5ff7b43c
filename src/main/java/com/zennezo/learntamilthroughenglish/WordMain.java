package com.zennezo.learntamilthroughenglish;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.util.ArrayUtils;

import java.util.Arrays;

/**
 * Shows every word with its saved favorites. A tap plays the word and a long press adds or removes
 * it as a word favorite.
 */
public class WordMain extends AppCompatActivity {

    /** favoriteIds holds word indexes as strings, and is null until one is loaded or added. */
    String[] englishWords, tamilWords, wordSounds, favoriteIds;
    MediaPlayer player;
    FavoritesDatabase database;

    /**
     * Plays assets/sound in place of the given player and returns the player now in use. Also used
     * by SearchActivity.
     */
    static MediaPlayer playSound(Context context, MediaPlayer player, String sound) {
        try {
            AssetFileDescriptor afd = context.getAssets().openFd(sound);
            if (player != null) {
                player.stop();
                player.release();
            }
            player = new MediaPlayer();
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            player.prepare();
            player.start();
        } catch (Exception e) {
        }
        return player;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        database = new FavoritesDatabase(this, null, null, 1);
        englishWords = getResources().getStringArray(R.array.word_eng);
        tamilWords = getResources().getStringArray(R.array.word_tam);
        wordSounds = getResources().getStringArray(R.array.word_sound);

        Cursor cursor = database.getWordFavorites();
        while (cursor.moveToNext()) {
            favoriteIds = ArrayUtils.appendToArray(favoriteIds, cursor.getString(0));
        }
        cursor.close();

        final SentenceAdapter adapter = new SentenceAdapter(this, englishWords, tamilWords, wordSounds, favoriteIds, englishWords);
        ListView listView = findViewById(R.id.lv);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Toast.makeText(WordMain.this, tamilWords[i], Toast.LENGTH_SHORT).show();
                player = playSound(WordMain.this, player, wordSounds[i] + ".mp3");
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                ImageView img = view.findViewById(R.id.imageView);
                String action;
                if (favoriteIds != null && Arrays.asList(favoriteIds).contains("" + i)) {
                    database.removeWordFavorite(i);
                    favoriteIds = ArrayUtils.removeAll(favoriteIds, "" + i);
                    img.setImageResource(R.drawable.baseline_favorite_border_24);
                    action = " removed from Favorites";
                } else {
                    database.addWordFavorite(i);
                    favoriteIds = ArrayUtils.appendToArray(favoriteIds, "" + i);
                    img.setImageResource(R.drawable.baseline_favorite_24);
                    action = " added to Favorites";
                }
                Toast.makeText(WordMain.this, "Word " + (i + 1) + action, Toast.LENGTH_SHORT).show();
                adapter.favoriteIds = favoriteIds;
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
