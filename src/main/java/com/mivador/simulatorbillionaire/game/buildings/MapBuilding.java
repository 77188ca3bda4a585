/*
 * Holds one building's state on the overview map: the logic model it reflects, its clickable icon,
 * and the animated power, construction and truck signs with floating texts drawn around it. The
 * Builder creates the instance and attaches the model with setModel. It then creates the signs,
 * because the construction sign reads the model. Each frame, tact reads the model to toggle the
 * power sign, fade or reshow the money text and refresh the amount texts of produced and used
 * goods. The using and producing texts are created elsewhere and handed in through getUsingTexts
 * and setProducingText before tact needs them.
 */
package com.mivador.simulatorbillionaire.game.buildings;

import android.util.Pair;

import com.mivador.simulatorbillionaire.game.GameConfig;
import com.mivador.simulatorbillionaire.game.models.BuildingModel;
import com.mivador.simulatorbillionaire.game.models.GoodModel;
import com.mivador.simulatorbillionaire.ui.scenes.map.MapButtonSprite;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;

public class MapBuilding {
    /**
     * Logic model of the building; it may be null, in which case getProducing falls back to the
     * per-type config and isBuilt and canProduce report false.
     */
    protected BuildingModel mModel;

    protected BuildingType mType;

    protected MapButtonSprite mIcon;
    protected float mPosX;
    protected float mPosY;
    protected ITextureRegion mTexture;
    /**
     * Starts true, and nothing in this class changes it.
     */
    protected boolean mVisible = true;

    protected Sprite mPowerSign;
    protected Sprite mConstructionSign;
    protected Sprite mTruckIcon;

    protected Text mMoneyText;

    /**
     * Keyed by goods type; tact looks up an entry for the type of every good the model uses, so
     * the map must hold one for each before tact runs with the truck icon shown.
     */
    protected Map<GoodsType, Text> mUsingTexts;
    /**
     * Produced type paired with the text showing its amount; it must be set before tact runs for a
     * built building that produces neither money nor electricity.
     */
    protected Pair<GoodsType, Text> mProducingText;

    /**
     * Only the Builder calls this; it creates the map icon at the same position, but every sign
     * and text stays null until its init method runs.
     */
    protected MapBuilding(BuildingType type, float x, float y, ITextureRegion texture, VertexBufferObjectManager vertexBufferObjectManager) {
        mType = type;
        mPosX = x;
        mPosY = y;
        mTexture = texture;

        mIcon = new MapButtonSprite(type, x, y, texture, vertexBufferObjectManager);
        mUsingTexts = new HashMap<>();
    }

