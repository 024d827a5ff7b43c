package com.zennezo.learntamilthroughenglish;

import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.util.ArrayUtils;

import java.util.Locale;

/**
 * Searches all sentences and words. Typing filters the list, and a tap plays the row shown.
 */
public class SearchActivity extends AppCompatActivity {

    MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        Resources res = getResources();
        String[] english = ArrayUtils.concat(res.getStringArray(R.array.textEng_array), res.getStringArray(R.array.word_eng));
        String[] tamil = ArrayUtils.concat(res.getStringArray(R.array.textTam_array), res.getStringArray(R.array.word_tam));
        String[] sounds = ArrayUtils.concat(res.getStringArray(R.array.sound_array), res.getStringArray(R.array.word_sound));

        final SentenceAdapter adapter = new SentenceAdapter(this, english, tamil, sounds, null, english);
        ListView listView = findViewById(R.id.lv);
        listView.setAdapter(adapter);

        ((EditText) findViewById(R.id.editText3)).addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                adapter.filter(s.toString().toLowerCase(Locale.getDefault()));
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Toast.makeText(SearchActivity.this, adapter.filteredTamil[i], Toast.LENGTH_SHORT).show();
                player = WordMain.playSound(SearchActivity.this, player, adapter.filteredSounds[i] + ".mp3");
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
