/*
 * Keeps the AVL module's fixed values in one place: a relative config path, broadcast and intent
 * action names built on the shared app prefix, threat type labels, and small integer codes for
 * flags, toggles, scan modes, modes and levels.
 */
package com.dr.avl;

import java.io.File;

import app.config.AppConstants;

public class DALConstants {
    /**
     * Read from AppConstants when the class initializes, so every broadcast and action name below
     * starts with the same app prefix.
     */
    public final static String PREFIX = AppConstants.PREFIX;

    public static class AvlPaths {
        /**
         * File.separator joins the parts with the platform separator, and the result is a relative
         * path with no base directory.
         */
        public final static String CONFIG = "avl" + File.separator + "config.json";
    }

    public enum ResourceType {
        AVL_CONFIG

    }

    /**
     * Broadcasts of the AVL module.
     */
    public final static class AvlBroadcasts {
        public static final String CONFIG_FILE = DALConstants.PREFIX + ".AVL_CONFIG_FILE";
        public static final String PAY_ENTER = DALConstants.PREFIX + ".AVL_PAY_ENTER";
        public static final String PAY_EXIT = DALConstants.PREFIX + ".AVL_PAY_EXIT";
    }


    /**
     * Intent actions of the AVL module.
     */
    public final static class AvlActions {
        /**
         * Unlike the broadcast names, these insert an .avl segment after the prefix, giving PREFIX
         * + ".avl.ACTION_CONFIG_AVL" here.
         */
        public static String CONFIG_AVL = PREFIX + ".avl.ACTION_CONFIG_AVL";

        public static String CONFIG_PERMISSION = PREFIX + ".avl.ACTION_CONFIG_PERMISSION";

        public static String CONFIG_WHITE_BLACK = PREFIX + ".avl.ACTION_CONFIG_WHITE_BLACK";

        public static String AVL_CONFIG_FILE = PREFIX + ".avl.ACTION_AVL_CONFIG_FILE";

        public static String AVL_CONFIG_FILE_CHANGE = PREFIX + ".avl.ACTION_AVL_CONFIG_FILE_CHANGE";
    }

    /**
     * Threat types.
     */
    public final static class ThreatTypes {
        public static String UNKNOW = "UNKNOW";

        public static String RISK = "RISK";

        public static String SECURITY = "SECURITY";

        public static String VIRUS = "VIRUS";
    }

    public final static class FlagStates {
        public static int CLEAR = 0;

        public static int SET = 1;

    }

    public final static class ToggleStates {
        public static int OFF = 0;

        public static int ON = 1;

    }


    public final static class ScanModes {

        /**
         * These count from 1, while ModeCodes and LevelCodes below count from 0, so the same
         * position has different values in the different classes.
         */
        public static int FIRST = 1;

        public static int SECOND = 2;

        public static int THIRD = 3;

    }

    public final static class ModeCodes {
        public static int FIRST = 0;

        public static int SECOND = 1;

        public static int THIRD = 2;
    }

    public final static class LevelCodes {

        public static int FIRST = 0;

        public static int SECOND = 1;

        public static int THIRD = 2;

    }
}
