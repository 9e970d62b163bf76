/*
 * Lists stickers from the app configuration and sends one to a chatroom as a sticker rich message
 * instead of uploading a file. getPhotoListObservable fills a static Uri-to-name map that
 * getNameFromUri later reads, so a name lookup only succeeds for Uris listed earlier in the
 * process.
 */
package com.mirevio.mirevio.photo;

import android.net.Uri;

import com.google.common.base.Strings;
import com.mirevio.mirevio.app.Config;
import com.mirevio.mirevio.data.api.ChatApi;
import com.mirevio.mirevio.drc.Renderer;
import com.mirevio.mirevio.network.dto.config.Sticker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class StickerRepository implements PhotoRepository {

    private static final String TMP_RICH_IMG_MSG_FMT = "{\"name\":\"%s\", \"url\":\"%s\", \"version\":\"20170110\"}";
    private static final HashMap<Uri, String> URI_NAME_MAP = new HashMap<>();

    private final ChatApi chatApi;
    private final String chatroomId;


    public StickerRepository(String chatroomId, ChatApi chatApi) {
        this.chatroomId = chatroomId;
        this.chatApi = chatApi;
    }

    @Override
    public Observable<List<Uri>> getPhotoListObservable() {
        // The whole sticker list is emitted as a single item
        return Observable.<List<Sticker>>just(Config.Companion.getStickersTemp())
                .map(stickers -> {
                    List<Uri> uris = new ArrayList<>();
                    for (Sticker sticker : stickers) {
                        Uri stickerUri = Uri.parse(sticker.getThumbnail());
                        uris.add(stickerUri);
                        // A later sticker with the same thumbnail Uri overwrites the earlier name.
                        URI_NAME_MAP.put(stickerUri, sticker.getName());
                    }
                    return uris;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<PhotoUploadDetails> uploadPhoto(Uri stickerUri, String name) {
        // The stored publicUrl is the toString of the response's result field, with no size. On
        // error the whole request is resubscribed up to five more times, so the message is sent
        // again on each try.
        return chatApi.sendRichMessage(chatroomId,
                String.format(TMP_RICH_IMG_MSG_FMT, name, stickerUri.toString()),
                Renderer.ContentType.STICKER.getId())
                .map(baseResponse -> new PhotoUploadDetails(baseResponse.result.toString(), null))
                .doOnNext(photoUploadDetails -> {
                    timber.log.Timber.i(Strings.nullToEmpty(photoUploadDetails.publicUrl));
                })
                .retry(5L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    String getNameFromUri(Uri imageUri) {
        // Returns null for any Uri that getPhotoListObservable has not listed.
        return URI_NAME_MAP.get(imageUri);
    }
}
