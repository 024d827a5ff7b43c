/*
 * Sets up the home screen: loads a banner ad and turns four text views into links. Each link
 * starts another activity with an explicit intent that carries no extras. The options menu opens
 * fixed web addresses through ACTION_VIEW, as the other screens do.
 */
package com.zennezo.learntamilthroughenglish;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * Home screen with four links, to the words, the sentence pages, the search and the favorites.
 */
public class Grid extends AppCompatActivity {

    /**
     * Plain text views used as buttons; they are bound to layout ids in onCreate, and each gets
     * its own click handler.
     */
    TextView wordLink, sentenceLink, favoritesLink, searchLink;
    private AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);

        // Initialises the ads SDK before the banner below is requested.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        wordLink = findViewById(R.id.tv_word);
        sentenceLink = findViewById(R.id.tv_sent);
        // searchLink is bound to tv_you and favoritesLink to tv_abt, so these layout ids do not
        // follow the field names; check the layout before changing either binding.
        searchLink = findViewById(R.id.tv_you);
        favoritesLink = findViewById(R.id.tv_abt);

        // Each handler only starts its screen and does not finish this one, so pressing back
        // returns here.
        wordLink.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(Grid.this, WordMain.class);
                                            startActivity(intent);
                                        }
                                    }
        );

        sentenceLink.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Sent without extras, so the started screen gets no
                                                // start index from here.
                                                Intent intent = new Intent(Grid.this, SentenceMain.class);
                                                startActivity(intent);
                                            }
                                        }
        );

        searchLink.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View view) {
                                              Intent intent = new Intent(Grid.this, SearchActivity.class);
                                              startActivity(intent);
                                          }
                                      }
        );

        favoritesLink.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View view) {
                                                 // Opens the favorites list, which starts in word
                                                 // mode and stays empty until its button is pressed.
                                                 Intent intent = new Intent(Grid.this, FavoriteActivity.class);
                                                 startActivity(intent);
                                             }
                                         }
        );

    }


    /**
     * Uses the same menu resource as the other screens, so the item ids handled below must match
     * that resource.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Each known item opens a fixed web address with ACTION_VIEW and returns true to mark it
     * handled; any other id goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection

        switch (item.getItemId()) {


            case R.id.more_apps:

                Uri muri1 = Uri.parse("https://play.google.com/store/apps/developer?id=example_developer");
                Intent intent1 = new Intent(Intent.ACTION_VIEW, muri1);
                startActivity(intent1);
                return true;

            case R.id.our_books:

                Uri muri2 = Uri.parse("https://shop.example/");
                Intent intent2 = new Intent(Intent.ACTION_VIEW, muri2);
                startActivity(intent2);
                return true;

            case R.id.youtube_channel:

                Uri muri3 = Uri.parse("https://www.youtube.com/example_channel");
                Intent intent3 = new Intent(Intent.ACTION_VIEW, muri3);
                startActivity(intent3);
                return true;

            case R.id.kindle_books:

                Uri muri4 = Uri.parse("https://www.amazon.in/Example-Author/e/B000000000");
                Intent intent4 = new Intent(Intent.ACTION_VIEW, muri4);
                startActivity(intent4);
                return true;

        }

        // Items not matched above are passed on to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
