/*
 * Runs the garage screen, where the player swipes through trucks and then trailers in one
 * ViewPager, buys them with coins kept in the database, and goes on to the map. The mTruckSelected
 * flag switches the pager between two adapters. It also decides which info updater runs on a page
 * change and what the select button does. Coins can be topped up through Google Play Billing
 * purchases or a Facebook share reward. Each credit is added to the shared MoneyModel inside a
 * Realm transaction, and the money label is then redrawn. The billing connection starts in
 * onCreate and is restarted in onResume while it is not connected.
 */
package com.mivador.simulatorbillionaire.ui.garage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.facebook.CallbackManager;
import com.mivador.simulatorbillionaire.AppApplication;
import com.mivador.simulatorbillionaire.R;
import com.mivador.simulatorbillionaire.database.DbManager;
import com.mivador.simulatorbillionaire.database.models.MoneyModel;
import com.mivador.simulatorbillionaire.database.models.MoneyType;
import com.mivador.simulatorbillionaire.database.models.TrailerModel;
import com.mivador.simulatorbillionaire.database.models.TrailerType;
import com.mivador.simulatorbillionaire.database.models.TruckModel;
import com.mivador.simulatorbillionaire.database.models.TruckType;
import com.mivador.simulatorbillionaire.game.GameConfig;
import com.mivador.simulatorbillionaire.game.buildings.GoodsType;
import com.mivador.simulatorbillionaire.preferences.BankPrefs;
import com.mivador.simulatorbillionaire.preferences.GamePrefs;
import com.mivador.simulatorbillionaire.preferences.GaragePrefs;
import com.mivador.simulatorbillionaire.preferences.Prefs;
import com.mivador.simulatorbillionaire.ui.bank.BankItems;
import com.mivador.simulatorbillionaire.ui.dialogs.BankDialog;
import com.mivador.simulatorbillionaire.ui.dialogs.SettingsDialog;
import com.mivador.simulatorbillionaire.ui.dialogs.UniversalDialog;
import com.mivador.simulatorbillionaire.ui.dialogs.UniversalDialogOneButton;
import com.mivador.simulatorbillionaire.ui.map.MapActivity;
import com.mivador.simulatorbillionaire.utils.FacebookSharing;
import com.mivador.simulatorbillionaire.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity which represents garage where player can choose and buy new truck
 */
public class GarageActivity extends AppCompatActivity implements PurchasesUpdatedListener {

	/**
	 * Log tag for the billing debug output.
	 */
	private static final String TAG = GarageActivity.class.getSimpleName();

	//Databases
	DbManager mDbManager;

	/**
	 * Coin balance loaded once in onCreate; every buy, purchase and share path changes this same
	 * instance inside a Realm transaction and then redraws it through updateMoney.
	 */
	MoneyModel mMoney;

	/**
	 * Its size sets the trucks adapter's page count, and pager positions are matched to entries by
	 * TruckType order.
	 */
	private List<TruckModel> mTrucks;

	/**
	 * Its size sets the trailers adapter's page count, and pager positions are matched to entries
	 * by TrailerType order.
	 */
	private List<TrailerModel> mTrailers;

	//Getting truck or trailer
	private boolean mTruckSelected;

	//View pager
	private ViewPager mViewPager;

	//Money
	private TextView mTxtMoney;

	//Information about truck or trailer
	private TextView mTxt1;
	/**
	 * The four label and value rows are shared by both modes: trucks use all four with the price
	 * in row 4, while trailers use three with the price in row 3 and hide row 4.
	 */
	private TextView mTxtValue1;
	private TextView mTxt2;
	private TextView mTxtValue2;
	private TextView mTxt3;
	private TextView mTxtValue3;
	private TextView mTxt4;
	private TextView mTxtValue4;

	/**
	 * Row of cargo icons, shown only in trailer mode; mLLToDrive is emptied and refilled on each
	 * trailer update.
	 */
	private View mLLToDriveParent;
	private LinearLayout mLLToDrive;

	/**
	 * Reused to inflate one icon view per goods type in updateTrailerInfo.
	 */
	private LayoutInflater mInflater;

