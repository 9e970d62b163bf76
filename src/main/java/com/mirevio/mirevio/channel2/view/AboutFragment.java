/*
 * Shows a user's follower, following and view counts and their channel description, given only the
 * user id. The id travels in the fragment arguments and is read in onCreate. On every resume the
 * counts and then the description are fetched from the network singleton and written into the text
 * views found in onCreateView, and web links in the description are made clickable.
 */
package com.mirevio.mirevio.channel2.view;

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

/*
Populates data from MirevioNetwork
 */

public class AboutFragment extends Fragment {

    /**
     * Argument key shared by newInstance and onCreate.
     */
    private static final String EXTRA_USER_ID = "extra_user_id";

    private AppCompatTextView mFollowers, mFollowing, mViews, mAbout;
    private String mUserId;

    public AboutFragment() { }

    /**
     * The id goes in the arguments bundle rather than a field, so Android can restore it when it
     * recreates the fragment.
     */
    public static AboutFragment newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString(EXTRA_USER_ID, userId);
        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Without the key, mUserId stays null and onResume loads nothing.
        if  (args != null && args.containsKey(EXTRA_USER_ID)) {
            mUserId = args.getString(EXTRA_USER_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        mAbout = (AppCompatTextView)view.findViewById(R.id.about_section);
        mAbout.setLinksClickable(true);

        // One typeface is applied to the three counts and all four headings; the about text keeps
        // its own.
        Typeface titleFont = UIUtils.getTypeface(getActivity(), "fonts/Klavika-Light.ttf");

        mFollowers = (AppCompatTextView)view.findViewById(R.id.followers_count);
        mFollowers.setTypeface(titleFont);

        mFollowing = (AppCompatTextView)view.findViewById(R.id.following_count);
        mFollowing.setTypeface(titleFont);

        mViews = (AppCompatTextView)view.findViewById(R.id.views_count);
        mViews.setTypeface(titleFont);

        AppCompatTextView followersTitle = (AppCompatTextView)view.findViewById(R.id.followers_count_title);
        followersTitle.setTypeface(titleFont);

        AppCompatTextView followingTitle = (AppCompatTextView)view.findViewById(R.id.following_count_title);
        followingTitle.setTypeface(titleFont);

        AppCompatTextView viewsTitle = (AppCompatTextView)view.findViewById(R.id.views_count_title);
        viewsTitle.setTypeface(titleFont);

        AppCompatTextView aboutTitle = (AppCompatTextView)view.findViewById(R.id.about_heading);
        aboutTitle.setTypeface(titleFont);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mUserId!=null) {
            // Runs on every resume, so the counts refresh each time the fragment returns; a null
            // user stops the chain before any view changes.
            MirevioNetwork.getInstance().getUserInfo(mUserId, user -> {
                if (user == null) return;
                // Counts use default-locale grouping, e.g. 12345 shows as 12,345 in a US English
                // locale.
                NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
                mFollowers.setText(nf.format(user.getFollowerCount()));
                mFollowing.setText(nf.format(user.getFollowingCount()));
                mViews.setText(nf.format(user.viewCount));

                // The description is requested only after the user info arrives, because the link
                // filter needs user.trustAllLinks.
                MirevioNetwork.getInstance().getChannelDescription(mUserId, result -> {
                    mAbout.setText(result);
                    // Only WEB_URL matches are linked. The DomainMatchFilter built from
                    // trustAllLinks accepts or rejects each match, UrlTransformFilter rewrites
                    // accepted text into the link target, and the null scheme adds no prefix.
                    Linkify.addLinks(mAbout,
                            Patterns.WEB_URL,
                            null,
                            new DomainMatchFilter(user.trustAllLinks),
                            new UrlTransformFilter());
                });
            });
        }
    }
}
