// Stand-in for Helpshift's FAQ list fragment (the served Helpshift 4.9.1 lacks what the app calls,
// so it stays out of the build): shows the heading of the FAQ list.
package com.helpshift.support.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FaqFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView heading = new TextView(inflater.getContext());
        heading.setText("FAQs");
        return heading;
    }
}
