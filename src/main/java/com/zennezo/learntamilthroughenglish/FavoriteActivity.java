/*
 * Lists the saved favorites for either words or sentences and lets the user replay, unmark or
 * re-mark them. The spinner picks which set of resource arrays (activeEnglish, activeTamil,
 * activeSounds) and which database query apply. Nothing is listed until the button is pressed; the
 * press reads the stored indexes and copies the matching texts and sound names into parallel lists
 * shared with FavoritesAdapter. A tap shows the Tamil text, plays the row's sound asset and counts
 * toward an interstitial ad, and a long press toggles the row's index in the database and in
 * favoriteIndexes.
 */
package com.zennezo.learntamilthroughenglish;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends AppCompatActivity {

    TextView emptyView;
    /**
     * Row data shown by the adapter. These three lists and favoriteIds are filled together, so one
     * position refers to the same stored index in all four.
     */
    List<String> englishFavorites = new ArrayList<>();
    List<String> tamilFavorites = new ArrayList<>();
    List<String> soundFavorites = new ArrayList<>();
    FavoritesAdapter adapter;
    MediaPlayer player;
    String[] sounds, englishTexts, tamilTexts, wordSounds, tamilWords, englishWords;
    String[] activeEnglish, activeTamil, activeSounds;
    /**
     * favoriteIds holds the index behind each shown row, as text. favoriteIndexes holds the
     * indexes currently marked as favorites, which the long press checks to choose between
     * removing and adding.
     */
    List<String> favoriteIds = new ArrayList<>();
    List<String> favoriteIndexes = new ArrayList<>();
    /**
     * Cursor over the stored favorites of the current mode. Button presses read it to fill
     * favoriteIndexes, and the spinner replaces it whenever the mode changes.
     */
    Cursor favoriteCursor;
    FavoritesDatabase database;
    Button listButton;
    private Spinner filterSpinner;
    private static final String[] filterOptions = {"Words", "Sentences"};
    String mode = "word";  // types are 'word' and 'sent'
    String currentSound;

    /**
     * The first interstitial is due after 15 taps. Each time one is shown the count resets and the
     * threshold grows by 5, so later ads come after 20, 25, 30 taps and so on.
     */
    int adThreshold = 15, clickCount = 0;
    private AdView adView;

    private InterstitialAd interstitialAd;

    /**
     * Plays one asset file, stopping and releasing any previous player first so only one sound
     * plays at a time. The descriptor is closed once the data source has taken it, and prepare
     * runs synchronously before start. Any failure, such as a missing asset, is swallowed. If
     * openFd itself fails, the earlier player is left as it was.
     */
    private void playSound(String sound) {
        try {
            AssetFileDescriptor afd = getAssets().openFd(sound);
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
            player = new MediaPlayer();
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            player.prepare();
            player.start();
        } catch (Exception e) {
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        // Initialises the mobile ads SDK before either ad below is requested.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Requested now so that an ad may be ready by the time the tap count reaches the
        // threshold.
        interstitialAd.loadAd(new AdRequest.Builder().build());

        adView = findViewById(R.id.adView_fav);
        adView.loadAd(new AdRequest.Builder().build());


        database = new FavoritesDatabase(this, null, null, 1);


        ListView listView = findViewById(R.id.lv_favs);
        // The list shows the empty view whenever the adapter has no rows, so it stays visible
        // until a button press fills the list.
        listView.setEmptyView(findViewById(R.id.empty));
        emptyView = findViewById(R.id.empty);
        englishTexts = getResources().getStringArray(R.array.textEng_array);
        tamilTexts = getResources().getStringArray(R.array.textTam_array);
        sounds = getResources().getStringArray(R.array.sound_array);
        englishWords = getResources().getStringArray(R.array.word_eng);
        tamilWords = getResources().getStringArray(R.array.word_tam);
        wordSounds = getResources().getStringArray(R.array.word_sound);

        // Words are the starting mode, matching the default value of mode and the spinner's first
        // option.
        activeEnglish = englishWords;
        activeTamil = tamilWords;
        activeSounds = wordSounds;

        listButton = findViewById(R.id.list_button);
        filterSpinner = findViewById(R.id.spinner_fav);

        ArrayAdapter<String> filterAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, filterOptions);
        filterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        filterSpinner.setAdapter(filterAdapter);

        // The adapter gets the same list objects that the handlers below clear and refill, so
        // notifyDataSetChanged is enough to show new contents. Replacing these lists with new
        // objects would leave the adapter showing the old ones.
        adapter = new FavoritesAdapter(this, englishFavorites, tamilFavorites, soundFavorites, favoriteIndexes, favoriteIds);
        listView.setAdapter(adapter);

        // Opened for word mode; the spinner handler closes and reopens it on each selection.
        favoriteCursor = database.getWordFavorites();

        //displaying the favorites on click
        listButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Rebuilds the shown rows from scratch, so repeated presses don't duplicate them;
                // favoriteIndexes is not cleared here.
                englishFavorites.clear();
                tamilFavorites.clear();
                soundFavorites.clear();
                favoriteIds.clear();

                Cursor cursor;
                if (mode == "word") {
                    cursor = database.getWordFavorites();
                } else {
                    cursor = database.getFavorites("sent");
                }

                // Column 0 is a stored index into the active arrays. For example, index 4 in word
                // mode shows englishWords[4], tamilWords[4] and wordSounds[4]. An index outside
                // the arrays would throw here.
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        int index = cursor.getInt(0);
                        englishFavorites.add(activeEnglish[index]);
                        tamilFavorites.add(activeTamil[index]);
                        soundFavorites.add(activeSounds[index]);
                        favoriteIds.add(String.valueOf(index));
                    }
                } else {
                    // This is the only place the empty view's text changes, so before the first
                    // empty result it shows whatever the layout gives it.
                    emptyView.setText("No Favorites!");
                }
                cursor.close();

                // A cursor read to its end yields no more rows. So favoriteIndexes is filled from
                // favoriteCursor only on the first press after the cursor is opened, and later
                // presses leave it as the long presses have kept it.
                if (favoriteCursor.getCount() > 0) {
                    while (favoriteCursor.moveToNext()) {
                        favoriteIndexes.add(favoriteCursor.getString(0));
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        //displaying the favorites on change of Spinner
        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is "Words", anything else is sentences. The old mode's rows are
                // dropped too, so a long press can't save them under the new mode. The new list
                // shows on the next button press.
                favoriteCursor.close();
                if (i == 0) {

                    activeEnglish = englishWords;
                    activeTamil = tamilWords;
                    activeSounds = wordSounds;
                    favoriteIndexes.clear();
                    mode = "word";
                    favoriteCursor = database.getWordFavorites();

                } else {
                    activeEnglish = englishTexts;
                    activeTamil = tamilTexts;
                    activeSounds = sounds;
                    favoriteIndexes.clear();
                    mode = "sent";
                    favoriteCursor = database.getFavorites(mode);
                }
                englishFavorites.clear();
                tamilFavorites.clear();
                soundFavorites.clear();
                favoriteIds.clear();
                // Notifying with empty lists makes the list show its empty view until the next
                // button press.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //when item in list is tapped, speak and update clickCount
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Toast.makeText(FavoriteActivity.this, tamilFavorites.get(position), Toast.LENGTH_SHORT).show();
                // Same as position < size. A position without a sound entry still gets the toast
                // but plays nothing.
                if (position + 1 <= soundFavorites.size()) {
                    currentSound = soundFavorites.get(position) + ".mp3";
                    playSound(currentSound);
                }

                //ads

                clickCount++;

                // only when the interstitial is ready
                if (interstitialAd.isLoaded()) {
                    // Worked case: with the threshold at 15, the 15th tap after a reset shows the
                    // ad, clickCount goes back to 0 and the threshold becomes 20. If no ad is
                    // loaded when the count is reached, counting goes on, and the ad shows on the
                    // first tap after one loads.
                    if (clickCount >= adThreshold) {
                        interstitialAd.show();
                        // Reloading after the ad closes gives the next threshold an ad to show.
                        // The listener is set again on every show.
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                interstitialAd.loadAd(new AdRequest.Builder().build());
                            }
                        });
                        clickCount = 0;
                        adThreshold += 5;
                    }
                }
            }
        });


        //adding and removing from favorites via long click
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View convertView, int position, long id) {

                // The row's stored index as text. It is compared as a string with the entries of
                // favoriteIndexes, so both must use the same form, such as "4".
                String fid = favoriteIds.get(position);
                ImageView img = convertView.findViewById(R.id.imageView);

                String text;
                // Word mode and sentence mode use separate database calls. The toast numbers are
                // the index plus 1, so index 4 is reported as Word 5.
                if (favoriteIndexes != null && favoriteIndexes.contains(fid)) {

                    if (mode == "word") {
                        text = "Word";
                        database.removeWordFavorite(Integer.parseInt(fid));
                    } else {
                        text = "Sentence";
                        database.removeFavorite(Integer.parseInt(fid), mode);
                    }
                    // The row stays in the list with the outline icon until the list is rebuilt,
                    // so a second long press adds it back.
                    favoriteIndexes.remove(fid);
                    img.setImageResource(R.drawable.baseline_favorite_border_24);
                    Toast.makeText(FavoriteActivity.this, text + " " + (Integer.parseInt(fid) + 1) + " removed from Favorites", Toast.LENGTH_SHORT).show();
                } else {
                    favoriteIndexes.add(fid);
                    img.setImageResource(R.drawable.baseline_favorite_24);
                    if (mode == "word") {
                        text = "Word";
                        database.addWordFavorite(Integer.parseInt(fid));
                    } else {
                        text = "Sentence";
                        database.addFavorite(Integer.parseInt(fid), mode);
                    }
                    Toast.makeText(FavoriteActivity.this, text + " " + (Integer.parseInt(fid) + 1) + " added to Favorites", Toast.LENGTH_SHORT).show();

                }

                // refresh the list
                adapter.notifyDataSetChanged();
                // Returning true consumes the long press, so no ordinary tap is delivered for it.
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Frees the media player so that a sound still playing at exit doesn't keep its resources.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection

        switch (item.getItemId()) {


            // Each known item opens a fixed web address in whatever app handles ACTION_VIEW and
            // reports the item as handled; other ids fall through to the default handling.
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

        return super.onOptionsItemSelected(item);
    }

}
