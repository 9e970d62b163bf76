// Stand-in for BottomSheetBuilder's BottomSheetMenuDialog (com.github.rubensousa:bottomsheetbuilder,
// not served here): the served design library's BottomSheetDialog that BottomSheetBuilder fills.
package com.github.rubensousa.bottomsheetbuilder;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;

public class BottomSheetMenuDialog extends BottomSheetDialog {

    public BottomSheetMenuDialog(Context context) {
        super(context);
    }

    public BottomSheetMenuDialog(Context context, int theme) {
        super(context, theme);
    }
}
