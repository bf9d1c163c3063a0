/*
 * Holds the address of the pending-orders endpoint, which ends in an open email query, together
 * with the name of the reply's result array and the JSON keys of each order record. Those keys
 * cover route, package, fees, dates, rider and distance. Each constant must match the server's key
 * spelling exactly, or reads of that field will miss.
 */
package com.JALNOLOR;

public class Config_Logistics2 {

    //URL to the webpage.
    public static final String DATA_URL = "https://backend.example/mobile/2024/apps/getorder_pending.php?email=";
    /**
     * The request parameter key is username, while DATA_URL ends with an email query name.
     */
    public static final String KEY_username = "username";

    //JSON array name
    public static final String JSON_ARRAY = "result";

    //Results
    public static final String KEY_destination_latitude = "destination_latitude";
    public static final String KEY_destination_longitude = "destination_longitude";
    public static final String KEY_orderid = "orderid";
    public static final String KEY_weight = "weight";
    public static final String KEY_height = "height";
    public static final String KEY_package_detail = "package_detail";
    public static final String KEY_origin_latitude = "origin_latitude";
    public static final String KEY_origin_longitude = "origin_longitude";
    public static final String KEY_destination_address = "destination_address";
    public static final String KEY_origin_address = "origin_address";
    public static final String KEY_origin_city = "origin_city";
    public static final String KEY_origin_province = "origin_province";
    public static final String KEY_origin_country = "origin_country";
    public static final String KEY_destination_city = "destination_city";
    public static final String KEY_destination_province = "destination_province";

    /**
     * Fees, then date stamps for each delivery stage, then completion and rider fields.
     */
    public static final String KEY_shipping_fee = "shipping_fee";
    public static final String KEY_total_fee = "total_fee";
    public static final String KEY_date_ordered = "date_ordered";
    public static final String KEY_date_picked_up = "date_picked_up";
    public static final String KEY_date_delivered = "date_delivered";
    public static final String KEY_status_done = "status_done";
    public static final String KEY_rider_status = "rider_status";
    public static final String KEY_rider_rate_by_user = "rider_rate_by_user";
    public static final String KEY_rider_id = "rider_id";
    public static final String KEY_rider_name = "rider_name";

    /**
     * Distance stands apart from the route keys above.
     */
    public static final String KEY_distance = "distance";
}
