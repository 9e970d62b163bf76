/*
 * Shows a user's channel "about" section: follower, following and view counts plus a description
 * whose web addresses become links. The user id arrives through the fragment arguments,
 * onCreateView styles the text views, and each onResume fetches the user and then the description
 * through MirevioNetwork. The description is requested only after the user info arrives, because
 * link filtering depends on that user's trustAllLinks flag.
 */
package com.mirevio.mirevio.channel;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.common.UIUtils;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.network.MirevioNetwork;
import com.mirevio.mirevio.url.DomainMatchFilter;
import com.mirevio.mirevio.url.UrlTransformFilter;

import java.text.NumberFormat;
import java.util.Locale;

public class AboutFragment extends Fragment {

    private static final String EXTRA_USER_ID = "extra_user_id";

    /**
     * Create a new instance of AboutFragment for the given user id.
     */
    public static AboutFragment newInstance(String userId) {

        Bundle args = new Bundle();
        args.putString(EXTRA_USER_ID, userId);

        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private AppCompatTextView mAbout, mFollowers, mFollowing, mViews;
    private String mUserId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments or the key, mUserId stays null and onResume fetches nothing, so the
        // counts and description keep their layout defaults.
        Bundle args = getArguments();
        if (args != null && args.containsKey(EXTRA_USER_ID))
            mUserId = args.getString(EXTRA_USER_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view to the container
        // itself.
        final View view = inflater.inflate(R.layout.fragment_about, container, false);

        mAbout = (AppCompatTextView) view.findViewById(R.id.about_section);
        mAbout.setLinksClickable(true);

        // One typeface is shared by the counts, their titles and the heading; the description text
        // keeps its default font.
        final Typeface typeface = UIUtils.getTypeface(getActivity(), "Klavika-Light.ttf");

        mFollowers = (AppCompatTextView) view.findViewById(R.id.followers_count);
        mFollowers.setTypeface(typeface);
        mFollowing = (AppCompatTextView) view.findViewById(R.id.following_count);
        mFollowing.setTypeface(typeface);
        mViews = (AppCompatTextView) view.findViewById(R.id.views_count);
        mViews.setTypeface(typeface);

        final AppCompatTextView followersTitle = (AppCompatTextView) view.findViewById(R.id.followers_count_title);
        followersTitle.setTypeface(typeface);
        final AppCompatTextView followingTitle = (AppCompatTextView) view.findViewById(R.id.following_count_title);
        followingTitle.setTypeface(typeface);
        final AppCompatTextView viewsTitle = (AppCompatTextView) view.findViewById(R.id.views_count_title);
        viewsTitle.setTypeface(typeface);

        final AppCompatTextView title = (AppCompatTextView) view.findViewById(R.id.about_heading);
        title.setTypeface(typeface);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the counts when the user returns to this screen.
        if (mUserId != null) {
            MirevioNetwork.getInstance().getUserInfo(mUserId, user -> {
                // A null user leaves every field as it was and skips the description request.
                if (user != null) {
                    // Counts are grouped for the device locale, so 12345 shows as "12,345" under
                    // US English.
                    NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
                    mFollowers.setText(nf.format(user.getFollowerCount()));
                    mFollowing.setText(nf.format(user.getFollowingCount()));
                    mViews.setText(nf.format(user.viewCount));
                    MirevioNetwork.getInstance().getChannelDescription(mUserId, description -> {
                        mAbout.setText(description);
                        // The null scheme adds no prefix; the match filter, built from
                        // user.trustAllLinks, decides which URL matches become links, and the
                        // transform filter maps each match to its link target.
                        Linkify.addLinks(mAbout, Patterns.WEB_URL,
                                null, new DomainMatchFilter(user.trustAllLinks), new UrlTransformFilter());
                    });
                }

            });
        }
    }
}
