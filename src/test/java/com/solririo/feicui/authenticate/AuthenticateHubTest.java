/*
 * Checks the appraisal hub in two hosts: as the treasure tab of MainActivity after seeding a
 * backend session and IM account data, and as HomeAuthenticateFragment added to a bare
 * FragmentActivity. loaded polls the hub's views until the totals and both lists have their data,
 * then checks their counts. next takes the intent Robolectric recorded for the latest unconsumed
 * activity start and asserts its target class, so every click that opens a screen is followed by
 * one next call that uses up its intent. The backend's seeded banner link, feed post, picture and
 * room are compared against the extras each screen receives.
 */
package com.solririo.feicui.authenticate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.solririo.feicui.AppTest;
import com.solririo.feicui.MainActivity;
import com.solririo.feicui.MyApplication;
import com.solririo.feicui.R;
import com.solririo.feicui.activity.AdvBannerActivity;
import com.solririo.feicui.activity.AuthenticateCommunityActivity;
import com.solririo.feicui.activity.AuthenticateMethodActivity;
import com.solririo.feicui.activity.LivePullStreamActivity;
import com.solririo.feicui.activity.MyAuthenticateReportActivity;
import com.solririo.feicui.activity.PictureAuthenticateActivity;
import com.solririo.feicui.activity.PictureDisplayActivity;
import com.solririo.feicui.bean.LiveRoom;
import com.solririo.feicui.fragment.HomeAuthenticateFragment;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.im.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AuthenticateHubTest extends AppTest {

    /** The main page "鉴宝": banner, totals, feed and appraisal rooms from the backend; every entry opens its screen. */
    @Test
    public void hubPage() {
        // A backend session for user 101 plus the isUserCheck flag, IM initialisation and the IM
        // account and token, the same preferences StartTest seeds before MainActivity starts.
        seedSession("101");
        SpUtils.putBoolean(app(), "isUserCheck", true);
        ((MyApplication) app()).initIM();
        Preferences.saveUserAccount("im101");
        Preferences.saveUserToken("im101");
        MainActivity main = started(MainActivity.class);
        main.findViewById(R.id.main_tab_treasure).performClick();
        View page = loaded(main);

        assertEquals("鉴宝", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        // The banner widget's first child is used as its ViewPager, and it has pages only once its
        // adapter is set, which the next line waits for.
        ViewPager banner = (ViewPager) ((ViewGroup) page.findViewById(R.id.treasure_banner)).getChildAt(0);
        waitFor(() -> banner.getAdapter() != null && banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        assertEquals("https://pages.example/check.html", next(main, AdvBannerActivity.class).getStringExtra("URL"));

        // Two parallel arrays: tapping entries[i] must open screens[i].
        int[] entries = {R.id.picture_authenticate_img, R.id.authenticate_coup_img, R.id.authenticate_community_img, R.id.authenticate_report_img};
        Class<?>[] screens = {PictureAuthenticateActivity.class, AuthenticateMethodActivity.class, AuthenticateCommunityActivity.class, MyAuthenticateReportActivity.class};
        for (int i = 0; i < entries.length; i++) {
            page.findViewById(entries[i]).performClick();
            // Using up the intent here means the next loop turn sees only the start caused by its
            // own click.
            next(main, screens[i]);
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce ends on the next loop
        }

        ListView feed = page.findViewById(R.id.community_list_view);
        // getView with a null convertView builds the row straight from the adapter, so the check
        // does not depend on the ListView having laid it out.
        View row = feed.getAdapter().getView(0, null, feed);
        assertEquals("帮看看种水", ((TextView) row.findViewById(R.id.describe_content_tv)).getText().toString());
        ((AdapterView<?>) row.findViewById(R.id.indentify_image_grid)).performItemClick(null, 0, 0);
        // The grid click gets a null view and position 0, and the viewer must receive the first
        // picture of the seeded post.
        assertEquals("https://img.example/a1.png", next(main, PictureDisplayActivity.class).getStringArrayListExtra("enlargeImage").get(0));

        ListView rooms = page.findViewById(R.id.authenticate_live_list_view);
        rooms.performItemClick(null, 0, 0);
        LiveRoom room = (LiveRoom) next(main, LivePullStreamActivity.class).getSerializableExtra("LiveRoom");
        // Comparing through String.valueOf keeps the check independent of the id's Java type.
        assertEquals("203", String.valueOf(room.getLiveRoomId()));
    }

    /** The home sub-tab "鉴宝" shows the same data on its own host. */
    @Test
    public void homeSubTab() {
        seedSession("102");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views are in the decor view before
        // loaded searches it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeAuthenticateFragment()).commitNow();
        View page = loaded(host);
        page.findViewById(R.id.authenticate_community_img).performClick();
        next(host, AuthenticateCommunityActivity.class);
        // Runs the click's posted work on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the hub's four requests have answered; returns the hub's root. */
    private static View loaded(Activity activity) {
        // Views are looked up from the window's decor view, so the same helper works for a
        // fragment inside either host.
        View root = activity.getWindow().getDecorView();
        TextView total = root.findViewById(R.id.authenticate_number_tv);
        TextView users = root.findViewById(R.id.cumulative_customer_tv);
        ListView feed = root.findViewById(R.id.community_list_view);
        ListView rooms = root.findViewById(R.id.authenticate_live_list_view);
        // The wait covers the total and both adapters; the customer count is asserted right after,
        // so a late answer for it fails instead of being waited for.
        waitFor(() -> "1".equals(total.getText().toString()) && feed.getAdapter() != null && rooms.getAdapter() != null);
        assertEquals("1", users.getText().toString());
        assertEquals(1, feed.getAdapter().getCount());
        assertEquals(1, rooms.getAdapter().getCount());
        return root;
    }

    private static Intent next(Activity from, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns; with no recorded start it returns
        // null and getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
