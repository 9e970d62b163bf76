/*
 * Walks the studio eligibility form and the campaign screens under Robolectric for several
 * signed-in fixture users. apply() fills the year, month and day spinners and the email, submits,
 * and returns the status screen's texts. openCampaigns() follows the intent the eligibility screen
 * starts into CampaignActivity. Views are looked up through layout(screen) every time instead of
 * being kept, since the screens swap views as answers arrive. The last test checks
 * CampaignListItemDiff on two in-memory items with no screen.
 */
package com.mirevio.mirevio.studio;

import static com.mirevio.mirevio.Screens.layout;
import static com.mirevio.mirevio.Screens.row;
import static com.mirevio.mirevio.Screens.texts;
import static com.mirevio.mirevio.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.Session;
import com.mirevio.mirevio.auth.view.AuthActivity;
import com.mirevio.mirevio.broadcast_legacy.BroadcastActivity;
import com.mirevio.mirevio.studio.model.CampaignListItem;
import com.mirevio.mirevio.studio.model.UserExecution;
import com.mirevio.mirevio.studio.view.CampaignActivity;
import com.mirevio.mirevio.studio.view.CampaignListItemDiff;
import com.mirevio.mirevio.studio.view.EligibilityActivity;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.StandInRule;
import server.StandInTestRunner;

/** J26 studio eligibility and campaigns (sponsored broadcasts). */
@RunWith(StandInTestRunner.class)
public class StudioTest {

    @Rule public StandInRule servers = new StandInRule();

