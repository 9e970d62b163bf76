/*
 * Supplies hard-coded app data from a companion object: a fixed set of sticker descriptors and a
 * list of allowed link domains. Both getters build and return a new read-only list on each call
 * and keep no state between calls, so they can be called in any order and as often as needed.
 */
package com.mirevio.mirevio.app

import com.mirevio.mirevio.network.dto.config.Sticker

/**
 * The class has no instance members, so nothing here needs an instance; everything is reached
 * through the companion.
 */
class Config {

    companion object {
        /**
         * Builds a new list on every call, so a caller that changes its copy never changes what
         * the next caller gets.
         */
        fun getStickersTemp(): List<Sticker> {
            // There are sixteen entries, four for each id prefix (crushwolf, fatdragon, mobcat,
            // ripley), in the order written. Each entry pairs a readable id with a resourceId and
            // a shareId that are treated here only as opaque strings, so nothing in this method
            // checks or derives them.
            return listOf(
                Sticker(
                    id = "crushwolf-gaming",
                    resourceId = "2fd43010dc524769dccf521104536c21",
                    shareId = "8f469fba362fc62d3e4570635aaf1f69"
                ),
                Sticker(
                    id = "crushwolf-gleaming",
                    resourceId = "101324feaea416b603601a562ab1853d",
                    shareId = "e3c40bf0a8857ce18b1d24aca2865871"
                ),
                Sticker(
                    id = "crushwolf-pewpew",
                    resourceId = "6fc1d0866e2c887dff9651aa2c1cd7d0",
                    shareId = "8340dcbd350a8c5603cbff7a4ae99310"
                ),
                Sticker(
                    id = "crushwolf-psychup",
                    resourceId = "d0875a2ed427b4378e11d92ae1c4379c",
                    shareId = "004b74f0cd1c4dae6f9b977e32cdb658"
                ),
                Sticker(
                    id = "fatdragon-bashful",
                    resourceId = "1ab89129551bfab1e218f3197d18ec0c",
                    shareId = "48ce16425957f7282f696c860c4387eb"
                ),
                Sticker(
                    id = "fatdragon-flamgry",
                    resourceId = "a155ebe5e8c8c61578b9ad9a057bebd0",
                    shareId = "e639197b9a8f4d12d751f6d459f6e442"
                ),
                Sticker(
                    id = "fatdragon-hungry",
                    resourceId = "b8b7d8caa0861eca50e5d84353c6ecd8",
                    shareId = "dfcfa74a44c093710eb03aead434c7ff"
                ),
                Sticker(
                    id = "fatdragon-poot",
                    resourceId = "f6dba218c93095e747433a27cd2f2ea8",
                    shareId = "bd55e492f24b0f0109e51492d40d1448"
                ),
                Sticker(
                    id = "mobcat-blah",
                    resourceId = "1e8a46d1f1af4dbd8cf4131a14262da8",
                    shareId = "e666ecb3b2ea797a232cb56fa0c97e03"
                ),
                Sticker(
                    id = "mobcat-grin",
                    resourceId = "da354d4dc37782365daf028b8779d376",
                    shareId = "601319b2bcd8f84e9af549b6be7a3740"
                ),
                Sticker(
                    id = "mobcat-skateboard",
                    resourceId = "d67bf6bb216b802542784183a0e53f61",
                    shareId = "9b1f7bd68c2ad30c5e6955dba172b2ba"
                ),
                Sticker(
                    id = "mobcat-sword",
                    resourceId = "cd1a91093f53d673a8ac485d03ad76fc",
                    shareId = "e07b58c1dcb00f5b5b2575fd035e5f4d"
                ),
                Sticker(
                    id = "ripley-cheeky",
                    resourceId = "dfd03586fcd53a746ccf1e36b487c3f5",
                    shareId = "02b9bc8fd6ec765c4c47af5d0f24eb40"
                ),
                Sticker(
                    id = "ripley-nosepick",
                    resourceId = "7d944433719f4e0bf70ef48cc5d33d77",
                    shareId = "a25e3206590f0592469a20292737ecfb"
                ),
                Sticker(
                    id = "ripley-rage",
                    resourceId = "c6b9a109a73e5bf877e72a766c2d8d33",
                    shareId = "7647b1129f396ea4954badbff534d672"
                ),
                Sticker(
                    id = "ripley-shocked",
                    resourceId = "206d8c08af7b028ef87f911e2b25c628",
                    shareId = "5e05172716bc37232652e66076900c54"
                )
            )
        }


        /**
         * This only supplies the entries and compares nothing against them. Like the sticker list,
         * it is rebuilt on each call, so a caller that changes its own copy never affects another
         * caller.
         */
        fun getWhiteListedDomainsTemp(): List<String> {
            return listOf("vimeo.com", "youtu.be", "youtube.com", "facebook.com", "google.com", "reddit.com", "twitter.com",
                "kickstarter.com", "1up.com", "destructoid.com", "engadget.com", "gametrailers.com", "gizmodo.com", "ign.com",
                "kotaku.com", "toucharcade.com", "streamhub.example", "steamcommunity.com", "discord.gg", "instagram.com",
                "inpvp.net", "spotify.com", "imgur.com", "paypal.com", "patreon.com", "sh.example", "callofchampions.com", "roostr.video",
                "streamhubstore.example", "www.streamhubstore.example", "armajet.com", "band.us", "teamphoenix.gg", "extra-life.org",
                "hyperx.gg", "superbit.io", "twitch.tv", "soundcloud.com", "gmlft.co", "https://gleam.io/", "bit.ly",
                "periscope.tv", "smart.link", "https://superbitmachine.com/", "ravn.ly", "mixer.com"
            )
        }

    }
}
