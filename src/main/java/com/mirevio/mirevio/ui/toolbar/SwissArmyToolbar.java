/*
 * Toolbar that can host a search row and a profile row. Each row is inflated and added as a child
 * once in the constructor, but only when its XML flag is set. Typing in the search input and
 * pressing its close button go through one helper, which toggles the close icon and forwards
 * events to a SearchCallback. Profile buttons go through a second helper, which forwards only
 * About clicks. The navigation icon is always served by an internal interceptor that hides the
 * keyboard before calling any listener the caller set. Methods that touch a row require that row's
 * flag to have been set.
 */
package com.mirevio.mirevio.ui.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.IntDef;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.common.UIUtils;
import com.mirevio.mirevio.data.model.User;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SwissArmyToolbar extends Toolbar {
	private static final String TAG = "SwissArmyToolbar";

    /**
     * Limits visibility arguments to GONE or VISIBLE for lint checks only; with SOURCE retention
     * nothing is kept at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({View.GONE, View.VISIBLE})
    public @interface Visibility {}

    /**
     * The search row and its children are assigned only when mAttachSearch is true; otherwise they
     * stay null.
     */
    private RelativeLayout mSearchView;
    private AppCompatEditText mSearchInput;
    private AppCompatImageButton mSearchClose;

    /**
     * The profile row and its buttons are assigned only when mAttachProfileToolbar is true;
     * otherwise they stay null.
     */
    private RelativeLayout mProfileView;
    private AppCompatButton mAboutButton;
    private AppCompatButton mFollowButton;

    private ProfileCallback mProfileCallback;
    private SearchCallback mSearchCallback;
    /**
     * The caller's navigation listener is stored here rather than given to Toolbar, so the
     * interceptor can run first and then delegate.
     */
    private View.OnClickListener mNavigationClickCallback;

    /**
     * Read once from XML in the constructor; initialize() uses these to decide which rows to
     * inflate.
     */
    private boolean mAttachSearch;
    private boolean mAttachProfileToolbar;

    private OnNavigationItemClick mNavigationInterceptor;
    private ProfileCallbackHelper mProfileCallbackHelper;
	private SearchCallbackHelper mSearchCallbackHelper;

	/**
	 * Flags must be read before initialize() runs, because it branches on them.
	 */
	public SwissArmyToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default style attribute and resource are both 0, so only the XML attributes and the
        // theme supply values. The finally block recycles the TypedArray even if reading throws.
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SwissArmyToolbar, 0, 0);
        try {
            // Indexes into R.styleable.SwissArmyToolbar
            mAttachSearch = a.getBoolean(1, false);
            // A missing attribute gives false, so a plain toolbar attaches neither row.
            mAttachProfileToolbar = a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
        // Helpers are created before initialize() because it installs mNavigationInterceptor and
        // attachSearchView registers mSearchCallbackHelper; in the other order both would be
        // registered as null.
        mNavigationInterceptor = new OnNavigationItemClick();
        mProfileCallbackHelper = new ProfileCallbackHelper(null);
		mSearchCallbackHelper = new SearchCallbackHelper();
        initialize();
    }

    private void initialize() {
        if (mAttachSearch) {
            attachSearchView();
        }

        if (mAttachProfileToolbar) {
            attachProfileView();
        }
        // Goes through super because this class overrides setNavigationOnClickListener to only
        // store the listener; this makes the interceptor the listener Toolbar actually calls.
        super.setNavigationOnClickListener(mNavigationInterceptor);
    }

    /**
     * Clears title and subtitle and hides both rows. It dereferences both row views, so both XML
     * flags must be set.
     */
    public void rebuildToolbar() {
        this.setTitle("");
        this.setSubtitle("");
        mSearchView.setVisibility(GONE);
        mProfileView.setVisibility(GONE);
    }

    private void attachSearchView() {
        // Inflated with attachToRoot false so layout params come from this toolbar, then added
        // explicitly by addView.
        mSearchView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_actionbar_search, this, false);
        mSearchInput = (AppCompatEditText) mSearchView.findViewById(R.id.search_input);
        mSearchClose = (AppCompatImageButton) mSearchView.findViewById(R.id.search_close);
        mSearchInput.addTextChangedListener(mSearchCallbackHelper);
		mSearchClose.setOnClickListener(mSearchCallbackHelper);
        addView(mSearchView);
    }

    /**
     * Before showing or hiding, the close icon is hidden if the input is empty. Each call also
     * reinstalls an editor action listener that returns true for IME_ACTION_SEARCH, which consumes
     * the keyboard's search key, and sets its label.
     */
    public void setSearchVisibility(@Visibility int visibility) {
        if (TextUtils.isEmpty(mSearchInput.getText())) {
            mSearchClose.setVisibility(GONE);
        }
        mSearchView.setVisibility(visibility);
        mSearchInput.setOnEditorActionListener((v, actionId, event) -> actionId == EditorInfo.IME_ACTION_SEARCH);
        mSearchInput.setImeActionLabel(getContext().getString(R.string.search), EditorInfo.IME_ACTION_SEARCH);

        if (visibility == View.VISIBLE) {
            mSearchInput.requestFocus();
            // The keyboard is requested 200 ms after focus, so the focus request is processed
            // first.
            mSearchInput.postDelayed(() -> {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mSearchInput, 0);
            }, 200L);
        }
    }

    /**
     * Replaces any earlier callback; null simply stops forwarding, because the helper null-checks
     * it.
     */
    public void setOnSearchCallback(SearchCallback searchCallback) {
        mSearchCallback = searchCallback;
    }

    private void attachProfileView() {
        mProfileView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_actionbar_profile, this, false);
        mAboutButton = (AppCompatButton) mProfileView.findViewById(R.id.about);
        mFollowButton = (AppCompatButton) mProfileView.findViewById(R.id.follow);
        addView(mProfileView);
    }

    /**
     * Requires the profile flag, since mProfileView is otherwise null.
     */
    public void setProfileLayoutVisibility(@Visibility int visibility) {
        mProfileView.setVisibility(visibility);
    }

    /**
     * Each call builds a new helper and sets it on both buttons. The helper's click handling reads
     * only mProfileCallback.
     */
    public void setProfileToolbarCallback(ProfileCallback callback, final User user) {
        mProfileCallback = callback;
        mProfileCallbackHelper = new ProfileCallbackHelper(user);
        mFollowButton.setOnClickListener(mProfileCallbackHelper);
        mAboutButton.setOnClickListener(mProfileCallbackHelper);
    }

    /**
     * Stores the listener instead of installing it; the interceptor set in initialize() calls it.
     * With null, navigation clicks only hide the keyboard.
     */
    @Override
    public void setNavigationOnClickListener(OnClickListener listener) {
        mNavigationClickCallback = listener;
    }

    /**
     * Hides the keyboard only when the toolbar's context is a FragmentActivity, then forwards the
     * same view to the stored listener.
     */
    private class OnNavigationItemClick implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Hide the soft input keyboard
            if (getContext() != null && getContext() instanceof FragmentActivity) {
                FragmentActivity context = (FragmentActivity) getContext();
                UIUtils.hideVirtualKeyboard(context);
            }
            if (mNavigationClickCallback != null) {
                mNavigationClickCallback.onClick(v);
            }
        }

    }

    /**
     * One object serves both as the input's TextWatcher and as the close button's click listener.
     */
    private class SearchCallbackHelper implements TextWatcher, View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.search_close) {
				// setText("") fires onTextChanged, so the callback first receives
				// onTextChanged("") and then onClose().
				mSearchInput.setText("");
				mSearchClose.setVisibility(GONE);
				if (mSearchCallback != null) {
					mSearchCallback.onClose();
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (mSearchClose != null) {
				// The close icon tracks the input: gone for empty text and visible for any other
				// text, including a single space.
				if (TextUtils.isEmpty(s)) {
					mSearchClose.setVisibility(GONE);
				} else {
					mSearchClose.setVisibility(VISIBLE);
				}
			}
			if (mSearchCallback != null) {
				// Called on every edit, including clears, with a String snapshot of the current
				// text.
				mSearchCallback.onTextChanged(s.toString());
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}
    @Deprecated
    private class ProfileCallbackHelper implements View.OnClickListener {

        public ProfileCallbackHelper(User user) {
        }

        /**
         * Clicks on any view other than the one with id about are ignored.
         */
        @Override
        public void onClick(View v) {
            if (mProfileCallback == null) {
                return;
            }
            if (v.getId() == R.id.about
            		&&  mProfileCallback != null) {
					mProfileCallback.onAboutClicked();
            }
        }

    }

    public interface SearchCallback {
        void onTextChanged(String text);

		void onClose();
    }

    /**
     * Within this class only onAboutClicked is ever invoked.
     */
    public interface ProfileCallback {
        void onFollowSuccess(boolean isFollowed);

        void onFollowError();

        void onNetworkError();

        void onAboutClicked();
    }
}