	//Select truck or go to map button
	private Button mBtnSelect;

	//Google play billing
	private BillingClient mBillingClient;

	/**
	 * Set true when billing setup returns OK and false when the service disconnects; onResume
	 * reconnects while it is false.
	 */
	private boolean mBillingConnected;

	//Facebook share
	private CallbackManager mCallbackManager;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws, so this order is
		// required.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_garage);
		AppApplication.getAnalyticsManager().startGame();

		//Data for garage
		mDbManager = DbManager.getInstance();
		mMoney = mDbManager.getMoneyModel(MoneyType.COINS);
		mTrucks = mDbManager.getTrucks();
		mTrailers = mDbManager.getTrailers();
		TruckType currentTruck = GaragePrefs.currentTruck();
		// The garage always opens in truck mode; onBackPressed and btn_select switch the mode
		// later.
		mTruckSelected = true;

		//Views for truck or trailer display
		mTxtMoney = findViewById(R.id.tv_money);
		mTxt1 = findViewById(R.id.tv_1);
		mTxtValue1 = findViewById(R.id.tv_value_1);
		mTxt2 = findViewById(R.id.tv_2);
		mTxtValue2 = findViewById(R.id.tv_value_2);
		mTxt3 = findViewById(R.id.tv_3);
		mTxtValue3 = findViewById(R.id.tv_value_3);
		mTxt4 = findViewById(R.id.tv_4);
		mTxtValue4 = findViewById(R.id.tv_value_4);

		mLLToDriveParent = findViewById(R.id.ll_parent_goods_to_drive);
		mLLToDrive = findViewById(R.id.ll_goods_to_drive);

		mInflater = LayoutInflater.from(this);

		mBtnSelect = findViewById(R.id.btn_select);

