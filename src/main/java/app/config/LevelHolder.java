/*
 * Holds the Level type. Its constructor marks level 3 as high risk and level 1 as low risk, and
 * any other value sets neither flag.
 */
package app.config;

/**
 * 等级持有者
 */
public class LevelHolder {


    public static class Level {
        public int level;

        public boolean highRisk = false;

        public boolean lowRisk = false;

        public Level(int level) {
            this.level = level;
            if (level == 3) {
                highRisk = true;
            } else if (level == 1) {
                lowRisk = true;
            }
        }

    }

}
