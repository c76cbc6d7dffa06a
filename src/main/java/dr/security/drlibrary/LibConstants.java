/*
 * Holds the statistics enum for handling results, which has one value, SHARE.
 */
package dr.security.drlibrary;

/**
 * 统计用的常量
 */
public class LibConstants {

    /**
     * 处理结果的统计项
     */
    public enum AnalyseDealResultEnum {
        SHARE
    }
}
