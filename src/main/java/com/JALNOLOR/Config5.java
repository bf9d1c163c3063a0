/*
 * Holds the search endpoint's address, which ends in an email query ready to append to, the
 * request key, the reply's array name and the field keys of each result.
 */
package com.JALNOLOR;

public class Config5 {

    //URL to the webpage.
    public static final String DATA_URL = "https://backend.example/mobile/2024/apps/search.php?email=";
    public static final String KEY_EMAIL = "email";

    //JSON array name
    public static final String JSON_ARRAY = "result";

    //Results
    public static final String KEY_FNAME = "fname";
    public static final String KEY_MNAME = "mname";
    public static final String KEY_SNAME = "sname";
    public static final String KEY_FULLNAME = "fullname";
    public static final String KEY_WALLET = "ewallet";
    public static final String KEY_PHONE = "phone";
    /**
     * Field names are the server's JSON keys, so a change must match the reply exactly.
     */
    public static final String KEY_HASH = "hashtag";
}