		//View pager
		mViewPager = findViewById(R.id.vp_garage);
		// Keeps up to three pages alive on each side of the current page, so swiping between
		// nearby vehicles does not rebuild their fragments.
		mViewPager.setOffscreenPageLimit(3);
		mViewPager.setAdapter(new TrucksPagerAdapter(getSupportFragmentManager()));
		// The saved truck becomes the start page; the page listener is attached only afterwards,
		// so the info panel is filled by the explicit call further down.
		mViewPager.setCurrentItem(currentTruck.ordinal());
		mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Routes the new position to the updater for the current mode, so the panel always
				// matches the adapter that is shown.
				if (mTruckSelected) {
					updateTruckInfo(position);
				} else {
					updateTrailerInfo(position);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// Runs only when the list is loaded and the saved ordinal is inside it; the page uses
		// ordinal() and the info uses getOrder(), so the two must agree.
		if (mTrucks != null && currentTruck.ordinal() < mTrucks.size()) {
			updateTruckInfo(currentTruck.getOrder());
		}

		//Facebook
		mCallbackManager = CallbackManager.Factory.create();

		//Google Play Billing
		initBilling();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards activity results to the Facebook SDK, so the share callback registered in
		// bank() can fire.
		if (mCallbackManager != null) {
			mCallbackManager.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateMoney();
		// Covers both a failed first setup and a later service disconnect.
		if (!mBillingConnected) {
			initBilling();
		}
	}

	@Override
	public void onBackPressed() {
		// In truck mode, back asks whether to quit; in trailer mode it returns to the truck list
		// and restores the truck that btn_select saved.
		if (mTruckSelected) {
			exit();
		} else {
			mTruckSelected = true;
			// A new adapter starts on page 0, so the saved truck is reselected afterwards.
			mViewPager.setAdapter(new TrucksPagerAdapter(getSupportFragmentManager()));
			TruckType currentTruck = GaragePrefs.currentTruck();
			if (mTrucks != null && currentTruck.ordinal() < mTrucks.size()) {
				updateTruckInfo(currentTruck.getOrder());
				mViewPager.setCurrentItem(currentTruck.ordinal());
			}
		}
	}

	@Override
	public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
		Logger.debug(TAG, "Billing response: " + responseCode);
		switch (responseCode) {
			case BillingClient.BillingResponse.OK:
				if (purchases != null) {
					for (Purchase purchase : purchases) {
						Logger.debug(TAG, purchase.getOriginalJson());
						mBillingClient.consumeAsync(purchase.getPurchaseToken(), (int responseCode1, String
							outToken) -> {
						});
						BankItems boughtItem = BankItems.valueById(purchase.getSku());
						if (boughtItem != null) {
							// The amount change and the save happen in one Realm write
							// transaction; updateMoney runs inside it, so the label shows the new
							// total at once.
							mDbManager.getRealm().executeTransaction(realm -> {
								mMoney.setAmount(mMoney.getAmount() + boughtItem.getAmount());
								mDbManager.saveModelsOutOfTransaction(mMoney);
								updateMoney();
							});
							// Any credited purchase turns ads off for good through GamePrefs.
							GamePrefs.setAdsEnabled(false);
							UniversalDialogOneButton dlg = new UniversalDialogOneButton(this, getString(R.string.text_success),
								getString(R.string.text_buy_description, boughtItem.getAmount()), getString(R.string.text_ok), null);
							dlg.setCancelable(true);
							dlg.show();
						}
					}
				}
				break;
			case BillingClient.BillingResponse.USER_CANCELED:
				Toast.makeText(this, R.string.text_buy_canceled, Toast.LENGTH_LONG).show();
				break;
			case BillingClient.BillingResponse.ITEM_ALREADY_OWNED:
				// The Play store still holds an earlier unconsumed purchase; the first one
				// returned is consumed, and the flow is then relaunched for the same SKU whatever
				// the consume result is.
				if (purchases != null && !purchases.isEmpty()) {
					Purchase purchase = purchases.get(0);
					mBillingClient.consumeAsync(purchase.getPurchaseToken(), (int responseCodeError, String purchaseToken) ->
						mBillingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSku(purchase.getSku())
							.setType(BillingClient.SkuType.INAPP).build()));
				}
				break;
			// Every other response code shows the generic purchase error toast.
			default:
				Toast.makeText(this, R.string.text_buy_error, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * One click handler for the garage buttons, chosen by view id.
	 */
	public void onClickView(View view) {
		switch (view.getId()) {
			case R.id.b_exit:
				exit();
				break;
			case R.id.b_money:
				bank();
				break;
			case R.id.b_settings:
				new SettingsDialog(this).show();
				break;
			case R.id.b_left:
				// Left arrow: the target page is clamped at 0, and the arrow hides itself once it
				// lands there. For example, on page 1 the target is 0, so it moves to page 0 and
				// the arrow goes invisible.
				int nextItem = mViewPager.getCurrentItem() - 1;
				mViewPager.setCurrentItem(nextItem >= 0 ? nextItem : 0);
				view.setVisibility(nextItem > 0 ? View.VISIBLE : View.INVISIBLE);
				break;
			case R.id.b_right:
				// Right arrow: with 5 pages, on page 3 the target is 4, and since 4 is not below 5
				// - 1 the arrow hides; onPageSelected recomputes both arrows afterwards.
				nextItem = mViewPager.getCurrentItem() + 1;
				mViewPager.setCurrentItem(nextItem < mViewPager.getAdapter().getCount() ? nextItem : mViewPager.getChildCount() - 1);
				view.setVisibility(nextItem < mViewPager.getAdapter().getCount() - 1 ? View.VISIBLE : View.INVISIBLE);
				break;
			case R.id.btn_select:
				// Truck mode: a bought truck is saved and the pager switches to trailers; an
				// unbought one goes into the buy flow if the player can afford it.
				if (mTruckSelected) {
					TruckModel truck = mTrucks.get(mViewPager.getCurrentItem());
					if (truck.isBought()) {
						mTruckSelected = false;
						// The choice is saved before the adapter swap; onBackPressed reads it back
						// to restore the page.
						GaragePrefs.setCurrentTruck(TruckType.getByOrder(mViewPager.getCurrentItem()));
						TrailerType currentTrailer;
						mViewPager.setAdapter(new TrailersPagerAdapter(getSupportFragmentManager()));
						currentTrailer = GaragePrefs.currentTrailer();
						// The saved trailer is restored only when its order fits inside the loaded
						// list.
						if (mTrailers != null && currentTrailer.getOrder() < mTrailers.size()) {
							updateTrailerInfo(currentTrailer.getOrder());
							mViewPager.setCurrentItem(currentTrailer.getOrder());
						}
					} else {
						// The type stores the price as an integer resource id, so getResources
						// resolves the actual value. An equal balance is enough: a price of 3000
						// with 3000 coins is allowed and leaves 0.
						int truckPrice = getResources().getInteger(TruckType.valueOf(truck.getId()).getPrice());
						if (truckPrice <= mMoney.getAmount()) {
							new UniversalDialog(this, getString(R.string.text_garage_buying), getString(R.string.text_buy_confirm),
								getString(R.string.text_cancel), getString(R.string.text_buy), new UniversalDialog.OnDialogClickListener() {
								@Override
								public void onOkClicked() {
									// Deducts the price, marks the truck bought and saves both
									// together; the info redraw then turns the button text to
									// Select.
									mDbManager.getRealm().executeTransaction(realm -> {
										mMoney.setAmount(mMoney.getAmount() - truckPrice);
										truck.setBought(true);
										mDbManager.saveModelsOutOfTransaction(mMoney, truck);
										updateMoney();
										updateTruckInfo(TruckType.valueOf(truck.getId()).getOrder());
									});
								}

								@Override
								public void onCancelClicked() {
								}
							}).show();
						} else {
							notEnoughMoneyDialog();
						}
					}
				} else {
					// Trailer mode: a bought trailer is saved and MapActivity starts; the garage
					// is not finished, so coming back lands in trailer mode.
					TrailerModel trailer = mTrailers.get(mViewPager.getCurrentItem());
					if (trailer.isBought()) {
						GaragePrefs.setCurrentTrailer(TrailerType.getByOrder(mViewPager.getCurrentItem()));
						startActivity(new Intent(this, MapActivity.class));
					} else {
						// Same rule as trucks: the trailer's price resource is resolved, and a
						// balance equal to the price is enough.
						int trailerPrice = getResources().getInteger(TrailerType.valueOf(trailer.getId()).getPrice());
						if (trailerPrice <= mMoney.getAmount()) {
							new UniversalDialog(this, getString(R.string.text_garage_buying), getString(R.string.text_buy_confirm),
								getString(R.string.text_cancel), getString(R.string.text_buy), new UniversalDialog.OnDialogClickListener() {
								@Override
								public void onOkClicked() {
									// Deducts the price, marks the trailer bought and saves both;
									// the redraw then hides the price row and shows Select.
									mDbManager.getRealm().executeTransaction(realm -> {
										mMoney.setAmount(mMoney.getAmount() - trailerPrice);
										trailer.setBought(true);
										mDbManager.saveModelsOutOfTransaction(mMoney, trailer);
										updateMoney();
										updateTrailerInfo(TrailerType.valueOf(trailer.getId()).getOrder());
									});
								}

								@Override
								public void onCancelClicked() {
								}
							}).show();
						} else {
							notEnoughMoneyDialog();
						}
					}
				}
				break;
		}
	}

	/**
	 * index is a TruckType order, not a list position. Fills model, horsepower and consumption,
	 * hides the cargo row, and shows the price row and Buy text only for an unbought truck.
	 */
	final void updateTruckInfo(int index) {
		TruckModel truck = getTruckByOrder(index);
		TruckType truckType = TruckType.valueOf(truck.getId());

		mTxt1.setText(R.string.text_garage_model);
		mTxtValue1.setText(truckType.getModel());
		mTxt2.setText(R.string.text_garage_hp);
		mTxtValue2.setText(truckType.getHP());
		mTxt3.setText(R.string.text_garage_consumption);
		mTxtValue3.setText(truckType.getConsumption());
		mTxt3.setVisibility(View.VISIBLE);
		mTxtValue3.setVisibility(View.VISIBLE);
		mTxt4.setText(R.string.text_garage_price);
		// Price value shown with a dollar prefix; row 4 is hidden further down once the truck is
		// bought.
		mTxtValue4.setText("$" + getResources().getInteger(truckType.getPrice()));

		mLLToDriveParent.setVisibility(View.GONE);

		if (truck.isBought()) {
			mBtnSelect.setText(R.string.text_select);
			mTxt4.setVisibility(View.GONE);
			mTxtValue4.setVisibility(View.GONE);
		} else {
			mBtnSelect.setText(R.string.text_buy);
			mTxt4.setVisibility(View.VISIBLE);
			mTxtValue4.setVisibility(View.VISIBLE);
		}

		// Arrow visibility follows the pager's current item, not the index argument: left hides on
		// the first page and right hides on the last.
		int current = mViewPager.getCurrentItem();
		findViewById(R.id.b_left).setVisibility(current > 0 ? View.VISIBLE : View.INVISIBLE);
		findViewById(R.id.b_right).setVisibility(current < mViewPager.getAdapter().getCount() - 1 ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * index is a TrailerType order. Fills model, load and price, hides row 4, and rebuilds the row
	 * of goods icons this trailer can carry.
	 */
	final void updateTrailerInfo(int index) {
		TrailerModel trailer = getTrailerByOrder(index);
		TrailerType trailerType = TrailerType.valueOf(trailer.getId());

		mTxt1.setText(R.string.text_garage_model);
		mTxtValue1.setText(trailerType.getModel());
		mTxt2.setText(R.string.text_garage_max_load);
		// Integer division drops the remainder, so a max load of 255 shows as 25.
		mTxtValue2.setText(getString(R.string.text_garage_t, trailerType.getMaxLoad() / 10));
		mTxt3.setText(R.string.text_garage_price);
		mTxtValue3.setText("$" + getResources().getInteger(trailerType.getPrice()));
		mTxt4.setVisibility(View.GONE);
		mTxtValue4.setVisibility(View.GONE);

		mLLToDriveParent.setVisibility(View.VISIBLE);
		// Clears the icons of the previous trailer; without this, icons would pile up across page
		// changes.
		mLLToDrive.removeAllViewsInLayout();
		// Adds one icon per goods type listed for this trailer in GameConfig.TRAILER_MAP, in list
		// order.
		for (int i = 0; i < GameConfig.TRAILER_MAP.get(trailerType).size(); i++) {
			GoodsType goodsType = GameConfig.TRAILER_MAP.get(trailerType).get(i);
			// Inflated with attachToRoot false so the view takes the parent's layout params, then
			// added by hand.
			ImageView imageView = (ImageView) mInflater.inflate(R.layout.goods_item_icon_weighted, mLLToDrive, false);
			imageView.setImageResource(goodsType.getIconRes());
			mLLToDrive.addView(imageView);
		}

		// Row 3 holds the price for trailers, so it is shown only while the trailer is unbought.
		if (trailer.isBought()) {
			mBtnSelect.setText(R.string.text_select);
			mTxt3.setVisibility(View.GONE);
			mTxtValue3.setVisibility(View.GONE);
		} else {
			mBtnSelect.setText(R.string.text_buy);
			mTxt3.setVisibility(View.VISIBLE);
			mTxtValue3.setVisibility(View.VISIBLE);
		}

		// Arrow visibility follows the pager's current item: left hides on the first page and
		// right hides on the last.
		int current = mViewPager.getCurrentItem();
		findViewById(R.id.b_left).setVisibility(current > 0 ? View.VISIBLE : View.INVISIBLE);
		findViewById(R.id.b_right).setVisibility(current < mViewPager.getAdapter().getCount() - 1 ? View.VISIBLE : View.INVISIBLE);
	}

	final void updateMoney() {
		// Reads the shared MoneyModel each time, so it reflects any transaction that just ran.
		mTxtMoney.setText("$" + mMoney.getAmount());
	}

	/**
	 * Dialog which asks player if he really want quit app
	 */
	private void exit() {
		new UniversalDialog(this, getString(R.string.text_exit), getString(R.string.text_exit_confirmation), getString(R.string.text_cancel),
			getString(R.string.text_quit), new UniversalDialog.OnDialogClickListener() {
			@Override
			public void onOkClicked() {
				// Calls the base back behaviour directly and skips this class's override, which
				// would only show the dialog again.
				GarageActivity.super.onBackPressed();
			}

			@Override
			public void onCancelClicked() {
			}
		}).show();
	}

	/**
	 * Dialog which shows when user want buy something but haven't enough coins
	 */
	private void notEnoughMoneyDialog() {
		new UniversalDialog(this, getString(R.string.text_garage_buying), getString(R.string.text_not_enough_money),
			getString(R.string.text_cancel), getString(R.string.text_bank), new UniversalDialog.OnDialogClickListener() {
			@Override
			public void onOkClicked() {
				// The confirm button of this dialog opens the bank, where coins can be bought.
				bank();
			}

			@Override
			public void onCancelClicked() {
			}
		}).show();
	}

	/**
	 * Initializing Google Play billing
	 */
	private void initBilling() {
		// The client is built once and reused on reconnects; this activity receives its purchase
		// results.
		if (mBillingClient == null) {
			mBillingClient = BillingClient.newBuilder(this).setListener(this).build();
		}
		mBillingClient.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(@BillingClient.BillingResponse int billingResponseCode) {
				if (billingResponseCode == BillingClient.BillingResponse.OK) {
					mBillingConnected = true;
					// Collects every bank item id except FACEBOOK, which is a share reward and not
					// a Play product.
					List<String> skuList = new ArrayList<>();
					for (BankItems item : BankItems.values()) {
						if (!item.equals(BankItems.FACEBOOK)) {
							skuList.add(item.getId());
						}
					}
					// Consumes every in-app purchase still owned at connect time, so those SKUs
					// can be bought again; this path only logs and does not change the balance.
					Purchase.PurchasesResult result = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
					if (result != null && result.getPurchasesList() != null) {
						for (Purchase purchase : result.getPurchasesList()) {
							Logger.debug(TAG, "Trying to consume: " + purchase);
							mBillingClient.consumeAsync(purchase.getPurchaseToken(), (int responseCode, String purchaseToken) -> {
							});
						}
					}
					// Stores each product's formatted price in Prefs under its SKU.
					mBillingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build(),
						(responseCode, skuDetailsList) -> {
							if (responseCode == BillingClient.BillingResponse.OK && skuDetailsList != null) {
								for (SkuDetails skuDetails : skuDetailsList) {
									Logger.debug(TAG, skuDetails.toString());
									Prefs.setString(skuDetails.getSku(), skuDetails.getPrice());
								}
							}
						});
					return;
				}
			}

			@Override
			public void onBillingServiceDisconnected() {
				// Marks the client as disconnected so the next onResume starts the connection
				// again.
				mBillingConnected = false;
			}
		});
	}

	/**
	 * Returns truck by saved order
	 *
	 * @param order position in View Pager to get accordance truck
	 *
	 * @return truck with saved order
	 */
	private TruckModel getTruckByOrder(int order) {
		// Linear search by TruckType order; when nothing matches it falls back to the first truck,
		// and an empty list makes get(0) throw.
		for (TruckModel truck : mTrucks) {
			if (TruckType.valueOf(truck.getId()).getOrder() == order) {
				return truck;
			}
		}
		return mTrucks.get(0);
	}

	/**
	 * Returns trailer by saved order
	 *
	 * @param order position in View Pager to get accordance trailer
	 *
	 * @return trailer by saved order
	 */
	private TrailerModel getTrailerByOrder(int order) {
		// Linear search by TrailerType order with the same fallback to the first entry, and the
		// same throw on an empty list.
		for (TrailerModel trailer : mTrailers) {
			if (TrailerType.valueOf(trailer.getId()).getOrder() == order) {
				return trailer;
			}
		}
		return mTrailers.get(0);
	}

	/**
	 * Show bank dialog where user can buy coins
	 */
	private void bank() {
		// The bank dialog reports the chosen item. FACEBOOK pays a reward for sharing once
		// BankPrefs allows it again; any other item opens a Play purchase whose result arrives in
		// onPurchasesUpdated.
		new BankDialog(this, boughtItem -> {
			if (boughtItem.equals(BankItems.FACEBOOK)) {
				if (BankPrefs.canShare()) {
					// Runs after a share completes: it records the share for the cooldown, then
					// credits the item's amount in a transaction.
					FacebookSharing.share(this, mCallbackManager, () -> {
						BankPrefs.shared();
						mDbManager.getRealm().executeTransaction(realm -> {
							mMoney.setAmount(mMoney.getAmount() + boughtItem.getAmount());
							mDbManager.saveModelsOutOfTransaction(mMoney);
							updateMoney();
						});
						UniversalDialogOneButton dlg = new UniversalDialogOneButton(this, getString(R.string.text_shared),
							getString(R.string.text_shared_description, boughtItem.getAmount()), getString(R.string.text_ok), null);
						dlg.setCancelable(true);
						dlg.show();
					});
				} else {
					// Sharing is still on cooldown, so the dialog shows the remaining time
					// formatted by BankPrefs.
					UniversalDialogOneButton dlg = new UniversalDialogOneButton(this, getString(R.string.text_sharing),
						getString(R.string.text_sharing_impossible, BankPrefs.getTimeForSharing(getString(R.string.text_minute),
							getString(R.string.text_minutes))), getString(R.string.text_ok), null);
					dlg.setCancelable(true);
					dlg.show();
				}
			} else {
				mBillingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSku(boughtItem.getId()).setType(BillingClient.SkuType.INAPP).build());
			}
		}).show();
	}

