/*
 * Draws a petrol station and builds two static Box2D bodies: a solid fence strip tagged as a wall,
 * and a sensor zone tagged USER_DATA_PETROL_STATION so contacts can be recognised. While a truck
 * touches the zone, callers pass each frame to truckContact. It refuels in steps and returns what
 * each step costs at this station's random price.
 */
package com.mivador.simulatorbillionaire.game.buildings;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.mivador.simulatorbillionaire.game.trucks.Truck;
import com.mivador.simulatorbillionaire.resources.GameResourceManager;

import java.util.Random;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PetrolStation extends Sprite {
    public static final String USER_DATA_PETROL_STATION = "USER_DATA_PETROL_STATION";
    private float mFillingTime;

    private static final int MIN_PRICE = 10;
    private int mPrice;

    public PetrolStation(float x, float y, PhysicsWorld physicsWorld,
                         GameResourceManager gameResources) {
        // Places the sprite half the texture width left of x and half its height minus 1 above y.
        super(x - gameResources.getPetrolStation().getWidth()/2, gameResources.getPetrolStation().getHeight()/2 + y - 1,
                gameResources.getPetrolStation(), gameResources.getVertexBufferObjectManager());

        final ITextureRegion textureRegion = gameResources.getPetrolStation();
        final VertexBufferObjectManager vertexBufferObjectManager = gameResources.getVertexBufferObjectManager();

        final Rectangle fenceHelpShape = new Rectangle(x - 0.5f * textureRegion.getWidth(), y + textureRegion.getHeight() - 50,
                1043f, 50f, vertexBufferObjectManager);
        // Density, elasticity and friction are all zero.
        FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0f, 0f, 0f);
        final Body fenceBody = PhysicsFactory.createBoxBody(physicsWorld, fenceHelpShape,
                BodyDef.BodyType.StaticBody, wallFixtureDef);
        fenceBody.setUserData(GameBuilding.WALL_USER_DATA);


        final Rectangle petrolStationHelpShape = new Rectangle(x - 0.5f * textureRegion.getWidth(), y,
                600f, 200f, vertexBufferObjectManager);
        wallFixtureDef = PhysicsFactory.createFixtureDef(0f, 0f, 0f);
        // A sensor reports contacts without pushing bodies, so trucks pass through it.
        wallFixtureDef.isSensor = true;
        final Body petrolStationSensor = PhysicsFactory.createBoxBody(physicsWorld, petrolStationHelpShape,
                BodyDef.BodyType.StaticBody, wallFixtureDef);
        petrolStationSensor.setUserData(USER_DATA_PETROL_STATION);

        // nextInt(15) gives 0 to 14, so the price per fuel unit is 10 to 24 and stays fixed for
        // this station.
        mPrice = new Random().nextInt(15) + MIN_PRICE;
    }

    public int truckContact(Truck truck, float pSecondsElapsed){
        // Time accumulates so fuel is added once per elapsed 0.1 s rather than every frame; calls
        // in between return 0.
        mFillingTime += pSecondsElapsed;
        if(mFillingTime > 0.1f){
            mFillingTime = 0f;
            return fill(truck);
        }
        return 0;
    }

    private int fill(Truck truck){
        // Asks the truck to take 5 units and bills what it actually took: 5 units at price 12 cost
        // 60, and none costs 0.
        int fuelAdded = truck.addFuel(5f);
        if(fuelAdded > 0){
            return mPrice * fuelAdded;
        }
        return 0;
    }

    public static float getFuelPrice(){
        // Independent of mPrice: each call yields a fresh value in [10, 30) rounded to two
        // decimals, e.g. a draw of 0.12345 gives 12.469 and then 12.47.
        Random r = new Random();
        float price = MIN_PRICE + 20f * r.nextFloat();
        return Math.round(price*100f)/100f;
    }
}
