/*
 * Robolectric tests of the article screen, reached as a user would: each test starts the main
 * screen, clicks one of its buttons, takes the intent it recorded and builds the next activity
 * from it. The helpers read the title, body, logo resource, favourite icon and the last speech
 * engine, so tests can assert what is shown and spoken. ShadowEngines records every TextToSpeech
 * created, so a test can check that older engines were shut down. Articles are numbered from one
 * in the text, while list positions count from zero.
 */
package ma.educapp.constitution2011;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.circleimage.AbwabRepository;
import app.circleimage.CircleDrawable;

import ma.educapp.constitution2011.activities.FasslActivity;
import ma.educapp.constitution2011.activities.FossolActivity;
import ma.educapp.constitution2011.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FasslActivityTest {

    private MainActivity main;

    @Before
    public void startApp() {
        // Starting the main screen first puts the database in place, as MainActivityTest checks,
        // before any article screen reads it.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private ActivityController<FasslActivity> start(Intent intent) {
        ActivityController<FasslActivity> controller = Robolectric.buildActivity(FasslActivity.class, intent).setup();
        // Runs work posted to the main looper during start-up so the assertions see its outcome.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** The article screen as the day's button opens it. */
    private FasslActivity articleOfTheDay() {
        main.findViewById(R.id.main_menu_7).performClick();
        // getNextStartedActivity hands over the intent the click recorded and consumes it.
        return start(shadowOf(main).getNextStartedActivity()).get();
    }

    /** The article screen as a tap on row position of the list of all articles opens it. */
    private ActivityController<FasslActivity> fromList(int position) {
        main.findViewById(R.id.main_menu_8).performClick();
        FossolActivity list = Robolectric.buildActivity(FossolActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the list is
        // scrolled and the looper idled first; position 29 would otherwise fail.
        rows.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        return start(shadowOf(list).getNextStartedActivity());
    }

    private static String text(FasslActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int logo(FasslActivity activity) {
        // The resource id the logo bitmap was made from, which is -1 when the bitmap was decoded
        // from an asset.
        return shadowOf(((CircleDrawable) activity.binding.imageView.getDrawable()).bitmap).getCreatedFromResId();
    }

    private static ShadowTextToSpeech speech() {
        // The most recently created engine; earlier ones are ignored.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    private static int icon(FasslActivity activity) {
        return shadowOf(((ActionMenuItemView) activity.findViewById(R.id.fav)).getItemData().getIcon()).getCreatedFromResId();
    }

    /** Keeps each speech engine that is created. */
    @Implements(TextToSpeech.class)
    public static class ShadowEngines extends ShadowTextToSpeech {
        /**
         * Static, so it outlives a test and must be cleared before use.
         */
        static final List<TextToSpeech> created = new ArrayList<>();

        @Implementation
        @Override
        protected void __constructor__(Context context, TextToSpeech.OnInitListener listener, String engine, String packageName, boolean useFallback) {
            super.__constructor__(context, listener, engine, packageName, useFallback);
            // Right after the real constructor, the last instance is the one being built.
            created.add(getLastTextToSpeechInstance());
        }
    }

    @Test
    @Config(shadows = ShadowEngines.class)
    public void articleOfTheDayShowsArticle27AndReadsItAloud() {
        ShadowEngines.created.clear();
        FasslActivity article = articleOfTheDay();
        for (TextToSpeech engine : ShadowEngines.created) {
            // Every engine but the latest must be shut down and the latest must not, so no earlier
            // engine is left running.
            assertEquals(engine != ShadowTextToSpeech.getLastTextToSpeechInstance(), shadowOf(engine).isShutdown());
        }
        assertEquals("الباب الرابع", text(article, R.id.titleView));
        assertEquals("الفصل 27: نص تجريبي في المؤسسات.", text(article, R.id.textView));
        assertEquals(R.drawable.logo, logo(article));
        assertEquals(View.GONE, article.findViewById(R.id.buttonPrimary).getVisibility());
        assertEquals(View.GONE, article.findViewById(R.id.buttonSecondary).getVisibility());
        // The spoken text is the body, a newline, then the chapter title.
        assertEquals("الفصل 27: نص تجريبي في المؤسسات.\nالباب الرابع", speech().getLastSpokenText());
        assertEquals(new Locale("ar"), speech().getCurrentLanguage());
    }

    @Test
    public void articleOfTheDayTakesTheStoredIdAndIsSilentWithTheSpeakerOff() {
        // commit writes synchronously, so the screen started next reads article id 3 and finds the
        // speaker switched off.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putInt("id", 3).putBoolean("prefSpeaker", false).commit();
        FasslActivity article = articleOfTheDay();
        assertEquals("الفصل 3: نص تجريبي في المبادئ العامة.", text(article, R.id.textView));
        // -1 means this article's logo came from an asset, not a drawable.
        assertEquals(-1, logo(article));
        assertNull(speech().getLastSpokenText());
    }

    @Test
    public void nextShowsAndReadsTheFollowingArticleAndPreviousStepsBack() {
        // Position 5 holds article 6 of chapter one; the primary button steps to article 7 of
        // chapter two, and the secondary one steps back.
        FasslActivity article = fromList(5).get();
        assertEquals(-1, logo(article));
        article.findViewById(R.id.buttonPrimary).performClick();
        assertEquals("الباب الثاني", text(article, R.id.titleView));
        assertEquals("الفصل 7: نص تجريبي في الحقوق والحريات.", text(article, R.id.textView));
        assertEquals(R.drawable.logo, logo(article));
        assertEquals("الفصل 7: نص تجريبي في الحقوق والحريات.\nالباب الثاني", speech().getLastSpokenText());

        article.findViewById(R.id.buttonSecondary).performClick();
        assertEquals("الفصل 6: نص تجريبي في المبادئ العامة.", text(article, R.id.textView));
        assertEquals("الباب الأول", text(article, R.id.titleView));
    }

    @Test
    public void steppingStopsAtTheFirstAndTheLastArticle() {
        FasslActivity first = fromList(0).get();
        first.findViewById(R.id.buttonSecondary).performClick();
        // Thirty articles give indexes 0 to 29, and stepping beyond either end leaves the index
        // and the text unchanged.
        assertEquals(0, first.quoteIndex);
        assertEquals("الفصل 1: نص تجريبي في المبادئ العامة.", text(first, R.id.textView));

        FasslActivity last = fromList(29).get();
        last.findViewById(R.id.buttonPrimary).performClick();
        assertEquals(29, last.quoteIndex);
        assertEquals("الفصل 30: نص تجريبي في المؤسسات.", text(last, R.id.textView));
    }

    @Test
    public void adsLoadAtStartShowOnAStepAndLoadAnew() {
        FasslActivity article = fromList(0).get();
        // The banner has loaded at start.
        assertEquals("Ad", ((TextView) article.binding.adView).getText().toString());
        assertNotNull(article.interstitialAd);
        article.findViewById(R.id.buttonPrimary).performClick();
        // The first step uses up the loaded interstitial, and the second step finds a new one
        // loaded.
        assertNull(article.interstitialAd);
        article.findViewById(R.id.buttonPrimary).performClick();
        assertNotNull(article.interstitialAd);
    }

    @Test
    public void menuSharesCopiesAndTogglesTheFavourite() {
        FasslActivity article = fromList(2).get();
        shadowOf(article).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(article).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text joins body and chapter with two spaces and a dash; the copied text below
        // has no spaces before the dash.
        assertEquals("الفصل 3: نص تجريبي في المبادئ العامة.  - الباب الأول", share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(article).clickMenuItem(R.id.copy);
        ClipboardManager clipboard = article.getSystemService(ClipboardManager.class);
        assertEquals("الفصل 3: نص تجريبي في المبادئ العامة.- الباب الأول", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(article.getString(R.string.copied), ShadowToast.getTextOfLatestToast());

        // A separate repository reads the flag back from the database, proving the toggle is
        // stored and not only drawn.
        AbwabRepository repository = new AbwabRepository(article);
        assertEquals(R.drawable.ic_action_not_fav, icon(article));
        article.findViewById(R.id.fav).performClick();
        // Position 2 holds the article with id 3.
        assertEquals("1", repository.getQuote(3).favorite);
        assertEquals(R.drawable.ic_action_fav, icon(article));
        article.findViewById(R.id.fav).performClick();
        assertEquals("0", repository.getQuote(3).favorite);
        assertEquals(R.drawable.ic_action_not_fav, icon(article));

        // Article 5 starts marked in the seeded data, so its screen opens with the filled icon.
        assertEquals(R.drawable.ic_action_fav, icon(fromList(4).get()));

        shadowOf(article).clickMenuItem(android.R.id.home);
        assertTrue(article.isFinishing());
    }

    @Test
    public void speechStopsOnPauseAndShutsDownOnDestroy() {
        ActivityController<FasslActivity> controller = fromList(0);
        ShadowTextToSpeech speech = speech();
        // Pausing must stop speech, and destroying must shut the engine down.
        controller.pause();
        assertTrue(speech.isStopped());
        controller.stop().destroy();
        assertTrue(speech.isShutdown());
    }
}
