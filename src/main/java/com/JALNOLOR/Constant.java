/*
 * Base address shared by the app's endpoint pages.
 */
package com.JALNOLOR;

public class Constant {

    /**
     * It ends with a slash, so a page name can be appended directly.
     */
    public static final String BASE_URL = "https://backend.example/mobile/2024/apps/";

}