    public void initTruckSign(final ITextureRegion textureRegion, final VertexBufferObjectManager vertexBufferObjectManager){
        mTruckIcon = new Sprite(mPosX, mPosY, textureRegion, vertexBufferObjectManager);
        mTruckIcon.setVisible(false);
        // Pulses forever between 1.1 and 0.9 scale, 0.7 s each way, so a full cycle takes 1.4 s;
        // the sprite starts hidden.
        mTruckIcon.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                new ScaleModifier(0.7f, 1.1f, 0.9f),
                new ScaleModifier(0.7f, 0.9f, 1.1f)
        )));
    }

    public void initElectricitySign(final ITextureRegion electricitySign, final VertexBufferObjectManager vertexBufferObjectManager){
        mPowerSign = new Sprite(mPosX, mPosY, electricitySign, vertexBufferObjectManager);
        mPowerSign.setVisible(false);
        // Bobs the sign 20 units along y and back, 0.6 s each leg, looping forever; tact decides
        // when it is visible.
        mPowerSign.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                new MoveModifier(0.6f, mPosX, mPosY, mPosX, mPosY + 20f),
                new MoveModifier(0.6f, mPosX, mPosY + 20f, mPosX, mPosY)
        )));
    }

    public void initConstructionSign(final ITextureRegion textureRegion, final Font font,
                                     final VertexBufferObjectManager vertexBufferObjectManager) {
        mConstructionSign = new Sprite(mPosX + 10, mPosY, textureRegion, vertexBufferObjectManager);
        // Reads mModel, so setModel must come before this call; the sign shows only while the
        // building is unbuilt.
        mConstructionSign.setVisible(!mModel.isBuilt());
        mConstructionSign.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                new ScaleModifier(0.7f, 1.05f, 0.95f),
                new ScaleModifier(0.7f, 0.95f, 1.05f)
        )));

    }

    public void initMoney(final Font font, final VertexBufferObjectManager vertexBufferObjectManager) {
        // The initial string only sizes the label; the text starts transparent and hidden, and
        // tact later sets its content and alpha.
        mMoneyText = new Text(mPosX, mPosY + 30f, font,
                "10000", vertexBufferObjectManager);
        mMoneyText.setColor(Color.YELLOW);
        mMoneyText.setAlpha(0f);
        mMoneyText.setVisible(false);
    }

    public GoodsType getProducing(){
        // The model's own type wins; without a model the type comes from GameConfig.PRODUCING_MAP
        // by building type.
        GoodsType type = null;
        if(mModel != null){
            type = mModel.getProducingType();
        } else{
            type = GameConfig.PRODUCING_MAP.get(mType);
        }
        return type;
    }

    public List<GoodModel> getUsing(){
        // Requires a model; there is no null check here.
        return mModel.getGoods();
    }

    public BuildingType getType() {
        return mType;
    }

    public boolean isBuilt() {
        return mModel != null && mModel.isBuilt();
    }

    public BuildingModel getModel() {
        return mModel;
    }

    public void setModel(BuildingModel model) {
        mModel = model;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public MapButtonSprite getMapIcon() {
        return mIcon;
    }

    public Sprite getElectricitySign() {
        return mPowerSign;
    }

    public Sprite getConstructionSign() {
        return mConstructionSign;
    }

    public Text getMoneyText() {
        return mMoneyText;
    }

    public Sprite getTruckIcon() {
        return mTruckIcon;
    }

    public Map<GoodsType, Text> getUsingTexts() {
        // Returns the live map, so texts that callers put into it are the ones tact updates.
        return mUsingTexts;
    }

    public Pair<GoodsType, Text> getProducingText() {
        return mProducingText;
    }

    public void setProducingText(Pair<GoodsType, Text> producingText) {
        mProducingText = producingText;
    }

    /**
     * Does nothing until the building has a model and is built. showTruckIcon selects the full
     * update; otherwise only the money text keeps fading.
     */
    public void tact(boolean showTruckIcon, float pSecondsElapsed, boolean mapHasPower){
        if(mModel != null && mModel.isBuilt()){
            // The power sign shows only when the map lacks power and the model cannot produce
            // without it; the visibility checks skip redundant setVisible calls.
            if(mapHasPower || mModel.canProduceWithoutPower()){
                if(mPowerSign.isVisible()){
                    mPowerSign.setVisible(false);
                }
            } else{
                if(!mPowerSign.isVisible()){
                    mPowerSign.setVisible(true);
                }
            }
            if(showTruckIcon){
                if(getProducing().equals(GoodsType.MONEY)) {
                    if(mMoneyText.getAlpha() > 0f){
                        // 3f * pSecondsElapsed / 3 equals pSecondsElapsed, so an opaque text fades
                        // out in one second: at 0.016 s per frame alpha goes 1 to 0.984 and
                        // reaches 0 after about 63 frames.
                        float alpha = mMoneyText.getAlpha() - 3f * pSecondsElapsed / 3;
                        // Hidden once the fade ends; alpha is clamped so it never goes negative.
                        if(alpha <= 0){
                            mMoneyText.setVisible(false);
                        }
                        mMoneyText.setAlpha(Math.max(alpha, 0f));
                    }
                    // Checked after the fade, so when the amount reaches GameConfig.MONEY_TO_ADD
                    // the text returns to full alpha in the same frame and the fade restarts.
                    if(mModel.getAmount() >= GameConfig.MONEY_TO_ADD) {
                        mMoneyText.setText("+$50");
                        mMoneyText.setVisible(true);
                        mMoneyText.setAlpha(1f);
                    }
                } else if(!getProducing().equals(GoodsType.ELECTRICITY)){
                    String producingTxt = mModel.getAmountString();
                    if(!mProducingText.second.getText().equals(producingTxt)) {
                        mProducingText.second.setText(producingTxt);
                    }
                }
                // Each used good's text is found by its goods type and set only on change.
                for(GoodModel model : mModel.getGoods()){
                    String text = model.getAmountString();
                    if(!mUsingTexts.get(model.getGoodsType()).getText().equals(text)){
                        mUsingTexts.get(model.getGoodsType()).setText(text);
                    }
                }
            } else{
                // Without the truck view only the fade continues; alpha is clamped to 0, but
                // visibility is left unchanged here.
                if(getProducing().equals(GoodsType.MONEY)) {
                    if(mMoneyText.getAlpha() > 0f) {
                        float alpha = mMoneyText.getAlpha() - 3f * pSecondsElapsed / 3;
                        if(alpha <= 0) {
                            alpha = 0f;
                        }
                        mMoneyText.setAlpha(alpha);
                    }
                }
            }
        }
    }

    public boolean canProduce(){
        return mModel != null && mModel.canProduce();
    }

    /**
     * Both models must be set before build, which takes position, textures and font from the
     * visual model and type and built state from the building model.
     */
    public static class Builder {
        private BuildingModel buildingModel;
        private BuildingVisualModel buildingVisualModel;

        public Builder buildingModel(final BuildingModel buildingModel) {
            this.buildingModel = buildingModel;
            return this;
        }
        public Builder visualModel(final BuildingVisualModel buildingVisualModel) {
            this.buildingVisualModel = buildingVisualModel;
            return this;
        }

        public MapBuilding build(final VertexBufferObjectManager vertexBufferObjectManager){

            float x = buildingVisualModel.getPosX();
            float y = buildingVisualModel.getPosY();
            ITextureRegion texture = buildingVisualModel.getTexture();
            MapBuilding building = new MapBuilding(buildingModel.getType(), x, y, texture, vertexBufferObjectManager);
            // Set before the signs are made, because initConstructionSign reads the model.
            building.setModel(buildingModel);
            building.initElectricitySign(buildingVisualModel.getTextureElectricitySign(), vertexBufferObjectManager);
            // Unbuilt buildings only; built ones keep a null construction sign.
            if(!buildingModel.isBuilt()) {
                building.initConstructionSign(buildingVisualModel.getTextureConstructionSign(),
                        buildingVisualModel.getFontBig(), vertexBufferObjectManager);
            }
            building.initTruckSign(buildingVisualModel.getTextureTruckSign(), vertexBufferObjectManager);
            building.initMoney(buildingVisualModel.getFontBig(), vertexBufferObjectManager);

            return building;
        }
    }
}
