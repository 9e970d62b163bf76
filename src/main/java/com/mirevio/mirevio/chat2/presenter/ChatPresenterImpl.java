/*
 * Drives a chat view: it loads a chatroom's message history, streams new messages over pubsub, and
 * answers the view's adapter for message count, per-position message data and mention-highlighted
 * text. bindView waits on the user observable. Registered users get channel and whisper histories
 * fetched together, merged by aggregateMessages, plus a live pubsub subscriber. Guests get only
 * the channel history. Fetch results land in onMessagesFetched on the main thread, which replaces
 * the shared message list and hydration map that the adapter callbacks read. unbindView clears the
 * list, deletes the subscriber and drops the view, and in-flight callbacks check the view field
 * before touching it.
 */
package com.mirevio.mirevio.chat2.presenter;

import android.support.annotation.VisibleForTesting;
import android.support.v4.util.Pair;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;

import com.google.gson.Gson;
import com.mirevio.mirevio.chat2.ChatApiService;
import com.mirevio.mirevio.chat2.view.ChatView;
import com.mirevio.mirevio.data.model.Article;
import com.mirevio.mirevio.data.model.ChatActivity;
import com.mirevio.mirevio.data.model.Hydration;
import com.mirevio.mirevio.data.model.Message;
import com.mirevio.mirevio.data.model.MessageActivity;
import com.mirevio.mirevio.data.model.PubsubSubscriber;
import com.mirevio.mirevio.data.model.Topic;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.data.pubsub.PubsubService;
import com.mirevio.mirevio.ui.text.MentionSpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatPresenterImpl implements ChatPresenter {

    private ChatView view;

    private ChatApiService chatApiService;

    private PubsubService pubsubService;
    /**
     * Set once the subscriber chain passes the view check in bindView; later read by the article
     * flatMap and deleted in unbindView.
     */
    private PubsubSubscriber pubsubSubscriber;

    private Observable<User> userObs;
    private User user;

    private String chatroomId;
    private String chatroomOwnerId;

    /**
     * Messages in display order; adapter positions index straight into this list. It is replaced
     * by each history fetch and appended to by each live article.
     */
    private List<MessageActivity> messageActivities;
    /**
     * Keyed by sender id: onMessageDataRequested looks entries up with message.senderId.
     */
    private Map<String, Hydration> hydrations;

    /**
     * Built in bindView from the current user; onUserMentionRequested only reads it for registered
     * users.
     */
    private Pattern userMentionPattern;

    @Inject
    public ChatPresenterImpl(ChatApiService chatApiService, PubsubService pubsubService, Observable<User> userObs) {
        this.chatApiService = chatApiService;
        this.pubsubService = pubsubService;
        this.userObs = userObs;
        this.messageActivities = new ArrayList<>();
        this.hydrations = new HashMap<>();
    }

    @Override
    public void bindView(ChatView view, String chatroomId, String chatroomOwnerId) {
        this.view = view;
        this.chatroomId = chatroomId;
        this.chatroomOwnerId = chatroomOwnerId;

        view.showMessageLoadingSpinner(true);

        // Each user emission reruns the fetch, and for a registered user it creates another pubsub
        // subscriber.
        userObs.subscribe((user -> {
            this.user = user; // may be null, `guest`
            Observable<Pair<List<MessageActivity>, Map<String, Hydration>>> channelMessages;
            // A null user or the username "guest" both take the guest branch below.
            if (this.user != null && !this.user.username.equals("guest")) {
                // registered user sees whispers

                userMentionPattern = generateUserMentionPattern(this.user);

                // zip waits for both fetches (offset 0, up to 200 each) and hands them to
                // aggregateMessages. An error from either fetch ends the stream in
                // onMessageFetchFailed.
                channelMessages =
                        Observable.zip(
                                chatApiService.getMessages(chatroomId, 0, 200)
                                        .observeOn(Schedulers.computation()),
                                chatApiService.getMessages(this.user.whisperChatroomObjectId, 0, 200)
                                        .observeOn(Schedulers.computation()),
                                (a, b) -> aggregateMessages(a, b)
                        );

                // Results are delivered on the main thread, so the list replacement and the view
                // calls in onMessagesFetched happen on the UI thread.
                channelMessages
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> onMessagesFetched(result),
                                error -> onMessageFetchFailed(error)
                        );

                // live chat messages over pubsub

                Topic messageTopic = Topic.createChatMessageTopic(chatroomId);

                pubsubService.createNewSubscriber()
                        .filter(subscriber -> {
                            // Compares the view captured at bind time with the current field. If
                            // unbindView or another bindView ran before the subscriber was
                            // created, the new subscriber is deleted and the chain stops here, so
                            // it never streams into a stale view.
                            if (this.view == view) {
                                return true;
                            }
                            pubsubService.deleteSubscriber(subscriber).subscribe(o -> { }, Throwable::printStackTrace);
                            return false;
                        })
                        .map(subscriber -> {
                            // Stored before subscribing so the later flatMap and unbindView can
                            // reach it.
                            this.pubsubSubscriber = subscriber;
                            return subscriber;
                        })
                        .flatMap(subscriber ->
                                pubsubService.subscribeTopic(subscriber, messageTopic))
                        .flatMap(pubsubSubscription ->
                                pubsubService.getArticleObservable(this.pubsubSubscriber))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                article -> {
                                    System.out.println("=== got article: " + article.data.toString());
                                    // The article's "json" string is parsed into a ChatActivity.
                                    // Its message is then appended at the end, not sorted by
                                    // eventId.
                                    ChatActivity chatActivity = new Gson().fromJson(article.data.get("json").getAsString(), ChatActivity.class);
                                    System.out.println("type: " + chatActivity.type.name());
                                    System.out.println("text: " + chatActivity.data.messageActivity.data.text);

                                    messageActivities.add(chatActivity.data.messageActivity);
                                    view.refreshMessages();
                                    view.scrollChatToEnd();
                                },
                                error -> {
                                    error.printStackTrace();
                                    Log.d("pubsub","article stream error");
                                }
                        );

            } else {
                // guest sees only channel messages (no whispers)

                userMentionPattern = generateUserMentionPattern(null);

                channelMessages =
                        chatApiService.getMessages(chatroomId, 0, 200);

                channelMessages
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> onMessagesFetched(result),
                                error -> onMessageFetchFailed(error)
                        );
            }
        }));
    }

    private void processArticle(Article article) {

    }

    @VisibleForTesting
    static Pattern generateUserMentionPattern(User user) {
        if (user == null) {
            return Pattern.compile("");
        }

        // quote wraps the username so characters such as '.' or '+' in it match literally.
        String escaped = Pattern.quote(user.username);
        escaped = escaped.replace("/[\\-\\[\\]\\/\\{\\}\\(\\)\\*\\+\\?\\.\\\\\\^\\$\\|]/g", "\\$&");

        // Group 1 is the leading boundary (start or a non-alphanumeric char), group 2 is an
        // optional '@' plus the name, and group 3 is the trailing boundary. With username bob, in
        // "hi @Bob!" group 1 is " ", group 2 is "@Bob" and group 3 is "!". Matching ignores case.
        String pattern = "(^|[^a-zA-Z0-9])(@?" + escaped + ")([^a-zA-Z0-9]|$)";

        return Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
    }

    final void onMessagesFetched(Pair<List<MessageActivity>, Map<String, Hydration>> result) {
        System.out.println(">> onMessagesFetched() tid: " + Thread.currentThread().getId());

        System.out.println(">> == SORTED MESSAGES ==");

        for (MessageActivity ma : result.first) {
            String ty = ma.data.getType().name();
            long id = ma.data.eventId;
            long ts = ma.data.timestamp;
            String tx = ma.data.text;

            System.out.println(String.format(">> %s %d %d %s", ty, id, ts, tx));
        }

        System.out.println(">> == HYDRATIONS ==");

        for ( String s : result.second.keySet() ) {
            Hydration h = result.second.get(s);
            if (h != null) {
                System.out.println(String.format(">> {%s, %s}", s, h.name));
            } else {
                System.out.println(">> hydration object null with key: " + s);
            }
        }

        // Both collections are replaced. Live messages appended before this point are kept after
        // the fetched ones unless the fetch already contains them.
        List<MessageActivity> liveActivities = messageActivities;
        // The fetched list becomes the live list and is appended to. For example, if live events 7
        // and 12 arrived early and the fetch holds events 1 to 10, event 7 is skipped and event 12
        // is added after 10.
        messageActivities = result.first;
        for (MessageActivity live : liveActivities) {
            if (!containsEvent(messageActivities, live.data.eventId)) {
                messageActivities.add(live);
            }
        }
        hydrations = result.second;

        // The view may have been unbound while the fetch was running.
        if (view != null) {
            view.showMessageLoadingSpinner(false);
            view.refreshMessages();
            view.scrollChatToEnd();
        }
    }

    /**
     * Linear scan by eventId, so each live message costs one pass over the fetched list.
     */
    private static boolean containsEvent(List<MessageActivity> activities, long eventId) {
        for (MessageActivity ma : activities) {
            if (ma.data.eventId == eventId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Logs the HTTP status code when there is one. The spinner is hidden either way, and the
     * message list is left unchanged.
     */
    final void onMessageFetchFailed(Throwable error) {
        System.out.println(">> onMessageFetchFailed() tid: " + Thread.currentThread().getId());

        if (error instanceof HttpException) {
            System.out.println(">> error code: " + ((HttpException) error).code());
        } else {
            error.printStackTrace();
            System.out.println(">> fatal?" + error.getMessage());
        }

        if (view != null) {
            view.showMessageLoadingSpinner(false);
        }
    }

    /**
     * Whisper messages are flagged by setting isWhisper on the incoming objects. Both lists are
     * merged and sorted ascending by eventId. When both maps share a key, the whisper hydration
     * replaces the channel one.
     */
    @VisibleForTesting
    Pair<List<MessageActivity>, Map<String, Hydration>> aggregateMessages(
            Pair<List<MessageActivity>, Map<String, Hydration>> channelData,
            Pair<List<MessageActivity>, Map<String, Hydration>> whisperData) {

        System.out.println(">> aggregateMessages() tid: " + Thread.currentThread().getId());

        List<MessageActivity> messageActivities = new ArrayList<>();
        Map<String, Hydration> hydrations = new HashMap<>();

        for (MessageActivity msgAcv : whisperData.first) {
            msgAcv.data.isWhisper = true;
        }

        messageActivities.addAll(channelData.first);
        messageActivities.addAll(whisperData.first);

        // The explicit -1/0/1 comparison avoids casting a long difference to int. Collections.sort
        // is stable, so messages with equal eventIds keep channel entries before whisper entries.
        Collections.sort(messageActivities, (a, b) ->
                a.data.eventId < b.data.eventId ? -1 : a.data.eventId == b.data.eventId ? 0 : 1);

        hydrations.putAll(channelData.second);
        hydrations.putAll(whisperData.second);

        return Pair.create(messageActivities, hydrations);
    }


    @Override
    public void unbindView() {
        // Only the message list is cleared; hydrations stay until the next fetch replaces them.
        messageActivities.clear();

        if (pubsubSubscriber != null) {
            pubsubService.deleteSubscriber(pubsubSubscriber).subscribe(o -> { }, Throwable::printStackTrace);
        }

        view = null;
    }

    @Override
    public void onViewResumes() {

    }

    @Override
    public void onViewPauses() {

    }

    @Override
    public void onMessageClicked(Message message) {
        System.out.println(">> CLICKED: " + message.text);
    }

    @Override
    public void onChatBoxClicked() {

    }

    @Override
    public void onDonateButtonClicked() {

    }

    @Override
    public void onSlowModeButtonClicked() {

    }

    @Override
    public void onChatOptionsButtonClicked() {

    }

    @Override
    public void onSendButtonClicked() {

    }

    @Override
    public void onCloseButtonClicked() {

    }

    @Override
    public void onBackButtonClicked() {

    }

    // adapter

    @Override
    public int onMessageCountRequested() {
        // Returns 0 when there is no list.
        return messageActivities == null ? 0 : messageActivities.size();
    }

    @Override
    public CharSequence onUserMentionRequested(String message) {

        CharSequence charSequence = message;

        // The do/while(false) lets the guest check break out and return the unstyled text.
        do {
            if (user == null || user.username.equals("guest")) {
                break;
            }

            // Uses the pattern set in bindView; this line is reached only for a non-null,
            // non-guest user.
            Matcher matcher = userMentionPattern.matcher(message);

            Spannable spannable = new SpannableString(message);

            spannable = applyMentionSpan(matcher, spannable, 0);

            charSequence = spannable;
        } while(false);

        return charSequence;
    }

    private Spannable applyMentionSpan(Matcher matcher, Spannable charSequencd, int startFrom) {
        Spannable spannable = charSequencd;
        int start;
        int end;

        if (matcher.find(startFrom)) {
            start = matcher.start() + matcher.group(1).length();
            end = matcher.end() - matcher.group(3).length();

            // When the mention covers the whole text, for example "bob" with span 0..3, a trailing
            // space is added and the span goes on that new copy.
            if (spannable.length() == end - start) {
                String extraSpaceMargin = spannable.toString() + " ";
                spannable = new SpannableString(extraSpaceMargin);
            }
            // SPAN_EXCLUSIVE_EXCLUSIVE means text inserted at either edge of the mention does not
            // take the span.
            spannable.setSpan(new MentionSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The next search starts at the trailing boundary char, so it can lead the next match.
            applyMentionSpan(matcher, spannable, end);
        }

        return spannable;
    }

    @Override
    public Pair<Message, Hydration> onMessageDataRequested(int position) {

        // position must be within onMessageCountRequested, or get throws. The hydration is null
        // when the sender has no entry.
        Message message = messageActivities.get(position).data;
        Hydration hydration = hydrations.get(message.senderId);

        return Pair.create(message, hydration);
    }
}
