/*
 * Holds string keys for storing and reading values under a shared name, so the code that writes a
 * value and the code that reads it agree on the spelling. Each value is its constant's name in
 * lower case.
 */
package com.evmevik.dada.constants;

public class IntentKey {

    /**
     * Keep every value distinct, because two constants with the same string would overwrite each
     * other in the same key-value map.
     */
    public final static String KEY_SPEECH_TIME = "key_speech_time";
    public final static String KEY_DATAS = "key_datas";
    public final static String KEY_STEP = "key_step";
    public final static String KEY_SPORT_ID = "key_sport_id";
    public final static String KEY_SERVER_SPORT_ID = "key_server_sport_id";
    public final static String KEY_LOCATION = "key_location";
    public final static String KEY_GPSX = "key_gpsx";
    public final static String KEY_GPSY = "key_gpsy";
    public final static String KEY_POSITION = "key_position";
    public final static String KEY_TYPE = "key_type";
    public final static String KEY_FLAG = "key_flag";
    public final static String KEY_NO_TITLEBAR = "key_no_titlebar";
    public final static String KEY_SERVER_RUN = "key_server_run";
    public final static String KEY_TAG = "key_tag";
    public final static String KEY_IS_MIUI_TIPS = "key_is_miui_tips";
    public final static String KEY_IS_START = "key_is_start";
    public final static String KEY_IS_RECODDING = "key_is_recodding";

}
