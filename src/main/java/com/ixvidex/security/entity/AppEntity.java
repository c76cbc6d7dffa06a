package com.ixvidex.security.entity;

import android.graphics.drawable.Drawable;

import app.config.ProcessInfo;

/**
 * Entity types shared by the scan screens, the settings screens and the home cards.
 */
public class AppEntity {

	/**
	 * The kind of scan a screen runs.
	 */
	public enum ProcessType {
		CPU_COOLER
	}

	/**
	 * A listed running process with its app icon. Two wrappers are equal when their package is.
	 */
	public static class ProcessInfoWrapper {
		public ProcessInfo processInfo;
		public Drawable appIcon;
		/** Only selected entries are killed when cleaning. */
		public boolean selected = true;

		private String packageName() {
			return processInfo == null ? null : processInfo.getPackageName();
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof ProcessInfoWrapper)) {
				return false;
			}
			String pkg = packageName();
			String other = ((ProcessInfoWrapper) o).packageName();
			return pkg == null ? other == null : pkg.equals(other);
		}

		@Override
		public int hashCode() {
			String pkg = packageName();
			return pkg == null ? 0 : pkg.hashCode();
		}
	}

	public enum AppSetItemType {
		TOGGLE
	}

	/**
	 * The gap drawn below a settings row.
	 */
	public enum GapType {
		NONE
	}

	/**
	 * One row of a settings screen. An id of -1 means none.
	 */
	public static class AppSetItem {
		public int mIconId;
		public AppSetItemType mType;
		public GapType mGapType;
		public int mTitleId;
		public int mSummaryId;
		public String mValue;
		public boolean mChecked;

		public static AppSetItem formatItem(int iconId, AppSetItemType type, GapType gapType,
				int titleId, int summaryId, String value, boolean checked) {
			AppSetItem item = new AppSetItem();
			item.mIconId = iconId;
			item.mType = type;
			item.mGapType = gapType;
			item.mTitleId = titleId;
			item.mSummaryId = summaryId;
			item.mValue = value;
			item.mChecked = checked;
			return item;
		}
	}
}
