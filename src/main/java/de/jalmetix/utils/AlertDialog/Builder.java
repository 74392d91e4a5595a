package de.jalmetix.utils.AlertDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import de.jalmetix.main.RMActivity;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.RMLayoutInflater;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Dialog builder that inflates its own frame layout instead of the platform one. It also records
 * the settings it was given, so a dialog that could not be shown can be rebuilt later on another
 * context by recreateBuilder.
 */
public class Builder extends android.app.AlertDialog.Builder {
	
	/** tag name */
	private final static String TAG = Builder.class.getName();
	
	/**
	 * A queue of dialogs that could not be shown because the app itself
	 * is in the background.
	 * 
	 * checkForDialogsNotShownYet(...) tries to show them again.
	 */
	private static Queue<Builder> dialogsNotShownYet = new LinkedList<Builder>();
	
	/** the alert dialog */
	private AlertDialog mDialog;
	/** title */
	private TextView mTitle;
	/** message */
	private TextView mMessage;
	/** buttons */
	private TextView mPositiveButton, mNeutralButton, mNegativeButton;
	/** frame for the content */
	private ViewGroup mFrameContent, mFrameContentNoScroll;
	/** list view for the items */
	private ListView mLVItems;
	/** content of the list view items */
	private CharSequence[] mItems;
	/** Root view of the dialog - background! */
	private View mRoot;
	/** view group's for the buttons */
	private ViewGroup mVGButtons, mSVGButtons;
	
	/**
	 * -1 means "not set", so recreateBuilder picks the matching constructor.
	 */
	private int themeResId = -1;
	private int layoutResId = -1;
	private CharSequence title = null;
	private CharSequence message = null;
	/**
	 * Tri-state: -1 never set, 0 false, 1 true. When it is -1, a recreated builder keeps its
	 * default.
	 */
	private int cancelable = -1;
	private CharSequence positiveButtonText = null;
	private View.OnClickListener  positiveButtonListener = null;
	private CharSequence neutralButtonText = null;
	private View.OnClickListener  neutralButtonListener = null;
	private CharSequence negativeButtonText = null;
	private View.OnClickListener  negativeButtonListener = null;
	private DialogInterface.OnCancelListener onCancelListener = null;
	private DialogInterface.OnDismissListener onDismissListener = null;
	
	/**
	 * Constructor for the dialog builder.
	 */
	public Builder(final Context context, int theme, int layout) {
		// The base builder holds only context and theme here. The platform dialog made from it in
		// inflateDialogView is therefore empty, and all visible content comes from the inflated
		// frame.
		super(context, theme);
		
		// Inflate and setup the dialog view
		inflateDialogView(context, layout);
		// Recorded after inflation; recreateBuilder passes both values to the three-argument
		// constructor.
		themeResId = theme;
		layoutResId = layout;
	}
	
	public Builder() {
		this(RMActivity.getForegroundActivity());
	}
	
	public Builder(final Context context) {
		this(context, R.style.MyAlertDialogTheme);
	}
	
	public Builder(final Context context, int theme) {
		this(context, theme, R.layout.rm_dialog_frame);
		themeResId = theme;
	}
	
