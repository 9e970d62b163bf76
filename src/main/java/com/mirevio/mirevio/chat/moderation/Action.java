/*
 * Maps moderation action codes to enum constants; each constant keeps a wire name for getName, and
 * fromString turns an incoming code into an array of matching actions.
 */
package com.mirevio.mirevio.chat.moderation;

public enum Action {
    ADD_MESSAGE("add_msg"),
    RATE_LIMIT("base_rate_limit"),
    HIDE("update_msg"),
    MUTE("mute"),
    UNMUTE("unmute"),
    BAN("ban"),
    UNBAN("unban"),
    MOD("mod"),
    UNMOD("unmod");

    private final String mName;

    Action(String name) {
        mName = name;
    }

    /**
     * Returns an array so one code can stand for several actions: "_" yields every constant in
     * declaration order, an unknown code yields an empty array, and a null value throws
     * NullPointerException from the string switch.
     */
    public static Action[] fromString(String value) {
        switch (value) {
            case "add_msg":
                return new Action[]{ADD_MESSAGE};
            case "rate_limit":
                return new Action[]{RATE_LIMIT};
            case "update_msg":
                return new Action[]{HIDE};
            case "mute":
                return new Action[]{MUTE};
            case "unmute":
                return new Action[]{UNMUTE};
            case "ban":
                return new Action[]{BAN};
            case "unban":
                return new Action[]{UNBAN};
            case "mod":
                return new Action[]{MOD};
            case "unmod":
                return new Action[]{UNMOD};
            case "_":
                return Action.values();
            default:
                return new Action[]{};
        }
    }

    public String getName() {
        return mName;
    }
}
