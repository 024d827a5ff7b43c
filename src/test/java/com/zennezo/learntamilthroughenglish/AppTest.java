package com.zennezo.learntamilthroughenglish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    Resources res = RuntimeEnvironment.getApplication().getResources();
    String[] sentencesTamil = res.getStringArray(R.array.textTam_array);

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Each clip has its own offset in the packaged assets, so the offset names the clip.
        DataSource.setFileDescriptorTransform((fd, offset) -> "" + offset);
    }

    void assertPlays(String clip, MediaPlayer player) throws Exception {
        try (AssetFileDescriptor afd = res.getAssets().openFd(clip)) {
            assertEquals(DataSource.toDataSource("" + afd.getStartOffset()), shadowOf(player).getDataSource());
        }
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
    }

    MainActivity page(int key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("key", key);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static void longPress(ListView listView, int position) {
        View row = listView.getAdapter().getView(position, null, listView);
        listView.getOnItemLongClickListener().onItemLongClick(listView, row, position, position);
    }

    static int icon(ListView listView, int position) {
        View row = listView.getAdapter().getView(position, null, listView);
        return shadowOf(((ImageView) row.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId();
    }

    static Intent clickAndGetStarted(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void gridLinksStartTheirScreens() {
        Grid grid = Robolectric.buildActivity(Grid.class).setup().get();
        assertEquals(WordMain.class.getName(), clickAndGetStarted(grid, R.id.tv_word).getComponent().getClassName());
        assertEquals(SentenceMain.class.getName(), clickAndGetStarted(grid, R.id.tv_sent).getComponent().getClassName());
        assertEquals(SearchActivity.class.getName(), clickAndGetStarted(grid, R.id.tv_you).getComponent().getClassName());
        assertEquals(FavoriteActivity.class.getName(), clickAndGetStarted(grid, R.id.tv_abt).getComponent().getClassName());
    }

    @Test
    public void menuEntryOpensItsPage() {
        Grid grid = Robolectric.buildActivity(Grid.class).setup().get();
        shadowOf(grid).clickMenuItem(R.id.our_books);
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://shop.example/", intent.getDataString());
    }

    @Test
    public void secondPageOfSentenceMainStartsAtSentence51() {
        SentenceMain pages = Robolectric.buildActivity(SentenceMain.class).setup().get();
        ListView listView = pages.findViewById(R.id.lv);
        assertEquals(2, listView.getCount());
        shadowOf(listView).performItemClick(1);
        Intent intent = shadowOf(pages).getNextStartedActivity();
        MainActivity page = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals("I like coffee.", ((ListView) page.findViewById(R.id.lv)).getItemAtPosition(0));
    }

    @Test
    public void sentenceTapPlaysAndShowsInterstitialAfter15Then20Taps() throws Exception {
        MainActivity page = page(50);
        ListView listView = page.findViewById(R.id.lv);
        shadowOf(listView).performItemClick(0);
        assertEquals(sentencesTamil[50], ShadowToast.getTextOfLatestToast());
        assertPlays("s51.mp3", page.player);

        for (int tap = 2; tap <= 15; tap++) {
            shadowOf(listView).performItemClick(0);
        }
        assertEquals(0, page.clickCount);
        assertEquals(20, page.adThreshold);
        // The ad is closed on the next turn, and its listener loads the next one.
        shadowOf(Looper.getMainLooper()).idle();
        for (int tap = 1; tap <= 19; tap++) {
            shadowOf(listView).performItemClick(0);
        }
        assertEquals(19, page.clickCount);
        shadowOf(listView).performItemClick(0);
        assertEquals(0, page.clickCount);
        assertEquals(25, page.adThreshold);
    }

    @Test
    public void pageSearchNarrowsRowsAndTapPlaysShownRow() throws Exception {
        MainActivity page = page(50);
        ListView listView = page.findViewById(R.id.lv);
        ((EditText) page.findViewById(R.id.editText3)).setText("Shop");
        assertEquals(2, listView.getCount());
        shadowOf(listView).performItemClick(1);
        assertEquals(sentencesTamil[93], ShadowToast.getTextOfLatestToast());
        assertPlays("s94.mp3", page.player);
    }

    @Test
    public void sentenceLongPressAddsThenRemovesFavorite() {
        MainActivity page = page(50);
        ListView listView = page.findViewById(R.id.lv);
        longPress(listView, 1);
        assertEquals("Sentence 52 added to Favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.baseline_favorite_24, icon(listView, 1));
        assertEquals(1, page(50).favoriteIds.length);
        assertEquals(null, page(0).favoriteIds);

        longPress(listView, 1);
        assertEquals("Sentence 52 removed from Favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.baseline_favorite_border_24, icon(listView, 1));
        assertEquals(0, page.database.getFavorites("sent").getCount());
    }

    @Test
    public void favoritesInRangeCompareIndexesAsNumbers() {
        FavoritesDatabase database = new FavoritesDatabase(RuntimeEnvironment.getApplication(), null, null, 1);
        for (int index : new int[] {9, 50, 99, 100}) {
            database.addFavorite(index, "sent");
        }
        database.addWordFavorite(60);
        assertEquals(2, database.getFavoritesInRange(50, 100, "sent").getCount());
    }

    @Test
    public void wordTapPlaysAndLongPressSavesWordForFavoritesScreen() throws Exception {
        WordMain words = Robolectric.buildActivity(WordMain.class).setup().get();
        ListView listView = words.findViewById(R.id.lv);
        shadowOf(listView).performItemClick(0);
        assertEquals("தண்ணீர்", ShadowToast.getTextOfLatestToast());
        assertPlays("w1.mp3", words.player);

        longPress(listView, 2);
        assertEquals("Word 3 added to Favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.baseline_favorite_24, icon(listView, 2));

        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        favorites.findViewById(R.id.list_button).performClick();
        assertEquals("House", ((ListView) favorites.findViewById(R.id.lv_favs)).getItemAtPosition(0));
    }

    @Test
    public void searchNarrowsSentencesAndWordsAndTapPlaysShownRow() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView listView = search.findViewById(R.id.lv);
        ((EditText) search.findViewById(R.id.editText3)).setText("water");
        assertEquals(3, listView.getCount());
        assertEquals("The water is cold.", listView.getItemAtPosition(1));
        shadowOf(listView).performItemClick(2);
        assertEquals("தண்ணீர்", ShadowToast.getTextOfLatestToast());
        assertPlays("w1.mp3", search.player);
    }

    @Test
    public void favoritesScreenWithNoneSavedSaysSo() {
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        favorites.findViewById(R.id.list_button).performClick();
        assertEquals("No Favorites!", ((TextView) favorites.findViewById(R.id.empty)).getText().toString());
    }

    @Test
    public void favoritesScreenListsSavedSentencesAndTogglesThem() {
        FavoritesDatabase database = new FavoritesDatabase(RuntimeEnvironment.getApplication(), null, null, 1);
        database.addWordFavorite(2);
        database.addFavorite(5, "sent");
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        ListView listView = favorites.findViewById(R.id.lv_favs);
        favorites.findViewById(R.id.list_button).performClick();
        assertEquals(1, listView.getCount());
        assertEquals("House", listView.getItemAtPosition(0));

        ((Spinner) favorites.findViewById(R.id.spinner_fav)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, listView.getCount());
        favorites.findViewById(R.id.list_button).performClick();
        assertEquals("Thank you.", listView.getItemAtPosition(0));
        assertEquals(R.drawable.baseline_favorite_24, icon(listView, 0));

        longPress(listView, 0);
        assertEquals("Sentence 6 removed from Favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(0, database.getFavorites("sent").getCount());
        longPress(listView, 0);
        assertEquals("Sentence 6 added to Favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(1, database.getFavorites("sent").getCount());
    }
}