    static EligibilityActivity openEligibility() {
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(EligibilityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EligibilityActivity.class)).setup().get();
    }

    /** The screen the eligibility check sends an accepted user to. */
    static CampaignActivity openCampaigns() {
        EligibilityActivity eligibility = openEligibility();
        // The eligibility screen decides only after its answer arrives, so the first started
        // intent is awaited. It is then removed from the queue and used to build the campaign
        // screen.
        waitFor(() -> shadowOf(eligibility).peekNextStartedActivity() != null);
        Intent next = shadowOf(eligibility).getNextStartedActivity();
        assertTrue(eligibility.isFinishing());
        return Robolectric.buildActivity(CampaignActivity.class, next).setup().get();
    }

    static void select(Activity screen, int spinnerId, String value) {
        Spinner spinner = layout(screen).findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Items are compared through String.valueOf, so any item type works as long as its
            // string form is the label given.
            if (value.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
                // Laying out after setSelection lets the selection's effects, such as refilling
                // the day spinner, show up before the next lookup.
                layout(screen);
                return;
            }
        }
        throw new AssertionError("no " + value + " in the spinner");
    }

    /** Fills in the form with a birth date and submits it; returns the status screen's texts. */
    static List<String> apply(EligibilityActivity screen, String email, String month, String day, String year) {
        waitFor(() -> layout(screen).findViewById(R.id.submit_btn) != null);
        // Year and month are picked before the day, since the day spinner's entries depend on
        // them.
        select(screen, R.id.selector_year, year);
        select(screen, R.id.selector_month, month);
        // A count above 27 means at least 28 entries, the fewest days any month has, so the day
        // list is filled before a day is picked.
        waitFor(() -> ((Spinner) layout(screen).findViewById(R.id.selector_date)).getCount() > 27);
        select(screen, R.id.selector_date, day);
        ((TextView) screen.findViewById(R.id.email_input)).setText(email);
        screen.findViewById(R.id.submit_btn).performClick();
        // The submit button gone and the status stub gone together mark the status screen as
        // shown; an inflated ViewStub leaves the view tree.
        waitFor(() -> layout(screen).findViewById(R.id.submit_btn) == null
                && screen.findViewById(R.id.status_view_stub) == null);
        return texts(layout(screen));
    }

    @Test
    public void adultWithALinkedPlatformIsReviewedThenSeesCampaigns() {
        // alice has a linked YouTube account and no application yet
        Session.signIn("alice");
        EligibilityActivity screen = openEligibility();
        // The first text is the status screen's headline.
        assertEquals("Your application is being reviewed", apply(screen, "alice@mail.example", "Mar", "7", "1994").get(0));

        // the review has accepted her when she comes back
        CampaignActivity campaigns = openCampaigns();
        waitFor(() -> texts(layout(campaigns)).contains("Clash Arena Season 4"));
        assertTrue(texts(layout(campaigns)).contains("Pixel Racer Time Trials"));
    }

    @Test
    public void underAgeBirthDateGetsTheUnderAgeScreen() {
        Session.signIn("erin");
        EligibilityActivity screen = openEligibility();
        // Five years before the current year is under age on any date, with January 1 as the day.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 5);
        // on a device set to French, where "Jan" is no month name
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.FRANCE);
        try {
            assertEquals("You are too young to join campaigns", apply(screen, "erin@mail.example", "Jan", "1", year).get(0));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void pendingUserIsSentToLinkAPlatform() {
        // frank has linked no platform, so his review cannot accept him
        Session.signIn("frank");
        EligibilityActivity screen = openEligibility();
        apply(screen, "frank@mail.example", "Jun", "30", "1990");
        // On the pending status screen this button leads to linking a platform.
        layout(screen).findViewById(R.id.button).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(AuthActivity.Companion.showRealmLink(screen).getExtras().toString(), link.getExtras().toString());
        assertTrue(screen.isFinishing());

        // Reopening shows the pending state again rather than the form.
        EligibilityActivity again = openEligibility();
        waitFor(() -> texts(layout(again)).contains("Your application is being reviewed"));
    }

    @Test
    public void acceptedUserAcceptsAnOfferAndItBecomesAnExecution() {
        // bob's application is accepted; he has live offers
        Session.signIn("bob");
        CampaignActivity campaigns = openCampaigns();
        waitFor(() -> texts(layout(campaigns)).contains("Clash Arena Season 4"));
        // A fresh campaign screen is opened from the eligibility check, and the offer is opened
        // from its list row.
        row(layout(campaigns).findViewById(R.id.list), "Clash Arena Season 4").performClick();

        // the campaign's description, one section after the other
        for (String section : List.of("What to do", "Spots", "Payout")) {
            // The lambda captures the loop variable, which is allowed because each iteration's
            // section is effectively final. A section's CTA is awaited until it shows, since ctaOf
            // returns null while it is hidden.
            waitFor(() -> texts(layout(campaigns)).contains(section) && ctaOf(campaigns, section) != null);
            ctaOf(campaigns, section).performClick();
        }
        // then its spots, and the accept button under their summary
        waitFor(() -> layout(campaigns).findViewById(R.id.btn_accept) != null
                && ((ViewPager) campaigns.findViewById(R.id.view_pager)).getAdapter().getCount() == 2);
        // Each spot CTA click moves the pager on; idling lets it settle before the next page is
        // looked up. After both spots the summary is expected.
        for (int spot = 0; spot < 2; spot++) {
            currentSpotCta(campaigns).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(layout(campaigns).findViewById(R.id.container_summary).isShown());
        campaigns.findViewById(R.id.btn_accept).performClick();

        // The info dialog appears asynchronously after accepting, so its showing is awaited.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog info = ShadowDialog.getLatestDialog();
        info.findViewById(R.id.m_info_button).performClick();
        Intent broadcast = shadowOf(campaigns).getNextStartedActivity();
        assertEquals(BroadcastActivity.class.getName(), broadcast.getComponent().getClassName());
        // The default of -1 makes a missing execution id fail.
        assertTrue(broadcast.getLongExtra("arg_key_campaign_user_execution", -1) > 0);
        assertTrue(campaigns.isFinishing());

        // the accepted offer is now one of bob's executions, live
        CampaignActivity again = openCampaigns();
        waitFor(() -> texts(layout(again)).contains("Clash Arena Season 4"));
        assertTrue(texts(executionRow(again, "Clash Arena Season 4")).contains("Live"));
    }

    @Test
    public void anExecutionWhoseStateChangesIsTheSameRowWithNewContent() {
        // Both items come from executions with the same id 9 and title, differing only in state.
        CampaignListItem live = CampaignListItem.fromExecutions(List.of(execution(UserExecution.State.LIVE))).get(0);
        CampaignListItem paused = CampaignListItem.fromExecutions(List.of(execution(UserExecution.State.PAUSED))).get(0);
        // Same id means the same row, but a changed state must count as changed content so the row
        // is rebound.
        assertTrue(new CampaignListItemDiff().areItemsTheSame(live, paused));
        assertFalse(new CampaignListItemDiff().areContentsTheSame(live, paused));
    }

    static UserExecution execution(UserExecution.State state) {
        // Only the state varies between calls, so items from two calls differ in state alone.
        UserExecution execution = new UserExecution();
        execution.setId(9);
        execution.setCampaignTitle("Clash Arena Season 4");
        execution.setState(state);
        return execution;
    }

    /** The CTA button of the description section whose title is shown, null while it is hidden. */
    static View ctaOf(Activity screen, String title) {
        // isShown is false when the view or any ancestor is not visible. Returning null then lets
        // callers wait for the section to reveal it. A missing row makes this throw instead.
        View cta = row(layout(screen).findViewById(R.id.list), title).findViewById(R.id.cta);
        return cta.isShown() ? cta : null;
    }

    /** The CTA of the spot page the pager is on now (pages sit side by side, one width apart). */
    static View currentSpotCta(Activity screen) {
        ViewPager pager = layout(screen).findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Pager children are not kept in page order, so the page is picked by position. With
            // current item 1, the page whose left edge is one pager width from the start is
            // chosen.
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) return page.findViewById(R.id.cta);
        }
        throw new AssertionError("no spot page " + pager.getCurrentItem());
    }

    /** The row of the campaign list that shows this title with an execution's state. */
    static View executionRow(Activity screen, String title) {
        ViewGroup list = layout(screen).findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Offer rows and execution rows can share a title. Only an execution row shows its
            // state view, so the visible state picks it out.
            if (texts(row).contains(title) && row.findViewById(R.id.state).isShown()) return row;
        }
        throw new AssertionError("no execution of " + title + " in " + texts(list));
    }
}
