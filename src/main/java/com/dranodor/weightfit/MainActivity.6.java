package com.dranodor.weightfit;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.dranodor.weightfit.events.EnterFirstWeightDialogEvent;
import com.dranodor.weightfit.events.ManageRemoveAdsEvent;
import com.dranodor.weightfit.events.RemoveAdsEvent;
import com.dranodor.weightfit.widgets.MyNumberPicker;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.database.DatabaseReference;
import com.rentavan.charts.SimpleDataAdapter;
import java.util.Date;
import o.CustomDialog;
import o.DataHelper;
import o.DebugLog;
import o.MessageDialog;
import o.PickerStyler;
import o.PurchaseListener;
import o.ReflectionLoader;
import o.Subscribe;
import o.ThreadMode;
import o.ToolbarHost;
import o.WeightDialogCallback;
import o.WeightPickerListener;

import org.onepf.oms.OpenIabHelper;

public class MainActivity extends ToolbarHost {
	private static final short[] encodedShorts = { 45, -38, 114, 75, -555, 554, -555, 576, -478, -492, -553, -439, -475, -490, -491, -483, -497, -555, -417, -508, -486, -492, -489, -478, -504, -487, -479, -560, -459, -470, -482, -485, -535, -456, -473, -501, -477, -503, -479, -485, -575, -421, -493 };
	public static final byte[] encodedBytes;
public static  int stepCounter;
public static  int decodeKeyC;private int accentColor;
	public DataHelper dataHelper;

	private Boolean adsRemoved;

