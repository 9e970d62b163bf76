// Stand-in for Nachos' Chip (com.hootsuite.android:nachos, not served here): one chip of a
// NachoTextView.
package com.hootsuite.nachos.chip;

public interface Chip {

    CharSequence getText();

    Object getData();
}
