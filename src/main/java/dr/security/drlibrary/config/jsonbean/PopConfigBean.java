package dr.security.drlibrary.config.jsonbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The pop (prompt) rules, one per pop key: how often and how far apart a pop may show, and which
 * styles it rotates through. Served by ConfigCenter from the "pop" config module.
 */
public class PopConfigBean {

    @SerializedName("rules")
    private List<PopRuleItem> rules;

    /** The rule with that name, or null when there is none. */
    public PopRuleItem getRuleItemByName(String name) {
        if (rules != null && name != null) {
            for (PopRuleItem item : rules) {
                if (item != null && name.equals(item.getName())) {
                    return item;
                }
            }
        }
        return null;
    }

    public static class PopRuleItem {
        @SerializedName("name")
        private String name;
        /** 0 or below: the pop may show without the daily limit and the interval. */
        @SerializedName("priority")
        private int priority;
        @SerializedName("daily_times")
        private int dailyTimes;
        /** Milliseconds that must pass between two pops of this rule. */
        @SerializedName("show_interval")
        private long showInterval;
        @SerializedName("pop_style")
        private List<Integer> popStyle;

        public String getName() {
            return name;
        }

        public int getPriority() {
            return priority;
        }

        public int getDailyTimes() {
            return dailyTimes;
        }

        public long getShowInterval() {
            return showInterval;
        }

        public List<Integer> getPopStyle() {
            return popStyle;
        }
    }
}
