// Stand-in for Google Play Services' +1 button, which no reachable registry serves:
// a frame holding one "+1" button that, once initialized, hands its listener an Intent viewing the url.
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

public class PlusOneButton extends FrameLayout {
	
	public static final int SIZE_SMALL = 0, SIZE_MEDIUM = 1, SIZE_TALL = 2, SIZE_STANDARD = 3;
	public static final int ANNOTATION_NONE = 0;
	
	public int size = SIZE_STANDARD, annotation = ANNOTATION_NONE;
	private final Button button;
	
	public interface OnPlusOneClickListener {
		void onPlusOneClick(Intent intent);
	}
	
	public PlusOneButton(Context context) {
		super(context);
		button = new Button(context);
		button.setText("+1");
		addView(button);
	}
	
	public void setSize(int size) {
		this.size = size;
	}
	
	public void setAnnotation(int annotation) {
		this.annotation = annotation;
	}
	
	public void initialize(final String url, final OnPlusOneClickListener listener) {
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onPlusOneClick(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		});
	}
}
