/*
 * One stock entry of a given goods type, held under a string key copied from its DTO. It is built
 * from a GoodDTO or a Parcel, and BuildingModel and BuildingUpdater change its amount through
 * setAmount, incAmount and decAmount.
 */
package com.mivador.simulatorbillionaire.game.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivador.simulatorbillionaire.database.models.GoodDTO;
import com.mivador.simulatorbillionaire.game.buildings.GoodsType;

public class GoodModel implements Parcelable {
	private String key;
	private GoodsType goodsType;
	/**
	 * Integer count in tenths, as getAmountString shows. incAmount and decAmount apply no bounds,
	 * and BuildingUpdater resets values at or below zero to 0 on its next pass.
	 */
	private int amount;

	public GoodModel(GoodDTO good){
		this.key = good.getKey();
		this.goodsType = GoodsType.valueOf(good.getGoodType());
		this.amount = good.getAmount();
	}

	/**
	 * Reads key, amount, then the type ordinal. This matches the write order in writeToParcel and
	 * must stay in step with it.
	 */
	protected GoodModel(Parcel in) {
		key = in.readString();
		amount = in.readInt();
		goodsType = GoodsType.valueOf(in.readInt());
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public GoodsType getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(GoodsType goodsType) {
		this.goodsType = goodsType;
	}

	public int getAmount() {
		return amount;
	}

	/**
	 * Tenths formatting, so 57 shows as "5.7" and -75 as "-7.5".
	 */
	public String getAmountString() {
		return (amount < 0 ? "-" : "") + Math.abs(amount) / 10 + "." + Math.abs(amount) % 10;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void incAmount(int inc){
		amount += inc;
	}

	public void decAmount(int dec){
		amount -= dec;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(key);
		dest.writeInt(amount);
		// The goods type is stored by ordinal, so reordering the enum constants changes what
		// previously written parcels decode to.
		dest.writeInt(goodsType.ordinal());
	}

	public static final Creator<GoodModel> CREATOR = new Creator<GoodModel>() {
		@Override
		public GoodModel createFromParcel(Parcel in) {
			return new GoodModel(in);
		}

		@Override
		public GoodModel[] newArray(int size) {
			return new GoodModel[size];
		}
	};

	@Override
	public String toString() {
		return "GoodModel{" +
				"key='" + key + '\'' +
				", goodsType=" + goodsType +
				", amount=" + amount +
				'}';
	}
}
