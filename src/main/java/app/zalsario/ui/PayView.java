/*
 * Builds the whole cashier screen in code and holds the amount being entered. A FrameLayout stacks
 * a vertical column (top strip, title bar, amount box, keypad) under a full-size transparent
 * overlay. The overlay's bottom panel holds the payment-method header and a three-column grid.
 * Keys edit inputText, which updateDisplay renders with two decimals; confirm copies it into
 * amount and shows the overlay. setTransData may preset the amount instead, which locks the keypad
 * behind the overlay, and getTransData builds the JSON handed to a payment item.
 */
package app.zalsario.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.pay.theme.PayColors;
import app.pay.theme.PayDrawables;
import app.pay.theme.ViewIds;

import util.BitmapUtils;
import util.DisplayUtils;
import com.dorsaza.synthpayplugin.widget.SquareLinearLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class PayView {
	public static final String TAG = "ZalsaRioView";

	public Activity activity;

	public LinearLayout panel;
	public FrameLayout overlay;
	public FrameLayout rootFrame;
	public LinearLayout rootLayout;
	public ImageView backView;
	/**
	 * Confirmed amount in the same hundredths as inputText; set by showOverlay, setTransData and
	 * clear, and sent as amt by getTransData.
	 */
	public long amount = 0;
	public TextView payMoneyView;

	public TextView clearView;
	public TextView backButton;
	public TextView confirmView;
	public GridView gridView;
	public TextView cashView;
	/**
	 * True when no valid amount was preset; only then can the overlay be dismissed by a tap or by
	 * back.
	 */
	public boolean editable = false;
	// 输入的金额数字(单位: 分)
	public String inputText = "";
	public DecimalFormat moneyFormat = new DecimalFormat("0.00");
	/**
	 * Raw JSON given to setTransData; getTransData parses it afresh and adds amt, leaving this
	 * string unchanged.
	 */
	public String transData;

	public PayView(Activity activity) {
		this.activity = activity;
		amount = 0;
		buildLayout();
	}

	/**
	 * A 26 dp strip in the title colour; because buildLayout adds it first, it sits at the very
	 * top, above the header.
	 */
	public final void addDivider() {
		View divider = new View(activity);
		LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(activity, 26));
		divider.setBackgroundColor(PayColors.TITLE_COLOR);
		rootLayout.addView(divider, dividerLayoutParams);
	}

	/**
	 * 44 dp title bar with the back icon pinned to the start edge and the title centred in the
	 * bar.
	 */
	public final void addHeader() {
		RelativeLayout headerLayout = new RelativeLayout(activity);
		headerLayout.setBackgroundColor(PayColors.TITLE_COLOR);
		LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(activity, 44));
		rootLayout.addView(headerLayout, headerParams);

		backView = new ImageView(activity);
		backView.setId(ViewIds.IV_BACK_ID);

		backView.setPadding(DisplayUtils.dp2px(activity, 15), DisplayUtils.dp2px(activity, 10), DisplayUtils.dp2px(activity, 20), DisplayUtils.dp2px(activity, 10));
		backView.setScaleType(ImageView.ScaleType.FIT_XY);
		backView.setImageBitmap(BitmapUtils.convertStringToBitmap(PayDrawables.BACK_ICON));
		RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(DisplayUtils.dp2px(activity, 45), DisplayUtils.dp2px(activity, 38));
		backParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
		backParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

		headerLayout.addView(backView, backParams);

		TextView title = new TextView(activity);
		title.setGravity(Gravity.CENTER);
		title.setTextSize(20);
		title.setTextColor(PayColors.WHITE);
		title.setText("收银台");
		RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		titleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		headerLayout.addView(title, titleLayoutParams);
	}

	/**
	 * Adds the label and a 55 dp box in which a weight-1 currency sign fills the spare width,
	 * pushing payMoneyView to the end edge; both are bottom-aligned in the box.
	 */
	public final void addAmountRow() {
		TextView moneyLabel = new TextView(activity);
		moneyLabel.setTextSize(20);
		moneyLabel.setTextColor(PayColors.GRAY_TEXT);
		moneyLabel.setText("交易金额:");
		moneyLabel.setGravity(Gravity.CENTER_VERTICAL);
		moneyLabel.setIncludeFontPadding(false);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(DisplayUtils.dp2px(activity, 15), DisplayUtils.dp2px(activity, 35), 0, 0);
		rootLayout.addView(moneyLabel, layoutParams);

		LinearLayout moneyLayout = new LinearLayout(activity);
		moneyLayout.setGravity(Gravity.CENTER_VERTICAL);
		moneyLayout.setOrientation(LinearLayout.HORIZONTAL);
		moneyLayout.setBackground(PayDrawables.getEditTextBg(this.activity));

		LinearLayout.LayoutParams moneyParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				DisplayUtils.dp2px(activity, 55));
		moneyParams.setMargins(DisplayUtils.dp2px(activity, 15), DisplayUtils.dp2px(activity, 23),
				DisplayUtils.dp2px(activity, 15), 0);
		rootLayout.addView(moneyLayout, moneyParams);

		TextView moneySign = new TextView(activity);
		moneySign.setGravity(Gravity.END);
		moneySign.setTextSize(25);
		moneySign.setTextColor(PayColors.FG_TXT_MONEY);
		moneySign.setText("￥");
		moneySign.setIncludeFontPadding(false);
		LinearLayout.LayoutParams moneySignParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
		moneySignParams.gravity = Gravity.BOTTOM;
		moneySignParams.weight = 1;
		moneyLayout.addView(moneySign, moneySignParams);

		payMoneyView = new TextView(activity);
		payMoneyView.setId(ViewIds.ET_MONEY);
		payMoneyView.setTextSize(35);
		payMoneyView.setTextColor(PayColors.FG_TXT_MONEY);
		payMoneyView.setText("0.00");
		payMoneyView.setIncludeFontPadding(false);
		LinearLayout.LayoutParams amountParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		amountParams.gravity = Gravity.BOTTOM;
		amountParams.setMarginEnd(DisplayUtils.dp2px(activity, 5));
		moneyLayout.addView(payMoneyView, amountParams);
	}

	public final void addKeypad() {
		// This empty weight-1 view takes up all spare height, pushing the keypad to the bottom of
		// the column.
		View divider = new View(activity);
		LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dividerParams.weight = 1;
		rootLayout.addView(divider, dividerParams);

		View dropLine = new View(activity);
		LinearLayout.LayoutParams dropLineParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		dropLine.setBackgroundColor(PayColors.DIVIDE_LINE);
		rootLayout.addView(dropLine, dropLineParams);

		SquareLinearLayout triple = new SquareLinearLayout(activity);
		triple.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams trParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		rootLayout.addView(triple, trParams);

		// The left block takes 3 of 4 width shares: three rows of digits and then a full-width 0
		// row, each with weight 1.
		LinearLayout keypadLeft = new LinearLayout(activity);
		keypadLeft.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams kbLParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
		kbLParams.weight = 3;
		triple.addView(keypadLeft, kbLParams);


		LinearLayout keypadRow1 = new LinearLayout(activity);
		// One params object is shared by all nine digit keys: zero width with weight 1 splits each
		// row into three equal keys.
		LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
		itemParams.weight = 1;
		keypadRow1.setOrientation(LinearLayout.HORIZONTAL);
		keypadLeft.addView(keypadRow1, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		keypadRow1.addView(createKeyButton("1"), itemParams);
		keypadRow1.addView(createKeyButton("2"), itemParams);
		keypadRow1.addView(createKeyButton("3"), itemParams);

		LinearLayout keypadRow2 = new LinearLayout(activity);
		keypadRow2.setOrientation(LinearLayout.HORIZONTAL);
		keypadLeft.addView(keypadRow2, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		keypadRow2.addView(createKeyButton("4"), itemParams);
		keypadRow2.addView(createKeyButton("5"), itemParams);
		keypadRow2.addView(createKeyButton("6"), itemParams);

		LinearLayout keypadRow3 = new LinearLayout(activity);
		keypadRow3.setOrientation(LinearLayout.HORIZONTAL);
		keypadLeft.addView(keypadRow3, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		keypadRow3.addView(createKeyButton("7"), itemParams);
		keypadRow3.addView(createKeyButton("8"), itemParams);
		keypadRow3.addView(createKeyButton("9"), itemParams);

		TextView keyZero = createKeyButton("0");
		keypadLeft.addView(keyZero, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		// The right block takes the last share. Its weights of 1, 1 and 2 match the left block's
		// four equal rows, so back and clear line up with rows one and two, and confirm spans the
		// last two rows.
		LinearLayout keypadRightV1 = new LinearLayout(activity);
		keypadRightV1.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
		linearLayoutParams.weight = 1;
		triple.addView(keypadRightV1, linearLayoutParams);

		backButton = createKeyButton("回退");
		LinearLayout.LayoutParams rightLineParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0);
		rightLineParams.weight = 1;
		keypadRightV1.addView(backButton, rightLineParams);
		clearView = createKeyButton("清除");

		rightLineParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0);
		rightLineParams.weight = 1;
		keypadRightV1.addView(clearView, rightLineParams);

		confirmView = createKeyButton("确定");
		confirmView.setBackground(PayDrawables.getSubmitBg(this.activity));
		confirmView.setTextColor(PayColors.getSubmitTextColor());

		rightLineParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0);
		rightLineParams.weight = 2;
		keypadRightV1.addView(confirmView, rightLineParams);
	}

	/**
	 * Three columns of stretched width based on 120 dp, a fixed height of 330 dp, and a
	 * transparent selector so that tapped cells show no highlight.
	 */
	public final void addGridView(LinearLayout layout) {
		gridView = new GridView(activity);
		gridView.setColumnWidth(DisplayUtils.dp2px(activity, 120));
		gridView.setGravity(Gravity.CENTER);
		gridView.setSelector(new ColorDrawable(PayColors.TRANS_TRANSPARENT));
		gridView.setNumColumns(3);
		gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(activity, 330));
		layout.addView(gridView, gridParams);
	}

	/**
	 * 46 dp header with the centred prompt and cashView pinned to the end edge, inset by 5 dp.
	 */
	public final void addPayTypeHeader(LinearLayout layout) {
		RelativeLayout header = new RelativeLayout(activity);
		header.setGravity(Gravity.CENTER_VERTICAL);
		header.setBackground(PayDrawables.getHeaderBg(activity));
		layout.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				DisplayUtils.dp2px(activity, 46)));

		TextView title = new TextView(activity);
		title.setText("请选择收款方式");
		title.setTextColor(PayColors.HEADER_TITLE_COLOR);
		title.setGravity(Gravity.CENTER);
		title.setTextSize(16);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		header.addView(title, titleParams);

		cashView = new TextView(activity);
		cashView.setId(ViewIds.TV_CASH);
		cashView.setText("￥ 现金");
		cashView.setTextColor(PayColors.WHITE);
		cashView.setGravity(Gravity.CENTER);
		cashView.setBackground(PayDrawables.getCashBg(activity));

		cashView.setTextSize(16);
		cashView.setPadding(DisplayUtils.dp2px(activity, 10), DisplayUtils.dp2px(activity, 5),
				DisplayUtils.dp2px(activity, 15), DisplayUtils.dp2px(activity, 5));
		RelativeLayout.LayoutParams cashParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		cashParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
		cashParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		cashParams.rightMargin = DisplayUtils.dp2px(activity, 5);

		header.addView(cashView, cashParams);
	}

	/**
	 * Puts the white panel at the bottom of the overlay and hides the overlay until confirm or a
	 * preset amount shows it; the overlay must already exist, so buildLayout calls this last.
	 */
	public final void addPaymentPanel() {
		panel = new LinearLayout(activity);
		panel.setBackgroundColor(PayColors.WHITE);
		panel.setOrientation(LinearLayout.VERTICAL);
		FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		panelParams.gravity = Gravity.BOTTOM;
		overlay.addView(panel, panelParams);
		overlay.setVisibility(View.GONE);
		addPayTypeHeader(panel);
		addGridView(panel);
	}

	/**
	 * Each key gets its own KeypadClickListener on this PayView. The text size is given in pixels
	 * from DisplayUtils.dp2px, so the user's font scale is not applied.
	 */
	public final TextView createKeyButton(String text) {
		TextView key = new TextView(this.activity);
		key.setText(text);
		key.setTextColor(Color.BLACK);
		key.setBackground(PayDrawables.getItemBg(this.activity));
		key.setGravity(Gravity.CENTER);
		key.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.dp2px(activity, 30));
		key.setOnClickListener(new KeypadClickListener(this));
		return key;
	}

	public final void buildLayout() {
		rootFrame = new FrameLayout(activity);
		rootLayout = new LinearLayout(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(layoutParams);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setBackgroundColor(PayColors.BG_SYNTH_PAY_COLOR);
		rootFrame.addView(rootLayout);

		// The overlay is added after rootLayout, so it draws above the column and gets touches
		// first.
		overlay = new FrameLayout(activity);
		overlay.setBackgroundColor(Color.TRANSPARENT);
		FrameLayout.LayoutParams overlayLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		overlay.setOnClickListener(new HideOverlayListener(this));
		rootFrame.addView(overlay, overlayLayoutParams);

		// The call order sets the top-to-bottom order of the rows.
		addDivider();
		addHeader();
		addAmountRow();
		addKeypad();
		addPaymentPanel();
	}

	public long getAmount() {
		return this.amount;
	}

	public ImageView getBackView() {
		return backView;
	}

	public TextView getCashView() {
		return cashView;
	}

	public GridView getGridViewView() {
		return gridView;
	}

	public TextView getPayMoneyView() {
		return payMoneyView;
	}

	public View getRootView() {
		return rootFrame;
	}

	/**
	 * Falls back to an empty object when transData is empty or not valid JSON, then writes amount
	 * as amt, replacing any existing value; e.g. {"x":1} with amount 1250 gives
	 * {"x":1,"amt":1250}.
	 */
	public String getTransData() {
		JSONObject data;
		if (TextUtils.isEmpty(transData)) {
			data = new JSONObject();
		} else {
			try {
				data = new JSONObject(transData);
			} catch (JSONException e) {
				data = new JSONObject();
			}
		}
		try {
			data.put("amt", amount);
		} catch (JSONException e) {
		}
		return data.toString();
	}

	/**
	 * Fixes amount from the typed digits at confirm time, so getTransData reports the confirmed
	 * figure.
	 */
	public final void showOverlay() {
		amount = parseAmount();

		overlay.setVisibility(View.VISIBLE);
	}

	/**
	 * Renders inputText as hundredths with two decimals, e.g. "12345" becomes 123.45 and "5"
	 * becomes 0.05.
	 */
	public final void updateDisplay() {
		// Empty input resets everything through clear, which also disables confirm.
		if (TextUtils.isEmpty(inputText)) {

			clear();
			return;
		}
		// Above the 99999999999 cap, the last digit is dropped and the shown text is left as it
		// was.
		if (Long.parseLong(inputText) > 99999999999L) {
			deleteLastChar();
			return;
		}
		BigDecimal b = new BigDecimal(inputText);
		BigDecimal b2 = BigDecimal.valueOf(100);
		// Dividing a whole number by 100 always terminates, so this exact divide cannot throw.
		BigDecimal result = b.divide(b2);
		double money = result.doubleValue();
		String moneyText = moneyFormat.format(money);
		payMoneyView.setText(moneyText);
	}

	/**
	 * Returns true when it used the back press to close the overlay, which is possible only in
	 * editable mode; false leaves the press to the caller.
	 */
	public boolean onKeyBack() {
		if (editable && overlay.getVisibility() == View.VISIBLE) {
			overlay.setVisibility(View.GONE);
			return true;
		}
		return false;
	}

	/**
	 * Reads amt from the JSON as a string parsed to long. An empty string, bad JSON, a missing or
	 * non-numeric amt, or a value that is zero, negative or above 99999999999 all give 0.
	 */
	public void setTransData(String transData) {
		this.transData = transData;
		if (TextUtils.isEmpty(transData)) {
			amount = 0;
		} else {
			try {
				JSONObject data = new JSONObject(transData);
				String amt = data.getString("amt");
				amount = Long.parseLong(amt);
				if (amount <= 0 || amount > 99999999999L) {
					amount = 0;
				}
			} catch (Exception e) {
				amount = 0;
			}
		}
		// With no amount, the view goes into editable mode with empty input and a tappable
		// overlay. A valid amount such as "1999" fills inputText, shows 19.99 and raises an
		// overlay that cannot be tapped away, while the keypad ignores taps.
		if (amount == 0) {
			inputText = "";
			editable = true;
			overlay.setClickable(true);
			overlay.setFocusable(true);
		} else {
			inputText = amount + "";
			editable = false;
			overlay.setVisibility(View.VISIBLE);
			overlay.setClickable(false);
			overlay.setFocusable(false);
		}
		updateDisplay();
	}

	/**
	 * A 0 on empty input is ignored, so inputText never starts with zero; e.g. 0 then 5 gives "5",
	 * but 5 then 0 gives "50", shown as 0.50.
	 */
	public final void appendKey(String key) {
		if (TextUtils.isEmpty(inputText)) {
			if ("0".equals(key)) {
				return;
			}
		}
		appendDigit(key);
	}

	/**
	 * 清零
	 */
	public void clear() {
		// Resets the confirmed amount as well as the text, and disables confirm until a positive
		// amount is typed.
		amount = 0;
		payMoneyView.setText("0.00");
		inputText = "";
		confirmView.setEnabled(false);
	}

	/**
	 * Does nothing on empty input; the caller's updateDisplay then sees the shorter text.
	 */
	public final void deleteLastChar() {
		if (!TextUtils.isEmpty(inputText)) {
			inputText = inputText.substring(0, inputText.length() - 1);
		}
	}

	/**
	 * Empty input counts as 0; otherwise the digit string is read whole, e.g. "1999" gives 1999.
	 */
	public final long parseAmount() {
		if (TextUtils.isEmpty(inputText)) {
			return 0;
		}
		BigDecimal b = new BigDecimal(inputText);
		return b.longValue();
	}

	/**
	 * Rejects a digit that would push the value past 99999999999, leaving inputText unchanged.
	 * With no leading zeros, this caps input at 11 digits, since any 12-digit string is larger.
	 */
	public final boolean appendDigit(String digit) {
		String toShow = inputText + digit;
		double amount = Double.parseDouble(toShow);
		if (amount > 99999999999.0) {
			return false;
		}
		inputText = toShow;
		return true;
	}

}
