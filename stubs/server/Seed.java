package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's servers (see StandIn): the shape of the seed file stubs/server/seed.json,
 * read with Gson. Users, games, broadcasts and rooms are named by username in the file.
 */
final class Seed {

    int tokenSeconds = 3600;
    String defaultUser;
    int slowModeSeconds = 10;
    List<SeedUser> users = new ArrayList<>();
    List<SeedFollow> follows = new ArrayList<>();
    List<SeedGame> games = new ArrayList<>();
    List<SeedBroadcast> broadcasts = new ArrayList<>();
    SeedChat chat = new SeedChat();
    List<SeedRealm> realms = new ArrayList<>();
    List<SeedRealmAccount> realmAccounts = new ArrayList<>();
    List<SeedFbPage> facebookPages = new ArrayList<>();
    List<SeedReportCategory> reportCategories = new ArrayList<>();
    SeedStudio studio = new SeedStudio();

    static final class SeedUser {
        String id;
        String objevId;
        String username;
        String email;
        String birthdate;
        int createdDaysAgo;
        boolean verified;
        String subtitle;
        String description;
        boolean partner;
        boolean donations;
        boolean trustAllLinks;
        boolean hideMature;
        String featured;
        String streamKey;
        String hlsKey;
        String channelId;
        String chatroom;
        String whisperChatroom;
        long studioId;
    }

    static final class SeedFollow {
        String follower;
        String followee;
        boolean notify;
    }

    static final class SeedGame {
        String id;
        String name;
        String slug;
        int sort;
        boolean enabled;
        boolean featured;
        String bundle;
        String packageName;
        String itunesUrl;
        String icon;
        String posterImage;
    }

    static final class SeedBroadcast {
        String id;
        String user;
        String game;
        String title;
        boolean live;
        long startMinutesAgo;
        Long endMinutesAgo;
        int totalViews;
        int viewers;
        int width;
        int height;
        boolean mature;
        List<String> likedBy = new ArrayList<>();
    }

    static final class SeedChat {
        List<SeedMessage> messages = new ArrayList<>();
        List<SeedPresence> present = new ArrayList<>();
        List<SeedMembership> memberships = new ArrayList<>();
        List<SeedPermission> permissions = new ArrayList<>();
        List<SeedIgnore> ignores = new ArrayList<>();
    }

    static final class SeedMessage {
        String room;
        String whisperTo;
        String sender;
        String text;
        long minutesAgo;
    }

    static final class SeedPresence {
        String room;
        String user;
    }

    static final class SeedMembership {
        String room;
        String user;
        String role;
        String by;
    }

    static final class SeedPermission {
        String room;
        String role;
        String action;
    }

    static final class SeedIgnore {
        String user;
        String ignored;
    }

    static final class SeedRealm {
        String realm;
        boolean authable;
        boolean linkable;
        List<String> scopes = new ArrayList<>();
    }

    static final class SeedRealmAccount {
        String user;
        String realm;
        String realmUserId;
        String name;
        List<String> scopes = new ArrayList<>();
        boolean valid;
        boolean linked;
        boolean liveStreamingEnabled;
        long socialReachScore;
    }

    static final class SeedFbPage {
        String user;
        String id;
        String name;
    }

    static final class SeedReportCategory {
        String key;
        String text;
    }

    static final class SeedStudio {
        List<String> eligibleCountries = new ArrayList<>();
        List<SeedApplication> applications = new ArrayList<>();
        List<JsonObject> campaigns = new ArrayList<>();
        List<SeedOffer> offers = new ArrayList<>();
        List<SeedExecution> executions = new ArrayList<>();
        Map<String, String> svgIcons = new LinkedHashMap<>();
    }

    static final class SeedApplication {
        String user;
        String email;
        String country;
        boolean newsletter;
        boolean over13;
        boolean over18;
        String state;
        int daysAgo;
    }

    static final class SeedOffer {
        String user;
        long campaign;
        String state;
    }

    static final class SeedExecution {
        String user;
        long campaign;
        String state;
        int daysAgo;
    }

    /**
     * Reads the file named by -Dstandin.seed, else stubs/server/seed.json below the working
     * directory (the project's base directory under Maven), else the copy next to the classes.
     */
    static Seed load() throws IOException {
        String named = System.getProperty("standin.seed");
        Path path = Paths.get(named != null ? named : "stubs/server/seed.json");
        if (Files.isRegularFile(path)) {
            try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, Seed.class);
            }
        }
        if (named == null && Seed.class.getResourceAsStream("seed.json") != null) {
            try (Reader reader = new InputStreamReader(Seed.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, Seed.class);
            }
        }
        throw new IOException("No seed file at " + path.toAbsolutePath() + " (set -Dstandin.seed)");
    }
}
