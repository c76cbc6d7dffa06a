/*
 * Describes entries of a navigation list. NavigateItemType names each possible entry, and
 * NavigateItem pairs one type with text and icon resource ids. Optional extras are a divider line,
 * an upgrade flag and an unread count.
 */
package com.ixvidex.security.entity;

public class UIBean {
    public enum NavigateItemType {
        NONE, Head, SCAN, Batter, Privacy, RealtimeScan, WIFI, Monitor, Booster
        , PhoneBooster , SdScan , OneTap , Setting , FeedBack , Share , Update , CPUCOOL ,
        APPLOCKER,NOTIFICATION_CLEANER,PAY_PROTECTED,HIDDEN,SHOWNAV,ALBUM,MSG_LOCKER
    }

    public static class NavigateItem {

        /**
         * Can be changed after construction through setItemId, so an item's type is not fixed for
         * its lifetime.
         */
        private NavigateItemType itemId;

        private int textResId;

        private int iconResId;

        private int unreadMessageCount;

        private boolean mShowLine = false;
        private boolean mIsShowUpgrade = false;

        /**
         * Each constructor sets at most one optional extra beyond type, text and icon; this one
         * leaves both flags false and the unread count at 0.
         */
        public NavigateItem(NavigateItemType _itemId, int _textResId, int _iconResId) {
            itemId = _itemId;
            textResId = _textResId;
            iconResId = _iconResId;
            mShowLine = false;
            mIsShowUpgrade = false;
        }

        /**
         * The boolean comes second here but last in the line constructor, so its position alone
         * decides whether it sets the upgrade flag or the divider line.
         */
        public NavigateItem(NavigateItemType _itemId, boolean _isShowUpgrade, int _textResId, int _iconResId) {
            itemId = _itemId;
            textResId = _textResId;
            iconResId = _iconResId;
            mShowLine = false;
            mIsShowUpgrade = _isShowUpgrade;
        }

        public NavigateItem(NavigateItemType _itemId,int _textResId,int _iconResId,boolean showLine) {
            itemId = _itemId;
            textResId = _textResId;
            iconResId = _iconResId;
            mShowLine = showLine;
            mIsShowUpgrade = false;
        }

        /**
         * This is the only constructor that sets an unread count; the others leave it at the int
         * default of 0.
         */
        public NavigateItem(NavigateItemType _itemId,int _textResId,int _iconResId,int messageCount) {
            itemId = _itemId;
            textResId = _textResId;
            iconResId = _iconResId;
            unreadMessageCount = messageCount;
            mShowLine = false;
            mIsShowUpgrade = false;
        }
        public boolean isShowLine() {
            return mShowLine;
        }
        public void setShowLine(boolean showLine) {
            this.mShowLine = showLine;
        }
        public NavigateItemType getItemId() {
            return itemId;
        }

        public void setItemId(NavigateItemType itemId) {
            this.itemId = itemId;
        }

        public int getTextResId() {
            return textResId;
        }

        public void setTextResId(int textResId) {
            this.textResId = textResId;
        }

        public int getIconResId() {
            return iconResId;
        }

        public void setIconResId(int iconResId) {
            this.iconResId = iconResId;
        }

        public int getUnreadMessageCount() {
            return unreadMessageCount;
        }

        public void setUnreadMessageCount(int unreadMessageCount) {
            this.unreadMessageCount = unreadMessageCount;
        }

        public boolean isShowUpgrade() {
            return mIsShowUpgrade;
        }

        public void setIsShowUpgrade(boolean showUpgrade) {
            mIsShowUpgrade = showUpgrade;
        }
    }
}
