package org.elnenor.util;

import com.google.gson.Gson;

/** GsonInstance holds the one Gson that the project shares. */
public class GsonInstance {

    private static final Gson INSTANCE = new Gson();

    public static Gson getInstance() {
        return INSTANCE;
    }
}