	/**
	 * Inflate and setup the dialog view for later use
	 */
	protected void inflateDialogView (Context context, int layout) {
		// Inflate the root 'frame' view
		View frame = RMLayoutInflater.from(context).inflate(layout, null);
		
		// save the root view
		mRoot = frame.findViewById(R.id.rm_dialog_root);
		
		// get title, message, button and content views
		mTitle = (TextView) frame.findViewById(R.id.tvTitle);
		mMessage = (TextView) frame.findViewById(R.id.tvMessage);
		mPositiveButton = (TextView) frame.findViewById(R.id.btnPositive);
		mNeutralButton = (TextView) frame.findViewById(R.id.btnNeutral);
		mNegativeButton = (TextView) frame.findViewById(R.id.btnNegative);
		mVGButtons = (ViewGroup) frame.findViewById(R.id.vgButtons);
		// svgButtons is looked up inside vgButtons, so the layout must nest it there.
		mSVGButtons = (ViewGroup) mVGButtons.findViewById(R.id.svgButtons);
		mFrameContent = (ViewGroup) frame.findViewById(R.id.frameContent);
		mFrameContentNoScroll = (ViewGroup) frame.findViewById(R.id.frameContentNoScroll);
		mLVItems = (ListView) frame.findViewById(R.id.lvItems);
		
		// create the dialog
		mDialog = new AlertDialog(super.create());
		
		/**
		 * Make sure the scrollView has always the correct height:
		 * the height of its content, but at most 406dp
		 */
		final View scrollView = frame.findViewById(R.id.scrollView);
		if (scrollView != null) {
			final View llScrollView = scrollView.findViewById(R.id.llScrollView);
			if (llScrollView != null) {
				ViewTreeObserver vto = llScrollView.getViewTreeObserver();
				vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						ViewGroup.LayoutParams params = scrollView.getLayoutParams();
						// The content is capped at 406dp. For example, if that converts to 812 px,
						// content 1000 px high gives 812 and content 300 px high gives 300. The
						// listener stays registered and runs on every layout pass.
						params.height = (int) Math.min(llScrollView.getHeight(), CommonUtils.convertDpToPixel(406));
						scrollView.setLayoutParams(params);
					}
				});
			}
		}
		
		// set the inflated view
		mDialog.setView(frame);
	}
	
	/**
	 * Set the Cancelable flag for this dialog.
	 * 
	 * @param cancelable  Iff true, the dialog is cancelable.
	 * @return this
	 */
	@Override public Builder setCancelable(boolean cancelable) {
		// Applied to the existing dialog, since the base builder's state is no longer read.
		mDialog.setCancelable(cancelable);
		this.cancelable = cancelable ? 1 : 0;
		
		return this;
	}
	
	public EditText addEditText (String text) {
		EditText input = new EditText(new ContextThemeWrapper(getContext(), R.style.MyAlertDialogTheme));
		
		input.setHint(CommonUtils.translateString("message_to_mission_participants")); //$NON-NLS-1$
		input.setHintTextColor(getContext().getResources().getColor(R.color.hintEditText));
		
		input.setFocusable(true);
		input.setFocusableInTouchMode(true);
		input.setClickable(true);
		input.setCursorVisible(true);
		input.setSelectAllOnFocus(true);
		
		setView(input);
		
		return input;
	}
	
	/**
	 * Add a new view to the frame
	 * 
	 * @param view The view to add
	 * @return this
	 */
	@Override public Builder setView (View view) {
		// Both frames are cleared, so only one content view is shown at a time, either scrolling
		// or not.
		mFrameContent.removeAllViews();
		mFrameContentNoScroll.removeAllViews();
		mFrameContent.addView(view);
		
		return this;
	}
	
	public Builder setViewNoScroll (View view) {
		mFrameContent.removeAllViews();
		mFrameContentNoScroll.removeAllViews();
		mFrameContentNoScroll.addView(view);
		
		return this;
	}
	
	/**
	 * Set the title text.
	 * 
	 * @param title  The message to set.
	 * @return this
	 */
	@Override public Builder setTitle(CharSequence title) {
		mTitle.setText(title);
		mTitle.setVisibility(View.VISIBLE);
		this.title = title;
		
		return this;
	}
	
	@Override public Builder setTitle(int titleId) {
		return setTitle(getContext().getText(titleId));
	}
	
	/**
	 * Set the message text.
	 * 
	 * @param messageId  The resource id of the message to set.
	 * @return this
	 */
	@Override public android.app.AlertDialog.Builder setMessage(int messageId) {
		mMessage.setText(messageId);
		// Reads back the resolved text so recreateBuilder can replay it as a CharSequence.
		message = mMessage.getText();
		mMessage.setVisibility(View.VISIBLE);
		
		return this;
	}
	
	/**
	 * Set the message text.
	 * 
	 * @param message  The message to set.
	 * @return this
	 */
	@Override public Builder setMessage(CharSequence message) {
		mMessage.setText(message);
		this.message = message;
		mMessage.setVisibility(View.VISIBLE);
		
		return this;
	}
	
	/**
	 * Change the button layout to be vertical.
	 * 
	 * @return this
	 */
	public Builder setVerticalButtonLayout() {
		// Every moved button gets the neutral button's layout params, and they all share that one
		// object.
		ViewGroup.LayoutParams lp = mNeutralButton.getLayoutParams();
		
		// Always takes child 0, because each removal shifts the remaining children down.
		while (mSVGButtons.getChildCount() > 0) {
			View child = mSVGButtons.getChildAt(0);
			mSVGButtons.removeView(child);
			mVGButtons.addView(child, lp);
		}
		mSVGButtons.setVisibility(View.GONE);
		
		return this;
	}
	
	/**
	 * Adjust the visibility of buttons when using custom layouts
	 * @param view
	 */
	protected void adjustButtonVisibility(View view) {
		// Runs only when the button is still hidden. It shows the button, shows the inner row if
		// any of its children is visible, and then shows the whole button area.
		if (view.getVisibility() != View.VISIBLE) {
			view.setVisibility(View.VISIBLE);
			for (int i=0; i<mSVGButtons.getChildCount(); ++i) {
				View child = mSVGButtons.getChildAt(i);
				if (child.getVisibility()==View.VISIBLE) {
					mSVGButtons.setVisibility(View.VISIBLE);
					boolean isTextView = child instanceof TextView;
				}
			}
			mVGButtons.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Set a listener to be invoked when the positive button of the dialog is pressed.
	 * 
	 * @param textId     The resource id of the text to display in the positive button
	 * @param listener   The {@link DialogInterface.OnClickListener} to use.
	 * @return this
	 */
	@Override public android.app.AlertDialog.Builder setPositiveButton(int textId, final DialogInterface.OnClickListener listener) {
		// The DialogInterface variants dismiss the dialog before calling the listener; a null
		// listener only dismisses.
		return setPositiveButton(textId, new View.OnClickListener(){
			public void onClick(View v) {
				mDialog.dismiss();
				if (listener!=null)
					listener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
			}
		});
	}
	
	/**
	 * Set a listener to be invoked when the positive button of the dialog is pressed.
	 * 
	 * @param text The text to display in the positive button
	 * @param listener   The {@link DialogInterface.OnClickListener} to use.
	 * @return this
	 */
	@Override public Builder setPositiveButton(CharSequence text, final DialogInterface.OnClickListener listener) {
		return setPositiveButton(text, new View.OnClickListener(){
			public void onClick(View v) {
				mDialog.dismiss();
				if (listener!=null)
					listener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
			}
		});
	}
	
	/**
	 * Set a listener to be invoked when the positive button of the dialog is pressed.
	 * 
	 * @param textId     The resource id of the text to display in the positive button
	 * @param listener   The {@link View.OnClickListener} to use.
	 * @return this
	 */
	protected Builder setPositiveButton(int textId, final android.view.View.OnClickListener listener) {
		// Visibility is adjusted before the text is set, so the button area is shown on the first
		// button added.
		adjustButtonVisibility(mPositiveButton);
		mPositiveButton.setText(textId);
		mPositiveButton.setOnClickListener(listener);
		// Stores the resolved string rather than the id, for recreateBuilder.
		positiveButtonText = mPositiveButton.getText();
		positiveButtonListener = listener;
		
		return this;
	}
	
	/**
	 * Set a listener to be invoked when the positive button of the dialog is pressed.
	 * 
	 * @param text The text to display in the positive button
	 * @param listener   The {@link View.OnClickListener} to use.
	 * @return this
	 */
	protected Builder setPositiveButton(CharSequence text, final android.view.View.OnClickListener listener) {
		adjustButtonVisibility(mPositiveButton);
		mPositiveButton.setText(text);
		mPositiveButton.setOnClickListener(listener);
		positiveButtonText = text;
		positiveButtonListener = listener;
		
		return this;
	}
	
	/**
	 * Set a listener to be invoked when the neutral button of the dialog is pressed.
	 * 
	 * @param textId     The resource id of the text to display in the neutral button
	 * @param listener   The {@link DialogInterface.OnClickListener} to use.
	 * @return this
	 */
	@Override public android.app.AlertDialog.Builder setNeutralButton(int textId, final DialogInterface.OnClickListener listener) {
		return setNeutralButton(textId, new View.OnClickListener(){
			public void onClick(View v) {
				mDialog.dismiss();
				if (listener!=null)
					listener.onClick(mDialog, DialogInterface.BUTTON_NEUTRAL);
			}
		});
	}
	
	/**
	 * Set a listener to be invoked when the neutral button of the dialog is pressed.
	 * 
	 * @param text The text to display in the neutral button
	 * @param listener   The {@link DialogInterface.OnClickListener} to use.
	 * @return this
	 */
	@Override public Builder setNeutralButton(CharSequence text, final DialogInterface.OnClickListener listener) {
		return setNeutralButton(text, new View.OnClickListener() {
			public void onClick(View v) {
				mDialog.dismiss();
				if (listener!=null)
					listener.onClick(mDialog, DialogInterface.BUTTON_NEUTRAL);
			}
		});
	}
	
	/**
	 * Set a listener to be invoked when the neutral button of the dialog is pressed.
	 * 
	 * @param textId     The resource id of the text to display in the neutral button
	 * @param listener   The {@link View.OnClickListener} to use.
	 * @return this
	 */
	protected Builder setNeutralButton(int textId, final android.view.View.OnClickListener listener) {
		adjustButtonVisibility(mNeutralButton);
		mNeutralButton.setText(textId);
		mNeutralButton.setOnClickListener(listener);
		neutralButtonText = mNeutralButton.getText();
		neutralButtonListener = listener;
		
		return this;
	}
	
	/**
	 * Set a listener to be invoked when the neutral button of the dialog is pressed.
	 * 
	 * @param text The text to display in the neutral button
	 * @param listener   The {@link View.OnClickListener} to use.
	 * @return this
	 */
	protected Builder setNeutralButton(CharSequence text, final android.view.View.OnClickListener listener) {
		adjustButtonVisibility(mNeutralButton);
		mNeutralButton.setText(text);
		mNeutralButton.setOnClickListener(listener);
		neutralButtonText = text;
		neutralButtonListener = listener;
		
		return this;
	}
	
	/**
	 * Set a listener to be invoked when the negative button of the dialog is pressed.
	 * 
	 * @param textId     The resource id of the text to display in the negative button
	 * @param listener   The {@link DialogInterface.OnClickListener} to use.
	 * @return this
	 */
	@Override public android.app.AlertDialog.Builder setNegativeButton(int textId, final DialogInterface.OnClickListener listener) {
		return setNegativeButton(textId, new View.OnClickListener(){
			public void onClick(View v) {
				mDialog.dismiss();
				if (listener!=null)
					listener.onClick(mDialog, DialogInterface.BUTTON_NEGATIVE);
			}
		});
	}
	
	/**
	 * Set a listener to be invoked when the negative button of the dialog is pressed.
	 * 
	 * @param text The text to display in the negative button
	 * @param listener   The {@link DialogInterface.OnClickListener} to use.
	 * @return this
	 */
	@Override public Builder setNegativeButton(CharSequence text, final DialogInterface.OnClickListener listener) {
		return setNegativeButton(text, new View.OnClickListener(){
			public void onClick(View v) {
				mDialog.dismiss();
				if (listener!=null)
					listener.onClick(mDialog, DialogInterface.BUTTON_NEGATIVE);
			}
		});
	}
	
	/**
	 * Set a listener to be invoked when the negative button of the dialog is pressed.
	 * 
	 * @param textId     The resource id of the text to display in the negative button
	 * @param listener   The {@link View.OnClickListener} to use.
	 * @return this
	 */
	protected Builder setNegativeButton(int textId, final android.view.View.OnClickListener listener) {
		adjustButtonVisibility(mNegativeButton);
		mNegativeButton.setText(textId);
		mNegativeButton.setOnClickListener(listener);
		negativeButtonText = mNegativeButton.getText();
		negativeButtonListener = listener;
		
		return this;
	}
	
	/**
	 * Set a listener to be invoked when the negative button of the dialog is pressed.
	 * 
	 * @param text The text to display in the negative button
	 * @param listener   The {@link View.OnClickListener} to use.
	 * @return this
	 */
	protected Builder setNegativeButton(CharSequence text, final android.view.View.OnClickListener listener) {
		adjustButtonVisibility(mNegativeButton);
		mNegativeButton.setText(text);
		mNegativeButton.setOnClickListener(listener);
		negativeButtonText = text;
		negativeButtonListener = listener;
		
		return this;
	}
	
	/**
	 * Get the root view of the dialog - background! 
	 * @return the root view
	 */
	public View getRootView() {
		return mRoot;
	}
	
	/**
	 * Create the dialog without showing it.
	 * 
	 * @return the dialog
	 */
	@Override public AlertDialog create() {
		// Unlike show(), a failed registration here never falls back to adjusting the window.
		setupOnShowAndOnDimissListeners();
		addDialog(false);
		
		return mDialog;
	}
	
	/**
	 * If the context's class has a public addDialog(WeakReference), it is handed a weak reference
	 * to the dialog. If the method is missing, inaccessible or throws, the stack trace is printed
	 * and, when adjustWindow is true, CommonUtils.adjustDialogWindow is used instead.
	 */
	private void addDialog(boolean adjustWindow) {
		try {
			// the context is asked to keep track of the dialog, if it offers addDialog(WeakReference); getContext() is the
			// platform builder's theme wrapper around it
			Context context = ((ContextThemeWrapper) getContext()).getBaseContext();
			Method m = context.getClass().getMethod("addDialog", new Class[]{WeakReference.class});
			m.invoke(context, new Object[] {new WeakReference<AlertDialog>(mDialog)});
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			if (adjustWindow)
				CommonUtils.adjustDialogWindow(mDialog);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			if (adjustWindow)
				CommonUtils.adjustDialogWindow(mDialog);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			if (adjustWindow)
				CommonUtils.adjustDialogWindow(mDialog);
		}
	}
	
	/**
	 * Show the dialog. If it cannot be shown, it is added to the queue
	 * of dialogs not shown yet.
	 * 
	 * @return the dialog
	 */
	@Override public AlertDialog show() {
		try {
			// Listeners are installed before show() so onShow fires for this showing.
			setupOnShowAndOnDimissListeners();
			mDialog.show();
			// Registration runs only after a successful show; a BadTokenException skips it.
			addDialog(true);
		} catch (WindowManager.BadTokenException ex) {
			Log.e(TAG, "Could not show dialog '" + mTitle.getText() + "' -- dialog has been added to the queue. " +
				       "This is probably caused by a foreground service trying to show the dialog, while the " +
					   "app itself is not running anymore. ("+ex.getMessage()+")");
			// The builder is queued, not the dialog. It is rebuilt on a new context later, because
			// the old window token is unusable.
			dialogsNotShownYet.add(this);
		}
		
		return mDialog;
	}
	
	private void setupOnShowAndOnDimissListeners() {
		mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				// Inform the current activity that a dialog has been shown
				RMActivity currentRMActivity = RMActivity.getForegroundActivity();
				if (currentRMActivity != null)
					currentRMActivity.onDialogShown();
			}
		});
		// This replaces any dismiss listener on the dialog. The caller's listener is reached
		// through onDismissListener, which is called before the foreground activity is informed.
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// call original listener
				if (onDismissListener != null)
					onDismissListener.onDismiss(dialog);
				
				// Inform the current activity that a dialog has been dismissed
				RMActivity currentRMActivity = RMActivity.getForegroundActivity();
				if (currentRMActivity != null)
					currentRMActivity.onDialogDismissed();
			}
		});
	}
	
	/**
	 * Set a list of items to be displayed in the dialog as the content, you will be notified of the
	 * selected item via the supplied listener.
	 * 
	 * @param items    the strings to be displayed in a list
	 * @param listener notifies the manager of the item that was selected.
	 */
	@Override public Builder setItems(CharSequence[] items, final DialogInterface.OnClickListener listener) {
		
		mItems = items;
		mLVItems.setAdapter (new ArrayAdapter<CharSequence>(getContext(), R.layout.list_item_dialog, mItems));
		mLVItems.setVisibility(View.VISIBLE);
		mLVItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int idx, long id) {
				mDialog.dismiss();
				// Unlike the buttons, the listener must be non-null here. idx is the clicked
				// item's position in items.
				listener.onClick(mDialog, idx);
			}
		});
		
		return this;
	}
	
	@Override public Builder setOnCancelListener(final DialogInterface.OnCancelListener onCancelListener) {
		// onCancelListener must be non-null when a cancel occurs.
		mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				onCancelListener.onCancel(dialog);
				// Inform the current activity that a dialog has been dismissed
				RMActivity currentRMActivity = RMActivity.getForegroundActivity();
				if (currentRMActivity != null)
					currentRMActivity.onDialogDismissed();
			}
		});
		// Kept unwrapped, so recreateBuilder wraps it only once.
		this.onCancelListener = onCancelListener;
		
		return this;
	}
	
	@Override public Builder setOnDismissListener (DialogInterface.OnDismissListener listener) {
		onDismissListener = listener;
		// Stored so the dismiss listener set up in setupOnShowAndOnDimissListeners can forward to
		// it.
		super.setOnDismissListener(listener);
		
		return this;
	}
	
	public TextView getPositiveButton() {
		return mPositiveButton;
	}
	
	/**
	 * A method to check all dialogs that are in the "not shown yet"-list and try to show them now.
	 * 
	 * @param context The context used to recreate the builders of the queued dialogs.
	 */
	public static void checkForDialogsNotShownYet(Context context) {
		// The queue is fully drained before any show runs, because each show is posted 500 ms
		// later on the main thread. A builder that fails again is queued for the next call, not
		// for this loop.
		while (dialogsNotShownYet != null && dialogsNotShownYet.size() > 0) {
			Builder b = dialogsNotShownYet.poll();
			if (b != null) {
				final Builder builder = b.recreateBuilder(context);
				CommonUtils.runOnMainThread(new Runnable() {
					@Override
					public void run() {
						builder.show();
					}
				}, 500l);
			}
		}
	}
	
	public Builder recreateBuilder(Context context) {
		// recreate the builder
		Builder b;
		// Uses the most specific constructor the recorded ids allow. Content views, items and the
		// vertical button layout are not carried over.
		if (layoutResId != -1 && themeResId != -1)
			b = new Builder(context, themeResId, layoutResId);
		else if (themeResId != -1)
			b = new Builder(context, themeResId);
		else
			b = new Builder(context);
		
		// apply the settings
		if (cancelable != -1) {
			// Maps the recorded 1 to true and 0 to false.
			b.setCancelable(cancelable > 0);
		}
		if (title != null) {
			b.setTitle(title);
		}
		if (message != null) {
			b.setMessage(message);
		}
		if (positiveButtonText != null) {
			// The new dialog is dismissed by the wrapper that setPositiveButton(CharSequence,
			// DialogInterface.OnClickListener) adds. This callback then points this builder's
			// dialog at the shown one and passes this builder's button view to the stored listener. The same
			// applies to the neutral and negative buttons below.
			b.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					mDialog = (AlertDialog) dialog;
					positiveButtonListener.onClick(mPositiveButton);
				}
			});
		}
		if (neutralButtonText != null) {
			b.setNeutralButton(neutralButtonText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					mDialog = (AlertDialog) dialog;
					neutralButtonListener.onClick(mNeutralButton);
				}
			});
		}
		if (negativeButtonText != null) {
			b.setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					mDialog = (AlertDialog) dialog;
					negativeButtonListener.onClick(mNegativeButton);
				}
			});
		}
		if (onCancelListener != null) {
			b.setOnCancelListener(onCancelListener);
		}
		if (onDismissListener != null) {
			b.setOnDismissListener(onDismissListener);
		}
		
		return b;
	}
	
}
