/*
 * Modal authorization prompt with a title, HTML content and accept and reject buttons, which
 * reports the user's choice through OnDialogListener. The constructor sizes the dialog and
 * inflates its layout. onCreate sets that layout as the content, finds the child views, applies
 * any overrides from AuthDialogConfig, then wires the buttons. If any step in onCreate throws, the
 * dialog is dismissed and the throwable goes to the listener's onError.
 */
package com.mob.commons.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mob.RHolder;
import com.mob.commons.dialog.utils.ResourceUtils;
import com.mob.tools.MobLog;
import com.mob.tools.utils.ReflectHelper;

public class AuthorizeDialog extends AlertDialog {

	private Context context;
	private OnDialogListener listener;
	
	private AuthDialogConfig config; // Customize UI
	private ViewGroup dialogView;
	/**
	 * Width in pixels, computed once in the constructor. It is zero when the screen size cannot be
	 * read.
	 */
	private int dialogWidth;
	
	private TextView titleView;		// Dialog title
	private TextView contentView;	// Dialog content
	private TextView acceptView;	// Dialog confirm button
	private TextView rejectView;	// Dialog cancel button
	
	public AuthorizeDialog(Context context, AuthDialogConfig config, OnDialogListener listener) {
		super(context, RHolder.getInstance().getDialogThemeId());
		this.context = context;
		this.config = config;
		this.listener = listener;			
		// Takes 70% of the height in landscape and 70% of the width otherwise. For example, a
		// 1080x1920 portrait screen gives (int)(1080 * 0.7) = 756.
		if(this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			dialogWidth = (int) (getScreenHeight(this.context) * 0.7);
		} else {
			dialogWidth = (int) (getScreenWidth(this.context) * 0.7);
		}
		
		// With both turned off, the back key and touches outside do not close the dialog, so only
		// the buttons dismiss it.
		this.setCancelable(false);
		this.setCanceledOnTouchOutside(false);
		
		// Inflated with no parent; its size comes from the layout params that onCreate passes to
		// setContentView.
		dialogView = (ViewGroup) LayoutInflater.from(this.context).inflate(RHolder.getInstance().getDialogLayoutId(), null);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(dialogWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 0f);
		try {
			setContentView(dialogView, mLayoutParams);
			
			initViews();
			bindButtonListeners();
		} catch(Throwable t) {
			MobLog.getInstance().d(t);
			dismiss();
			listener.onError(t);
		}
	}
	
	private void initViews() {
		// Title, content and button row sit at child indexes 0, 2 and 4; ids are the fallback
		titleView = (TextView) dialogView.getChildAt(0);
		// getChildAt returns null when there are too few children, and then the id lookup is used.
		// A child of the wrong type fails the cast instead, and onCreate's catch handles that.
		if (titleView == null) {
			titleView = (TextView) dialogView.findViewById(ResourceUtils.getIdRes(context, "mobcommon_authorize_dialog_title_tv"));
		}
		ScrollView sv = (ScrollView) dialogView.getChildAt(2);
		if(sv != null) {
			contentView = (TextView) sv.getChildAt(0);
			if(contentView == null) {
				contentView = (TextView) dialogView.findViewById(ResourceUtils.getIdRes(context, "mobcommon_authorize_dialog_content_tv"));
			}
		}
		
		if(contentView != null) {
			// Lets links in the HTML content be clicked.
			contentView.setMovementMethod(LinkMovementMethod.getInstance());
		}

		// Inside the button row, reject is at index 0 and accept at index 2.
		LinearLayout buttonsLayout = (LinearLayout) dialogView.getChildAt(4);
		if(buttonsLayout != null) {
			rejectView = (TextView) buttonsLayout.getChildAt(0);
			if(rejectView == null) {
				rejectView = (TextView) dialogView.findViewById(ResourceUtils.getIdRes(context, "mobcommon_authorize_dialog_reject_tv"));
			}
			
			acceptView = (TextView) buttonsLayout.getChildAt(2);
			if(acceptView == null) {
				acceptView = (TextView) dialogView.findViewById(ResourceUtils.getIdRes(context, "mobcommon_authorize_dialog_accept_tv"));
			}
		}
		// Runs after the lookups because it writes to the views just found.
		applyCustomStyle();
	}
	
