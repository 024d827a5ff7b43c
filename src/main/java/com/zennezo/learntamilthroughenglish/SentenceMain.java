package com.zennezo.learntamilthroughenglish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists the pages of 50 sentences. A tap opens MainActivity with "key" set to the page's first
 * index.
 */
public class SentenceMain extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        int count = getResources().getStringArray(R.array.textEng_array).length;
        String[] pages = new String[(count + 49) / 50];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = "Sentences " + (i * 50 + 1) + " - " + Math.min(count, i * 50 + 50);
        }

        ListView listView = findViewById(R.id.lv);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, pages));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(SentenceMain.this, MainActivity.class);
                intent.putExtra("key", i * 50);
                startActivity(intent);
            }
        });
    }
}
