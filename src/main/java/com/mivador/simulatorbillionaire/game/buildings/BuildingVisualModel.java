/*
 * Bundles what is needed to draw one building on the map: its type, position, main texture, the
 * truck, electricity and construction sign textures, and a small and a big font. The position is
 * the type's map icon coordinate, taken once in the constructor. getPosX and getPosY read that
 * same shared Point, so no offset is applied.
 */
package com.mivador.simulatorbillionaire.game.buildings;

import android.graphics.Point;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;

public class BuildingVisualModel {

	private BuildingType type;
	private Point coordinates;
	private ITextureRegion texture;
	private ITextureRegion textureTruckSign;
	private ITextureRegion textureElectricitySign;
	private ITextureRegion textureConstructionSign;
	private Font fontSmall;
	private Font fontBig;

	public BuildingVisualModel(BuildingType type, ITextureRegion texture,
			ITextureRegion textureTruckSign, ITextureRegion textureElectricitySign,
			ITextureRegion textureConstructionSign, Font fontSmall, Font fontBig) {
		this.type = type;
		// Only the reference is stored, so this object and the enum constant share one Point.
		this.coordinates = type.getMapIconCoordinate();
		this.texture = texture;
		this.textureTruckSign = textureTruckSign;
		this.textureElectricitySign = textureElectricitySign;
		this.textureConstructionSign = textureConstructionSign;
		this.fontSmall = fontSmall;
		this.fontBig = fontBig;
	}

	public BuildingType getType() {
		return type;
	}

	public int getPosX() {
		return coordinates.x;
	}

	public int getPosY() {
		return coordinates.y;
	}

	public ITextureRegion getTexture() {
		return texture;
	}

	public ITextureRegion getTextureTruckSign() {
		return textureTruckSign;
	}

	public ITextureRegion getTextureElectricitySign() {
		return textureElectricitySign;
	}

	public ITextureRegion getTextureConstructionSign() {
		return textureConstructionSign;
	}

	public Font getFontSmall() {
		return fontSmall;
	}

	public Font getFontBig() {
		return fontBig;
	}
}
