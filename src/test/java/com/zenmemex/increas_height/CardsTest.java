/*
 * Builds Activity_Main and waits for the pager's first page to fill, then checks the programme
 * cards in fragment_one's RecyclerView: the percent on the first card and the intent each card or
 * button starts. card() finds the page fragment by the pager's generated tag, scrolls so the row
 * is laid out, and takes its view from the layout manager. The about screen is then built from the
 * intent a card button produced, so one test follows card to about screen to days list.
 */
package com.zenmemex.increas_height;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenmemex.increas_height.activity.Activity_ListDays;
import com.zenmemex.increas_height.activity.Activity_Main;
import com.zenmemex.increas_height.activity.Activity_about;
import com.zenmemex.increas_height.activity.Activity_food;
import com.zenmemex.increas_height.activity.Activity_menu_Exercise;
import com.zenmemex.increas_height.fragment.fragment_one;
import com.zenmemex.increas_height.modle.cls_Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The programme cards on Main's first page, and the about screen they open. */
public class CardsTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private Activity_Main main;

    private Activity_Main openMain() {
        // The activity is kept in the field because card() reads its pager and fragment manager.
        main = Robolectric.buildActivity(Activity_Main.class, new Intent(app, Activity_Main.class)).setup().get();
        // The pager makes its pages on one frame; their progress reaches the cards on later ones.
        for (int i = 0; i < 3; i++)
            idle(500);
        return main;
    }

    /** The card at this position of fragment_one's list, scrolled into view. */
    private View card(int position) {
        // makeFragmentName yields the tag under which the pager's adapter stores page 0, built
        // from the pager's view id. The cast requires fragment_one's root view to be the
        // RecyclerView itself.
        String tag = fragment_one.makeFragmentName(main.viewPager.getId(), 0);
        RecyclerView list = (RecyclerView) main.getSupportFragmentManager().findFragmentByTag(tag).getView();
        // A row off screen has no view, so findViewByPosition would return null without this
        // scroll and the idle that lays the row out.
        list.scrollToPosition(position);
        idle(500);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private void assertStarted(Class<?> type, Intent intent) {
        // The started intent holds only a ComponentName, so class names are compared.
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    /** Card 0 shows the overall Under18 percent over the workout days saved per day. */
    @Test
    public void under18CardShowsOverallProgress() {
        // Progress is saved before openMain, so the cards read it when the pager first builds its
        // pages.
        cls_Prefs pr = new cls_Prefs(app);
        for (int day = 1; day <= 4; day++)
            pr.Set_ProgressAll(day, "Under18", 100);
        openMain();
        // 3 of the 23 workout days at 100 (day 4 rests): 13.0 %.
        assertEquals("13.0%", ((TextView) card(0).findViewById(R.id.txt_progerssnumber)).getText().toString());
    }

    /** Each card and button opens its screen with the type it stands for; about's start opens the days list. */
    @Test
    public void cardsOpenTheirScreens() {
        openMain();
        card(1).performClick();
        Intent days = next(main);
        assertStarted(Activity_ListDays.class, days);
        // Card 1 stands for the Over18 programme and passes the type's name in the gettypeSteps
        // extra.
        assertEquals("Over18", days.getStringExtra("gettypeSteps"));
        // Lets the click's work finish before the next card is fetched.
        idle(500);

        card(1).findViewById(R.id.btn_about).performClick();
        Intent about = next(main);
        assertStarted(Activity_about.class, about);
        assertEquals("Over18", about.getStringExtra("gettypeSteps"));

        card(3).performClick();
        assertStarted(Activity_food.class, next(main));

        // Card 4's sun and moon areas open the same menu screen, told apart by day 0 with
        // "morning" and day 1 with "night".
        card(4).findViewById(R.id.lin_sun).performClick();
        Intent morning = next(main);
        assertStarted(Activity_menu_Exercise.class, morning);
        assertEquals(0, morning.getIntExtra("day", -1));
        assertEquals("morning", morning.getStringExtra("type"));
        card(4).findViewById(R.id.lin_moon).performClick();
        Intent night = next(main);
        assertStarted(Activity_menu_Exercise.class, night);
        assertEquals(1, night.getIntExtra("day", -1));
        assertEquals("night", night.getStringExtra("type"));

        // The about screen is built from the exact intent card 1's button started, so it gets
        // Over18 and must show the intermediate level and its description.
        Activity_about screen = Robolectric.buildActivity(Activity_about.class, about).setup().get();
        idle(500);
        assertEquals(screen.getString(R.string.about_level) + " : " + screen.getString(R.string.str_Intermediat),
                ((TextView) screen.findViewById(R.id.txt_about_titleTop)).getText().toString());
        assertEquals(screen.getString(R.string.about_2_infoMedle),
                ((TextView) screen.findViewById(R.id.txt_about1)).getText().toString());
        screen.findViewById(R.id.rel_start).performClick();
        Intent list = next(screen);
        assertStarted(Activity_ListDays.class, list);
        assertEquals("Over18", list.getStringExtra("gettypeSteps"));
        // Start opens the days list and also finishes the about screen.
        assertTrue(screen.isFinishing());
    }
}
