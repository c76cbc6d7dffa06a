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

		@Override
		public boolean equals(Object o) {
			return o instanceof ProcessInfoWrapper && processInfo.getPackageName()
					.equals(((ProcessInfoWrapper) o).processInfo.getPackageName());
		}

		@Override
		public int hashCode() {
			return processInfo.getPackageName().hashCode();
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
	 * One row of a settings screen: its title and whether its switch is on. The settings screens
	 * show every row as a toggle row, so the other values formatItem takes are not kept.
	 */
	public static class AppSetItem {
		public int mTitleId;
		public boolean mChecked;

		public static AppSetItem formatItem(int iconId, AppSetItemType type, GapType gapType,
				int titleId, int summaryId, String value, boolean checked) {
			AppSetItem item = new AppSetItem();
			item.mTitleId = titleId;
			item.mChecked = checked;
			return item;
		}
	}
}