	public SimpleDataAdapter<Date, Double> dataAdapter = new SimpleDataAdapter<>();
	private CustomDialog chartDataHelper;
	private String dialogMessage;
	private String dataKey = decodeString((byte)encodedBytes[39], (byte)encodedBytes[772], (short)1236);
	private int sliderValue = 75;
	private int counter = 0;
	private boolean isDataLoaded = false;
	private MyNumberPicker weightPicker;
	private MyNumberPicker decimalPicker;
	public DatabaseReference databaseReference;
	private OpenIabHelper billingHelper;
	private PurchaseListener eventHandler = new PurchaseListener(this);

	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onEventMainThread(final RemoveAdsEvent event) {
		// A null adsRemoved counts the same as false and shows the informational dialog rather
		// than starting the purchase flow.
		if (adsRemoved != null && adsRemoved) {
			try {
				// The value 10001 is the request code passed to the purchase flow, and
				// eventHandler receives the result. A failure to start is logged and not shown to
				// the user.
				billingHelper.launchPurchaseFlow(this, decodeString((byte)encodedBytes[28], (byte)encodedBytes[1283], (short)1316), 10001, eventHandler, "");
			} catch (Exception e) {
				Crashlytics.logException(e);
			}
		} else {
			MessageDialog.Builder alertDialogBuilder;
			String message;
			String title = getString(R.string.remove_ads);
			try {
				alertDialogBuilder = new MessageDialog.Builder(this);
				alertDialogBuilder.params.title = title;
				message = getString(R.string.remove_ads_removed_message);
				alertDialogBuilder.params.message = message;
				// With no click listener the dialog only closes.
				alertDialogBuilder.params.clickListener = null;
				alertDialogBuilder.create().show();
			} catch (Exception e) {
				Crashlytics.logException(e);
			}
		}

	}

	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onEventMainThread(final ManageRemoveAdsEvent event) {
		// The package name is appended to each URI so that both targets open this app's own
		// listing.
		final String appPackageName = this.getPackageName();
		try {
			byte increment = (byte)encodedBytes[21];
			this.startActivity(new Intent(decodeString((byte)encodedBytes[711], (byte)encodedBytes[1283], (short)1457), Uri.parse(decodeString((byte)encodedBytes[201], increment, (short)(increment | 0x242)) + appPackageName)));
		} catch (ActivityNotFoundException e2) {
			Crashlytics.logException(e2);
			byte increment = (byte)encodedBytes[108];
			this.startActivity(new Intent(decodeString((byte)encodedBytes[711], (byte)encodedBytes[1283], (short)1457), Uri.parse(decodeString((byte)encodedBytes[88], increment, (short)(increment | 0x2a8)) + appPackageName)));
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onEventMainThread(EnterFirstWeightDialogEvent event) {
		// This is a sticky subscription, so an event posted before registration is still delivered
		// once the activity subscribes.
		showWeightDialog(event.enabled);
	}

	/**
	 * dataExists comes from the event. When it is false, the dialog is hidden rather than shown.
	 */
	private void showWeightDialog(final boolean dataExists) {
		try {
			DebugLog.log(decodeString((byte)encodedBytes[189], (byte)encodedBytes[6], (short)309));
			byte sizeKey = (byte)encodedBytes[711];
			byte sizeIncrement = (byte) -encodedBytes[1183];
			DebugLog.log(decodeString(sizeKey, sizeIncrement, (short)(sizeIncrement | 0x1ac)) + dataAdapter.size());
			if (dataExists) {
				boolean ready;
				try {
					ready = ((Boolean) ReflectionLoader.loadClass(decodeClassName((byte) 1, 2, (byte) 0)).getMethod("\u02b4", null).invoke(null, null)).booleanValue();
				} catch (Throwable e) {
					// Reflection wraps whatever the target throws, so this unwraps the cause. That
					// keeps the outer handler seeing the real exception and not the reflection
					// wrapper.
					throw e.getCause();
				}
				if (ready) {
					DebugLog.log(decodeString((byte)encodedBytes[711], (byte)encodedBytes[6], (short)encodedBytes[15]));
					// The mode, the default slider value and the message are picked only once.
					// Later calls reuse what was chosen the first time.
					if (!isDataLoaded) {
						String currentWeightMode;
						try {
							currentWeightMode = (String) ReflectionLoader.loadClass(decodeClassName((byte) 1, 2, (byte) 0)).getMethod("\u02cd", null).invoke(null, null);
						} catch (Throwable e) {
							throw e.getCause();
						}
						if (currentWeightMode.equals(decodeString((byte)encodedBytes[39], (byte)encodedBytes[772], (short)1236))) {
							dataKey = decodeString((byte)encodedBytes[39], (byte)encodedBytes[772], (short)1236);
							sliderValue = 75;
							dialogMessage = getResources().getString(R.string.enter_first_weight_message) + decodeString((byte)encodedBytes[22], (byte)(encodedBytes[199] + 1), (short)894);
						} else {
							String currentWeightMode2;
							try {
								currentWeightMode2 = (String) ReflectionLoader.loadClass(decodeClassName((byte) 1, 2, (byte) 0)).getMethod("\u02cd", null).invoke(null, null);
							} catch (Throwable e) {
								throw e.getCause();
							}
							if (currentWeightMode2.equals(decodeString((byte)encodedBytes[39], (byte)encodedBytes[271], (short)1443))) {
								dataKey = decodeString((byte)encodedBytes[39], (byte)encodedBytes[271], (short)1443);
								sliderValue = 165;
								dialogMessage = getResources().getString(2131099755) + decodeString((byte)encodedBytes[22], (byte)(encodedBytes[199] + 1), (short)305);
							} else {
								// When the mode matches neither known value, this value is written
								// back through the loaded class, and the dialog then uses the same
								// key and default of 165 as the second branch.
								String currentLanguageType5 = decodeString((byte)encodedBytes[39], (byte)encodedBytes[271], (short)1443);
								try {
									ReflectionLoader.loadClass(decodeClassName((byte) 1, 2, (byte) 0)).getMethod("\u141d", String.class).invoke(null, new Object[] { currentLanguageType5 });
								} catch (Throwable e) {
									throw e.getCause();
								}
								dataKey = decodeString((byte)encodedBytes[39], (byte)encodedBytes[271], (short)1443);
								sliderValue = 165;
								dialogMessage = getResources().getString(2131099755) + decodeString((byte)encodedBytes[22], (byte)(encodedBytes[199] + 1), (short)305);
							}
						}
					}
					// The dialog is built once and then reshown, so its custom view and picker
					// references stay the same across calls. It cannot be cancelled, so it only
					// closes through its callback.
					if (chartDataHelper == null) {
						chartDataHelper = new CustomDialog.Builder(this).title(R.string.new_weight).customView().positiveText(R.string.save).content(dialogMessage).positiveColor(accentColor).negativeColor(accentColor).widgetColor(accentColor).callback(new WeightDialogCallback(this)).cancelable(false).show();
					} else {
						DebugLog.log(decodeString((byte) -encodedBytes[787], (byte)encodedBytes[6], (short)115));
						chartDataHelper.show();
					}
					// The picker and label lookups run on every show, which also applies the
					// current sliderValue and counter to a reused dialog.
					View view = chartDataHelper.getCustomView();
					weightPicker = (MyNumberPicker) view.findViewById(R.id.picker);
					decimalPicker = (MyNumberPicker) view.findViewById(R.id.picker_decimal);
					TextView weightTypeTextView = (TextView) view.findViewById(R.id.tv_weight);
					PickerStyler.style(weightPicker);
					PickerStyler.style(decimalPicker);
					// The upper bound is set before the lower bound so that a previous range never
					// has its minimum above its maximum during the switch.
					weightPicker.setMaxValue(770);
					weightPicker.setMinValue(15);
					decimalPicker.setMaxValue(9);
					decimalPicker.setMinValue(0);
					// These defaults are applied first and may be replaced below by the stored
					// weight.
					weightPicker.setValue(sliderValue);
					decimalPicker.setValue(counter);
					String currentLanguageType6;
					try {
						currentLanguageType6 = (String) ReflectionLoader.loadClass(decodeClassName((byte) 1, 2, (byte) 0)).getMethod("\u02cd", null).invoke(null, null);
					} catch (Throwable e) {
						throw e.getCause();
					}
					float lastWeight;
					if (currentLanguageType6.equals(decodeString((byte)encodedBytes[39], (byte)encodedBytes[772], (short)1236))) {
						try {
							lastWeight = (Float) ReflectionLoader.loadClass(decodeClassName((byte) 1, 2, (byte) 0)).getMethod("\u05d9", null).invoke(null, null);
						} catch (Throwable e) {
							throw e.getCause();
						}
					} else {
						String str6;
						try {
							str6 = (String) ReflectionLoader.loadClass(decodeClassName((byte) 1, 2, (byte) 0)).getMethod("\u02cd", null).invoke(null, null);
						} catch (Throwable e) {
							throw e.getCause();
						}
						if (str6.equals(decodeString((byte)encodedBytes[39], (byte)encodedBytes[271], (short)1443))) {
							try {
								lastWeight = (Float) ReflectionLoader.loadClass(decodeClassName((byte) 1, 2, (byte) 0)).getMethod("\u05d9", null).invoke(null, null);
							} catch (Throwable e) {
								throw e.getCause();
							}
						} else {
							// Combined from a larger unit (14 per unit) plus the remainder
							float scaledPart;
							try {
								// Fourteen smaller units per larger unit, so 10 larger units plus
								// a remainder of 3 gives 143.
								scaledPart = (Float) ReflectionLoader.loadClass(decodeClassName((byte) 1, 2, (byte) 0)).getMethod("\u0674", null).invoke(null, null) * 14.0F;
							} catch (Throwable e) {
								throw e.getCause();
							}
							float remainderPart;
							try {
								remainderPart = (Float) ReflectionLoader.loadClass(decodeClassName((byte) 1, 2, (byte) 0)).getMethod("\u1d35", null).invoke(null, null);
							} catch (Throwable e) {
								throw e.getCause();
							}
							lastWeight = scaledPart + remainderPart;
						}
					}
					double weight = lastWeight;
					// Splits the stored weight into whole and tenths. For 72.46, decimal is about
					// 0.46, so decimalPart rounds to 5 and whole rounds to 72. A fraction of 0.96
					// or more rounds decimalPart up to 10, which is past the decimal picker's
					// maximum of 9.
					double decimal = weight % 1.0;
					int decimalPart = (int) Math.round(10.0 * decimal);
					int whole = (int) Math.round(weight - decimal);
					// Below 20 the stored weight is taken as unset, so the pickers keep the
					// defaults from sliderValue and counter.
					if (whole >= 20) {
						weightPicker.setValue(whole);
						decimalPicker.setValue(decimalPart);
					}
					// The listener is attached after the initial values are set, so the value
					// changes above do not reach it.
					weightPicker.setOnValueChangedListener(new WeightPickerListener(this));
					String str7;
					try {
						str7 = (String) ReflectionLoader.loadClass(decodeClassName((byte) 1, 2, (byte) 0)).getMethod("\u02cd", null).invoke(null, null);
					} catch (Throwable e) {
						throw e.getCause();
					}
					if (!str7.equals(decodeString((byte)encodedBytes[79], (byte)encodedBytes[19], (short)816))) {
						String str8;
						try {
							str8 = (String) ReflectionLoader.loadClass(decodeClassName((byte) 1, 2, (byte) 0)).getMethod("\u02cd", null).invoke(null, null);
						} catch (Throwable e) {
							throw e.getCause();
						}
						weightTypeTextView.setText(str8.toLowerCase());
					} else {
						weightTypeTextView.setText(decodeString((byte)encodedBytes[39], (byte)encodedBytes[17], (short)1456));
					}
					// Returning here skips the hide below, which runs only when no data exists or
					// the check reports not ready.
					return;
				}
			}
			DebugLog.log(decodeString((byte)encodedBytes[711], (byte)encodedBytes[6], (short)1053));
			if (chartDataHelper != null) {
				chartDataHelper.hide();
			}
		} catch (Throwable undeclared) {
			// Every Throwable, including the unwrapped reflection causes, leaves through rethrow,
			// so no checked exception has to be declared.
			throw rethrow(undeclared);
		}
	}
}
