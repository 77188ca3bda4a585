/*
 * Runtime state of one building: what it produces, its upgrade levels, its current stock and the
 * input goods it consumes. It is filled from a BuildingDTO or rebuilt from a Parcel, and
 * BuildingUpdater advances it each frame through the time accumulator, canProduce and the amount
 * and goods mutators. Parcel fields are written and read in one fixed order, so writeToParcel and
 * the Parcel constructor must change together.
 */
package com.mivador.simulatorbillionaire.game.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivador.simulatorbillionaire.database.models.BuildingDTO;
import com.mivador.simulatorbillionaire.database.models.GoodDTO;
import com.mivador.simulatorbillionaire.game.GameConfig;
import com.mivador.simulatorbillionaire.game.buildings.BuildingType;
import com.mivador.simulatorbillionaire.game.buildings.GoodsType;
import com.mivador.simulatorbillionaire.game.goods.Good;

import java.util.ArrayList;

public class BuildingModel implements Parcelable {
	private BuildingType type;
	private GoodsType producingType;
	private boolean built;
	private int basePeriod;
	private int upgradePeriod;
	private int amount;
	private int maxAmount;
	private int maxAmountInit;
	private int upgradeAmount;
	private ArrayList<GoodModel> goods;
	/**
	 * Seconds accumulated toward the next production cycle. It is not written to the Parcel, so a
	 * building rebuilt from one starts its cycle again at 0.
	 */
	private transient float time;
	/**
	 * Recomputed by BuildingUpdater on every update of a built building. The stored value is only
	 * a cache of the last result.
	 */
	protected boolean canProduce = true;

	public BuildingModel(BuildingDTO building) {
		this.type = BuildingType.valueOf(building.getId());
		this.producingType = GameConfig.PRODUCING_MAP.get(type);
		this.built = building.isBuilt();
		this.basePeriod = building.getBasePeriod();
		this.upgradePeriod = building.getUpgradePeriod();
		this.amount = building.getAmount();
		this.maxAmountInit = building.getMaxAmount();
		this.upgradeAmount = building.getUpgradeAmount();
		// each upgrade level adds 10% of the initial capacity
		this.maxAmount = (int) (maxAmountInit + maxAmountInit * upgradeAmount * 0.1f);
		this.goods = new ArrayList<>();
		// A DTO without a goods list yields an empty list rather than null, so the loops in
		// BuildingUpdater can iterate it safely.
		if (building.getGoods() != null) {
			for (GoodDTO good : building.getGoods()) {
				this.goods.add(new GoodModel(good));
			}
		}

	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. Type enums travel as ints,
	 * and time is left at its default of 0.
	 */
	protected BuildingModel(Parcel in) {
		type = BuildingType.valueOf(in.readInt());
		producingType = GoodsType.valueOf(in.readInt());
		built = in.readByte() != 0;
		basePeriod = in.readInt();
		upgradePeriod = in.readInt();
		amount = in.readInt();
		maxAmount = in.readInt();
		maxAmountInit = in.readInt();
		upgradeAmount = in.readInt();
		goods = in.readArrayList(GoodModel.class.getClassLoader());
		canProduce = in.readByte() != 0;
	}

	/**
	 * BuildingUpdater lets these two types run their cycle even when the electricity flag is
	 * false.
	 */
	public boolean canProduceWithoutPower(){
		return type.equals(BuildingType.POWER_PLANT) || type.equals(BuildingType.COAL_MINE);
	}

	/**
	 * Buildings producing money or electricity are reported as having no stock cap. Every other
	 * producing type is capped.
	 */
	public boolean hasMaxAmount(){
		return !producingType.equals(GoodsType.MONEY) && !producingType.equals(GoodsType.ELECTRICITY);
	}

	public BuildingType getType() {
		return type;
	}

	public void setType(BuildingType type) {
		this.type = type;
	}

	public GoodsType getProducingType() {
		return producingType;
	}

	public void setProducingType(GoodsType producingType) {
		this.producingType = producingType;
	}

	public boolean isBuilt() {
		return built;
	}

	public void setBuilt(boolean built) {
		this.built = built;
	}

	public int getBasePeriod() {
		return basePeriod;
	}

	public void setBasePeriod(int basePeriod) {
		this.basePeriod = basePeriod;
	}

	public int getUpgradePeriod() {
		return upgradePeriod;
	}

	public void setUpgradePeriod(int upgradePeriod) {
		this.upgradePeriod = upgradePeriod;
	}

	public int getMaxAmountInit() {
		return maxAmountInit;
	}

	public int getMaxAmount() {
		return maxAmount;
	}

	public void setMaxAmount(int maxAmount) {
		this.maxAmount = maxAmount;
	}

	public int getUpgradeAmount() {
		return upgradeAmount;
	}

	public void setUpgradeAmount(int upgradeAmount) {
		this.upgradeAmount = upgradeAmount;
	}

	public int getAmount() {
		return amount;
	}

	public String getAmountString() {
		// Shows amount in tenths, e.g. 123 becomes "12.3".
		return amount / 10 + "." + amount %10;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/**
	 * Adds the good's weight to every input entry of the same type. A good whose type matches no
	 * entry, or a null good or list, changes nothing.
	 */
	public void addGood(Good good){
		if(good != null && goods != null){
			for(GoodModel model : goods){
				if(model.getGoodsType().equals(good.getType())){
					model.incAmount(good.getWeight());
				}
			}
		}
	}

	public ArrayList<GoodModel> getGoods() {
		return goods;
	}

	public void setGoods(ArrayList<GoodModel> goods) {
		this.goods = goods;
	}

	public float getTime() {
		return time;
	}

	public void setTime(float time) {
		this.time = time;
	}

	public void timeInc(float dt) {
		time += dt;
	}

	public boolean canProduce() {
		return canProduce;
	}

	public void setCanProduce(boolean canProduce) {
		this.canProduce = canProduce;
	}

	/**
	 * Subtracts with no lower bound.
	 */
	public void decrease(int amount) {
		this.amount -= amount;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order of these writes defines the Parcel format shared with the Parcel constructor.
		dest.writeInt(type.ordinal());
		dest.writeInt(producingType.ordinal());
		dest.writeByte((byte) (built ? 1 : 0));
		dest.writeInt(basePeriod);
		dest.writeInt(upgradePeriod);
		dest.writeInt(amount);
		dest.writeInt(maxAmount);
		dest.writeInt(maxAmountInit);
		dest.writeInt(upgradeAmount);
		dest.writeList(goods);
		dest.writeByte((byte) (canProduce ? 1 : 0));
	}

	public static final Creator<BuildingModel> CREATOR = new Creator<BuildingModel>() {
		@Override
		public BuildingModel createFromParcel(Parcel in) {
			return new BuildingModel(in);
		}

		@Override
		public BuildingModel[] newArray(int size) {
			return new BuildingModel[size];
		}
	};

	@Override
	public String toString() {
		return "BuildingModel{" +
				"type=" + type +
				", built=" + built +
				", basePeriod=" + basePeriod +
				", upgradePeriod=" + upgradePeriod +
				", amount=" + amount +
				", maxAmount=" + maxAmount +
				", upgradeAmount=" + upgradeAmount +
				", goods=" + goods +
				", time=" + time +
				'}';
	}
}