	/**
	 * Adapter for View Pager which forms swipeable trucks in garage
	 */
	private class TrucksPagerAdapter extends FragmentStatePagerAdapter {

		public TrucksPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Maps the page position to a TruckType by order; any type not listed falls back to
			// the first truck image.
			switch (TruckType.getByOrder(position)) {
				case TRUCK_1:
					return ImageFragment.getInstance(R.mipmap.garage_truck_1);
				case TRUCK_2:
					return ImageFragment.getInstance(R.mipmap.garage_truck_2);
				case TRUCK_3:
					return ImageFragment.getInstance(R.mipmap.garage_truck_3);
				case TRUCK_4:
					return ImageFragment.getInstance(R.mipmap.garage_truck_4);
				case TRUCK_5:
					return ImageFragment.getInstance(R.mipmap.garage_truck_5);
				default:
					return ImageFragment.getInstance(R.mipmap.garage_truck_1);
			}
		}

		@Override
		public int getCount() {
			// Reports no pages while the truck list is null.
			return mTrucks == null ? 0 : mTrucks.size();
		}
	}

	/**
	 * Adapter for View Pager which forms swipeable trailers in garage
	 */
	private class TrailersPagerAdapter extends FragmentStatePagerAdapter {

		public TrailersPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Maps the page position to a TrailerType by order; any type not listed falls back to
			// the small trailer image.
			switch (TrailerType.getByOrder(position)) {
				case SMALL:
					return ImageFragment.getInstance(R.mipmap.garage_trailer_small);
				case MEDIUM:
					return ImageFragment.getInstance(R.mipmap.garage_trailer_middle);
				case BIG:
					return ImageFragment.getInstance(R.mipmap.garage_trailer_big);
				case FRIDGE:
					return ImageFragment.getInstance(R.mipmap.garage_trailer_fridge);
				case CEMENT:
					return ImageFragment.getInstance(R.mipmap.garage_trailer_cement);
				case CONCRETE:
					return ImageFragment.getInstance(R.mipmap.garage_trailer_concrete);
				case MILK:
					return ImageFragment.getInstance(R.mipmap.garage_trailer_milk);
				default:
					return ImageFragment.getInstance(R.mipmap.garage_trailer_small);
			}
		}

		@Override
		public int getCount() {
			// Reports no pages while the trailer list is null.
			return mTrailers == null ? 0 : mTrailers.size();
		}
	}
}
