/*
 * Wraps a single Realm instance taken from the default configuration and exposes saves and lookups
 * for the game's stored models. Each save uses copyToRealmOrUpdate, so a row whose primary key
 * already exists is overwritten rather than duplicated. Each lookup matches a stored integer
 * against an enum ordinal, so reordering an enum makes existing rows point to different entries.
 * The first getInstance call must come after the default Realm configuration is set in the
 * application's onCreate.
 */
package com.mivador.simulatorbillionaire.database;

import com.mivador.simulatorbillionaire.database.models.BuildingDTO;
import com.mivador.simulatorbillionaire.database.models.MoneyModel;
import com.mivador.simulatorbillionaire.database.models.MoneyType;
import com.mivador.simulatorbillionaire.database.models.TrailerModel;
import com.mivador.simulatorbillionaire.database.models.TrailerType;
import com.mivador.simulatorbillionaire.database.models.TruckModel;
import com.mivador.simulatorbillionaire.database.models.TruckType;
import com.mivador.simulatorbillionaire.game.buildings.BuildingType;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.Arrays;
import java.util.List;

public class DbManager {

    private static DbManager sDbManager;
    /**
     * Opened once in the constructor and kept for the life of this object.
     */
    private Realm mRealm;

    /**
     * Creates the object on first call; later calls return the same object and its Realm.
     */
    public static DbManager getInstance() {
        if (sDbManager == null) {
            synchronized (DbManager.class) {
                sDbManager = new DbManager();
            }
        }

        return sDbManager;
    }

    private DbManager() {
        mRealm = Realm.getDefaultInstance();
    }

    public Realm getRealm() {
        return mRealm;
    }

    /**
     * Inserts new rows and overwrites rows with matching primary keys, all in one transaction so
     * the whole list is committed together.
     */
    public void saveModels(List<RealmObject> models) {
        mRealm.beginTransaction();
        mRealm.copyToRealmOrUpdate(models);
        mRealm.commitTransaction();
    }

    // The caller is expected to have a transaction open already
    public void saveModelsOutOfTransaction(RealmObject... models) {
        // Wraps the varargs array in a list view so the same bulk copy call is used.
        mRealm.copyToRealmOrUpdate(Arrays.asList(models));
    }

    public void saveBuildings(List<BuildingDTO> models) {
        mRealm.beginTransaction();
        mRealm.copyToRealmOrUpdate(models);
        mRealm.commitTransaction();
    }

    public void saveModel(RealmObject model) {
        mRealm.beginTransaction();
        mRealm.copyToRealmOrUpdate(model);
        mRealm.commitTransaction();
    }

    public BuildingDTO getBuildingModel(BuildingType type) {
        // Returns null when no row has this ordinal yet, which ModelsManager uses to decide what
        // to seed.
        return mRealm.where(BuildingDTO.class).equalTo("id", type.ordinal()).findFirst();
    }

    public RealmResults<BuildingDTO> getBuildingModels() {
        return mRealm.where(BuildingDTO.class).findAll();
    }

    public RealmResults<TruckModel> getTrucks() {
        return mRealm.where(TruckModel.class).findAll();
    }

    public TruckModel getTruckModel(TruckType type) {
        return mRealm.where(TruckModel.class).equalTo("id", type.ordinal()).findFirst();
    }

    public RealmResults<TrailerModel> getTrailers() {
        return mRealm.where(TrailerModel.class).findAll();
    }

    public TrailerModel getTrailerModel(TrailerType type) {
        return mRealm.where(TrailerModel.class).equalTo("id", type.ordinal()).findFirst();
    }

    public MoneyModel getMoneyModel(MoneyType type) {
        // Matches on the moneyType field, which is this model's primary key.
        return mRealm.where(MoneyModel.class).equalTo("moneyType", type.ordinal()).findFirst();
    }
}
