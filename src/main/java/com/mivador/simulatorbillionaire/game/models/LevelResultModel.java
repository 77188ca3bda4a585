/*
 * Parcelable holder for one level's outcome: the goods type, weight, distance, money, tank,
 * running total money and a list of building models. A caller fills it with the no-argument
 * constructor and setters, while the Parcel constructor and writeToParcel copy it across Android
 * components in one fixed field order. isLoaded tells whether a usable result has been set.
 */
package com.mivador.simulatorbillionaire.game.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivador.simulatorbillionaire.game.buildings.GoodsType;

import java.util.ArrayList;

public class LevelResultModel implements Parcelable {
	private GoodsType type;
	private int weight;
	private int distance;
	private int money;
	private int tank;
	private long totalMoney;
	private ArrayList<BuildingModel> models;


	protected LevelResultModel(Parcel in) {
		// Unlike BuildingModel, the goods type is sent as a Serializable enum rather than an
		// ordinal. The read here must stay in step with writeSerializable.
		type = (GoodsType) in.readSerializable();
		weight = in.readInt();
		distance = in.readInt();
		money = in.readInt();
		tank = in.readInt();
		totalMoney = in.readLong();
		// The list is read with BuildingModel's class loader so that each element can be rebuilt
		// through BuildingModel.CREATOR.
		models = in.readArrayList(BuildingModel.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(type);
		dest.writeInt(weight);
		dest.writeInt(distance);
		dest.writeInt(money);
		dest.writeInt(tank);
		dest.writeLong(totalMoney);
		dest.writeList(models);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<LevelResultModel> CREATOR = new Creator<LevelResultModel>() {
		@Override
		public LevelResultModel createFromParcel(Parcel in) {
			return new LevelResultModel(in);
		}

		@Override
		public LevelResultModel[] newArray(int size) {
			return new LevelResultModel[size];
		}
	};

	public GoodsType getType() {
		return type;
	}

	public void setType(GoodsType type) {
		this.type = type;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public int getTank() {
		return tank;
	}

	public void setTank(int tank) {
		this.tank = tank;
	}

	public long getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(long totalMoney) {
		this.totalMoney = totalMoney;
	}

	public ArrayList<BuildingModel> getModels() {
		return models;
	}

	public void setModels(ArrayList<BuildingModel> models) {
		this.models = models;
	}

	public boolean isLoaded(){
		// A result counts as loaded only when a type is set and the weight is positive. A fresh
		// instance, with null type and zero weight, is not loaded.
		return type != null && weight > 0;
	}

	/**
	 * Leaves every field at its default. The models list stays null until setModels is called.
	 */
	public LevelResultModel(){}
}
