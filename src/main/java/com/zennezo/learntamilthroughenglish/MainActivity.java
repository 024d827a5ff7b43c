/*
 * Shows one page of up to 50 sentences, chosen by a start index passed in the intent extras under
 * "key", and lets the user filter, play and mark them. onCreate copies the page out of the full
 * resource arrays, loads the favorite indexes in that range from FavoritesDatabase and hands both
 * to SentenceAdapter. The filter box swaps the page arrays for the adapter's filtered ones, so tap
 * positions keep matching the rows shown. A long press maps the row back to its position in the
 * full list before toggling it in the database and in favoriteIds.
 */
package com.zennezo.learntamilthroughenglish;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.util.ArrayUtils;

import java.util.Arrays;
import java.util.Locale;

public class MainActivity extends AppCompatActivity  {

    /**
     * The all arrays hold every sentence, and the page arrays hold the visible rows: first the
     * page slice, later the adapter's filtered results. favoriteIds holds favorite sentence
     * indexes as text and stays null while none have been found.
     */
    String[] allEnglish, allTamil, allSounds, pageEnglish, pageTamil, pageSounds, favoriteIds;
    /**
     * startIndex is inclusive and endIndex exclusive, as Arrays.copyOfRange uses them; the range
     * query gets the same pair.
     */
    int startIndex, endIndex;
    /**
     * Defaults to 0, so a launch without extras shows the first page.
     */
    int requestedStart = 0;
    MediaPlayer player;
    FavoritesDatabase database;
    String currentSound;
    private InterstitialAd interstitialAd;

    // google adMob
    private AdView adView;
    /**
     * The first interstitial comes after 15 taps, then after 20, 25 and so on, since each shown ad
     * resets the count and adds 5.
     */
    int adThreshold = 15, clickCount = 0;

    /**
     * Replaces any current player with a new one for the given asset, so sounds never overlap.
     * Errors are swallowed, and a failed openFd leaves the earlier player as it was.
     */
    private void playSound(String sound){
        try{
            AssetFileDescriptor afd = getAssets().openFd(sound);
            if (player != null){
                player.stop();
                player.release();
                player = null;
            }
            player = new MediaPlayer();
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            player.prepare();
            player.start();
        } catch (Exception e){
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        interstitialAd.loadAd(new AdRequest.Builder().build());

        adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());



        database = new FavoritesDatabase(this, null, null, 1);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            // A non-null bundle without "key" also gives 0 here, which selects the first page.
            requestedStart = bundle.getInt("key");
        }


        allEnglish = getResources().getStringArray(R.array.textEng_array);
        allTamil = getResources().getStringArray(R.array.textTam_array);
        allSounds = getResources().getStringArray(R.array.sound_array);

        //bounds logic, essentially this:  [0,50], [50, 100], [100, 150]...
        if (requestedStart == 0) {
            startIndex = 0;
            endIndex = 50;
        } else {
            startIndex = requestedStart;
            // From 450 on, the page runs to the end of the arrays instead of a fixed 50. For
            // example, 450 with 480 sentences gives indexes 450 to 479, which is 30 rows. Below
            // that, 100 gives indexes 100 to 149.
            if (requestedStart >= 450){
                endIndex = allEnglish.length;
            } else{
                endIndex = requestedStart+50;
            }
        }

        // The three slices use the same bounds, so row i of each refers to the same sentence.
        pageEnglish = Arrays.copyOfRange(allEnglish, startIndex, endIndex);
        pageTamil = Arrays.copyOfRange(allTamil, startIndex, endIndex);
        pageSounds = Arrays.copyOfRange(allSounds, startIndex, endIndex);

        ListView listView = findViewById(R.id.lv);
        EditText theFilter = findViewById(R.id.editText3);
        // Only favorites in this page's range are loaded; column 0 is read as the sentence index
        // in text form.
        Cursor cursor = database.getFavoritesInRange(startIndex, endIndex, "sent");

        //display the favorite items
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()){
                favoriteIds = ArrayUtils.appendToArray(favoriteIds, cursor.getString(0));
            }
        }
        cursor.close();

        // The adapter keeps its own reference to the favorite array. The long press below builds
        // new arrays, so it must hand each one to the adapter.
        final SentenceAdapter adapter = new SentenceAdapter(MainActivity.this, pageEnglish, pageTamil, pageSounds, favoriteIds, allEnglish );
        listView.setAdapter(adapter);

        //to filter values when the search text is changed
        theFilter.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Lower-cased with the device locale before filtering. The page arrays then point
                // at the adapter's filtered arrays, so the tap and long-press handlers index the
                // rows actually shown.
                String text = s.toString().toLowerCase(Locale.getDefault());
                adapter.filter(text);
                pageEnglish = adapter.filteredEnglish;
                pageTamil = adapter.filteredTamil;
                pageSounds = adapter.filteredSounds;
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        //when item in list is tapped, speak and update clickCount
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Toast.makeText(MainActivity.this, pageTamil[i], Toast.LENGTH_SHORT).show();
                // The sound name comes from the same position as the toast text, with ".mp3"
                // appended to form the asset path.
                currentSound = pageSounds[i]+".mp3";
                playSound(currentSound);

                clickCount++;

                // only when the interstitial is ready
                if (interstitialAd.isLoaded()){
                    // With the threshold at 15, the 15th tap shows a loaded ad. The count then
                    // resets and the threshold becomes 20. Closing the ad starts loading the next
                    // one.
                    if(clickCount >= adThreshold) {
                        interstitialAd.show();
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

        //adding/removing to favorites with long click
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Maps the row back to its index in the full list by its English text, which also
                // works for filtered rows. If two sentences share the same English text, both
                // resolve to the first one's index.
                int indexOfFound = Arrays.asList(allEnglish).indexOf(pageEnglish[i]);

                ImageView img = view.findViewById(R.id.imageView);

                // favoriteIds is null when no favorites were loaded and none have been added, so
                // that case goes to the add branch. Entries are compared as text, for example
                // "120".
                if(favoriteIds != null && (Arrays.asList(favoriteIds).contains(""+ indexOfFound))){
                    database.removeFavorite(indexOfFound, "sent");
                    favoriteIds = ArrayUtils.removeAll(favoriteIds, new String[] {""+indexOfFound});
                    // The icon is changed on the pressed row's view directly, and no data-set
                    // notification is sent.
                    img.setImageResource(R.drawable.baseline_favorite_border_24);
                    // The toast numbers sentences from 1, so index 120 shows as Sentence 121.
                    Toast.makeText(MainActivity.this, "Sentence " + (indexOfFound+1) +" removed from Favorites", Toast.LENGTH_SHORT).show();
                } else {
                            favoriteIds = ArrayUtils.appendToArray(favoriteIds, "" + indexOfFound);
                            img.setImageResource(R.drawable.baseline_favorite_24);
                            database.addFavorite(indexOfFound, "sent");
                            Toast.makeText(MainActivity.this, "Sentence " + (indexOfFound+1)+ " added to Favorites", Toast.LENGTH_SHORT).show();
                        }

                // hand the updated favorites to the adapter
                adapter.favoriteIds = favoriteIds;
                return true;
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Frees the player so that a sound still playing at exit doesn't keep its resources.
        if (player != null){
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

    /**
     * Each known item opens a fixed web address through ACTION_VIEW and returns true; other ids go
     * to the superclass.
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

        return super.onOptionsItemSelected(item);
    }
}
