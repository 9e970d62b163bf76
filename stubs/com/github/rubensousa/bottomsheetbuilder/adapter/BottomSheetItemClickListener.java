// Stand-in for BottomSheetBuilder's item click listener (com.github.rubensousa:bottomsheetbuilder,
// not served here).
package com.github.rubensousa.bottomsheetbuilder.adapter;

public interface BottomSheetItemClickListener {

    void onBottomSheetItemClick(BottomSheetMenuItem item);
}