	private void applyCustomStyle() {
		// Any error while styling is only logged, so the dialog still shows with the layout's
		// defaults for whatever was not applied yet.
		try {
			if(config != null) {
				// Dialog title and its text size
				int titleTextSize = config.getTitleTextSize();
				// A size of zero or less keeps the layout's size. setTextSize takes the value in
				// sp.
				if(titleTextSize > 0) {
					titleView.setTextSize(titleTextSize);
				}
				String title = config.getTitle();
				if(!TextUtils.isEmpty(title)) {
					titleView.setText(title);
				}

				// Dialog content
				String content = config.getContent();
				if(!TextUtils.isEmpty(content)) {
					Spanned spanned = Html.fromHtml(content);
					if(spanned != null) {
						contentView.setText(spanned);
					}
				}

				// Dialog accept button
				String acceptText = config.getAcceptText();
				if(!TextUtils.isEmpty(acceptText)) {
					acceptView.setText(acceptText);
				}

				// Dialog reject button
				String rejectText = config.getRejectText();
				if(!TextUtils.isEmpty(rejectText)) {
					rejectView.setText(rejectText);
				}
				
				// Dialog background color
				GradientDrawable backgroundDrawable = (GradientDrawable) dialogView.getBackground();
				// The cast above requires a GradientDrawable. Any other background type throws,
				// and the outer catch then skips all later styling.
				if(backgroundDrawable != null) {
					int backgroundColor = ResourceUtils.toColor(config.getBackgroundColor());
					// A color of 0 from the resource path counts as unset, so the string form is
					// tried next, for example "#FF0000" parsed by Color.parseColor. A fully
					// transparent color therefore cannot be set this way.
					if(backgroundColor != 0) {
						backgroundDrawable.setColor(backgroundColor);
					} else {
						String backgroundColorRGBString = config.getBackgroundColorString();
						if(!TextUtils.isEmpty(backgroundColorRGBString)) {
							try {
								int backgroundColor2 = Color.parseColor(backgroundColorRGBString);
								backgroundDrawable.setColor(backgroundColor2);
							} catch (Throwable t) {
								// An unparsable string is logged, and the background keeps its
								// current color.
								MobLog.getInstance().e("Parse color failed", t);
							}
						}
					}
				}
				
				// Accept button background
				GradientDrawable acceptButtonBackgroundDrawable = (GradientDrawable) acceptView.getBackground();
				// Same order as the dialog background: the resource color first, then the color
				// string.
				if(acceptButtonBackgroundDrawable != null) {
					int acceptButtonBackgroundColor = ResourceUtils.toColor(config.getAcceptBackgroundColor());
					if(acceptButtonBackgroundColor != 0) {
						acceptButtonBackgroundDrawable.setColor(acceptButtonBackgroundColor);
					} else {
						String acceptButtonBackgroundColorRGBString = config.getAcceptBackgroundColorString();
						if(!TextUtils.isEmpty(acceptButtonBackgroundColorRGBString)) {
							try {
								int acceptButtonBackgroundColor2 = Color.parseColor(acceptButtonBackgroundColorRGBString);
								acceptButtonBackgroundDrawable.setColor(acceptButtonBackgroundColor2);
							} catch (Throwable t) {
								MobLog.getInstance().e("Parse color failed", t);
							}
						}
					}
				}
				
				// Reject button background
				GradientDrawable rejectButtonBackgroundDrawable = (GradientDrawable) rejectView.getBackground();
				// Same resource-then-string order for the reject button.
				if(rejectButtonBackgroundDrawable != null) {
					int rejectButtonBackgroundColor = ResourceUtils.toColor(config.getRejectBackgroundColor());
					if(rejectButtonBackgroundColor != 0) {
						rejectButtonBackgroundDrawable.setColor(rejectButtonBackgroundColor);
					} else {
						String rejectButtonBackgroundColorRGBString = config.getRejectBackgroundColorString();
						if(!TextUtils.isEmpty(rejectButtonBackgroundColorRGBString)) {
							try {
								int rejectButtonBackgroundColor2 = Color.parseColor(rejectButtonBackgroundColorRGBString);
								rejectButtonBackgroundDrawable.setColor(rejectButtonBackgroundColor2);
							} catch (Throwable t) {
								MobLog.getInstance().e("Parse color failed", t);
							}
						}
					}
				}
			}
		} catch (Throwable t) {
			MobLog.getInstance().e(t, "Customize auth dialog ui exception.");
		}
	}
	
	private void bindButtonListeners() {
		acceptView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses before calling the listener. The isShowing check avoids dismissing a
				// dialog that is already closed.
				if (isShowing()) {
					dismiss();
				}
				if (listener != null){
					listener.onAgree();
				}
			}
		});
		rejectView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same order as accept: dismiss first, then report the refusal.
				if (isShowing()) {
					dismiss();
				}
				if (listener != null) {
					listener.onDisagree();
				}
			}
		});
	}
	
	private int getScreenWidth(Context context) {
		int[] size = getScreenSize(context);
		return size[0];
	}

	private int getScreenHeight(Context context) {
		int[] size = getScreenSize(context);
		return size[1];
	}
	
	@SuppressWarnings("deprecation")
	private int[] getScreenSize(Context context) {
		WindowManager wm = null;
		try {
			Object serviceObj = context.getSystemService(Context.WINDOW_SERVICE);
			wm = (WindowManager) serviceObj;
		} catch (Throwable t) {
			MobLog.getInstance().w(t, "get ScreenSize Exception");
		}
		if (wm == null) {
			return new int[] {0, 0};
		}

		Display display = wm.getDefaultDisplay();
		// Below API 13 the size comes from getMetrics. From API 13 on, getRealSize is called by
		// reflection.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
			DisplayMetrics dm = new DisplayMetrics();
			display.getMetrics(dm);
			return new int[] {dm.widthPixels, dm.heightPixels};
		}

		// API 13 and above
		Point outSize = new Point();
		try {
			ReflectHelper.invokeInstanceMethod(display, "getRealSize", outSize);
		} catch(Throwable t) {
			MobLog.getInstance().w(t, "get SCreenSize Exception");
			// A failed reflective call gives {0, 0}, which leaves dialogWidth at zero.
			return new int[] {0, 0};
		}
		return new int[] {outSize.x, outSize.y};
	}


}
