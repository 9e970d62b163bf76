// Stand-in for Helpshift's Support (the served Helpshift 4.9.1 lacks what the app calls, so it
// stays out of the build): the FAQ and conversation screens.
package com.helpshift.support;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.helpshift.support.activities.ParentActivity;

import java.io.Serializable;
import java.util.Map;

/**
 * They open as a plain screen of this stand-in (activities.ParentActivity, declared in the app's
 * manifest) that shows their title.
 */
public final class Support {

    /**
     * When the FAQ screens offer the way to contact support.
     */
    public enum EnableContactUs {
        ALWAYS,
        NEVER,
        AFTER_VIEWING_FAQS,
        AFTER_MARKING_ANSWER_UNHELPFUL
    }

    private Support() {
    }

    public static void showFAQs(Activity activity) {
        showFAQs(activity, null);
    }

    public static void showFAQs(Activity activity, Map<String, Object> config) {
        activity.startActivity(intent(activity, ParentActivity.SCREEN_FAQS, config));
    }

    public static void showConversation(Activity activity) {
        showConversation(activity, null);
    }

    public static void showConversation(Activity activity, Map<String, Object> config) {
        activity.startActivity(intent(activity, ParentActivity.SCREEN_CONVERSATION, config));
    }

    private static Intent intent(Activity activity, int screen, Map<String, Object> config) {
        Bundle configBundle = new Bundle();
        if (config != null) {
            for (Map.Entry<String, Object> entry : config.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof Enum) {
                    configBundle.putString(entry.getKey(), ((Enum<?>) value).name());
                } else if (value instanceof Serializable) {
                    configBundle.putSerializable(entry.getKey(), (Serializable) value);
                }
            }
        }
        return new Intent(activity, ParentActivity.class)
                .putExtra(ParentActivity.EXTRA_SCREEN, screen)
                .putExtra(ParentActivity.EXTRA_CONFIG, configBundle);
    }
}
