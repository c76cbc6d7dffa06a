package com.obvivik.booster.security.v;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The wide action button of the scan screens; its title is set from code.
 */
public class ProgressButton extends Button {

	public ProgressButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBtnTitle(String title) {
		setText(title);
	}
}
